/*
 * Exposes the actions in an action's Next entry as a read-only collection. The entry is read once,
 * in the constructor. Size and iteration treat it either as an array of action dictionaries or as
 * one action. The iterator builds a PdfAction for each element as it reaches it. The delete
 * methods do nothing, and self() hands out a private lock object.
 */
package pdf.annotation;

import app.bytes.util.ArgumentRangeException;
import app.collections.buffer.CopyableBuffer;
import app.dictionary.GenericList;
import app.collections.buffer.ResettableIterator;
import app.util.hash.ValueConverter;
import config.node.ObjectSource;
import config.node.PdfObject;
import java.util.Iterator;

/**
 * A read-only list of the actions (<code>PdfAction</code>) found in the Next entry of an action.
 */
public final class ActionList implements CopyableBuffer {

	/**
	 * A new lock object
	 */
	private Object lock = new Object();
	/**
	 * List of actions
	 */
	private GenericList<PdfAction> actions;
	/**
	 * Action holding this list
	 */
	private PdfAction action;
	/**
	 * The Next entry of the action
	 */
	private PdfObject nextAction;

	ActionList(PdfAction action) {

		this.action = action;

		// Any missing piece leaves nextAction null, so the iterator yields nothing and size falls
		// back to the actions list, or 0.
		if ((this.action != null) && (this.action.getDictionary() != null) && (this.action.getDictionary().containsKey("Next"))) {

			this.nextAction = this.action.getDictionary().lookup("Next");
		}
	}

	@Override
	public final int size() {

		if (this.nextAction != null) {

			if (this.nextAction.toArray() != null) {

				// An array counts its elements. Any other non-null Next value is one action, so a
				// single dictionary gives 1.
				return this.nextAction.toArray().getCount();
			}

			return 1;
		}

		return this.actions != null ? this.actions.size() : 0;
	}

	@Override
	public final Object self() {
		return this.lock;
	}

	@Override
	public final void copyTo(app.bytes.util.Group array, int arrayIndex) {

		// Only Object[] or PdfAction[] backing arrays are accepted, and a null group is rejected
		// too.
		if ((array == null) || ((!(app.bytes.util.Group.getArray(array) instanceof PdfAction[])) && (ValueConverter.getTypeInfo(app.bytes.util.Group.getArray(array).getClass()) != ValueConverter.getTypeInfo(Object[].class)))) {

			throw new ArgumentRangeException("Array can be only Object[] or PdfAction[].");
		}

		for (PdfAction o : (Iterable<PdfAction>) this) {

			// Items are written in iteration order from arrayIndex onward, so the target needs
			// room for size() items.
			array.setItem(o, arrayIndex);
			arrayIndex++;
		}
	}

	/**
	 * Read-only
	 */
	public final void delete(int index) {}

	/**
	 * Read-only
	 */
	public final void delete() {}

	@Override
	public final ResettableIterator resettableIterator() {

		return new ActionIterator(this.nextAction);
	}

	/*
	 * An actions iterator class
	 */
	static final class ActionIterator implements ResettableIterator {

		private PdfObject array;
		private int index;

		public ActionIterator(PdfObject array) {

			// Starting at -1 lets the first hasNext call move to element 0.
			this.index = -1;
			this.array = array;
		}

		/* (non-Javadoc)
		 * @see java.util.Iterator#hasNext()
		 */
		@Override
		public final boolean hasNext() {

			if (this.array == null) {

				return false;
			}

			// index + 2 is the 1-based position the coming advance would reach; past the document
			// limit, iteration stops early.
			if (DocumentBase.exceedsPageLimit(ValueConverter.<ObjectSource> checkedCast(this.array, ObjectSource.class), this.index + 2)) {

				return false;
			}

			// hasNext itself advances the index, so call it exactly once before each next. For a
			// three-element array it gives 0, 1, 2, then false at 3.
			return ++this.index < (this.array.isArray() ? this.array.toArray().getCount() : 1);
		}

		/* (non-Javadoc)
		 * @see java.util.Iterator#next()
		 */
		@Override
		public final Object next() {

			DocumentBase.ensureWithinLimit(ValueConverter.<ObjectSource> checkedCast(this.array, ObjectSource.class), this.index + 1);

			return PdfAction.create(((this.array.isArray() ? this.array.toArray().getAt(this.index) : this.array)).asDictionary());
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

}
