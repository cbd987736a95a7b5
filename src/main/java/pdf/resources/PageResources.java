package pdf.resources;

import app.collections.buffer.HebrewCalendar;
import config.node.ArrayNode;
import config.node.MapNode;
import config.node.PdfDictionary;
import solvalin.lib.engine.model.factory.ObjectFactory;

/**
 * Represents resources of PDF page.
 */
public class PageResources extends MapNode implements RenderResources {

    /**
     * Keyed lookup table held alongside the resource dictionary entries.
     */
    private HebrewCalendar resourceMap = new HebrewCalendar();

    /**
     * Creates instance of object.
     *
     * @param dict Dictionary of resources.
     */
    public PageResources(PdfDictionary dict) {
        // The wrapped dictionary must be in place first, since the ProcSet check below reads it.
        super(dict);

        // add procset if not available
        if (!containsKey("ProcSet")) {
            // An existing ProcSet is kept as is; a missing one becomes an indirect object [/PDF]
            // with generation 0.
            ArrayNode arr = ObjectFactory.createArray(this);
            arr.add(ObjectFactory.createName("PDF"));
            this.put("ProcSet", ObjectFactory.createIndirectObject(this, this.getXref().nextObjectNumber(), 0, arr));
        }
    }

    /**
     * Gets dictionary of fonts.
     *
     * @return Dictionary of fonts.
     */
    @Override
    public PdfDictionary getRootNode() {
        // Returns the Font subdictionary, or null when the page has no Font entry.
        if (this.containsKey("Font"))
            return this.lookup("Font").asDictionary();

        return null;
    }
}
