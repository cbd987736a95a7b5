/*
 * Wraps a file stream so that reads and writes fail with an AuthResponseException of code 6
 * whenever the associated HttpExchange reports active requests. Each read or write entry point
 * checks the exchange before delegating to the base stream. A failure from the base call is
 * checked again, so the exchange condition is reported ahead of the raw error, which is otherwise
 * wrapped in a BaseException. Releasing with the flag set also cancels the exchange's connection
 * before the base release.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Awaitable;
import app.bytes.util.BaseException;
import app.bytes.util.Delegate;
import app.file.stream.FileStream;

public class AbortableStream extends FileStream {
    /**
     * Exchange consulted by every check and cancelled on a flagged release; the constructors set
     * it once.
     */
    private HttpExchange exchange;

    public AbortableStream(HttpExchange httpExchange, String str, int i, int i2, int i3) {
        super(str, i, i2, i3);
        this.exchange = httpExchange;
    }

    public AbortableStream(HttpExchange httpExchange, String str, int i, int i2, int i3, int i4) {
        super(str, i, i2, i3, i4);
        this.exchange = httpExchange;
    }

    /**
     * Guard shared by the overrides: throws code 6 when hasActiveRequests is true and returns
     * quietly otherwise.
     */
    private void checkAborted() {
        if (this.exchange.hasActiveRequests()) {
            throw new AuthResponseException("Request aborted", 6);
        }
    }

    @Override
    public Awaitable beginRead(byte[] bArr, int i, int i2, Delegate callback, Object obj) {
        checkAborted();
        try {
            return super.beginRead(bArr, i, i2, callback, obj);
        } catch (Exception e) {
            // Checking again after a failure lets the exchange condition take the place of the
            // wrapped base error.
            checkAborted();
            throw new BaseException(e);
        }
    }

    @Override
    public int readRaw(byte[] bArr, int i, int i2) {
        checkAborted();
        try {
            return super.readRaw(bArr, i, i2);
        } catch (Exception e) {
            checkAborted();
            throw new BaseException(e);
        }
    }

    @Override
    public void endWrite(Awaitable result) {
        try {
            super.endWrite(result);
        } catch (Exception e) {
            checkAborted();
            throw new BaseException(e);
        }
    }

    @Override
    public Awaitable beginWrite(byte[] bArr, int i, int i2, Delegate callback, Object obj) {
        checkAborted();
        try {
            return super.beginWrite(bArr, i, i2, callback, obj);
        } catch (Exception e) {
            checkAborted();
            throw new BaseException(e);
        }
    }

    @Override
    public int endRead(Awaitable result) {
        try {
            return super.endRead(result);
        } catch (Exception e) {
            checkAborted();
            throw new BaseException(e);
        }
    }

    @Override
    public void decrementAndRelease(boolean z) {
        // The base release runs exactly once: after a normal cancel, or in the catch before
        // rethrowing when cancelling throws.
        if (z) {
            try {
                if (this.exchange != null) {
                    this.exchange.cancelConnection();
                }
            } catch (Throwable th) {
                super.decrementAndRelease(z);
                throw th;
            }
        }
        super.decrementAndRelease(z);
    }

    @Override
    public void write(byte[] bArr, int i, int i2) {
        checkAborted();
        try {
            super.write(bArr, i, i2);
        } catch (Exception e) {
            checkAborted();
            throw new BaseException(e);
        }
    }
}
