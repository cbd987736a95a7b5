/*
 * A dispatch operation that, when executed, points a stored branch at a stored awaitable. The
 * constructor passes the permission table, the second branch and the object to BaseOperation, and
 * keeps the branch and awaitable for execute.
 */
package app.bytes.util;

import app.net.dispatch.BaseOperation;

final class AwaitContinuation extends BaseOperation
{
    private Awaitable awaitable;

    private Branch branch;

   
    AwaitContinuation(final Branch branch,
                      final NameTable permissionSet,
                      final Branch transparent,
                      final Object o,
                      final Awaitable awaitable)
    {
        super(permissionSet,
              transparent,
              o);
        this.branch = branch;
        this.awaitable = awaitable;
    }

  
    @Override
    public final void execute()
    {
        this.branch.setTarget(this.awaitable);
    }
}
