/*
 * Lazily creates and caches one user and one system certificate directory, each under the default
 * location from app.file.stream.CertDirectory in ".java.user/certs" or ".java.machine/certs". It
 * then merges their certificates into trust anchors. Paths and stores are held in static fields,
 * so once built every caller shares the same directory objects.
 */
package security.x509.certificate;

public final class CaCertStores
{
  private static CertDirectory userStore;
  private static String userCertsPath;
  private static String systemCertsPath;
  private static CertDirectory systemStore;

  public static CertDirectory getSystemStore() {
    if (systemStore == null) {
      systemStore = new CertDirectory(CaCertStores.getSystemCertsPath());
    }
    return systemStore;
  }

  static String getSystemCertsPath() {
    if (systemCertsPath == null) {
      systemCertsPath = app.file.stream.CertDirectory.combine(app.file.stream.CertDirectory.getDefaultLocation(), ".java.machine");
      systemCertsPath = app.file.stream.CertDirectory.combine(systemCertsPath, "certs");
    }
    return systemCertsPath;
  }

  public static CertDirectory getUserStore() {
    if (userStore == null) {
      if (userCertsPath == null) {
        userCertsPath = app.file.stream.CertDirectory.combine(app.file.stream.CertDirectory.getDefaultLocation(), ".java.user");
        userCertsPath = app.file.stream.CertDirectory.combine(userCertsPath, "certs");
      }
      userStore = new CertDirectory(userCertsPath);
    }
    return userStore;
  }

  public static CertificateCollection getAllTrustAnchors() {
    CertificateCollection anchors = new CertificateCollection();

    // The user store is read before the system store, and each call builds a new collection.
    anchors.addAll(CaCertStores.getUserStore().getLoader().getCertificates());
    anchors.addAll(CaCertStores.getSystemStore().getLoader().getCertificates());
    return anchors;
  }
}
