package app.collections.buffer;

import app.bytes.util.Group;

/**
 * Base for collections backed by an inner list; copying is synchronized on that list.
 *
 */
public abstract class DocType  implements CopyableBuffer, TypedIterable {

//-- Properties

    private ByteChunkList innerList = new ByteChunkList();

//-- Methods

    protected final ByteChunkList getInnerList() {
        // Created with the object and never replaced, so locking on it is stable.
        return innerList;
    }

    public void copyTo(Group array, int index) {
    	// Holding the list's monitor keeps code that also locks it from changing the list
    	// mid-copy; size and self do not lock.
    	synchronized(innerList) {
    		innerList.copyTo(array, index);
    	}
    }

    public int size() {
        return innerList.size();
    }

    public  Object self() {
        return innerList.self();
    }
}
