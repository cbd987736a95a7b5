/*
 * SystemException subtype whose two constructors take the default message or the caller's message,
 * and both set the same fixed negative error code.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.system;

import app.bytes.util.SystemException;

public class ExternalComponentException
  extends SystemException
{
  public ExternalComponentException()
  {
    super("External component has thrown an exception.");
    
    super.setErrorCode(-2147467259);
  }
  
  public ExternalComponentException(String message)
  {
    super(message);
    
    super.setErrorCode(-2147467259);
  }
}
