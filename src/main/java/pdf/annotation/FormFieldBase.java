package pdf.annotation;

/**
 * Base class for all form fields.
 */
public abstract class FormFieldBase extends pdf.annotation.MarkupAnnotation
{
    /**
     * Inner constructor
     */
    FormFieldBase(config.node.PdfObjectSource source, pdf.annotation.ReaderHandle document)
    {
        // Package-private, so only this package creates these form field bases.
        super(source, document);
    }
}
