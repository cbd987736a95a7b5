/*
 * Holds a PDF object's content-stream operators as a 1-based list that is parsed on first use, and
 * writes every change back into that object's stream. loadOperators builds the list once from the
 * source. The insert and delete overloads pack their operators into a list and pass it to
 * applyChanges with a mode code. applyChanges edits the list, sets each operator's owner, calls
 * commitChanges and marks the indexes dirty so renumberOperators can rewrite them later.
 * commitChanges serializes all operators and resets the target stream, with the updating flag
 * raised so the shared stream listener ignores that write.
 */
package pdf.annotation;

import pdf.document.DefaultPdfDocument;
import pdf.document.PdfFieldUtil;
import pdf.resources.RegistryHolder;
import app.pdf.content.operator.CommandList;
import app.pdf.content.operator.NodeRegistry;
import config.node.AbstractNode;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfObject;
import config.node.PdfStreamObject;
import lib.pdf.core.document.objects.stream.PdfStream;
import lib.pdf.core.document.objects.stream.PdfStreamImpl;
import lib.pdf.core.document.objects.stream.NodeList2;
import app.pdf.signature.util.CryptoUtils;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.filter.CompositeFilter;
import app.bytes.util.ArgumentRangeException;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.IList;
import app.collections.buffer.HebrewCalendar;
import app.collections.buffer.SortedList;
import app.dictionary.Enumerator;
import app.dictionary.GenericList;
import app.file.stream.ByteAccumulator;
import app.util.hash.ValueConverter;
import java.util.Iterator;
import java.util.List;

public final class OperatorChain extends Branch {
    private boolean changed;
    private Object lock = new Object();
    /**
     * When non-null, serialize returns these bytes instead of writing the operators again.
     */
    private byte[] cachedBytes = null;
    /**
     * applyChanges resets this to 0 and clear sets it to 1; insert(int, Iterable) sets it back to
     * 1 when a balanced group goes in at position 1 of a cleared chain.
     */
    private int mode = 0;
    private ByteAccumulator buffer = new ByteAccumulator();
    /**
     * While this is above zero, commitChanges only counts the request in pendingUpdates and writes
     * nothing.
     */
    private int batchDepth = 0;
    private int pendingUpdates = 0;
    private Object updateLock = new Object();
    /**
     * True only while commitChanges runs, so the listener's notifyChange returns at once for the
     * stream reset that commitChanges itself causes.
     */
    private boolean updating = false;
    /**
     * Volatile so that the unsynchronized first check in renumberOperators sees the writes made by
     * applyChanges; the second check runs under dirtyLock.
     */
    volatile boolean dirty = false;
    private Object dirtyLock = new Object();
    /**
     * Stays null until loadOperators parses the source; clear replaces it with an empty list.
     */
    private GenericList<Operator> operators = null;
    private NodeRegistry operatorFactory = new NodeRegistry();
    /**
     * One listener instance is attached to every registered stream.
     */
    private NodeList2 listener;
    /**
     * Maps each registered stream to itself, so registering a stream again can first detach the
     * listener it already has.
     */
    private HebrewCalendar registry;
    private PdfObject source;
    private ObjectSource context;

    /**
     * Takes the context from the object's parent source, so the object must be an AbstractNode.
     */
    public OperatorChain(PdfObject object) {
        this(((AbstractNode) object).getParentSource(), object);
    }

    public OperatorChain(ObjectSource context, PdfObject object) {
        var self = this;
        this.listener = new NodeList2() {
            @Override
            public final void notifyChange() {
                if (self.updating) return;
            }
        };
        this.registry = new HebrewCalendar();
        if (object != null) {
            // A parent node is replaced by its document before it is stored as the source and
            // registered.
            if (object.isParentNode()) {
                object = object.asParent().getDocument();
            }
            this.source = object;
            registerAll(object);
        }
        this.context = context;
    }

    /**
     * For an array, each element is registered separately; any other object is registered as a
     * whole.
     */
    private void registerAll(PdfObject obj) {
        if (obj.isArray()) {
            for (Object item : obj.toArray()) {
                registerOperator((PdfObject) item);
            }
        } else {
            registerOperator(obj);
        }
    }

    /**
     * Applies a batch of operators: 0 removes, 1 inserts, 2 appends, 3 replaces.
     */
    @SuppressWarnings("unchecked")
    private void applyChanges(Iterable obj, int mode) {
        switch (mode) {
            case 0: {
                // The count is read only from an IList or a List, and any other Iterable counts as
                // 0. With a count of 0 nothing is removed, but the chain is still committed and
                // marked dirty.
                int count = (obj instanceof IList) ? ((IList) obj).size()
                          : (obj instanceof List) ? ((List) obj).size() : 0;
                Operator single = null;
                if (count != 1) {
                    if (count > 1) {
                        // Keyed by each operator's 1-based index, so the order in which the caller
                        // supplied the operators does not matter.
                        var sorted = new SortedList();
                        for (Object item : obj) {
                            var op = (Operator) item;
                            sorted.put2(op.getIndex(), op);
                        }
                        // remove from the highest position down so earlier positions stay valid
                        for (int i = sorted.size() - 1; i >= 0; i--) {
                            var op = (Operator) sorted.getValueAt(i);
                            // Subtracting 1 turns the 1-based index into a list position, and
                            // clearing owner detaches the removed operator from this chain.
                            loadOperators().removeAt(op.index - 1);
                            op.owner = null;
                        }
                    }
                } else {
                    if (obj instanceof IList) single = (Operator) ((IList) obj).getItem(0);
                    else if (obj instanceof List) single = (Operator) ((List) obj).get(0);
                    loadOperators().removeAt(single.getIndex() - 1);
                    single.owner = null;
                }
                commitChanges();
                break;
            }
            case 1: {
                int count = (obj instanceof IList) ? ((IList) obj).size()
                          : (obj instanceof List) ? ((List) obj).size() : 0;
                Operator single = null;
                if (count != 1) {
                    if (count > 1) {
                        var sorted = new SortedList();
                        for (Object item : obj) {
                            var operator = (Operator) item;
                            sorted.put2(operator.index, operator);
                        }
                        // Inserting in ascending index order means each later position is counted
                        // with the earlier insertions already in the list. For example, operators
                        // numbered 3 and 4 end up next to each other.
                        for (int i = 0; i < sorted.size(); i++) {
                            var operator = (Operator) sorted.getValueAt(i);
                            loadOperators().insert(operator.index - 1, operator);
                            operator.owner = this;
                        }
                    }
                } else {
                    if (obj instanceof IList) single = (Operator) ((IList) obj).getItem(0);
                    else if (obj instanceof List) single = (Operator) ((List) obj).get(0);
                    loadOperators().insert(single.index - 1, single);
                    single.owner = this;
                }
                commitChanges();
                break;
            }
            // Null entries are skipped, and each appended operator goes after the current last
            // one.
            case 2: {
                for (Object item : obj) {
                    var operator = (Operator) item;
                    if (operator != null) {
                        loadOperators().append(operator);
                        operator.owner = this;
                    }
                }
                commitChanges();
                break;
            }
            case 3: {
                for (Object item : obj) {
                    var operator = (Operator) item;
                    // Operators whose index lies outside 1..size, such as 0 or size+1, are skipped
                    // rather than rejected.
                    if (operator != null && operator.getIndex() > 0
                            && operator.getIndex() <= loadOperators().size()) {
                        loadOperators().setAt(operator.getIndex() - 1, operator);
                        operator.owner = this;
                    }
                }
                commitChanges();
                break;
            }
        }
        // Any edit can leave the stored indexes stale, so the flag tells renumberOperators to
        // rewrite them.
        this.dirty = true;
        this.mode = 0;
    }

    /**
     * Returns false as soon as the depth reaches zero after an item that is not an EndMarker. The
     * sequence must therefore open with a BeginMarker and may close only at group boundaries.
     * [Begin, X, End] and [Begin, End, Begin, End] give true, [X] and [Begin, End, X] give false,
     * and an empty input gives true.
     */
    private static boolean isBalanced(Iterable obj) {
        int depth = 0;
        for (Object item : obj) {
            if (item instanceof Operator.BeginMarker) depth++;
            boolean isEnd = item instanceof Operator.EndMarker;
            if (isEnd) depth--;
            if (depth == 0 && !isEnd) return false;
        }
        return true;
    }

    /**
     * Only objects that expose an array parser context have a stream to observe; all others are
     * ignored.
     */
    private void registerOperator(PdfObject obj) {
        if (obj.asArrayParserContext() != null) {
            PdfStream stream = obj.asArrayParserContext().getTokenReader();
            // Detaching before adding keeps the listener from being attached twice to the same
            // stream.
            if (registry.containsKey(stream)) {
                ((PdfStreamImpl) stream).listeners.remove(listener);
                registry.removeKey(stream);
            }
            ((PdfStreamImpl) stream).listeners.add(listener);
            registry.put(stream, stream);
        }
    }

    /**
     * Writes each operator's command in list order into a content-stream writer over a new buffer,
     * binding the chain's context before each operator. The writer is closed even if a write
     * throws.
     */
    private byte[] serialize() {
        if (cachedBytes != null) return cachedBytes;
        // A fresh buffer is used for each write.
        buffer = new ByteAccumulator();
        var writer = ObjectFactory.createContentStream(buffer);
        try {
            writer.seek(0L, 2);
            for (Operator operator : loadOperators()) {
                Operator.bindContext(this.context);
                operator.getCommand().writeTo(writer);
            }
        } finally {
            writer.close();
        }
        return buffer.toByteArray();
    }

    /**
     * Maps a 1-based position to the list entry at n - 1 after the range check and
     * DocumentBase.ensureWithinLimit. Anything outside 1..size throws ArgumentRangeException.
     */
    private Operator getOperator(int n) {
        if (n > 0 && n <= this.size()) {
            DocumentBase.ensureWithinLimit(this.context, n);
            return ValueConverter.checkedCast(loadOperators().getAt(n - 1), Operator.class);
        }
        throw new ArgumentRangeException("Invalid index: index should be in the range [1..n] where n equals to the operators count.");
    }

    /**
     * Visits the operators in list order, using the same bounded cursor as iterator().
     */
    public final void visit(PdfVisitor visitor) {
        Iterator<Operator> iterator = this.iterator();
        while (iterator.hasNext()) {
            var operator = iterator.next();
            operator.accept(visitor);
        }
    }

    /**
     * Parses the source only once. Entries in the list returned by writeContent that checkedCast
     * does not turn into a CommandList are skipped, and the others are numbered consecutively from
     * 1. For example, [list, other, list] yields operators 1 and 2.
     */
    final GenericList<Operator> loadOperators() {
        if (operators == null) {
            operators = new GenericList<>();
            if (source != null) {
                var writer = new RegistryHolder();
                writer.setCompressed(isChanged());
                try {
                    var sourceFactory = writer.writeContent(source,
                        ValueConverter.checkedCast(source, ObjectSource.class));
                    int count = sourceFactory.size();
                    int opIndex = 1;
                    for (int i = 0; i < count; i++) {
                        var list = ValueConverter.checkedCast(sourceFactory.get(i), CommandList.class);
                        if (list != null) {
                            var operator = Operator.create(opIndex, list);
                            operators.append(operator);
                            operator.owner = this;
                            opIndex++;
                        }
                    }
                } catch (RuntimeException runtimeException) {
                    // The exception is swallowed only if the writer reports that it finished; in
                    // that case the operators parsed so far remain.
                    if (!writer.getFinished()) {
                        throw runtimeException;
                    }
                } finally {
                    ((AbstractNode) source).getContext().getContext().getCache().clear();
                }
            }
        }
        return operators;
    }

    public final boolean isChanged() {
        return changed;
    }

    /**
     * Commits before setting mode to 1, so the stream is rewritten with no operators, and a
     * following insert at position 1 can keep mode at 1.
     */
    public final void clear() {
        operators = new GenericList<>();
        commitChanges();
        mode = 1;
    }

    /**
     * Removes the specified n-th operator.
     *
     * @param index Index of the element (1-based).
     */
    public final void delete(int index) {
        if (index <= 0 || index > this.size()) {
            throw new ArgumentRangeException("Invalid index: index should be in the range [1..n] where n equals to the operators count.");
        }
        // The single operator is wrapped in a list of count 1, which takes the single-item path in
        // applyChanges.
        ByteChunkList items = new ByteChunkList();
        items.add(this.getOperator(index));
        applyChanges(items, 0);
    }

    /**
     * Removes specified operators.
     *
     * @param operators The operators to delete.
     */
    @SuppressWarnings("unchecked")
    public final void delete(Iterable operators) {
        // When DocumentBase.exceedsPageLimit reports the count as too large, the caller's own list
        // is shortened in place, from the end, down to four items.
        if (operators instanceof IList) {
            ObjectSource objSrc = this.context;
            IList list = (IList) operators;
            if (DocumentBase.exceedsPageLimit(objSrc, list.size())) {
                while (list.size() > 4) {
                    list.removeAt(list.size() - 1);
                }
            }
        } else if (operators instanceof List) {
            ObjectSource objSrc = this.context;
            List list = (List) operators;
            if (DocumentBase.exceedsPageLimit(objSrc, list.size())) {
                while (list.size() > 4) {
                    list.remove(list.size() - 1);
                }
            }
        }
        applyChanges(operators, 0);
    }

    /**
     * Removes specified operators.
     *
     * @param input The operators to delete.
     */
    public final void delete(Operator[] input) {
        // The array is not modified; a new array holding its first four elements is used instead.
        if (DocumentBase.exceedsPageLimit(this.context, input.length)) {
            Operator[] trimmed = new Operator[4];
            for (int i = 0; i < 4; i++) {
                trimmed[i] = input[i];
            }
            input = trimmed;
        }
        ByteChunkList items = new ByteChunkList();
        for (Operator operator : input) {
            items.add(operator);
        }
        applyChanges(items, 0);
    }

    /**
     * Assigns 1..n in list order, but only when an edit has set dirty; the check is repeated under
     * dirtyLock so that two callers do not both renumber.
     */
    final void renumberOperators() {
        if (this.dirty) {
            synchronized (this.dirtyLock) {
                if (this.dirty) {
                    // The counter is advanced inside setIndex(++i), so the element at position 0
                    // gets index 1.
                    for (int i = 0; i < this.loadOperators().size(); ) {
                        var elem = ValueConverter.checkedCast(this.loadOperators().getAt(i), Operator.class);
                        elem.setIndex(++i);
                    }
                    this.dirty = false;
                }
            }
        }
    }

    /**
     * Inserts an operator.
     *
     * @param index Insertion index (1-based).
     * @param operator The operator to insert.
     */
    @Override
    public final void insert(int index, Operator operator) {
        // Accepts size+1 as a position, which places the operator after the last one.
        if (index <= 0 || index > this.size() + 1) {
            throw new ArgumentRangeException("Invalid index: index should be in the range [1..n] where n equals to the operators count.");
        }
        operator.setIndex(index);
        ByteChunkList items = new ByteChunkList();
        items.add(operator);
        applyChanges(items, 1);
    }

    /**
     * Inserts operators.
     *
     * @param index Insertion index (1-based).
     * @param input The operators to insert.
     */
    @SuppressWarnings("unchecked")
    public final void insert(int index, Iterable input) {
        // The mode is captured before applyChanges resets it to 0.
        int origMode = this.mode;
        if (input instanceof List) {
            ObjectSource objSrc = this.context;
            List list = (List) input;
            if (DocumentBase.exceedsPageLimit(objSrc, list.size())) {
                ByteChunkList trimmed = new ByteChunkList();
                // The first four items are copied into a new list, and the caller's list is left
                // as it was.
                for (int i = 0; i < 4; i++) {
                    trimmed.add(list.get(i));
                }
                input = trimmed;
            }
        } else if (input instanceof IList) {
            ObjectSource objSrc = this.context;
            IList list = (IList) input;
            if (DocumentBase.exceedsPageLimit(objSrc, list.size())) {
                ByteChunkList trimmed = new ByteChunkList();
                for (int i = 0; i < 4; i++) {
                    trimmed.add(list.getItem(i));
                }
                input = trimmed;
            }
        }
        // Assigns consecutive indexes starting at index. For example, three operators inserted at
        // 3 get 3, 4 and 5, which applyChanges then inserts in that order.
        int idx = index;
        for (Object item : input) {
            ((Operator) item).setIndex(idx++);
        }
        applyChanges(input, 1);
        // Mode 1 survives only when a balanced group is inserted at position 1 of a chain that was
        // in mode 1 before the call.
        if (index == 1 && origMode == 1 && isBalanced(input)) {
            mode = 1;
        }
    }

    /**
     * Inserts an operator.
     *
     * @param index Insertion index.
     * @param input The operators to insert.
     */
    public final void insert(int index, Operator[] input) {
        if (DocumentBase.exceedsPageLimit(this.context, input.length)) {
            Operator[] trimmed = new Operator[4];
            for (int i = 0; i < 4; i++) {
                trimmed[i] = input[i];
            }
            input = trimmed;
        }
        // Numbers the array elements consecutively from index before they are wrapped for
        // applyChanges.
        int currentIndex = index;
        for (Operator operator : input) {
            operator.setIndex(currentIndex++);
        }
        ByteChunkList items = new ByteChunkList();
        for (Operator operator : input) {
            items.add(operator);
        }
        applyChanges(items, 1);
    }

    @Override
    public final Enumerator<Operator> enumerator() {
        return new OperatorIterator(this);
    }

    @Override
    public final Iterator iterator() {
        return enumerator();
    }

    /**
     * Returns the operator count.
     */
    public final int size() {
        return loadOperators().size();
    }

    /**
     * Returns a string representation.
     */
    @Override
    public final String toString() {
        // Joins each operator's text with PdfFieldUtil.appendTo, in iteration order.
        StringBuilder buffer = new StringBuilder();
        var iterator = this.iterator();
        while (iterator.hasNext()) {
            var next = iterator.next();
            PdfFieldUtil.appendTo(buffer, next.toString());
        }
        return buffer.toString();
    }

    /**
     * Serializes the whole chain and resets the target stream with filter code 2 and a dictionary
     * built from the source. While a batch is open, only the pending count grows.
     */
    public final void commitChanges() {
        if (this.batchDepth > 0) {
            this.pendingUpdates++;
            return;
        }
        synchronized (this.updateLock) {
            this.updating = true;
            try {
                if (this.source != null) {
                    var filters = CompositeFilter.fromCode(2);
                    var encoder = CryptoUtils.createFilter(2);
                    var dict = new MapNode((ObjectSource) ValueConverter.checkedCast(this.source, ObjectSource.class));
                    // When the source is not a non-empty array, the entries of its stream's direct
                    // map are copied into the new dictionary.
                    if (this.source.toArray() == null || this.source.toArray().getCount() <= 0) {
                        for (String key : (CopyableBuffer<String>) this.source.asArrayParserContext().getDirectMap()) {
                            dict.replace(key, this.source.asArrayParserContext().lookup(key));
                        }
                    }
                    PdfStreamObject lll;
                    if (this.source.isArray()) {
                        // When the source is an array of streams, every element is removed and the
                        // whole chain is then written into one new stream, stored as an indirect
                        // object whose number is the current xref size, which replaces the array
                        // contents. An element is unregistered from its xref and released only
                        // when the second count returns 1 or less.
                        while (this.source.toArray().getCount() > 0) {
                            var item = this.source.toArray().getAt(0).asParent();
                            if (item != null) {
                                var defaultDoc = (DefaultPdfDocument) this.context.getContext()
                                    .get("EngineDocument");
                                defaultDoc.getAccessor().getReferenceCount(item.getOffset());
                                this.source.toArray().removeAt(0);
                                if (defaultDoc.getAccessor().getReferenceCount(item.getOffset()) <= 1) {
                                    item.getXref().removeObject(item);
                                    defaultDoc.getAccessor().removeReference(item.getOffset());
                                }
                            }
                        }
                        lll = new PdfStreamObject((ObjectSource) ValueConverter.checkedCast(this.source, ObjectSource.class));
                        var objSrc = ValueConverter.checkedCast(this.source, ObjectSource.class);
                        var size = objSrc.getXref().getSize();
                        var reference = ObjectFactory.createIndirectObject(objSrc, size, 0, lll);
                        this.source.toArray().add(reference);
                    } else {
                        // For a non-array source, the source's own stream is rewritten in place.
                        lll = (PdfStreamObject) this.source.asArrayParserContext();
                    }
                    // The serialized bytes pass through the encoder with the dictionary, and the
                    // stream is then reset with the filters, the dictionary and the result.
                    byte[] encoded = encoder.decode(serialize(), dict);
                    lll.getTokenReader().reset(filters, dict, new ByteAccumulator(encoded));
                }
            } finally {
                // Cleared even if writing throws, so the listener reacts to later outside changes
                // again.
                this.updating = false;
            }
        }
    }

    /**
     * Holds a 0-based cursor that starts at -1. hasNext both tests and advances it, and next reads
     * the operator at that position.
     */
    static final class OperatorIterator implements Enumerator {
        private int index;
        private OperatorChain owner;

        public OperatorIterator(OperatorChain chain) {
            this.index = -1;
            this.owner = chain;
        }

        /**
         * Disposing the enumerator only puts this cursor back before the first operator; the
         * owning chain keeps its operators.
         */
        @Override
        public final void dispose() {
            this.reset();
        }

        @Override
        public final boolean hasNext() {
            // index + 2 is the 1-based position of the operator that would come next. When the
            // limit check fails, the cursor does not move. Each successful check advances the
            // cursor, so calling hasNext twice without next skips an operator.
            if (!DocumentBase.exceedsPageLimit(this.owner.context, this.index + 2)) {
                return this.owner.size() != 0 && ++this.index < this.owner.size();
            }
            return false;
        }

        @Override
        public final Object next() {
            // Returns null until hasNext has advanced the cursor; after that it converts the
            // cursor to the 1-based position that getOperator expects.
            if (this.index >= 0) {
                DocumentBase.ensureWithinLimit(this.owner.context, this.index);
                return this.owner.getOperator(this.index + 1);
            }
            return null;
        }

        @Override
        public final void remove() {
            // Removal through the cursor is not allowed; the chain's delete methods handle
            // removal.
            throw new UnsupportedOperationException();
        }

        @Override
        public final void reset() {
            this.index = -1;
        }
    }

}
