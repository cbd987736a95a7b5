package app.util.hash;

/**
 * 泛型盒装类，用于将任意对象进行包装以便进行统一处理
 * @param <E> 泛型参数，表示要包装的对象类型
 */
public class Box<E> {

	// 实际要包装的值
	public Object value;

	/**
	 * 构造函数，用于初始化包装对象
	 * @param value 要包装的对象
	 */
	public Box(final Object value) {
		this.value = value;
	}

	/**
	 * 实现toString方法，提供包装对象的字符串表示
	 */
	@Override
	public String toString() {
		// A null value yields null, not the text "null".
		return value != null ? value.toString() : null;
	}

}
