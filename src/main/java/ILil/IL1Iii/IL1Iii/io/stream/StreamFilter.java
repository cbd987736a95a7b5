/*
 * Buffered reader contract whose readNext returns a code.
 */
package ILil.IL1Iii.IL1Iii.io.stream;

import app.bytes.util.Disposable2;

public interface StreamFilter
    extends Disposable2
{
    byte[] getBuffer();

    int readNext();

    void setBuffer(byte[] buffer);
}
