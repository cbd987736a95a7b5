/*
 * Opens an existing PDF or builds a new one, and gives access to its trailer-level objects. The
 * reading constructor parses the header and checks for linearization. It then calls parseXref,
 * which scans back for startxref and follows the chain of cross-reference sections through Prev,
 * adding one parsed section to trailers per step, starting with the one startxref points to.
 * getCatalog, getInfo, getId and getEncrypt all go through getTrailerDictionary, which prefers the
 * dictionary made by the new-document constructor and otherwise uses the first parsed section. The
 * XRefTable in resources is handed to each section as it is created and is read-only only while
 * parseXref runs.
 */
package app.io.stream;

import pdf.error.ValidationError;
import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.Convert;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.file.stream.AsyncStream;
import app.file.stream.FileStream;
import app.text.encoding.codecs.StrBuilder;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.pdf.core.io.xref.XRefTable;
import app.pdf.crypt.Encryptor;
import app.pdf.crypt.StandardEncryptor;
import config.node.ArrayNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfIndirectObject;
import config.node.PdfNullObject;
import config.node.PdfNumber;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfObjectUtils;
import config.node.Scope;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.DateHolder;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageState;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfArrayObject;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import app.codec.state.StreamHandler;
import app.codec.state.Token;

public final class PdfDocumentImpl implements PdfDocument, PdfReadableDocument {
    /**
     * Header object: "PDF-1.n" for a new document, or whatever the header parse leaves in its
     * buffer for a file that is read.
     */
    private PdfNullObject header;

    private PdfLexer stream;

    private PdfArrayObject streamCache;

    /**
     * Parsed cross-reference sections held as PdfIndirectObject entries; index 0 is the section
     * read first, from the startxref offset, and supplies the stream codec and, when trailerDict
     * is null, the trailer dictionary.
     */
    private ByteChunkList trailers;

    private PageState catalog;

    private String fileName;

    /**
     * Set only by the new-document constructor; when non-null it takes precedence over the
     * dictionary of trailers[0] in getTrailerDictionary.
     */
    private PdfDictionary trailerDict;

    private boolean linearized;

    /**
     * Cross-reference table built over the lexer; parseXref fills it and switches its read-only
     * flag on and off.
     */
    private XRefTable resources;

    /**
     * Set only when the parsed linearization object declares a length equal to the stream length.
     */
    private DateHolder xrefTable;

    private AsyncStream parent;

    private Scope context;

    /**
     * Builds an empty document for PDF version 1.version; version must be 1 to 7, e.g. 4 gives
     * header "PDF-1.4" and catalog version "1.4", while 0 or 8 throws ArgumentOutOfRangeException
     * with only fileName assigned.
     */
    public PdfDocumentImpl(AsyncStream parent, int version) {
        this.fileName = "";
        if (version > 0 && version <= 7) {
            this.parent = parent;
            this.context = ObjectFactory.createNullValue();
            PdfLexer pdfStream = ObjectFactory.createDictionaryView(parent, true);
            this.stream = pdfStream;
            XRefTable label = ObjectFactory.createPageLabel(this, pdfStream);
            this.resources = label;
            this.trailers = new ByteChunkList();
            this.header = ObjectFactory.createLiteralString(StringUtil.formatString("PDF-1.{0}", new Object[]{Integer.valueOf(version)}));
            this.trailerDict = ObjectFactory.createEmptyDictionary(this);
            ObjectFactory.initCatalog(this, StringUtil.formatString("1.{0}", new Object[]{Integer.valueOf(version)}));
            // Adds the trailer dictionary's entry as the only element, so trailers is not empty
            // for a new document.
            this.trailers.add(ObjectFactory.createPageTreeEntry(this, this.trailerDict));
            ObjectFactory.finalizeDocument(this);
        } else {
            throw new ArgumentOutOfRangeException("version");
        }
    }

    /**
     * Reads an existing document from parent; trailerDict stays null here, so every trailer lookup
     * falls through to the first parsed section.
     */
    public PdfDocumentImpl(AsyncStream parent, String fileName, boolean isEncryptionRequired) {
        this.fileName = fileName;
        this.parent = parent;
        this.context = ObjectFactory.createNullValue();
        PdfLexer pdfStream = ObjectFactory.createDictionaryView(parent, isEncryptionRequired);
        this.stream = pdfStream;
        XRefTable cache = ObjectFactory.createPageLabel(this, pdfStream);
        this.resources = cache;

        this.trailers = new ByteChunkList();

        this.stream.seek(0, 0);
        // The first 1024 characters are read only to search them for "Linearized" below; seeking
        // back to 0 afterwards lets the header parse start at the beginning.
        char[] header = new char[1024];

        this.stream.readChars(header, 0, header.length);
        StrBuilder temp = new StrBuilder(header.length);

        temp.appendCharArray(header);
        this.stream.seek(0, 0);
        StreamHandler pageTree = ObjectFactory.createDefaultPageTree();
        // header takes whatever encodeAll leaves in slot 0, which starts out as "PDF-1.1".
        PdfObject[] buffer = {ObjectFactory.createLiteralString("PDF-1.1")};
        pageTree.encodeAll(this.stream, buffer);
        this.header = (PdfNullObject) ValueConverter.checkedCast(buffer[0], PdfNullObject.class);

        // A linearized file announces its own length; it only counts as linearized if that length matches
        if (this.stream.getLength() > 4096 && StringUtil.contains(temp.toString(), "Linearized")) {
            // Any RuntimeException here is swallowed, leaving the file marked as not linearized;
            // parseXref still runs normally afterwards.
            try {
                PdfObject[] tokens = {ObjectFactory.createIndirectReference(this)};
                pageTree.encodeAll(this.stream, tokens);
                PdfObject arg = tokens[0];
                PdfObject unsp = PdfObjectUtils.unwrap(arg);
                if (unsp.isDictionary() && unsp.asDictionary().containsKey("Linearized")) {
                    DateHolder xObject = ObjectFactory.createIndirectWrapper(arg.getParent());

                    // For example, a 10000-byte stream whose linearization object declares 10000
                    // is marked linearized; one that declares 9800 is not.
                    if (xObject.getDateValue().asNumber().longValue() == this.stream.getLength()) {
                        setLinearized(true);
                        this.xrefTable = xObject;
                    }
                }
            } catch (RuntimeException runtimeException) {
            }
        }

        parseXref();
    }

    /**
     * Opens the named file with an empty source name and true passed as the flag for
     * createDictionaryView.
     */
    public PdfDocumentImpl(String fileName) {
        this(new FileStream(fileName, 3, 3), "", true);
    }

    public PdfDocumentImpl(String fileName, String ownerPassword) {
        this(new FileStream(fileName, 3, 1), ownerPassword, true);
    }

    /**
     * Called once from the reading constructor; it must succeed before any trailer accessor is
     * used, since those read trailers[0].
     */
    private void parseXref() {
        this.stream.seek(-5, 2);
        // -1 means no "trailer" keyword has been seen; reaching a scan boundary in that state
        // throws ValidationError.
        long trailerPos = -1L;
        boolean isFound = false;
        // Records which spelling matched, so the later skip past the keyword advances by 8 or 9
        // characters.
        String keyword = "startref";
        // Scan backwards from the end for the startxref keyword, remembering where a "trailer" keyword was seen
        do {
            this.stream.readString(8);
            int chr = this.stream.readByte();
            // Byte 115 is ASCII 's', the first letter of both keyword spellings; 116 below is 't'
            // for "trailer".
            if (chr == 115) {
                this.stream.seek(-1L, 1);
                if ("startref".equals(this.stream.readString(8))) {
                    isFound = true;
                    break;
                }
                if ("startxref".equals(this.stream.readString(9))) {
                    keyword = "startxref";
                    isFound = true;
                    break;
                }
            } else if (chr == 116) {
                this.stream.seek(-1L, 1);
                if ("trailer".equals(this.stream.readString(7))) {
                    trailerPos = this.stream.getPosition();
                }
                this.stream.seek(1L, 1);
            }
            // Reaching a boundary without startxref still succeeds if a trailer keyword was seen:
            // isFound stays false and trailerPos becomes the first section to parse.
            if (this.stream.getPosition() == this.stream.getLength() - 1L || this.stream.getPosition() == 1L) {
                if (trailerPos == -1L) {
                    throw new ValidationError("Startxref not found");
                }
                break;
            }
            this.stream.seek(-2L, 1);
        } while (true);

        PdfObject streamPos = ObjectFactory.createObjectOfType(10);

        if (isFound) {
            this.stream.seek(keyword.length(), 1);
            PdfObject[] buffer = {streamPos};
            StreamHandler pageTree = ObjectFactory.createDefaultPageTree();
            pageTree.encodeAll(this.stream, buffer);
            streamPos = buffer[0];
        }

        // The table stays read-only while sections are parsed; the finally block lifts this even
        // if parsing throws.
        this.resources.setReadOnly(true);
        try {
            if (isFound) {
                // An offset that is negative or lies past the position reached after reading it is
                // not used, and parsing starts from the current position instead; e.g. startxref
                // 900000 read at position 5000 gives trailerPos 5000.
                if (((PdfNumber) streamPos).longValue() < 0L || ((PdfNumber) streamPos).longValue() > this.stream.getPosition()) {
                    trailerPos = this.stream.getPosition();
                } else {
                    trailerPos = ((PdfNumber) streamPos).longValue();
                }
            }
            this.stream.seek(((PdfNumber) streamPos).longValue(), 0);

            // Local list that shadows the trailers field; it collects each parsed section's
            // getXrefOffset for the loop check below.
            ByteChunkList trailers = new ByteChunkList();
            boolean needsXrefRestart = false;
            while (true) {
                // Each pass creates a fresh section over the shared table; if the first section
                // has an ID, it is copied into the new one so that later sections carry the same
                // ID.
                PdfIndirectObject indirectObject = (PdfIndirectObject) ObjectFactory.createByType(11, this, this.resources);

                if (this.trailers.size() > 0) {
                    PdfIndirectObject pdfIndirectObject = (PdfIndirectObject) ValueConverter.checkedCast(this.trailers.get(0), PdfIndirectObject.class);
                    if (pdfIndirectObject.getDictionary().containsKey("ID")) {
                        indirectObject.getDictionary().replace("ID", pdfIndirectObject.getDictionary().getEntry("ID"));
                    }
                }
                this.trailers.add(indirectObject);

                this.stream.seek(trailerPos, 0);

                this.stream.skipComment();
                StreamHandler pageTree = ObjectFactory.createDefaultPageTree();
                Token refTable = ObjectFactory.createXRefEntry(5);
                // The pushed token carries the offset list, which makes it reachable through the
                // stream context while encodeAll parses the section.
                refTable.setTag(trailers);
                this.stream.getContext().push(refTable);
                PdfObject[] buffer = {indirectObject};
                pageTree.encodeAll(this.stream, buffer);

                // Stop when the chain of previous sections loops back to an offset already read
                boolean isVisited = false;
                for (int ix = 0; ix < trailers.size(); ix++) {
                    if (Convert.ToInt64(trailers.get(ix)) == trailerPos) {
                        isVisited = true;
                        break;
                    }
                }
                if (isVisited) {
                    break;
                }
                trailers.add(indirectObject.getXrefOffset());
                PdfNumber prevPos = null;
                // A Prev entry moves trailerPos to the older section and starts the next pass;
                // only a section without Prev reaches the usability check.
                if (indirectObject.getDictionary().containsKey("Prev")) {
                    prevPos = PdfObjectUtils.unwrap(indirectObject.getDictionary().lookup("Prev")).asNumber();
                }
                if (prevPos != null) {
                    trailerPos = prevPos.longValue();
                    continue;
                }
                // The chain is usable if a trailer is encrypted or points to a readable catalog with pages
                boolean isProgress = false;
                for (PdfIndirectObject trailer : (Iterable<PdfIndirectObject>) this.trailers) {
                    if (ValueConverter.checkedCast(trailer.getStreamCodec(), StandardEncryptor.class).getCryptData() != null) {
                        isProgress = true;
                        continue;
                    }
                    PdfObject v = trailer.getDictionary().lookup("Root");
                    if (v != null) {
                        PdfObjectSource rootSrc = v.getParent();

                        boolean isPage = false;
                        try {
                            getXref().getObject(rootSrc.getOffset(), rootSrc.getLength());
                            isPage = true;
                        } catch (RuntimeException runtimeException) {
                        }
                        if (isPage && v.asDictionary() != null &&
                            v.asDictionary().lookup("Pages") != null) {
                            isProgress = true;
                        }
                    }
                }

                if (isProgress) {
                    if (needsXrefRestart) {
                        this.trailers.clear();
                        this.trailers.add(indirectObject);
                    }
                    break;
                }
                // No section was usable, so the parsed sections, the table's trailer and its
                // object maps are dropped, and the loop goes round again with trailerPos
                // unchanged; if a later pass succeeds after this, only its last section is kept.
                needsXrefRestart = true;
                this.trailers.clear();

                this.resources.getTrailer().clear();
                this.resources.clearObjectMaps();
            }

            // With several sections, each one that has an Encrypt key but no crypt data yet gets
            // crypt data created by its own encryptor, which is also installed as its stream
            // crypt.
            if (this.trailers.size() > 1) {
                for (PdfIndirectObject trailerX : (Iterable<PdfIndirectObject>) this.trailers) {

                    StandardEncryptor streamCodec = (StandardEncryptor) ValueConverter.checkedCast(trailerX.getStreamCodec(), StandardEncryptor.class);

                    if (streamCodec != null && trailerX.getDictionary().containsKey("Encrypt") &&
                        streamCodec.getCryptData() == null) {
                        streamCodec.setCryptData(streamCodec.createCryptData());
                        streamCodec.setStreamCrypt(streamCodec.getCryptData());
                    }
                }
            }

            PdfIndirectObject entry = (PdfIndirectObject) ValueConverter.checkedCast(this.trailers.get(0), PdfIndirectObject.class);
            StandardEncryptor encryptor = (StandardEncryptor) ValueConverter.checkedCast(entry.getStreamCodec(), StandardEncryptor.class);

            // When the first section is encrypted, the table's start offset is taken from the
            // parent offset of the object returned by that section dictionary's createError.
            if (encryptor.getCryptData() != null) {
                this.resources.setStartXref(entry.getDictionary().createError().getParent().getOffset());
            }

            this.resources.setIncremental(true);
        } finally {
            this.resources.setReadOnly(false);
        }
    }

    /**
     * Resolved lazily from the trailer's Root and cached; when Root is absent it returns null and
     * tries again on the next call.
     */
    @Override
    public final PageState getCatalog() {
        if (this.catalog == null) {
            PdfObject ref = getTrailerDictionary().lookup("Root");
            if (ref != null) {
                this.catalog = ObjectFactory.wrapFontDictionary(ref.getParent());
            }
        }
        return this.catalog;
    }

    @Override
    public final PdfObjectSource getInfo() {
        // getTrailerDictionary is checked first, then the sections from index 1 on, and the first
        // Info entry with a non-null value wins; it returns null if none has one.
        PdfObject pdfObject = getTrailerDictionary().lookup("Info");
        if (pdfObject != null && pdfObject.getValue() != null) {
            return pdfObject.getParent();
        }
        for (int ix = 1; ix < this.trailers.size(); ix++) {
            PdfIndirectObject trailer = (PdfIndirectObject) this.trailers.get(ix);
            pdfObject = trailer.getDictionary().lookup("Info");
            if (pdfObject != null && pdfObject.getValue() != null) {
                return pdfObject.getParent();
            }
        }
        return null;
    }

    public final void setLinearized(boolean isLinearized) {
        this.linearized = isLinearized;
    }

    @Override
    public final String getSourceName() {
        return this.fileName;
    }

    /**
     * Delegates to the first trailer entry, so trailers must be non-empty and not yet disposed.
     */
    @Override
    public final PdfDictionary createError() {
        return ((PdfIndirectObject) this.trailers.get(0)).createError();
    }

    @Override
    public final ArrayNode getId() {
        // Returns null when the trailer has no ID entry.
        PdfObject v = getTrailerDictionary().lookup("ID");
        return (v != null) ? v.toArray() : null;
    }

    @Override
    public final XRefTable getXref() {
        return this.resources;
    }

    @Override
    public final void dispose() {
        // Closes the lexer and drops the references; after this, calls that dereference stream or
        // trailers throw NullPointerException.
        if (this.stream != null) {
            this.stream.close();
        }
        this.header = null;
        this.resources = null;
        this.stream = null;
        this.trailers = null;
        this.catalog = null;
        this.streamCache = null;
        this.xrefTable = null;
        this.parent = null;
        this.context = null;
    }

    @Override
    public final Scope getContext() {
        return this.context;
    }

    @Override
    public final void setInfo(PdfObjectSource value) {
        // A null value removes Info rather than storing an empty entry; the change goes to
        // whichever dictionary getTrailerDictionary returns.
        if (value != null) {
            getTrailerDictionary().put("Info", value);
        } else {
            getTrailerDictionary().remove("Info");
        }
    }

    @Override
    public final ObjectSource getParentSource() {
        return this;
    }

    @Override
    public final Encryptor getStreamCodec() {
        // The context's closed flag is cleared while the first section's codec is fetched and
        // restored in finally, so the caller's setting survives even if the lookup throws.
        boolean isEncoding = this.stream.getContext().isClosed();

        try {
            this.stream.getContext().setClosed(false);
            return ((PdfIndirectObject) this.trailers.get(0)).getStreamCodec();
        } finally {
            this.stream.getContext().setClosed(isEncoding);
        }
    }

    @Override
    public final PdfDictionary getTrailerDictionary() {
        // trailerDict, set only for new documents, takes precedence; otherwise the first parsed
        // section's dictionary is used, which requires trailers to be non-empty.
        if (this.trailerDict != null) {
            return this.trailerDict;
        }
        return ((PdfIndirectObject) this.trailers.get(0)).getDictionary();
    }

    @Override
    public final PdfDictionary getEncrypt() {
        // Returns null when the trailer has no Encrypt entry.
        PdfObject encrypt = getTrailerDictionary().lookup("Encrypt");
        return (encrypt != null) ? encrypt.asDictionary() : null;
    }
}
