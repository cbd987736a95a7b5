package app.crypto.primitives;

/**
 * A range of legal sizes in bits: minSize to maxSize in steps of skipSize. A skip of 0 allows the
 * minimum only.
 */
public final class KeySizes {
    private int minSize;
    private int maxSize;
    private int skipSize;

    public KeySizes(int minSize, int maxSize, int skipSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.skipSize = skipSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getSkipSize() {
        return skipSize;
    }

    private boolean isLegal(int size) {
        int delta = size - minSize;
        boolean ok = delta >= 0 && size <= maxSize;
        return skipSize == 0 ? ok && delta == 0 : ok && delta % skipSize == 0;
    }

    /**
     * True when any range of the list allows size; a null list allows nothing.
     */
    public static boolean isLegalSize(KeySizes[] legalSizes, int size) {
        if (legalSizes == null) {
            return false;
        }
        for (KeySizes ks : legalSizes) {
            if (ks.isLegal(size)) {
                return true;
            }
        }
        return false;
    }
}
