package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;

/**
 * An ASN.1 object identifier in dotted form ("2.5.29.19"), with an optional friendly name
 * ("Basic Constraints").
 */
public final class ObjectIdentifier {
    private String value;
    private String friendlyName;

    public ObjectIdentifier() {
    }

    public ObjectIdentifier(String value) {
        this.value = value;
    }

    public ObjectIdentifier(String value, String friendlyName) {
        this.value = value;
        this.friendlyName = friendlyName;
    }

    public ObjectIdentifier(ObjectIdentifier oid) {
        if (oid == null) {
            throw new ArgumentNullException("oid");
        }
        this.value = oid.value;
        this.friendlyName = oid.friendlyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }
}
