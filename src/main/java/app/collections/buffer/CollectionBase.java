/*
 * Gives an untyped list whose items live in a ByteChunkList that is created on first use. Every
 * mutator first rejects null and then calls an overridable hook before touching the inner list. A
 * subclass that throws from a hook therefore stops the change before the list is altered.
 */
package app.collections.buffer;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;

import java.util.Iterator;

public abstract class CollectionBase implements CopyableBuffer, TypedIterable, IList {

//-- Fields
	private ByteChunkList innerList;

//-- Methods
	protected CollectionBase() {
	}

	/**
	 * Runs before the subclass hooks, so onValidate, onRemove and onSet never receive null.
	 */
	private static void validate(Object v) {
	    if (v==null) {
	        throw new ArgumentNullException("CollectionBase.OnValidate: Invalid parameter value passed to method: null");
	    }
	    
	}

    public int add(Object value) {

		validate(value);
        // The size is taken before the item is appended, so the returned count is the new item's
        // index. For example, adding to a two-item list returns 2.
        int count = getInnerList().size();
        onValidate(value);
        getInnerList().add(value);
        return count;
    }


    public void removeAt(int index) {
        // The item is fetched before removal so that onRemove can see what is about to go.
        Object value = getInnerList().getItem(index);
        validate(value);
        onRemove(value);
        getInnerList().removeAt(index);
    }


    public void remove3(Object value) {
    	validate(value);
        // A missing value throws here, before onRemove runs, so the hook only sees values that are
        // present.
        int num = getInnerList().indexOf(value);
        if (num == -1) {
            throw new ArgumentRangeException("The element cannot be found.", "value");
        }
        onRemove(value);
        getInnerList().remove3(value);
    }

 
    public Object getItem(int index) {
        return getInnerList().getItem(index);
    }

    protected void onValidate(Object value) {
    }

    protected void onClear() {
    }

    protected void onRemove(Object value) {
    }

	public void insert(int index, Object value ) {
	    validate(value);
	    onValidate(value);
	    getInnerList().insert(index, value);
	}
	
    protected final ByteChunkList getInnerList() {
        // Created lazily, so every access must go through this getter rather than the field.
        if (innerList == null) {
            innerList = new ByteChunkList();
        }
        return innerList;
    }


    protected void onSet(Object oldValue, Object newValue) {
    }

    public void set(int index,  Object value ) {
        // The range check runs before validation and the hooks, so a bad index never triggers
        // onValidate or onSet.
        if ((index < 0) || (index >= getInnerList().size())) {
            throw new ArgumentOutOfRangeException("index");
        }
        validate(value);
        onValidate(value);
        Object oldValue = getInnerList().getItem(index);
        // onSet receives both the old and the new value while the old one is still stored.
        onSet(oldValue, value);
        getInnerList().set(index, value);
    }

    public Object self() {
        return getInnerList().self();
    }

	public boolean isReadOnly() {
		return getInnerList().isReadOnly();
	}
	
	public void copyTo(Group array, int index) {
		getInnerList().copyTo(array, index);
	}
	
	public int size() {
		return getInnerList().size();
	}

	public boolean contains(Object value) {
		return getInnerList().contains(value);
	}

	public void clear() {
   	 	// The hook runs before the items are removed, so it can still inspect them.
   	 	onClear();
   	 	getInnerList().clear();
    }

	@Override
	public ResettableIterator resettableIterator() {
		return getInnerList().resettableIterator();
	}

	@Override
	public Iterator iterator() {
		return resettableIterator();
	}

}
