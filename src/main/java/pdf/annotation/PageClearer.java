package pdf.annotation;

import config.node.PdfObjectSource;

public final class PageClearer extends PdfAnnotation
{
      private AppearanceStream namedResource;

      @Override
      final void resetState()
      {
            PdfObjectSource source = getAppearanceStream().source;
            getAppearanceStream().getResources().getItems().delete();
            source.getXref().removeObject(source);
            throw null;
      }

	/**
	 * 清除"N"外观的资源并清空外观
	 */
	public final void clearNamed()
	{
            // The field keeps this stream even after the appearance is cleared below.
            namedResource = getAppearance().getStream("N");
            // Items are deleted only when an N stream exists and holds any. The appearance is
            // cleared in every case.
            if (namedResource != null && namedResource.getResources().getItems().size() != 0)
            {
                  namedResource.getResources().getItems().delete();
            }
            getAppearance().clear();
	}
}
