/*
 * Static helpers that pass their arguments straight through to DocumentBase page-limit and
 * layer-trimming checks, and to MemorySizer bucket hashing.
 */
package pdf.annotation;

public class BridgeUtils {
	
	
	public static void setPosition(DocumentBase owner, int pageNumber) {
		DocumentBase.checkPageLimit(owner, pageNumber);
	}
	
	public static int hashLong(long key) {
		return MemorySizer.bucketFor(key);
	}
	
	public static void attach(DocumentBase owner, app.collections.buffer.IList objects) {
		DocumentBase.trimLayers(owner, objects);
	}
	
	public static boolean hasPosition(DocumentBase owner, int pageNumber) {
		return DocumentBase.shouldTrim(owner, pageNumber);
	}
	
}
