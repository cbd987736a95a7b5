/*
 * Maps object number and generation pairs to file positions and caches the objects parsed from
 * them. getObject asks the entries index, parses from the recorded offset through createObject,
 * and on failure falls back to lookupEntry. lookupEntry may run parseXref, which scans the whole
 * file for object headers, and repairEntries, which merges those scanned positions into the index.
 * Parsed objects are cached in objectMaps, keyed by number and then by generation, while
 * compressed objects are read through object streams cached in streamObjects. parseXref and
 * repairEntries each run at most once, guarded by parseLock with a flag check before and after
 * locking.
 */
package app.pdf.core.io.xref;

import pdf.annotation.ReaderHandle;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.io.stream.FontTableReader;
import app.bytes.util.Convert;
import app.bytes.util.NumericParser;
import app.bytes.util.InvalidStateException;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.HebrewCalendar;
import app.dictionary.HashDictionary;
import app.util.hash.ValueConverter;
import app.codec.state.StreamHandler;
import app.codec.state.TokenStack;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import config.node.IndirectObject;
import config.node.ObjectSource;
import config.node.ObjectStreamAccess;
import app.core.PdfException;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.SortedMultiIndex;
import app.pdf.signature.util.CryptoUtils;

import java.util.Iterator;

public class XrefTable implements XRefTable {
    private ReaderHandle readerHandle;
    /**
     * Cache of parsed objects: the key is the object number and the value is a HebrewCalendar
     * keyed by generation that holds the object itself.
     */
    private HebrewCalendar objectMaps;
    /**
     * Object streams keyed by the number returned from the stream source's getOffset, filled by
     * setStream and read by getStream.
     */
    private HebrewCalendar streamObjects;
    /**
     * Number mapping read by getNextFree; a number with no mapping maps to itself.
     */
    private final HashDictionary<Integer, Integer> renumbered;
    /**
     * Number mapping read by resolveNumber before cache lookups and header checks; unmapped
     * numbers pass through unchanged.
     */
    private final HashDictionary<Integer, Integer> unsortedEntries;
    /**
     * Entries marked through storeObject, including the entries of object streams that hold marked
     * compressed objects.
     */
    private SortedMultiIndex pendingEntries;
    /**
     * Primary index used by getEntry, getSize and nextObjectNumber; repairEntries may replace
     * entries in it.
     */
    private SortedMultiIndex entries;
    /**
     * Header positions found by parseXref; used directly in partialMode and merged into entries by
     * repairEntries.
     */
    private final SortedMultiIndex scannedEntries;
    /**
     * Stays -1 until nextObjectNumber first runs and seeds it from the highest indexed number.
     */
    private int nextFreeNumber;
    private Object numberLock;
    /**
     * Set by setIncremental; makes lookupEntry scan and repair before consulting entries.
     */
    private boolean hybridMode;
    /**
     * Set by setReadOnly; makes lookupEntry answer only from scannedEntries.
     */
    private boolean partialMode;
    private boolean freshTable;
    private boolean repaired;
    private boolean parsed;
    private Object parseLock;
    /**
     * Set to the first number handed out by nextObjectNumber; getObject does not fall back to
     * scanning for numbers at or above it.
     */
    private int lastNumber;
    private boolean rebuilt;
    private ObjectSource trailer;
    private PdfLexer source;

    static {
        new XRefEntry.EntryComparator();
    }

    public XrefTable(ObjectSource trailer, PdfLexer source) {
        this.objectMaps = new HebrewCalendar();
        this.streamObjects = new HebrewCalendar();
        this.renumbered = new HashDictionary<>();
        this.unsortedEntries = new HashDictionary<>();
        this.pendingEntries = new SortedMultiIndex();
        this.entries = new SortedMultiIndex();
        this.scannedEntries = new SortedMultiIndex();
        this.nextFreeNumber = -1;
        this.numberLock = new Object();
        this.hybridMode = false;
        this.partialMode = false;
        this.freshTable = true;
        this.repaired = false;
        this.parsed = false;
        this.parseLock = new Object();
        this.lastNumber = Integer.MAX_VALUE;
        this.rebuilt = false;
        // Both arguments are required, and a null trailer is reported before a null source.
        if (trailer == null) {
            throw new ArgumentNullException("trailerable");
        } else if (source == null) {
            throw new ArgumentNullException("pdfStreamReader");
        } else {
            this.trailer = trailer;
            this.source = source;
        }
    }

    // Looks for the "N G obj" header at the current position, then within 500 bytes around it.
    private long findObjectPosition(int obj, int gen) {
        String header = CryptoUtils.joinObjects(new Object[]{Integer.toString(obj), ' ', Integer.toString(gen), ' ', "obj"});
        int headerLength = header.length();
        if (this.source.readString(headerLength).equals(header)) {
            return this.source.getPosition();
        }

        // The window is clamped so that it starts at 1 or later, which keeps candidate - 1 valid
        // for the preceding-byte check. For example, at position 300 the start becomes 1 because
        // 300 - 500 is not above 1.
        long start = this.source.getPosition() - 500L > 1L ? this.source.getPosition() - 500L : 1L;
        // The end is clamped so a full header still fits before end of file. For example, at
        // position 2000 in a 2100-byte file with the 8-character header "12 0 obj", end is
        // min(2500, 2092) = 2092.
        long end = this.source.getPosition() + 500L > this.source.getLength() - (long) header.length() ? this.source.getLength() - (long) header.length() : this.source.getPosition() + 500L;

        for (long candidate = start; candidate < end; ++candidate) {
            this.source.seek(candidate, 0);
            if (this.source.readString(header.length()).equals(header)) {
                this.source.seek(candidate - 1L, 0);
                // Rejects a match preceded by a digit, so a search for "2 0 obj" does not stop
                // inside "12 0 obj".
                if (!FontTableReader.isDigit(Convert.ToChar(this.source.readString(1)))) {
                    return candidate;
                }
            }
        }

        // -1 signals that no header was found in the window; callers compare against it.
        return -1L;
    }

    private int resolveNumber(int number) {
        // The one-element array serves as an out parameter for tryGetValue.
        Integer[] holder = new Integer[]{0};
        return this.unsortedEntries.tryGetValue(number, holder) ? holder[0] : number;
    }

    private XRefEntry lookupEntry(int number, int generation) {
        // In partialMode only scanned positions are used. In hybridMode the scan is merged into
        // entries first. Otherwise the index is consulted unchanged.
        if (this.partialMode) {
            if (!this.parsed) {
                this.parseXref();
            }

            return this.scannedEntries.find(number, generation);
        } else {
            if (this.hybridMode) {
                if (!this.parsed) {
                    this.parseXref();
                }

                if (!this.repaired) {
                    this.repairEntries();
                }
            }

            return this.getEntry(number, generation);
        }
    }

    // Merges the entries found by scanning the file into the table, replacing entries whose offsets are broken.
    private void repairEntries() {
        if (!this.repaired) {
            synchronized (this.parseLock) {
                if (!this.repaired) {
                    try {
                        Iterator iterator = this.scannedEntries.iterator();

                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            // Items from the index iterator may be ByteChunkList groups; only the
                            // first element of a group is merged.
                            if (item instanceof ByteChunkList) {
                                item = ((ByteChunkList) item).get(0);
                            }

                            XRefEntry entry = (XRefEntry) item;
                            if (this.entries.contains(entry)) {
                                XRefEntry existing = this.getEntry(entry.getObjectId(), entry.getGeneration());
                                // An indexed entry is kept when its in-use value is nonzero
                                // (removeEntry sets 1) or it is compressed. It is also kept when
                                // its header is still found at or within 500 bytes of its offset.
                                // Only otherwise is it swapped for the scanned entry, and scanned
                                // entries absent from the index are added.
                                if (existing.getInUse() != 0 || existing.isCompressed()) {
                                    continue;
                                }

                                this.source.seek(existing.getOffset(), 0);
                                if (this.findObjectPosition(entry.getObjectId(), entry.getGeneration()) != -1L) {
                                    continue;
                                }

                                this.entries.removeItem(entry);
                            }

                            this.entries.add(entry);
                        }
                    } finally {
                        // Set in finally, so a failed merge is not attempted again.
                        this.repaired = true;
                    }
                }
            }
        }
    }

    /**
     * Marks the entry free with in-use value 1 and offset 0, removes it from its object stream if
     * compressed, and drops its cached object; a null entry is ignored.
     */
    public final void removeEntry(XRefEntry entry) {
        if (entry == null) {
            return;
        }

        entry.setInUse(1);
        entry.setOffset(0L);
        if (entry.isCompressed() && entry.getStreamObjectId() != 0) {
            ObjectStreamAccess stream = this.getStream(entry.getStreamObjectId());
            if (stream != null) {
                stream.remove(entry.getObjectId());
            }
        }

        HebrewCalendar generations = ValueConverter.checkedCast(this.objectMaps.get(entry.getObjectId()), HebrewCalendar.class);
        if (generations != null) {
            generations.removeKey(entry.getGeneration());
            if (generations.size() == 0) {
                // The number's generation map is removed once empty, so createObject no longer
                // finds a cache hit for it.
                this.objectMaps.removeKey(entry.getObjectId());
            }
        }
    }

    @Override
    public final int getSize() {
        // Reports the highest index held by entries, not a count of entries.
        return this.entries.getMaxIndex();
    }

    @Override
    public final void setReadOnly(boolean readOnly) {
        this.partialMode = readOnly;
    }

    @Override
    public final void setStartXref(int keptNumber) {
        // Keeps only the cached objects of keptNumber. Keys are copied into an array first so the
        // removals below do not disturb the key collection being walked.
        int count = this.objectMaps.keys().size();
        int[] keys = new int[count];
        CopyableBuffer keyBuffer = this.objectMaps.keys();
        keyBuffer.copyTo(Group.wrap(keys), 0);

        for (int index = 0; index < count; ++index) {
            if (keys[index] != keptNumber) {
                this.objectMaps.removeKey(keys[index]);
            }
        }
    }

    @Override
    public final void setIncremental(boolean incremental) {
        this.hybridMode = true;
    }

    @Override
    public final int getNextFree(int number) {
        Integer[] holder = new Integer[]{0};
        return this.renumbered.tryGetValue(number, holder) ? holder[0] : number;
    }

    @Override
    public final void clearObjectMaps() {
        this.objectMaps.clear();
    }

    @Override
    public final void clear() {
        // Forces the full-file scan and its merge into entries; each runs only once over the
        // table's life.
        this.parseXref();
        this.repairEntries();
    }

    @Override
    public final PdfObjectSource getObject(int number, int generation) {
        XRefEntry entry = this.getEntry(number, generation);
        // lastNumber is Integer.MAX_VALUE until nextObjectNumber first runs, so until then every
        // missing entry falls back to lookupEntry.
        if (entry == null && number < this.lastNumber) {
            entry = this.lookupEntry(number, generation);
        }

        try {
            return this.createObject(entry);
        } catch (Throwable e) {
            // Numbers at or above lastNumber were handed out by nextObjectNumber and have no
            // place in the file, so their failures are rethrown instead of retried.
            if (number < this.lastNumber) {
                // The position is saved and restored because the scan and repair inside
                // lookupEntry move the source; a second failure in createObject propagates to the
                // caller.
                long position = this.source.getPosition();
                entry = this.lookupEntry(number, generation);
                this.source.seek(position, 0);
                return this.createObject(entry);
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final void storeObject(PdfObjectSource object, boolean pending) {
        XRefEntry entry = this.findEntry(object);
        if (entry == null) {
            return;
        }

        if (entry.isCompressed() && entry.getStreamObjectId() != 0) {
            XRefEntry streamEntry = this.getEntry(entry.getStreamObjectId(), 0);
            if (streamEntry != null && !this.pendingEntries.contains(streamEntry) && pending) {
                this.pendingEntries.add(streamEntry);
            }
        }

        boolean contained = this.pendingEntries.contains(entry);
        if (contained && pending) {
            return;
        }

        if (pending) {
            this.pendingEntries.add(entry);
        } else if (contained) {
            this.pendingEntries.removeItem(entry);
        }
    }

    @Override
    public final PdfObjectSource createObject(XRefEntry entry) {
        if (entry == null) {
            return null;
        }

        // The resolved number is used for the cache, for reading from an object stream and for the
        // header check below.
        int number = this.resolveNumber(entry.getObjectId());
        HebrewCalendar generations = ValueConverter.checkedCast(this.objectMaps.get(number), HebrewCalendar.class);
        // A cached object is returned before the in-use value is checked.
        if (generations != null) {
            return ValueConverter.checkedCast(generations.get(entry.getGeneration()), PdfObjectSource.class);
        }

        // Entries marked free by removeEntry yield null rather than a parse.
        if (entry.getInUse() == 1) {
            return null;
        }

        if (entry.getStreamObjectId() != 0 && entry.isCompressed()) {
            ObjectStreamAccess stream = this.getStream(entry.getStreamObjectId());
            if (stream == null) {
                // An uncached stream is fetched as generation 0 under its getNextFree-mapped
                // number, wrapped, and cached by setStream so later objects in the same stream
                // reuse it.
                PdfObjectSource streamObject = this.getObject(this.getNextFree(entry.getStreamObjectId()), 0);
                if (streamObject == null) {
                    throw new PdfException("Can't find compressed object");
                }

                stream = ObjectFactory.wrapPdfArray(streamObject);
                this.setStream(stream);
            }

            return stream.getObject(number);
        }

        PdfObject target = ObjectFactory.createByType(8, this.trailer);
        StreamHandler objectParser = ObjectFactory.createDefaultPageTree();
        // The tokenizer context is copied here and restored in finally, so parsing an object does
        // not disturb a caller that is mid-parse on the same source.
        TokenStack savedContext = this.source.getContext().copy();

        try {
            long savedPosition = this.source.getPosition();
            this.source.seek(entry.getOffset(), 0);
            int generation = entry.getGeneration();
            long offset = entry.getOffset();
            PdfObject numberToken = ObjectFactory.createObjectOfType(10);
            PdfObject generationToken = ObjectFactory.createObjectOfType(10);
            StreamHandler headerParser = ObjectFactory.createDefaultPageTree();

            // Skips leading tokens of type 4 before the object header.
            for (int tokenType = this.source.getFilter().readNext(); tokenType == 4; tokenType = this.source.getFilter().readNext()) {
                PdfObject skipped = ObjectFactory.createObjectOfType(tokenType);
                headerParser.encodeAll(this.source, new PdfObject[]{skipped});
                this.source.skipComment();
            }

            PdfObject[] numberHolder = new PdfObject[]{numberToken};
            headerParser.encodeAll(this.source, numberHolder);
            PdfObject parsedNumber = numberHolder[0];
            PdfObject[] generationHolder = new PdfObject[]{generationToken};
            headerParser.encodeAll(this.source, generationHolder);
            PdfObject parsedGeneration = generationHolder[0];
            this.source.skipComment();
            boolean isObj = "obj".equals(this.source.readString(3));
            this.source.seek(offset, 0);
            // The header at the recorded offset must read as the expected number, then generation,
            // then "obj". Otherwise the header is searched for within 500 bytes around that
            // offset.
            if (!isObj || !parsedNumber.toString().equals(NumericParser.formatIntDefault(number)) || !parsedGeneration.toString().equals(NumericParser.formatIntDefault(generation))) {
                this.source.seek(entry.getOffset(), 0);
                long foundPosition = this.findObjectPosition(number, entry.getGeneration());
                if (foundPosition == -1L) {
                    // After repair there is no better position to try, so null is returned. Before
                    // repair the exception reaches getObject, whose catch looks the entry up again
                    // through lookupEntry.
                    if (this.repaired) {
                        this.source.seek(savedPosition, 0);
                        return null;
                    }

                    this.source.seek(savedPosition, 0);
                    throw new InvalidStateException("Object not found", new IllegalStateException("Reference table is not repaired"));
                }

                if (entry.getOffset() != foundPosition) {
                    // Stores the corrected offset so later reads of this entry go straight to the
                    // header.
                    entry.setOffset(foundPosition);
                }

                this.source.seek(foundPosition, 0);
            }

            PdfObject[] targetHolder = new PdfObject[]{target};
            objectParser.encodeAll(this.source, targetHolder);
            PdfObject parsedObject = targetHolder[0];
            // Caches the parsed object in objectMaps and adds an index entry if none exists yet.
            this.removeObject((PdfObjectSource) parsedObject);
            this.source.seek(savedPosition, 0);
            if (this.source.getPosition() != savedPosition) {
                throw new InvalidStateException("Wrong position!!!");
            }

            return (PdfObjectSource) parsedObject;
        } finally {
            this.source.getContext().copyFrom(savedContext);
        }
    }

    @Override
    public final void removeObject(PdfObjectSource object) {
        HebrewCalendar generations;
        // Only objects whose getXref is this table are accepted.
        if (object.getXref() != this) {
            throw new ArgumentRangeException("Object can't be added to this Registar. Use Export instead.");
        } else {
            // The object's getOffset value is used as its number and getLength as its generation,
            // matching how findEntry and setObject look it up.
            generations = ValueConverter.checkedCast(this.objectMaps.get(object.getOffset()), HebrewCalendar.class);
            if (generations == null) {
                generations = new HebrewCalendar();
                this.objectMaps.setEntry(object.getOffset(), generations);
            }

            generations.setEntry(object.getLength(), object);
            boolean known = this.getEntry(object.getOffset(), object.getLength()) != null;

            // A new entry is created, and setFlag2(true) is called on the object, only when the
            // index has no entry for this number and generation.
            if (!known) {
                XRefEntry entry = new XRefEntry(object);
                this.entries.add(entry);
                object.setFlag2(true);
            }
        }
    }

    @Override
    public final int nextObjectNumber() {
        synchronized (this.numberLock) {
            // The first call seeds from the highest index. For example, a max index of 57 makes
            // the first call return 58 and the next 59, and lastNumber becomes 58.
            if (this.nextFreeNumber < 0) {
                this.nextFreeNumber = this.entries.getMaxIndex() + 1;
                this.lastNumber = this.nextFreeNumber;
            }

            return this.nextFreeNumber++;
        }
    }

    public final XRefEntry findEntry(PdfObjectSource object) {
        if (object == null) {
            throw new ArgumentNullException("pdfObject");
        } else {
            // Uses the same getOffset as number and getLength as generation pairing as
            // removeObject.
            return this.getEntry(object.getOffset(), object.getLength());
        }
    }

    @Override
    public final SortedMultiIndex getTrailer() {
        // Returns the live entries index, so changes made through it affect this table.
        return this.entries;
    }

    @Override
    public final ObjectStreamAccess getStream(int number) {
        return ValueConverter.checkedCast(this.streamObjects.get(number), ObjectStreamAccess.class);
    }

    @Override
    public final void setObject(PdfObjectSource object) {
        if (object == null) {
            throw new ArgumentNullException("pdfObject");
        } else {
            // Looks up the object's entry and passes it to removeEntry, which ignores a null
            // result.
            this.removeEntry(this.getEntry(object.getOffset(), object.getLength()));
        }
    }

    public final void setReader(ReaderHandle readerHandle) {
        this.readerHandle = readerHandle;
    }

    @Override
    public final void setStream(ObjectStreamAccess stream) {
        this.streamObjects.put2(stream.getSource().getOffset(), stream);
    }

    @Override
    public final XRefEntry getEntry(int number, int generation) {
        return this.entries.find(number, generation);
    }

    @Override
    public final ReaderHandle getCatalog() {
        return this.readerHandle;
    }

    // Scans the whole file for object headers, skipping stream contents.
    public final void parseXref() {
        if (!this.parsed) {
            synchronized (this.parseLock) {
                if (!this.parsed) {
                    try {
                        // The scan always restarts at byte 0, whatever position the source had.
                        this.source.seek(0L, 0);
                        IndirectObject headerParser = new IndirectObject();
                        int number = 0;
                        int generation = 0;
                        scan:
                        while (!this.source.isEof()) {
                            long position = this.source.getPosition();
                            int[] numberHolder = new int[]{number};
                            int[] generationHolder = new int[]{generation};
                            // The current number and generation are passed in through the holder
                            // arrays and read back after the call.
                            boolean found = headerParser.parseObjectHeader(this.source, false, numberHolder, generationHolder);
                            number = numberHolder[0];
                            generation = generationHolder[0];
                            if (found) {
                                XRefEntry entry = new XRefEntry(number, generation, position);
                                // When the same number and generation appear twice, the later
                                // position overwrites the earlier one, so the last occurrence in
                                // file order wins.
                                if (this.scannedEntries.contains(entry)) {
                                    this.scannedEntries.find(number, generation).setOffset(position);
                                } else {
                                    this.scannedEntries.add(entry);
                                }
                            } else if (this.source.getPosition() != position) {
                                this.source.seek(position, 0);
                            }

                            // When nothing was consumed, one byte is read, which guarantees
                            // progress. If that byte is '>' and "stream" follows, bytes are read
                            // until 'e' followed by "ndstream", so stream data is never mistaken
                            // for headers.
                            if (this.source.getPosition() == position && !this.source.isEof()
                                    && (char) (this.source.readByte() & 0xff) == '>') {
                                this.source.skipComment();
                                if ("stream".equals(this.source.readString(6))) {
                                    do {
                                        if (this.source.isEof()) {
                                            // Reaching end of file inside stream data returns to
                                            // the loop test, which then ends the scan.
                                            continue scan;
                                        }
                                    } while ((char) (this.source.readByte() & 0xff) != 'e'
                                            || !"ndstream".equals(this.source.readString(8)));
                                    this.source.seek(8L, 1);
                                }
                            }
                        }
                    } finally {
                        // Set in finally, so a scan that fails partway is not repeated and the
                        // entries found so far remain.
                        this.parsed = true;
                    }
                }
            }
        }
    }
}
