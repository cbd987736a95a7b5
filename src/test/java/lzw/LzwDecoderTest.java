package lzw;

import static org.junit.Assert.assertArrayEquals;

import app.file.stream.ByteAccumulator;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class LzwDecoderTest {

    /**
     * PDF LZW (EarlyChange 1): a clear code first, codes grow from 9 to 12 bits, EOD last.
     */
    private static byte[] encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long bitBuffer = 0;
        int bitCount = 0;
        Map<String, Integer> table = new HashMap<>();
        for (int i = 0; i < 256; i++) table.put(String.valueOf((char) i), i);
        int next = 258;
        int[] codes = new int[data.length + 2];
        int[] widths = new int[data.length + 2];
        int n = 0;
        codes[n] = 256;
        widths[n++] = 9;
        String current = "";
        for (byte b : data) {
            String candidate = current + (char) (b & 0xFF);
            if (table.containsKey(candidate)) {
                current = candidate;
                continue;
            }
            codes[n] = table.get(current);
            widths[n++] = width(next);
            table.put(candidate, next++);
            current = String.valueOf((char) (b & 0xFF));
        }
        codes[n] = table.get(current);
        widths[n++] = width(next);
        codes[n] = 257;
        widths[n++] = width(next + 1);
        for (int i = 0; i < n; i++) {
            bitBuffer = (bitBuffer << widths[i]) | codes[i];
            bitCount += widths[i];
            while (bitCount >= 8) {
                out.write((int) (bitBuffer >> (bitCount - 8)) & 0xFF);
                bitCount -= 8;
            }
        }
        if (bitCount > 0) out.write((int) (bitBuffer << (8 - bitCount)) & 0xFF);
        return out.toByteArray();
    }

    private static int width(int tableSize) {
        return tableSize >= 2048 ? 12 : tableSize >= 1024 ? 11 : tableSize >= 512 ? 10 : 9;
    }

    @Test
    public void decodesCodesAcrossAllWidths() {
        // about 3000 codes: the table passes 512, 1024 and 2048 entries and stays below 4096
        Random random = new Random(7);
        byte[] data = new byte[7000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) "ABCDEFGHIJKLMNOP".charAt(random.nextInt(16));
        ByteAccumulator input = new ByteAccumulator(encode(data));
        ByteAccumulator output = new ByteAccumulator();
        new LzwDecoder().decode(input, output, 0);
        assertArrayEquals(data, output.toByteArray());
    }
}
