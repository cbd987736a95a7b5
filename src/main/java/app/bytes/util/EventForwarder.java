package app.bytes.util;

/**
 * Forwards each index swap to the enclosing ArrayAdapter2 instance.
 */
class EventForwarder implements ArrayAdapter2.IndexSwapper {
	private ArrayAdapter2 outer;

	EventForwarder(ArrayAdapter2 outer) {
		this.outer = outer;
	}

	@Override
	public final void swap(int left, int right) {
		ArrayAdapter2.access$7600(this.outer, left, right);
	}
}
