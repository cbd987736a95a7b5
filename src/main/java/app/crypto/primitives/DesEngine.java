package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;

/**
 * DES (FIPS 46-3) on 8-byte blocks with an 8-byte key. transform runs the 16 rounds without the
 * initial and final permutations; it reads the halves exchanged and leaves its result unexchanged,
 * so that Triple DES can chain three engines between one permute(INITIAL_PERM) and one
 * permute(FINAL_PERM, preSwap).
 */
final class DesEngine extends BlockTransform {
    static final int KEY_SIZE = 8;
    static final int BLOCK_SIZE = 8;

    // The initial permutation with its two halves exchanged: it gives R0 then L0.
    static final int[] INITIAL_PERM = {
            57, 49, 41, 33, 25, 17, 9, 1, 59, 51, 43, 35, 27, 19, 11, 3,
            61, 53, 45, 37, 29, 21, 13, 5, 63, 55, 47, 39, 31, 23, 15, 7,
            58, 50, 42, 34, 26, 18, 10, 2, 60, 52, 44, 36, 28, 20, 12, 4,
            62, 54, 46, 38, 30, 22, 14, 6, 64, 56, 48, 40, 32, 24, 16, 8};

    static final int[] FINAL_PERM = {
            40, 8, 48, 16, 56, 24, 64, 32, 39, 7, 47, 15, 55, 23, 63, 31,
            38, 6, 46, 14, 54, 22, 62, 30, 37, 5, 45, 13, 53, 21, 61, 29,
            36, 4, 44, 12, 52, 20, 60, 28, 35, 3, 43, 11, 51, 19, 59, 27,
            34, 2, 42, 10, 50, 18, 58, 26, 33, 1, 41, 9, 49, 17, 57, 25};

    private static final int[] EXPANSION = {
            32, 1, 2, 3, 4, 5, 4, 5, 6, 7, 8, 9, 8, 9, 10, 11, 12, 13, 12, 13, 14, 15, 16, 17,
            16, 17, 18, 19, 20, 21, 20, 21, 22, 23, 24, 25, 24, 25, 26, 27, 28, 29, 28, 29, 30, 31, 32, 1};

    private static final int[] ROUND_PERM = {
            16, 7, 20, 21, 29, 12, 28, 17, 1, 15, 23, 26, 5, 18, 31, 10,
            2, 8, 24, 14, 32, 27, 3, 9, 19, 13, 30, 6, 22, 11, 4, 25};

    private static final int[] KEY_PERM_1 = {
            57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18, 10, 2, 59, 51, 43, 35, 27, 19, 11, 3,
            60, 52, 44, 36, 63, 55, 47, 39, 31, 23, 15, 7, 62, 54, 46, 38, 30, 22, 14, 6,
            61, 53, 45, 37, 29, 21, 13, 5, 28, 20, 12, 4};

    private static final int[] KEY_PERM_2 = {
            14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10, 23, 19, 12, 4, 26, 8, 16, 7, 27, 20, 13, 2,
            41, 52, 31, 37, 47, 55, 30, 40, 51, 45, 33, 48, 44, 49, 39, 56, 34, 53, 46, 42, 50, 36, 29, 32};

    private static final int[] KEY_SHIFTS = {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1};

    private static final int[][] S_BOXES = {
            {14, 4, 13, 1, 2, 15, 11, 8, 3, 10, 6, 12, 5, 9, 0, 7, 0, 15, 7, 4, 14, 2, 13, 1, 10, 6, 12, 11, 9, 5, 3, 8,
                    4, 1, 14, 8, 13, 6, 2, 11, 15, 12, 9, 7, 3, 10, 5, 0, 15, 12, 8, 2, 4, 9, 1, 7, 5, 11, 3, 14, 10, 0, 6, 13},
            {15, 1, 8, 14, 6, 11, 3, 4, 9, 7, 2, 13, 12, 0, 5, 10, 3, 13, 4, 7, 15, 2, 8, 14, 12, 0, 1, 10, 6, 9, 11, 5,
                    0, 14, 7, 11, 10, 4, 13, 1, 5, 8, 12, 6, 9, 3, 2, 15, 13, 8, 10, 1, 3, 15, 4, 2, 11, 6, 7, 12, 0, 5, 14, 9},
            {10, 0, 9, 14, 6, 3, 15, 5, 1, 13, 12, 7, 11, 4, 2, 8, 13, 7, 0, 9, 3, 4, 6, 10, 2, 8, 5, 14, 12, 11, 15, 1,
                    13, 6, 4, 9, 8, 15, 3, 0, 11, 1, 2, 12, 5, 10, 14, 7, 1, 10, 13, 0, 6, 9, 8, 7, 4, 15, 14, 3, 11, 5, 2, 12},
            {7, 13, 14, 3, 0, 6, 9, 10, 1, 2, 8, 5, 11, 12, 4, 15, 13, 8, 11, 5, 6, 15, 0, 3, 4, 7, 2, 12, 1, 10, 14, 9,
                    10, 6, 9, 0, 12, 11, 7, 13, 15, 1, 3, 14, 5, 2, 8, 4, 3, 15, 0, 6, 10, 1, 13, 8, 9, 4, 5, 11, 12, 7, 2, 14},
            {2, 12, 4, 1, 7, 10, 11, 6, 8, 5, 3, 15, 13, 0, 14, 9, 14, 11, 2, 12, 4, 7, 13, 1, 5, 0, 15, 10, 3, 9, 8, 6,
                    4, 2, 1, 11, 10, 13, 7, 8, 15, 9, 12, 5, 6, 3, 0, 14, 11, 8, 12, 7, 1, 14, 2, 13, 6, 15, 0, 9, 10, 4, 5, 3},
            {12, 1, 10, 15, 9, 2, 6, 8, 0, 13, 3, 4, 14, 7, 5, 11, 10, 15, 4, 2, 7, 12, 9, 5, 6, 1, 13, 14, 0, 11, 3, 8,
                    9, 14, 15, 5, 2, 8, 12, 3, 7, 0, 4, 10, 1, 13, 11, 6, 4, 3, 2, 12, 9, 5, 15, 10, 11, 14, 1, 7, 6, 0, 8, 13},
            {4, 11, 2, 14, 15, 0, 8, 13, 3, 12, 9, 7, 5, 10, 6, 1, 13, 0, 11, 7, 4, 9, 1, 10, 14, 3, 5, 12, 2, 15, 8, 6,
                    1, 4, 11, 13, 12, 3, 7, 14, 10, 15, 6, 8, 0, 5, 9, 2, 6, 11, 13, 8, 1, 4, 10, 7, 9, 5, 0, 15, 14, 2, 3, 12},
            {13, 2, 8, 4, 6, 15, 11, 1, 10, 9, 3, 14, 5, 0, 12, 7, 1, 15, 13, 8, 10, 3, 7, 4, 12, 5, 6, 11, 0, 14, 9, 2,
                    7, 11, 4, 1, 9, 12, 14, 2, 0, 6, 10, 13, 15, 3, 5, 8, 2, 1, 14, 7, 4, 10, 8, 13, 15, 12, 9, 0, 3, 5, 6, 11}};

    private final long[] subKeys = new long[16];

    DesEngine(SymmetricCipher algo, boolean encrypt, byte[] key, byte[] iv) {
        super(algo, encrypt, iv);
        if (key == null) {
            key = generateKey();
        }
        long cd = permute(toLong(key, 0), KEY_PERM_1, 64);
        long c = cd >>> 28;
        long d = cd & 0xFFFFFFFL;
        for (int round = 0; round < 16; round++) {
            for (int s = 0; s < KEY_SHIFTS[round]; s++) {
                c = ((c << 1) | (c >>> 27)) & 0xFFFFFFFL;
                d = ((d << 1) | (d >>> 27)) & 0xFFFFFFFL;
            }
            subKeys[round] = permute((c << 28) | d, KEY_PERM_2, 56);
        }
    }

    /**
     * A random key that is neither weak nor semi-weak.
     */
    static byte[] generateKey() {
        byte[] key;
        do {
            key = SecureRandoms.randomBytes(KEY_SIZE);
        } while (DES.isWeakKey(key) || DES.isSemiWeakKey(key));
        return key;
    }

    // Bit i of the output is bit table[i] (1 = most significant) of the width-bit input.
    private static long permute(long in, int[] table, int width) {
        long out = 0;
        for (int pos : table) {
            out = (out << 1) | ((in >>> (width - pos)) & 1L);
        }
        return out;
    }

    private static long toLong(byte[] b, int off) {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = (v << 8) | (b[off + i] & 0xFFL);
        }
        return v;
    }

    private static void fromLong(long v, byte[] b, int off) {
        for (int i = 7; i >= 0; i--) {
            b[off + i] = (byte) v;
            v >>>= 8;
        }
    }

    /**
     * Applies a 64-entry permutation to the block in input; with preSwap the two 32-bit halves are
     * exchanged first (the swap the rounds leave out).
     */
    static void permute(byte[] input, byte[] output, int[] table, boolean preSwap) {
        long v = toLong(input, 0);
        if (preSwap) {
            v = (v << 32) | (v >>> 32);
        }
        fromLong(permute(v, table, 64), output, 0);
    }

    private static long feistel(long r, long k) {
        long x = permute(r, EXPANSION, 32) ^ k;
        long out = 0;
        for (int box = 0; box < 8; box++) {
            int six = (int) ((x >>> (42 - 6 * box)) & 0x3F);
            int row = ((six & 0x20) >>> 4) | (six & 1);
            int col = (six >>> 1) & 0xF;
            out = (out << 4) | S_BOXES[box][row * 16 + col];
        }
        return permute(out, ROUND_PERM, 32);
    }

    /**
     * The 16 rounds on a block already through INITIAL_PERM, with the keys in the order the
     * encrypt flag gives.
     */
    void transform(byte[] input, byte[] output) {
        // The input holds its halves exchanged, as INITIAL_PERM and the rounds of a previous
        // stage leave them.
        long v = toLong(input, 0);
        long l = v & 0xFFFFFFFFL;
        long r = v >>> 32;
        for (int round = 0; round < 16; round++) {
            long k = subKeys[encrypt ? round : 15 - round];
            long next = l ^ feistel(r, k);
            l = r;
            r = next;
        }
        fromLong((l << 32) | r, output, 0);
    }

    @Override
    protected void encryptBlock(byte[] input, byte[] output) {
        permute(input, output, INITIAL_PERM, false);
        transform(output, output);
        permute(output, output, FINAL_PERM, true);
    }
}
