/*
 * Builds PDF object-model instances for the rest of the engine. Most value objects (strings,
 * names, numbers, arrays, dictionaries, indirect objects, streams) come from createByType, which
 * picks a constructor from an integer type code and the shape of its argument array. The small
 * typed helpers route through it and convert the result with asName, asNumber, asNamed,
 * asDictionary or toArray. The other methods wrap constructors directly for document, font,
 * page-tree, lexer and encryption objects. A new document is set up by initCatalog and then
 * completed by finalizeDocument, which copies the xref size into the trailer; resolveFontProgram
 * keeps built font nodes in the document cache so later lookups reuse them.
 */
package solvalin.lib.engine.model.factory;

import pdf.document.DocumentInfoImpl;
import pdf.document.InfoWriter;
import pdf.document.PdfConstants;
import app.pdf.crypt.Encryptor;
import app.pdf.crypt.StandardEncryptor;
import app.io.stream.FontTableReader;
import app.io.stream.PdfDocument;
import app.io.stream.PdfDocumentImpl;
import app.io.stream.PdfReadableDocument;
import solvalin.lib.engine.internal.document.StreamContainer;
import app.core.lib.io.view.HijriCalendar;
import ILil.IL1Iii.IL1Iii.io.stream.ChunkedWriter;
import ILil.IL1Iii.IL1Iii.io.stream.FilterChain;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import ILil.IL1Iii.IL1Iii.io.stream.StreamFilter;
import ILil.IL1Iii.IL1Iii.io.stream.TokenReader;
import app.codec.state.Encoder;
import app.codec.state.ListTokenStack;
import app.codec.state.SimpleToken;
import app.codec.state.StreamHandler;
import app.codec.state.Token;
import app.codec.state.TokenStack;
import config.node.ArrayNode;
import config.node.ArrayParserContext;
import config.node.BooleanNode;
import config.node.DelegatingArray;
import config.node.IndirectObject;
import config.node.MapNode;
import config.node.NameTable;
import config.node.ObjectSource;
import config.node.ObjectStreamParser;
import config.node.PdfComment;
import config.node.PdfCrossReference;
import config.node.PdfDictionary;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfDocumentCatalog;
import config.node.PdfHeader;
import config.node.PdfIndirectObject;
import config.node.PdfName;
import config.node.PdfName2;
import config.node.PdfNamed;
import config.node.PdfNullObject;
import config.node.PdfNumber;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfObjectType;
import config.node.PdfRealNumber;
import config.node.PdfStreamObject;
import config.node.PdfString2;
import config.node.Scope;
import config.node.ScopeImpl;
import lib.pdf.core.document.objects.stream.PdfStream;
import lib.pdf.core.document.objects.stream.PdfStreamImpl;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.DateContext;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.DateHolder;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageLike;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageTreeNode;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfArrayObject;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfContentElement;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfDate;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfNameTree;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfNames;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfNamesAccess;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfNamesEntry;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfNamesRoot;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageState;
import config.node.ObjectStreamAccess;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfPage;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfRectangle;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfResourceHolder;
import pdf.resources.PageResources;
import pdf.resources.RenderResources;
import pdf.resources.RenderSession;
import pdf.resources.RenderSessionImpl;
import solvalin.lib.engine.internal.scope.Guard;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.DateTime2;
import app.bytes.util.Node2;
import app.bytes.util.StringUtil;
import app.collections.buffer.HebrewCalendar;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import app.file.stream.FileStream;
import app.util.hash.StringIndex;
import app.util.hash.ValueConverter;
import pdf.filter.PdfFilter;
import app.pdf.font.model.CidFont;
import app.pdf.font.model.CidSystemInfo;
import app.pdf.font.model.DefaultFontNode;
import app.pdf.font.model.DictCidSystemInfo;
import app.pdf.font.model.FontDescriptor;
import app.pdf.font.model.FontDescriptorImpl;
import app.pdf.font.model.FontRef;
import app.pdf.font.model.FontResource;
import solvalin.lib.engine.model.fonts.MMType1Font;
import app.pdf.font.model.PdfFontLoader;
import app.pdf.font.model.PdfFontNode;
import app.pdf.font.model.Type0Font;
import imagexobject.ImageFilter;
import imagexobject.ImageXObject;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.provider.ScopedNode;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.provider.ScopedDictionary;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.provider.DigestProviderImpl;
import app.pdf.core.io.xref.XRefTable;
import app.pdf.core.io.xref.XrefTable;

/**
 * Central factory for creating PDF objects.
 * <p>
 * The {@link #createByType(int, Object[])} method handles most object creation
 * through a switch on the object type. Specialized methods handle specific
 * object types that require more complex construction.
 */
public final class ObjectFactory {

    private static Object lock = new Object();
    private static HebrewCalendar sharedHolderA = new HebrewCalendar();
    private static HebrewCalendar sharedHolderB = new HebrewCalendar();

    /** Known font subtypes handled by {@link #resolveFontProgram}. */
    private static final StringIndex FONT_SUBTYPES =
            new StringIndex("Type0", "TrueType", "Type1", "MMType1", "Type3", "Form", "Image", "PS");

    // ------------------------------------------------------------------------
    // Simple factory methods
    // ------------------------------------------------------------------------

    public static PdfObject createEmptyObject() {
        // Returns the same kind of object as createByType(1), but builds it directly, without the
        // type switch and its exception wrapping.
        return new NameTable();
    }

    public static PdfName createString(ObjectSource trailer) {
        // Type code 2 with only the trailer selects the one-argument PdfString2 constructor, and
        // the result is then viewed through asName.
        return createByType(2, trailer).asName();
    }

    public static PdfObjectSource createIndirectReference(ObjectSource trailer) {
        // Type code 8 with one argument builds an IndirectObject bound to the trailer, and the
        // caller receives that object's getParent() view rather than the object itself.
        return createByType(8, trailer).getParent();
    }

    public static ArrayNode createNumberArray(ObjectSource trailer, double[] values) {
        // Each double becomes its own real-number object through createReal, in input order. For
        // {1.5, 2.0} the array ends with two entries, and an empty input gives an empty array; a
        // null values array fails with NullPointerException at values.length.
        ArrayNode array = createArray(trailer);
        for (int i = 0; i < values.length; i++) {
            array.add(createReal(values[i]));
        }
        return array;
    }

    private static PdfFontNode createType1Font(PdfObjectSource source) {
        // resolveFontProgram uses this for the "TrueType" position and also for its default
        // branch, so every subtype outside the first five listed names also gets a
        // DefaultFontNode.
        return new DefaultFontNode(source);
    }

    public static PdfReadableDocument createNamedEntry(String name, String value) {
        return new PdfDocumentImpl(name, value);
    }

    public static StreamHandler createDefaultPageTree() {
        return new Encoder();
    }

    public static PdfStream createFontFile(PdfFilter filter, PdfDictionary dict, byte[] data) {
        return new PdfStreamImpl(filter, dict, new ByteAccumulator(data));
    }

    public static ScopedDictionary wrapDictionaryAsNode(PdfObjectSource source) {
        // A null source is rejected before any dereference, so the caller sees
        // ArgumentNullException instead of a NullPointerException.
        if (source == null) {
            throw new ArgumentNullException("pdfObject");
        }
        PdfDictionary dict = ValueConverter.checkedCast(source.getValue(), PdfDictionary.class);
        // A null from checkedCast, meaning the value could not be taken as a dictionary, is
        // reported as ArgumentRangeException.
        if (dict == null) {
            throw new ArgumentRangeException();
        }
        // Dictionaries that carry a Title key get the DigestProviderImpl view; all others get the
        // plain ScopedNode view.
        if (dict.containsKey("Title")) {
            return new DigestProviderImpl(dict);
        }
        return new ScopedNode(dict);
    }

    public static DateContext createPageNode(DateTime2 date, PdfName context) {
        return new PdfDate(date, context);
    }

    public static PdfWriter createContentStream(ByteAccumulator stream) {
        return new ChunkedWriter(stream);
    }

    public static PdfDictionary createTrailer(PdfDocument doc) {
        // The cast requires doc to also be a PdfReadableDocument; any other implementation fails
        // here with ClassCastException before anything is built.
        PdfReadableDocument pdf = (PdfReadableDocument) doc;
        // Entries go into a new dictionary rather than into the document's own trailer dictionary,
        // which this method only reads. Root is always written; Info, XRef, Encrypt and ID are
        // added only when their condition holds.
        PdfDictionary dict = createEmptyDictionary(doc);
        dict.replace("Root", doc.getCatalog());

        if (doc.getInfo() != null) {
            dict.replace("Info", doc.getInfo());
        }

        // XRef stream trailer handling
        if (pdf.getTrailerDictionary().containsKey("Type")
                && "XRef".equals(pdf.getTrailerDictionary().getEntry("Type").toString())) {
            // An XRef entry is added only when the existing trailer has Type XRef, and it holds a
            // PdfString2 over that trailer with the text "stream". The containsKey test runs
            // first, so getEntry is never asked for a missing Type.
            dict.replace("XRef", new PdfString2(pdf.getTrailerDictionary(), "stream"));
        }

        // Encryption
        if (doc.getEncrypt() != null) {
            // The encryption object is looked up again through the xref, using the offset and
            // length of its parent. If that lookup yields null, the object returned by
            // doc.getEncrypt() is stored instead.
            PdfObject enc = doc.getXref().getObject(doc.getEncrypt().getParent().getOffset(),
                    doc.getEncrypt().getParent().getLength());
            dict.replace("Encrypt", (enc == null) ? doc.getEncrypt() : enc);
        }

        if (doc.getId() != null) {
            dict.replace("ID", doc.getId());
        }

        return dict;
    }

    public static PdfNumber createLong(long value) {
        // The long is autoboxed to Long, so createByType takes the Long branch of type code 10.
        return createByType(10, value).asNumber();
    }

    private static PdfDictionary createNamedDictionary(ObjectSource trailer, String typeName) {
        // Type code 7 with a single trailer argument builds an empty MapNode, and Type is then set
        // as a Name; for example, "Catalog" gives /Type /Catalog.
        PdfDictionary dict = createByType(7, trailer).asDictionary();
        dict.replace("Type", createName(typeName));
        return dict;
    }

    public static ArrayParserContext createStream(ObjectSource trailer, PdfStream stream) {
        return new PdfStreamObject(trailer, stream);
    }

    public static PdfName createStringFromText(String text, ObjectSource trailer) {
        // Two arguments select PdfString2(trailer, text), and the switch turns a null text into
        // the empty string.
        return createByType(2, trailer, text).asName();
    }

    public static PageState wrapFontDictionary(PdfObjectSource pdfObject) {
        return new PdfDocumentCatalog(pdfObject);
    }

    public static RenderResources createPageResources(PdfDictionary node) {
        return new PageResources(node);
    }

    public static Scope createNullValue() {
        return new ScopeImpl();
    }

    public static InfoWriter createCatalogView(PdfDocument doc) {
        // There are three outcomes. When Info is a dictionary, the view wraps it directly; when
        // Info exists but is not a dictionary, the view wraps a MapNode built over the catalog;
        // when there is no Info, the method returns null, which callers must handle.
        if (doc.getInfo() != null) {
            if (doc.getInfo().asDictionary() != null) {
                return new DocumentInfoImpl(doc.getInfo().asDictionary());
            }
            MapNode dictAccess = new MapNode(doc.getCatalog());
            return new DocumentInfoImpl(dictAccess);
        }
        return null;
    }

    // ------------------------------------------------------------------------
    // Main switch-based factory
    // ------------------------------------------------------------------------

    /**
     * Creates a PDF object by type using the switch-based factory pattern.
     * All generic object creation routes through this method.
     *
     * @param type the {@link PdfObjectType} of the object to create
     * @param args optional arguments (type-specific)
     * @return the created PDF object
     */
    public static PdfObject createByType(int type, Object... args) {
        // Every RuntimeException raised inside is rethrown as ArgumentRangeException, including
        // the ArgumentRangeExceptions thrown by the branches and any ClassCastException from a
        // wrong argument type. The new message is the original message, then ": ", then the
        // PdfObjectType name of the code.
        try {
            switch (type) {
                case 0:
                    // Code 0 can never be constructed and always ends in the wrapped exception.
                    throw new ArgumentRangeException();

                case 1:
                    return new NameTable();

                case 2: {
                    // Overloads are chosen by argument count and by the runtime types of args[1]
                    // and args[2]; in each, args[0] must be the trailer. A third argument that is
                    // a Boolean or an Integer picks a different constructor, and any other shape,
                    // including no arguments, falls through to the exception.
                    if (args.length == 1) {
                        return new PdfString2((ObjectSource) args[0]);
                    }
                    if (args.length == 2 && (args[1] instanceof String || args[1] == null)) {
                        return new PdfString2((ObjectSource) args[0], (args[1] != null ? (String) args[1] : ""));
                    }
                    if (args.length == 3 && (args[1] instanceof String || args[1] == null)
                            && args[2] instanceof Boolean) {
                        return new PdfString2((ObjectSource) args[0], (args[1] != null ? (String) args[1] : ""),
                                ((Boolean) args[2]).booleanValue());
                    }
                    if (args.length == 3 && (args[1] instanceof String || args[1] == null)
                            && args[2] instanceof Integer) {
                        return new PdfString2((ObjectSource) args[0], (args[1] != null ? (String) args[1] : ""),
                                ((Integer) args[2]).intValue());
                    }
                    throw new ArgumentRangeException("Need trailer to create String");
                }

                case 3:
                    // A missing or non-String argument, null included, gives a default PdfName2
                    // rather than an error.
                    if (args.length != 0 && args[0] instanceof String) {
                        return new PdfName2((String) args[0]);
                    }
                    return new PdfName2();

                case 4:
                    // As with names, a missing or non-String argument yields a default comment
                    // instead of failing.
                    if (args.length != 0 && args[0] instanceof String) {
                        return new PdfComment(args[0].toString());
                    }
                    return new PdfComment();

                case 5:
                    // A missing or non-Boolean argument yields a default BooleanNode.
                    if (args.length != 0 && args[0] instanceof Boolean) {
                        return new BooleanNode(((Boolean) args[0]).booleanValue());
                    }
                    return new BooleanNode();

                case 6:
                    // One argument gives an array on the trailer. With two, an Integer second
                    // argument selects the int constructor, and anything else is cast to
                    // PdfObject[]; a type mismatch surfaces as a wrapped ClassCastException.
                    if (args.length == 1) {
                        return new DelegatingArray((ObjectSource) args[0]);
                    }
                    if (args.length == 2) {
                        if (args[1] instanceof Integer) {
                            return new DelegatingArray((ObjectSource) args[0], ((Integer) args[1]).intValue());
                        }
                        return new DelegatingArray((ObjectSource) args[0], (PdfObject[]) args[1]);
                    }
                    throw new ArgumentRangeException("Need trailer to create Array.");

                case 7:
                    if (args.length == 1) {
                        return new MapNode((ObjectSource) args[0]);
                    }
                    if (args.length == 2) {
                        // The second argument is unboxed as a Boolean without a check, so a null
                        // or another type ends in the wrapped exception.
                        return new MapNode((ObjectSource) args[0], ((Boolean) args[1]).booleanValue());
                    }
                    throw new ArgumentRangeException("Need trailer to create dictioanry.");

                case 8:
                    if (args.length == 1) {
                        return new IndirectObject((ObjectSource) args[0]);
                    }
                    // The four-argument form needs an Integer object number, an Integer generation
                    // and a PdfObject value, in that order. Every count other than one or four is
                    // rejected.
                    if (args.length == 4) {
                        return new IndirectObject((ObjectSource) args[0], ((Integer) args[1]).intValue(),
                                ((Integer) args[2]).intValue(), (PdfObject) args[3]);
                    }
                    throw new ArgumentRangeException("Need trailed to create Object");

                case 9:
                    if (args.length == 1) {
                        return new PdfStreamObject((ObjectSource) args[0]);
                    }
                    // The second argument is cast to PdfStream; with one argument, the stream
                    // object is created without stream content.
                    if (args.length == 2) {
                        return new PdfStreamObject((ObjectSource) args[0], (PdfStream) args[1]);
                    }
                    throw new ArgumentRangeException("Need trailer to create Stream.");

                case 10:
                    // Double, Integer and Long each map to their own PdfRealNumber constructor.
                    // With no argument, or with an argument outside the four types tested, a
                    // default PdfRealNumber is returned.
                    if (args.length != 0 && (args[0] instanceof Double || args[0] instanceof Integer
                            || args[0] instanceof Long || args[0] instanceof Float)) {
                        if (args[0] instanceof Double) {
                            return new PdfRealNumber(((Double) args[0]).doubleValue());
                        }
                        if (args[0] instanceof Integer) {
                            return new PdfRealNumber(((Integer) args[0]).intValue());
                        }
                        if (args[0] instanceof Long) {
                            return new PdfRealNumber(((Long) args[0]).longValue());
                        }
                        throw new ArgumentRangeException("Type mismatch while creating Number");
                    }
                    return new PdfRealNumber();

                case 11: {
                    if (args.length == 0) {
                        throw new ArgumentRangeException("ITrailerable requared.");
                    }
                    ObjectSource trailer = (ObjectSource) args[0];
                    // The trailer is required, but the cross-reference table is optional: without
                    // a second argument, null is passed to PdfCrossReference.
                    XRefTable crossReference = (args.length > 1) ? ValueConverter.checkedCast(args[1], XRefTable.class) : null;
                    return new PdfCrossReference(crossReference, trailer);
                }

                case 12:
                    // The header text is fixed to "PDF-1.0", and no arguments are read.
                    return new PdfHeader("PDF-1.0");

                default:
                    // Codes outside 0 to 12, such as 13 or negative values, are rejected here and
                    // then rewrapped by the catch below.
                    throw new ArgumentOutOfRangeException("type");
            }
        } catch (RuntimeException e) {
            // For example, createByType(6) with no arguments throws "Need trailer to create
            // Array.", which is rewrapped with ": " and the type name for code 6 appended.
            throw new ArgumentRangeException(StringUtil.concatStrings(e.getMessage(), ": ",
                    Node2.nameOf(PdfObjectType.class, type)));
        }
    }

    // ------------------------------------------------------------------------
    // Specialized factory methods
    // ------------------------------------------------------------------------

    public static StreamContainer createReference(int streamId) {
        // The overloads for a stream id, a key and value pair, and a single text all build the
        // same StreamContainer implementation through different constructors.
        return new HijriCalendar(streamId);
    }

    public static StreamContainer createNameEntry(String key, String value) {
        return new HijriCalendar(key, value);
    }

    public static StreamFilter createFilteredStream(PdfLexer lexer, ObjectSource trailer, boolean isolated) {
        return new FilterChain(lexer, trailer, isolated);
    }

    public static DateHolder createIndirectWrapper(PdfObjectSource parent) {
        return new PdfNamesRoot(parent);
    }

    public static Encryptor createNamedResource(ObjectSource trailer, PdfDictionary dict, String key) {
        return new StandardEncryptor(trailer, dict, key);
    }

    public static PdfContentElement createArrayWrapper(ArrayNode data) {
        return new PdfRectangle(data);
    }

    public static PdfLexer createDictionaryView(AsyncStream stream, boolean skipHeader) {
        // skipHeader is passed on as the lexer's hasReset flag, and lexer mode 0 is used.
        return createLexer(stream, skipHeader, false);
    }

    public static PdfArrayObject createPageList(PdfObjectSource pdfObject) {
        return new PageTreeNode(pdfObject);
    }

    public static PdfIndirectObject createPageTreeEntry(PdfDocument doc, PdfDictionary id) {
        // The cross-reference object is bound to the xref trailer of the same document, so
        // doc.getXref() must be non-null here.
        return new PdfCrossReference(doc.getXref().getTrailer(), id, doc);
    }

    public static PdfNumber createInteger(int value) {
        // Explicit boxing to Integer selects the Integer branch of type code 10.
        return createByType(10, Integer.valueOf(value)).asNumber();
    }

    public static PdfReadableDocument createNamedTree(String path) {
        return new PdfDocumentImpl(path);
    }

    public static PdfResourceHolder createOutlineNode(PdfArrayObject pageList) {
        return new PdfPage(pageList);
    }

    public static FontRef createFontProgramWrapper(PdfObjectSource pdfObject) {
        return new CidFont(pdfObject);
    }

    public static FontDescriptor createFontProgramFromRef(PdfFontNode loader, PdfObjectSource encoding) {
        return new FontDescriptorImpl(loader, encoding);
    }

    /**
     * Creates a PDF Name object.
     *
     * @param name the name text
     * @return a new PDF Name object
     */
    public static PdfNamed createName(String name) {
        // A null name fails the instanceof String test in createByType and yields a default
        // PdfName2 rather than an exception.
        return createByType(3, name).asNamed();
    }

    // ------------------------------------------------------------------------
    // Document structure factories
    // ------------------------------------------------------------------------

    public static void initCatalog(PdfReadableDocument pdf, String version) {
        PdfDictionary catalogDictionary = createNamedDictionary(pdf, "Catalog");
        // Version is stored as a Name inside the catalog, not as a string.
        catalogDictionary.replace("Version", createName(version));
        // The catalog's object number is requested from the xref before the outline root's, and
        // both objects use generation 0.
        PdfObjectSource catalog = createIndirectObject(pdf, pdf.getXref().nextObjectNumber(), 0, catalogDictionary);

        PdfDictionary outlineRootDictionary = createNamedDictionary(pdf, "Outlines");
        // A new outline root starts with Count 0 because no outline items exist yet.
        outlineRootDictionary.replace("Count", createInteger(0));
        PdfObjectSource outlineRootReference = createIndirectObject(pdf, pdf.getXref().nextObjectNumber(), 0, outlineRootDictionary);

        // Pages is a PageTreeNode placed directly in the catalog, while Outlines is the indirect
        // reference created above.
        catalogDictionary.replace("Pages", new PageTreeNode(pdf));
        catalogDictionary.replace("Outlines", outlineRootReference);
        // Root is set last, so the trailer points at the catalog only after its Pages and Outlines
        // entries are in place.
        pdf.getTrailerDictionary().replace("Root", catalog);
    }

    /**
     * Completes a new document after initCatalog: the trailer's Size counts the objects of its
     * cross-reference table.
     */
    public static void finalizeDocument(PdfReadableDocument pdf) {
        // Size is read once, when the call is made, so objects registered after this call are not
        // counted unless it is called again.
        pdf.getTrailerDictionary().replace("Size", createInteger(pdf.getXref().getSize()));
    }

    public static PdfObjectSource createIndirectObject(ObjectSource trailer, int objectNumber,
            int generationNumber, PdfObject value) {
        // Values that are already indirect objects (isParentNode true) are refused, so one
        // indirect object is never wrapped inside another.
        if (value.isParentNode()) {
            throw new ArgumentRangeException("value can't be IPdfObject");
        }
        return new IndirectObject(trailer, objectNumber, 0, value);
    }

    public static ImageFilter createStreamWrapper(ArrayParserContext stream) {
        return new ImageXObject(stream);
    }

    public static PdfNumber createReal(double value) {
        // Boxing to Double selects the Double branch of type code 10.
        return createByType(10, Double.valueOf(value)).asNumber();
    }

    public static StreamContainer createTextString(String text) {
        return new HijriCalendar(text);
    }

    public static PdfReadableDocument createNamedDocument(AsyncStream stream, int tag) {
        return new PdfDocumentImpl(stream, tag);
    }

    public static ObjectStreamAccess wrapPdfArray(PdfObjectSource pdfObject) {
        return new ObjectStreamParser(pdfObject);
    }

    public static Token createXRefEntry(int key) {
        return new SimpleToken(key);
    }

    public static CidSystemInfo createIndirectRefWrapper(ObjectSource trailer, PdfObject value) {
        // A value that already has an indirect parent reuses it. Only a parentless value is
        // registered under the next object number, with generation 0.
        PdfObjectSource d = value.getParent();
        if (d == null) {
            d = createIndirectObject(trailer, trailer.getXref().nextObjectNumber(), 0, value);
        }
        return new DictCidSystemInfo(d);
    }

    public static PdfNamesAccess createOutlineView(PdfDictionary trailer) {
        return new PdfNames(trailer);
    }

    public static PdfLexer createHiddenDictionary(AsyncStream stream) {
        return createLexer(stream, false, true);
    }

    public static XRefTable createPageLabel(ObjectSource trailer, PdfLexer stream) {
        return new XrefTable(trailer, stream);
    }

    public static PdfObjectSource createIndirectObjectWithGen(ObjectSource trailer, int objectNumber, int generationNumber) {
        // Unlike createIndirectObject, this passes the generation number through and takes no
        // value.
        return new IndirectObject(trailer, objectNumber, generationNumber);
    }

    public static PdfFontNode resolveFontProgram(PdfObjectSource pdfObject) {
        Object[] box = {null};
        // A false result from tryGet is treated as a cache miss. Only then is a font built and
        // stored; otherwise the cached node found in box[0] is returned.
        boolean isNewValue = !pdfObject.getContext().getContext().getCache().tryGet(pdfObject, box);
        Object font = box[0];
        if (font instanceof DefaultFontNode) {
            ((DefaultFontNode) font).isVertical();
        }

        if (isNewValue) {
            // Nothing is built unless the document value is a dictionary with a Subtype. Otherwise
            // font keeps whatever the box held, and a null result is neither cached nor rejected,
            // just returned.
            if (pdfObject.getDocument().isDictionary()) {
                PdfDictionary dict = pdfObject.getDocument().asDictionary();
                if (dict.containsKey("Subtype")) {
                    String subtype = dict.getEntry("Subtype").toString();
                    // A null or empty Subtype becomes "Type1" only when BaseFont is a common font
                    // name according to FontTableReader; otherwise the value is looked up as it
                    // is.
                    if (subtype == null || subtype.equals("")) {
                        // Guess font from BaseFont name
                        if (dict.containsKey("BaseFont") && FontTableReader.isCommonFontName(dict.getEntry("BaseFont").toString())) {
                            subtype = "Type1";
                        }
                    }

                    // The switch uses the position FONT_SUBTYPES reports for the subtype.
                    // Positions 0 to 4 build Type0Font, DefaultFontNode, PdfFontLoader,
                    // MMType1Font and FontResource in turn, and every other result reaches the
                    // default branch.
                    switch (FONT_SUBTYPES.indexOf(subtype)) {
                        case 0: font = new Type0Font(pdfObject); break;
                        case 1: font = createType1Font(pdfObject); break;
                        case 2: font = new PdfFontLoader(pdfObject); break;
                        case 3: font = new MMType1Font(pdfObject); break;
                        case 4: font = new FontResource(pdfObject); break;
                        default:
                            // The default branch builds a DefaultFontNode, and a RuntimeException
                            // from it is rethrown as UnsupportedOperationException with the
                            // original as its cause.
                            try {
                                font = createType1Font(pdfObject);
                            } catch (RuntimeException e) {
                                throw new UnsupportedOperationException("Font type is not supported", e);
                            }
                            break;
                    }
                }
            }

            // Only a non-null font is written to the cache, so a later call for an unresolved
            // object tries again.
            if (font != null) {
                pdfObject.getContext().getContext().getCache().store(pdfObject, font);
            }
        }

        // The cast fails with ClassCastException if the cache held an object of another type for
        // this source.
        return (PdfFontNode) font;
    }

    public static PdfNullObject createLiteralString(String input) {
        // Builds the same header class as type code 12, but with the given text where that code
        // passes the fixed "PDF-1.0".
        return new PdfHeader(input);
    }

    public static TokenStack createRootNode() {
        return new ListTokenStack();
    }

    /**
     * Creates a content wrapper for the given page.
     *
     * @return a new content instance
     */
    public static RenderSession createContentWrapper(PageLike page) {
        return new RenderSessionImpl(page);
    }

    /**
     * Creates an embedded font stream (filter + dictionary + data stream).
     *
     * <pre>
     *   +--------------------------------+
     *   |    new PdfStreamImpl(...)      |
     *   +--------------------------------+
     * </pre>
     *
     * @param filter  stream filter
     * @param dict    font dictionary
     * @param stream  data stream
     * @return the embedded font stream
     */
    public static PdfStream createEmbeddedFont(PdfFilter filter, PdfDictionary dict, AsyncStream stream) {
        // Unlike createFontFile, which receives raw bytes and wraps them in a ByteAccumulator,
        // this takes an existing AsyncStream.
        return new PdfStreamImpl(filter, dict, stream);
    }

    /**
     * Creates a lexer from an async stream (no cache).
     *
     * <pre>
     *   +--------------------------------------+
     *   |   createLexer(stream, false, false)  |
     *   +--------------------------------------+
     * </pre>
     *
     * @param stream     input stream
     * @return the lexer
     */
    public static PdfLexer createDictionary(AsyncStream stream) {
        return createLexer(stream, false, false);
    }

    public static PdfDictionary createEmptyDictionary(ObjectSource trailer) {
        // Type code 7 with a single trailer argument gives an empty MapNode viewed as a
        // dictionary.
        return createByType(7, trailer).asDictionary();
    }

    public static PdfNamesAccess createPageTreeRoot(ObjectSource parent) {
        // Builds the same PdfNames class as createOutlineView, but from an ObjectSource instead of
        // a dictionary.
        return new PdfNames(parent);
    }

    /**
     * Creates an array node.
     *
     * @param trailer parent trailer
     * @return the array node
     */
    public static ArrayNode createArray(ObjectSource trailer) {
        // Type code 6 with a single trailer argument gives an empty DelegatingArray viewed through
        // toArray.
        return createByType(6, trailer).toArray();
    }

    /**
     * Creates a PDF object of the given type.
     *
     * @param type the object type
     * @return the created object
     */
    public static PdfObject createObjectOfType(int type) {
        // With no arguments, codes 1, 3, 4, 5, 10 and 12 give default objects. Codes 2, 6, 7, 8, 9
        // and 11 need a trailer, so they throw, as do 0 and unknown codes.
        return createByType(type);
    }

    /**
     * Creates a reference entry.
     *
     * @param root source object
     * @return the reference entry
     */
    public static PdfNameTree createReferenceView(PdfObjectSource root) {
        return new PdfNamesEntry(root);
    }

    /**
     * Creates a PDF lexer with the given input stream and options.
     *
     * @param stream input source
     * @param hasReset flag passed on to the lexer
     * @param useCache selects lexer mode 1 instead of 0
     * @return the configured lexer
     */
    private static PdfLexer createLexer(AsyncStream stream, boolean hasReset, boolean useCache) {
        // For a FileStream, unless PdfConstants.EnableCaching equals 2, the current position is
        // read once between Guard.begin and Guard.end, and the value is not kept. Other stream
        // types skip this step.
        if (stream instanceof FileStream && PdfConstants.EnableCaching != 2) {
            Guard.begin();
            stream.getPosition();
            Guard.end();
        }
        // useCache chooses lexer mode 1 or 0, and hasReset is passed through unchanged.
        // createDictionary and createDictionaryView use mode 0, while createHiddenDictionary uses
        // mode 1.
        return new TokenReader(stream, useCache ? 1 : 0, hasReset);
    }
}
// ------------------------------------------------------------------------
// End of ObjectFactory
// ------------------------------------------------------------------------
