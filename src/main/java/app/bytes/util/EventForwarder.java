package app.bytes.util;

/**
 * Forwards each index swap to the enclosing Group instance.
 */
class EventForwarder implements Group.IndexSwapper {
	private Group outer;

	EventForwarder(Group outer) {
		this.outer = outer;
	}

	@Override
	public final void swap(int left, int right) {
		Group.swapElements(this.outer, left, right);
	}
}
