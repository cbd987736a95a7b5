package pdf.annotation;

public class AnnotationBase extends pdf.annotation.FormField
{
    private boolean hidden3D = false;
    private int pageIndex = -1;

    /**
     * Constructs an AnnotationBase instance using the provided PDF object source and document.
     *
     * @param source The underlying PDF dictionary or stream backing this annotation.
     * @param document The parent PDF document reader handle providing context.
     */
    AnnotationBase(config.node.PdfObjectSource source, pdf.annotation.ReaderHandle document)
    {
        // Both arguments go straight to FormField. hidden3D starts false and pageIndex starts at
        // -1.
        super(source, document);
    }
}
