package security.x509.certificate;

/**
 * A certificate store folder; its trusted roots are the certificates (and CRLs) in its "Trust"
 * subfolder.
 */
public class CertDirectory {
	private String storePath;
	private CrlStoreLoader trusted;

	public CertDirectory(String path) {
		this.storePath = path;
	}

	public CrlStoreLoader getLoader() {
		if (trusted == null) {
			trusted = new CrlStoreLoader(app.file.stream.CertDirectory.combine(storePath, "Trust"), true);
		}
		return trusted;
	}
}
