/*
 * Base for annotations backed by a PDF dictionary. createAnnotation chooses a subclass from the
 * /Subtype name and records the page, and the constructor keeps the dictionary and reader.
 * getAppearance finds or builds the /AP dictionary, caches it wrapped in a BridgeDictionary and
 * copies default font resources into streams that lack them. getAppearanceStream then picks a
 * stream keyed by the /AS state. getFieldFullName joins /T titles up the /Parent chain.
 */
package pdf.annotation;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.DateTime2;
import app.bytes.util.InvalidAnnotationException;
import app.bytes.util.StringUtil;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.pdf.signature.util.CryptoUtils;
import config.node.PdfName2;
import config.node.MapNode;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import pdf.document.PdfFieldUtil;
import app.util.hash.ValueConverter;

public abstract class PdfAnnotation
        extends PropertyNames {
    ConfigSource defaultStyle = ConfigSource.getDefault();
    private int state = 0x00;
    public boolean hidden = false;
    private PdfObjectSource annotationDict;
    protected ReaderHandle document;
    private BorderStyle engineWrapper;
    private PdfPage documentContext;
    /**
     * Wrapper around the current /AP dictionary. It is set to null whenever getAppearance builds a
     * new /AP, so the next wrapper is built around that new dictionary.
     */
    private BridgeDictionary appearanceCache;

    PdfAnnotation() {
        new DateTime2();
    }

    PdfAnnotation(PdfObjectSource annotEngineObj, ReaderHandle reader) {
        new DateTime2();
        document = reader;
        // A null dictionary is rejected before BorderStyle wraps it, though document has already
        // been set.
        if (annotEngineObj == null)
            throw new ArgumentNullException("annotEngineObj");
        engineWrapper = new BorderStyle(annotEngineObj);
        annotationDict = annotEngineObj;
        new ResourceHolder(this);
    }

    public static PdfAnnotation createAnnotation(PdfObjectSource
                                                         objectSource, PdfPage page) {
        // When /Subtype is missing or not a name, the code falls back to the form-field check
        // below.
        PdfObject subtype = objectSource.asDictionary().lookup("Subtype");
        if (subtype == null || !subtype.isName()) {
            // A dictionary with /FT of Btn, Tx, Ch or Sig is treated as a Widget. Any other /FT,
            // or none, leaves subtype invalid, and the method throws.
            if (objectSource.asDictionary().containsKey("FT")) {
                String filterType = objectSource.asDictionary().getEntry("FT").asNamed().toString();
                if (filterType.equals("Btn") || filterType.equals("Tx") || filterType.equals("Ch") || filterType.equals("Sig"))
                    subtype = new PdfName2("Widget");

            }
            if (subtype == null || !subtype.isName()) {
                throw new InvalidAnnotationException("An attempt to create annotation using invalid dictionary.");
            }
        }
        // Every branch passes page.document as the reader, so page must be non-null.
        PdfAnnotation annotation;
        // Matching is case-sensitive, and an unknown name falls back to TextField instead
        // of failing.
        if ("FileAttachment".equals(subtype.asNamed().getName()))
            annotation = new FileAttachmentAnnotation(objectSource, page.document);
        else if ("Link".equals(subtype.asNamed().getName()))
            annotation = new PdfLinkAnnotation(objectSource, page.document);
        else if ("Text".equals(subtype.asNamed().getName()))
            annotation = new StatusAnnotation(objectSource, page.document);
        else if ("FreeText".equals(subtype.asNamed().getName()))
            annotation = new BoundPair(objectSource, page.document);
        else if ("Highlight".equals(subtype.asNamed().getName()))
            annotation = new ChoiceField(objectSource, page.document);
        else if ("Underline".equals(subtype.asNamed().getName()))
            annotation = new StreamWrapper(objectSource, page.document);
        else if ("StrikeOut".equals(subtype.asNamed().getName()))
            annotation = new PdfStrikeOutAnnotation(objectSource, page.document);
        else if ("Squiggly".equals(subtype.asNamed().getName()))
            annotation = new LaunchItem(objectSource, page.document);
        else if ("Popup".equals(subtype.asNamed().getName()))
            annotation = new ItemNode(objectSource, page.document);
        else if ("Line".equals(subtype.asNamed().getName()))
            annotation = new LinkAnnotation(objectSource, page.document);
        else if ("Circle".equals(subtype.asNamed().getName()))
            annotation = new AnnotationWrapper(objectSource, page.document);
        else if ("Square".equals(subtype.asNamed().getName()))
            annotation = new GoToItem(objectSource, page.document);
        else if ("Ink".equals(subtype.asNamed().getName()))
            annotation = new GroupNode(objectSource, page.document);
        else if ("Polygon".equals(subtype.asNamed().getName()))
            annotation = new ButtonItem(objectSource, page.document);
        else if ("PolyLine".equals(subtype.asNamed().getName()))
            annotation = new AnnotationEntry(objectSource, page.document);
        else if ("Caret".equals(subtype.asNamed().getName()))
            annotation = new CheckboxField(objectSource, page.document);
        else if ("Stamp".equals(subtype.asNamed().getName()))
            annotation = new FileStreamAnnotation(objectSource, page.document);
        else if ("Widget".equals(subtype.asNamed().getName()))
            annotation = new FormWidget(objectSource, page.document);
        else if ("Sound".equals(subtype.asNamed().getName()))
            annotation = new SoundAnnotation(objectSource, page.document);
        else if ("Movie".equals(subtype.asNamed().getName()))
            annotation = new UnsupportedAnnotation(objectSource, page.document);
        else if ("Screen".equals(subtype.asNamed().getName()))
            annotation = new ButtonField(objectSource, page.document);
        else if ("Redact".equals(subtype.asNamed().getName()))
            annotation = new PdfRedactAnnotation(objectSource, page.document);
        else
            annotation = new TextField(objectSource, page.document);
        // documentContext is set only after the constructor returns, so subclass constructors
        // never see it.
        annotation.documentContext = page;

        return annotation;
    }

    public PdfObjectSource getAnnotationDict() {
        return annotationDict;
    }

    public BridgeDictionary getAppearance() {

        // getParentDict returns this annotation's own dictionary. A missing /AP, or one that is
        // not a dictionary, leads to building a fresh one below.
        PdfObject apEntry = getParentDict().getEntry("AP");
        PdfDictionary apDict = null;

        if (apEntry != null && apEntry.asDictionary() != null)
            apDict = apEntry.asDictionary();

        if (apDict == null) {
            // The new /AP gets a form XObject under /N. The form uses the document's default
            // resources when they exist; otherwise a Type1 Helvetica font named Helv is registered
            // on it.
            apDict = new MapNode(getAnnotationDict());
            FormXObject form = FormXObject.create(getAnnotationDict());
            if (document.getDestinations().getDefaultResources() != null)
                form.setResources(document.getDestinations().getDefaultResources().getDictionary());
            else
                form.getResources().getFont().addType1Font("Helv", "Helvetica");
            apDict.put("N", form.getXForm());
            // Writing /AP back into the dictionary lets later calls find it instead of building
            // another.
            getParentDict().put("AP", apDict);

            // Clears the cache so the wrapper is rebuilt around the new /AP just stored.
            appearanceCache = null;
        }

        // While an existing /AP is found, the wrapper built on the first call is returned
        // unchanged.
        if (appearanceCache == null) {
            appearanceCache = new BridgeDictionary(apDict);
            BridgeDictionary.DictionaryIterator entries = appearanceCache.newIterator();
            while (entries.hasNext()) {
                // Each value is cast to FormXObject. A null value is skipped, and a value of any
                // other type throws ClassCastException.
                Object dictionaryResource = ((app.collections.buffer.KeyValue) entries.next()).getValue();
                FormXObject stream = ((FormXObject) dictionaryResource);
                if (stream == null) continue;
                // Copies the default /Font entry only when the stream has no font of its own and
                // the document's defaults supply one.
                if (stream.getResources().getFont() == null
                        && document.getDestinations().getDefaultResources() != null
                        && document.getDestinations().getDefaultResources().getFont() != null) {
                    stream.getResources().getDictionary().put("Font", document.getDestinations().getDefaultResources().getDictionary().getEntry("Font"));
                }
            }
        }
        return appearanceCache;
    }

    public FormXObject getAppearanceStream() {
        // With an /AS state such as Off, the lookup key is N.Off; without /AS it is plain N.
        String appearanceName = getFieldAlternateName() != null
                ? StringUtil.formatString("{0}.{1}", "N", getFieldAlternateName()) : "N";
        BridgeDictionary appearance = getAppearance();
        FormXObject stream = appearance.getNode(appearanceName);
        return stream;
    }

    void resetState() {
    }

    public String getFieldFullName() {
        PdfObject titleEntry = getParentDict().getEntry("T");
        // Starts from the field's own /T title, or from an empty string when it has none.
        String value = "";
        if (titleEntry != null)
            value = titleEntry.asName().getStringValue();
        PdfDictionary parentDict = getParentDict();
        // Climbs /Parent while each parent is a dictionary with a /T. It stops at the first parent
        // that lacks either.
        while (true) {
            PdfObjectSource obj = ValueConverter.checkedCast(parentDict.getEntry("Parent"), PdfObjectSource.class);
            if (obj == null || obj.asDictionary() == null)
                break;
            if (!obj.asDictionary().containsKey("T"))
                break;
            String name = obj.asDictionary().getEntry("T").asName().getStringValue();
            // The dot is added only when value is non-empty. For example, field street under
            // parents address and form gives form.address.street.
            if (!"".equals(value))
                value = StringUtil.concatStrings(".", value);
            value = StringUtil.concat(name, value);
            parentDict = obj.asDictionary();
        }

        return value;
    }

    public String getFieldAlternateName() {
        // Reads the /AS state name; getAppearanceStream uses it to choose the appearance sub-key.
        return PdfFieldUtil.getName(getParentDict(), "AS");
    }

    public PdfDictionary getParentDict() {
        PdfObject source = annotationDict;
        // Null only when no dictionary was set, which happens through the no-argument constructor,
        // since the other constructor rejects null.
        if (source == null)
            return null;
        return source.asDictionary();
    }

}
