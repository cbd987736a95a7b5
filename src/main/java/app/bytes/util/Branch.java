package app.bytes.util;

import app.net.dispatch.TaskDispatcher;

/**
 * Standard branching mechanism.
 */
public abstract class Branch extends BaseCodec
{
    /**
     * Creates new awaitable task, that processes the given awaitable using this branch.
     *
     * @param source  Awaitable source.
     * @param parent  Related branch.
     * @param owner   State object.
     * @return Awaitable object.
     */
    public final Awaitable enqueue(final Awaitable source, Branch parent, Object owner)
    {
        // wrap state
        AwaitContinuation state = new AwaitContinuation(this, this, parent, owner, source);
        // return new awaitable
        return TaskDispatcher.dispatch(state);
    }

    /**
     * Attaches the current instance to the given awaitable.
     *
     * @param awaitable Target awaitable.
     */
    public abstract void setTarget(Awaitable awaitable);
}
