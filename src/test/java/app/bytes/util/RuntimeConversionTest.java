package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.dictionary.GenericList;
import app.dictionary.HashDictionary;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The PDF engine reads and writes its numbers and object headers through the runtime's parsers,
 * composite formatting and dictionary: these must keep the invariant rules whatever the host.
 */
public class RuntimeConversionTest {

    @Test
    public void numbersParseAndFormatWithTheInvariantRules() {
        double[] parsed = { 0 };
        // A PDF real number, read the way the content-stream operands are read (style 511).
        assertTrue(DoubleHelper.tryParseDouble("-12.5", 511, ConfigSource.getDefault(), parsed));
        assertEquals(-12.5, parsed[0], 0.0);
        assertFalse(DoubleHelper.tryParseDouble("12.5.1", 511, ConfigSource.getDefault(), parsed));

        assertEquals(-42, NumericParser.parseInt("  -42 "));
        assertEquals(255L, LongParser.parseLong("ff", 0x200, null));

        assertEquals("12 0 obj", StringUtil.formatString("{0} {1} obj", 12, 0));
        assertEquals("0.33", StringUtil.formatString("{0:0.##}", 1.0 / 3));
        assertEquals("7", StringUtil.formatString("{0:0.##}", 7));
        assertEquals("[00FF]", StringUtil.formatString("[{0:X4}]", 255));
    }

    @Test
    public void splitWithoutEmptiesFillsTheCountFromTheRemainder() {
        // Option 1 drops the empty entries; the count still caps the pieces, not the delimiters.
        assertArrayEquals(new String[] { "a", "b", "c", "d" },
                StringUtil.splitWith("a,,,,b,c,d", new char[] { ',' }, 4, 1));
    }

    @Test
    public void dictionaryFindsReplacesAndRemovesByKey() {
        HashDictionary<String, Object> map = new HashDictionary<String, Object>();
        for (int i = 0; i < 100; i++) {
            map.add("/F" + i, i);
        }
        map.set("/F7", "seven");
        assertEquals(100, map.size());
        assertEquals("seven", map.get("/F7"));
        assertEquals(99, map.get("/F99"));
        assertTrue(map.remove("/F50"));
        assertFalse(map.containsKey("/F50"));
        Object[] found = { null };
        assertFalse(map.tryGetValue("/F50", found));
        assertNull(found[0]);
        assertEquals(99, map.size());

        GenericList<String> list = new GenericList<String>();
        list.addAll(Arrays.asList("/F1", "/F2", "/F1"));
        assertTrue(list.removeAll(Collections.singleton("/F1")));
        assertEquals(Arrays.asList("/F2"), list);
    }
}
