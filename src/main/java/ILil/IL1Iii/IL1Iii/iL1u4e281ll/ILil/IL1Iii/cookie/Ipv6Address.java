/*
 * Parses textual IPv6 addresses into eight 16-bit groups and prints them back in compressed form.
 * tryParse strips optional square brackets, then either a trailing "/n" prefix length (0 to 128)
 * or a "%n" numeric scope, then an optional dotted IPv4 tail read by KeyCache. It then splits the
 * remaining text around at most one "::" with parseGroups. The group array and scope go through
 * the three-argument constructor, which checks the array length and prefix range. equals and
 * hashCode work on the groups, and toString chooses between an embedded-IPv4 form and compressing
 * the longest zero run.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.InvalidFormatException;
import app.bytes.util.NumericParser;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.bytes.util.StringUtil;
import app.text.encoding.codecs.StrBuilder;
import app.util.hash.ValueConverter;

class Ipv6Address {

    /**
     * Eight 16-bit group values in address order; the constructor keeps the caller's array itself,
     * so that array and getOctets share storage with this object.
     */
    private int[] octets;
    /**
     * Numeric zone index from a "%n" suffix; zero means none, and toString appends it only when
     * non-zero and only in the plain hex form.
     */
    private long scopeId = ValueConverter.toLong(0, 9);

    /**
     * Parses the loopback and unspecified literals when the class loads; parse throws on failure,
     * so a parser that rejects either literal makes class initialisation fail.
     */
    static
    {
        parse("::1");
        parse("::");
    }


    public Ipv6Address(int[] addr) {

        if (addr == null) { throw new ArgumentNullException("addr"); }
        // Exactly eight groups are required; any other length is rejected with
        // ArgumentRangeException.
        if (Group.wrap(addr).getCount() != 8) {
            throw new ArgumentRangeException("addr");
        }
        octets = addr;
    }

    private Ipv6Address(int[] octets, int prefixLength)
    {
        this(octets);
        // 0 to 128 is the bit width of an address; tryParse passes 0 when there is no "/n" suffix.
        if (prefixLength < 0 || prefixLength > 128)
        { 
            throw new ArgumentRangeException("prefixLength"); } 
    }

    private Ipv6Address(int[] octets, int prefixLength, int scopeId)
    {
        this(octets, prefixLength);
        this.scopeId = ValueConverter.toLong(scopeId, 9);
    }

    /**
     * Callers pass a one-element array as an out parameter; the parsed value lands in output[0]
     * and the return value reports success.
     */
    static private boolean tryParseNumber(String input, int[] output) {
        return NumericParser.tryParseAt(input, 7, ConfigSource.getInvariant(), output);
    }

    /**
     * Swaps the two bytes of a group, e.g. 0x1234 gives lsb 0x12 and msb 0x3400, so the result is
     * 0x3412; the masks drop any bits above the low 16.
     */
    static private int reverseBytes(int value) {
        int lsb = (value >> 8) & 0xff;
        int msb = (value << 8) & 0xff00;
        return ValueConverter.toInt16(lsb + msb, 9);
    }

    public static boolean tryParse(String input, Ipv6Address[] output) {
        // Cleared first so that every false return below leaves output[0] null.
        output[0] = null;
        if( input == null )
        {   return false; }

        // port receives the number after '/', which becomes the prefix length; both values stay 0
        // when their suffix is absent.
        int port=0, scopeId=0;
        String s = input;

        // Brackets are stripped only when both are present and the text is longer than two
        // characters.
        if( s.length() > 2 && s.charAt(0) == '[' && s.charAt(s.length()-1) == ']' )
        {   s = StringUtil.substring(s, 1, s.length() - 2); }

        if( s.length() < 2 )
        {   return false; }

        // Only one suffix is handled: if a '/' is present the '%' branch is skipped, so any '%'
        // text stays in the address part and fails later as a non-hex character.
        int slashOffset = StringUtil.lastIndexOfChar( s, '/' );
        if( slashOffset != -1 )
        {
            String tmpString = StringUtil.substringFrom(s, (slashOffset + 1));

            int[] localPort = new int[] { port };
            boolean parseSuccessful = tryParseNumber(tmpString, localPort);
            port = localPort[0];
            // A non-numeric prefix becomes -1 so the range check rejects it; "/x" and "/129" both
            // return false.
            if( !parseSuccessful )
            {   port = -1; }

            if( port < 0 || port > 128 )
            {   return false; }

            s = StringUtil.substring(s, 0, slashOffset);
        }
        else
        {
            int scopeOffset = StringUtil.lastIndexOfChar(s, '%');
            if( scopeOffset != -1 )
            {
                String tmpString = StringUtil.substringFrom(s, (scopeOffset + 1));

                int[] localScope = new int[] { scopeId };
                boolean parseSuccessful = tryParseNumber(tmpString, localScope);
                scopeId = localScope[0];

                // Unlike the prefix, a non-numeric scope is not an error: "fe80::1%eth0" falls
                // back to scope 0 and still parses.
                if( !parseSuccessful )
                {   scopeId = 0; }

                s = StringUtil.substring(s, 0, scopeOffset);
            }
        }

        int[] output2 = new int[8];
        // Position of the last ':'; text without any colon is rejected.
        int bracketOffset = StringUtil.lastIndexOfChar( s, ':' );
        if( bracketOffset == -1 )
        {   return false; }


        // offset counts the groups already filled at the end of output2 by a dotted IPv4 tail,
        // either 0 or 2.
        int offset = 0;
        if( bracketOffset < (s.length() - 1) )
        {
            int tmpOffset = bracketOffset + 1;
            String tmpStr = StringUtil.substringFrom(s, tmpOffset);

            if( StringUtil.indexOfChar( tmpStr, '.' ) != -1 )
            {
                KeyCache[] localIP = new KeyCache[] { null };
                boolean parseSuccessful = KeyCache.tryParse(tmpStr, localIP);
                KeyCache ip = localIP[0];

                if( !parseSuccessful )
                {   return false; }

                long address = ip.getAddress();
                // Group 6 takes the address value's lowest byte as its high byte and the next byte
                // as its low byte; group 7 does the same with bytes 2 and 3. For the value
                // 0x0100000A this gives group 6 = 0x0A00 and group 7 = 0x0001.
                output2[6] = ValueConverter.toInt16((ValueConverter.toInt(address & ValueConverter.toLong(0xff, 9), 11) << 8) + (ValueConverter.toInt(address >> 8 & ValueConverter.toLong( 0xff, 9), 11)), 9);
                output2[7] = ValueConverter.toInt16((ValueConverter.toInt(address >> 16 & ValueConverter.toLong( 0xff, 9), 11) << 8) + (ValueConverter.toInt(address >> 24 & ValueConverter.toLong( 0xff, 9), 11)), 9);

                offset = 2;
                if( bracketOffset > 0 && s.charAt(bracketOffset - 1) == ':' )
                {   s = StringUtil.substring(s, 0, tmpOffset); }
                else
                {   s = StringUtil.substring(s, 0, bracketOffset); }
            }
        }

        // When a "::" gap is found, the groups on each side are parsed separately and the gap
        // stays zero-filled.
        int hatOffset = StringUtil.lastIndexOfWithComparison( s, "::", (short) 4 );
        if( hatOffset != -1 )
        {
            String tmpString = StringUtil.substringFrom(s, (hatOffset + 2));
            int groups = Ipv6Address.parseGroups(output2, tmpString);

            if( groups == -1 )
            {   return false; }

            if( (groups + offset) > 8 )
            {   return false; }

            // move the groups after "::" to the end, zeroing their old slots
            int diff = 8 - offset - groups;
            // The loop runs from the highest index down so overlapping moves do not overwrite
            // groups not yet moved. For "1::2", groups is 1 and diff is 7, so 2 moves into
            // output2[7] and output2[0] is zeroed before the left side writes 1 there.
            for( int i=groups; i>0; i-- )
            {
                output2[i + diff - 1] = output2[i - 1];
                output2[i - 1] = ValueConverter.toInt16( 0, 9 );
            }

            tmpString = StringUtil.substring(s, 0, hatOffset);
            int leftGroups = Ipv6Address.parseGroups(output2, tmpString);

            if( leftGroups == -1 )
            {   return false; }

            // With "::" at least one group must be zero, so the counts may total at most 7. This
            // also stops the left groups from overwriting the moved ones; "1:2:3:4::5:6:7:8"
            // totals 8 and is rejected.
            if( (leftGroups + groups + offset) > 7 )
            {   return false; }

        }
        else if( Ipv6Address.parseGroups(output2, s) != (8 - offset) )
        {   return false; }

        output[0] = new Ipv6Address(output2, port, scopeId);
        return true;
    } //end method


    /**
     * Writes colon-separated hex groups into output from index 0 and returns how many were read.
     * Empty input gives 0. It returns -1 for an embedded "::", a leading or trailing colon, a
     * group longer than four digits, a non-hex character, or a ninth group.
     */
    private static int parseGroups(int[] output, String input)
    {
        int groups = 0;
        if( input.length() == 0 )
        {   return 0; }

        if( StringUtil.lastIndexOfWithComparison( input, "::", (short) 4 ) != -1 )
        {   return -1; }

        int current = 0;
        int position = 0;

        for( int i=0; i < input.length(); i++ )
        {
            char c = input.charAt(i);
            if (c == ':')
            {
                if( i == 0 )
                {   return -1; }
                else if( i == (input.length() - 1) )
                {   return -1; }
                else if( groups == 8 )
                {   return -1; }

                // The group is stored before groups is incremented, so groups always equals the
                // number of entries written.
                output[groups] = ValueConverter.toInt16( current, 9);
                ++groups;
                current = 0;
                position = 0;
                continue;
            }
            else
            {
                ++position;
                if( position > 4 )   //Field-value too big
                {   return -1; }
                
                int curVal = 0;
                if( '0' <= c && c <= '9' )
                {   curVal = ValueConverter.toInt(c, 4) - ValueConverter.toInt('0', 4); }
                else if( 'a' <= c && c <= 'f' )
                {   curVal = 10 + ValueConverter.toInt(c, 4) - ValueConverter.toInt('a', 4); }
                else if( 'A' <= c && c <= 'F' )
                {   curVal = 10 + ValueConverter.toInt(c, 4) - ValueConverter.toInt('A', 4); }
                else
                {   return -1; }

                // Each hex digit shifts in four bits: "1aF" builds 0x1, then 0x1a, then 0x1af.
                current = (current << 4) + (curVal);
                if( current > ValueConverter.toInt16(0xffff, 8) )
                {   return -1;  }
            }

        } //end for

        if( groups == 8 )
        { return -1; }

        // The last group has no trailing colon, so it is stored after the loop; the check above
        // keeps this write inside the eight slots.
        output[groups] = ValueConverter.toInt16(current, 9);
        return groups + 1;
    } //end method

    /**
     * Byte-swaps groups 6 and 7 and puts group 7 in the upper half, which undoes the packing in
     * tryParse: groups 0x0A00 and 0x0001 give 0x000A and 0x0100, so the result is 0x0100000A.
     */
    private long toLowLong()
    {   return ValueConverter.toUnsignedLong((reverseBytes(octets[7]) << 16) + reverseBytes(octets[6]), 9); }


    /**
     * True when groups 0-4 are zero, group 5 is 0xFFFF and group 6 is non-zero; group 7 is not
     * examined.
     */
    private boolean isIPv4Mapped() {
        for (int i = 0; i < 5; i++) {
            if (ValueConverter.toInt16(octets[i], 8) != 0) {
                return false;
            }
        }
        if (ValueConverter.toInt16(octets[6], 8) == 0) {
            return false;
        }
        if (ValueConverter.toInt16(octets[5], 8) != 0xFFFF) {
            return false;
        } else {
            return true;
        }

    }


    /**
     * Throwing wrapper over tryParse for callers where a malformed literal is an error.
     */
    private static Ipv6Address parse(String ipString) {
        Ipv6Address[] ip = new Ipv6Address[] {null};
        boolean successful = tryParse(ipString, ip);

        if (!successful) {
            throw new InvalidFormatException("Not a valid IPv6 address");
        }

        return ip[0];
    }

    /**
     * Returns the internal array rather than a copy, so writes through it change this address.
     */
    public final int[] getOctets() {
        return octets;
    }

    public final void setScopeId( long value )
    { scopeId = value; }

    public final long getScopeId()
    {   return scopeId; }

    /**
     * Scope is not compared. An IPv4 KeyCache matches when groups 0-4 are zero, group 5 is 0 or
     * 0xFFFF, and groups 6/7 equal its value packed as in tryParse.
     */
    @Override
    public boolean equals(Object obj) {
        Ipv6Address ip = ValueConverter.checkedCast(obj, Ipv6Address.class);
        if (ip != null) {
            
            // Against another Ipv6Address, all eight groups must match.
            for (int i = 0; i < 8; i++) {
                if (ValueConverter.toInt16(octets[i], 8) != ValueConverter.toInt16(ip.octets[i], 8)) {
                    return false;
                }
            }
            return true;
        }

        KeyCache ipv4 = ValueConverter.checkedCast(obj, KeyCache.class);
        if (ipv4 != null) {
            for (int i = 0; i < 5; i++) {  
                if (ValueConverter.toInt16(octets[i], 8) != 0) {
                    return false;
                }
            }

            if (ValueConverter.toInt16(octets[5], 8) != 0 && ValueConverter.toInt16(octets[5], 8) != 0xFFFF)
            {
                return false;
            }

            long val = ipv4.getAddress();
            return ((ValueConverter.toInt16(octets[6],8) == ValueConverter.toInt16(ValueConverter.toInt16((ValueConverter.toInt(val & ValueConverter.toLong(0xff, 9), 11) << 8) + (ValueConverter.toInt(val >> 8 & ValueConverter.toLong(0xff, 9), 11)),9), 8)) && (ValueConverter.toInt16(octets[7],8) == ValueConverter.toInt16(ValueConverter.toInt16((ValueConverter.toInt(val >> 16 & ValueConverter.toLong( 0xff, 9), 11) << 8) + (ValueConverter.toInt(val >> 24 & ValueConverter.toLong(0xff, 9), 11)),9), 8)))
            ;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Packs the groups in pairs into four ints and XORs them after shifting three of them by
        // different amounts; only the groups feed the hash, as in the Ipv6Address case of equals.
        int j = (ValueConverter.toInt(octets[0],8) << 16) + (ValueConverter.toInt(octets[1],8));
        int i = (ValueConverter.toInt(octets[2],8) << 16) + (ValueConverter.toInt(octets[3],8));
        int h = (ValueConverter.toInt(octets[4],8) << 16) + (ValueConverter.toInt(octets[5],8));
        int g = (ValueConverter.toInt(octets[6],8) << 16) + (ValueConverter.toInt(octets[7],8));

        return j ^ (i << 13 | i >> 19) ^ (h << 26 | h >> 6) ^ (g << 7 | g >> 25);
    }

    @Override
    public String toString() {
        StrBuilder buffer = new StrBuilder();
        // useIpv4 becomes true only when groups 0-5 are all zero, group 6 is non-zero and the low
        // 32-bit value exceeds 1; the address then prints as "::a.b.c.d".
        boolean useIpv4 = false;

        //see if ipv4 should be used to show embedded ip address
        for (int i = 0; i < 6; i++) {
            if (ValueConverter.toInt16(octets[i], 8) != 0) {
                useIpv4 = false;
                break;
            }
            if (i == 5) {
                useIpv4 = ValueConverter.toInt16(octets[6], 8) != 0 && ValueConverter.toUnsignedLong(toLowLong(), 10) > 1;
            }
        }

        if (useIpv4 || isIPv4Mapped()) {
            boolean isIpv4Mapped = isIPv4Mapped();

            //add ipv6 embedded ipv4 prefix
            buffer.appendString("::");
            if (isIpv4Mapped) {
                buffer.appendString("ffff:");
            }

            // The dotted text comes from a KeyCache built on the value toLowLong reassembles from
            // groups 6 and 7.
            String ipString = new KeyCache(toLowLong()).toString();

            //add embedded ip address
            buffer.appendString(ipString);
        } else {//end if

            // A run must be at least two groups long to be replaced, so a single zero group is
            // written out. For 1:0:0:2:0:0:0:3 the run at index 4 with length 3 wins, and the
            // output is "1:0:0:2::3".
            int start = -1;
            int length = 0;

            int largestBlockStart = -1;
            int largestBlockLength = 0;

            //finds the longest 0 block occurrence, use the first one if they are the same
            for (int i = 0; i < 8; i++) {
                if (ValueConverter.toInt16(octets[i],8) != 0) {
                    if (length > largestBlockLength && length > 1) {
                        largestBlockStart = start;
                        largestBlockLength = length;
                    }
                    length = 0;
                } else {
                    if (length == 0) {
                        start = i; //new block
                    }
                    length++;
                }
            }

            //block ended at the end of the address
            if (length > largestBlockLength && length > 1) {
                largestBlockStart = start;
                largestBlockLength = length;
            }

            // A run at index 0 needs one extra colon because no group text comes before it; groups
            // of all zeros then 1 print as "::1".
            if (largestBlockStart == 0) {
                buffer.appendString(":"); //block starts the address
            }

            for (int i = 0; i < 8; i++) {
                // Jumps past the rest of the run; the group before the run already wrote its
                // trailing ':', so this ':' completes the "::".
                if (i == largestBlockStart) {
                    buffer.appendString(":");
                    i += largestBlockLength - 1;
                } else {
                    buffer.appendFormatted("{0:x}", ValueConverter.unwrap(octets[i]));
                    if (i < 7) {
                        buffer.appendChar( ':' );
                    }
                }
            }
            // The scope is appended only in this branch, so the embedded-IPv4 forms never show it.
            if( scopeId != 0 )
            {  buffer.appendChar('%').appendLong(scopeId); }
        }
        return buffer.toString();
    }
}//end of class
