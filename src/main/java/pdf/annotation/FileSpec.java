/*
 * Builds a file specification from a PDF object. A dictionary gives the stored dictionary, its
 * parent source, an optional wrapper for EF Params and an FS name, while a name object gives only
 * alternateName. Queued names in pending are written into the dictionary as name objects and the
 * queue is then emptied. getDictionary prefers the parent source's dictionary over the stored one.
 */
package pdf.annotation;

import app.util.hash.ValueConverter;
import app.bytes.util.Disposable2;
import app.dictionary.HashDictionary;
import config.node.ArrayParserContext;
import config.node.PdfDictionary;
import config.node.PdfName2;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import java.util.logging.Logger;

public final class FileSpec implements Disposable2 {

	private static final Logger LOGGER = Logger.getLogger(FileSpec.class.getName());

	static {
		LOGGER.setUseParentHandlers(false);
	}

	private boolean active;

	private String description;

	private boolean modified;

	private PdfDictionary dictionary;

	private HashDictionary<String, String> pending;

	private PdfObjectSource embeddedFile;

	private String fileName;

	private String alternateName;

	@SuppressWarnings("unused")
	private int version;

	private DictionaryHolder fileParams;

	public FileSpec() {
		this.active = true;
		this.description = null;
		this.modified = false;
		this.pending = new HashDictionary<>();
		this.version = 1;
	}

	public FileSpec(PdfObject pdfObject) {
		this();
		if (pdfObject.asDictionary() != null) {
			dictionary = pdfObject.asDictionary();
			// This runs before embeddedFile is assigned, so getDictionary still returns the
			// dictionary just stored and the pending names are written there.
			applyPendingParams();
			embeddedFile = pdfObject.getParent();
			PdfDictionary ef = ValueConverter.checkedCast(dictionary.lookup("EF"), ArrayParserContext.class);
			if (ef != null) {
				PdfDictionary params = ValueConverter.checkedCast(ef.lookup("Params"), PdfDictionary.class);
				if (params != null) {
					fileParams = new DictionaryHolder(params);
				}
			}
			if (dictionary.containsKey("FS")) {
				// FS must be a name object; its name string becomes fileName.
				fileName = dictionary.getEntry("FS").asNamed().getName();
			}
		} else if (pdfObject.asName() != null) {
			alternateName = pdfObject.asName().getStringValue();
		}
	}

	/**
	 * Writes each pending key with its value wrapped in PdfName2, disposing the key enumerator in
	 * the finally block even when a put fails, then clears pending so no entry is written twice.
	 */
	private void applyPendingParams() {
		HashDictionary.KeyCollection.KeyEnumerator<String, String> keyIterator = pending.getKeys()
				.getEnumerator();
		try {
			while (keyIterator.hasNext()) {
				String s = (String) keyIterator.next();
				getDictionary().put(s, new PdfName2((String) pending.get(s)));
			}
		} finally {
			if (ValueConverter.isInstanceOf(keyIterator, Disposable2.class)) {
				keyIterator.dispose();
			}
		}
		pending.clear();
	}

	public final PdfObjectSource getEmbeddedFile() {
		return embeddedFile;
	}

	public final PdfDictionary getDictionary() {
		// Once a parent source exists, its dictionary takes precedence over the stored one.
		if (getEmbeddedFile() != null) {
			return getEmbeddedFile().asDictionary();
		}
		return dictionary;
	}

	@Override
	public final void dispose() {
	}

}
