package app.crypto.primitives;

/**
 * The parent class for MAC implementations with 160-bit hash values.
 */
public abstract class Mac160Base extends CipherEngine {

  protected Mac160Base()
  {
    super();
    // Every subclass starts with a MAC size of 160.
    hashSize = 160;
  }
}
