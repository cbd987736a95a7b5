/*
 * Copies count bytes between the arrays held by two Group values, with offsets and count measured
 * in bytes, not elements. copy checks its arguments and resolves each array's element type and
 * byte width through Entry. It then either copies whole elements through copyRaw or moves single
 * bytes through ByteBuffer views made by Entry.create, finishing with copyFromBuffer on the
 * destination.
 */
package app.bytes.util;

import app.buffer.arrays.Entry;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferCopier {

    public static void copy(
            Group src,
            int srcOffset,
            Group dst,
            int dstOffset,
            int count) {
        if (src == null) {
            throw new ArgumentNullException("src");
        }
        if (dst == null) {
            throw new ArgumentNullException("dst");
        }
        if (srcOffset < 0) {
            throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
        }
        if (dstOffset < 0) {
            throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }
        
        Object srcArray = Group.getArray(src);
        Object dstArray = Group.getArray(dst);
        
        Entry.ElementType2 srcType = Entry.typeOf(Entry.componentTypeOf(srcArray));
        Entry.ElementType2 dstType = Entry.typeOf(Entry.componentTypeOf(dstArray));

        // Byte width of one source element and one destination element, used to turn byte
        // positions into element indexes.
        int srcStep = Entry.bytesPerElement(srcType);
        int dstStep = Entry.bytesPerElement(dstType);
        // A direct array copy is used only for matching element types, where bytes always line up
        // or both offsets and the count fall on element boundaries.
        if (srcType.equals(dstType)
                && (srcType.equals(Entry.ElementType2.ByteObject)
                || srcType.equals(Entry.ElementType2.BytePrimitive)
                || srcOffset % srcStep == 0 && dstOffset % dstStep == 0 && count % srcStep == 0)) {
            // Example: matching types of width 4 with srcOffset 8, dstOffset 4 and count 12 copy 3
            // elements from index 2 to index 1.
            copyRaw(srcArray, srcOffset, dstArray, dstOffset, count, srcStep);
        } else {
            // Each Entry covers the byte range in a buffer view whose start is byteOffset(), so
            // stream positions are set relative to it.
            Entry srcBuf = Entry.create(srcArray, srcOffset, count, srcType, srcStep);
            Entry dstBuf = Entry.create(dstArray, dstOffset, count, dstType, dstStep);
            ByteBuffer srcStream = srcBuf.getBuffer();
            ByteBuffer dstStream = dstBuf.getBuffer();

            ((Buffer) dstStream).position(dstOffset - dstBuf.byteOffset());
            ((Buffer) srcStream).position(srcOffset - srcBuf.byteOffset());
            // Moves one byte per step, so count is a byte count here whatever the element types
            // are.
            int i = 0;
            while (i < count) {
                dstStream.put(srcStream.get());
                ++i;
            }
            // Runs only after every byte has been put, so the destination view holds the whole
            // range when it is called.
            dstBuf.copyFromBuffer();
        }
    }

    /**
     * The divisions truncate, so offsets and count must already be multiples of step for whole
     * elements to line up.
     */
    private static void copyRaw(
            Object src,
            int srcOffset,
            Object dst,
            int dstOffset,
            int count,
            int step) {
        Entry.checkBounds(src, srcOffset, count, step);
        Entry.checkBounds(dst, dstOffset, count, step);
        System.arraycopy(src, srcOffset / step, dst, dstOffset / step, count / step);
    }
}
