/*
 * Declares an abstract codec type that adds nothing to BaseCodec.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.BaseCodec;

public abstract class MissingArgumentException extends BaseCodec {
}
