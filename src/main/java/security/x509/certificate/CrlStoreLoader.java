/*
 * Loads CRLs and certificates from the directory tree given by a path. Both lists are filled on
 * first use and then reused. Each file is read whole by readFile and parsed, and a file that fails
 * to read or parse is dropped silently. For every certificate, a key store named after the hex of
 * its issuer key hash is consulted, and any key pair it loads is attached to that certificate.
 * checkDirectory creates a missing directory; if it still does not exist, the lists come back
 * empty instead of failing.
 */
package security.x509.certificate;

import app.crypto.rsa.Hex;
import app.crypto.rsa.KeyPairStore;
import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.crypto.primitives.HashRandomGenerator;
import app.crypto.primitives.DrbgConfig;
import app.crypto.primitives.RsaSigner;
import app.file.stream.CertDirectory;
import app.file.stream.Directory;
import app.file.stream.FileHelper;
import app.file.stream.FileStream;

public class CrlStoreLoader {
	private ByteChunkList crlStore;
	private CertificateCollection certStore;
	private String path;
	private boolean cached;

	CrlStoreLoader(String fPath, boolean calculate) {
		this.path = fPath;
		this.cached = calculate;
	}

	private static byte[] readFile(String fileName) {
		FileStream stream = FileHelper.openRead(fileName);

		try {
			// The length is cast to int and read in a single readRaw call. dispose runs in
			// finally, so the stream is released even when the read throws.
			int len = (int) stream.getLength();
			byte[] bArr = new byte[len];
			stream.readRaw(bArr, 0, len);
			stream.closeStream();
			byte[] arr1 = bArr;
			return arr1;
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	private CertificateCollection loadCertificates(String slot) {
		CertificateCollection certStore = new CertificateCollection();
		String certDir2 = CertDirectory.combine(this.path, slot);
		if (!checkDirectory(certDir2, false)) {
			return certStore;
		}
		String[] certificates = Directory.list(certDir2, "*.cer");
		if ((certificates != null) && (certificates.length > 0)) {
			String[] ar = certificates;
			int size = ar.length;

			for (int i = 0; i < size; i++) {
				String certificate = ar[i];
				try {
					byte[] rawData = readFile(certificate);
					SignedCertificate cert = new SignedCertificate(rawData);
					DrbgConfig sMetadata = new DrbgConfig();
					// The key store lookup is keyed by the hex of the issuer key hash. Paths
					// ending in the system certificate path also set the counter to 1.
					sMetadata.personalization = Hex.toHex(cert.getIssuerKeyHash());
					if (StringUtil.endsWith(this.path, CaCertStores.getSystemCertsPath())) {
						sMetadata.setCounter(1);
					}
					// attach a stored private key when one exists for this certificate
					if (new KeyPairStore(sMetadata).load()) {
						// DSA-style parameters take precedence. A certificate that has them gets
						// an RsaSigner, and only otherwise does a present public key get a
						// HashRandomGenerator.
						if (cert.getKeyAlgorithmParams() != null) {
							cert.setDsaParams(new RsaSigner(sMetadata));
						} else if (cert.getPublicKey() != null) {
							cert.setPublicKey(new HashRandomGenerator(sMetadata));
						}
					}
					certStore.add(cert);
				} catch (Exception e) {
					// unreadable certificate files are skipped
				}
			}
		}
		return certStore;
	}

	private ByteChunkList loadCrls(String folder) {
		ByteChunkList crlStore = new ByteChunkList();
		String dir = CertDirectory.combine(this.path, folder);
		if (!checkDirectory(dir, false)) {
			return crlStore;
		}
		String[] crlFiles = Directory.list(dir, "*.crl");
		if ((crlFiles != null) && (crlFiles.length > 0)) {
			String[] arr = crlFiles;
			int size = arr.length;

			for (int i = 0; i < size; i++) {
				String crlFile = arr[i];
				try {
					byte[] data = readFile(crlFile);
					CrlStore item = new CrlStore(data);
					crlStore.add(item);
				} catch (Exception e) {
					// unreadable CRL files are skipped
				}
			}
		}
		return crlStore;
	}

	public ByteChunkList getCrls() {
		if (!this.cached) {
			this.crlStore = new ByteChunkList();
		}
		if (this.crlStore == null) {
			this.crlStore = loadCrls(this.path);
		}
		return this.crlStore;
	}

	public CertificateCollection getCertificates() {
		if (this.certStore == null) {
			this.certStore = loadCertificates(this.path);
		}
		return this.certStore;
	}

	/**
	 * Returns true if the directory exists or could be created. Errors are rethrown only when
	 * throwEx is set; all callers here pass false, so errors yield false.
	 */
	private static boolean checkDirectory(String slot, boolean throwEx) {
		try {
			if (Directory.exists(slot)) {
				return true;
			}
			Directory.createDirectory(slot);
			return Directory.exists(slot);
		} catch (BaseException e) {
			if (throwEx) {
				throw e;
			}
		}
		return false;
	}
}
