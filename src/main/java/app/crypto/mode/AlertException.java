/*
 * An exception that carries an alert record built from alert bytes. When no message is passed, the
 * constructors take it from AlertRecord.getFailureMessage. The string-only constructor leaves the
 * record null, so getAlertRecord can return null.
 */
package app.crypto.mode;

import app.bytes.util.BaseException;

public final class AlertException extends BaseException {

    private AlertRecord alertRecord;

    public AlertException(byte byte0) {
       this(byte0, AlertRecord.getFailureMessage(byte0));
    }

    /**
     * The first byte becomes the record's level and the second its description. The message is
     * looked up from the description byte.
     */
    AlertException(byte code, byte byte1)
    {
        this(code, byte1, AlertRecord.getFailureMessage(byte1));
    }

    public AlertException(byte code, String s)
    {
        super(s);
        alertRecord = new AlertRecord(code);
    }

    private AlertException(byte code, byte byte1, String description)
    {
        super(description);
        alertRecord = new AlertRecord(code, byte1);
    }

    public AlertException(String s)
    {
        super(s);
    }

    public final AlertRecord getAlertRecord()
    {
        return alertRecord;
    }
}
