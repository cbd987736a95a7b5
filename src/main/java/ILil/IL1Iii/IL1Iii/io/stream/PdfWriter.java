/*
 * Output stream contract with byte, char and string writes, a one-byte peek and disposal.
 */
package ILil.IL1Iii.IL1Iii.io.stream;

import app.codec.state.TokenStack;
import app.bytes.util.Disposable2;

public interface PdfWriter
    extends PdfStream, Disposable2
{
    @Override
    TokenStack getContext();

    void write(byte[] buf, int off, int len);

    void writeChar(char nextChar);

    void writeString(String str);

    void write(byte[] buf);

    byte peekByte();
}
