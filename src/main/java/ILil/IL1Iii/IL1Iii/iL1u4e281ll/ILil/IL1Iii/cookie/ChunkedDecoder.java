package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.bytes.util.NumericParser;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.file.stream.StringInput;
import app.text.encoding.codecs.StrBuilder;
import app.util.hash.ValueConverter;

class ChunkedDecoder {
    private boolean inExtension;
    private TrailerSink sink;
    private int consumed;
    private ByteChunkList chunks;
    private int chunkSize;
    private int chunkRead;
    private StrBuilder lineBuffer;
    private int phase;
    private int trailerState;
    private boolean sawCr;

    public ChunkedDecoder(TrailerSink a) {
        this.sink = a;
        this.lineBuffer = new StrBuilder();
        this.chunks = new ByteChunkList();
        this.chunkSize = -1;
        this.consumed = 0;
    }

    public ChunkedDecoder(byte[] arr, int off, int len, TrailerSink a) {
        this(a);
        this.feed(arr, off, len);
    }

    private int parseChunkHeader(byte[] body, int[] pos, int bodyLen) {
        this.chunkRead = 0;
        this.chunkSize = 0;

        char ch = '\u0000';
        while (pos[0] < bodyLen) {
            Byte b = body[pos[0]++];
            ch = ValueConverter.toChar(b, 6);
            if (ch == '\r') {
                if (this.sawCr) {
                    fail("2 CR found");
                }
                this.sawCr = true;
            }
            else if (this.sawCr && ch == '\n') {
                break;
            }
            else {
                if (ch == ' ') {
                    this.inExtension = true;
                }
                if (!this.inExtension) {
                    this.lineBuffer.appendChar(ch);
                }
                if (this.lineBuffer.length() > 20) {
                    fail("chunk size too long.");
                }
            }
        }
        if (this.sawCr && ch == '\n') {
            this.chunkRead = 0;
            try {
                this.chunkSize = NumericParser.parseIntAt(stripChunkExtension(this.lineBuffer.toString()), 515);
            }
            catch (RuntimeException e) {
                fail("Cannot parse chunk size.");
            }
            if (this.chunkSize == 0) {
                this.trailerState = 2;
                return 3;
            }
            else {
                return 1;
            }
        }
        else if (pos[0] < bodyLen) {
            fail("Missing \\n");
        }
        try {
            if (this.lineBuffer.length() > 0) {
                this.chunkSize = NumericParser.parseIntAt(stripChunkExtension(this.lineBuffer.toString()), 515);
            }
        }
        catch (RuntimeException e) {
            fail("Cannot parse chunk size.");
        }
        return 0;
    }

    private static String stripChunkExtension(String header) {
        int semi = StringUtil.indexOfChar(header, ';');
        if (semi == -1) {
            return header;
        }
        else {
            return StringUtil.substring(header, 0, semi);
        }

    }

    private static void fail(String reason) {
        throw new AuthResponseException(reason, null, 11, null);
    }

    // Phases: 0 = chunk size line, 1 = chunk data, 2 = CRLF after data, 3 = trailer.
    private void processBody(byte[] body, int[] pos, int bodyLen) {
        String trailer;

        do {
            if (this.phase == 0) {
                this.phase = this.parseChunkHeader(body, pos, bodyLen);
                if (this.phase == 0) {
                    return;
                }
                this.lineBuffer.setLength(0);
                this.sawCr = false;
                this.inExtension = false;
            }
            if (this.phase == 1 && pos[0] < bodyLen) {
                if (this.chunkSize == 0) {
                    this.phase = 2;
                }
                else {
                    int maxLen = bodyLen - pos[0];
                    int maxRead = this.chunkSize - this.chunkRead;
                    if (maxLen > maxRead) {
                        maxLen = maxRead;
                    }
                    byte[] tmp = new byte[maxLen];
                    BufferCopier.copy(Group.wrap(body), pos[0], Group.wrap(tmp), 0, maxLen);
                    this.chunks.add(new Chunk(tmp));
                    pos[0] += maxLen;
                    this.consumed += maxLen;
                    this.chunkRead += maxLen;
                    this.phase = this.chunkRead == this.chunkSize ? 2 : 1;
                }
                if (this.phase == 1) {
                    return;
                }
            }
            if (this.phase == 2 && pos[0] < bodyLen) {
                if (!this.sawCr) {
                    Byte b = body[pos[0]++];
                    if (ValueConverter.toChar(b, 6) != '\r') {
                        fail("Expecting \\r");
                    }
                    this.sawCr = true;
                    if (pos[0] == bodyLen) {
                        this.phase = 2;
                        return;
                    }
                }
                if (this.sawCr) {
                    Byte b = body[pos[0]++];
                    if (ValueConverter.toChar(b, 6) != '\n') {
                        fail("Expecting \\n");
                    }
                }
                this.phase = 0;
                this.sawCr = false;
            }
            if (this.phase == 3 && pos[0] < bodyLen) {
                trailerBlock:
                {
                    // An empty trailer ends with a single CRLF.
                    if (this.trailerState == 2 && ValueConverter.toChar(body[pos[0]], 6) == '\r' && this.lineBuffer.length() == 0) {
                        pos[0]++;
                        if (pos[0] < bodyLen && ValueConverter.toChar(body[pos[0]], 6) == '\n') {
                            pos[0]++;
                            this.phase = 0;
                            break trailerBlock;
                        }
                        pos[0]--;
                    }
                    int state = this.trailerState;
                    while (pos[0] < bodyLen && state < 4) {
                        Byte b = body[pos[0]++];
                        char c = ValueConverter.toChar(b, 6);
                        if ((state == 0 || state == 2) && c == '\r' || (state == 1 || state == 3) && c == '\n') {
                            ++state;
                            continue;
                        }
                        if (state > 0) {
                            StrBuilder sb = this.lineBuffer;
                            int n = sb.length() == 0 ? state -= 2 : state;
                            sb.appendString(StringUtil.substring("\r\n\r", 0, n));
                            state = 0;
                            if (this.lineBuffer.length() > 4196) {
                                fail("Error reading trailer (too long).");
                            }
                        }
                    }
                    if (state < 4) {
                        this.trailerState = state;
                        if (pos[0] < bodyLen) {
                            fail("Error reading trailer.");
                        }
                        this.phase = 3;
                        return;
                    }
                    StringInput in = new StringInput(this.lineBuffer.toString());
                    while ((trailer = in.readLine()) != null && !"".equals(trailer)) {
                        this.sink.addTrailer(trailer);
                    }
                    this.phase = 0;
                }
                this.lineBuffer.setLength(0);
                this.sawCr = false;
                this.inExtension = false;
            }
        } while (pos[0] < bodyLen);
    }

    public final void reset() {
        this.chunkSize = -1;
        this.chunkRead = 0;
        this.consumed = 0;
        this.chunks.clear();
    }

    public final int readPending(byte[] dst, int off, int reqLen) {
        int copied = 0;
        int count = this.chunks.size();
        for (int i = 0; i < count; ++i) {
            Chunk ch = (Chunk) this.chunks.getItem(i);
            if (ch == null) continue;
            if (ch.offset == Group.wrap(ch.data).getCount()) {
                this.chunks.set(i, null);
                continue;
            }
            int dstPos = off + copied;
            int dstLen = reqLen - copied;
            if (dstLen > Group.wrap(ch.data).getCount() - ch.offset) {
                dstLen = Group.wrap(ch.data).getCount() - ch.offset;
            }
            BufferCopier.copy(Group.wrap(ch.data), ch.offset, Group.wrap(dst), dstPos, dstLen);
            ch.offset += dstLen;
            copied += dstLen;
            if (copied == reqLen) {
                return copied;
            }
        }
        return copied;
    }

    public final boolean isMidChunk() {
        return this.chunkRead != this.chunkSize || this.chunkSize != 0 || this.phase != 0;
    }

    public final void feed(byte[] data, int off, int len) {
        if (off < len) {
            this.processBody(data, new int[]{off}, len);
        }
    }

    public final void decode(byte[] body, int off, int bodyLen, int[] pos) {
        if (pos[0] + off > 0) {
            this.feed(body, off, pos[0] + off);
        }
        bodyLen = this.readPending(body, off, bodyLen);
        pos[0] = bodyLen;
    }

    public final int getRemaining() {
        return this.chunkSize - this.chunkRead;
    }

    public final boolean hasUnreadChunks() {
        int count = this.chunks.size();
        for (int i = 0; i < count; ++i) {
            Chunk ch = (Chunk) this.chunks.getItem(i);
            if (ch == null || ch.data == null || Group.wrap(ch.data).getCount() <= 0 || ch.offset >= Group.wrap(ch.data).getCount()) continue;
            return this.phase != 1;
        }
        return false;
    }

    static final class Chunk {
        public byte[] data;
        public int offset;

        public Chunk(byte[] data) {
            this.data = data;
        }
    }
}
