/*
 * RSA implementation that delegates the math to an engine object and can keep its key in a
 * KeyPairStore. Each constructor sets exportable and calls initialize, which fixes the legal
 * sizes, builds the engine, and either opens an empty store or loads a stored key as XML.
 * flushKeyset writes the key back at most once, and disposeInternal clears the engine on its first
 * call only.
 */
package app.crypto.primitives;

import app.crypto.rsa.KeyPairStore;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.HijriCalendar;
import app.util.hash.StringIndex;
import java.security.PrivateKey;

public final class RsaSigner extends RSA {

	private static final StringIndex digestOids =
			new StringIndex("1.3.14.3.2.26", "1.2.840.113549.2.5",
					"2.16.840.1.101.3.4.2.1", "2.16.840.1.101.3.4.2.2",
					"2.16.840.1.101.3.4.2.3");

	/**
	 * True when the key should be kept in the store, either because a config was given or because
	 * setPrivateKey was called.
	 */
	private boolean usesKeyset;
	private boolean finished;
	/**
	 * Set once a key has been read from or written to the store; it stops flushKeyset from saving
	 * again.
	 */
	private boolean keysetLoaded;
	private boolean exportable;
	private HijriCalendar engine;
	private KeyPairStore keyset;
	private PrivateKey privateKey;

	public RsaSigner() {
		exportable = true;
		initialize(1024, null);
	}

	public RsaSigner(int keySize) {
		exportable = true;
		initialize(keySize, null);
	}

	public RsaSigner(final DrbgConfig xmlElement) {
		exportable = true;
		initialize(1024, xmlElement);
	}

	private void initialize(final int keySize, final DrbgConfig xmlElement) {
		// Legal sizes are 384 to 16384 in steps of 8 and are set before super.setKeySize runs. The
		// engine does not exist yet, so getKeySize returns keySizeValue here.
		legalKeySizes = (new KeySizes[]{new KeySizes(384, 16384, 8)});
		super.setKeySize(keySize);
		engine = new HijriCalendar(getKeySize());
		engine.listeners.add(new FlushListener(this));
		// Without a config the store is opened with a fresh DrbgConfig(1) and nothing is loaded.
		usesKeyset = xmlElement != null;
		if (xmlElement == null) {
			final DrbgConfig meta = new DrbgConfig(1);
			keyset = new KeyPairStore(meta);
		} else {
			keyset = new KeyPairStore(xmlElement);
			final boolean exists = keyset.load();
			// When the counter's bit with value 8 is set, a store that fails to load is an error
			// instead of an empty start.
			if (((xmlElement.getCounter() & 8) != 0 ? true : false) && !exists) {
				throw new CryptoException("Keyset does not exist");
			}
			// A stored alias holds the key as XML; loading it marks the keyset as loaded so it is
			// not saved back again.
			if (keyset.getAlias() != null) {
				keysetLoaded = true;
				fromXmlString(keyset.getAlias());
			}
		}
	}

	final void flushKeyset() {
		// Runs only when usesKeyset is true and nothing has been loaded or saved yet. The private
		// part goes into the XML only if the engine holds a private key.
		if (!(!usesKeyset || keysetLoaded)) {
			keyset.setAlias(toXmlString(!engine.lacksPrivateKey()));
			keyset.save();
			keysetLoaded = true;
		}
	}

	@Override
	public final void importParameters(final RSAParameters parameters) {
		engine.importParameters(parameters.produce());
	}

	@Override
	protected final void disposeInternal(boolean disposing) {
		// The finished flag makes a second dispose do nothing.
		if (!finished) {
			if (keysetLoaded && !usesKeyset) {
				keyset.deleteEntry();
			}
			if (engine != null) {
				engine.clear();
			}
			finished = true;
		}
	}

	@Override
	public final int getKeySize() {
		// Until the engine exists, the size comes from the value stored by setKeySize.
		return engine == null ? keySizeValue : engine.getKeySize();
	}

	@Override
	public final byte[] encrypt(final byte[] data) {
		// encrypt needs a private key with its CRT parts; decrypt goes to the engine without this
		// check.
		if (!engine.canUseCrt()) {
			throw new CryptoException("Incomplete private key - missing CRT.");
		}
		return engine.encrypt(data);
	}

	@Override
	public final RSAParameters exportParameters(final boolean includePrivate) {
		// Public parameters can always be exported; private ones only when exportable is true.
		if (includePrivate && !exportable) {
			throw new CryptoException("cannot export private key");
		}
		return engine.exportParameters(includePrivate);
	}

	public final void setPrivateKey(PrivateKey privateKey) {
		usesKeyset = true;
		this.privateKey = privateKey;
	}

	@Override
	public final byte[] decrypt(byte[] data) {
		return engine.decrypt(data);
	}

	public final boolean isPublicOnly() {
		// Public-only means the engine has no private key and no PrivateKey was passed to
		// setPrivateKey.
		return engine.lacksPrivateKey() && privateKey == null;
	}

}
