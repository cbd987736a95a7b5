/*
 * Wraps a ClassLinker built from a NameTable, exposing the linker's node list as an iterable
 * buffer and routing validation events to a HebrewCalendar observer. The public constructor links
 * a ListWriter around this instance into the linker's context. copyTo, size and iteration all
 * forward to the same delegate.
 */
package app.schema.identity;

import app.bytes.util.Group;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.TypedIterable;
import java.util.Iterator;

@Deprecated public final class OsDetectException implements CopyableBuffer, TypedIterable
{
    public final HebrewCalendar observer = new HebrewCalendar();

    private ClassLinker delegate;

    private OsDetectException(ClassLinker delegate)
    {
        this.delegate = delegate;
    }

    public OsDetectException(NameTable table)
    {
        this(new ClassLinker(table));
        // The chained constructor assigns the delegate before this instance is passed to
        // ListWriter.
        this.delegate.linkContext.addObserver(new ListWriter(this));
    }

    /**
     * Hands the event to the observer when it has handlers; otherwise an event
     * with severity 0 is thrown as its exception.
     */
    static void raiseEvent(OsDetectException target, Object sender, ValidationEvent event)
    {
        // When there are no handlers, events of nonzero severity are dropped and only severity 0
        // throws.
        HebrewCalendar current = target.observer;
        if (current != null && current.hasHandlers())
        {
            target.observer.raise(sender, event);
            return;
        }
        if (event.getSeverity() == 0)
        {
            throw event.getException();
        }
    }

    @Override
    public final NodeIterator resettableIterator()
    {
        // Each call builds a fresh NodeIterator over the delegate's node list, and iterator
        // returns one of these as well.
        return new NodeIterator(this.delegate.getNodeList());
    }

    @Override 
    public final void copyTo(Group parent, int index)
    {
        // Locking on the delegate makes concurrent copyTo calls on this instance register their
        // nodes one at a time.
        synchronized (this.delegate)
        {
            this.delegate.registerNode(parent, index);
        }
    }
    @Override 
    public final Iterator iterator()
    {
        return this.resettableIterator();
    }

    final ClassLinker getDelegate()
    {
        return delegate;
    }

    @Override public final int size()
    {
        return this.delegate.size();
    }

    @Override 
    public final Object self()
    {
        return this;
    }

}
