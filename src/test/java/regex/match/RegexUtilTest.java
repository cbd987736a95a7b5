package regex.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The font code splits a subset font name ("ABCDEF+Arial") with these patterns.
 */
public class RegexUtilTest {

    @Test
    public void subsetPrefixAndBaseNameComeFromTheirGroups() {
        RegexMatch match = new RegexUtil("([A-Z]{6})\\+(.*)?").matchFirst("ABCDEF+Arial-Bold");
        assertTrue(match.isFound());
        assertEquals("ABCDEF", match.getGroups().getGroup(1).getText());
        assertEquals("Arial-Bold", match.getGroups().getGroup(2).getText());
        assertFalse(new RegexUtil("([A-Z]{6})\\+(.*)?").matchFirst("Arial").isFound());
    }

    @Test
    public void findAllReturnsEveryMatchInOrder() {
        MatchList list = new RegexUtil("([A-Z]{6})|(\\+)|((.*))").findAll("ABCDEF+Arial");
        assertEquals("ABCDEF", list.get(0).getText());
        assertEquals("+", list.get(1).getText());
        assertEquals("Arial", list.get(2).getText());
    }
}
