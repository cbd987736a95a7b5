package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.util.hash.StringIndex;

/**
 * Holds an object identifier (OID) together with its raw encoded data.
 */
public class EncodedData {

    protected EncodedData() {
    }

    /**
     * Initializes a new instance of the EncodedData class from an object identifier (OID) and raw data.
     *
     * @param oid     An ObjectIdentifier object.
     * @param rawData An array of byte data values.
     */
    public EncodedData(final ObjectIdentifier oid, final byte[] rawData) {
        // Both the OID and the raw data are copied. Later changes to the caller's objects are not
        // seen here.
        setOid(oid);
        setRawData(rawData);
    }

    /**
     * Initializes a new instance of the EncodedData class from an object identifier (OID) and raw data.
     *
     * @param oid     An OID object value.
     * @param rawData An array of byte data values.
     */
    public EncodedData(final String oid, final byte[] rawData) {
        // Unlike setOid, this builds the OID from the string. A null string is passed straight to
        // ObjectIdentifier.
        this.oid = new ObjectIdentifier(oid);
        setRawData(rawData);
    }

    /**
     * OIDs of common certificate extensions.
     */
    private static final StringIndex KNOWN_OIDS = new StringIndex(
            "2.5.29.19", "2.5.29.37", "2.5.29.15",
            "2.5.29.14", "2.5.29.17", "2.16.840.1.113730.1.1");

    /**
     * The raw data.
     */
    public byte[] rawData;

    /**
     * Sets the object identifier (OID), storing a copy of it.
     *
     * @param oid The object identifier (OID) of the data, or null.
     */
    public void setOid(final ObjectIdentifier oid) {
        // A null OID is accepted and stored as null. Raw data, by contrast, may not be null.
        if (oid == null) this.oid = null;
        else this.oid = new ObjectIdentifier(oid);
    }

    public ObjectIdentifier oid;

    public ObjectIdentifier getOid() {
        return oid;
    }

    public byte[] getRawData() {
        // Returns the stored array itself, not a copy.
        return rawData;
    }

    /**
     * Sets the raw data, storing a copy of it.
     *
     * @param rawData The raw data.
     */
    public void setRawData(final byte[] rawData) {
        if (rawData == null) throw new ArgumentNullException("RawData");
        this.rawData = rawData.clone();
    }
}
