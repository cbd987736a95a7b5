/*
 * InvalidStateException for use of a disposed object that can carry the object's name. getMessage
 * adds the name on a second line when one is set.
 */
package app.bytes.util;

public class ObjectDisposedException
        extends InvalidStateException {

    private String objectName;

    private ObjectDisposedException() {
        this(null, "Cannot access a disposed object.");
    }

    public ObjectDisposedException(String objectName) {
        this(objectName, "Cannot access a disposed object.");
    }

    public ObjectDisposedException(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    @Override
    public String getMessage() {
        // A null or empty name leaves the base message unchanged; otherwise a newline and the
        // formatted name line follow it.
        if (objectName != null && objectName.length() > 0) {
            return super.getMessage() + "\n" + StringUtil.formatString("Object name: '{0}'.", objectName);
        }
        return super.getMessage();
    }
}
