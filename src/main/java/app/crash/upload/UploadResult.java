/*
 * Holds the outcome of an upload: a fixed status code plus either a message, taken from a
 * throwable when one is given, or response data.
 */
package app.crash.upload;

import org.json.JSONObject;

public class UploadResult {
    private final int code;
    private String message;
    private JSONObject data;

    public UploadResult(int code) {
        this.code = code;
    }

    /**
     * Code 0 means success; every other code is a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public UploadResult(int code, Throwable throwable) {
        this.code = code;
        if (throwable != null) {
            this.message = throwable.getMessage();
        }
    }

    public UploadResult(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public UploadResult(int code, JSONObject data) {
        this.code = code;
        this.data = data;
    }

}
