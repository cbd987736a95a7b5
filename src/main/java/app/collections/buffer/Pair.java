package app.collections.buffer;

/**
 * 
 * A simple struct to hold two values together and provide read access.
 *
 */
class Pair {
	/**
	 * Fields are set only in the constructor, so a Pair does not change after it is built.
	 */
	private Object first;
	private Object second;
	public Pair(Object first, Object second) {
		this.second = second;
		this.first = first;
	}
	public Object getFirst() {
		return first;
	}
	public Object getSecond() {
		return second;
	}
	
	
}
