package app.lib.core.codec.state;

import app.file.stream.AsyncStream;

/**
 * DCT (JPEG) decoding for DCTDecode streams: baseline and progressive Huffman-coded images of 8-bit
 * precision. start() reads and decodes the whole image; nextByte() then gives the samples row by
 * row, the components of a pixel side by side. Three components are converted from YCbCr to RGB
 * and four from YCCK to CMYK when the image asks for it (an Adobe marker's transform flag; three
 * components without that marker are YCbCr).
 */
public final class BlockDecoder {

    private static final int[] ZIGZAG = {
            0, 1, 8, 16, 9, 2, 3, 10, 17, 24, 32, 25, 18, 11, 4, 5,
            12, 19, 26, 33, 40, 48, 41, 34, 27, 20, 13, 6, 7, 14, 21, 28,
            35, 42, 49, 56, 57, 50, 43, 36, 29, 22, 15, 23, 30, 37, 44, 51,
            58, 59, 52, 45, 38, 31, 39, 46, 53, 60, 61, 54, 47, 55, 62, 63
    };

    /** cos((2x + 1) u pi / 16), scaled by 1/sqrt(2) for u = 0. */
    private static final double[][] IDCT_TABLE = new double[8][8];

    static {
        for (int x = 0; x < 8; x++) {
            for (int u = 0; u < 8; u++) {
                double c = Math.cos((2 * x + 1) * u * Math.PI / 16);
                IDCT_TABLE[x][u] = u == 0 ? c / Math.sqrt(2) : c;
            }
        }
    }

    private static final class Huffman {
        /** Largest code of each length, -1 when there is none; index 1 to 16. */
        final int[] maxCode = new int[18];
        final int[] valPtr = new int[17];
        final int[] minCode = new int[17];
        final int[] values;

        Huffman(int[] counts, int[] values) {
            this.values = values;
            int code = 0;
            int k = 0;
            for (int len = 1; len <= 16; len++) {
                valPtr[len] = k;
                minCode[len] = code;
                code += counts[len - 1];
                k += counts[len - 1];
                maxCode[len] = counts[len - 1] == 0 ? -1 : code - 1;
                code <<= 1;
            }
            maxCode[17] = Integer.MAX_VALUE;
        }
    }

    private static final class Component {
        int id;
        int h;
        int v;
        int quantTable;
        int blocksPerLine;
        int blocksPerColumn;
        int blocksPerLineForMcu;
        int blocksPerColumnForMcu;
        /** 64 coefficients per block, blocks row by row. */
        int[] coefficients;
        Huffman dcTable;
        Huffman acTable;
        int pred;
        /** Decoded samples, blocksPerLineForMcu * 8 wide. */
        byte[] output;
    }

    private final AsyncStream input;
    private final int[][] quantTables = new int[4][];
    private final Huffman[] dcTables = new Huffman[4];
    private final Huffman[] acTables = new Huffman[4];
    private Component[] components;
    private int width;
    private int height;
    private int maxH;
    private int maxV;
    private int mcusPerLine;
    private int mcusPerColumn;
    private boolean progressive;
    private int resetInterval;
    private boolean adobe;
    private int adobeTransform;

    private int bitData;
    private int bitsCount;
    private int eobrun;
    /** A marker met while reading scan data, or -1. */
    private int pendingMarker = -1;

    private byte[] data;
    private int dataPos;

    public BlockDecoder(AsyncStream input) {
        this.input = input;
    }

    private int readByte() {
        int b = input.readByte();
        if (b == -1) throw new IllegalStateException("Unexpected end of JPEG data");
        return b & 0xFF;
    }

    private int readUint16() {
        return (readByte() << 8) | readByte();
    }

    /**
     * Reads all markers and scans and converts the decoded image to output samples.
     */
    public void start() {
        if (readByte() != 0xFF || readByte() != 0xD8) throw new IllegalStateException("SOI not found");
        int marker = nextMarker();
        while (marker != 0xD9) {
            switch (marker) {
                case 0xC0:
                case 0xC1:
                case 0xC2:
                    progressive = marker == 0xC2;
                    readFrame();
                    break;
                case 0xC4:
                    readHuffmanTables();
                    break;
                case 0xDB:
                    readQuantTables();
                    break;
                case 0xDD:
                    readUint16();
                    resetInterval = readUint16();
                    break;
                case 0xEE:
                    readAdobe();
                    break;
                case 0xDA:
                    readScan();
                    if (pendingMarker != -1) {
                        marker = pendingMarker;
                        pendingMarker = -1;
                        continue;
                    }
                    break;
                case 0xC3:
                case 0xC5:
                case 0xC6:
                case 0xC7:
                case 0xC9:
                case 0xCA:
                case 0xCB:
                case 0xCD:
                case 0xCE:
                case 0xCF:
                    throw new IllegalStateException("Unsupported JPEG process: marker 0x" + Integer.toHexString(marker));
                default:
                    // APPn, COM and others: skip the segment
                    skip(readUint16() - 2);
                    break;
            }
            marker = nextMarker();
        }
        if (components == null) throw new IllegalStateException("No frame in JPEG data");
        buildOutput();
    }

    private void skip(int n) {
        for (int i = 0; i < n; i++) readByte();
    }

    /**
     * The next marker code, skipping fill bytes and anything before an 0xFF.
     */
    private int nextMarker() {
        int b = input.readByte();
        if (b == -1) return 0xD9;
        while (true) {
            while ((b & 0xFF) != 0xFF) {
                b = input.readByte();
                if (b == -1) return 0xD9;
            }
            b = input.readByte();
            if (b == -1) return 0xD9;
            while ((b & 0xFF) == 0xFF) {
                b = input.readByte();
                if (b == -1) return 0xD9;
            }
            if ((b & 0xFF) != 0) return b & 0xFF;
        }
    }

    private void readAdobe() {
        int length = readUint16() - 2;
        byte[] segment = new byte[length];
        for (int i = 0; i < length; i++) segment[i] = (byte) readByte();
        if (length >= 12 && segment[0] == 'A' && segment[1] == 'd' && segment[2] == 'o'
                && segment[3] == 'b' && segment[4] == 'e') {
            adobe = true;
            adobeTransform = segment[11] & 0xFF;
        }
    }

    private void readQuantTables() {
        int end = readUint16() - 2;
        int read = 0;
        while (read < end) {
            int pq = readByte();
            read++;
            int[] table = new int[64];
            for (int i = 0; i < 64; i++) {
                int value = (pq >> 4) == 0 ? readByte() : readUint16();
                table[ZIGZAG[i]] = value;
            }
            read += (pq >> 4) == 0 ? 64 : 128;
            quantTables[pq & 15] = table;
        }
    }

    private void readHuffmanTables() {
        int end = readUint16() - 2;
        int read = 0;
        while (read < end) {
            int tc = readByte();
            int[] counts = new int[16];
            int total = 0;
            for (int i = 0; i < 16; i++) {
                counts[i] = readByte();
                total += counts[i];
            }
            int[] values = new int[total];
            for (int i = 0; i < total; i++) values[i] = readByte();
            read += 17 + total;
            Huffman table = new Huffman(counts, values);
            if ((tc >> 4) == 0) {
                dcTables[tc & 15] = table;
            } else {
                acTables[tc & 15] = table;
            }
        }
    }

    private void readFrame() {
        readUint16();
        int precision = readByte();
        if (precision != 8) throw new IllegalStateException("Unsupported JPEG precision " + precision);
        height = readUint16();
        width = readUint16();
        int count = readByte();
        components = new Component[count];
        maxH = 1;
        maxV = 1;
        for (int i = 0; i < count; i++) {
            Component c = new Component();
            c.id = readByte();
            int hv = readByte();
            c.h = Math.max(1, hv >> 4);
            c.v = Math.max(1, hv & 15);
            c.quantTable = readByte();
            maxH = Math.max(maxH, c.h);
            maxV = Math.max(maxV, c.v);
            components[i] = c;
        }
        mcusPerLine = (width + 8 * maxH - 1) / (8 * maxH);
        mcusPerColumn = (height + 8 * maxV - 1) / (8 * maxV);
        for (Component c : components) {
            c.blocksPerLine = ((width * c.h + maxH - 1) / maxH + 7) / 8;
            c.blocksPerColumn = ((height * c.v + maxV - 1) / maxV + 7) / 8;
            c.blocksPerLineForMcu = mcusPerLine * c.h;
            c.blocksPerColumnForMcu = mcusPerColumn * c.v;
            c.coefficients = new int[c.blocksPerLineForMcu * c.blocksPerColumnForMcu * 64];
        }
    }

    private void readScan() {
        readUint16();
        int count = readByte();
        Component[] scanComponents = new Component[count];
        for (int i = 0; i < count; i++) {
            int id = readByte();
            int tables = readByte();
            Component found = null;
            for (Component c : components) {
                if (c.id == id) found = c;
            }
            if (found == null) throw new IllegalStateException("Unknown JPEG component " + id);
            found.dcTable = dcTables[tables >> 4];
            found.acTable = acTables[tables & 15];
            scanComponents[i] = found;
        }
        int spectralStart = readByte();
        int spectralEnd = readByte();
        int approximation = readByte();
        decodeScan(scanComponents, spectralStart, spectralEnd, approximation >> 4, approximation & 15);
    }

    // ---- entropy-coded data

    private int readBit() {
        if (bitsCount > 0) {
            bitsCount--;
            return (bitData >> bitsCount) & 1;
        }
        if (pendingMarker != -1) return 0;
        int b = input.readByte();
        if (b == -1) {
            pendingMarker = 0xD9;
            return 0;
        }
        b &= 0xFF;
        if (b == 0xFF) {
            int next = input.readByte();
            if (next == -1) {
                pendingMarker = 0xD9;
                return 0;
            }
            next &= 0xFF;
            if (next != 0) {
                // a marker ends the entropy-coded data; the rest of the scan reads zeros
                while (next == 0xFF) {
                    next = input.readByte();
                    if (next == -1) next = 0xD9;
                    next &= 0xFF;
                }
                pendingMarker = next;
                return 0;
            }
        }
        bitData = b;
        bitsCount = 7;
        return (b >> 7) & 1;
    }

    private int decodeHuffman(Huffman table) {
        int code = 0;
        for (int len = 1; len <= 16; len++) {
            code = (code << 1) | readBit();
            if (table.maxCode[len] >= code && table.maxCode[len] != -1) {
                return table.values[table.valPtr[len] + code - table.minCode[len]];
            }
        }
        return 0;
    }

    private int receive(int length) {
        int n = 0;
        for (int i = 0; i < length; i++) n = (n << 1) | readBit();
        return n;
    }

    private int receiveAndExtend(int length) {
        if (length == 0) return 0;
        if (length == 1) return readBit() == 1 ? 1 : -1;
        int n = receive(length);
        if (n >= 1 << (length - 1)) return n;
        return n + (-1 << length) + 1;
    }

    private void decodeScan(Component[] scanComponents, int spectralStart, int spectralEnd,
                            int successivePrev, int successive) {
        bitsCount = 0;
        eobrun = 0;
        for (Component c : scanComponents) c.pred = 0;

        int total;
        if (scanComponents.length == 1) {
            Component c = scanComponents[0];
            total = c.blocksPerLine * c.blocksPerColumn;
        } else {
            total = mcusPerLine * mcusPerColumn;
        }
        int interval = resetInterval > 0 ? resetInterval : total;

        int mcu = 0;
        while (mcu < total) {
            for (Component c : scanComponents) c.pred = 0;
            eobrun = 0;
            for (int n = 0; n < interval && mcu < total; n++, mcu++) {
                if (scanComponents.length == 1) {
                    Component c = scanComponents[0];
                    int row = mcu / c.blocksPerLine;
                    int col = mcu % c.blocksPerLine;
                    decodeBlock(c, (row * c.blocksPerLineForMcu + col) * 64,
                            spectralStart, spectralEnd, successivePrev, successive);
                } else {
                    int mcuRow = mcu / mcusPerLine;
                    int mcuCol = mcu % mcusPerLine;
                    for (Component c : scanComponents) {
                        for (int j = 0; j < c.v; j++) {
                            for (int k = 0; k < c.h; k++) {
                                int row = mcuRow * c.v + j;
                                int col = mcuCol * c.h + k;
                                decodeBlock(c, (row * c.blocksPerLineForMcu + col) * 64,
                                        spectralStart, spectralEnd, successivePrev, successive);
                            }
                        }
                    }
                }
            }
            if (mcu >= total) break;
            // expect a restart marker
            bitsCount = 0;
            if (pendingMarker >= 0xD0 && pendingMarker <= 0xD7) {
                pendingMarker = -1;
            } else if (pendingMarker == -1) {
                int marker = nextMarker();
                if (marker < 0xD0 || marker > 0xD7) {
                    pendingMarker = marker;
                    return;
                }
            } else {
                return;
            }
        }
        // what follows the scan is read as the next marker
        bitsCount = 0;
    }

    private void decodeBlock(Component c, int offset, int spectralStart, int spectralEnd,
                             int successivePrev, int successive) {
        int[] z = c.coefficients;
        if (!progressive) {
            int t = decodeHuffman(c.dcTable);
            int diff = t == 0 ? 0 : receiveAndExtend(t);
            c.pred += diff;
            z[offset] = c.pred;
            int k = 1;
            while (k < 64) {
                int rs = decodeHuffman(c.acTable);
                int s = rs & 15;
                int r = rs >> 4;
                if (s == 0) {
                    if (r < 15) break;
                    k += 16;
                    continue;
                }
                k += r;
                if (k > 63) break;
                z[offset + ZIGZAG[k]] = receiveAndExtend(s);
                k++;
            }
        } else if (spectralStart == 0) {
            if (successivePrev == 0) {
                int t = decodeHuffman(c.dcTable);
                int diff = t == 0 ? 0 : receiveAndExtend(t);
                c.pred += diff;
                z[offset] = c.pred << successive;
            } else if (readBit() == 1) {
                z[offset] |= 1 << successive;
            }
        } else if (successivePrev == 0) {
            decodeAcFirst(c, z, offset, spectralStart, spectralEnd, successive);
        } else {
            decodeAcSuccessive(c, z, offset, spectralStart, spectralEnd, successive);
        }
    }

    private void decodeAcFirst(Component c, int[] z, int offset, int start, int end, int successive) {
        if (eobrun > 0) {
            eobrun--;
            return;
        }
        int k = start;
        while (k <= end) {
            int rs = decodeHuffman(c.acTable);
            int s = rs & 15;
            int r = rs >> 4;
            if (s == 0) {
                if (r < 15) {
                    eobrun = receive(r) + (1 << r) - 1;
                    break;
                }
                k += 16;
                continue;
            }
            k += r;
            if (k > 63) break;
            z[offset + ZIGZAG[k]] = receiveAndExtend(s) * (1 << successive);
            k++;
        }
    }

    private void decodeAcSuccessive(Component c, int[] z, int offset, int start, int end, int successive) {
        int p1 = 1 << successive;
        int m1 = -1 << successive;
        int k = start;
        if (eobrun <= 0) {
            for (; k <= end; ) {
                int rs = decodeHuffman(c.acTable);
                int s = rs & 15;
                int r = rs >> 4;
                int value = 0;
                if (s == 0) {
                    if (r < 15) {
                        eobrun = (1 << r) + receive(r);
                        break;
                    }
                } else {
                    value = readBit() == 1 ? p1 : m1;
                }
                while (k <= end) {
                    int pos = offset + ZIGZAG[k];
                    if (z[pos] != 0) {
                        if (readBit() == 1 && (z[pos] & p1) == 0) {
                            z[pos] += z[pos] >= 0 ? p1 : m1;
                        }
                    } else {
                        if (r == 0) {
                            if (value != 0) z[pos] = value;
                            k++;
                            break;
                        }
                        r--;
                    }
                    k++;
                }
            }
        }
        if (eobrun > 0) {
            for (; k <= end; k++) {
                int pos = offset + ZIGZAG[k];
                if (z[pos] != 0 && readBit() == 1 && (z[pos] & p1) == 0) {
                    z[pos] += z[pos] >= 0 ? p1 : m1;
                }
            }
            eobrun--;
        }
    }

    // ---- reconstruction

    private void buildOutput() {
        for (Component c : components) {
            int[] q = quantTables[c.quantTable];
            if (q == null) throw new IllegalStateException("Missing JPEG quantization table");
            int lineWidth = c.blocksPerLineForMcu * 8;
            c.output = new byte[lineWidth * c.blocksPerColumnForMcu * 8];
            double[] block = new double[64];
            double[] temp = new double[64];
            for (int row = 0; row < c.blocksPerColumnForMcu; row++) {
                for (int col = 0; col < c.blocksPerLineForMcu; col++) {
                    int offset = (row * c.blocksPerLineForMcu + col) * 64;
                    for (int i = 0; i < 64; i++) block[i] = c.coefficients[offset + i] * q[i];
                    inverseDct(block, temp);
                    for (int y = 0; y < 8; y++) {
                        int base = (row * 8 + y) * lineWidth + col * 8;
                        for (int x = 0; x < 8; x++) {
                            int v = (int) Math.round(block[y * 8 + x] + 128);
                            c.output[base + x] = (byte) (v < 0 ? 0 : Math.min(v, 255));
                        }
                    }
                }
            }
            c.coefficients = null;
        }

        int count = components.length;
        data = new byte[width * height * count];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int o = (y * width + x) * count;
                for (int i = 0; i < count; i++) {
                    Component c = components[i];
                    int sx = x * c.h / maxH;
                    int sy = y * c.v / maxV;
                    data[o + i] = c.output[sy * c.blocksPerLineForMcu * 8 + sx];
                }
            }
        }
        boolean transform = count == 3 ? (!adobe || adobeTransform != 0) : (count == 4 && adobe && adobeTransform == 2);
        if (transform) {
            for (int o = 0; o < data.length; o += count) {
                double yy = data[o] & 0xFF;
                double cb = (data[o + 1] & 0xFF) - 128;
                double cr = (data[o + 2] & 0xFF) - 128;
                data[o] = clamp(yy + 1.402 * cr);
                data[o + 1] = clamp(yy - 0.344136 * cb - 0.714136 * cr);
                data[o + 2] = clamp(yy + 1.772 * cb);
                if (count == 4) {
                    // YCCK: the converted RGB becomes CMY
                    data[o] = (byte) (255 - (data[o] & 0xFF));
                    data[o + 1] = (byte) (255 - (data[o + 1] & 0xFF));
                    data[o + 2] = (byte) (255 - (data[o + 2] & 0xFF));
                }
            }
        }
        dataPos = 0;
        for (Component c : components) c.output = null;
    }

    private static byte clamp(double v) {
        int i = (int) Math.round(v);
        return (byte) (i < 0 ? 0 : Math.min(i, 255));
    }

    /**
     * Two-dimensional inverse DCT of one block in place: rows, then columns.
     */
    private static void inverseDct(double[] block, double[] temp) {
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                double sum = 0;
                for (int u = 0; u < 8; u++) sum += IDCT_TABLE[x][u] * block[y * 8 + u];
                temp[y * 8 + x] = sum / 2;
            }
        }
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                double sum = 0;
                for (int v = 0; v < 8; v++) sum += IDCT_TABLE[y][v] * temp[v * 8 + x];
                block[y * 8 + x] = sum / 2;
            }
        }
    }

    /**
     * The next sample byte (0 to 255), or -1 after the last.
     */
    public int nextByte() {
        if (data == null || dataPos >= data.length) return -1;
        return data[dataPos++] & 0xFF;
    }
}
