/*
 * Base type for decoding fallbacks, holding three shared singletons: a NullCoder (handed out when
 * invalid bytes should throw, as Utf8Encoding does), a StringCharSource with no text, and one
 * yielding U+FFFD; subclasses report their maximum output length and create fallback buffers.
 */
package app.text.encoding.codecs;

public abstract class DecoderFallback {
	private static DecoderFallback exceptionFallback = new NullCoder();
	private static DecoderFallback emptyFallback = new StringCharSource();
	private static DecoderFallback replacementFallback = new StringCharSource("\uFFFD");
	
	protected DecoderFallback() {
	}
	public static DecoderFallback getExceptionFallback() {
		return DecoderFallback.exceptionFallback;
	}
	static DecoderFallback getReplacementFallback() {
		return DecoderFallback.replacementFallback;
	}
	public static DecoderFallback getEmptyFallback() {
		return DecoderFallback.emptyFallback;
	}
	public abstract int getMaxCharCount();
	public abstract EncoderFallbackBuffer createFallbackBuffer();
}
