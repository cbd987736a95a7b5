/*
 * Holds an axis-aligned rectangle whose constructor reorders the corners so that each minimum is
 * never above its maximum. Comparison and equality check the four coordinates in the order minX,
 * minY, maxX, maxY, and toString prints them comma separated.
 */
package pdf.annotation;

public final class BoundingBox implements Comparable {

	public static BoundingBox ZERO = new BoundingBox(0, 0, 0, 0, true);
	
	private double minX;
	
	private double minY;
	
	private double maxX;
	
	private double maxY;
	
	private boolean normalized;
	
	public BoundingBox(double minX, double minY, double maxX, double maxY) {
		this(minX, minY, maxX, maxY, false);
	}
	
	private BoundingBox(double minX, double minY, double maxX, double maxY, boolean normalized) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		this.normalized = normalized;
		
		normalize();
	}
	
	public static BoundingBox empty() {
		return new BoundingBox(0, 0, 0, 0);
	}
	
	private void normalize() {
		// Sorts each axis pair into place: the input (5, 2, 1, 8) becomes minX 1, minY 2, maxX 5
		// and maxY 8.
		double actMinX = app.bytes.util.MathUtil.minDouble(minX, maxX);
		double actMinY = app.bytes.util.MathUtil.minDouble(minY, maxY);
		double actMaxX = app.bytes.util.MathUtil.maxDouble(minX, maxX);
		double actMaxY = app.bytes.util.MathUtil.maxDouble(minY, maxY);
		
		this.minX = actMinX;
		this.minY = actMinY;
		this.maxX = actMaxX;
		this.maxY = actMaxY;
	}
	
	public final double getMinX() {
		return minX;
	}
	
	public final double getMinY() {
		return minY;
	}
	
	public final double getMaxX() {
		return maxX;
	}
	
	public final double getMaxY() {
		return maxY;
	}
	
	@Override
	public final Object clone() {
		// The copy passes through the constructor again, but the values are already ordered, so
		// they are kept as they are.
		return new BoundingBox(getMinX(), getMinY(), getMaxX(), getMaxY());
	}
	
	@Override
	public final int compareTo(Object obj) {
		BoundingBox bbox = (BoundingBox) obj;
		
		// Returns 1 when the argument's value is larger, so sorting with this comparator puts
		// larger boxes first. Ties on minX fall through to minY, then to maxX, then to maxY.
		if (bbox.getMinX() > getMinX()) return 1;
		if (bbox.getMinX() < getMinX()) return -1;
		if (bbox.getMinY() > getMinY()) return 1;
		if (bbox.getMinY() < getMinY()) return -1;
		if (bbox.getMaxX() > getMaxX()) return 1;
		if (bbox.getMaxX() < getMaxX()) return -1;
		if (bbox.getMaxY() > getMaxY()) return 1;
		if (bbox.getMaxY() < getMaxY()) return -1;
		
		return 0;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (o == null) return false;
		
		if (!(o instanceof BoundingBox)) return false;
		
		// Uses primitive ==, so a box holding NaN is never equal to another box, including itself.
		return getMinX() == ((BoundingBox) o).getMinX() && getMinY() == ((BoundingBox) o).getMinY() && 
			getMaxX() == ((BoundingBox) o).getMaxX() && getMaxY() == ((BoundingBox) o).getMaxY();
	}
	
	@Override
	public final String toString() {
		// Numbers are formatted with the culture taken from ConfigSource, so the decimal separator
		// follows that setting.
		return app.bytes.util.StringUtil.formatString(ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource.getCulture(), "{0},{1},{2},{3}", minX, minY, maxX, maxY);
	}
	
}
