/*
 * Delegate that hands each new target, together with its owning group, to Group.forwardTarget.
 */
package app.crypto.mode;

import app.bytes.util.Awaitable;
import app.bytes.util.Delegate;

final class EventForwarder extends Delegate
{
    private Group owner;
    
    EventForwarder(final Group owner) {
        this.owner = owner;
    }
    
    @Override
    public final void setTarget(final Awaitable awaitable) {
        Group.forwardTarget(this.owner, awaitable);
    }
}
