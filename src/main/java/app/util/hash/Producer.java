package app.util.hash;

/**
 * 生产者接口，用于定义创建对象的方法。
 * 该接口是一个泛型接口，可以适用于不同类型的对象生产。
 *
 * @param <T> 泛型类型，指定该生产者可以生产的对象类型。
 */
public interface Producer<T> {

	/**
	 * 生产对象的方法。
	 *
	 * @return 生产出的对象。
	 */
	Object produce();

}
