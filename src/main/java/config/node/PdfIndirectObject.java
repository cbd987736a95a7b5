package config.node;

/**
 * A cross-reference section with its trailer dictionary, read at getXrefOffset.
 */
public interface PdfIndirectObject extends PdfObject, ObjectSource
{
    long getXrefOffset();

    @Override
    Scope getContext();

    PdfDictionary getDictionary();

}
