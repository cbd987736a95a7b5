/*
 * Carries an extension's OID and raw value, inherited from EncodedData, together with a mutable
 * critical flag.
 */
package app.bitflags;

import app.crypto.primitives.EncodedData;

public class GenericExtension extends EncodedData {
  private boolean critical;

  protected GenericExtension() {
  }

  public GenericExtension(String oid, byte[] value, boolean critical2) {
    super(oid, value);
    critical = critical2;
  }

  public boolean isCritical() {
    return critical;
  }

  public void setCritical(boolean value) {
    critical = value;
  }
}
