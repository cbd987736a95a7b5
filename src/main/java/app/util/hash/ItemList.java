/*
 * Abstract holder of a mutable list of BaseCodec items, with add, single-item replace and remove.
 */
package app.util.hash;

import app.bytes.util.BaseCodec;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemList<T extends BaseCodec>{

    	/**表主体*/
    	public final List<T> items = new ArrayList();
    	
    	
    	
    	public boolean isEmpty() {
        	return this.items.isEmpty();
        }
    	
    	public void add(BaseCodec item) {
    		// The cast to T is unchecked under erasure, so any BaseCodec is accepted here.
    		items.add((T) item);
    	}
    	public void set(BaseCodec item) {
    		items.clear();
    		items.add((T) item);
    	}
    	public void remove(BaseCodec item) {
			items.remove(item);	
    	}
    	
	
}
