/*
 * Holds an alert's level and description bytes. Level 1 counts as a warning, and a warning whose
 * description is 0 counts as a close notify.
 */
package app.crypto.mode;

public class AlertRecord {

    private byte level;

    private byte description;

    public AlertRecord(byte level, byte description) {
        this.level = level;
        this.description = description;
    }

    public AlertRecord(byte description) {
        // Descriptions 0, 0x5a and 0x64 get level 1 (warning), and every other description gets
        // level 2. For example, description 0x28 yields level 2, so isWarning is false.
        this.level = (byte) ((description == 0 || description == 0x5a || description == 0x64) ? 1 : 2);
        this.description = description;
    }

    /**
     * Ignores its argument and returns the same message for every code.
     */
    public static String getFailureMessage(byte byte0) {
       return "The authentication or decryption has failed.";

    }

    public byte getDescription() {
        return description;
    }

    public byte getLevel() {
        return level;
    }

    public boolean isCloseNotify() {
        return isWarning() && description == 0;
    }

    public boolean isWarning() {
        return level == 1;
    }

}
