package app.bytes.util;

/**
 * Swaps elements of an {@link Group}.
 */
final class ChangeListener implements Group.IndexSwapper
{

    // region fields

    /**
     * Array adapter whose elements are swapped.
     */
    private Group owner;

    // endregion

    // region .ctor

    /**
     * Initializes a new instance of the {@link ChangeListener} class.
     *
     * @param keyArray Array adapter whose elements are swapped.
     */
    ChangeListener(Group keyArray)
    {
        // Every later swap acts on this adapter.
        owner = keyArray;
    }

    // endregion

    // region methods

    /**
     * Swaps 2 elements in the array at specified indices.
     *
     * @param index1 Index of the first element.
     * @param index2 Index of the second element.
     */
    @Override
    public final void swap(int index1, int index2)
    {
        // Index checks, if any, happen in swapElements; none are done here.
        Group.swapElements(owner, index1, index2);
    }

    // endregion


}
