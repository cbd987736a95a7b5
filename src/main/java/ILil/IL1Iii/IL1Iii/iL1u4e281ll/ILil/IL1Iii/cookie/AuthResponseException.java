/*
 * Invalid-state exception that carries a numeric error code and optional details. The code
 * defaults to 16 unless a constructor supplies one.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.BaseException;
import app.bytes.util.InvalidStateException;

public class AuthResponseException extends InvalidStateException {
    private Declaration details;
    private int errorCode2;

    public AuthResponseException() {
        this.errorCode2 = 16;
    }

    public AuthResponseException(String str) {
        super(str);
        this.errorCode2 = 16;
    }

    public AuthResponseException(String str, int i) {
        super(str);
        this.errorCode2 = 16;
        // The default is assigned first and then overwritten, so the given code always wins, for
        // example 6 from AbortableStream's check.
        this.errorCode2 = i;
    }

    public AuthResponseException(String str, BaseException exception) {
        super(str, exception);
        this.errorCode2 = 16;
    }

    public AuthResponseException(String str, BaseException exception, int i) {
        super(str, exception);
        this.errorCode2 = 16;
        this.errorCode2 = i;
    }

    public AuthResponseException(String str, BaseException exception, int i, Declaration details) {
        super(str, exception);
        this.errorCode2 = 16;
        this.errorCode2 = i;
        // Only this constructor sets details; every other constructor leaves them null.
        this.details = details;
    }

    public Declaration getDetails() {
        return this.details;
    }

    public int getErrorCode() {
        return this.errorCode2;
    }
}
