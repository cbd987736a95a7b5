package pdf.annotation;

import config.node.PdfObjectSource;

public final class PageClearer extends PdfAnnotation
{
      private FormXObject namedResource;

      @Override
      final void resetState()
      {
            PdfObjectSource source = getAppearanceStream().source;
            getAppearanceStream().getResourceNames().clear();
            source.getXref().removeObject(source);
      }

	/**
	 * 清除"N"外观的资源并清空外观
	 */
	public final void clearNamed()
	{
            // The field keeps this stream even after the appearance is cleared below.
            namedResource = getAppearance().getNode("N");
            // Operators are cleared only when an N stream exists and holds any. The appearance is
            // cleared in every case.
            if (namedResource != null && namedResource.getResourceNames().size() != 0)
            {
                  namedResource.getResourceNames().clear();
            }
            getAppearance().clear();
	}
}
