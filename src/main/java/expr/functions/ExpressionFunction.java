package expr.functions;

import org.json.JSONObject;

/**
 * 处理数据 方法的接口
 */
public interface ExpressionFunction
{
	/**
	 * 执行某个解析器方法
	 * @param data 数据源
	 * @param arguments 传递的参数
	 */
	Object invoke(JSONObject data, Object[] arguments);
}
