package pdf.annotation;

/**
 * Represents a script field object in a PDF file.
 */
public final class ScriptFieldObject extends PdfAction
{
    /**
     * Runs once, when the class is first initialized, not per instance.
     */
    static
    {
        new app.util.hash.StringIndex("get_value", "set_value", "get_textSize", "set_textSize", "set_alignment", "set_readonly", "set_display", "addField", "get_numPages", "removeField");
    }
    /**
     * Inner constructor
     */
    ScriptFieldObject(config.node.PdfDictionary dict)
    {
        setDictionary(dict);
    }
}
