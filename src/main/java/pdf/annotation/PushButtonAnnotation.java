package pdf.annotation;

/**
 * Represents a widget for a push button.
 */
public final class PushButtonAnnotation extends pdf.annotation.AnnotationBase
{
    /**
     * Package-private. All state lives in AnnotationBase.
     */
    PushButtonAnnotation(config.node.PdfObjectSource source, pdf.annotation.ReaderHandle document)
    {
        super(source, document);
    }
}
