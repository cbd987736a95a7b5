package expr.functions.parse;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class ExpressionParserTest {

    private static Object eval(String expression, String json) throws Exception {
        return ExpressionParser.of(expression).evaluate(new JSONObject(json));
    }

    @Test
    public void operatorsFoldByPrecedenceAndLeftToRight() throws Exception {
        assertEquals(7, eval("1 + 2 * 3", "{}"));
        assertEquals(3, eval("10 - 4 - 3", "{}"));
        assertEquals(9, eval("(1 + 2) * 3", "{}"));
        assertEquals(-1, eval("-7 % 3", "{}"));
        assertEquals(-4, eval("2 * (-3 + 1)", "{}"));
    }

    @Test
    public void variablesComparisonsAndTernaryUseTheData() throws Exception {
        String data = "{\"order\":{\"price\":25,\"count\":4},\"user\":{\"name\":\"Tom\",\"tags\":[\"a\",\"vip\"]}}";
        assertEquals("free", eval("order.price * order.count >= 100 ? 'free' : 'paid'", data));
        assertEquals("paid", eval("order.price * order.count > 100 ? 'free' : 'paid'", data));
        assertEquals(Boolean.TRUE, eval("user.name == 'Tom' && user.tags[1] == 'vip'", data));
        assertEquals("Tom:100", eval("user.name + ':' + order.price * order.count", data));
    }
}
