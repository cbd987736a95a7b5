package app.bytes.util;

import app.buffer.arrays.PrimitiveArrayBuffer;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferCopier {

    /**
     * Offsets and count are in bytes, not elements; for example, with 4-byte elements a srcOffset
     * of 8 means element 2.
     */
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
        
        PrimitiveArrayBuffer.ElementType2 srcType = PrimitiveArrayBuffer.typeOf(PrimitiveArrayBuffer.componentTypeOf(srcArray));
        PrimitiveArrayBuffer.ElementType2 dstType = PrimitiveArrayBuffer.typeOf(PrimitiveArrayBuffer.componentTypeOf(dstArray));

        int srcStep = PrimitiveArrayBuffer.bytesPerElement(srcType);
        int dstStep = PrimitiveArrayBuffer.bytesPerElement(dstType);
        // A direct array copy is used only for matching element types, where bytes always line up
        // or both offsets fall on element boundaries.
        if (srcType.equals(dstType)
                && (srcType.equals(PrimitiveArrayBuffer.ElementType2.ByteObject)
                || srcType.equals(PrimitiveArrayBuffer.ElementType2.BytePrimitive)
                || srcOffset % srcStep == 0 && dstOffset % dstStep == 0)) {
            copyRaw(srcArray, srcOffset, dstArray, dstOffset, count, srcStep);
        } else {
            // Otherwise both arrays are viewed as bytes so that types or alignments can differ.
            PrimitiveArrayBuffer srcBuf = PrimitiveArrayBuffer.create(srcArray, srcOffset, count, srcType, srcStep);
            PrimitiveArrayBuffer dstBuf = PrimitiveArrayBuffer.create(dstArray, dstOffset, count, dstType, dstStep);
            ByteBuffer srcStream = srcBuf.getBuffer();
            ByteBuffer dstStream = dstBuf.getBuffer();

            ((Buffer) dstStream).position(dstOffset - dstBuf.byteOffset());
            ((Buffer) srcStream).position(srcOffset - srcBuf.byteOffset());
            // Copies exactly count bytes, one at a time.
            int i = 0;
            while (i < count) {
                dstStream.put(srcStream.get());
                ++i;
            }
            // Commit comes after the loop so that all count written bytes are present when it
            // runs.
            dstBuf.commit();
        }
    }

    private static void copyRaw(
            Object src,
            int srcOffset,
            Object dst,
            int dstOffset,
            int count,
            int step) {
        // Both ranges are checked before arraycopy touches either array.
        PrimitiveArrayBuffer.checkBounds(src, srcOffset, count, step);
        PrimitiveArrayBuffer.checkBounds(dst, dstOffset, count, step);
        // Byte offsets and count become element units; for example, step 4, dstOffset 12 and count
        // 16 give index 3 and 4 elements.
        System.arraycopy(src, srcOffset / step, dst, dstOffset / step, count / step);
    }
}
