/*
 * Widget annotation that wraps its annotation dictionary in a Trailer when constructed. It reads a
 * field's Ff flags, which default to zero, and resolves the parent form field by following the
 * Parent entry of the parent dictionary.
 */
package pdf.annotation;

import app.util.hash.ValueConverter;
import pdf.document.PdfFieldUtil;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfRealNumber;

public class FormWidget extends PdfAnnotation
{
	private int			flags;
	ReaderHandle		reader;
	private Trailer		fieldDict;
	
	FormWidget() { }

	FormWidget(PdfObjectSource annotation, ReaderHandle reader)
	{
		super(annotation, reader);
		
		fieldDict = new Trailer(this.getAnnotationDict());		

		if (this.flags != 0)
		{
			this.getParentDict().replace("Ff", new PdfRealNumber(this.flags));
		}
	}

	/**
	 * A field with no Ff key reads as 0, meaning no flag bits are set.
	 */
	static int getFieldFlags(PdfObject field)
	{
		// Get the fields Ff key
		return PdfFieldUtil.getInt(field.asDictionary(), "Ff", 0);
	}

	public FormField getParent()
	{
		// Reads Parent from the parent dictionary and builds a field from it with a null reader,
		// casting the result to FormField.
		return ValueConverter.checkedCast(FormField.createField(ValueConverter.checkedCast((getParentDict()).getEntry("Parent"), PdfObjectSource.class), null), FormField.class);
	}
}
