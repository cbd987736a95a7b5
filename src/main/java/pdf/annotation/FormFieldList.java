package pdf.annotation;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.IList;
import app.collections.buffer.HebrewCalendar;
import app.collections.buffer.ResettableIterator;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.pdf.signature.util.CryptoUtils;
import app.util.hash.ValueConverter;
import config.node.ArrayNode;
import config.node.DelegatingArray;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfString2;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageLike;
import java.util.HashMap;
import java.util.Iterator;

/**
 * FormFieldList is a list object containing the form fields of a document,
 * as listed in the Fields array of its AcroForm dictionary.
 * The list is in fact a IList object, containing fields or references to fields.
 */
public final class FormFieldList implements CopyableBuffer {

	/**
	 * Synchronization object returned by self()
	 */
	private Object lock = new Object();

	/**
	 * Default resources from the acroform
	 */
	private PdfResources defaultResources;

	private Object monitor;

	/**
	 * IList to contain the fields or the references to them
	 */
	private IList fieldRefs;

	/*
	 * A map to enable faster field search
	 */
	private HashMap fieldsByName;

	/*
	 * A reference to the main document
	 */
	/*package*/ ReaderHandle document;

	/*
	 * XFA related information
	 */
	/*package*/ XfaHolder acroForm;

	/**
	 * Fields entries are stored as they appear in the AcroForm Fields array, usually references,
	 * and FieldIterator turns them into fields when visited. The XFA holder is created only when
	 * an AcroForm exists, so without one getType returns 0.
	 */
	public FormFieldList(ReaderHandle document) {

		this.defaultResources = null;
		this.monitor = new Object();

		this.fieldRefs = new ByteChunkList();
		this.fieldsByName = new HashMap();

		this.document = document;

		if (document.getDocument().getRoot().getPageDictionary() != null) {

			if (this.document.getDocument().getRoot().getPageDictionary().containsKey("Fields")) {

				if (!this.document.getDocument().getRoot().getPageDictionary().getEntry("Fields").isNull()) {

					ArrayNode fields = this.document.getDocument().getRoot().getPageDictionary().getEntry("Fields").toArray();

					if (fields != null) {

						if (fields.getCount() > 0) {

							for (PdfObject field : (Iterable<PdfObject>) fields) {

								this.fieldRefs.add(field);
							}
						}
					}
				}
			}

			if (this.document.getDocument().getRoot().getPageDictionary().containsKey("DR")) {

				// Default resources are built only when the AcroForm has a DR entry; otherwise
				// getDefaultResources returns null.
				this.defaultResources = PdfResources.forFieldList(this);
			}

			this.acroForm = new XfaHolder(document);
		}
	}

	/**
	 * <p>Using a HashMap, gets a field by name.
	 *  Note that having a HashMap is not enough to get the proper FormField object,
	 *  because it can happen that a field was removed from the AcroForm dictionary,
	 *  but afterwards another field with exactly the same name was created and added.<br>
	 *  In such a case, after getting the value from the map, we also check if
	 *  the name of the field is what we expect it to be:<br>
	 *  If it is not, we ignore the value of the hash map and return null.</p>
	 */

	private static FormWidget lookupField(HashMap fields, String fieldName) {

		// Returns null when the name is not cached, or when the cached FormField now carries a
		// different name and is therefore stale. Widgets that are not FormField are returned
		// without a name check.
		FormWidget result = null;

		if (fields.containsKey(fieldName)) {

			FormWidget foundField = ValueConverter.<FormWidget> checkedCast(fields.get(fieldName), FormWidget.class);

			if ((!(foundField instanceof FormField)) || ValueConverter.<FormField> checkedCast(foundField, FormField.class).getName2().equals(fieldName)) {

				result = foundField;
			}
		}

		return result;
	}

	/**
	 * Makes sure the AcroForm dictionary exists and holds a Fields array.
	 */
	private void ensureFieldsArray() {

		PdfDictionary acroFormDict = this.document.getDocument().getRoot().getPageDictionary();

		// A missing AcroForm is created as a new indirect object, numbered by the xref's next
		// number with generation 0, and linked from the catalog.
		if (acroFormDict == null) {

			acroFormDict = new MapNode(ValueConverter.<ObjectSource> checkedCast(this.document.getDocument().getRoot(), ObjectSource.class));

			PdfObjectSource acroForm = ObjectFactory.<PdfObjectSource, PdfObject> createIndirectObject(ValueConverter.<ObjectSource> checkedCast(this.document.getDocument().getRoot(), ObjectSource.class), this.document.getDocument().getRoot().getXref().nextObjectNumber(), 0,
					acroFormDict);

			this.document.getDocument().getRoot().asDictionary().put("AcroForm", acroForm);
		}

		ArrayNode fields = null;

		// The AcroForm is read again from the catalog so that one created just above is used.
		PdfObject fieldsValue = this.document.getDocument().getRoot().getPageDictionary().getEntry("Fields");

		if (fieldsValue != null) {

			if (fieldsValue.isArray()) {

				fields = ValueConverter.<ArrayNode> checkedCast(fieldsValue, ArrayNode.class);
			}

			// A parent node wrapping the array is unwrapped; when both checks match, this result
			// replaces the direct array.
			if (fieldsValue.isParentNode()) {

				fields = ValueConverter.<PdfObject> checkedCast(fieldsValue.asParent().getValue(), PdfObject.class).toArray();
			}
		}

		// A missing or non-array Fields entry is replaced by an empty array.
		if (fields == null) {

			acroFormDict.replace("Fields", new DelegatingArray(ValueConverter.<ObjectSource> checkedCast(this.document.getDocument().getRoot(), ObjectSource.class)));
		}
	}

	/**
	 * Removes the field and its child widgets from the annotations of every page.
	 */
	private void removeWidgets(final FormField field) {

		// Pages are numbered from 1 up to and including the count.
		for (int i = 1; i <= this.document.getDocument().getPages().getCount().asNumber().intValue(); i++) {

			PageLike page = this.document.getDocument().getPages().getObjectAt(i);

			if (page.getPageNode().getStream() != null) {

				page.getPageNode().getStream().removeNode(field.getAnnotationDict());
			}

			if (field.size() > 0) {

				if (page.getPageNode().getStream() != null) {

					for (PdfAnnotation childWidget : (Iterable<PdfAnnotation>) field) {

						page.getPageNode().getStream().removeNode(childWidget.getAnnotationDict());
					}
				}
			}
		}
	}

	/**
	 * Finds a field by name, first in the cache, then by walking the fields.
	 */
	/*package*/
	final FormField findField(String name) {

		// The cache is checked first. On a miss, fields are walked in order, and the first one
		// with a matching name is cached and returned.
		FormField resultfield = ValueConverter.<FormField> checkedCast(FormFieldList.lookupField(fieldsByName, name), FormField.class);

		if (resultfield == null) {

			for (FormField field : (Iterable<FormField>) this) {

				if (field.getName2().equals(name)) {

					resultfield = field;
					fieldsByName.put(name, resultfield);

					break;
				}
			}
		}

		return resultfield;
	}

	/**
	 * The field's parent dictionary must hold a T string. If the same object (same offset) is
	 * already listed, nothing changes and no rename happens.
	 */
	public final void addField(FormField field) {

		ensureFieldsArray();

		ArrayNode fields = this.document.getDocument().getRoot().getPageDictionary().getEntry("Fields").toArray();

		String originalName = field.getParentDict().getEntry("T").asName().getUnicodeText();
		String uniqueName = originalName;

		HebrewCalendar existingNames = new HebrewCalendar();

		int ri = 1;

		for (PdfObjectSource fieldReference : (Iterable<PdfObjectSource>) fields) {

			if (fieldReference.getOffset() == field.getAnnotationDict().getOffset()) {

				return;
			}

			if (fieldReference.asDictionary().containsKey("T")) {

				existingNames.setEntry(fieldReference.asDictionary().getEntry("T").asName().getUnicodeText(), 1);
			}
		}

		// On a name clash, the counter values 1, 2, ... are appended in turn until the name is
		// unused. For example, if "Name" and "Name1" are taken, the field becomes "Name2".
		while (existingNames.get3(uniqueName) != null) {

			uniqueName = StringUtil.concatInt(originalName, ri);
			ri++;
		}

		if (!uniqueName.equals(originalName)) {

			field.getParentDict().put("T", new PdfString2(ValueConverter.<ObjectSource> checkedCast(field.getParentDict(), ObjectSource.class), uniqueName));
		}

		// The field goes into the document's Fields array and into the in-memory list. Here the
		// list holds the field object, while the constructor stores raw entries.
		fields.addNode(field.getAnnotationDict());

		this.fieldRefs.add(field);
	}

	public final PdfResources getDefaultResources() {

		return this.defaultResources;
	}

	@Override
	public final void copyTo(app.bytes.util.Group array, int arrayIndex) {

		ByteChunkList fieldsColl = new ByteChunkList();

		// Only Object[] and FormField[] targets are accepted.
		if ((ValueConverter.getTypeInfo(app.bytes.util.Group.getArray(array).getClass()) != ValueConverter.getTypeInfo(Object[].class)) && (ValueConverter.getTypeInfo(app.bytes.util.Group.getArray(array).getClass()) != ValueConverter.getTypeInfo(FormField[].class))) {

			throw new ArgumentRangeException("Array can be only Object[] or Field[].");
		}

		for (FormField field : (Iterable<FormField>) this) {

			fieldsColl.add(field);
		}

		BridgeUtils.attach((DocumentBase) this.document, fieldsColl);
		fieldsColl.copyTo(array, arrayIndex);
	}

	/**
	 * @param field the field to be deleted
	 */
	public final void delete(FormField field) {

		// A radio button option (ActionWidget) is only taken off the pages and stays in the Fields
		// array; other fields are deleted by full name.
		if (field instanceof ActionWidget) {

			removeWidgets(field);
		} else {

			this.delete(field.getFieldFullName());
		}
	}

	public final void delete(String fieldName) {

		ensureFieldsArray();

		// The name is split at the first dot, so "a.b.c" gives root "a" and child "b.c": the child
		// starts at index 2 and has length 3.
		int childSeparatorIndex = CryptoUtils.indexOfChar(fieldName, '.');

		String rootName;
		String childName;

		if (childSeparatorIndex != -1) {

			//Means we first need to find the root, then the child

			rootName = CryptoUtils.substringAt(fieldName, 0, childSeparatorIndex);
			childName = CryptoUtils.substringAt(fieldName, childSeparatorIndex + 1, fieldName.length() - childSeparatorIndex - 1);
		} else {

			rootName = fieldName;
			childName = "";
		}

		FormField field = findField(rootName);

		// If the root is not found, the whole name is tried as one field name, and then the child
		// part alone. Any match is deleted as a whole field.
		if (field == null) {

			field = findField(fieldName);

			if (field != null) {

				childName = "";
			} else {

				fieldName = rootName;
			}

			if (field == null) {

				field = findField(childName);

				if (field != null) {

					rootName = childName;
					childName = "";
				} else {

					rootName = fieldName;
				}
			} else {

				rootName = fieldName;
			}
		}

		if (field != null) {

			// The list may hold the field object or its source object, so both forms are removed.
			if ("".equals(childName)) {

				ArrayNode fieldArray = this.document.getDocument().getRoot().getPageDictionary().getEntry("Fields").toArray();

				if (fieldArray == null) {

					throw new IllegalStateException("Document has invalid structure: Fields entry in AcroForm must be array, but isn't.");
				}

				this.document.getDocument().getRoot().getPageDictionary().getEntry("Fields").toArray().removeNode(field.getAnnotationDict());

				this.fieldsByName.remove(rootName);

				if (this.fieldRefs.contains(field)) {

					this.fieldRefs.remove3(field);
				}

				if (this.fieldRefs.contains(field.getAnnotationDict())) {

					this.fieldRefs.remove3(field.getAnnotationDict());
				}
			} else {

				// A child is only taken off the pages and stays in the Fields array.
				field = field.findChild(childName);
			}
		} else {

			field = null;
		}

		if (field == null) {

			throw new BaseException("Field not found");
		}

		removeWidgets(field);
	}

	public final int getType() {

		// 0 means no XFA data, 1 means XFA data plus AcroForm fields, and 2 means XFA data with no
		// fields.
		if ((this.acroForm != null) && (this.acroForm.getXfaRoot() != null)) {

			if (this.size() == 0) {

				return 2;
			}

			return 1;
		}

		return 0;
	}

	@Override
	public final ResettableIterator resettableIterator() {

		return new FieldIterator(this.document, this.fieldRefs);
	}

	/*
	 * A fields iterator class
	 */
	final static class FieldIterator implements ResettableIterator {

		private ReaderHandle document;
		private IList fieldList;
		private int index;

		public FieldIterator(ReaderHandle document, IList fieldList) {

			this.index = -1;
			this.document = document;
			this.fieldList = fieldList;
		}

		/* (non-Javadoc)
		 * @see java.util.Iterator#hasNext()
		 */
		@Override
		public final boolean hasNext() {

			// hasNext advances the index, so each next must follow exactly one hasNext. Iteration
			// also ends early when hasPosition reports the next one-based position.
			if (BridgeUtils.hasPosition((DocumentBase) this.document, this.index + 2)) {

				return false;
			}

			return ++this.index < fieldList.size();
		}

		/* (non-Javadoc)
		 * @see java.util.Iterator#next()
		 */
		@Override
		public final Object next() {

			BridgeUtils.setPosition((DocumentBase) this.document, this.index + 1);

			FormWidget retVal = ValueConverter.<FormWidget> checkedCast(this.fieldList.getItem(this.index), FormWidget.class);

			// A null cast result means the entry is a reference. A field is built from it on every
			// visit and is not stored back into the list.
			if (retVal == null) {

				retVal = FormField.createField(ValueConverter.<PdfObjectSource> checkedCast(this.fieldList.getItem(this.index), PdfObjectSource.class), document);
			}

			return retVal;
		}

		/* (non-Javadoc)
		 * @see java.util.Iterator#remove()
		 */
		@Override
		public final void remove() {

			throw new UnsupportedOperationException();
		}

		@Override
		public final void reset() {

			this.index = -1;
		}
	}

	@Override
	public final Iterator iterator() {

		return resettableIterator();
	}

	/**
	 * @return the document
	 */
	public final ReaderHandle getDocument() {
		return document;
	}

	@Override
	public final int size() {

		return this.fieldRefs.size();
	}

	@Override
	public final Object self() {
		return this.lock;
	}
}
