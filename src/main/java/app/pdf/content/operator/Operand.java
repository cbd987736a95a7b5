/*
 * Contract for a content-stream operand: numeric and raw values, its nested item and entry lists,
 * and serialization to a PdfWriter.
 */
package app.pdf.content.operator;

import app.util.hash.ItemList;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;

public interface Operand {
    double asDouble();

    void writeTo(PdfWriter writer);

    ItemList<ReplayReaderBase> getItems();

    Object getValue();

    ItemList<BaseOperator> getEntries();
}
