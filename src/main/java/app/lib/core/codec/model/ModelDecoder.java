package app.lib.core.codec.model;

import app.codec.coder.ByteBuffer2;
import app.codec.coder.RangeDecoder;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * JPEG 2000 (JPXDecode) decoding: a JP2 file or a bare codestream, Part 1 with one coding segment
 * per code-block. init() reads and decodes the whole image; nextSymbol() then gives the samples
 * row by row, the components of a pixel side by side, each scaled to 8 bits. The arithmetic
 * decoding of the code-blocks goes through RangeDecoder (the MQ decoder).
 */
public final class ModelDecoder {

    private static final int BYPASS = 0x01;
    private static final int RESET = 0x02;
    private static final int TERMALL = 0x04;
    private static final int CAUSAL = 0x08;
    private static final int SEGSYM = 0x20;

    private static final int CTX_RL = 17;
    private static final int CTX_UNI = 18;

    private final AsyncStream input;
    private byte[] data;
    private byte[] output;
    private int outputPos;

    // image and tile grid (SIZ)
    private int xsiz, ysiz, xosiz, yosiz, xtsiz, ytsiz, xtosiz, ytosiz, components;
    private int[] precision, xr, yr;
    private boolean[] signed;

    private Cod mainCod;
    private Cod[] mainCoc;
    private Qcd mainQcd;
    private Qcd[] mainQcc;

    private Tile[] tiles;
    private int[][] planes;

    public ModelDecoder(AsyncStream input) {
        this.input = input;
    }

    private static final class Cod {
        int scod;
        int order;
        int layers;
        int mct;
        int levels;
        int xcb;
        int ycb;
        int style;
        boolean reversible;
        int[] ppx;
        int[] ppy;

        Cod copy() {
            Cod c = new Cod();
            c.scod = scod;
            c.order = order;
            c.layers = layers;
            c.mct = mct;
            c.levels = levels;
            c.xcb = xcb;
            c.ycb = ycb;
            c.style = style;
            c.reversible = reversible;
            c.ppx = ppx;
            c.ppy = ppy;
            return c;
        }
    }

    private static final class Qcd {
        int guard;
        int style;
        int[] eps;
        int[] mu;
    }

    private static final class Tile {
        int x0, y0, x1, y1;
        Cod cod;
        Cod[] coc;
        Qcd qcd;
        Qcd[] qcc;
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        boolean headerRead;
    }

    private static final class CodeBlock {
        int x0, y0, x1, y1;
        boolean included;
        int zeroPlanes;
        int lblock = 3;
        int passes;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    private static final class Band {
        int type; // 0 LL, 1 HL, 2 LH, 3 HH
        int x0, y0, x1, y1;
        int mb;
        float delta;
        CodeBlock[][] precinctBlocks;
        int[] precinctWidth;
        TagTree[] inclusion;
        TagTree[] zeroPlanes;
        float[] coefficients;
    }

    private static final class Resolution {
        int x0, y0, x1, y1;
        int ppx, ppy;
        int precX0, precY0, precW, precH;
        Band[] bands;
    }

    private static final class Component {
        int x0, y0, x1, y1;
        Resolution[] resolutions;
        Cod cod;
        float[] samples;
    }

    // ---- byte reading

    private int u8(int pos) {
        return data[pos] & 0xFF;
    }

    private int u16(int pos) {
        return (u8(pos) << 8) | u8(pos + 1);
    }

    private int u32(int pos) {
        return (u16(pos) << 16) | u16(pos + 2);
    }

    /**
     * Reads the whole stream and decodes the image.
     */
    public void init() {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.readRaw(buffer, 0, buffer.length)) > 0) {
            all.write(buffer, 0, n);
        }
        data = all.toByteArray();
        int start = findCodestream();
        parseCodestream(start);
        buildOutput();
    }

    /**
     * The offset of the codestream: at 0 for a bare codestream, else inside the jp2c box.
     */
    private int findCodestream() {
        if (data.length >= 2 && u16(0) == 0xFF4F) {
            return 0;
        }
        int pos = 0;
        while (pos + 8 <= data.length) {
            long length = u32(pos) & 0xFFFFFFFFL;
            int type = u32(pos + 4);
            int header = 8;
            if (length == 1) {
                length = ((long) u32(pos + 8) << 32) | (u32(pos + 12) & 0xFFFFFFFFL);
                header = 16;
            } else if (length == 0) {
                length = data.length - pos;
            }
            if (type == 0x6A703263) { // jp2c
                return pos + header;
            }
            pos += (int) length;
        }
        throw new IllegalStateException("No JPEG 2000 codestream found");
    }

    // ---- codestream markers

    private void parseCodestream(int pos) {
        if (u16(pos) != 0xFF4F) throw new IllegalStateException("SOC marker missing");
        pos += 2;
        Tile current = null;
        while (pos + 2 <= data.length) {
            int marker = u16(pos);
            pos += 2;
            if (marker == 0xFFD9) break; // EOC
            int length = u16(pos);
            switch (marker) {
                case 0xFF51:
                    readSiz(pos + 2);
                    break;
                case 0xFF52: {
                    Cod cod = readCod(pos + 2, null);
                    if (current == null) mainCod = cod; else current.cod = cod;
                    break;
                }
                case 0xFF53: {
                    int c = components < 257 ? u8(pos + 2) : u16(pos + 2);
                    int at = pos + 2 + (components < 257 ? 1 : 2);
                    Cod base = current != null && current.cod != null ? current.cod : mainCod;
                    Cod coc = readCoc(at, base);
                    if (current == null) mainCoc[c] = coc; else current.coc[c] = coc;
                    break;
                }
                case 0xFF5C: {
                    Qcd q = readQcd(pos + 2, pos + 2 + length - 2);
                    if (current == null) mainQcd = q; else current.qcd = q;
                    break;
                }
                case 0xFF5D: {
                    int c = components < 257 ? u8(pos + 2) : u16(pos + 2);
                    int at = pos + 2 + (components < 257 ? 1 : 2);
                    Qcd q = readQcd(at, pos + 2 + length - 2);
                    if (current == null) mainQcc[c] = q; else current.qcc[c] = q;
                    break;
                }
                case 0xFF5E:
                case 0xFF5F:
                case 0xFF60:
                case 0xFF61:
                    throw new IllegalStateException("Unsupported JPEG 2000 marker 0x" + Integer.toHexString(marker));
                case 0xFF90: {
                    int index = u16(pos + 2);
                    long psot = u32(pos + 4) & 0xFFFFFFFFL;
                    int tileStart = pos - 2;
                    current = tiles[index];
                    int end = psot == 0 ? data.length : (int) Math.min(data.length, tileStart + psot);
                    // tile-part header up to SOD, then the packet data up to the end of the part
                    int p = pos + length;
                    while (u16(p) != 0xFF93) {
                        int m = u16(p);
                        int l = u16(p + 2);
                        if (!current.headerRead) {
                            applyTileMarker(current, m, p + 4, l);
                        }
                        p += 2 + l;
                    }
                    p += 2;
                    current.headerRead = true;
                    current.body.write(data, p, end - p);
                    pos = end;
                    current = null;
                    continue;
                }
                default:
                    break;
            }
            pos += length;
        }
        for (Tile tile : tiles) {
            decodeTile(tile);
        }
    }

    private void applyTileMarker(Tile tile, int marker, int at, int length) {
        switch (marker) {
            case 0xFF52:
                tile.cod = readCod(at, null);
                break;
            case 0xFF53: {
                int c = components < 257 ? u8(at) : u16(at);
                int p = at + (components < 257 ? 1 : 2);
                tile.coc[c] = readCoc(p, tile.cod != null ? tile.cod : mainCod);
                break;
            }
            case 0xFF5C:
                tile.qcd = readQcd(at, at + length - 2);
                break;
            case 0xFF5D: {
                int c = components < 257 ? u8(at) : u16(at);
                int p = at + (components < 257 ? 1 : 2);
                tile.qcc[c] = readQcd(p, at + length - 2);
                break;
            }
            case 0xFF5E:
            case 0xFF5F:
            case 0xFF61:
                throw new IllegalStateException("Unsupported JPEG 2000 marker 0x" + Integer.toHexString(marker));
            default:
                break;
        }
    }

    private void readSiz(int p) {
        xsiz = u32(p + 2);
        ysiz = u32(p + 6);
        xosiz = u32(p + 10);
        yosiz = u32(p + 14);
        xtsiz = u32(p + 18);
        ytsiz = u32(p + 22);
        xtosiz = u32(p + 26);
        ytosiz = u32(p + 30);
        components = u16(p + 34);
        precision = new int[components];
        signed = new boolean[components];
        xr = new int[components];
        yr = new int[components];
        for (int c = 0; c < components; c++) {
            int s = u8(p + 36 + 3 * c);
            precision[c] = (s & 0x7F) + 1;
            signed[c] = (s & 0x80) != 0;
            xr[c] = u8(p + 37 + 3 * c);
            yr[c] = u8(p + 38 + 3 * c);
        }
        mainCoc = new Cod[components];
        mainQcc = new Qcd[components];
        int tilesX = ceilDiv(xsiz - xtosiz, xtsiz);
        int tilesY = ceilDiv(ysiz - ytosiz, ytsiz);
        tiles = new Tile[tilesX * tilesY];
        for (int q = 0; q < tilesY; q++) {
            for (int t = 0; t < tilesX; t++) {
                Tile tile = new Tile();
                tile.x0 = Math.max(xtosiz + t * xtsiz, xosiz);
                tile.y0 = Math.max(ytosiz + q * ytsiz, yosiz);
                tile.x1 = Math.min(xtosiz + (t + 1) * xtsiz, xsiz);
                tile.y1 = Math.min(ytosiz + (q + 1) * ytsiz, ysiz);
                tile.coc = new Cod[components];
                tile.qcc = new Qcd[components];
                tiles[q * tilesX + t] = tile;
            }
        }
    }

    private Cod readCod(int p, Cod unused) {
        Cod cod = new Cod();
        cod.scod = u8(p);
        cod.order = u8(p + 1);
        cod.layers = u16(p + 2);
        cod.mct = u8(p + 4);
        readCodingStyle(cod, p + 5, (cod.scod & 1) != 0);
        return cod;
    }

    private Cod readCoc(int p, Cod base) {
        Cod cod = base.copy();
        int scoc = u8(p);
        readCodingStyle(cod, p + 1, (scoc & 1) != 0);
        return cod;
    }

    private void readCodingStyle(Cod cod, int p, boolean precincts) {
        cod.levels = u8(p);
        cod.xcb = (u8(p + 1) & 0xF) + 2;
        cod.ycb = (u8(p + 2) & 0xF) + 2;
        cod.style = u8(p + 3);
        cod.reversible = u8(p + 4) == 1;
        cod.ppx = new int[cod.levels + 1];
        cod.ppy = new int[cod.levels + 1];
        for (int r = 0; r <= cod.levels; r++) {
            if (precincts) {
                int b = u8(p + 5 + r);
                cod.ppx[r] = b & 0xF;
                cod.ppy[r] = b >> 4;
            } else {
                cod.ppx[r] = 15;
                cod.ppy[r] = 15;
            }
        }
        if ((cod.style & (BYPASS | TERMALL)) != 0) {
            throw new IllegalStateException("Unsupported JPEG 2000 code-block style " + cod.style);
        }
    }

    private Qcd readQcd(int p, int end) {
        Qcd q = new Qcd();
        int sq = u8(p);
        q.guard = sq >> 5;
        q.style = sq & 0x1F;
        List<int[]> steps = new ArrayList<>();
        int at = p + 1;
        while (at < end) {
            if (q.style == 0) {
                steps.add(new int[] {u8(at) >> 3, 0});
                at += 1;
            } else {
                int v = u16(at);
                steps.add(new int[] {v >> 11, v & 0x7FF});
                at += 2;
            }
        }
        q.eps = new int[steps.size()];
        q.mu = new int[steps.size()];
        for (int i = 0; i < steps.size(); i++) {
            q.eps[i] = steps.get(i)[0];
            q.mu[i] = steps.get(i)[1];
        }
        return q;
    }

    private static int ceilDiv(int a, int b) {
        return (int) Math.ceil(a / (double) b);
    }

    // ---- tile decoding

    private void decodeTile(Tile tile) {
        Cod tileCod = tile.cod != null ? tile.cod : mainCod;
        Component[] comps = new Component[components];
        for (int c = 0; c < components; c++) {
            Cod cod = tile.coc[c] != null ? tile.coc[c]
                    : (tile.cod != null ? tile.cod : (mainCoc[c] != null ? mainCoc[c] : mainCod));
            Qcd qcd = tile.qcc[c] != null ? tile.qcc[c]
                    : (tile.qcd != null ? tile.qcd : (mainQcc[c] != null ? mainQcc[c] : mainQcd));
            comps[c] = buildComponent(tile, c, cod, qcd);
        }
        readPackets(tile, tileCod, comps);
        for (int c = 0; c < components; c++) {
            decodeBlocks(comps[c]);
            comps[c].samples = inverseTransform(comps[c]);
        }
        if (tileCod.mct != 0 && components >= 3) {
            colorTransform(comps, tileCod.reversible);
        }
        place(tile, comps);
    }

    private Component buildComponent(Tile tile, int c, Cod cod, Qcd qcd) {
        Component comp = new Component();
        comp.cod = cod;
        comp.x0 = ceilDiv(tile.x0, xr[c]);
        comp.y0 = ceilDiv(tile.y0, yr[c]);
        comp.x1 = ceilDiv(tile.x1, xr[c]);
        comp.y1 = ceilDiv(tile.y1, yr[c]);
        int levels = cod.levels;
        comp.resolutions = new Resolution[levels + 1];
        for (int r = 0; r <= levels; r++) {
            Resolution res = new Resolution();
            int scale = 1 << (levels - r);
            res.x0 = ceilDiv(comp.x0, scale);
            res.y0 = ceilDiv(comp.y0, scale);
            res.x1 = ceilDiv(comp.x1, scale);
            res.y1 = ceilDiv(comp.y1, scale);
            res.ppx = cod.ppx[r];
            res.ppy = cod.ppy[r];
            res.precX0 = res.x0 >> res.ppx;
            res.precY0 = res.y0 >> res.ppy;
            res.precW = res.x1 > res.x0 ? ceilDiv(res.x1, 1 << res.ppx) - res.precX0 : 0;
            res.precH = res.y1 > res.y0 ? ceilDiv(res.y1, 1 << res.ppy) - res.precY0 : 0;
            int[] types = r == 0 ? new int[] {0} : new int[] {1, 2, 3};
            res.bands = new Band[types.length];
            for (int b = 0; b < types.length; b++) {
                res.bands[b] = buildBand(comp, res, r, types[b], cod, qcd, c);
            }
            comp.resolutions[r] = res;
        }
        return comp;
    }

    private Band buildBand(Component comp, Resolution res, int r, int type, Cod cod, Qcd qcd, int c) {
        Band band = new Band();
        band.type = type;
        int levels = cod.levels;
        int nb = r == 0 ? levels : levels - r + 1;
        int xob = (type == 1 || type == 3) ? 1 : 0;
        int yob = (type == 2 || type == 3) ? 1 : 0;
        long scale = 1L << nb;
        long half = nb > 0 ? 1L << (nb - 1) : 0;
        band.x0 = (int) Math.ceil((comp.x0 - half * xob) / (double) scale);
        band.y0 = (int) Math.ceil((comp.y0 - half * yob) / (double) scale);
        band.x1 = (int) Math.ceil((comp.x1 - half * xob) / (double) scale);
        band.y1 = (int) Math.ceil((comp.y1 - half * yob) / (double) scale);

        // quantization
        int index = r == 0 ? 0 : 3 * (r - 1) + type;
        int eps;
        int mu;
        if (qcd.style == 1) {
            eps = qcd.eps[0] - (levels - nb);
            mu = qcd.mu[0];
        } else {
            eps = qcd.eps[index];
            mu = qcd.mu[index];
        }
        int gain = type == 0 ? 0 : (type == 3 ? 2 : 1);
        band.mb = qcd.guard + eps - 1;
        band.delta = cod.reversible ? 1f
                : (float) (Math.pow(2, precision[c] + gain - eps) * (1 + mu / 2048.0));

        // precincts and code-blocks
        int shift = r == 0 ? 0 : 1;
        int pbx = res.ppx - shift;
        int pby = res.ppy - shift;
        int cbx = Math.min(cod.xcb, pbx);
        int cby = Math.min(cod.ycb, pby);
        int count = res.precW * res.precH;
        band.precinctBlocks = new CodeBlock[count][];
        band.precinctWidth = new int[count];
        band.inclusion = new TagTree[count];
        band.zeroPlanes = new TagTree[count];
        for (int py = 0; py < res.precH; py++) {
            for (int px = 0; px < res.precW; px++) {
                int p = py * res.precW + px;
                int rx0 = (res.precX0 + px) << pbx;
                int ry0 = (res.precY0 + py) << pby;
                int x0 = Math.max(band.x0, rx0);
                int y0 = Math.max(band.y0, ry0);
                int x1 = Math.min(band.x1, rx0 + (1 << pbx));
                int y1 = Math.min(band.y1, ry0 + (1 << pby));
                if (x1 <= x0 || y1 <= y0) {
                    band.precinctBlocks[p] = new CodeBlock[0];
                    continue;
                }
                int bx0 = x0 >> cbx;
                int by0 = y0 >> cby;
                int bw = ceilDiv(x1, 1 << cbx) - bx0;
                int bh = ceilDiv(y1, 1 << cby) - by0;
                CodeBlock[] blocks = new CodeBlock[bw * bh];
                for (int j = 0; j < bh; j++) {
                    for (int i = 0; i < bw; i++) {
                        CodeBlock cb = new CodeBlock();
                        cb.x0 = Math.max(x0, (bx0 + i) << cbx);
                        cb.y0 = Math.max(y0, (by0 + j) << cby);
                        cb.x1 = Math.min(x1, (bx0 + i + 1) << cbx);
                        cb.y1 = Math.min(y1, (by0 + j + 1) << cby);
                        blocks[j * bw + i] = cb;
                    }
                }
                band.precinctBlocks[p] = blocks;
                band.precinctWidth[p] = bw;
                band.inclusion[p] = new TagTree(bw, bh);
                band.zeroPlanes[p] = new TagTree(bw, bh);
            }
        }
        return band;
    }

    // ---- tier 2: packets

    private static final class Packet {
        final int layer, res, comp, precinct;
        final long py, px;

        Packet(int layer, int res, int comp, int precinct, long py, long px) {
            this.layer = layer;
            this.res = res;
            this.comp = comp;
            this.precinct = precinct;
            this.py = py;
            this.px = px;
        }
    }

    private void readPackets(Tile tile, Cod cod, Component[] comps) {
        List<Packet> packets = new ArrayList<>();
        for (int c = 0; c < components; c++) {
            Component comp = comps[c];
            int levels = comp.cod.levels;
            for (int r = 0; r <= levels; r++) {
                Resolution res = comp.resolutions[r];
                for (int py = 0; py < res.precH; py++) {
                    for (int px = 0; px < res.precW; px++) {
                        // position of the precinct in the reference grid, clipped to the tile
                        long gx = Math.max((long) (res.precX0 + px) << (res.ppx + levels - r), (long) comp.x0 << 0) * xr[c];
                        long gy = Math.max((long) (res.precY0 + py) << (res.ppy + levels - r), (long) comp.y0) * yr[c];
                        for (int l = 0; l < cod.layers; l++) {
                            packets.add(new Packet(l, r, c, py * res.precW + px, gy, gx));
                        }
                    }
                }
            }
        }
        Comparator<Packet> order;
        switch (cod.order) {
            case 0: // LRCP
                order = Comparator.<Packet>comparingInt(p -> p.layer).thenComparingInt(p -> p.res)
                        .thenComparingInt(p -> p.comp).thenComparingInt(p -> p.precinct);
                break;
            case 1: // RLCP
                order = Comparator.<Packet>comparingInt(p -> p.res).thenComparingInt(p -> p.layer)
                        .thenComparingInt(p -> p.comp).thenComparingInt(p -> p.precinct);
                break;
            case 2: // RPCL
                order = Comparator.<Packet>comparingInt(p -> p.res).thenComparingLong(p -> p.py)
                        .thenComparingLong(p -> p.px).thenComparingInt(p -> p.comp).thenComparingInt(p -> p.layer);
                break;
            case 3: // PCRP
                order = Comparator.<Packet>comparingLong(p -> p.py).thenComparingLong(p -> p.px)
                        .thenComparingInt(p -> p.comp).thenComparingInt(p -> p.res).thenComparingInt(p -> p.layer);
                break;
            default: // CPRL
                order = Comparator.<Packet>comparingInt(p -> p.comp).thenComparingLong(p -> p.py)
                        .thenComparingLong(p -> p.px).thenComparingInt(p -> p.res).thenComparingInt(p -> p.layer);
                break;
        }
        packets.sort(order);

        byte[] body = tile.body.toByteArray();
        PacketReader reader = new PacketReader(body);
        for (Packet packet : packets) {
            if (reader.pos >= body.length) break;
            readPacket(reader, cod, comps[packet.comp].resolutions[packet.res], packet.precinct, packet.layer);
        }
    }

    private static final class PacketReader {
        final byte[] data;
        int pos;
        int buf;
        int count;

        PacketReader(byte[] data) {
            this.data = data;
        }

        int bit() {
            if (count == 0) {
                buf = (buf << 8) & 0xFFFF;
                count = buf == 0xFF00 ? 7 : 8;
                if (pos < data.length) buf |= data[pos++] & 0xFF;
            }
            count--;
            return (buf >> count) & 1;
        }

        int bits(int n) {
            int v = 0;
            for (int i = 0; i < n; i++) v = (v << 1) | bit();
            return v;
        }

        void align() {
            count = 0;
            if ((buf & 0xFF) == 0xFF) {
                buf = (buf << 8) & 0xFFFF;
                if (pos < data.length) buf |= data[pos++] & 0xFF;
            }
            buf = 0;
        }
    }

    private void readPacket(PacketReader reader, Cod cod, Resolution res, int precinct, int layer) {
        byte[] d = reader.data;
        if ((cod.scod & 2) != 0 && reader.pos + 6 <= d.length
                && (d[reader.pos] & 0xFF) == 0xFF && (d[reader.pos + 1] & 0xFF) == 0x91) {
            reader.pos += 6;
        }
        List<CodeBlock> blocks = new ArrayList<>();
        List<Integer> lengths = new ArrayList<>();
        if (reader.bit() != 0) {
            for (Band band : res.bands) {
                CodeBlock[] pblocks = band.precinctBlocks[precinct];
                int width = band.precinctWidth[precinct];
                for (int i = 0; i < pblocks.length; i++) {
                    CodeBlock cb = pblocks[i];
                    int bx = width == 0 ? 0 : i % width;
                    int by = width == 0 ? 0 : i / width;
                    boolean included;
                    if (!cb.included) {
                        included = band.inclusion[precinct].decode(reader, bx, by, layer + 1);
                        if (included) {
                            int t = 1;
                            while (!band.zeroPlanes[precinct].decode(reader, bx, by, t)) t++;
                            cb.zeroPlanes = t - 1;
                            cb.included = true;
                        }
                    } else {
                        included = reader.bit() == 1;
                    }
                    if (!included) continue;
                    int passes = readPassCount(reader);
                    while (reader.bit() == 1) cb.lblock++;
                    int bitsForLength = cb.lblock + log2(passes);
                    int length = reader.bits(bitsForLength);
                    cb.passes += passes;
                    blocks.add(cb);
                    lengths.add(length);
                }
            }
        }
        reader.align();
        if ((cod.scod & 4) != 0 && reader.pos + 2 <= d.length
                && (d[reader.pos] & 0xFF) == 0xFF && (d[reader.pos + 1] & 0xFF) == 0x92) {
            reader.pos += 2;
        }
        for (int i = 0; i < blocks.size(); i++) {
            int length = Math.min(lengths.get(i), d.length - reader.pos);
            blocks.get(i).bytes.write(d, reader.pos, length);
            reader.pos += length;
        }
    }

    private static int log2(int x) {
        int r = 0;
        while ((1 << (r + 1)) <= x) r++;
        return r;
    }

    private static int readPassCount(PacketReader reader) {
        if (reader.bit() == 0) return 1;
        if (reader.bit() == 0) return 2;
        int v = reader.bits(2);
        if (v < 3) return 3 + v;
        v = reader.bits(5);
        if (v < 31) return 6 + v;
        return 37 + reader.bits(7);
    }

    private static final class TagTree {
        final int[][] value;
        final int[][] low;
        final int[] widths;
        final int levels;

        TagTree(int w, int h) {
            List<int[]> dims = new ArrayList<>();
            do {
                dims.add(new int[] {w, h});
                w = (w + 1) / 2;
                h = (h + 1) / 2;
            } while (dims.get(dims.size() - 1)[0] > 1 || dims.get(dims.size() - 1)[1] > 1);
            levels = dims.size();
            value = new int[levels][];
            low = new int[levels][];
            widths = new int[levels];
            for (int i = 0; i < levels; i++) {
                int[] d = dims.get(i);
                value[i] = new int[d[0] * d[1]];
                Arrays.fill(value[i], Integer.MAX_VALUE);
                low[i] = new int[d[0] * d[1]];
                widths[i] = d[0];
            }
        }

        /**
         * True when the leaf's value is below threshold, reading as many bits as that needs.
         */
        boolean decode(PacketReader reader, int x, int y, int threshold) {
            int lowest = 0;
            for (int level = levels - 1; level >= 0; level--) {
                int idx = (y >> level) * widths[level] + (x >> level);
                if (lowest > low[level][idx]) {
                    low[level][idx] = lowest;
                } else {
                    lowest = low[level][idx];
                }
                while (lowest < threshold && lowest < value[level][idx]) {
                    if (reader.bit() == 1) {
                        value[level][idx] = lowest;
                    } else {
                        lowest++;
                    }
                }
                low[level][idx] = lowest;
            }
            return value[0][(y) * widths[0] + x] < threshold;
        }
    }

    // ---- tier 1: code-block decoding

    private void decodeBlocks(Component comp) {
        for (Resolution res : comp.resolutions) {
            for (Band band : res.bands) {
                int w = band.x1 - band.x0;
                int h = band.y1 - band.y0;
                band.coefficients = new float[Math.max(0, w) * Math.max(0, h)];
                for (CodeBlock[] blocks : band.precinctBlocks) {
                    for (CodeBlock cb : blocks) {
                        if (cb.passes > 0) {
                            decodeBlock(cb, band, comp.cod, w);
                        }
                    }
                }
            }
        }
    }

    private static final int[][] ZC_LL = buildZcTable(0);
    private static final int[][] ZC_HL = buildZcTable(1);
    private static final int[][] ZC_HH = buildZcTable(3);

    /**
     * Zero-coding context by [h * 3 + v][d] for the band's orientation.
     */
    private static int[][] buildZcTable(int type) {
        int[][] table = new int[9][5];
        for (int h = 0; h <= 2; h++) {
            for (int v = 0; v <= 2; v++) {
                for (int d = 0; d <= 4; d++) {
                    int ctx;
                    if (type == 3) {
                        int hv = h + v;
                        if (d >= 3) ctx = 8;
                        else if (d == 2) ctx = hv >= 1 ? 7 : 6;
                        else if (d == 1) ctx = hv >= 2 ? 5 : hv == 1 ? 4 : 3;
                        else ctx = hv >= 2 ? 2 : hv == 1 ? 1 : 0;
                    } else {
                        int a = type == 1 ? v : h;
                        int b = type == 1 ? h : v;
                        if (a == 2) ctx = 8;
                        else if (a == 1) ctx = b >= 1 ? 7 : d >= 1 ? 6 : 5;
                        else ctx = b == 2 ? 4 : b == 1 ? 3 : d >= 2 ? 2 : d == 1 ? 1 : 0;
                    }
                    table[h * 3 + v][d] = ctx;
                }
            }
        }
        return table;
    }

    private void decodeBlock(CodeBlock cb, Band band, Cod cod, int bandWidth) {
        int w = cb.x1 - cb.x0;
        int h = cb.y1 - cb.y0;
        int stride = w + 2;
        boolean[] sig = new boolean[stride * (h + 2)];
        boolean[] negative = new boolean[stride * (h + 2)];
        boolean[] visited = new boolean[stride * (h + 2)];
        boolean[] refined = new boolean[stride * (h + 2)];
        int[] magnitude = new int[stride * (h + 2)];
        int[] bitsRead = new int[stride * (h + 2)];
        int[][] zc = band.type == 3 ? ZC_HH : band.type == 1 ? ZC_HL : ZC_LL;
        boolean causal = (cod.style & CAUSAL) != 0;

        ByteBuffer2 contexts = new ByteBuffer2(19);
        resetContexts(contexts);
        byte[] bytes = cb.bytes.toByteArray();
        RangeDecoder mq = new RangeDecoder();
        mq.init(new ByteAccumulator(bytes), bytes.length);
        mq.initRange();

        int plane = band.mb - 1 - cb.zeroPlanes;
        int passType = 2; // cleanup first
        for (int pass = 0; pass < cb.passes && plane >= 0; pass++) {
            if (passType == 0) {
                // significance propagation
                for (int y0 = 0; y0 < h; y0 += 4) {
                    for (int x = 0; x < w; x++) {
                        for (int y = y0; y < Math.min(y0 + 4, h); y++) {
                            int i = (y + 1) * stride + x + 1;
                            if (sig[i]) continue;
                            boolean skipBelow = causal && y == y0 + 3;
                            int[] hvd = neighbours(sig, i, stride, skipBelow);
                            if (hvd[0] + hvd[1] + hvd[2] == 0) continue;
                            visited[i] = true;
                            if (mq.decodeBit(zc[hvd[0] * 3 + hvd[1]][hvd[2]], contexts) == 1) {
                                decodeSign(mq, contexts, sig, negative, i, stride, skipBelow);
                                sig[i] = true;
                                magnitude[i] = 1;
                                bitsRead[i] = plane;
                            }
                        }
                    }
                }
            } else if (passType == 1) {
                // magnitude refinement
                for (int y0 = 0; y0 < h; y0 += 4) {
                    for (int x = 0; x < w; x++) {
                        for (int y = y0; y < Math.min(y0 + 4, h); y++) {
                            int i = (y + 1) * stride + x + 1;
                            if (!sig[i] || visited[i]) continue;
                            int ctx;
                            if (refined[i]) {
                                ctx = 16;
                            } else {
                                int[] hvd = neighbours(sig, i, stride, causal && y == y0 + 3);
                                ctx = hvd[0] + hvd[1] + hvd[2] > 0 ? 15 : 14;
                            }
                            magnitude[i] = (magnitude[i] << 1) | mq.decodeBit(ctx, contexts);
                            refined[i] = true;
                            bitsRead[i] = plane;
                        }
                    }
                }
            } else {
                // cleanup
                for (int y0 = 0; y0 < h; y0 += 4) {
                    for (int x = 0; x < w; x++) {
                        int y = y0;
                        int end = Math.min(y0 + 4, h);
                        if (end - y0 == 4 && runEligible(sig, visited, x, y0, stride, causal)) {
                            if (mq.decodeBit(CTX_RL, contexts) == 0) {
                                continue;
                            }
                            int offset = (mq.decodeBit(CTX_UNI, contexts) << 1) | mq.decodeBit(CTX_UNI, contexts);
                            y = y0 + offset;
                            int i = (y + 1) * stride + x + 1;
                            decodeSign(mq, contexts, sig, negative, i, stride, causal && y == y0 + 3);
                            sig[i] = true;
                            magnitude[i] = 1;
                            bitsRead[i] = plane;
                            y++;
                        }
                        for (; y < end; y++) {
                            int i = (y + 1) * stride + x + 1;
                            if (sig[i] || visited[i]) continue;
                            boolean skipBelow = causal && y == y0 + 3;
                            int[] hvd = neighbours(sig, i, stride, skipBelow);
                            if (mq.decodeBit(zc[hvd[0] * 3 + hvd[1]][hvd[2]], contexts) == 1) {
                                decodeSign(mq, contexts, sig, negative, i, stride, skipBelow);
                                sig[i] = true;
                                magnitude[i] = 1;
                                bitsRead[i] = plane;
                            }
                        }
                    }
                }
                if ((cod.style & SEGSYM) != 0) {
                    for (int k = 0; k < 4; k++) mq.decodeBit(CTX_UNI, contexts);
                }
                Arrays.fill(visited, false);
                plane--;
            }
            if ((cod.style & RESET) != 0) {
                resetContexts(contexts);
            }
            passType = (passType + 1) % 3;
        }

        // reconstruct: bits decoded down to plane p give m; a coefficient whose lower planes are
        // missing takes the middle of its interval, (m + 1/2) * 2^p (times the step size if lossy)
        boolean reversible = cod.reversible;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = (y + 1) * stride + x + 1;
                if (magnitude[i] == 0) continue;
                int p = bitsRead[i];
                float v;
                if (reversible) {
                    v = p > 0 ? (float) Math.floor((magnitude[i] + 0.5) * (1 << p)) : magnitude[i];
                } else {
                    v = (magnitude[i] + 0.5f) * (1 << p) * band.delta;
                }
                if (negative[i]) v = -v;
                int bx = cb.x0 - band.x0 + x;
                int by = cb.y0 - band.y0 + y;
                band.coefficients[by * bandWidth + bx] = v;
            }
        }
    }

    private static void resetContexts(ByteBuffer2 contexts) {
        for (int i = 0; i < 19; i++) contexts.setShifted(i, 0, 0);
        contexts.setShifted(0, 4, 0);
        contexts.setShifted(CTX_RL, 3, 0);
        contexts.setShifted(CTX_UNI, 46, 0);
    }

    private static boolean runEligible(boolean[] sig, boolean[] visited, int x, int y0, int stride, boolean causal) {
        for (int y = y0; y < y0 + 4; y++) {
            int i = (y + 1) * stride + x + 1;
            if (sig[i] || visited[i]) return false;
            int[] hvd = neighbours(sig, i, stride, causal && y == y0 + 3);
            if (hvd[0] + hvd[1] + hvd[2] != 0) return false;
        }
        return true;
    }

    /**
     * Counts of significant horizontal, vertical and diagonal neighbours.
     */
    private static int[] neighbours(boolean[] sig, int i, int stride, boolean skipBelow) {
        int h = (sig[i - 1] ? 1 : 0) + (sig[i + 1] ? 1 : 0);
        int v = (sig[i - stride] ? 1 : 0) + (!skipBelow && sig[i + stride] ? 1 : 0);
        int d = (sig[i - stride - 1] ? 1 : 0) + (sig[i - stride + 1] ? 1 : 0)
                + (!skipBelow && sig[i + stride - 1] ? 1 : 0) + (!skipBelow && sig[i + stride + 1] ? 1 : 0);
        return new int[] {h, v, d};
    }

    private static int contribution(boolean[] sig, boolean[] negative, int i) {
        return sig[i] ? (negative[i] ? -1 : 1) : 0;
    }

    private static void decodeSign(RangeDecoder mq, ByteBuffer2 contexts, boolean[] sig, boolean[] negative,
                                   int i, int stride, boolean skipBelow) {
        int hc = Math.max(-1, Math.min(1, contribution(sig, negative, i - 1) + contribution(sig, negative, i + 1)));
        int vc = Math.max(-1, Math.min(1, contribution(sig, negative, i - stride)
                + (skipBelow ? 0 : contribution(sig, negative, i + stride))));
        int ctx;
        int xor;
        if (hc == 0 && vc == 0) {
            ctx = 9;
            xor = 0;
        } else if (hc == 0) {
            ctx = 10;
            xor = vc < 0 ? 1 : 0;
        } else {
            ctx = vc == 0 ? 12 : (vc == hc ? 13 : 11);
            xor = hc < 0 ? 1 : 0;
        }
        negative[i] = (mq.decodeBit(ctx, contexts) ^ xor) == 1;
    }

    // ---- wavelet synthesis

    private float[] inverseTransform(Component comp) {
        Resolution r0 = comp.resolutions[0];
        float[] current = r0.bands[0].coefficients;
        int cw = r0.x1 - r0.x0;
        int ch = r0.y1 - r0.y0;
        boolean reversible = comp.cod.reversible;
        for (int r = 1; r < comp.resolutions.length; r++) {
            Resolution res = comp.resolutions[r];
            int w = res.x1 - res.x0;
            int h = res.y1 - res.y0;
            float[] out = new float[w * h];
            // interleave: low samples at even absolute coordinates
            int u0 = res.x0;
            int v0 = res.y0;
            Band hl = res.bands[0];
            Band lh = res.bands[1];
            Band hh = res.bands[2];
            int hlw = hl.x1 - hl.x0;
            int lhw = lh.x1 - lh.x0;
            int hhw = hh.x1 - hh.x0;
            for (int y = 0; y < h; y++) {
                boolean lowRow = ((v0 + y) & 1) == 0;
                int ry = ((v0 + y) >> 1) - (lowRow ? ceilHalf(v0) : (v0 >> 1));
                for (int x = 0; x < w; x++) {
                    boolean lowCol = ((u0 + x) & 1) == 0;
                    int rx = ((u0 + x) >> 1) - (lowCol ? ceilHalf(u0) : (u0 >> 1));
                    float value;
                    if (lowRow && lowCol) value = current[ry * cw + rx];
                    else if (lowRow) value = hl.coefficients[ry * hlw + rx];
                    else if (lowCol) value = lh.coefficients[ry * lhw + rx];
                    else value = hh.coefficients[ry * hhw + rx];
                    out[y * w + x] = value;
                }
            }
            float[] line = new float[Math.max(w, h) + 16];
            for (int y = 0; y < h; y++) {
                System.arraycopy(out, y * w, line, 8, w);
                synthesize(line, 8, w, u0, reversible);
                System.arraycopy(line, 8, out, y * w, w);
            }
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) line[8 + y] = out[y * w + x];
                synthesize(line, 8, h, v0, reversible);
                for (int y = 0; y < h; y++) out[y * w + x] = line[8 + y];
            }
            current = out;
            cw = w;
            ch = h;
        }
        return current;
    }

    private static int ceilHalf(int v) {
        return (v + 1) >> 1;
    }

    /**
     * One-dimensional synthesis of the n samples at line[off..], the first at absolute index i0.
     */
    private static void synthesize(float[] line, int off, int n, int i0, boolean reversible) {
        if (n == 1) {
            if ((i0 & 1) == 1) line[off] = reversible ? line[off] / 2 : line[off] / 2;
            return;
        }
        // symmetric extension by 4 samples on each side
        for (int k = 1; k <= 4; k++) {
            line[off - k] = line[off + reflect(-k, n)];
            line[off + n - 1 + k] = line[off + reflect(n - 1 + k, n)];
        }
        int first = off - 4;
        int last = off + n + 4;
        // parity: the sample at line[j] has absolute index i0 + (j - off)
        if (reversible) {
            for (int j = first + 1; j < last - 1; j++) {
                if (((i0 + j - off) & 1) == 0) line[j] -= (float) Math.floor((line[j - 1] + line[j + 1] + 2) / 4);
            }
            for (int j = first + 2; j < last - 2; j++) {
                if (((i0 + j - off) & 1) == 1) line[j] += (float) Math.floor((line[j - 1] + line[j + 1]) / 2);
            }
        } else {
            final float alpha = -1.586134342059924f;
            final float beta = -0.052980118572961f;
            final float gamma = 0.882911075530934f;
            final float delta = 0.443506852043971f;
            final float k = 1.230174104914001f;
            for (int j = first; j < last; j++) {
                if (((i0 + j - off) & 1) == 0) line[j] *= k; else line[j] /= k;
            }
            lift(line, first + 1, last - 1, i0 - off, 0, delta);
            lift(line, first + 2, last - 2, i0 - off, 1, gamma);
            lift(line, first + 3, last - 3, i0 - off, 0, beta);
            lift(line, first + 4, last - 4, i0 - off, 1, alpha);
        }
    }

    private static void lift(float[] line, int from, int to, int base, int parity, float factor) {
        for (int j = from; j < to; j++) {
            if (((base + j) & 1) == parity) line[j] -= factor * (line[j - 1] + line[j + 1]);
        }
    }

    private static int reflect(int i, int n) {
        int period = 2 * (n - 1);
        i = Math.abs(i) % period;
        return i >= n ? period - i : i;
    }

    // ---- components to pixels

    private void colorTransform(Component[] comps, boolean reversible) {
        float[] a = comps[0].samples;
        float[] b = comps[1].samples;
        float[] c = comps[2].samples;
        int n = Math.min(a.length, Math.min(b.length, c.length));
        for (int i = 0; i < n; i++) {
            float y0 = a[i], y1 = b[i], y2 = c[i];
            if (reversible) {
                float g = y0 - (float) Math.floor((y1 + y2) / 4);
                a[i] = y2 + g;
                b[i] = g;
                c[i] = y1 + g;
            } else {
                a[i] = y0 + 1.402f * y2;
                b[i] = y0 - 0.34413f * y1 - 0.71414f * y2;
                c[i] = y0 + 1.772f * y1;
            }
        }
    }

    private void place(Tile tile, Component[] comps) {
        if (planes == null) {
            planes = new int[components][(xsiz - xosiz) * (ysiz - yosiz)];
        }
        int width = xsiz - xosiz;
        for (int c = 0; c < components; c++) {
            Component comp = comps[c];
            int cw = comp.x1 - comp.x0;
            int shift = signed[c] ? 0 : 1 << (precision[c] - 1);
            int max = (1 << precision[c]) - 1;
            int[] plane = planes[c];
            for (int y = tile.y0; y < tile.y1; y++) {
                for (int x = tile.x0; x < tile.x1; x++) {
                    int sx = ceilDiv(x, xr[c]) - comp.x0;
                    int sy = ceilDiv(y, yr[c]) - comp.y0;
                    if (x % xr[c] != 0) sx = x / xr[c] - comp.x0;
                    if (y % yr[c] != 0) sy = y / yr[c] - comp.y0;
                    sx = Math.max(0, Math.min(cw - 1, sx));
                    sy = Math.max(0, Math.min(comp.y1 - comp.y0 - 1, sy));
                    int v = Math.round(comp.samples[sy * cw + sx]) + shift;
                    if (!signed[c]) v = Math.max(0, Math.min(max, v));
                    plane[(y - yosiz) * width + (x - xosiz)] = v;
                }
            }
        }
    }

    private void buildOutput() {
        int pixels = (xsiz - xosiz) * (ysiz - yosiz);
        output = new byte[pixels * components];
        for (int c = 0; c < components; c++) {
            int p = precision[c];
            int max = (1 << p) - 1;
            int[] plane = planes[c];
            for (int i = 0; i < pixels; i++) {
                int v = plane[i];
                int b = p == 8 ? v : p > 8 ? v >> (p - 8) : (v * 255 + max / 2) / max;
                output[i * components + c] = (byte) Math.max(0, Math.min(255, b));
            }
        }
        outputPos = 0;
        planes = null;
    }

    /**
     * The next sample byte, or -1 after the last.
     */
    public int nextSymbol() {
        if (output == null || outputPos >= output.length) return -1;
        return output[outputPos++] & 0xFF;
    }
}
