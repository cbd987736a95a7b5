/*
 * Copies PDF objects from other documents into a target ObjectSource. Scalars, dictionaries,
 * arrays and streams are rebuilt as new nodes, and indirect references become new indirect objects
 * numbered from the target's xref. sourceRefs maps each source (table, object number) to its new
 * number and generation, so a shared or cyclic object is copied once. objectCache groups stream
 * objects by decoded length, then by digest and dictionary comparison, so an identical stream
 * already present is reused. When the cache flag is on, page dictionaries become empty
 * placeholders, and pageRefs records which copied objects referred to which object number so
 * mapObjectRef can swap those references later.
 */
package pdf.annotation;

import java.util.Iterator;

import config.node.AbstractNode;
import config.node.ArrayNode;
import config.node.ArrayParserContext;
import config.node.BooleanNode;
import config.node.DelegatingArray;
import config.node.MapNode;
import config.node.NameTable;
import config.node.PdfNumber;
import config.node.ObjectSource;
import config.node.PdfComment;
import config.node.PdfDictionary;
import config.node.PdfName2;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfRealNumber;
import config.node.PdfStreamObject;
import config.node.PdfString2;
import config.node.PdfName;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.digest.HashDigest;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.filter.CompositeFilter;
import pdf.filter.PdfFilter;
import app.bytes.util.InvalidStateException;
import app.collections.buffer.HebrewCalendar;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.ByteChunkList;
import app.file.stream.ByteAccumulator;
import app.file.stream.AsyncStream;
import app.util.hash.ValueConverter;
import app.pdf.core.io.xref.XRefEntry;
import app.pdf.core.io.xref.XRefTable;

public class PageCopier {
    /**
     * Keyed by cacheKey(source table, object number), holding an int[2] of the copy's number and
     * generation in the target; copySource consults it before copying anything.
     */
    private HebrewCalendar sourceRefs = new HebrewCalendar();
    /**
     * Dictionary keys copyChildren leaves out; null means no key is skipped.
     */
    private String[] skipKeys = null;
    private ObjectCache objectCache = new ObjectCache();
    /**
     * When true the constructor seeds objectCache with the target's own stream objects, and
     * copySource looks streams up there before copying them.
     */
    private boolean deduplicate = true;
    private boolean flattenInline = false;
    /**
     * The new indirect object whose children are being filled; addPageRef records it as a
     * referrer, and copySource saves and restores it around each nested copy.
     */
    private PdfObjectSource lastPage = null;
    /**
     * Keyed by object number, holding the list of lastPage objects that referred to that number
     * while tracking was on; mapObjectRef walks these lists.
     */
    private HebrewCalendar pageRefs = new HebrewCalendar();
    /**
     * Off by default; when on, Page dictionaries are copied as placeholders and referrers are
     * tracked in pageRefs.
     */
    private boolean cacheEnabled = false;
    /**
     * When true, an unreadable source object becomes an empty placeholder instead of propagating
     * InvalidStateException.
     */
    private boolean tolerant = true;
    private ObjectSource document;

    public PageCopier(ObjectSource document) {
        this.document = document;
        if (this.deduplicate) {
            XRefTable ref = document.getXref();

            // Each entry of the target table is materialized with createObject; entries that fail
            // to read are skipped rather than aborting construction.
            for (XRefEntry entry : (Iterable<XRefEntry>) ref.getTrailer()) {
                try {
                    PdfObjectSource src = ref.createObject(entry);
                    // 只缓存带流的对象，用于去重
                    if (src != null && src.asArrayParserContext() != null) {
                        this.addToCache(src);
                    }
                } catch (InvalidStateException ignored) {
                    // 跳过无法读取的条目
                }
            }
        }

    }

    /**
     * Returns src itself when it already lives in the target's table (reference comparison).
     * Otherwise it reuses an earlier mapping, then a cached identical stream, and only then builds
     * a new indirect object and copies its content.
     */
    private PdfObjectSource copySource(PdfObjectSource src, boolean keepRef) {
        if (src.getXref() == this.document.getXref()) {
            return src;
        } else {
            // getOffset and getLength serve here as object number and generation, the same pair
            // mapObjectRef stores for the new object.
            int offs = src.getOffset();
            int gen = src.getLength();
            XRefTable ref = src.getXref();
            Object key = cacheKey(ref, offs);
            PdfObjectSource has = null;
            if (this.sourceRefs.containsKey(key)) {
                int[] mapped = ValueConverter.checkedCast(this.sourceRefs.get3(key), int[].class);
                has = ObjectFactory.createIndirectObjectWithGen(this.document, mapped[0], mapped[1]);
            }

            // An object that was already copied and already has referrers gets the current
            // lastPage added as one more referrer.
            if (this.isCacheEnabled() && has != null && (this.pageRefs.get3(has.getOffset()) != null)) {
                this.addPageRef(has);
            }

            if (has == null) {
                try {
                    // Stream reuse is tried only when keepRef is set; a match is returned without
                    // an entry in sourceRefs, so a later copy of the same source repeats the
                    // lookup.
                    if (src.asArrayParserContext() != null && this.deduplicate && keepRef) {
                        has = this.objectCache.findObject(src);
                        if (has != null) {
                            return has;
                        }
                    }

                    PdfObjectSource newSrc;
                    if ("Page".equals(getTypeName(src)) && this.isCacheEnabled()) {
                        // pages are copied as empty placeholders
                        NameTable mat = new NameTable();
                        // The placeholder gets the next free object number with generation 0, and
                        // its mapping is stored so later references to the same page resolve to
                        // it.
                        newSrc = ObjectFactory.createIndirectObject(this.document, this.document.getXref().nextObjectNumber(), 0, mat);
                        this.mapObjectRef(src.getXref(), offs, gen, newSrc);
                        this.addPageRef(newSrc);
                        return newSrc;
                    }

                    // Passing true as extra builds only an empty shell; children are copied after
                    // the mapping exists, so a cycle leading back to src finds sourceRefs filled
                    // instead of recursing forever.
                    PdfObject val = this.convertValue(ValueConverter.checkedCast(src.getValue(), PdfObject.class), true, keepRef);
                    newSrc = ObjectFactory.createIndirectObject(this.document, this.document.getXref().nextObjectNumber(), 0, val);
                    this.mapObjectRef(src.getXref(), offs, gen, newSrc);
                    // lastPage is switched to the new object only while its children are copied,
                    // so nested copies record their own holder and the outer one resumes
                    // afterwards.
                    PdfObjectSource prevPage = this.lastPage;
                    this.lastPage = newSrc;
                    this.copyChildren(ValueConverter.checkedCast(src.getValue(), PdfObject.class), val, keepRef);
                    this.lastPage = prevPage;
                    // The fresh copy joins the cache so later identical streams can reuse it.
                    if (src.asArrayParserContext() != null && this.deduplicate && keepRef) {
                        this.addToCache(newSrc);
                    }

                    has = newSrc;
                } catch (InvalidStateException error) {
                    if (!this.tolerant) {
                        throw error;
                    }
                    // unreadable objects are replaced by null objects
                    NameTable placeholder = new NameTable();
                    has = ObjectFactory.createIndirectObject(this.document, this.document.getXref().nextObjectNumber(), 0, placeholder);
                    this.mapObjectRef(src.getXref(), offs, gen, has);
                }
            }

            return has;
        }
    }

    /**
     * Reads the Type entry as text from either kind of name node, and returns null when there is
     * no Type entry or it is another kind; for example /Type /Page gives "Page".
     */
    private static String getTypeName(PdfObject val) {
        String typeName = null;
        if (val.asDictionary() != null && val.asDictionary().containsKey("Type")) {
            PdfObject type = val.asDictionary().getEntry("Type");
            if (type.asNamed() != null) {
                typeName = type.asNamed().toString();
            } else if (type.asName() != null) {
                typeName = type.asName().getUnicodeText();
            }
        }

        return typeName;
    }

    private void addToCache(PdfObjectSource src) {
        this.objectCache.addObject(src);
    }

    /**
     * Returns false if either side is null. Every key of test1 must exist in this1; then each key
     * of this1 except Parent, P, and Name inside an XObject must exist in test1 and compare equal.
     * Example: {Type XObject, Name Im1, W 10} and {Type XObject, Name Im2, W 10} count as equal.
     */
    static boolean dictionariesEqual(PdfDictionary this1, PdfDictionary test1, int depth) {
        if (this1 != null && test1 != null) {
            Iterator keyIterator = test1.getDirectMap().iterator();

            while (keyIterator.hasNext()) {
                if (!this1.containsKey((String) keyIterator.next())) {
                    return false;
                }
            }

            keyIterator = this1.getDirectMap().iterator();

            while (keyIterator.hasNext()) {
                String item = (String) keyIterator.next();
                boolean has = item.equals("Name") && this1.containsKey("Type") && this1.getEntry("Type").asNamed().toString().equals("XObject");
                if (!item.equals("Parent") && !item.equals("P") && !has) {
                    if (!test1.containsKey(item)) {
                        return false;
                    }

                    if (!objectsEqual(this1.getEntry(item), test1.getEntry(item), depth - 1)) {
                        return false;
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces, in place, every reference whose object number equals base's with replace,
     * recursing into direct arrays and dictionaries but not following references.
     */
    private void replaceReferences(PdfObject parent, PdfObjectSource base, PdfObjectSource replace) {
        int pos;
        if (parent.toArray() != null) {
            ArrayNode upd = parent.toArray();
            ByteChunkList del = new ByteChunkList();

            // Matching positions are collected first and swapped after the scan; removing and
            // inserting at the same index keeps the other positions valid.
            for (pos = 0; pos < upd.getCount(); ++pos) {
                if (upd.getAt(pos).getParent() != null) {
                    if (upd.getAt(pos).getParent().getOffset() == base.getOffset()) {
                        del.add(pos);
                    }
                } else {
                    this.replaceReferences(upd.getAt(pos), base, replace);
                }
            }

            Iterator positions = del.iterator();

            while (positions.hasNext()) {
                pos = (Integer) positions.next();
                upd.removeAt(pos);
                upd.insert(replace, pos);
            }
        } else if (parent.asDictionary() != null) {
            PdfDictionary dict = parent.asDictionary();
            ByteChunkList updkv = new ByteChunkList();

            // Key and value pairs are snapshotted before any put, so the dictionary is not changed
            // while its keys are iterated.
            for (String k : (CopyableBuffer<String>) dict.getDirectMap()) {
                updkv.add(new Object[]{k, dict.getEntry(k)});
            }

            for (Object[] update : (Iterable<Object[]>) updkv) {
                String key = ValueConverter.checkedCast(update[0], String.class);
                PdfObject value = ValueConverter.checkedCast(update[1], PdfObject.class);
                if (value.getParent() != null) {
                    if (value.getParent().getOffset() == base.getOffset()) {
                        dict.put(key, replace);
                    }
                } else {
                    this.replaceReferences(value, base, replace);
                }
            }
        }

    }

    // combines the table identity with the object number
    private static Object cacheKey(XRefTable table, int offs) {
        // Example: a table hash of 3 and object number 7 give 3 × 2^31 + 7 = 6442450951, boxed as
        // a Long.
        return ((long) table.hashCode() << 31) + offs;
    }

    /**
     * Compares by the kind of this1: references by object number and, if those differ and depth
     * remains, by referenced value; names by text; numbers by double value; dictionaries and
     * arrays structurally. Other kinds leave res true. Starting from findMatch's 10,
     * dictionariesEqual passes 9, and a reference decrements to 8 and recurses with 7.
     */
    private static boolean objectsEqual(PdfObject this1, PdfObject test1, int depth) {
        boolean res = true;
        if (this1.getParent() != null) {
            PdfObjectSource srcStream1 = this1.getParent();
            PdfObjectSource srcStream2 = test1.getParent();
            --depth;
            if (srcStream1 != null && srcStream2 != null) {
                int offs1 = srcStream1.getOffset();
                int offs2 = srcStream2.getOffset();
                res = offs1 == offs2;
                if (!res && depth > 0) {
                    res = objectsEqual(ValueConverter.checkedCast(srcStream1.getValue(), PdfObject.class), ValueConverter.checkedCast(srcStream2.getValue(), PdfObject.class), depth - 1);
                }
            } else {
                res = false;
            }
        } else if (this1.asName() != null) {
            PdfName text1 = this1.asName();
            PdfName text2 = test1.asName();
            if (text1 != null && text2 != null) {
                res = text1.getUnicodeText().equals(text2.getUnicodeText());
            } else {
                res = false;
            }
        } else if (this1.asNumber() != null) {
            PdfNumber number1 = this1.asNumber();
            PdfNumber number2 = test1.asNumber();
            res = number1 != null && number2 != null && number1.doubleValue() == number2.doubleValue();
        } else if (this1.asDictionary() != null) {
            res = dictionariesEqual(this1.asDictionary(), test1.asDictionary(), depth - 1);
        } else if (this1.toArray() != null) {
            ArrayNode array1 = this1.toArray();
            ArrayNode array2 = test1.toArray();
            --depth;
            // Arrays must have equal counts; the first unequal element stops the loop.
            if (array1 != null && array2 != null && array1.getCount() == array2.getCount()) {
                for (int i = 0; i < array1.getCount(); ++i) {
                    if (!objectsEqual(array1.getAt(i), array2.getAt(i), depth - 1)) {
                        res = false;
                        break;
                    }
                }
            } else {
                res = false;
            }
        }

        return res;
    }

    /**
     * Appends lastPage to the list kept under obj's object number, creating the list on first use.
     * Nothing is recorded during a top-level copy, where lastPage is null. Repeated calls may add
     * the same holder twice.
     */
    private void addPageRef(PdfObjectSource obj) {
        if (this.lastPage != null) {
            ByteChunkList kids = ValueConverter.checkedCast(this.pageRefs.get3(obj.getOffset()), ByteChunkList.class);
            if (kids == null) {
                kids = new ByteChunkList();
                this.pageRefs.setEntry(obj.getOffset(), kids);
            }

            kids.add(this.lastPage);
        }

    }

    /**
     * A reference is resolved through copySource. Scalars are rebuilt as new nodes bound to the
     * target document. Any other kind throws InvalidStateException, which copySource turns into a
     * null placeholder when tolerant.
     */
    private PdfObject convertValue(PdfObject val, boolean extra, boolean keepRef) {
        PdfObject res;
        // A missing value and a PDF null both become an empty NameTable.
        if (val == null) {
            res = new NameTable();
        } else if (val.isParentNode()) {
            res = this.copySource(val.getParent(), keepRef);
        } else if (val.isNumber()) {
            res = new PdfRealNumber(val.asNumber().doubleValue());
        } else if (val.asName() != null) {
            // Text from asName becomes a PdfString2 bound to the target document, while asNamed
            // values become PdfName2 names.
            res = new PdfString2(this.document, val.asName().getUnicodeText());
        } else if (val.asNamed() != null) {
            res = new PdfName2(val.asNamed().getName());
        } else if (val.isBoolean()) {
            res = new BooleanNode(val.asBoolean().getBooleanValue());
        } else if (val.isNull()) {
            res = new NameTable();
        } else if (val.isTextObject()) {
            res = new PdfComment(val.asTextObject().getValue().toString());
        }
        else {
            // Streams are checked before dictionaries. With extra false the new container is
            // filled at once; copySource passes true and fills it itself after registering the
            // object.
            AbstractNode val1;
            if (val.isArrayParserContext()) {
                val.asArrayParserContext();
                val1 = new PdfStreamObject(this.document);
                if (!extra) {
                    this.copyChildren(val, val1, keepRef);
                }

                res = val1;
            } else if (val.isDictionary()) {
                val.asDictionary();
                val1 = new MapNode(this.document);
                if (!extra) {
                    this.copyChildren(val, val1, keepRef);
                }

                res = val1;
            } else {
                if (!val.isArray()) {
                    throw new InvalidStateException("Unsupported source type");
                }

                val.toArray();
                val1 = new DelegatingArray(this.document);
                if (!extra) {
                    this.copyChildren(val, val1, keepRef);
                }

                res = val1;
            }
        }

        return res;
    }

    /**
     * Dispatches on the runtime types of both nodes; pairs of different kinds are left unchanged.
     */
    private void copyChildren(PdfObject src, PdfObject dest, boolean keepRef) {
        PdfObject val;
        if (src instanceof ArrayNode && dest instanceof ArrayNode) {
            ArrayNode ss = ValueConverter.checkedCast(src, ArrayNode.class);
            ArrayNode ds = ValueConverter.checkedCast(dest, ArrayNode.class);

            for (int i = 0; i < ss.getCount(); ++i) {
                // Array elements keep the caller's keepRef.
                val = this.copyValue(ss.getAt(i), keepRef);
                ds.add(val);
            }
        } else if (src instanceof ArrayParserContext && dest instanceof ArrayParserContext) {
            ArrayParserContext ds1 = ValueConverter.checkedCast(dest, ArrayParserContext.class);
            // only streams without data yet receive the source stream
            if (ds1.getTokenReader().getDecodedStream().getLength() == 0L) {
                // The destination stream reuses the source's decoded data and gets copies of its
                // dictionary entries.
                ArrayParserContext ss1 = ValueConverter.checkedCast(src, ArrayParserContext.class);
                this.copyStream(ss1, ds1);
            }
        } else if (src instanceof PdfDictionary && dest instanceof PdfDictionary) {
            PdfDictionary ss1 = ValueConverter.checkedCast(src, PdfDictionary.class);
            PdfDictionary ds1 = ValueConverter.checkedCast(dest, PdfDictionary.class);

            for (String key : (CopyableBuffer<String>) ss1.getDirectMap()) {
                String[] sk = this.getSkipKeys();
                boolean pass = true;
                if (sk != null) {
                    for (int i = 0; i < sk.length; ++i) {
                        if (sk[i].equals(key)) {
                            pass = false;
                            break;
                        }
                    }
                }

                if (pass) {
                    getTypeName(ss1);
                    val = ss1.getEntry(key);
                    // This flag becomes keepRef through copyValue. Resources and Contents always
                    // get it, so streams beneath them are checked against the cache.
                    boolean flatten = keepRef || "Resources".equals(key) || "Contents".equals(key);
                    ds1.put(key, this.copyValue(val, flatten));
                }
            }
        }

    }

    public String[] getSkipKeys() {
        return this.skipKeys;
    }

    /**
     * Top-level entry: keepRef is false, so cache lookups happen only below Resources or Contents
     * entries.
     */
    public PdfObject copy(PdfObject val) {
        return this.copyValue(val, false);
    }

    /**
     * With no earlier mapping for the key it stores the new object's number and generation. If a
     * mapping exists, the mapped target object is materialized, and every referrer recorded for it
     * has its references replaced with newSource; the stored mapping stays unchanged.
     */
    final void mapObjectRef(XRefTable table, int offs, int gen, PdfObjectSource newSource) {
        Object cacheKey = cacheKey(table, offs);
        int[] ref = (int[]) this.sourceRefs.get3(cacheKey);
        if (ref != null) {
            XRefEntry entry = this.document.getXref().getEntry(ref[0], ref[1]);
            PdfObjectSource src = this.document.getXref().createObject(entry);
            ByteChunkList kids = ValueConverter.checkedCast(this.pageRefs.get3(src.getOffset()), ByteChunkList.class);
            if (kids != null) {
                for (PdfObjectSource page : (Iterable<PdfObjectSource>) kids) {
                    this.replaceReferences(page, src, newSource);
                }
            }
            return;
        }

        int[] nns = new int[]{newSource.getOffset(), newSource.getLength()};
        this.sourceRefs.setEntry(cacheKey, nns);
    }

    /**
     * The second parameter is passed on as keepRef, while extra is fixed to false, so containers
     * are filled immediately.
     */
    public PdfObject copyValue(PdfObject val, boolean extra) {
        PdfObject res = this.convertValue(val, false, extra);
        return res;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    final void copyStream(ArrayParserContext src, ArrayParserContext dest) {
        // The Filter entry decides the filter chain; without one, fromCode(0) is used.
        PdfFilter filters = src.containsKey("Filter") ? CompositeFilter.fromObject(src.getEntry("Filter")) : CompositeFilter.fromCode(0);
        MapNode dict = new MapNode(this.document);
        AsyncStream stream = src.getTokenReader().getDecodedStream();
        // The destination reader is reset with the source's decoded stream and a fresh MapNode,
        // and then every dictionary entry is copied with copy.
        dest.getTokenReader().reset(filters, dict, stream);

        for (String key : (CopyableBuffer<String>) src.getDirectMap()) {
            PdfObject val = src.getEntry(key);
            PdfObject res = this.copy(val);
            dest.put(key, res);
        }

    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Holds streams of one decoded length. New objects wait in pending and are digested lazily on
     * the next findMatch; byDigest keeps only the first object per digest.
     */
    final class HashBucket {
        private HebrewCalendar byDigest;
        private ByteChunkList pending;

        private HashBucket() {
            this.byDigest = new HebrewCalendar();
            this.pending = new ByteChunkList();
        }

        /**
         * Takes the decoded bytes directly from a ByteAccumulator, or else reads getLength bytes,
         * then hashes them. Each byte becomes two uppercase hex characters, for example 0x3C gives
         * "3C". The token reader is disposed even when hashing throws.
         */
        private static String digestHex(ArrayParserContext dict) {
            byte[] key;
            if (ByteAccumulator.class.isInstance(dict.getTokenReader().getDecodedStream())) {
                key = ValueConverter.checkedCast(dict.getTokenReader().getDecodedStream(), ByteAccumulator.class).toByteArray();
            } else {
                key = new byte[(int) dict.getTokenReader().getDecodedStream().getLength()];
                dict.getTokenReader().getDecodedStream().readRaw(key, 0, key.length);
            }

            try {
                HashDigest hash = new HashDigest();
                byte[] digest = hash.computeHash(key);

                StringBuilder hex = new StringBuilder();
                for (byte item : digest) {
                    byte hi = (byte) (item >> 4);
                    hex.append((char) (hi > 9 ? hi + 65 - 10 : hi + 48));
                    byte lo = (byte) (item & 15);
                    hex.append((char) (lo > 9 ? lo + 65 - 10 : lo + 48));
                }

                return hex.toString();
            } finally {
                dict.getTokenReader().dispose();
            }
        }

        final PdfObjectSource findMatch(PdfObjectSource editSrc) {
            PdfObjectSource matchSrc = null;
            ArrayParserContext dict = editSrc.asArrayParserContext();
            if (dict == null) {
                return null;
            } else {
                // Pending objects are digested before the candidate, so anything added since the
                // last lookup can match.
                Iterator pendingItems = this.pending.iterator();

                while (pendingItems.hasNext()) {
                    PdfObjectSource item = (PdfObjectSource) pendingItems.next();
                    String hex = digestHex(item.asArrayParserContext());
                    if (!this.byDigest.containsKey(hex)) {
                        this.byDigest.put2(hex, item);
                    }
                }

                this.pending.clear();
                boolean equal = false;
                String test = digestHex(dict);
                if (this.byDigest.contains(test)) {
                    PdfObjectSource test2 = (PdfObjectSource) this.byDigest.get3(test);

                    try {
                        // An equal digest alone is not enough; the stream dictionaries must also
                        // compare equal within depth 10.
                        equal = PageCopier.dictionariesEqual(dict.asDictionary(), test2.asDictionary(), 10);
                    } finally {
                        dict.getTokenReader().dispose();
                        test2.asArrayParserContext().getTokenReader().dispose();
                    }

                    if (equal) {
                        matchSrc = test2;
                    }
                }

                return matchSrc;
            }
        }

        final void add(PdfObjectSource editSrc) {
            this.pending.add(editSrc);
        }
    }

    /**
     * Groups stream objects by their decoded length, so hashing runs only on streams of the same
     * size: two 512-byte streams share a bucket, while a 513-byte one never gets hashed against
     * them.
     */
    final class ObjectCache {
        private HebrewCalendar buckets;

        private ObjectCache() {
            this.buckets = new HebrewCalendar();
        }

        final void addObject(PdfObjectSource editSrc) {
            ArrayParserContext dict = editSrc.asArrayParserContext();
            if (dict != null) {
                // streams are grouped by their length
                int key = (int) dict.getTokenReader().getDecodedStream().getLength();
                HashBucket bucket;
                if (!this.buckets.containsKey(key)) {
                    bucket = PageCopier.this.new HashBucket();
                    this.buckets.put2(key, bucket);
                } else {
                    bucket = (HashBucket) this.buckets.get3(key);
                }

                bucket.add(editSrc);
            }

        }

        /**
         * Returns null for non-streams or an empty bucket; otherwise the bucket's match, which may
         * also be null.
         */
        final PdfObjectSource findObject(PdfObjectSource source) {
            PdfObjectSource match = null;
            ArrayParserContext p = source.asArrayParserContext();
            if (p == null) {
                return null;
            } else {
                int key = (int) p.getTokenReader().getDecodedStream().getLength();
                if (this.buckets.containsKey(key)) {
                    HashBucket bucket = (HashBucket) this.buckets.get3(key);
                    match = bucket.findMatch(source);
                }

                return match;
            }
        }
    }
}
