/*
 * Reads a stream laid out as a three-byte ASCII tag "PAK", an eight-byte value, an entry count,
 * and then for each entry a length-prefixed name, a four-byte size and that many bytes of
 * compressed data. openEntry walks the entry headers in order and passes over the data of entries
 * whose names do not match. For the first match it reads exactly size bytes, inflates them and
 * returns them as a rewound PakEntry. It returns null when no name matches.
 */
package app.archive.pak;

import app.system.props.InflateStream;
import app.bytes.util.ByteCodec;
import app.bytes.util.StringUtil;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import app.text.encoding.codecs.CodePageEncoding;

import java.util.Arrays;

public class PakReader {
    public static PakEntry openEntry(AsyncStream zf, String entryName) {
        byte[] buf = new byte[3];
        zf.readRaw(buf, 0, 3);
        if (!StringUtil.sameValue("PAK", CodePageEncoding.getAscii().decodeToString(buf))) {
            throw new IllegalArgumentException("unknown format");
        }

        buf = new byte[8];
        zf.readRaw(buf, 0, 8);
        // The eight-byte value is read only to move past it; its result is discarded.
        ByteCodec.readLong(buf, 0);

        buf = new byte[4];
        zf.readRaw(buf, 0, 4);
        int count = ByteCodec.readInt(buf, 0);

        for (int i = 0; i < count; ++i) {
            buf = new byte[4];
            zf.readRaw(buf, 0, 4);
            int countName = ByteCodec.readInt(buf, 0);
            buf = readBytes(zf, countName);
            String name = CodePageEncoding.getUtf8WithBom().decodeToString(buf);
            buf = new byte[4];
            zf.readRaw(buf, 0, 4);
            int pos = ByteCodec.readInt(buf, 0); // Count
            if (pos < 0) {
                throw new IllegalArgumentException("invalid entry size");
            }
            // Only the first entry with a matching name is returned, so later duplicates are never
            // reached.
            if (StringUtil.sameValue(entryName, name)) {
                ByteAccumulator ms = readEntryData(zf, pos);     
                return new PakEntry(name, ms);
            }
            // Entries whose names do not match are passed over with seek(pos, 1), so the next loop
            // pass reads the next entry header.
            zf.seek(pos, 1);
        }

        return null;
    }

    private static byte[] readBytes(AsyncStream zf, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("invalid name length");
        }
        // The buffer starts at no more than 64 KiB and doubles up to length, so a huge bogus
        // length fails on a short stream before a full-size array is allocated; for length 200000
        // it grows 65536, 131072, 200000. A length of 0 returns an empty array.
        byte[] buf = new byte[Math.min(length, 0x10000)];
        int total = 0;
        while (total < length) {
            if (total == buf.length) {
                buf = Arrays.copyOf(buf, (int) Math.min((long) length, 2L * buf.length));
            }
            int n = zf.readRaw(buf, total, buf.length - total);
            if (n <= 0) {
                throw new IllegalArgumentException("input stream length less then name length");
            }
            total += n;
        }
        return buf;
    }

    private static ByteAccumulator readEntryData(AsyncStream zf, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("invalid entry size");
        }
        int chunk = Math.min(count, 0x10000);
        ByteAccumulator ms = new ByteAccumulator(chunk);
        byte[] buf = new byte[chunk];
        int n = count;
        do {
            int bytesReaded = zf.readRaw(buf, 0, Math.min(n, buf.length));
            // A read that returns nothing before count bytes have arrived means the archive is
            // truncated, so it throws.
            if (bytesReaded <= 0) {
                if (n > 0) {
                    throw new IllegalArgumentException("input stream length less then Count");
                }
                break;
            }
            ms.write(buf, 0, bytesReaded);
            n -= bytesReaded;
        } while (n > 0);

        // Rewinding lets the inflater read the compressed bytes from their start; res is rewound
        // the same way so callers read the inflated data from offset 0.
        ms.setPosition(0);

        ByteAccumulator res = new ByteAccumulator(chunk);
        try {
            copyStream(ms, res);
        } finally {
            ms.closeStream();
        }

        res.setPosition(0);

        return res;
    }

    private static void copyStream(AsyncStream input, AsyncStream output) {
        AsyncStream zis = new InflateStream(input, 1, true);
        try {
            byte[] buf = new byte[0x10000];
            int n;
            while ((n = zis.readRaw(buf, 0, 0x10000)) > 0) {
                output.write(buf, 0, n);
            }
        } finally {
            zis.closeStream();
        }
    }

}
