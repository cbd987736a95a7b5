/*
 * Abstract BaseCodec subclass that adds only a public no-argument constructor.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.BaseCodec;

public abstract class ParserBase
  extends BaseCodec
{
  public ParserBase() {}
}
