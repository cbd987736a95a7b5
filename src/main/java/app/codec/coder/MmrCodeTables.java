package app.codec.coder;

import app.file.stream.AsyncStream;

/**
 * CCITT Group 3 and Group 4 (T.4 / T.6) fax decoding. The static tables map a code, left-aligned
 * to the table's bit width, to {code length, value}; a slot with length 0 holds no code. Run
 * lengths are the values of the run tables, -2 marks EOL; the mode table gives 0 pass, 1
 * horizontal, 2 vertical 0, 3 and 4 vertical right and left 1, 5 and 6 by 2, 7 and 8 by 3.
 * <p>
 * An instance decodes one image from a stream: K &lt; 0 is pure two-dimensional (Group 4), K = 0
 * one-dimensional, K &gt; 0 mixed, each row tagged by one bit. Rows come out packed, 8 pixels a
 * byte, each row padded to a whole byte; 1 bits are white unless blackIs1.
 */
public final class MmrCodeTables {

    /** 7-bit index: two-dimensional mode codes. */
    public static final short[][] MODE_TABLE = new short[128][2];
    /** 9-bit index: the white codes of up to 9 bits (terminating and make-up). */
    public static final short[][] WHITE_TERM_TABLE = new short[512][2];
    /** 12-bit codes below 32: the extended make-up codes of 11 and 12 bits and EOL. */
    public static final short[][] WHITE_MAKEUP_TABLE = new short[32][2];
    /** 6-bit index: the black codes of 2 to 6 bits. */
    public static final short[][] BLACK_TERM_TABLE = new short[64][2];
    /** 12-bit codes from 64, index code - 64: black codes of 7 to 12 bits that begin with 0000. */
    public static final short[][] BLACK_MAKEUP_TABLE = new short[256][2];
    /** 13-bit codes below 128: black codes beginning with 000000, extended make-up and EOL. */
    public static final short[][] BLACK_EXTENDED_TABLE = new short[128][2];

    static final int EOL = -2;
    private static final int EOF = -1;

    private static final String[] MODE_CODES = {
            "0001", "001", "1", "011", "010", "000011", "000010", "0000011", "0000010"
    };

    /** White terminating codes for runs 0 to 63. */
    private static final String[] WHITE_CODES = {
            "00110101", "000111", "0111", "1000", "1011", "1100", "1110", "1111",
            "10011", "10100", "00111", "01000", "001000", "000011", "110100", "110101",
            "101010", "101011", "0100111", "0001100", "0001000", "0010111", "0000011", "0000100",
            "0101000", "0101011", "0010011", "0100100", "0011000", "00000010", "00000011", "00011010",
            "00011011", "00010010", "00010011", "00010100", "00010101", "00010110", "00010111", "00101000",
            "00101001", "00101010", "00101011", "00101100", "00101101", "00000100", "00000101", "00001010",
            "00001011", "01010010", "01010011", "01010100", "01010101", "00100100", "00100101", "01011000",
            "01011001", "01011010", "01011011", "01001010", "01001011", "00110010", "00110011", "00110100"
    };

    /** White make-up codes for runs 64, 128, ... 1728. */
    private static final String[] WHITE_MAKEUP_CODES = {
            "11011", "10010", "010111", "0110111", "00110110", "00110111", "01100100", "01100101",
            "01101000", "01100111", "011001100", "011001101", "011010010", "011010011", "011010100", "011010101",
            "011010110", "011010111", "011011000", "011011001", "011011010", "011011011", "010011000", "010011001",
            "010011010", "011000", "010011011"
    };

    /** Black terminating codes for runs 0 to 63. */
    private static final String[] BLACK_CODES = {
            "0000110111", "010", "11", "10", "011", "0011", "0010", "00011",
            "000101", "000100", "0000100", "0000101", "0000111", "00000100", "00000111", "000011000",
            "0000010111", "0000011000", "0000001000", "00001100111", "00001101000", "00001101100", "00000110111", "00000101000",
            "00000010111", "00000011000", "000011001010", "000011001011", "000011001100", "000011001101", "000001101000", "000001101001",
            "000001101010", "000001101011", "000011010010", "000011010011", "000011010100", "000011010101", "000011010110", "000011010111",
            "000001101100", "000001101101", "000011011010", "000011011011", "000001010100", "000001010101", "000001010110", "000001010111",
            "000001100100", "000001100101", "000001010010", "000001010011", "000000100100", "000000110111", "000000111000", "000000100111",
            "000000101000", "000001011000", "000001011001", "000000101011", "000000101100", "000001011010", "000001100110", "000001100111"
    };

    /** Black make-up codes for runs 64, 128, ... 1728. */
    private static final String[] BLACK_MAKEUP_CODES = {
            "0000001111", "000011001000", "000011001001", "000001011011", "000000110011", "000000110100", "000000110101", "0000001101100",
            "0000001101101", "0000001001010", "0000001001011", "0000001001100", "0000001001101", "0000001110010", "0000001110011", "0000001110100",
            "0000001110101", "0000001110110", "0000001110111", "0000001010010", "0000001010011", "0000001010100", "0000001010101", "0000001011010",
            "0000001011011", "0000001100100", "0000001100101"
    };

    /** Make-up codes of both colours for runs 1792, 1856, ... 2560. */
    private static final String[] EXTENDED_MAKEUP_CODES = {
            "00000001000", "00000001100", "00000001101", "000000010010", "000000010011", "000000010100", "000000010101",
            "000000010110", "000000010111", "000000011100", "000000011101", "000000011110", "000000011111"
    };

    private static final String EOL_CODE = "000000000001";

    static {
        for (int i = 0; i < MODE_CODES.length; i++) {
            put(MODE_TABLE, 7, 0, MODE_CODES[i], i);
        }
        for (int i = 0; i < 64; i++) {
            putWhite(WHITE_CODES[i], i);
            putBlack(BLACK_CODES[i], i);
        }
        for (int i = 0; i < WHITE_MAKEUP_CODES.length; i++) {
            putWhite(WHITE_MAKEUP_CODES[i], 64 * (i + 1));
            putBlack(BLACK_MAKEUP_CODES[i], 64 * (i + 1));
        }
        for (int i = 0; i < EXTENDED_MAKEUP_CODES.length; i++) {
            putWhite(EXTENDED_MAKEUP_CODES[i], 1792 + 64 * i);
            putBlack(EXTENDED_MAKEUP_CODES[i], 1792 + 64 * i);
        }
        putWhite(EOL_CODE, EOL);
        putBlack(EOL_CODE, EOL);
    }

    private static void putWhite(String code, int value) {
        put(WHITE_TERM_TABLE, 9, 0, code, value);
        put(WHITE_MAKEUP_TABLE, 12, 0, code, value);
    }

    private static void putBlack(String code, int value) {
        put(BLACK_TERM_TABLE, 6, 0, code, value);
        put(BLACK_MAKEUP_TABLE, 12, 64, code, value);
        put(BLACK_EXTENDED_TABLE, 13, 0, code, value);
    }

    /**
     * Enters the code into every slot it prefixes, when it fits the table's width and range.
     */
    private static void put(short[][] table, int width, int start, String code, int value) {
        int length = code.length();
        if (length > width) return;
        int first = (Integer.parseInt(code, 2) << (width - length)) - start;
        int count = 1 << (width - length);
        if (first < 0 || first + count > table.length) return;
        for (int i = first; i < first + count; i++) {
            table[i][0] = (short) length;
            table[i][1] = (short) value;
        }
    }

    private final AsyncStream stream;
    private final int encoding;
    private final boolean endOfLine;
    private final boolean byteAlign;
    private final int columns;
    private final int rows;
    private final boolean endOfBlock;
    private final boolean blackIs1;

    private final int[] codingLine;
    private final int[] refLine;
    private int codingPos;
    private int row;
    private boolean nextLine2D;
    private int inputBits;
    private int inputBuf;
    private int outputBits;
    private boolean rowsDone;
    private boolean eof;
    private boolean err;

    public MmrCodeTables(AsyncStream stream, int k, boolean endOfLine, boolean encodedByteAlign, int columns,
                         int rows, boolean endOfBlock, boolean blackIs1) {
        this.stream = stream;
        this.encoding = k;
        this.endOfLine = endOfLine;
        this.byteAlign = encodedByteAlign;
        this.columns = columns;
        this.rows = rows;
        this.endOfBlock = endOfBlock;
        this.blackIs1 = blackIs1;
        this.codingLine = new int[columns + 1];
        this.refLine = new int[columns + 2];
    }

    /**
     * Skips leading fill bits and an EOL, and reads the 1D/2D tag of the first row.
     */
    public void init() {
        codingLine[0] = columns;
        codingPos = 0;
        row = 0;
        nextLine2D = encoding < 0;
        inputBits = 0;
        inputBuf = 0;
        outputBits = 0;
        rowsDone = false;
        eof = false;
        err = false;

        int code;
        while ((code = lookBits(12)) == 0) {
            eatBits(1);
        }
        if (code == 1) {
            eatBits(12);
        }
        if (encoding > 0) {
            nextLine2D = lookBits(1) == 0;
            eatBits(1);
        }
    }

    /**
     * The next byte of packed pixels, or -1 once the image has ended.
     */
    public int nextByte() {
        if (eof) return -1;
        if (outputBits == 0) {
            if (rowsDone) eof = true;
            if (eof) return -1;
            if (!decodeRow()) return -1;
        }

        int c;
        if (outputBits >= 8) {
            c = (codingPos & 1) != 0 ? 0 : 0xff;
            outputBits -= 8;
            if (outputBits == 0 && codingLine[codingPos] < columns) {
                codingPos++;
                outputBits = codingLine[codingPos] - codingLine[codingPos - 1];
            }
        } else {
            int bits = 8;
            c = 0;
            do {
                if (outputBits > bits) {
                    c <<= bits;
                    if ((codingPos & 1) == 0) c |= 0xff >> (8 - bits);
                    outputBits -= bits;
                    bits = 0;
                } else {
                    c <<= outputBits;
                    if ((codingPos & 1) == 0) c |= 0xff >> (8 - outputBits);
                    bits -= outputBits;
                    outputBits = 0;
                    if (codingLine[codingPos] < columns) {
                        codingPos++;
                        outputBits = codingLine[codingPos] - codingLine[codingPos - 1];
                    } else if (bits > 0) {
                        c <<= bits;
                        bits = 0;
                    }
                }
            } while (bits > 0);
        }
        if (blackIs1) c ^= 0xff;
        return c & 0xff;
    }

    /**
     * Decodes one row into codingLine, whose entries are the columns where the colour changes,
     * starting with white; then reads what follows the row (EOL, tag bit, end of block). False
     * when the input ended while looking for the next EOL after a damaged row.
     */
    private boolean decodeRow() {
        err = false;
        int code1, code2, code3;
        if (nextLine2D) {
            int i;
            for (i = 0; codingLine[i] < columns; ++i) refLine[i] = codingLine[i];
            refLine[i++] = columns;
            refLine[i] = columns;
            codingLine[0] = 0;
            codingPos = 0;
            int refPos = 0;
            int blackPixels = 0;
            while (codingLine[codingPos] < columns) {
                code1 = getTwoDimCode();
                switch (code1) {
                    case 0:
                        addPixels(refLine[refPos + 1], blackPixels);
                        if (refLine[refPos + 1] < columns) refPos += 2;
                        break;
                    case 1:
                        code1 = code2 = 0;
                        if (blackPixels != 0) {
                            do { code1 += code3 = getBlackCode(); } while (code3 >= 64);
                            do { code2 += code3 = getWhiteCode(); } while (code3 >= 64);
                        } else {
                            do { code1 += code3 = getWhiteCode(); } while (code3 >= 64);
                            do { code2 += code3 = getBlackCode(); } while (code3 >= 64);
                        }
                        addPixels(codingLine[codingPos] + code1, blackPixels);
                        if (codingLine[codingPos] < columns) {
                            addPixels(codingLine[codingPos] + code2, blackPixels ^ 1);
                        }
                        while (refLine[refPos] <= codingLine[codingPos] && refLine[refPos] < columns) refPos += 2;
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 7:
                        // vertical 0 and right 1, 2, 3
                        addPixels(refLine[refPos] + (code1 == 2 ? 0 : code1 == 3 ? 1 : code1 == 5 ? 2 : 3), blackPixels);
                        blackPixels ^= 1;
                        if (codingLine[codingPos] < columns) {
                            ++refPos;
                            while (refLine[refPos] <= codingLine[codingPos] && refLine[refPos] < columns) refPos += 2;
                        }
                        break;
                    case 4:
                    case 6:
                    case 8:
                        // vertical left 1, 2, 3
                        addPixelsNeg(refLine[refPos] - (code1 == 4 ? 1 : code1 == 6 ? 2 : 3), blackPixels);
                        blackPixels ^= 1;
                        if (codingLine[codingPos] < columns) {
                            if (refPos > 0) --refPos; else ++refPos;
                            while (refLine[refPos] <= codingLine[codingPos] && refLine[refPos] < columns) refPos += 2;
                        }
                        break;
                    case EOF:
                        addPixels(columns, 0);
                        eof = true;
                        break;
                    default:
                        addPixels(columns, 0);
                        err = true;
                        break;
                }
            }
        } else {
            codingLine[0] = 0;
            codingPos = 0;
            int blackPixels = 0;
            while (codingLine[codingPos] < columns) {
                code1 = 0;
                if (blackPixels != 0) {
                    do { code1 += code3 = getBlackCode(); } while (code3 >= 64);
                } else {
                    do { code1 += code3 = getWhiteCode(); } while (code3 >= 64);
                }
                addPixels(codingLine[codingPos] + code1, blackPixels);
                blackPixels ^= 1;
            }
        }

        boolean gotEOL = false;
        if (byteAlign) inputBits &= ~7;
        if (!endOfBlock && row == rows - 1) {
            rowsDone = true;
        } else {
            code1 = lookBits(12);
            if (endOfLine) {
                while (code1 != EOF && code1 != 1) {
                    eatBits(1);
                    code1 = lookBits(12);
                }
            } else {
                while (code1 == 0) {
                    eatBits(1);
                    code1 = lookBits(12);
                }
            }
            if (code1 == 1) {
                eatBits(12);
                gotEOL = true;
            } else if (code1 == EOF) {
                eof = true;
            }
        }

        if (!eof && encoding > 0 && !rowsDone) {
            nextLine2D = lookBits(1) == 0;
            eatBits(1);
        }

        if (endOfBlock && gotEOL && byteAlign) {
            code1 = lookBits(12);
            if (code1 == 1) {
                // return to control: the remaining EOLs of the RTC end the image
                eatBits(12);
                if (encoding > 0) {
                    lookBits(1);
                    eatBits(1);
                }
                if (encoding >= 0) {
                    for (int i = 0; i < 4; ++i) {
                        eatBits(12);
                        if (encoding > 0) eatBits(1);
                    }
                }
                eof = true;
            }
        } else if (err && endOfLine) {
            // resynchronise on the next EOL
            while (true) {
                code1 = lookBits(13);
                if (code1 == EOF) {
                    eof = true;
                    return false;
                }
                if ((code1 >> 1) == 1) break;
                eatBits(1);
            }
            eatBits(12);
            if (encoding > 0) {
                eatBits(1);
                nextLine2D = (code1 & 1) == 0;
            }
        }

        if (codingLine[0] > 0) {
            codingPos = 0;
        } else {
            codingPos = 1;
        }
        outputBits = codingLine[codingPos];
        row++;
        return true;
    }

    private void addPixels(int a1, int blackPixels) {
        if (a1 > codingLine[codingPos]) {
            if (a1 > columns) {
                err = true;
                a1 = columns;
            }
            if (((codingPos & 1) ^ blackPixels) != 0) ++codingPos;
            codingLine[codingPos] = a1;
        }
    }

    private void addPixelsNeg(int a1, int blackPixels) {
        if (a1 > codingLine[codingPos]) {
            if (a1 > columns) {
                err = true;
                a1 = columns;
            }
            if (((codingPos & 1) ^ blackPixels) != 0) ++codingPos;
            codingLine[codingPos] = a1;
        } else if (a1 < codingLine[codingPos]) {
            if (a1 < 0) {
                err = true;
                a1 = 0;
            }
            while (codingPos > 0 && a1 < codingLine[codingPos - 1]) --codingPos;
            codingLine[codingPos] = a1;
        }
    }

    /**
     * Tries code lengths first to last against a table of width last, whose index starts at
     * start; returns the value and eats the code, or Integer.MIN_VALUE when none matches. At the
     * end of input it returns EOF.
     */
    private int findTableCode(int first, int last, short[][] table, int start) {
        for (int i = first; i <= last; ++i) {
            int code = lookBits(i);
            if (code == EOF) return EOF;
            if (i < last) code <<= last - i;
            if (code >= start && code - start < table.length) {
                short[] p = table[code - start];
                if (p[0] == i) {
                    eatBits(i);
                    return p[1];
                }
            }
        }
        return Integer.MIN_VALUE;
    }

    private int getTwoDimCode() {
        if (endOfBlock) {
            int code = lookBits(7);
            if (code != EOF) {
                short[] p = MODE_TABLE[code];
                if (p[0] > 0) {
                    eatBits(p[0]);
                    return p[1];
                }
            }
        } else {
            int result = findTableCode(1, 7, MODE_TABLE, 0);
            if (result != Integer.MIN_VALUE && result != EOF) return result;
        }
        return EOF;
    }

    private int getWhiteCode() {
        if (endOfBlock) {
            int code = lookBits(12);
            if (code == EOF) return 1;
            short[] p = (code >> 5) == 0 ? WHITE_MAKEUP_TABLE[code] : WHITE_TERM_TABLE[code >> 3];
            if (p[0] > 0) {
                eatBits(p[0]);
                return p[1];
            }
        } else {
            int result = findTableCode(1, 9, WHITE_TERM_TABLE, 0);
            if (result == EOF) return 1;
            if (result != Integer.MIN_VALUE) return result;
            result = findTableCode(11, 12, WHITE_MAKEUP_TABLE, 0);
            if (result == EOF) return 1;
            if (result != Integer.MIN_VALUE) return result;
        }
        eatBits(1);
        return 1;
    }

    private int getBlackCode() {
        if (endOfBlock) {
            int code = lookBits(13);
            if (code == EOF) return 1;
            short[] p;
            if ((code >> 7) == 0) {
                p = BLACK_EXTENDED_TABLE[code];
            } else if ((code >> 9) == 0) {
                p = BLACK_MAKEUP_TABLE[(code >> 1) - 64];
            } else {
                p = BLACK_TERM_TABLE[code >> 7];
            }
            if (p[0] > 0) {
                eatBits(p[0]);
                return p[1];
            }
        } else {
            int result = findTableCode(2, 6, BLACK_TERM_TABLE, 0);
            if (result == EOF) return 1;
            if (result != Integer.MIN_VALUE) return result;
            result = findTableCode(7, 12, BLACK_MAKEUP_TABLE, 64);
            if (result == EOF) return 1;
            if (result != Integer.MIN_VALUE) return result;
            result = findTableCode(10, 13, BLACK_EXTENDED_TABLE, 0);
            if (result == EOF) return 1;
            if (result != Integer.MIN_VALUE) return result;
        }
        eatBits(1);
        return 1;
    }

    /**
     * The next n bits without consuming them; past the end of input the missing bits are zero,
     * and EOF once no bit is left.
     */
    private int lookBits(int n) {
        while (inputBits < n) {
            int c = stream.readByte();
            if (c == -1) {
                if (inputBits == 0) return EOF;
                return (inputBuf << (n - inputBits)) & (0xffff >> (16 - n));
            }
            inputBuf = (inputBuf << 8) | (c & 0xff);
            inputBits += 8;
        }
        return (inputBuf >> (inputBits - n)) & (0xffff >> (16 - n));
    }

    private void eatBits(int n) {
        if ((inputBits -= n) < 0) inputBits = 0;
    }
}
