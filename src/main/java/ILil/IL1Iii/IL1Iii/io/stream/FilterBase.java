/*
 * Base class for the links of a filter chain, where each link wraps one Trailer input. A new link
 * is direct and is its own parent, so it holds its own buffer. chain() attaches a successor, hands
 * it this link's parent and marks it non-direct, so the successor's getBuffer and setBuffer follow
 * parent links until they reach a direct link. dispose() clears the buffer, then disposes down
 * through next and up through parent.
 */
package ILil.IL1Iii.IL1Iii.io.stream;

import app.codec.state.Trailer;
import app.bytes.util.ArgumentNullException;

/**
 * Base class for a link in a chain of lookahead readers.
 * Links that are not direct share the buffer of their parent.
 */
abstract class FilterBase implements ChainLink {
    private ChainLink next;
    protected byte[] buffer;
    private boolean direct;
    private ChainLink parent;
    private Trailer source;

    protected FilterBase(Trailer serializable) {

        if (serializable == null)
            throw new ArgumentNullException("serializable");

        direct = true;
        this.parent = this;
        this.source = serializable;
    }

    public final Trailer getInput()
    {
        return this.source;
    }

    public final boolean isDirect()
    {
        return this.direct;
    }

    public final ChainLink chain(ChainLink successor) {

        if (successor == null) {
            throw new ArgumentNullException("successor");
        }

        this.next = successor;

        // The successor gets this link's parent rather than this link; for a direct link that
        // parent is the link itself.
        this.next.setParent(this.parent);
        this.next.setDirect(false);

        return this;
    }

    @Override
    public final void setParent(ChainLink parent)
    {
        this.parent = parent;
    }

    @Override
    public void setBuffer(byte[] buffer)
    {

        if (direct) {
            this.buffer = buffer;
        } else {
            parent.setBuffer(buffer);
        }
    }

    @Override
    public final void setDirect(boolean direct)
    {
        this.direct = direct;
    }

    @Override
    public void dispose() {

        if (buffer != null)
            buffer = null;

        if (next != null)
        {
            ChainLink n = next;
            next = null;
            n.dispose();
        }

        if (parent != null)
        {
            ChainLink p = parent;
            parent = null;
            // A direct link is its own parent, and skipping it here keeps dispose from calling
            // itself.
            if (p != this)
                p.dispose();
        }
    }

    @Override
    public byte[] getBuffer() {

        return (direct) ? buffer : parent.getBuffer();
    }

    public final ChainLink getNext() {
        return next;
    }
}
