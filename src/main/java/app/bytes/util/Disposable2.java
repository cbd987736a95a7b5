package app.bytes.util;

/**
 * 可销毁接口
 */
public interface Disposable2 {

	 /**
	 * 销毁方法
	 */
	void dispose();
}
