/*
 * Combines PdfObject and ObjectSource, adding accessors for length, offset, context and document,
 * plus a boolean flag setter.
 */
package config.node;

public interface PdfObjectSource extends PdfObject, ObjectSource
{
    int getLength();

    @Override
    Scope getContext();

    int getOffset();

    PdfObject getDocument();

    void setFlag2(boolean b);
}
