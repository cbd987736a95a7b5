/*
 * Encoded font serving as a FontProgram; its Resources dictionary becomes page resources on first
 * request.
 */
package app.pdf.font.model;

import pdf.resources.RenderResources;
import config.node.PdfObjectSource;
import solvalin.lib.engine.model.factory.ObjectFactory;

public class ResourceFont extends EncodedFont implements FontProgram {

  private RenderResources resources;

  public ResourceFont(PdfObjectSource ref) {
    super(ref);
  }

  public final RenderResources getResources() {
    if(resources==null&& getFontDict().containsKey("Resources")){
      resources= ObjectFactory.createPageResources(getFontDict().lookup("Resources").asDictionary());
    }
    return resources;
  }

  /**
   * Always true, so in resolveProgram a non-substituted font with a descriptor reads its embedded
   * streams.
   */
  @Override
  public final boolean isBold() {
    return true;
  }
}
