/*
 * Decoder fallback that substitutes a fixed string, a question mark unless another is given. The
 * constructor rejects null and any text whose surrogates are not in high-then-low pairs; the text
 * length is the max char count, buffers are built around this instance, and equality and hashing
 * follow the text.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.StringUtil;

public final class StringCharSource extends DecoderFallback {

    private String text;

    public StringCharSource() {
        this("?");
    }

    public StringCharSource(String text) {
        super();
        if (text == null) {
            throw new ArgumentNullException();
        }
        // reject unpaired or misordered surrogates
        boolean throwError = false, depth = false;
        for (int i = 0; i < text.length(); i++) {
            if ((text.charAt(i) >= 0xD800) && (text.charAt(i) <= 0xDFFF)) {

                if ((text.charAt(i) >= 0xD800) && (text.charAt(i) <= 0xDBFF)) {
                    // Two highs in a row, such as D800 then D800, fail.
                    if (depth) {
                        throwError = true;
                        break;
                    } else {
                        depth = true;
                    }
                } else { // 0xDC00 -> 0xDFFF
                    // A low surrogate with no high before it, such as a leading DC00, fails.
                    if (!depth) {
                        throwError = true;
                        break;
                    } else {
                        depth = false;
                    }
                }
            } else {
                // A non-surrogate right after a high surrogate fails.
                if (depth) {
                    throwError = true;
                    break;
                }
            }
        }
        // depth still set means the text ended on a lone high surrogate, as in 'a' followed by
        // D800.
        if (throwError || depth) {
            throw new ArgumentRangeException("String contains invalid Unicode code points.");
        }
        this.text = text;
    }

    @Override
    public final int getMaxCharCount() {
        return text.length();
    }

    @Override
    public final EncoderFallbackBuffer createFallbackBuffer() {
        return new DecoderReplacementFallbackBuffer(this);
    }

    @Override
    public final boolean equals(Object o) {

        StringCharSource that = null;
        if (o instanceof StringCharSource)
            that = (StringCharSource) o;
        return ((that != null) && (StringUtil.sameValue(this.text, that.text)));
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String getText() {
        return text;
    }
}
