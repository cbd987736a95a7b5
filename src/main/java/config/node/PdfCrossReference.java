/*
 * Models a PDF trailer with its cross reference data: it reads that data from a lexer and writes
 * it back either as a classic xref table or as a cross reference stream. Reading enters through
 * parseXref, reached from either writer's encodeAll. It reads a classic table with readXrefTable
 * or decodes an xref stream, and falls back to locateXref when the expected keyword or object is
 * not at the lexer position. Parsed entries other than object 0 go into the shared XRefTable's
 * index and, when not already known there, into xrefEntries, which the writers turn into output
 * through buildXrefSection or buildXrefStream. The xrefStream flag selects the writer that
 * newEmptyCodec and getKey hand out and keeps the trailer's Type entry in step, while the trailer
 * dictionary also feeds the lazily built Encryptor and the Encrypt lookup.
 */
package config.node;

import app.bytes.util.BaseException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NumericParser;
import app.bytes.util.StringUtil;
import app.bytes.util.RuntimeType;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.file.stream.AsyncStream;
import app.io.stream.FontTableReader;
import app.io.stream.PdfDocument;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import app.pdf.crypt.Encryptor;
import app.pdf.signature.util.CryptoUtils;
import app.util.hash.ValueConverter;
import lib.pdf.core.document.objects.stream.PdfStream;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.SortedMultiIndex;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.pdf.core.io.xref.XRefEntry;
import app.pdf.core.io.xref.XRefTable;
import pdf.error.FormatError;
import pdf.filter.CompositeFilter;

import java.util.Iterator;

/**
 * Acts as its own ObjectSource, since getParentSource returns this, so the xref stream object and
 * the dictionaries built while reading or writing are created with this node as their source; both
 * getCode and getTypeCode report 11.
 */
public final class PdfCrossReference extends AbstractNode implements PdfIndirectObject, Trailer {
    /**
     * Generation given to the temporary object 0 entry that both builders add; in buildXrefStream
     * it also forces the generation column to at least two bytes.
     */
    private static int MAX_GENERATION = 65535;
    /**
     * Added to the offset of every entry other than object 0 when writing; parseXref resets it to
     * 0 before reading a section.
     */
    private long baseOffset;
    /**
     * Cached result of getStreamCodec, built from the trailer dictionary on the first request
     * only.
     */
    private Encryptor catalog;
    private ObjectSource document;
    /**
     * While reading a table this is the first entry position of the most recent subsection; after
     * writing a table, the line break ending the first subsection header; after writing a stream,
     * the stream object's offset.
     */
    private long entriesStart;
    private PdfDictionary trailerDictionary;
    /**
     * True when the section is, or will be written as, a cross reference stream; it is changed
     * only through setXrefStream so the Type key follows.
     */
    private boolean xrefStream;
    /**
     * The parsed stream object after reading a stream section, or a fresh indirect object that
     * StreamWriter creates on each write.
     */
    private PdfObjectSource xrefStreamObject;
    /**
     * Position of the xref keyword or of the xref stream object; both writers emit it after
     * startxref unless startXrefOverride is non-negative.
     */
    private long xrefOffset;
    /**
     * Entries of this section only: entries whose match is already in the shared table's index
     * while parsing are not collected here.
     */
    private ByteChunkList xrefEntries;
    /**
     * Document-wide table; its trailer index decides whether a parsed entry counts as new.
     */
    private XRefTable crossRefTable;
    /**
     * Type descriptors returned by getKey, matching the writer class that newEmptyCodec creates
     * for the same mode.
     */
    private static RuntimeType tableWriterType = ValueConverter.getTypeInfo(TableWriter.class);
    private static RuntimeType streamWriterType = ValueConverter.getTypeInfo(StreamWriter.class);
    /**
     * When zero or greater, both writers emit this value after startxref instead of xrefOffset.
     */
    private long startXrefOverride = -1;

    /**
     * Wraps an existing buffer of entries; stream mode is chosen by whether the dictionary has an
     * XRef key, and setXrefStream then adds or drops the Type key to match.
     */
    public PdfCrossReference(CopyableBuffer buffer, PdfDictionary dictionary, PdfDocument pdfDocument) {
        super(pdfDocument);
        this.xrefEntries = new ByteChunkList(buffer);
        this.trailerDictionary = dictionary;
        this.document = pdfDocument;
        this.crossRefTable = pdfDocument.getXref();
        setXrefStream(dictionary.containsKey("XRef"));
    }

    /**
     * Starts an empty section with a fresh dictionary and no entries; xrefStream stays false, so
     * the table writer is chosen until parsing switches the mode.
     */
    public PdfCrossReference(XRefTable xRefTable, ObjectSource parentSource) {
        super(parentSource);
        this.crossRefTable = xRefTable;
        this.trailerDictionary = (PdfDictionary) ObjectFactory.createByType(7, parentSource);
        this.document = parentSource;
        this.xrefEntries = new ByteChunkList();
    }

    /**
     * Reads a classic table from the xref keyword: the four characters consumed first are that
     * keyword, then subsections of a first-number and count header with 18-character entry lines,
     * up to the trailer keyword or end of input. The dictionary after the trailer keyword replaces
     * this node's dictionary, and the node is switched to table mode.
     */
    private static void readXrefTable(PdfLexer pdfLexer, PdfCrossReference pdfCrossReference) {
        // Parser kept for the trailer dictionary; each subsection gets its own parser for its two
        // header numbers.
        StreamHandler defaultPageTree = ObjectFactory.createDefaultPageTree();
        pdfLexer.skipComment();
        pdfLexer.readChars(new char[4], 0, 4);
        pdfLexer.skipComment();
        // readString only looks ahead here, so the trailer keyword is still unread after the loop
        // and is consumed there by readChars.
        while (!"trailer".equals(pdfLexer.readString(7)) && pdfLexer.getPosition() != pdfLexer.getLength()) {
            long sectionStart = pdfLexer.getPosition();
            PdfObject firstObject = ObjectFactory.createObjectOfType(10);
            PdfObject countObject = ObjectFactory.createObjectOfType(10);
            StreamHandler sectionParser = ObjectFactory.createDefaultPageTree();
            PdfObject[] firstHolder = {firstObject};
            // The parser puts the parsed object into the holder, so the numbers are taken back out
            // of the array rather than from the objects created above.
            sectionParser.encodeAll(pdfLexer, firstHolder);
            PdfObject firstNumber = firstHolder[0];
            PdfObject[] countHolder = {countObject};
            sectionParser.encodeAll(pdfLexer, countHolder);
            PdfObject countNumber = countHolder[0];
            pdfLexer.skipComment();
            int count = ((PdfNumber) countNumber).intValue();
            int firstId = ((PdfNumber) firstNumber).intValue();
            // Set again for every subsection, so after the loop it holds the first entry position
            // of the last subsection.
            pdfCrossReference.setEntriesStart(pdfLexer.getPosition());
            for (int i = 0; i < count; i++) {
                long entryStart = pdfLexer.getPosition();
                char[] line = new char[18];
                // An entry line is read as 18 characters, ten for the offset, a space, five for
                // the generation, a space and the type; the line end is left to skipComment.
                pdfLexer.readChars(line, 0, 18);
                pdfLexer.skipComment();
                XRefEntry xRefEntry = new XRefEntry();
                int objectId = firstId + i;
                try {
                    xRefEntry.parseLine(line, objectId);
                } catch (RuntimeException e) {
                    // A line that fails to parse ends the declared entries early; returning to its
                    // start lets the look-ahead below test the same text again.
                    pdfLexer.seek(entryStart, 0);
                    break;
                }
                // Object 0 is never stored, because both writers add their own object 0 entry.
                if (xRefEntry.getObjectId() != 0) {
                    addXrefEntry(xRefEntry, pdfCrossReference);
                }
            }
            pdfLexer.skipComment();
            // The next 18 characters are only peeked to decide whether more entry lines follow the
            // declared ones.
            char[] line = StringUtil.toCharArray(pdfLexer.readString(18));
            // entry lines that follow beyond the declared count
            if (isXrefEntryLine(line)) {
                while (true) {
                    long entryStart = pdfLexer.getPosition();
                    pdfLexer.skipComment();
                    XRefEntry extraEntry = new XRefEntry();
                    try {
                        // Each extra line is parsed with the current value of count as its object
                        // number, and count grows only when the parsed entry's object number is
                        // not 0.
                        extraEntry.parseLine(line, count);
                    } catch (BaseException e) {
                        // Only a BaseException ends this run, and the lexer goes back to where the
                        // failed attempt began.
                        pdfLexer.seek(entryStart, 0);
                        break;
                    }
                    addXrefEntry(extraEntry, pdfCrossReference);
                    // The line was only peeked, so a relative seek moves past its 18 characters
                    // before the next look-ahead.
                    pdfLexer.seek(18L, 1);
                    pdfLexer.skipComment();
                    line = StringUtil.toCharArray(pdfLexer.readString(18));
                    if (!isXrefEntryLine(line)) {
                        break;
                    }
                    if (extraEntry.getObjectId() != 0) {
                        count++;
                    }
                }
            }
            // Guarantees progress: if nothing in this pass moved the lexer, one byte is skipped so
            // the loop cannot spin forever on bytes it cannot parse.
            if (pdfLexer.getPosition() == sectionStart) {
                pdfLexer.readByte();
            }
        }
        pdfLexer.readChars(new char[7], 0, 7);
        // The dictionary current before this table; its ID is carried into the new trailer when
        // the new one has none.
        PdfDictionary previousTrailer = pdfCrossReference.trailerDictionary;
        PdfObject trailerObject = previousTrailer;
        PdfObject previousId = previousTrailer.getEntry("ID");
        // At end of input no dictionary follows the keyword, and the current dictionary is kept as
        // the result.
        if (pdfLexer.getPosition() != pdfLexer.getLength()) {
            PdfObject[] trailerHolder = {trailerObject};
            defaultPageTree.encodeAll(pdfLexer, trailerHolder);
            trailerObject = trailerHolder[0];
        }
        PdfDictionary asDictionary = trailerObject.asDictionary();
        // Example: if the previous trailer had an ID and the one just parsed has none, the parsed
        // dictionary ends up holding the previous ID.
        if (!asDictionary.containsKey("ID") && previousId != null) {
            asDictionary.replace("ID", previousId);
        } else if (!trailerObject.asDictionary().containsKey("ID") && previousId != null) {
            ArrayNode asArray = asDictionary.lookup("ID").toArray();
            if (FontTableReader.isIdentifier(asArray.getCount() > 0 ? asArray.getAt(0).asNamed().getName() : "")) {
                asDictionary.put("ID", previousId);
            }
        }
        pdfCrossReference.trailerDictionary = asDictionary;
        // A classic table carries no Type key, so clearing the flag also removes any Type left
        // from a previous stream trailer.
        pdfCrossReference.setXrefStream(false);
    }

    /**
     * Stream mode adds Type XRef only when no Type key exists and keeps any other value; table
     * mode removes Type whatever its value.
     */
    private void setXrefStream(boolean xrefStream) {
        this.xrefStream = xrefStream;
        if (xrefStream && !this.trailerDictionary.containsKey("Type")) {
            this.trailerDictionary.replace("Type", ObjectFactory.createName("XRef"));
        } else if (!this.xrefStream) {
            this.trailerDictionary.remove("Type");
        }
    }

    /**
     * Builds the text of all subsections of a classic table and reports through firstLineEnd the
     * length of the first subsection header without its CRLF. The list passed in is changed: it is
     * sorted, free entries get new offsets, and the temporary object 0 entry is removed again
     * before returning.
     */
    static String buildXrefSection(ByteChunkList entries, long baseOffset, int[] firstLineEnd) {
        int nextSection;
        StringBuilder sb = new StringBuilder();
        boolean firstSection = true;
        XRefEntry freeHead = new XRefEntry();
        freeHead.setInUse(1);
        freeHead.setObjectId(0);
        freeHead.setOffset(0);
        freeHead.setGeneration(MAX_GENERATION);
        // Added so that object 0 opens the first subsection; removed from the caller's list at the
        // end.
        entries.add(freeHead);
        // Sorting places consecutive object numbers next to each other, which the grouping loop
        // relies on to find runs.
        entries.sort(new XRefEntry.EntryComparator());
        ByteChunkList sections = new ByteChunkList();
        sections.add(new ByteChunkList());
        int index = 0;
        int section = 0;
        // Object number of the previous free entry in the current subsection; it starts at 0 and
        // is reset whenever a new subsection begins.
        int lastFreeId = 0;
        while (index < entries.size()) {
            ((ByteChunkList) sections.get(section)).add((XRefEntry) entries.get(index));
            // free entries are chained to the previously written free entry
            if (((XRefEntry) entries.get(index)).getInUse() == 1) {
                ((XRefEntry) entries.get(index)).setOffset(lastFreeId);
                // getInUse of 1 marks a free entry, as parseXref maps stream type 0 to it. Example
                // with objects 0, 1 and 2 all free: object 0 gets 0, object 1 gets 0 and object 2
                // gets 1.
                lastFreeId = ((XRefEntry) entries.get(index)).getObjectId();
            }
            // A new subsection begins whenever the next object number is not exactly one higher.
            // Example: objects 0, 1, 2, 5 and 6 give the headers 0 3 and 5 2.
            if (index + 1 >= entries.size() || ((XRefEntry) entries.get(index)).getObjectId() + 1 == ((XRefEntry) entries.get(index + 1)).getObjectId()) {
                nextSection = section;
            } else {
                nextSection = section + 1;
                sections.add(new ByteChunkList());
                lastFreeId = 0;
            }
            index++;
            section = nextSection;
        }
        // Object 0 is always in the list and no empty subsection is ever created, so the first
        // header is always written and this value is always replaced.
        firstLineEnd[0] = 0;
        Iterator it = sections.iterator();
        while (it.hasNext()) {
            ByteChunkList sectionEntries = (ByteChunkList) it.next();
            sb.append(NumericParser.formatIntDefault(((XRefEntry) sectionEntries.get(0)).getObjectId()));
            sb.append(" ");
            sb.append(sectionEntries.size());
            if (firstSection) {
                // Measured before the CRLF is appended, so the value is the header text alone;
                // TableWriter adds it to the position after the xref line to get entriesStart.
                firstLineEnd[0] = sb.length();
                firstSection = false;
            }
            sb.append("\r\n");
            Iterator entryIterator = sectionEntries.iterator();
            while (entryIterator.hasNext()) {
                XRefEntry entry = (XRefEntry) entryIterator.next();
                // Only object 0 is written without the baseOffset shift; every other entry is
                // written shifted.
                sb.append(entry.getObjectId() > 0 ? entry.toXRefLineShifted(baseOffset) : entry.toXRefLine());
            }
        }
        entries.remove3(freeHead);
        return sb.toString();
    }

    /**
     * Linear search of a list of Long offsets; a null list means nothing was visited yet, and
     * elements that are not Long would fail the cast.
     */
    private static boolean containsOffset(ByteChunkList offsets, long offset) {
        if (offsets == null) {
            return false;
        }
        Iterator it = offsets.iterator();
        boolean found = false;
        while (it.hasNext()) {
            if (((Long) it.next()).longValue() == offset) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Scans backwards from {@code from} down to {@code to} for a usable cross reference table or stream
     * and leaves the lexer at the found position.
     */
    private static boolean locateXref(PdfLexer pdfLexer, long currentOffset, long from, long to, ByteChunkList visitedOffsets) {
        StreamHandler defaultPageTree = ObjectFactory.createDefaultPageTree();
        // Result position when nothing is found, so a failed search leaves the lexer where it was
        // at the call.
        long position = pdfLexer.getPosition();
        boolean found;
        while (true) {
            if (from <= to) {
                found = false;
                break;
            }
            pdfLexer.seek(from, 0);
            byte nextByte = pdfLexer.nextByte();
            candidate:
            {
                if (nextByte == 115 && "startxref".equals(pdfLexer.readString(9))) {
                    // Moves past the keyword and one separator byte before parsing the number that
                    // follows it.
                    pdfLexer.seek(pdfLexer.getPosition() + 9 + 1L, 0);
                    PdfObject[] holder = {ObjectFactory.createObjectOfType(10)};
                    defaultPageTree.encodeAll(pdfLexer, holder);
                    long target = holder[0].asNumber().longValue();
                    // A target is rejected when it lies outside the file, points back at the
                    // section being parsed, or was already visited, so a chain of sections cannot
                    // lead back to itself.
                    if (target > pdfLexer.getLength() || target == currentOffset || containsOffset(visitedOffsets, target)
                            || target >= pdfLexer.getLength() || target < 0L) {
                        break candidate;
                    }
                    pdfLexer.seek(target, 0);
                    // A startxref pointing at anything other than the xref keyword is skipped, and
                    // the scan continues one byte lower.
                    if ("xref".equals(pdfLexer.readString(4))) {
                        position = target;
                        found = true;
                        break;
                    }
                }
                if (nextByte == 120 && "xref".equals(pdfLexer.readString(4))) {
                    if (containsOffset(visitedOffsets, pdfLexer.getPosition())) {
                        break candidate;
                    }
                    // Looks five bytes back to tell a bare xref keyword from the end of startxref.
                    // Example: with startxref at 900 its xref tail sits at 905, the look-back from
                    // 905 lands on 900 and reads startxref, so 905 is not taken.
                    pdfLexer.seek(pdfLexer.getPosition() - 5L, 0);
                    if (!"startxref".equals(pdfLexer.readString(9))) {
                        position = from;
                        found = true;
                        break;
                    }
                }
                // A match on this name ends the whole search, found or not, because the break
                // after the header walk leaves the outer loop.
                if (nextByte == 47 && StringUtil.concatStrings("/", "XRef").equals(pdfLexer.readString(5))) {
                    IndirectObject indirectObject = new IndirectObject();
                    found = false;
                    int alreadyVisited = 0;
                    int objectNumber = 0;
                    int generation = 0;
                    // walk back to the header of the object that holds the /XRef type
                    while (!found && alreadyVisited == 0) {
                        // Steps back one byte at a time; wherever a digit starts text that
                        // parseObjectHeader accepts, the object header is taken, otherwise the
                        // lexer returns to that digit and keeps stepping back.
                        pdfLexer.seek(-1L, 1);
                        if (FontTableReader.isDigit(pdfLexer.peek())) {
                            long headerStart = pdfLexer.getPosition();
                            pdfLexer.skipComment();
                            int[] objectNumberHolder = {objectNumber};
                            int[] generationHolder = {generation};
                            boolean parsed = indirectObject.parseObjectHeader(pdfLexer, true, objectNumberHolder, generationHolder);
                            objectNumber = objectNumberHolder[0];
                            generation = generationHolder[0];
                            if (parsed) {
                                // If the position after that header was already visited, the
                                // search gives up rather than return to the same stream.
                                if (containsOffset(visitedOffsets, pdfLexer.getPosition())) {
                                    alreadyVisited = 1;
                                } else {
                                    position = pdfLexer.getPosition();
                                    found = true;
                                }
                            } else {
                                pdfLexer.seek(headerStart, 0);
                            }
                        }
                    }
                    break;
                }
            }
            from -= 1L;
        }
        // Leaves the lexer at the hit, or back at the starting position when nothing matched.
        pdfLexer.seek(position, 0);
        return found;
    }

    /**
     * Registers each listed object stream with the table: for every id without a cached stream,
     * object id with generation 0 is fetched, wrapped and stored. Any exception while fetching or
     * wrapping leaves only that id unregistered, and the loop goes on.
     */
    private static void loadObjects(PdfCrossReference pdfCrossReference, ByteChunkList streamIds) {
        Iterator it = streamIds.iterator();
        while (it.hasNext()) {
            int streamId = ((Integer) it.next()).intValue();
            if (pdfCrossReference.getXref().getStream(streamId) == null) {
                try {
                    PdfObjectSource object = pdfCrossReference.getXref().getObject(streamId, 0);
                    if (object != null) {
                        ObjectStreamAccess pdfArrayStream = ObjectFactory.wrapPdfArray(object);
                        pdfCrossReference.getXref().setStream(pdfArrayStream);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Accepts text that starts with ten digits, a space, five digits and a space; the type
     * character is not checked. Example: 0000000017 00000 n passes, while 17 0 obj fails on the
     * space after 17.
     */
    private static boolean isXrefEntryLine(char[] line) {
        int[] cursor = {0};
        if (!readDigits(line, cursor, 10)) {
            return false;
        }
        int separator = cursor[0];
        cursor[0] = separator + 1;
        if (line[separator] != ' ') {
            return false;
        }
        if (!readDigits(line, cursor, 5)) {
            return false;
        }
        int lastSeparator = cursor[0];
        cursor[0] = lastSeparator + 1;
        return line[lastSeparator] == ' ';
    }

    /**
     * Moves the shared cursor over count characters and returns false at the first non-digit, with
     * the cursor just past it; on success the caller reads the separator at the cursor.
     */
    private static boolean readDigits(char[] chars, int[] cursor, int count) {
        for (int i = 0; i < count; i++) {
            char c = chars[cursor[0]++];
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the cross reference stream object from the entries and the trailer. Object 0 with
     * generation 65535 is added while the data is built and removed afterwards. Offsets of entries
     * other than 0 are shifted by baseOffset in place for the data and restored afterwards.
     */
    static PdfStream buildXrefStream(ByteChunkList entries, PdfDictionary trailer, long baseOffset) {
        XRefEntry freeHead = new XRefEntry();
        freeHead.setInUse(1);
        freeHead.setObjectId(0);
        freeHead.setOffset(0);
        freeHead.setGeneration(MAX_GENERATION);
        entries.add(freeHead);
        Iterator it = entries.iterator();
        long maxGeneration = 0;
        long maxOffset = 0;
        while (it.hasNext()) {
            XRefEntry entry = (XRefEntry) it.next();
            if (entry.getGeneration() > maxGeneration) {
                maxGeneration = entry.getGeneration();
            }
            // The shift has to happen before the maximum is taken so the offset width fits the
            // shifted values; object 0 stays unshifted, as in the table writer.
            if (baseOffset > 0 && entry.getObjectId() > 0) {
                entry.setOffset(entry.getOffset() + baseOffset);
            }
            if (entry.getOffset() > maxOffset) {
                maxOffset = entry.getOffset();
            }
        }
        entries.sort(new XRefEntry.EntryComparator());
        // Size is one more than the highest object number, whatever gaps the numbering has.
        int size = ((XRefEntry) entries.get(entries.size() - 1)).getObjectId() + 1;
        ArrayNode index = (ArrayNode) ObjectFactory.createByType(6, trailer);
        ArrayNode widths = (ArrayNode) ObjectFactory.createByType(6, trailer);
        // number of bytes needed for the largest generation and offset
        int generationWidth;
        // Because object 0 adds generation 65535, this is always at least 2: 65535 >> 8 is 255 and
        // 65535 >> 16 is 0.
        for (generationWidth = 1; maxGeneration >> generationWidth * 8 > 0; generationWidth++) {
        }
        int offsetWidth;
        // Example: a largest offset of 70000 gives 3, since 70000 >> 16 is 1 and 70000 >> 24 is 0.
        for (offsetWidth = 1; maxOffset >> offsetWidth * 8 > 0; offsetWidth++) {
        }
        widths.add(ObjectFactory.createByType(10, 1));
        widths.add(ObjectFactory.createByType(10, offsetWidth));
        widths.add(ObjectFactory.createByType(10, generationWidth));
        // Index gets a start and length pair for each run of consecutive object numbers, and the
        // last run is added after the loop. Example: objects 0, 1, 2 and 7 give Index 0 3 7 1.
        int sectionStart = ((XRefEntry) entries.get(0)).getObjectId();
        int sectionLength = 1;
        for (int i = 1; i < entries.size(); i++) {
            XRefEntry previous = (XRefEntry) entries.get(i - 1);
            XRefEntry current = (XRefEntry) entries.get(i);
            if (previous.getObjectId() != current.getObjectId() - 1) {
                index.add(ObjectFactory.createByType(10, sectionStart));
                index.add(ObjectFactory.createByType(10, sectionLength));
                sectionStart = current.getObjectId();
                sectionLength = 1;
            } else {
                sectionLength++;
            }
        }
        index.add(ObjectFactory.createByType(10, sectionStart));
        index.add(ObjectFactory.createByType(10, sectionLength));
        // Each row takes 1 + offsetWidth + generationWidth bytes, matching W.
        byte[] data = new byte[(generationWidth + offsetWidth + 1) * entries.size()];
        Iterator entryIterator = entries.iterator();
        int position = 0;
        while (entryIterator.hasNext()) {
            for (byte b : ((XRefEntry) entryIterator.next()).toBytes(generationWidth, offsetWidth)) {
                data[position] = b;
                position++;
            }
        }
        // After object 0 is removed and the shift undone, the caller's list differs from its input
        // only in order.
        entries.remove3(freeHead);
        Iterator restoreIterator = entries.iterator();
        while (restoreIterator.hasNext()) {
            XRefEntry entry = (XRefEntry) restoreIterator.next();
            if (baseOffset > 0 && entry.getObjectId() > 0) {
                entry.setOffset(entry.getOffset() - baseOffset);
            }
        }
        // The stream dictionary starts from the trailer's keys; W, Index and Size are set afresh
        // below, while Filter and DecodeParms are not copied.
        PdfDictionary asDictionary = (PdfDictionary) ObjectFactory.createByType(7, trailer);
        for (String key : (CopyableBuffer<String>) trailer.getDirectMap()) {
            if (!"W".equals(key) && !"Index".equals(key) && !"Size".equals(key) && !"DecodeParms".equals(key) && !"Filter".equals(key)) {
                asDictionary.replace(key, trailer.lookup(key));
            }
        }
        asDictionary.replace("W", widths);
        asDictionary.replace("Index", index);
        asDictionary.replace("Size", ObjectFactory.createByType(10, size));
        return ObjectFactory.createFontFile(CompositeFilter.fromCode(0), asDictionary, CryptoUtils.createFilter(0).decode(data, asDictionary));
    }

    /**
     * Registers one table entry. If the shared index already contains it, the index is left as is,
     * nothing is added to xrefEntries, and when the entry has an object stream that stream is
     * loaded and this entry's index in the stream is set to 0. Otherwise the entry is added to
     * both the index and xrefEntries.
     */
    private static void addXrefEntry(XRefEntry xRefEntry, PdfCrossReference pdfCrossReference) {
        boolean known;
        ByteChunkList streamIds = new ByteChunkList();
        if (pdfCrossReference.getXref().getTrailer().contains(xRefEntry)) {
            known = true;
            int streamObjectId = xRefEntry.getStreamObjectId();
            if (streamObjectId != 0 && !streamIds.contains(Integer.valueOf(streamObjectId))) {
                streamIds.add(Integer.valueOf(streamObjectId));
            }
        } else {
            known = false;
        }
        Iterator it = streamIds.iterator();
        while (it.hasNext()) {
            int streamId = ((Integer) it.next()).intValue();
            if (xRefEntry.getStreamObjectId() == streamId) {
                xRefEntry.setIndexInStream(0);
            }
        }
        if (!known) {
            pdfCrossReference.getXref().getTrailer().add(xRefEntry);
        }
        loadObjects(pdfCrossReference, streamIds);
        if (!known) {
            try {
                pdfCrossReference.xrefEntries.add(xRefEntry);
            } catch (OutOfMemoryError e) {
                // Rethrown with the number of entries collected so far as its message, keeping the
                // original stack trace.
                OutOfMemoryError outOfMemoryError = new OutOfMemoryError(pdfCrossReference.xrefEntries.size() + " ");
                outOfMemoryError.setStackTrace(e.getStackTrace());
                throw outOfMemoryError;
            }
        }
    }

    /**
     * Reads one cross reference section at the lexer position into pdfObject, which must be a
     * PdfCrossReference. A classic table is read when the xref keyword sits at, or within a window
     * around, the position; otherwise an xref stream object is parsed, and a malformed object
     * makes locateXref search the file. The visited offsets come from the tag on top of the lexer
     * context, which is popped here.
     */
    static void parseXref(PdfLexer pdfLexer, PdfObject pdfObject) {
        try {
            long startPosition = pdfLexer.getPosition();
            // The context stays open during the whole parse and the finally block closes it again,
            // also when parsing fails.
            pdfLexer.getContext().setClosed(false);
            pdfLexer.skipComment();
            PdfCrossReference pdfCrossReference = (PdfCrossReference) pdfObject;
            // A section being read has no base shift, and both offsets start at the current
            // position until a better one is found.
            pdfCrossReference.setBaseOffset(0);
            pdfCrossReference.setXrefOffset(pdfLexer.getPosition());
            pdfCrossReference.setEntriesStart(pdfLexer.getPosition());
            StreamHandler defaultPageTree = ObjectFactory.createDefaultPageTree();
            long objectPosition = pdfLexer.getPosition();
            ByteChunkList visitedOffsets = null;
            if (pdfLexer.getContext().size() > 0) {
                visitedOffsets = ValueConverter.checkedCast(pdfLexer.getContext().peek(0).getTag(), ByteChunkList.class);
                pdfLexer.getContext().pop();
            }
            if (!"xref".equals(pdfLexer.readString(4))) {
                // look for the keyword around the expected position
                long candidate = pdfLexer.getPosition() - 300 > 1 ? pdfLexer.getPosition() - 300 : 1;
                long searchEnd = pdfLexer.getPosition() + 100 > pdfLexer.getLength() - 4 ? pdfLexer.getLength() - 4 : pdfLexer.getPosition() + 100;
                for (; candidate < searchEnd; candidate++) {
                    pdfLexer.seek(candidate, 0);
                    if ("startxref".equals(pdfLexer.readString(9))) {
                        break;
                    }
                    if ("xref".equals(pdfLexer.readString(4))) {
                        objectPosition = candidate;
                        break;
                    }
                }
                pdfLexer.seek(objectPosition, 0);
            }
            // A table whose keyword position was already visited is not read again; that case goes
            // on to the stream parse.
            if ("xref".equals(pdfLexer.readString(4)) && (visitedOffsets == null || !visitedOffsets.contains(pdfLexer.getPosition()))) {
                readXrefTable(pdfLexer, pdfCrossReference);
            } else {
                // Object of type code 8 that the parser replaces through the holder below.
                PdfObject xrefObject = ObjectFactory.createByType(8, ValueConverter.checkedCast(pdfCrossReference, ObjectSource.class));
                boolean isStream;
                try {
                    objectPosition = pdfLexer.getPosition();
                    PdfObject[] objectHolder = {xrefObject};
                    defaultPageTree.encodeAll(pdfLexer, objectHolder);
                    xrefObject = objectHolder[0];
                    isStream = true;
                } catch (RuntimeException e) {
                    // Only the parser's wrong-format error starts the search; any other runtime
                    // error propagates.
                    if (!"Wrong object format.".equals(e.getMessage())) {
                        throw e;
                    }
                    pdfLexer.seek(objectPosition, 0);
                    // The first search runs backwards from at most 400 bytes past the object down
                    // to the start of the file; if it fails, the second covers the end of the file
                    // down to that limit.
                    long searchLimit = pdfLexer.getLength() < pdfLexer.getPosition() + 400 ? pdfLexer.getLength() - 9 : pdfLexer.getPosition() + 400;
                    if (!locateXref(pdfLexer, startPosition, searchLimit, 1, visitedOffsets)) {
                        locateXref(pdfLexer, startPosition, pdfLexer.getLength() - 9, searchLimit, visitedOffsets);
                    }
                    if ("xref".equals(pdfLexer.readString(4))) {
                        pdfCrossReference.setXrefOffset(pdfLexer.getPosition());
                        readXrefTable(pdfLexer, pdfCrossReference);
                        isStream = false;
                    } else if (!new IndirectObject().parseObjectHeader(pdfLexer, true, new int[]{0}, new int[]{0})) {
                        pdfCrossReference.getXref().clear();
                        // With no keyword and no object header found, the table is cleared; if its
                        // trailer index then holds two entries or fewer the file is rejected,
                        // otherwise the table is read from four bytes before the original start.
                        if (pdfCrossReference.getXref().getTrailer().size() <= 2) {
                            throw new FormatError("Cross reference table or cross refference stream not found");
                        }
                        pdfCrossReference.setXrefOffset(startPosition);
                        pdfLexer.seek(pdfCrossReference.xrefOffset - 4, 0);
                        readXrefTable(pdfLexer, pdfCrossReference);
                        isStream = false;
                    } else {
                        pdfCrossReference.setXrefOffset(pdfLexer.getPosition());
                        pdfLexer.getPosition();
                        PdfObject[] objectHolder = {xrefObject};
                        defaultPageTree.encodeAll(pdfLexer, objectHolder);
                        xrefObject = objectHolder[0];
                        isStream = true;
                    }
                }
                if (isStream) {
                    pdfCrossReference.xrefStreamObject = (PdfObjectSource) xrefObject;
                    ArrayParserContext reference = xrefObject.asArrayParserContext();
                    reference.getTokenReader();
                    try {
                        // The stream's own dictionary becomes the trailer, keeping an ID from the
                        // previous trailer when the stream has none.
                        PdfObject previousId = pdfCrossReference.trailerDictionary.getEntry("ID");
                        if (!(pdfCrossReference.trailerDictionary = reference.getTokenReader().getParams()).containsKey("ID") && previousId != null) {
                            pdfCrossReference.trailerDictionary.replace("ID", previousId);
                        }
                        // The decoded stream is read into memory whole before it is split into
                        // rows.
                        int dataLength = (int) reference.getTokenReader().getDecodedStream().getLength();
                        byte[] data = new byte[dataLength];
                        AsyncStream stream = reference.getTokenReader().getDecodedStream();
                        long row = 0;
                        stream.seek(0, 0);
                        stream.readRaw(data, 0, dataLength);
                        PdfDictionary dictionary = reference.getTokenReader().getParams();
                        int size = ((PdfNumber) dictionary.lookup("Size")).intValue();
                        ArrayNode index;
                        // Without Index the stream covers objects 0 to Size minus 1 in a single
                        // run.
                        if (dictionary.containsKey("Index")) {
                            index = (ArrayNode) dictionary.lookup("Index");
                        } else {
                            index = (ArrayNode) ObjectFactory.createByType(6, dictionary);
                            index.add(ObjectFactory.createByType(10, 0));
                            index.add(ObjectFactory.createByType(10, size));
                        }
                        ArrayNode widths = (ArrayNode) dictionary.lookup("W");
                        // W may have at most three entries, none negative, and they must add up to
                        // a positive int, which becomes the row width.
                        if (widths.getCount() > 3) {
                            throw new FormatError("Invalid W entry of the cross reference stream");
                        }
                        long totalWidth = 0;
                        for (int i = 0; i < widths.getCount(); i++) {
                            int width = ((PdfNumber) widths.getAt(i)).intValue();
                            if (width < 0) {
                                throw new FormatError("Invalid W entry of the cross reference stream");
                            }
                            totalWidth += width;
                        }
                        if (totalWidth <= 0 || totalWidth > Integer.MAX_VALUE) {
                            throw new FormatError("Invalid W entry of the cross reference stream");
                        }
                        int rowWidth = (int) totalWidth;
                        // decode the big-endian fields of every row
                        int rowCount = dataLength / rowWidth;
                        long[][] rows = new long[rowCount][];
                        int bytePosition = 0;
                        while (row < rowCount) {
                            // Fields beyond a shorter W stay 0. Example with W 1 2 1 and bytes 01
                            // 03 E8 00: type 1, offset 3 * 256 + 232 = 1000, generation 0.
                            long[] fields = new long[3];
                            for (int field = 0; field < widths.getCount(); field++) {
                                int width = ((PdfNumber) widths.getAt(field)).intValue();
                                int k = 1;
                                while (k <= width) {
                                    fields[field] += (long) ((data[bytePosition] & 255) << ((width - k) << 3));
                                    k++;
                                    bytePosition++;
                                }
                            }
                            rows[(int) row] = fields;
                            row++;
                        }
                        ByteChunkList parsedEntries = new ByteChunkList();
                        int rowIndex = 0;
                        // Index is read in start and length pairs, with rows taken in order across
                        // all pairs; an odd trailing number is ignored.
                        for (int i = 0; i + 1 < index.getCount(); i += 2) {
                            int objectId = ((PdfNumber) index.getAt(i)).intValue();
                            int sectionLength = ((PdfNumber) index.getAt(i + 1)).intValue();
                            if (sectionLength < 0) {
                                throw new FormatError("Invalid Index entry of the cross reference stream");
                            }
                            // A section longer than the rows left is cut to the rows that exist.
                            int sectionEnd = sectionLength > rows.length - rowIndex ? rows.length : sectionLength + rowIndex;
                            while (rowIndex < sectionEnd) {
                                XRefEntry xRefEntry = new XRefEntry();
                                // Type 0 becomes a free entry with inUse 1, type 1 an in-use entry
                                // with a file offset, and type 2 an entry inside an object stream;
                                // any other type leaves the entry at its defaults.
                                switch ((int) rows[rowIndex][0]) {
                                    case 0:
                                        xRefEntry.setInUse(1);
                                        xRefEntry.setNextFeedId((int) rows[rowIndex][1]);
                                        xRefEntry.setGeneration((int) rows[rowIndex][2]);
                                        break;
                                    case 1:
                                        xRefEntry.setInUse(0);
                                        xRefEntry.setOffset((int) rows[rowIndex][1]);
                                        xRefEntry.setGeneration((int) rows[rowIndex][2]);
                                        break;
                                    case 2:
                                        xRefEntry.setInUse(0);
                                        xRefEntry.setCompressed(true);
                                        xRefEntry.setStreamObjectId((int) rows[rowIndex][1]);
                                        xRefEntry.setIndexInStream((int) rows[rowIndex][2]);
                                        break;
                                }
                                int nextObjectId = objectId + 1;
                                xRefEntry.setObjectId(objectId);
                                // Object 0 is dropped, as in the table reader.
                                if (xRefEntry.getObjectId() != 0) {
                                    parsedEntries.add(xRefEntry);
                                }
                                rowIndex++;
                                objectId = nextObjectId;
                            }
                            rowIndex = sectionEnd;
                        }
                        ByteChunkList streamIds = new ByteChunkList();
                        SortedMultiIndex trailer = pdfCrossReference.getXref().getTrailer();
                        ByteChunkList knownEntries = new ByteChunkList();
                        // Entries already in the shared index are split off: only their object
                        // streams are loaded, while the remaining new entries are added to the
                        // index and to xrefEntries.
                        for (int i = 0; i < parsedEntries.size(); i++) {
                            if (trailer.contains((XRefEntry) parsedEntries.get(i))) {
                                knownEntries.add(parsedEntries.get(i));
                            }
                        }
                        for (int i = 0; i < knownEntries.size(); i++) {
                            int streamObjectId = ((XRefEntry) knownEntries.get(i)).getStreamObjectId();
                            if (streamObjectId != 0 && !streamIds.contains(Integer.valueOf(streamObjectId))) {
                                streamIds.add(Integer.valueOf(streamObjectId));
                            }
                            parsedEntries.remove3(knownEntries.get(i));
                        }
                        pdfCrossReference.getXref().getTrailer().addAll(parsedEntries);
                        loadObjects(pdfCrossReference, streamIds);
                        pdfCrossReference.xrefEntries.addAll(parsedEntries);
                    } finally {
                        // The token reader is disposed even when decoding or validation fails.
                        if (reference.getTokenReader() != null) {
                            reference.getTokenReader().dispose();
                        }
                    }
                    // Marks stream mode, which adds Type XRef when the stream dictionary has no
                    // Type key.
                    pdfCrossReference.setXrefStream(true);
                }
            }
            // Both results are discarded; getStreamCodec builds and caches the Encryptor from the
            // trailer just read unless one was cached earlier.
            pdfCrossReference.getStreamCodec();
            pdfCrossReference.createError();
        } catch (ClassCastException e) {
            throw new SerializationException(e.getMessage());
        } finally {
            pdfLexer.getContext().setClosed(true);
        }
    }

    /**
     * Picks the writer by the current mode, so the mode has to be settled before a codec is
     * requested.
     */
    @Override
    public final StreamHandler newEmptyCodec() {
        if (!isXrefStream()) {
            return new TableWriter();
        }
        return new StreamWriter((byte) 0);
    }

    final void setEntriesStart(long entriesStart) {
        this.entriesStart = entriesStart;
    }

    public final long getBaseOffset() {
        return this.baseOffset;
    }

    /**
     * Returns the resolved Encrypt dictionary of the trailer, or null when the key is missing or
     * does not resolve.
     */
    @Override
    public final PdfDictionary createError() {
        if (getDictionary().containsKey("Encrypt")) {
            PdfObject unwrap = PdfObjectUtils.unwrap(getDictionary().lookup("Encrypt"));
            if (unwrap != null) {
                return unwrap.asDictionary();
            }
        }
        return null;
    }

    public final void setBaseOffset(long baseOffset) {
        this.baseOffset = baseOffset;
    }

    @Override
    public final XRefTable getXref() {
        return this.crossRefTable;
    }

    public final PdfObjectSource getXrefStreamObject() {
        return this.xrefStreamObject;
    }

    @Override
    public final int getCode() {
        return 11;
    }

    @Override
    public final Object getValue() {
        return this.trailerDictionary;
    }

    @Override
    public final long getXrefOffset() {
        return this.xrefOffset;
    }

    /**
     * True when the bytes contain the end-of-file marker; canHandle passes exactly five bytes, so
     * there it means the marker starts at the lexer position.
     */
    @Override
    public final boolean matches(byte[] bytes) {
        return FontTableReader.containsText(bytes, "%%EOF");
    }

    @Override
    public final int getTypeCode() {
        return 11;
    }

    public final boolean isXrefStream() {
        return this.xrefStream;
    }

    final void setXrefOffset(long xrefOffset) {
        this.xrefOffset = xrefOffset;
    }

    @Override
    public final ObjectSource getParentSource() {
        return this;
    }

    /**
     * Built on the first call only, so later changes to the trailer dictionary do not rebuild it.
     */
    @Override
    public final Encryptor getStreamCodec() {
        if (this.catalog == null) {
            this.catalog = ObjectFactory.createNamedResource(this.document, getDictionary(), null);
        }
        return this.catalog;
    }

    @Override
    public final RuntimeType getKey() {
        if (!isXrefStream()) {
            return tableWriterType;
        }
        return streamWriterType;
    }

    @Override
    public final PdfDictionary getDictionary() {
        return this.trailerDictionary;
    }

    @Override
    public final void setValue(Object obj) {
        this.trailerDictionary = (PdfDictionary) obj;
    }

    @Override
    public final boolean canHandle(PdfLexer pdfLexer) {
        return matches(pdfLexer.peekBytes(5));
    }

    public final long getStartXrefOverride() {
        return this.startXrefOverride;
    }

    /**
     * Writes a classic table section; reading through this class goes to the same parseXref as
     * StreamWriter.
     */
    public static class TableWriter implements StreamHandler {
        @Override
        public void encodeAll(PdfLexer pdfLexer, PdfObject[] pdfObjectArr) {
            try {
                pdfLexer.getContext().setClosed(false);
                PdfCrossReference.parseXref(pdfLexer, pdfObjectArr[0]);
            } finally {
                pdfLexer.getContext().setClosed(true);
            }
        }

        /**
         * Writes without handing back the offset; encodeBody is the variant that reports it.
         */
        @Override
        public void encodeHeader(PdfWriter pdfWriter, PdfObject pdfObject) {
            writeTable(pdfWriter, pdfObject, false, new long[]{0});
        }

        @Override
        public void encodeBody(PdfWriter pdfWriter, PdfObject pdfObject, long[] offsetHolder) {
            // The holder receives the xref keyword position only after the whole section has been
            // written.
            offsetHolder[0] = 0;
            writeTable(pdfWriter, pdfObject, true, offsetHolder);
        }

        /**
         * Writes the xref keyword, the subsections from buildXrefSection, the trailer dictionary
         * with Size set to the table size plus one, startxref with its offset, and the end marker.
         * xrefOffset is the writer position before the keyword, so it is the value emitted after
         * startxref unless overridden.
         */
        public void writeTable(PdfWriter pdfWriter, PdfObject pdfObject, boolean reportOffset, long[] offsetHolder) {
            try {
                pdfWriter.getContext().setClosed(false);
                PdfCrossReference pdfCrossReference = (PdfCrossReference) pdfObject;
                StreamHandler defaultPageTree = ObjectFactory.createDefaultPageTree();
                String repeatChar = CryptoUtils.repeatChar('\n', 1);
                pdfCrossReference.setXrefOffset(pdfWriter.getPosition());
                pdfWriter.writeString(StringUtil.concatStrings("xref", repeatChar));
                int[] firstLineEnd = {0};
                String buildXrefSection = PdfCrossReference.buildXrefSection(pdfCrossReference.xrefEntries, pdfCrossReference.getBaseOffset(), firstLineEnd);
                int firstLineLength = firstLineEnd[0];
                // Points at the line break after the first subsection header: the position after
                // the keyword line plus the header length from buildXrefSection.
                pdfCrossReference.setEntriesStart(pdfWriter.getPosition() + firstLineLength);
                pdfWriter.writeString(buildXrefSection);
                pdfWriter.writeString(CryptoUtils.concatStrings("trailer", repeatChar));
                pdfCrossReference.getDictionary().put("Size", ObjectFactory.createInteger(pdfCrossReference.getXref().getSize() + 1));
                defaultPageTree.encodeHeader(pdfWriter, (PdfObject) pdfCrossReference.getValue());
                pdfWriter.writeString(CryptoUtils.concatStrings(repeatChar, "startxref", repeatChar));
                defaultPageTree.encodeHeader(pdfWriter, pdfCrossReference.getStartXrefOverride() < 0 ? ObjectFactory.createByType(10, Long.valueOf(pdfCrossReference.getXrefOffset())) : ObjectFactory.createByType(10, Long.valueOf(pdfCrossReference.getStartXrefOverride())));
                pdfWriter.writeString(CryptoUtils.concatStrings(repeatChar, "%%EOF", repeatChar));
                if (reportOffset) {
                    offsetHolder[0] = pdfCrossReference.getXrefOffset();
                }
            } catch (ClassCastException e) {
                throw new SerializationException(e.getMessage());
            } finally {
                pdfWriter.getContext().setClosed(true);
            }
        }
    }

    /**
     * Writes the section as a cross reference stream object whose entries include its own.
     */
    static class StreamWriter implements StreamHandler {
        private StreamWriter() {}

        StreamWriter(byte unused) {
            this();
        }

        @Override
        public void encodeAll(PdfLexer pdfLexer, PdfObject[] pdfObjectArr) {
            try {
                pdfLexer.getContext().setClosed(false);
                PdfCrossReference.parseXref(pdfLexer, pdfObjectArr[0]);
            } finally {
                pdfLexer.getContext().setClosed(true);
            }
        }

        @Override
        public void encodeHeader(PdfWriter pdfWriter, PdfObject pdfObject) {
            writeStream(pdfWriter, pdfObject, false, new long[]{0});
        }

        @Override
        public void encodeBody(PdfWriter pdfWriter, PdfObject pdfObject, long[] offsetHolder) {
            offsetHolder[0] = 0;
            writeStream(pdfWriter, pdfObject, true, offsetHolder);
        }

        /**
         * Each call takes the next object number for the stream, records an entry at the current
         * writer position and adds it to xrefEntries before the stream data is built, so the
         * stream lists itself. Repeated calls each add one more such entry.
         */
        private static void writeStream(PdfWriter pdfWriter, PdfObject pdfObject, boolean reportOffset, long[] offsetHolder) {
            try {
                PdfCrossReference pdfCrossReference = (PdfCrossReference) pdfObject;
                StreamHandler defaultPageTree = ObjectFactory.createDefaultPageTree();
                String repeatChar = CryptoUtils.repeatChar('\n', 1);
                pdfWriter.writeString("\r\n");
                XRefEntry xRefEntry = new XRefEntry();
                xRefEntry.setInUse(0);
                xRefEntry.setObjectId(pdfCrossReference.getXref().nextObjectNumber());
                xRefEntry.setGeneration(0);
                pdfCrossReference.xrefStreamObject = ObjectFactory.createIndirectObjectWithGen(pdfCrossReference.document, xRefEntry.getObjectId(), xRefEntry.getGeneration());
                // The new object is removed from the document's xref table again; this section
                // records it through the entry in xrefEntries.
                pdfCrossReference.document.getXref().removeObject(pdfCrossReference.getXrefStreamObject());
                // Taken after the CRLF above, so it is the position where the object itself
                // begins.
                xRefEntry.setOffset(pdfWriter.getPosition());
                pdfCrossReference.xrefEntries.add(xRefEntry);
                PdfStreamObject pdfStreamObject = (PdfStreamObject) ObjectFactory.createByType(9, ValueConverter.checkedCast(pdfCrossReference, ObjectSource.class));
                PdfDictionary dictionary = pdfCrossReference.getDictionary();
                pdfStreamObject.setValue(PdfCrossReference.buildXrefStream(pdfCrossReference.xrefEntries, dictionary, pdfCrossReference.getBaseOffset()));
                pdfCrossReference.getXrefStreamObject().setValue(pdfStreamObject);
                pdfWriter.getContext().setClosed(false);
                long[] writtenOffset = {0};
                // encodeBody reports the position at which it wrote the object; that value becomes
                // xrefOffset and entriesStart.
                defaultPageTree.encodeBody(pdfWriter, pdfCrossReference.getXrefStreamObject(), writtenOffset);
                pdfCrossReference.setXrefOffset(writtenOffset[0]);
                pdfCrossReference.setEntriesStart(pdfCrossReference.getXrefOffset());
                // buildXrefStream restores the entry offsets after building the data, so this
                // entry again holds the writer position. With position 5000 and base 200, the
                // stream holds 5200 and the check sees 5000.
                // The offset reported for the written object must equal where its own entry says
                // it starts.
                if (pdfCrossReference.getXrefOffset() != xRefEntry.getOffset()) {
                    throw new InvalidStateException("Offset of the trailer is changed after serialization.");
                }
                pdfWriter.writeString(CryptoUtils.concatStrings("startxref", repeatChar));
                defaultPageTree.encodeHeader(pdfWriter, pdfCrossReference.getStartXrefOverride() < 0 ? ObjectFactory.createByType(10, Long.valueOf(pdfCrossReference.getXrefOffset())) : ObjectFactory.createByType(10, Long.valueOf(pdfCrossReference.getStartXrefOverride())));
                pdfWriter.writeString(CryptoUtils.concatStrings(repeatChar, "%%EOF"));
                if (reportOffset) {
                    offsetHolder[0] = pdfCrossReference.getXrefOffset();
                }
            } catch (BaseException e) {
                // A BaseException is rethrown wrapped in PdfString; other exceptions pass through
                // unchanged.
                throw new PdfString(e);
            } finally {
                pdfWriter.getContext().setClosed(true);
            }
        }
    }
}
