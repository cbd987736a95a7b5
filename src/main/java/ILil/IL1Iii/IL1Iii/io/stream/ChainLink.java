package ILil.IL1Iii.IL1Iii.io.stream;

/**
 * Defines link node contract in a chain.
 */
interface ChainLink extends StreamFilter
{
    /**
     * Links marked non-direct read and write through the parent set here.
     */
    void setParent(ChainLink parent);

    void setDirect(boolean t);
}
