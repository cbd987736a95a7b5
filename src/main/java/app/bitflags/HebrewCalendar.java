/*
 * Wraps one SignedCertificate decoded from bytes, trying several formats in turn, and exposes its
 * names, dates, encodings and thumbprint. Subject, issuer and thumbprint are computed on first use
 * and cached until clear() or load() resets them. Most accessors throw CryptoException while no
 * certificate is loaded. Equality compares the full encodings byte by byte, and hashCode reads the
 * start of the thumbprint.
 */
package app.bitflags;

import app.bytes.util.ByteStrings;
import app.bytes.util.OsProbe;
import app.log.ReflectLog;
import app.bytes.util.StringUtil;
import app.crypto.primitives.AltMacFactory;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.RSAParameters;
import app.crypto.primitives.RsaSigner;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.Leaf;
import app.text.encoding.codecs.StrBuilder;
import security.x509.certificate.CertificateException;
import security.x509.certificate.CertificateParser;
import security.x509.certificate.Pkcs12Store;
import security.x509.certificate.Rfc2253Formatter;
import security.x509.certificate.SignedCertificate;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;

public class HebrewCalendar {
  /**
   * Null means the instance is empty; accessors check this before using it.
   */
  private SignedCertificate certificate;
  /**
   * Lazy caches for the formatted issuer, the formatted subject and the thumbprint; clear() resets
   * them so values from an earlier certificate never survive a reload.
   */
  private String issuer;
  private String subject;
  private byte[] thumbprintBytes;
  /**
   * When true, getNotBefore and getNotAfter return null instead of a date.
   */
  private boolean suppressDetails;

  public HebrewCalendar() {
  }

  public HebrewCalendar(byte[] bytes) {
    this(bytes, true);
  }

  /**
   * Null bytes skip loading, leaving an empty instance whose accessors throw.
   */
  private HebrewCalendar(byte[] bytes, boolean flag) {
    if (bytes != null) {
      load(bytes, null, 0);
      suppressDetails = false;

    }
  }

  /**
   * Tries a direct decode first, then PKCS#12 with the password. If both fail, the first decode
   * error is rethrown inside a RuntimeException.
   */
  protected static SignedCertificate loadCertificate(byte[] bytes, String password) {
    SignedCertificate obj;

    try {
      obj = new SignedCertificate(bytes);
    } catch (Exception e) {
      obj = loadPkcs12(bytes, password);
      if (obj == null) {
        throw new RuntimeException(e);
      }
    }
    return obj;
  }

  /**
   * Opens the bytes as a PKCS12 KeyStore and uses only the first alias. It then builds an
   * RsaSigner from the certificate's public modulus and exponent plus the entry's private key and
   * attaches it to the result. Any exception inside the try, including an empty store, a non-RSA
   * public key or a failed cast, is logged and turns into null. The password must be non-null,
   * because toCharArray runs before the try.
   */
  private static SignedCertificate loadPkcs12(byte[] array, String password) {
    char[] passwordChars = password.toCharArray();
    X509Certificate x509Certificate;
    PrivateKey privateKey;
    try {
      KeyStore keyStore = KeyStore.getInstance("PKCS12");
      keyStore.load(new ByteArrayInputStream(array), passwordChars);
      Enumeration<String> elements = keyStore.aliases();
      elements.hasMoreElements();
      String alias = elements.nextElement();

      try {
        KeyStore.Entry entry = keyStore.getEntry(alias, new KeyStore.PasswordProtection(password.toCharArray()));
        KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry) entry;
        privateKey = pkEntry.getPrivateKey();
      } catch (StringIndexOutOfBoundsException e) {
        // Second route to the private key; anything that is not a PrivateKey leaves privateKey
        // null.
        Key key = keyStore.getKey(alias, passwordChars);
        if (key instanceof PrivateKey) {
          privateKey = (PrivateKey) key;
        } else {
          privateKey = null;
        }
      }

      x509Certificate = (X509Certificate) keyStore.getCertificate(alias);
      SignedCertificate ret = SignedCertificate.fromCertificate(x509Certificate);
      RsaSigner dDsaSigner = new RsaSigner();
      RSAParameters rSAParameters = new RSAParameters();
      RSAPublicKey rsaPublicKey = (RSAPublicKey) x509Certificate.getPublicKey();

      rSAParameters.Exponent = Leaf.toByteArray(rsaPublicKey.getPublicExponent());
      rSAParameters.Modulus = Leaf.toByteArray(rsaPublicKey.getModulus());
      dDsaSigner.importParameters(rSAParameters);
      dDsaSigner.setPrivateKey(privateKey);
      ret.setDsaParams(dDsaSigner);
      return ret;
    } catch (Exception e) {
      ReflectLog.debug(e.getMessage());
    }
    return null;
  }

  /**
   * Formats each byte with the X2 pattern and joins the results in order. Null input returns null,
   * and an empty array returns an empty string.
   */
  private static String toHex(byte[] bytes) {
    if (bytes != null) {
      StrBuilder base16String = new StrBuilder();
      for (int i = 0; i < bytes.length; i++) {
        base16String.appendString(ByteStrings.formatByteInvariant(bytes[i], "X2"));
      }
      return base16String.toString();
    }
    return null;
  }

  public String getThumbprint() {
    return toHex(getThumbprintBytes());
  }

  /**
   * Compares the two full encodings byte by byte. A null argument gives false, and an empty
   * argument throws if this instance is loaded but gives true if both are empty. If only one side
   * has an encoding the result is false, and arrays of different lengths are unequal.
   */
  public boolean isSameAs(HebrewCalendar cert2) {
    if (cert2 == null) {
      return false;
    }
    if (cert2.certificate == null) {
      if (certificate != null) {
        throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
      }
      return true;
    }
    byte[] encoded2 = cert2.certificate.getEncoded2();
    if (encoded2 != null) {
      if (certificate == null) {
        return false;
      }
      if (certificate.getEncoded2() == null) {
        return false;
      }
      if (encoded2.length != certificate.getEncoded2().length) {
        return false;
      }
      for (int i = 0; i < encoded2.length; i++) {
        if (encoded2[i] != certificate.getEncoded2()[i]) {
          return false;
        }
      }
      return true;
    }
    if (certificate != null && certificate.getEncoded2() != null) {
      return false;
    }
    return true;
  }

  public String getSubject() {
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    if (subject == null) {
      subject = Rfc2253Formatter.formatWithSeparator(certificate.getSubjectName(), true, ", ", true);
    }
    return subject;
  }

  /**
   * Hashes the full encoding once with AltMacFactory's default algorithm and reuses the result
   * until clear().
   */
  public byte[] getThumbprintBytes() {
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    if (thumbprintBytes == null && certificate != null) {
      thumbprintBytes = AltMacFactory.create().computeHash(certificate.getEncoded2());
    }
    return thumbprintBytes;
  }

  /**
   * The suppressDetails check comes first, so null is returned even for an empty instance.
   */
  public String getNotAfter() {
    if (suppressDetails) {
      return null;
    }
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    return certificate.getNotAfter().toString();
  }

  public String getNotBefore() {
    if (suppressDetails) {
      return null;
    }
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    return certificate.getNotBefore().toString();
  }

  @Deprecated
  public String getSerialNumber() {
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    return certificate.getSubject();
  }

  public void clear() {
    certificate = null;
    issuer = null;
    subject = null;
    suppressDetails = false;
    thumbprintBytes = null;
  }

  /**
   * Always clears first. Without a password it tries a single-certificate decode, then the first
   * result of parseAll, then the first certificate of an unprotected Pkcs12Store, and only the
   * last failure is reported. With a password, a CertificateException becomes a CryptoException
   * and any other failure falls back to loadCertificate. An empty collection leaves the instance
   * empty without an error.
   */
  public void load(byte[] bytes, String password, int flags) {
    clear();
    if (password == null) {
      try {
        certificate = new SignedCertificate(bytes);
      } catch (Exception e) {
        try {
          SignedCertificate[] all = CertificateParser.parseAll(bytes);
          if (all.length > 0) {
            certificate = all[0];
          } else {
            certificate = null;
          }
        } catch (Exception e2) {
          try {
            Pkcs12Store collection = new Pkcs12Store(bytes);
            if (collection.getCertificates().size() > 0) {
              certificate = collection.getCertificates().get(0);
            } else {
              certificate = null;
            }
          } catch (Exception y) {
            String message = StringUtil.formatString("Unable to decode certificate.");
            throw new CryptoException(message, y);
          }
        }
      }
      return;
    }
    try {
      Pkcs12Store collection = new Pkcs12Store(bytes, password);
      if (collection.getCertificates().size() > 0) {
        certificate = collection.getCertificates().get(0);
      } else {
        certificate = null;
      }
    } catch (CertificateException e) {
      throw new CryptoException(e.getMessage(), e);
    } catch (Exception e) {
      certificate = loadCertificate(bytes, password);
    }
  }

  /**
   * Returns the encoding of the public key, not of the whole certificate.
   */
  public byte[] getEncodedBytes() {
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    return certificate.getPublicKeyEncoded();
  }

  /**
   * Anything that is not a HebrewCalendar, including null, is unequal. Otherwise this delegates to
   * isSameAs, which can throw when the other instance is empty and this one is loaded.
   */
  @Override
  public boolean equals(Object otherObj) {
    HebrewCalendar other = ((otherObj instanceof HebrewCalendar) ? ((HebrewCalendar) otherObj) : null);
    if (other == null) {
      return false;
    }
    return isSameAs(other);
  }

  @Override
  public int hashCode() {
    if (certificate == null) {
      return 0;
    }
    if (thumbprintBytes == null) {
      getThumbprintBytes();
    }
    byte[] array = thumbprintBytes;
    // First four thumbprint bytes, big-endian
    if (array != null && array.length >= 4) {
      return (array[0] & 0xFF) << 24 | (array[1] & 0xFF) << 16 | (array[2] & 0xFF) << 8 | (array[3] & 0xFF);
    }
    return 0;
  }

  @Deprecated
  public String getSubjectName() {
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    return certificate.getIssuer();
  }

  /**
   * When not verbose, or when empty, this returns only the class name. Otherwise it prints five
   * labelled sections, where {0} is the platform newline and {1} is the value. The date lines
   * print whatever getNotBefore and getNotAfter return, including null.
   */
  public String describe(boolean verbose) {
    if (!verbose || certificate == null) {
      return this.getClass().getName();
    }
    String line = OsProbe.newLine;
    StrBuilder sb = new StrBuilder();
    sb.appendFormatted("[Subject]{0}  {1}{0}{0}", line, getSubject());
    sb.appendFormatted("[Issuer]{0}  {1}{0}{0}", line, getIssuer());
    sb.appendFormatted("[Not Before]{0}  {1}{0}{0}", line, getNotBefore());
    sb.appendFormatted("[Not After]{0}  {1}{0}{0}", line, getNotAfter());
    sb.appendFormatted("[Thumbprint]{0}  {1}{0}", line, getThumbprint());
    sb.appendString(line);
    return sb.toString();
  }

  public String getIssuer() {
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    if (issuer == null) {
      issuer = Rfc2253Formatter.formatWithSeparator(certificate.getIssuerName(), true, ", ", true);
    }
    return issuer;
  }

  @Override
  public String toString() {
    return super.toString();
  }

  /**
   * This is the same full encoding that the thumbprint and isSameAs work on.
   */
  public byte[] getRawEncoding() {
    if (certificate == null) {
      throw new CryptoException(StringUtil.formatString("Certificate instance is empty."));
    }
    return certificate.getEncoded2();
  }
}
