package config.node;

public interface PdfIndirectObject extends PdfObject, Delegate
{
    long getObjectOffset();

    @Override
    Scope getContext();

    PdfDictionary getError();

}
