/*
 * Gives access to the catalog's EmbeddedFiles name tree, supporting removal of entries, deletion
 * of the whole tree and iteration of entries as FileSpec objects. A NamesNode wrapper is built on
 * first use and cached in nameTree, so every keyed removal and value listing goes through that one
 * wrapper. delete() first walks the raw tree and removes each entry's embedded stream from its
 * cross-reference table, then drops the EmbeddedFiles key from the Names dictionary. iterator()
 * collects the tree's values into a list and hands them to EmbeddedFileIterator, which wraps each
 * value in a FileSpec and stops early once the document limit check fails.
 */
package pdf.annotation;

import app.dictionary.HashDictionary;
import pdf.nametree.NamesNode;
import app.util.hash.ValueConverter;
import app.bytes.util.StringUtil;
import app.dictionary.GenericList;
import app.collections.buffer.ResettableIterator;
import pdf.document.PdfDocument;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfNameTree;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfObjectPair;
import java.util.logging.Logger;

public class EmbeddedFiles implements Iterable<FileSpec> {

	private static final Logger LOGGER = Logger.getLogger(EmbeddedFiles.class.getName());

	static {
		LOGGER.setUseParentHandlers(false);
	}

	private Object lock;

	private NamesNode nameTree;

	/**
	 * Only the handle constructor sets this; every public method reaches the catalog through it,
	 * so an instance made with the no-argument constructor needs it assigned first.
	 */
	PdfDocument document;

	EmbeddedFiles() {
		this.lock = new Object();
	}

	EmbeddedFiles(ReaderHandle handle) {
		this();
		this.document = handle.getDocument();
	}

	// Releases the embedded file streams of this node's entries and of all its kids.
	private void removeEntries(PdfNameTree tree) {
		if (tree.getEntries() != null) {
			PdfObjectPair[] pairs = tree.getEntries();
			// Entries are processed from last to first; each value must be a dictionary with an EF
			// dictionary holding an F entry.
			for (int i = app.bytes.util.Group.wrap(pairs).getCount() - 1; i >= 0; i--) {
				PdfObjectSource embeddedSource = pairs[i].getValueDictionary().asDictionary().lookup("EF").asDictionary()
						.lookup("F").getParent();
				// The owning source of the F stream, not the stream value itself, is what gets
				// unregistered from its cross-reference table.
				embeddedSource.getXref().removeObject(embeddedSource);
			}
		}
		// Kids are handled after this node's own entries, so recursion depth equals the depth of
		// the tree.
		if (tree.getKids() != null) {
			PdfNameTree[] kids = tree.getKids();
			for (PdfNameTree child : kids) {
				removeEntries(child);
			}
		}
	}

	private NamesNode getNameTree() {
		if (nameTree == null) {
			// Built once; later calls reuse this wrapper even if the catalog's EmbeddedFiles entry
			// is replaced.
			nameTree = new NamesNode(document.getRoot().getNames().asDictionary().getEntry("EmbeddedFiles"));
		}
		return nameTree;
	}

	public void removeEntry(String key) {
		getNameTree().remove(key);
	}

	public void delete() {
		if (document.getRoot().getNames().getEmbeddedFiles() != null) {
			removeEntries(document.getRoot().getNames().getEmbeddedFiles());
			document.getRoot().getNames().remove("EmbeddedFiles");
		}
	}

	public void delete(String name) {
		// Scans a snapshot of all tree entries and removes only the first key whose F value text
		// matches name according to StringUtil.contains.
		HashDictionary<String, PdfObject> entries = getNameTree().collectEntries();
		for (String key : entries.getKeys()) {
			PdfObject value = (PdfObject) entries.get(key);
			// Values that are not dictionaries have no F entry and are skipped.
			if (value.asDictionary() != null) {
				if (StringUtil.contains(value.asDictionary().getEntry("F").getValue().toString(), name)) {
					removeEntry(key);
					break;
				}
			}
		}
		// Runs whether or not the scan matched, so a key equal to name itself is also removed; for
		// name "a.pdf" with entry "File1" whose F is "a.pdf", both "File1" and "a.pdf" are
		// removed.
		getNameTree().remove(name);
	}

	@Override
	public ResettableIterator iterator() {
		PdfObject embeddedFiles = document.getRoot().getNames().getEmbeddedFiles();
		GenericList<PdfObject> values;
		// Without an EmbeddedFiles entry the iterator yields nothing.
		if (embeddedFiles == null) {
			values = new GenericList<>();
		} else {
			// Result is discarded; only the value's type is checked.
			ValueConverter.checkedCast(embeddedFiles.getValue(), PdfDictionary.class);
			values = getNameTree().collectValues();
		}
		return new EmbeddedFileIterator(this, values);
	}

	static final class EmbeddedFileIterator extends GenericList.ListEnumerator {

		private int index;

		private EmbeddedFiles owner;

		private GenericList.ListEnumerator<PdfObject> enumerator;

		public EmbeddedFileIterator(final EmbeddedFiles files, final GenericList<PdfObject> list) {
			this.index = 0;
			this.owner = files;
			this.enumerator = list.getEnumerator();
		}

		@Override
		public final boolean hasNext() {
			// The limit is checked for index + 1 before index advances, so each call to hasNext
			// counts as one step even without a matching next.
			if (DocumentBase.exceedsPageLimit(owner.document.getRoot(), index + 1)) {
				return false;
			} else {
				++index;
				return enumerator.hasNext();
			}
		}

		@Override
		public final Object next() {
			// Uses the index already advanced by hasNext; after the first hasNext, both checks see
			// 1.
			DocumentBase.ensureWithinLimit(owner.document.getRoot(), index);
			return new FileSpec(ValueConverter.checkedCast(enumerator.next(), PdfObject.class));
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void reset() {
			// Rewinding both the counter and the enumerator lets a second pass start its limit
			// count from zero.
			this.index = 0;
			enumerator.reset();
		}

	}

}
