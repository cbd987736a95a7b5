/*
 * Mutable holder for one report: event type, message, extra JSON data and a debug flag, each set
 * and read through plain accessors.
 */
package app.report;

import org.json.JSONObject;

public class ReportInfo {
    private String eventType;

    private String message;

    private JSONObject extra;

    private boolean debug;

    /**
     * Stores the caller's JSONObject itself, so later edits to it change this report too.
     */
    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
