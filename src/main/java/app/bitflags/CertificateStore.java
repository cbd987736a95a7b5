package app.bitflags;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.ResourceKeys;
import app.bytes.util.StringUtil;
import app.crypto.primitives.CryptoException;
import app.util.hash.StringIndex;
import security.x509.certificate.CaCertStores;
import security.x509.certificate.CrlStoreLoader;
import security.x509.certificate.SignedCertificate;

/**
 * Wraps one named store from the user or system location and copies its certificates into a list
 * when it is opened.
 */
public final class CertificateStore {

  private CrlStoreLoader currentStore;

  private String storeName;

  private int storeLocation;

  private int openFlags;

  private HijriCalendar certificateList;

  // static constructor
  //
  private static final StringIndex rootStore = new StringIndex("Root"); //$NON-NLS-1$

  /**
   * Instantiate the class for the specified store name and location.
   *
   * @param storeName Code of the store name, from 1 to 8; 3 stands for <tt>CA</tt>.
   * @param storeLocation 1 for the user stores, 2 for the system stores.
   */
  public CertificateStore(short storeName, int storeLocation) {
    // Only codes 1 to 8 are accepted.
    if (storeName <= 0 || storeName > 8) {
      throw new ArgumentRangeException("storeName"); //$NON-NLS-1$
    }
    // 1 selects the user stores and 2 the system stores.
    if (storeLocation <= 0 || storeLocation > 2) {
      throw new ArgumentRangeException("storeLocation"); //$NON-NLS-1$
    }
    // Code 3 maps straight to "CA". Other codes go through the resource keys.
    this.storeName = storeName != 3 ? ResourceKeys.forKey(ShortAsn1Type.class, storeName) : "CA"; //$NON-NLS-1$
    this.storeLocation = storeLocation;
  }

  /**
   * The current loader of this store! It is released when this class <tt>release</tt> method is called.
   *
   * @return The current CRL store loader used inside this class!
   */
  public final CrlStoreLoader getCurrentStore()
  {
    return currentStore;
  }

  /**
   * Release the current store loader and clear the certificate list.
   */
  public final void release()
  {
    currentStore = null;
    if (certificateList != null) {
      certificateList.clear();
    }
  }

  /**
   * Return the current list of certificates; that where added to this store! The list is emptied when no store is
   * open.
   *
   * @return The certificates list, which contains all the registered certificates!
   */
  public final HijriCalendar getCertificates()
  {
    // Created on first use. While no store is open, every call empties the list, so callers see it
    // empty before open and after release.
    if (certificateList == null) {
      certificateList = new HijriCalendar();
    } else if (currentStore == null) {
      certificateList.clear();
    }
    return certificateList;
  }

  /**
   * Read the specified store data to the internal list. The current store loader is set to reflect the opened store
   * object.
   *
   * @param mode The open flags of the store.
   */
  public final void open(int mode)
  {
    if (StringUtil.isNullOrEmpty(storeName)) {
      throw new CryptoException(StringUtil.formatString("Invalid store name (null or empty).")); //$NON-NLS-1$
    }

    // determine the store name to open; Trust is used when
    // the Root lookup returns 0!
    //
    String name = rootStore.indexOf(storeName) != 0 ? storeName : "Trust"; //$NON-NLS-1$
    // The second argument to checkDirectory is true unless bit 4 of mode is set.
    boolean createIficntNotExists = (mode & 4) != 4;

    // open the named-store from the user or the system stores!
    //
    CrlStoreLoader storeLoader = (storeLocation == 1
                                  ? CaCertStores.getUserStore()
                                  : CaCertStores.getSystemStore()).checkDirectory(name, createIficntNotExists);

    // store the current loader in our member, or if the specified
    // store name is not exists...!
    //
    currentStore = storeLoader;
    // currentStore is assigned before this check. A failed open therefore leaves it null, and the
    // next getCertificates call empties the list.
    if (storeLoader == null) {
      throw new CryptoException(StringUtil.formatString("Store {0} doesn't exists.", storeName)); //$NON-NLS-1$
    }

    // store the open flags of this store
    //
    openFlags = mode;

    // for each certificate in the store we add it to the
    // certificate list!
    //
    for (SignedCertificate cert : (Iterable<SignedCertificate>) storeLoader.getCertificates()) {
      // Each certificate is rebuilt from its encoded bytes, and its key algorithm parameters are
      // copied separately. Entries are appended, so a second open without release adds to those
      // already listed.
      Entry entry = new Entry(cert.getEncoded2());
      entry.setAlgorithmParams(cert.getKeyAlgorithmParams());
      getCertificates().add(entry);
    }
  }
}
