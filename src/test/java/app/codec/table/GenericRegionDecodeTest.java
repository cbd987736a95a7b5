package app.codec.table;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

import app.file.stream.ByteAccumulator;

/**
 * Decodes a JBIG2 stream made here: a page information segment and an immediate generic region
 * (template 0, arithmetic coded with the MQ encoder of ITU T.88 E.2), and reads the page back.
 */
public class GenericRegionDecodeTest {

    private static final int[] QE = {0x5601, 0x3401, 0x1801, 0x0AC1, 0x0521, 0x0221, 0x5601, 0x5401, 0x4801,
            0x3801, 0x3001, 0x2401, 0x1C01, 0x1601, 0x5601, 0x5401, 0x5101, 0x4801, 0x3801, 0x3401, 0x3001,
            0x2801, 0x2401, 0x2201, 0x1C01, 0x1801, 0x1601, 0x1401, 0x1201, 0x1101, 0x0AC1, 0x09C1, 0x08A1,
            0x0521, 0x0441, 0x02A1, 0x0221, 0x0141, 0x0111, 0x0085, 0x0049, 0x0025, 0x0015, 0x0009, 0x0005,
            0x0001, 0x5601};
    private static final int[] NMPS = {1, 2, 3, 4, 5, 38, 7, 8, 9, 10, 11, 12, 13, 29, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,
            45, 46};
    private static final int[] NLPS = {1, 6, 9, 12, 29, 33, 6, 14, 14, 14, 17, 18, 20, 21, 14, 14, 15, 16, 17,
            18, 19, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41,
            42, 43, 46};

    /** MQ encoder, T.88 E.2. */
    private static final class MqEncoder {
        final int[] index = new int[1 << 16];
        final int[] mps = new int[1 << 16];
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int a = 0x8000, c = 0, ct = 12, b = -1;

        void encode(int cx, int d) {
            int qe = QE[index[cx]];
            a -= qe;
            if (d == mps[cx]) {
                if ((a & 0x8000) != 0) {
                    c += qe;
                    return;
                }
                if (a < qe) a = qe; else c += qe;
                index[cx] = NMPS[index[cx]];
            } else {
                if (a < qe) c += qe; else a = qe;
                if (index[cx] == 0 || index[cx] == 6 || index[cx] == 14) mps[cx] = 1 - mps[cx];
                index[cx] = NLPS[index[cx]];
            }
            do {
                a <<= 1;
                c <<= 1;
                if (--ct == 0) byteOut();
            } while ((a & 0x8000) == 0);
        }

        private void emit(int value) {
            if (b >= 0) out.write(b);
            b = value;
        }

        private void byteOut() {
            if (b == 0xFF) {
                emit(c >>> 20); c &= 0xFFFFF; ct = 7;
            } else if (c < 0x8000000) {
                emit(c >>> 19); c &= 0x7FFFF; ct = 8;
            } else {
                b++;
                if (b == 0xFF) {
                    c &= 0x7FFFFFF; emit(c >>> 20); c &= 0xFFFFF; ct = 7;
                } else {
                    emit(c >>> 19); c &= 0x7FFFF; ct = 8;
                }
            }
        }

        byte[] finish() {
            int temp = c + a;
            c |= 0xFFFF;
            if (c >= temp) c -= 0x8000;
            c <<= ct;
            byteOut();
            c <<= ct;
            byteOut();
            if (b != 0xFF) emit(0xFF);
            emit(0xAC);
            out.write(b);
            return out.toByteArray();
        }
    }

    private static int pixel(int[][] img, int x, int y) {
        return (y < 0 || x < 0 || x >= img[0].length) ? 0 : img[y][x];
    }

    private static void int32(ByteArrayOutputStream s, int v) {
        s.write(v >>> 24); s.write(v >>> 16); s.write(v >>> 8); s.write(v);
    }

    private static void segment(ByteArrayOutputStream s, int number, int type, byte[] data) {
        int32(s, number);
        s.write(type);
        s.write(0);      // no referred-to segments
        s.write(1);      // page 1
        int32(s, data.length);
        s.write(data, 0, data.length);
    }

    @Test
    public void decodesImmediateGenericRegionOntoPage() {
        int w = 16, h = 6;
        int[][] img = new int[h][w];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                img[y][x] = (x == y || x == w - 1 - y || (y == 3 && x > 5 && x < 11) || ((x * 7 + y * 3) % 5 == 0)) ? 1 : 0;

        // template 0, adaptive pixels at their nominal places (3,-1), (-3,-1), (2,-2), (-2,-2)
        MqEncoder enc = new MqEncoder();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[][] at = {{-2, -2}, {-1, -2}, {0, -2}, {1, -2}, {2, -2}, {-3, -1}, {-2, -1}, {-1, -1}, {0, -1},
                        {1, -1}, {2, -1}, {3, -1}, {-4, 0}, {-3, 0}, {-2, 0}, {-1, 0}};
                int cx = 0;
                for (int[] p : at) cx = cx << 1 | pixel(img, x + p[0], y + p[1]);
                enc.encode(cx, img[y][x]);
            }
        }
        byte[] coded = enc.finish();

        ByteArrayOutputStream page = new ByteArrayOutputStream();
        int32(page, w); int32(page, h); int32(page, 0); int32(page, 0);
        page.write(0);           // default pixel 0, combination operator OR
        page.write(0); page.write(0);

        ByteArrayOutputStream region = new ByteArrayOutputStream();
        int32(region, w); int32(region, h); int32(region, 0); int32(region, 0);
        region.write(0);         // external combination operator OR
        region.write(0);         // arithmetic, template 0, no typical prediction
        region.write(new byte[]{3, -1, -3, -1, 2, -2, -2, -2}, 0, 8);
        region.write(coded, 0, coded.length);

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        segment(file, 0, 48, page.toByteArray());
        segment(file, 1, 38, region.toByteArray());

        TemplateByteReader reader = new TemplateByteReader(new ByteAccumulator(file.toByteArray()), null);
        for (int y = 0; y < h; y++) {
            for (int k = 0; k < 2; k++) {
                int expected = 0;
                for (int x = 0; x < 8; x++) expected = expected << 1 | img[y][k * 8 + x];
                // page bytes come back inverted: 1 is black in JBIG2, 0 in the PDF image
                assertEquals("row " + y + " byte " + k, ~expected & 0xFF, reader.readByte());
            }
        }
    }
}
