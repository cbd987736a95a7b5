/*
 * Base for content nodes that keep an ordered list of Operand children and write themselves as a
 * newline, then each child in order, then the node's name. An int state starts at 0. setState
 * reports each old/new pair to the package-private listener, which BaseNodeEventSource sets during
 * construction to a forwarder over the public listeners list. get() builds a detached copy through
 * Object.clone, and clear() does nothing while the state is 1.
 */
package app.pdf.content.operator;

import config.node.ObjectSource;
import config.node.PdfDocumentContext;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.Awaitable;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.ResettableIterator;
import app.util.hash.ItemList;

import java.util.Iterator;

public abstract class BaseNode implements CommandList, Cloneable {
    /**
     * Static, so one instance is created when the class loads and every subclass shares it.
     */
    protected static ObjectSource factory = new PdfDocumentContext();
    /**
     * Package-private so BaseNodeEventSource can assign it; setState calls it only when it is
     * non-null.
     */
    NodeListener listener;
    private int state;
    private String name;
    private boolean frozen;
    private BaseOperator operatorSource;
    private ReplayReaderBase replaySource;
    /**
     * Building this list with this node also installs the forwarder as listener, so each state
     * change reaches every entry added here.
     */
    public final ItemList<NodeListener> listeners;
    private boolean initialized;
    private Awaitable awaitable;
    private ByteChunkList children;
    /**
     * Guards clear(); get() swaps in a new object so a copy and its source do not contend on one
     * monitor.
     */
    private Object lock;

    protected BaseNode(String name, boolean created) {
        this.name = "";
        this.lock = new Object();
        this.frozen = false;
        this.operatorSource = new BaseOperator() {
        };
        this.replaySource = new ReplayReaderBase() {
        };
        // Runs before the name check, so the listener is wired even when construction then fails
        // on a null name.
        this.listeners = new BaseNodeEventSource(this);
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        this.name = name;
        this.initialized = false;
        this.awaitable = new CompletedAwaitable(this);
        this.children = new ByteChunkList();
    }

    /**
     * The old value is read before it is overwritten so the pair is (old, new); going from 1 to 0
     * sends OffsetPair(1, 0), and listeners are told even when the value does not change.
     */
    private void setState(final int state) {
        final int oldState = this.state;
        this.state = state;
        if (this.listener != null) {
            this.listener.onChange(this, new OffsetPair(oldState, state));
        }
    }

    /**
     * Object.clone is shallow, so children and lock still point at the source's objects until
     * get() replaces them.
     */
    private Object cloneSelf() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public Operand getOperand(final int index) {
        return (Operand) this.children.getItem(index);
    }

    public void clear() {
        synchronized (this.lock) {
            // State 1 keeps both the state and the children; any other state is reset to 0, which
            // notifies listeners, and then the list is emptied.
            if (this.getState() != 1) {
                this.setState(0);
                if (this.children != null) {
                    this.children.clear();
                }
            }
        }
    }

    public void addChild(final Operand child) {
        if (child == null) {
            throw new ArgumentNullException("parameter");
        }
        // While frozen, each child also gets this node's operator and replay sources added to its
        // own lists before it joins the children.
        if (this.frozen) {
            child.getEntries().add(this.operatorSource);
            child.getItems().add(this.replaySource);
        }
        this.children.add(child);
    }

    // Clones this node with an empty child list, a new lock and a reset state.
    @Override
    public Object get() {
        // The new list is assigned before clear() runs, so clear empties only the copy, and state
        // 0 keeps clear's state-1 guard from skipping it.
        final BaseNode node = (BaseNode) this.cloneSelf();
        node.children = new ByteChunkList();
        node.lock = new Object();
        node.state = 0;
        node.clear();
        return node;
    }

    @Override
    public void addOperators(final ByteChunkList source) {
        // Each item is wrapped in a KeyValue keyed by the current count, which rises after every
        // addChild; with three existing children the keys run "3", "4", "5".
        final Iterator enumerator = source.resettableIterator();
        while (enumerator.hasNext()) {
            final Object pair = enumerator.next();
            this.addChild(new KeyValue(Integer.toString(this.count()), pair));
        }
    }

    @Override
    public void writeTo(final PdfWriter target) {
        // A node named "q" with no children writes just "\n" followed by "q".
        target.writeChar('\n');
        final Iterator enumerator = this.children.iterator();
        while (enumerator.hasNext()) {
            final Operand child = (Operand) enumerator.next();
            child.writeTo(target);
        }
        target.writeString(this.getName());
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ResettableIterator resettableIterator() {
        return this.children.resettableIterator();
    }

    @Override
    public Iterator iterator() {
        return this.resettableIterator();
    }

    @Override
    public int count() {
        return this.children.size();
    }

    public int getState() {
        return this.state;
    }


}
