/*
 * Turns the extensions reported by a SignedCertificate into GenericExtension objects and keeps
 * them in certificate order. The constructor picks a class for each entry from the position of its
 * OID in knownOids, and falls back to a plain GenericExtension for any other OID. Callers can then
 * find an extension by OID, iterate the list, or copy it into a Group.
 */
package app.bitflags;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.Group;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.TypedIterable;
import app.crypto.primitives.EncodedData;
import app.crypto.rsa.ByteVector;
import app.util.hash.StringIndex;
import app.util.hash.ValueConverter;
import security.x509.certificate.Extension;
import security.x509.certificate.SignedCertificate;

import java.util.Iterator;

public final class ExtensionList implements CopyableBuffer, TypedIterable {

  /**
   * Shared zero-length array that replaces a null extension value, so a GenericExtension is never
   * built with null bytes.
   */
  private static byte[] emptyBytes = new byte[0];

  /**
   * The order of the OIDs matters, because the constructor's switch uses each one's index to
   * choose a class: 0 gives SubjectKeyExtension, 1 TimestampFormatter, 2
   * BasicConstraintsExtension, 3 Delegate.
   */
  private static final StringIndex knownOids = new StringIndex("2.5.29.14",
    "2.5.29.15", "2.5.29.19", "2.5.29.37");

  /**
   * Holds the built extensions in the order the certificate's collection yielded them.
   */
  private ByteChunkList extensions;

  public ExtensionList(SignedCertificate cert) {
    // Capacity comes from the size of the collection that the loop walks.
    extensions = new ByteChunkList(cert.getSignatureAlgorithm().size());

    // With no entries, the list stays empty.
    if (cert.getSignatureAlgorithm().size() == 0) {
      return;
    }

    for (Extension de : (Iterable<Extension>) cert.getSignatureAlgorithm()) {
      boolean critical = de.isCritical();
      String oid = de.getOid();
      ByteVector derData = de.getValue();
      byte first = derData.getTag();

      // Unwrap the value when it is wrapped in a container with children
      if (ValueConverter.toInt(Byte.valueOf(first), 6) == 4 && derData.getCount() > 0) {
        // Only child 0 is kept; any further children of the container are dropped.
        derData = derData.getChild(0);
      }

      byte[] value = derData.toByteArray();
      GenericExtension ext = null;
      // Any index outside 0 to 3 matches no case below, so ext stays null and the generic fallback
      // is used.
      int n = knownOids.indexOf(oid);

      switch(n) {
        case 3:
          ext = new Delegate(new EncodedData(oid, value), critical);
          break;
        case 1:
          ext = new TimestampFormatter(new EncodedData(oid, value), critical);
          break;
        case 2:
          ext = new BasicConstraintsExtension(new EncodedData(oid, value), critical);
          break;
        case 0:
          ext = new SubjectKeyExtension(new EncodedData(oid, value), critical);
          break;
      }

      if (ext == null) {
        if (value == null) {
          value = emptyBytes;
        }
        ext = new GenericExtension(oid, value, critical);
      }

      // Entries are appended without any de-duplication, so a repeated OID appears twice.
      extensions.add(ext);
    }
  }

  /**
   * Scans linearly and returns the first extension whose OID value matches according to
   * StringUtil.sameValue. A null oid throws, while an empty oid or an empty list returns null
   * without scanning.
   */
  public final GenericExtension getExtension(String oid) {
    if (oid == null) {
      throw new ArgumentNullException("oid");
    }

    if (extensions.size() == 0 || oid.length() == 0) {
      return null;
    }

    for (GenericExtension ex : (Iterable<GenericExtension>) extensions) {
      String value = ex.getOid().getValue();

      if (StringUtil.sameValue(value, oid)) {
        return ex;
      }
    }

    return null;
  }

  /**
   * Each call wraps the current list in a new iterator.
   */
  @Override
  public final CertificateStoreIterator resettableIterator() {
    return new CertificateStoreIterator(extensions);
  }

  /**
   * The index must lie in 0 to count-1 of the target. For example, a Group of count 3 rejects
   * index 3 even when this list is empty; copying itself is left to ByteChunkList.
   */
  @Override
  public final void copyTo(Group array, int index) {
    if (array == null) {
      throw new ArgumentNullException("array");
    }

    if (index < 0) {
      throw new ArgumentOutOfRangeException("negative index");
    }

    if (index >= array.getCount()) {
      throw new ArgumentOutOfRangeException("index >= array.Length");
    }

    extensions.copyTo(array, index);
  }

  @Override
  public final Iterator iterator() {
    return resettableIterator();
  }

  @Override
  public final int size() {
    return extensions.size();
  }

  @Override
  public final Object self() {
    return this;
  }
}
