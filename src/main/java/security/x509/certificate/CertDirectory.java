package security.x509.certificate;

import app.bytes.util.ArgumentNullException;
import app.file.stream.Directory;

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

	/**
	 * The named store of this folder, or null when it does not exist and create is false.
	 */
	public CrlStoreLoader checkDirectory(String storeName, boolean create) {
		if (storeName == null) {
			throw new ArgumentNullException("storeName");
		}
		String path = app.file.stream.CertDirectory.combine(storePath, storeName);
		if (!create && !Directory.exists(path)) {
			return null;
		}
		return new CrlStoreLoader(path, true);
	}
}
