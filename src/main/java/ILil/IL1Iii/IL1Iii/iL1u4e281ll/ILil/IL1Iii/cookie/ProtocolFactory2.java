/*
 * Supplies a Leaf built from the given Uri as its Formatter2.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.lib.core.net.http.client.Uri;

final class ProtocolFactory2 implements EngineBinding {

    @Override
    public final Formatter2 create(Uri u) {
        Leaf f = new Leaf(u);
        return f;
    }
}
