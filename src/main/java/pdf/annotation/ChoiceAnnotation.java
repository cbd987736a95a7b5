package pdf.annotation;

/**
 * Represents the options used for a selection item.
 */
public final class ChoiceAnnotation extends pdf.annotation.BaseAction
{
    private int count = 0;
    private app.collections.buffer.ByteChunkList cachedIterator = null;
    /**
     * Inner constructor to init the instance from a PdfObjectSource
     */
    ChoiceAnnotation(config.node.PdfObjectSource source, pdf.annotation.ReaderHandle reader)
    {
        // Package-private. Both arguments go to BaseAction, count starts at 0 and the cached list
        // is null.
        super(source, reader);
    }
}
