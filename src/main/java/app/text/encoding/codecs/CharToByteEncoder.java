/*
 * Base for encoders from char ranges to bytes; flush drains the sink only when one is set, and the
 * error action starts as a WellFormedString.
 */
package app.text.encoding.codecs;

public abstract class CharToByteEncoder {

    private CharSink sink;
    private CodingErrorAction2 errorAction = new WellFormedString();

    protected CharToByteEncoder() {}

    public void flush() {
        if (sink != null)
            sink.drain();
    }

    public abstract int maxBytesNeeded(char[] chars, int charIndex, int charCount, boolean flush);

    public abstract int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);
}
