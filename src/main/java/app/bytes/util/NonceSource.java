/*
 * Holds a 128-bit identifier as eleven fields (one int, two shorts and eight bytes) and provides
 * construction, equality, ordering, hashing, copying and text output. A value can come from two
 * longs split the way java.util.UUID splits them, from a 16-byte array, or from a random UUID
 * through newGuid. formatSpec writes the fields in a fixed order as lowercase hex, with optional
 * dashes and brackets, and toString and format both delegate to it. produce and clone return
 * separate instances filled by copyTo.
 */
package app.bytes.util;

import java.util.UUID;

public final class NonceSource extends ResultProvider<NonceSource> implements Formattable, java.lang.Comparable<NonceSource>
{

	private int timeLow;
    private short timeMid;
    private short timeHiAndVersion;
    private byte clockSeqHi;
    private byte clockSeqLow;
    private byte node0;
    private byte node1;
    private byte node2;
    private byte node3;
    private byte node4;
    private byte node5;

	/**
	 * Sets every field to zero. EMPTY is built this way, and fromUuid returns such a value for a
	 * null UUID.
	 */
	public NonceSource()
	{
        this.timeLow = 0;
        this.timeMid = 0;
        this.timeHiAndVersion = 0;
        this.clockSeqHi = 0;
        this.clockSeqLow = 0;
        this.node0 = 0;
        this.node1 = 0;
        this.node2 = 0;
        this.node3 = 0;
        this.node4 = 0;
        this.node5 = 0;
	}
	
	/**
	 * The shifts followed by narrowing casts keep the low bits of each slice. For example, uuidHi
	 * 0x0011223344556677 gives timeLow 0x00112233, timeMid 0x4455 and timeHiAndVersion 0x6677, and
	 * uuidLo is split into bytes from the most significant down.
	 */
	public NonceSource(long uuidHi, long uuidLo)
	{
        timeLow = (int)(uuidHi >> 32);
        timeMid = (short)(uuidHi >> 16);
        timeHiAndVersion = (short)uuidHi;
        clockSeqHi = (byte)(uuidLo >> 56);
        clockSeqLow = (byte)(uuidLo >> 48);
        node0 = (byte)(uuidLo >> 40);
        node1 = (byte)(uuidLo >> 32);
        node2 = (byte)(uuidLo >> 24);
        node3 = (byte)(uuidLo >> 16);
        node4 = (byte)(uuidLo >> 8);
        node5 = (byte)uuidLo;
	}

    /**
     * Requires exactly 16 bytes. The first three fields are read least-significant byte first, and
     * bytes 8 to 15 are copied in order.
     */
    public NonceSource(byte[] b)
	{
        
        if (b == null)
        {
            throw new ArgumentNullException("b");
        }
        if (b.length != 16)
        {
            throw new ArgumentRangeException("Guid array ctor: b length should be 16.");
        }

        // b[3] is not masked because shifting it by 24 pushes any sign extension out of the int.
        // The lower bytes are masked with 0xff so that their sign bits do not smear upward. For
        // example, bytes 01 02 03 04 give 0x04030201.
        timeLow = (((int)b[3]) << 24) | ((int)(b[2] & 0xff) << 16) | ((int)(b[1] & 0xff) << 8) | (int)(b[0] & 0xff);
        // Casting to short discards the sign-extended upper bits of b[5] << 8.
        timeMid = (short)((b[5] << 8) | (b[4] & 0xff));
        timeHiAndVersion = (short)((b[7] << 8) | (b[6] & 0xff));
        clockSeqHi = (byte)b[8];
        clockSeqLow = (byte)b[9];
        node0 = (byte)b[10];
        node1 = (byte)b[11];
        node2 = (byte)b[12];
        node3 = (byte)b[13];
        node4 = (byte)b[14];
        node5 = (byte)b[15];
	}
	
    /**
     * Compares every field in turn. Two nulls are equal through the identity check, and a single
     * null is unequal.
     */
    public final static boolean valuesEqual(NonceSource left, NonceSource right)
	{
        if (left == right) return true;
        if (left == null || right == null) return false;
        if (left.timeLow != right.timeLow) return false;
        if (left.timeMid != right.timeMid) return false;
        if (left.timeHiAndVersion != right.timeHiAndVersion) return false;
        if (left.clockSeqHi != right.clockSeqHi) return false;
        if (left.clockSeqLow != right.clockSeqLow) return false;
        if (left.node0 != right.node0) return false;
        if (left.node1 != right.node1) return false;
        if (left.node2 != right.node2) return false;
        if (left.node3 != right.node3) return false;
        if (left.node4 != right.node4) return false;
        if (left.node5 != right.node5) return false;
        return true;
	}

    public final static NonceSource EMPTY = new NonceSource();
	
	public static NonceSource fromUuid(UUID u)
	{
        // A null UUID gives an all-zero value instead of an exception.
        if (u == null) return new NonceSource();
        long uuidRepr0 = u.getMostSignificantBits();
        long uuidRepr1 = u.getLeastSignificantBits();
        return new NonceSource(uuidRepr0, uuidRepr1);
	}
	
    /**
     * Turns the low four bits into a lowercase hex digit: 0 to 9 map to 48 to 57 ('0' to '9'), and
     * 10 to 15 map to 97 to 102. For example, 11 becomes 11 - 10 + 97 = 98, which is 'b'.
     */
    private static char medFromHex(int src)
	{
        int num = src & 0xf;
        return (char)((num > 9) ? (num - 10 + 97): (num + 48));
	}
	
	@Override
    public final NonceSource produce()
	{
    	NonceSource g = new NonceSource();
        this.copyTo(g);
        return g;
	}
	/**
	 * Walks the same field chain as valuesEqual to get eq, then returns its inverse. A null
	 * compared with a non-null gives true.
	 */
	public final static boolean notEqual(NonceSource left, NonceSource right)
	{
    	boolean eq = true;
		if (left == right) eq = true;
        else if (left == null || right == null) eq = false;
        else if (left.timeLow != right.timeLow) eq = false;
        else if (left.timeMid != right.timeMid) eq = false;
        else if (left.timeHiAndVersion != right.timeHiAndVersion) eq = false;
        else if (left.clockSeqHi != right.clockSeqHi) eq = false;
        else if (left.clockSeqLow != right.clockSeqLow) eq = false;
        else if (left.node0 != right.node0) eq = false;
        else if (left.node1 != right.node1) eq = false;
        else if (left.node2 != right.node2) eq = false;
        else if (left.node3 != right.node3) eq = false;
        else if (left.node4 != right.node4) eq = false;
        else if (left.node5 != right.node5) eq = false;
        return !eq;
	}
	
    /**
     * Writes four hex digits for two byte values, high nibble first, and returns the next free
     * position. medFromHex masks each nibble, so the upper bits of the int arguments do not
     * matter.
     */
    private static int medToHex(char[] tmp, int tmpI, int b0, int b1)
	{
        tmp[tmpI++] = medFromHex((b0 >> 4));
        tmp[tmpI++] = medFromHex(b0);
        tmp[tmpI++] = medFromHex((b1 >> 4));
        tmp[tmpI++] = medFromHex(b1);
        return tmpI;
	}
	
	public final static NonceSource newGuid()
	{
    	return fromUuid(UUID.randomUUID());
	}
	/**
	 * Never returns 0. Callers use it only after a field has been found to differ.
	 */
	private static int compareLongs(long a, long b){
		return a < b ? -1 : 1;
	}
	/**
	 * A null argument sorts below this value. Fields are compared in declaration order as signed
	 * numbers, so a byte of 0x80 (which is -128) sorts below 0x00.
	 */
	public final int compareTo(NonceSource g)
	{
        if (g == null) return 1;
        if (g.timeLow != timeLow) return compareLongs(timeLow, g.timeLow);
        if (g.timeMid != timeMid) return compareLongs(timeMid, g.timeMid);
        if (g.timeHiAndVersion != timeHiAndVersion) return compareLongs(timeHiAndVersion, g.timeHiAndVersion);
        if (g.clockSeqHi != clockSeqHi) return compareLongs(clockSeqHi, g.clockSeqHi);
        if (g.clockSeqLow != clockSeqLow) return compareLongs(clockSeqLow, g.clockSeqLow);
        if (g.node0 != node0) return compareLongs(node0, g.node0);
        if (g.node1 != node1) return compareLongs(node1, g.node1);
        if (g.node2 != node2) return compareLongs(node2, g.node2);
        if (g.node3 != node3) return compareLongs(node3, g.node3);
        if (g.node4 != node4) return compareLongs(node4, g.node4);
        if (g.node5 != node5) return compareLongs(node5, g.node5);
        return 0;
	}

    final public Object clone()
	{
        return produce();
	}
	
    public final boolean equals(Object g)
	{
        return (g instanceof NonceSource) && valuesEqual(this, (NonceSource)g);
	}
	
    public final int hashCode()
	{
        // Mixes timeLow, timeMid and timeHiAndVersion packed into 32 bits, and node0 and node5.
        // The masks with 0xff and 0xffff stop sign extension from spreading into the other bits.
        return (int)(timeLow) ^ ((((int)timeMid) << 16) | ((int)timeHiAndVersion & 0xffff)) ^ (((int)node0 << 24) | ((int)node5 & 0xff));
	}
	
    final public String toString()
	{
        return formatSpec("D");
	}
	
    final public void copyTo(NonceSource g)
	{
		g.timeLow = timeLow;
        g.timeMid = timeMid;
        g.timeHiAndVersion = timeHiAndVersion;
        g.clockSeqHi = clockSeqHi;
        g.clockSeqLow = clockSeqLow;
        g.node0 = node0;
        g.node1 = node1;
        g.node2 = node2;
        g.node3 = node3;
        g.node4 = node4;
        g.node5 = node5;
	}

    public final String formatSpec(String format)
	{
        int nChars;
        int posn;
        // A null or empty format falls back to "D". Any other format must be exactly one
        // character.
        if ((format == null) || (format.length() == 0)) format = "D";

        if (format.length() != 1)
            throw new IllegalStateException("Format_InvalidGuidFormatSpecification");
        char formatDigit = format.charAt(0);

        boolean writeBrackets = false;
        boolean writeDashes;
        // D produces 36 chars (32 hex digits and 4 dashes), N produces 32 with no dashes, and B
        // and P produce 38 wrapped in braces or parentheses. The buffer is sized to match.
        switch (formatDigit)
        {
            case 'D':
            case 'd':
                nChars = 36;
                writeDashes = true;
                break;
            case 'N':
            case 'n':
                nChars = 32;
                writeDashes = false;
                break;
            case 'P':
            case 'p':
            case 'B':
            case 'b':
                nChars = 38;
                writeDashes = true;
                writeBrackets = true;
                break;
            default:
                throw new IllegalStateException("Format_InvalidGuidFormatSpecification");
        }
        
        char[] tmp = new char[nChars];
        posn = 0;
        if (writeBrackets)
        {
            if (formatDigit == 'P' || formatDigit == 'p')
            {
                tmp[posn++] = '(';
            } else
            {
                tmp[posn++] = '{';
            }
        }

        // Generate the hex digits
        posn = medToHex(tmp, posn, this.timeLow >> 24, this.timeLow >> 16);
        // timeLow is written most significant byte first, followed by timeMid and
        // timeHiAndVersion, to give the 8-4-4-4-12 grouping.
        posn = medToHex(tmp, posn, this.timeLow >> 8, this.timeLow);
        if (writeDashes) tmp[posn++] = '-';
        posn = medToHex(tmp, posn, this.timeMid >> 8, this.timeMid);
        if (writeDashes) tmp[posn++] = '-';
        posn = medToHex(tmp, posn, this.timeHiAndVersion >> 8, this.timeHiAndVersion);
        if (writeDashes) tmp[posn++] = '-';
        posn = medToHex(tmp, posn, this.clockSeqHi, this.clockSeqLow);
        if (writeDashes) tmp[posn++] = '-';
        posn = medToHex(tmp, posn, this.node0, this.node1);
        posn = medToHex(tmp, posn, this.node2, this.node3);
        posn = medToHex(tmp, posn, this.node4, this.node5);
        if (writeBrackets)
        {
            if (formatDigit == 'P' || formatDigit == 'p')
            {
                tmp[posn++] = ')';
            } else
            {
                tmp[posn++] = '}';
            }
        }
        // At this point posn equals nChars, so the whole buffer becomes the string.
        return new String(tmp, 0, posn);
	}
	
    /**
     * The Provider argument is not used; only the format letter affects the output.
     */
    @Override
    public final String format(String str, Provider fp)
	{
        return formatSpec(str);
	}
}
