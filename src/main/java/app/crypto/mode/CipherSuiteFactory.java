/*
 * Builds the table of RSA key-exchange cipher suites for a protocol version code. Two codes share
 * a table whose names start with TLS_, and code 48 gets the same rows with SSL_ names; any other
 * code throws NotSupportedException. Once the table is built, the proto flag selects one of two
 * static stores, calling StoreLoader while that store is null. The table is returned when the
 * chosen store is still null.
 */
package app.crypto.mode;

import app.bytes.util.NotSupportedException;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.MissingArgumentException;
import app.bytes.util.cookie.StoreLoader;

public class CipherSuiteFactory
{
	/**
	 * Both store fields are read only in forProtocol: proto true picks defaultSuiteStore and false
	 * picks altSuiteStore.
	 */
	private static MissingArgumentException altSuiteStore;
	private static MissingArgumentException defaultSuiteStore;

	public static DocType forProtocol(boolean proto, int version)
	{
		DocType cs;
		switch (version)
		{
			// These two codes fall through to the same TLS table.
			case -1073741824:
			case 192:
			cs = new DocType(192);

			/**
			 * 为 TLS 协议版本初始化可用密码族
			 */
			cs.add((short) 53, "TLS_RSA_WITH_AES_256_CBC_SHA", 4, 2, 3, false, true, (byte) 32, (byte) 32, (short) 256, (byte) 16, (byte) 16);
			cs.add((short) 47, "TLS_RSA_WITH_AES_128_CBC_SHA", 4, 2, 3, false, true, (byte) 16, (byte) 16, (short) 128, (byte) 16, (byte) 16);
			cs.add((short) 10, "TLS_RSA_WITH_3DES_EDE_CBC_SHA", 6, 2, 3, false, true, (byte) 24, (byte) 24, (short) 168, (byte) 8, (byte) 8);
			cs.add((short) 5, "TLS_RSA_WITH_RC4_128_SHA", 3, 2, 3, false, false, (byte) 16, (byte) 16, (short) 128, (byte) 0, (byte) 0);
			cs.add((short) 4, "TLS_RSA_WITH_RC4_128_MD5", 3, 0, 3, false, false, (byte) 16, (byte) 16, (short) 128, (byte) 0, (byte) 0);
			cs.add((short) 9, "TLS_RSA_WITH_DES_CBC_SHA", 0, 2, 3, false, true, (byte) 8, (byte) 8, (short) 56, (byte) 8, (byte) 8);
			// The sixth argument is true exactly for the EXPORT rows and the seventh exactly for
			// the CBC rows. The last two bytes are 16 for AES, 8 for DES, 3DES and RC2, and 0 for
			// RC4, which is a stream cipher.
			cs.add((short) 3, "TLS_RSA_EXPORT_WITH_RC4_40_MD5", 3, 0, 3, true, false, (byte) 5, (byte) 16, (short) 40, (byte) 0, (byte) 0);
			cs.add((short) 6, "TLS_RSA_EXPORT_WITH_RC2_CBC_40_MD5", 2, 0, 3, true, true, (byte) 5, (byte) 16, (short) 40, (byte) 8, (byte) 8);
			cs.add((short) 8, "TLS_RSA_EXPORT_WITH_DES40_CBC_SHA", 0, 2, 3, true, true, (byte) 5, (byte) 8, (short) 40, (byte) 8, (byte) 8);
			cs.add((short) 96, "TLS_RSA_EXPORT_WITH_RC4_56_MD5", 3, 0, 3, true, false, (byte) 7, (byte) 16, (short) 56, (byte) 0, (byte) 0);
			cs.add((short) 97, "TLS_RSA_EXPORT_WITH_RC2_CBC_56_MD5", 2, 0, 3, true, true, (byte) 7, (byte) 16, (short) 56, (byte) 8, (byte) 8);
			cs.add((short) 98, "TLS_RSA_EXPORT_WITH_DES_CBC_56_SHA", 0, 2, 3, true, true, (byte) 8, (byte) 8, (short) 64, (byte) 8, (byte) 8);
			cs.add((short) 100, "TLS_RSA_EXPORT_WITH_RC4_56_SHA", 3, 2, 3, true, false, (byte) 7, (byte) 16, (short) 56, (byte) 0, (byte) 0);
			break;

			case 48:
			cs = new DocType(48);

			// Same identifiers and arguments as the TLS table row for row; only the name prefix
			// differs.
			cs.add((short) 53, "SSL_RSA_WITH_AES_256_CBC_SHA", 4, 2, 3, false, true, (byte) 32, (byte) 32, (short) 256, (byte) 16, (byte) 16);
			cs.add((short) 47, "SSL_RSA_WITH_AES_128_CBC_SHA", 4, 2, 3, false, true, (byte) 16, (byte) 16, (short) 128, (byte) 16, (byte) 16);
			cs.add((short) 10, "SSL_RSA_WITH_3DES_EDE_CBC_SHA", 6, 2, 3, false, true, (byte) 24, (byte) 24, (short) 168, (byte) 8, (byte) 8);
			cs.add((short) 5, "SSL_RSA_WITH_RC4_128_SHA", 3, 2, 3, false, false, (byte) 16, (byte) 16, (short) 128, (byte) 0, (byte) 0);
			cs.add((short) 4, "SSL_RSA_WITH_RC4_128_MD5", 3, 0, 3, false, false, (byte) 16, (byte) 16, (short) 128, (byte) 0, (byte) 0);
			cs.add((short) 9, "SSL_RSA_WITH_DES_CBC_SHA", 0, 2, 3, false, true, (byte) 8, (byte) 8, (short) 56, (byte) 8, (byte) 8);
			cs.add((short) 3, "SSL_RSA_EXPORT_WITH_RC4_40_MD5", 3, 0, 3, true, false, (byte) 5, (byte) 16, (short) 40, (byte) 0, (byte) 0);
			cs.add((short) 6, "SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5", 2, 0, 3, true, true, (byte) 5, (byte) 16, (short) 40, (byte) 8, (byte) 8);
			cs.add((short) 8, "SSL_RSA_EXPORT_WITH_DES40_CBC_SHA", 0, 2, 3, true, true, (byte) 5, (byte) 8, (short) 40, (byte) 8, (byte) 8);
			cs.add((short) 96, "SSL_RSA_EXPORT_WITH_RC4_56_MD5", 3, 0, 3, true, false, (byte) 7, (byte) 16, (short) 56, (byte) 0, (byte) 0);
			cs.add((short) 97, "SSL_RSA_EXPORT_WITH_RC2_CBC_56_MD5", 2, 0, 3, true, true, (byte) 7, (byte) 16, (short) 56, (byte) 8, (byte) 8);
			cs.add((short) 98, "SSL_RSA_EXPORT_WITH_DES_CBC_56_SHA", 0, 2, 3, true, true, (byte) 8, (byte) 8, (short) 64, (byte) 8, (byte) 8);
			cs.add((short) 100, "SSL_RSA_EXPORT_WITH_RC4_56_SHA", 3, 2, 3, true, false, (byte) 7, (byte) 16, (short) 56, (byte) 0, (byte) 0);
			break;

			default:
			// Rejected before either store is touched, so an unknown version never triggers a
			// load.
			throw new NotSupportedException("Unsupported security protocol type");
		}

		MissingArgumentException store;
		if (proto)
		{
			if (defaultSuiteStore == null)
			{
				// The field is read again after loading, so the store used is whatever the field
				// holds once the loader returns.
				StoreLoader.loadDefault();
			}
			store = defaultSuiteStore;
		}
		else
		{
			if (altSuiteStore == null)
			{
				StoreLoader.loadAlternate();
			}
			store = altSuiteStore;
		}

		if (store != null)
		{
			cs.prepare();
			throw null;
		}

		// Reached only when the chosen store is still null after the load attempt.
		return cs;
	}
}
