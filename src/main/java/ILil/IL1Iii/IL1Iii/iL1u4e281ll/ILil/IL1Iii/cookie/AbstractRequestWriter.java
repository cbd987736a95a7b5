/*
 * Abstract codec base whose subclasses try a write for an asynchronous operation and report the
 * outcome as a boolean.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.BaseCodec;

abstract class AbstractRequestWriter extends BaseCodec {
    public abstract boolean tryWrite(final AsyncOperation op);
}
