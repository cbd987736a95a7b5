/*
 * Parses an expression string once, at construction, into a node tree and evaluates that tree
 * against JSON data. A chain of parse rules, shared by every instance, turns the text into a deque
 * of nodes. That deque is reordered into a list and passed to
 * app.expr.parse.ExpressionParser.parse to build the root.
 */
package expr.functions.parse;

import app.expression.parser.ParseChain;
import app.expression.parser.rule.CloseParenRule;
import app.expression.parser.rule.CommaRule;
import app.expression.parser.rule.IdentifierRule;
import app.expression.parser.rule.MethodRule;
import app.expression.parser.rule.NumberRule;
import app.expression.parser.rule.OpenParenRule;
import app.expression.parser.rule.OperatorRule;
import app.expression.parser.rule.ParseRule;
import app.expression.parser.rule.StringRule;
import app.expression.parser.rule.WhitespaceRule;

import expr.functions.ExpressionParseException;
import expr.functions.parse.nodes.ExpressionNode;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser
{

	private static final ParseChain FUNCTION_CHAIN;

	static
	{

		// Parsing rules; the first entry becomes the head of the chain
		ParseRule[] links = new ParseRule[] {
				new WhitespaceRule(),
				new OpenParenRule(),
				new CloseParenRule(),
				new StringRule(),
				new MethodRule(),
				new CommaRule(),
				new NumberRule(),
				new IdentifierRule(),
				new OperatorRule()
		};

		// Chain the parsing rules together
		ParseChain tempChain = new EndOfChainHandler();
		// Building from the last rule back makes links[0] the head and EndOfChainHandler the tail,
		// so rules are reached in array order.
		for(int i = links.length - 1; i > -1; i--)
		{
			tempChain = new ChainLink(links[i], tempChain);
		}

		FUNCTION_CHAIN = tempChain;
	}

	private final ParseChain chain;
	private ExpressionNode parsedRoot;
	private Deque<ExpressionNode> pending = new LinkedList<>();
	private String expression;


	private ExpressionParser(String expression, ParseChain chain)
	{
		this.chain = chain;
		this.expression = expression;

		try
		{
			parse();
		}
		catch(Exception e)
		{
			throw new ExpressionParseException(expression, e);
		}
	}


	public static ExpressionParser of(String expression)
	{
		return new ExpressionParser(expression, FUNCTION_CHAIN);
	}


	private void parse()
	{
		List<ExpressionNode> nodes = new ArrayList<>();

		int start = 0;
		int stop;
		int length = expression.length();

		while(start < length)
		{

			stop = chain.parse(expression, start, pending);
			// A call that consumes nothing means no rule matched; the message shows only the text
			// before that point.
			if(stop == start)
			{
				throw new IllegalArgumentException(
						"Unrecognized expression, unrecognized characters "
								+ "encountered during parsing:" + expression.substring(0, start)
				);
			}

			start = stop;
		}

		ExpressionNode node;
		// Polling the front and inserting at index 0 reverses the deque, so nodes pushed to its
		// front end up in push order.
		while((node = pending.pollFirst()) != null)
		{
			nodes.add(0, node);
		}

		parsedRoot = app.expr.parse.ExpressionParser.parse(nodes, expression, start);

		// The deque is released because parse runs only once, from the constructor.
		pending = null;
	}


	public <T> T evaluate(JSONObject data)
	{
		// The data is wrapped under default_key; the unchecked cast means a wrong T fails at the
		// caller's assignment.
		Map<String, JSONObject> map = new HashMap<>();
		map.put("default_key", data);
		return evaluate(map);
	}

	public <T> T evaluate(Map<String,JSONObject> map)
	{
		return (T) parsedRoot.evaluate(map);
	}

}
