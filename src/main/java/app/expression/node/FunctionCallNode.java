/*
 * Calls a function looked up by name in FunctionRegistry, with arguments computed from child
 * nodes. evaluate evaluates each non-null argument node in order, records the name and values in a
 * fresh MethodResult, then invokes the function with the JSON object stored under default_key.
 * setArguments must run before evaluate.
 */
package app.expression.node;

import expr.functions.FunctionRegistry;
import expr.functions.parse.MethodResult;
import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.MethodType;
import app.lib.expr.functions.parse.token.TokenType;

import java.util.Map;

import org.json.JSONObject;

public class FunctionCallNode implements ExpressionNode {

	private String methodName;
	private ExpressionNode[] arguments;
	private MethodResult invocation;

	public FunctionCallNode(String methodName) {
		this.methodName = methodName;
	}

	public void setArguments(ExpressionNode[] arguments) {
		this.arguments = arguments;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {

		// The MethodResult is replaced on every call, so it only reflects the latest evaluation.
		this.invocation = new MethodResult();
		this.invocation.setMethodName(this.methodName);

		// A null argument node leaves a null in its slot rather than being dropped, so positions
		// stay aligned.
		Object[] args = new Object[arguments.length];
		for (int i = 0; i < arguments.length; i++) {
			if (arguments[i] != null) {
				args[i] = arguments[i].evaluate(map);
			}
		}
		this.invocation.setArgs(args);
		return FunctionRegistry.forName(this.methodName).invoke(map.get("default_key"), args);
	}

	@Override
	public String toExpression() {
		StringBuilder builder = new StringBuilder();
		builder.append(this.methodName).append("(");
		// With null or empty arguments only the name and empty parentheses are emitted, e.g. f().
		if (this.arguments != null && this.arguments.length > 0) {
			for (int i = 0; i < this.arguments.length; i++) {
				builder.append(this.arguments[i].toExpression()).append(",");
			}
		}
		return builder.append(")").toString();
	}

	@Override
	public TokenType getType() {

		return MethodType.METHOD;
	}
}
