package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.NotImplementedException;

/**
 * Base of a server's response (System.Net.WebResponse); AuthResponseException carries one as its
 * details. A protocol's response class overrides close.
 */
public abstract class Declaration {
    protected Declaration() {
    }

    public void close() {
        throw new NotImplementedException();
    }
}
