package app.bitflags;

import app.crypto.primitives.AsymmetricAlgorithm;

/**
 * An X.509 certificate of a certificate store, with the key the store holds for it.
 */
public class Entry extends HebrewCalendar {
  private AsymmetricAlgorithm privateKey;

  public Entry(byte[] rawData) {
    super(rawData);
  }

  public void setAlgorithmParams(AsymmetricAlgorithm key) {
    privateKey = key;
  }
}
