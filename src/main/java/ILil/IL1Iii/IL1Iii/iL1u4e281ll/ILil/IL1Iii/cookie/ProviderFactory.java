/*
 * Builds a DocType for each manifest URI passed to create.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Uri;

final class ProviderFactory implements EngineBinding
{
    @Override
    public final Formatter2 create(Uri manifestUri)
    {   return new DocType(manifestUri); }
}
