/*
 * Combines every factory in the registry's providers list into one factory, presenting them as a
 * single AbstractHandshakeFactory.
 */
package app.crypto.mode;

import app.bitflags.CertificateHolder;
import app.crypto.primitives.AsymmetricAlgorithm;
import java.util.Iterator;

final class ProviderChain extends AbstractHandshakeFactory {
	private FactoryRegistry owner;

	ProviderChain(final FactoryRegistry registry) {
		super();
		this.owner = registry;
	}

	/* Asks every registered factory in turn; the last result wins */
	@Override
	public final AsymmetricAlgorithm create(final CertificateHolder keys, final String curve) {
		// Stays null if the registry has no providers. Every provider is called even after one
		// returns a non-null result.
		AsymmetricAlgorithm output = null;
		for (Iterator iterator = owner.providers.iterator(); iterator.hasNext();) {
			final AbstractHandshakeFactory factory = (AbstractHandshakeFactory) iterator.next();
			output = factory.create(keys, curve);
		}
		return output;
	}
}
