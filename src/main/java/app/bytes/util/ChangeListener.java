package app.bytes.util;

/**
 * Swaps elements of an {@link ArrayAdapter2}.
 */
final class ChangeListener implements ArrayAdapter2.IndexSwapper
{

    // region fields

    /**
     * Array adapter whose elements are swapped.
     */
    private ArrayAdapter2 owner;

    // endregion

    // region .ctor

    /**
     * Initializes a new instance of the {@link ChangeListener} class.
     *
     * @param keyArray Array adapter whose elements are swapped.
     */
    ChangeListener(ArrayAdapter2 keyArray)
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
        ArrayAdapter2.swapElements(owner, index1, index2);
    }

    // endregion


}
