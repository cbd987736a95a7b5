/*
 * Stores a result object and a deferred RuntimeException set by callers; rethrowFailure throws the
 * stored exception if one was set and otherwise does nothing.
 */
package app.bytes.util;

public abstract class NameTable {
    private Object result;
    private RuntimeException failure;

    public void setFailure(RuntimeException error) {
        this.failure = error;
    }

    public final void setResult(Object value) {
        this.result = value;
    }

    public Object getResult() {
        return this.result;
    }

    public void rethrowFailure() {
        RuntimeException error = this.failure;
        if (error != null) {
            throw error;
        }
    }
}
