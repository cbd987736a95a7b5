package pdf.annotation;

import static app.util.hash.ValueConverter.checkedCast;

import app.bytes.util.ArgumentRangeException;
import solvalin.lib.engine.model.factory.ObjectFactory;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfName2;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfRealNumber;
import config.node.PdfStreamObject;

public final class FormXObject {

    private OperatorChain resourceNames = null;
    private PdfResources resources;
    ReaderHandle document = null;
    private BoundingBox boundingBox = null;
    PdfObjectSource source;

    /**
     * Initializes a new instance of the XForm object from its stream object.
     *
     * @param source XForm object source.
     */
    FormXObject(PdfObjectSource source) {
        this(source, false);
    }

    /**
     * Initializes a new instance of the XForm object from its stream object and fills in
     * missing type, subtype and form type entries.
     *
     * @param source XForm object source.
     * @param create unused.
     */
    private FormXObject(PdfObjectSource source, boolean create) {
        // A null source and a source without a stream dictionary are both rejected with
        // ArgumentRangeException.
        if (source == null) {
            throw new ArgumentRangeException("XForm object cant be null.");
        }
        this.source = source;
        document = source.getXref().getCatalog();
        PdfDictionary dict = source.asDictionary();
        if (dict == null) {
            throw new ArgumentRangeException("XForm object must represent pdf stream.");
        }
        // Missing entries get defaults: Type XObject, Subtype Form, FormType 1.0. Existing values
        // are left as they are.
        if (!dict.containsKey("Type")) {
            dict.replace("Type", new PdfName2("XObject"));
        }
        if (!dict.containsKey("Subtype")) {
            dict.replace("Subtype", new PdfName2("Form"));
        }
        if (!dict.containsKey("FormType")) {
            dict.replace("FormType", new PdfRealNumber(1.0));
        }
        document = source.getXref().getCatalog();
    }

    /**
     * Creates the new XForm object in the parent.
     */
    public static FormXObject create(ObjectSource parent) {
        // Only Subtype is set here; the constructor then adds Type and FormType.
        PdfDictionary streamDictionary = new PdfStreamObject(parent);
        streamDictionary.replace("Subtype", new PdfName2("Form"));
        // Stored as an indirect object with the xref's next object number and generation 0.
        PdfObjectSource streamObject = ObjectFactory.createIndirectObject(parent, parent.getXref().nextObjectNumber(), 0, streamDictionary);
        return new FormXObject(streamObject);
    }

    /**
     * The reference to xform object.
     */
    public PdfObjectSource getXForm() {
        return this.source;
    }

    public OperatorChain getResourceNames() {
        if (resourceNames == null) {
            // Created on first call and reused afterwards.
            resourceNames = new OperatorChain(source);
        }
        return resourceNames;
    }

    /**
     * Sets the resources entry of the XForm. An indirect reference is resolved first; a value
     * that is not a dictionary is replaced by a new empty one.
     *
     * @param resources the resources object.
     */
    final void setResources(PdfObject resources) {
        // An indirect reference is replaced by the value it points to before the type check.
        if (resources instanceof PdfObjectSource) {
            resources = checkedCast(resources.getParent().getValue(), PdfDictionary.class);
        }
        PdfObject dict = checkedCast(resources, PdfDictionary.class) == null ? new MapNode((ObjectSource) checkedCast(this.source, ObjectSource.class)) : resources;
        this.source.asDictionary().put("Resources", dict);
        // The cached resources are rebuilt from the new entry instead of keeping the previous
        // instance.
        this.resources = PdfResources.forForm(this);

    }

    /**
     * Gets the resources entry for the xform. If the entry is
     * missing creates a new one and adds it to the xform.
     *
     * @return the resources of the xform.
     */
    public PdfResources getResources() {
        if (resources == null) {
            // forForm may add an empty Resources entry to the stream if none exists.
            resources = PdfResources.forForm(this);
        }
        return resources;
    }


}
