/*
 * Orders objects for sorting. When both values are strings, the comparison uses the CompareInfo
 * captured from a culture at construction; any other pair goes through Entry.PRIMARY.
 */
package app.collections.buffer;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.CompareInfo;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.bytes.util.ArgumentNullException;

import java.util.Comparator;

public class CultureComparer implements Comparator {

//-- Properties

    private CompareInfo compareInfo;

//-- Methods

 
    public CultureComparer(ConfigSource culture) {
    	
    	// A null culture is rejected before its CompareInfo is read.
    	if (culture==null) {
    		throw new ArgumentNullException("culture");
    	}
    	this.compareInfo =culture.getCompareInfo();
    }

    /**
     * Builds a new comparer around the invariant culture on each call.
     */
    public static CultureComparer forInvariant() {
    	return new CultureComparer(ConfigSource.getInvariant());
    }

	@Override    
	public int compare(Object x, Object y) {
	    // Only two strings use the culture's CompareInfo; any other pair falls back to
	    // Entry.PRIMARY.
	    if (x instanceof String && y instanceof String) {
	    	return compareInfo.compare((String) x, (String) y, 1L);
	    }
	    return Entry.PRIMARY.compare(x, y);
		
	}
}
