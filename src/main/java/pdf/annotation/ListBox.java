/*
 * A field whose alternate name comes from its children: the last child whose alternate name is not
 * Off overrides the field's own value.
 */
package pdf.annotation;

import java.util.ArrayList;
import config.node.PdfObjectSource;

public final class ListBox extends FormField {
  private ArrayList items = null;
  
  ListBox(PdfObjectSource fields, ReaderHandle document) {
    super(fields, document);
  }
  
  @Override
  public final String getFieldAlternateName() {
    String selectedValue = super.getFieldAlternateName();
    // With no kids the field's own value is kept; for children Off, A and B the result is B.
    if (size() > 0)
      for (PdfAnnotation child : (Iterable<PdfAnnotation>) this) {
        if (!"Off".equals(child.getFieldAlternateName()))
          selectedValue = child.getFieldAlternateName(); 
      }  
    return selectedValue;
  }
}
