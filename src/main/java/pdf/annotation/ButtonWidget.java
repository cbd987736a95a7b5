package pdf.annotation;

/**
 * Represents a button widget annotation in a PDF document.
 */
public final class ButtonWidget extends PdfAction
{
    /**
     * Internal constructor
     */
    ButtonWidget(config.node.PdfDictionary dict)
    {
        // The dictionary is handed to the base class. No other state is kept.
        setDictionary(dict);
    }
}
