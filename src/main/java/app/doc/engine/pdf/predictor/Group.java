package app.doc.engine.pdf.predictor;

import app.bytes.util.NotSupportedException;
import app.file.stream.AsyncStream;
import app.file.stream.IoException;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Read-only stream that inflates zlib (Flate) data read from its input and undoes the predictor
 * of the DecodeParms: 1 none, 2 TIFF (8 bits per component), 10 to 15 PNG, where every row starts
 * with its own filter type byte.
 */
public class Group extends AsyncStream {
    private final AsyncStream input;
    private final int predictor;
    private final int bytesPerPixel;
    private final int rowLength;
    private final Inflater inflater = new Inflater();
    private final byte[] inputBuffer = new byte[4096];
    private int mode;
    private boolean ended;
    private long position;
    private byte[] previousRow;
    private byte[] row;
    private int rowFilled;
    private int rowPos;

    public Group(AsyncStream input, int predictor, int columns, int colors, int bitsPerComponent) {
        this.input = input;
        this.predictor = predictor;
        this.bytesPerPixel = Math.max(1, (colors * bitsPerComponent + 7) / 8);
        this.rowLength = (columns * colors * bitsPerComponent + 7) / 8;
        if (predictor == 2 && bitsPerComponent != 8) {
            throw new NotSupportedException("TIFF predictor with " + bitsPerComponent + " bits per component is not supported.");
        }
        if (predictor >= 2) {
            this.previousRow = new byte[this.rowLength];
            this.row = new byte[this.rowLength];
        }
    }

    /**
     * 1 inflates while reading, the only mode of this stream.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int readRaw(byte[] buffer, int offset, int count) {
        if (this.mode != 1) {
            throw new NotSupportedException("The stream only decompresses.");
        }
        int n;
        if (this.predictor < 2) {
            n = Math.max(0, this.inflate(buffer, offset, count));
        } else {
            n = 0;
            while (n < count) {
                if (this.rowPos == this.rowFilled && !this.nextRow()) {
                    break;
                }
                int chunk = Math.min(count - n, this.rowFilled - this.rowPos);
                System.arraycopy(this.row, this.rowPos, buffer, offset + n, chunk);
                this.rowPos += chunk;
                n += chunk;
            }
        }
        this.position += n;
        return n;
    }

    /**
     * Reads the next row and undoes its prediction; false at the end of the data.
     */
    private boolean nextRow() {
        byte[] swap = this.previousRow;
        this.previousRow = this.row;
        this.row = swap;
        int filter = 0;
        if (this.predictor >= 10) {
            byte[] type = new byte[1];
            if (this.readFully(type, 0, 1) < 1) {
                return false;
            }
            filter = type[0] & 255;
        }
        int got = this.readFully(this.row, 0, this.rowLength);
        if (got <= 0) {
            return false;
        }
        // A short last row is undone as far as it goes.
        Arrays.fill(this.row, got, this.rowLength, (byte) 0);
        byte[] cur = this.row;
        byte[] prev = this.previousRow;
        int bpp = this.bytesPerPixel;
        if (this.predictor == 2) {
            for (int i = bpp; i < got; i++) {
                cur[i] = (byte) (cur[i] + cur[i - bpp]);
            }
        } else {
            for (int i = 0; i < got; i++) {
                int left = i >= bpp ? cur[i - bpp] & 255 : 0;
                int up = prev[i] & 255;
                int upLeft = i >= bpp ? prev[i - bpp] & 255 : 0;
                switch (filter) {
                    case 1:
                        cur[i] = (byte) (cur[i] + left);
                        break;
                    case 2:
                        cur[i] = (byte) (cur[i] + up);
                        break;
                    case 3:
                        cur[i] = (byte) (cur[i] + ((left + up) >> 1));
                        break;
                    case 4:
                        cur[i] = (byte) (cur[i] + paeth(left, up, upLeft));
                        break;
                    default:
                        break;
                }
            }
        }
        this.rowFilled = got;
        this.rowPos = 0;
        return true;
    }

    private static int paeth(int a, int b, int c) {
        int p = a + b - c;
        int pa = Math.abs(p - a);
        int pb = Math.abs(p - b);
        int pc = Math.abs(p - c);
        if (pa <= pb && pa <= pc) {
            return a;
        }
        return pb <= pc ? b : c;
    }

    private int readFully(byte[] buffer, int offset, int count) {
        int total = 0;
        while (total < count) {
            int n = this.inflate(buffer, offset + total, count - total);
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    /**
     * Inflated bytes, or -1 at the end of the compressed data or of the input. Data that turns bad
     * after some output ends the stream there; bad data from the start is an IoException.
     */
    private int inflate(byte[] buffer, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        while (!this.ended) {
            try {
                int n = this.inflater.inflate(buffer, offset, count);
                if (n > 0) {
                    return n;
                }
            } catch (DataFormatException e) {
                this.ended = true;
                if (this.inflater.getTotalOut() == 0) {
                    throw new IoException("Invalid Flate data: " + e.getMessage(), e);
                }
                break;
            }
            if (this.inflater.finished() || this.inflater.needsDictionary()) {
                this.ended = true;
            } else if (this.inflater.needsInput()) {
                int read = this.input.readRaw(this.inputBuffer, 0, this.inputBuffer.length);
                if (read <= 0) {
                    this.ended = true;
                } else {
                    this.inflater.setInput(this.inputBuffer, 0, read);
                }
            }
        }
        return -1;
    }

    @Override
    public void closeStream() {
        this.inflater.end();
        super.closeStream();
    }

    @Override
    public void flushBuffer() {
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public long getLength() {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException("The stream does not support writing.");
    }
}
