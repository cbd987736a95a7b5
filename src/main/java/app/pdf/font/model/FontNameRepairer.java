/*
 * Names Type3 fonts that lack a usable BaseFont, with one instance per scope. getInstance caches
 * the repairer in the scope and binds it to the scope's engine document. repair then walks each
 * page's resources and collects qualifying font dictionaries keyed by object offset. It then
 * writes sequential T3Font_ names into them.
 */
package app.pdf.font.model;

import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.SortedList;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.document.DefaultPdfDocument;
import config.node.PdfDictionary;
import config.node.PdfNamed;
import config.node.PdfObject;
import config.node.Scope;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageLike;
import app.pdf.signature.util.CryptoUtils;

import java.util.Iterator;

final class FontNameRepairer
{
	/**
	 * Creates the repairer on the first request per scope; the engine document is read only then,
	 * so a later change to the scope's EngineDocument entry is not picked up.
	 */
	public static FontNameRepairer getInstance(Scope scope)
	{
		FontNameRepairer fontnamerepairer = (FontNameRepairer)scope.get("FontNameRepairer");
		if(fontnamerepairer == null)
		{
			fontnamerepairer = new FontNameRepairer();
			scope.put("FontNameRepairer", fontnamerepairer);
			fontnamerepairer.engineDocument = (DefaultPdfDocument)scope.get("EngineDocument");
		}
		return fontnamerepairer;
	}

	// gives Type3 fonts without a usable BaseFont a generated name
	public final void repair()
	{
		SortedList sortedlist = new SortedList();
		// Pages are addressed 1-based, from 1 up to and including the page count.
		for(int i = 1; i <= engineDocument.getPages().getCount().intValue(); i++)
		{
			PageLike pagelike = engineDocument.getPages().getObjectAt(i);
			if(pagelike.getPageNode().getResources() == null || pagelike.getPageNode().getResources().getRootNode() == null)
				continue;
			CopyableBuffer copyablebuffer = (CopyableBuffer)pagelike.getPageNode().getResources().getRootNode().getDirectMap();
			for(Iterator iterator = copyablebuffer.iterator(); iterator.hasNext();)
			{
				String s = (String)iterator.next();
				PdfObject pdfobject = pagelike.getPageNode().getResources().getRootNode().getEntry(s);
				if(pdfobject.isParentNode())
				{
					PdfDictionary pdfdictionary = pdfobject.asParent().getDocument().asDictionary();
					if(pdfdictionary != null && pdfdictionary.containsKey("Subtype"))
					{
						PdfNamed pdfname = pdfdictionary.lookup("Subtype").asNamed();
						if(pdfname != null && "Type3".equals(pdfname.getName()))
						{
							boolean flag = true;
							if(pdfdictionary.containsKey("BaseFont"))
							{
								PdfObject pdfobject2 = pdfdictionary.lookup("BaseFont");
								// A BaseFont that is not a name counts as usable; only an empty
								// name marks the font for renaming.
								flag = pdfobject2.isName() && "".equals(pdfobject2.asNamed().getName());
							}
							// Keying by offset collapses a font shared by several pages into one
							// entry, so that font receives a single name.
							if(flag && !sortedlist.containsKey(pdfobject.asParent().getOffset()))
								sortedlist.put2(pdfobject.asParent().getOffset(), pdfdictionary);
						}
					}
				}
			}

		}

		int j = 0;
		for(Iterator iterator1 = sortedlist.asReadOnly().iterator(); iterator1.hasNext(); j++)
		{
			iterator1.next();
			PdfDictionary pdfdictionary1 = (PdfDictionary)sortedlist.getValueAt(j);
			if(pdfdictionary1.containsKey("BaseFont"))
				pdfdictionary1.remove("BaseFont");
			// fontCounter is an instance field, so a second repair on the same scope continues the
			// numbering, e.g. T3Font_2 after T3Font_0 and T3Font_1.
			pdfdictionary1.replace("BaseFont", ObjectFactory.createName(CryptoUtils.joinObjects("T3Font_", fontCounter)));
			fontCounter++;
		}
	}

	private DefaultPdfDocument engineDocument;

	private int fontCounter = 0;
}
