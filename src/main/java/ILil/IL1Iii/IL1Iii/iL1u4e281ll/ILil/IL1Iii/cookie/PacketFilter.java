/*
 * Predicate deciding acceptance from a connection point, certificate holder, request factory and
 * integer code.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bitflags.CertificateHolder;

public interface PacketFilter {
     boolean accept(final ConnectionPoint request, final CertificateHolder certificateHolder, final HttpRequestFactory requestFactory, final int code);
}
