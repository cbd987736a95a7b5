/*
 * Maps the four record content type names to the numeric codes 20 to 23 through the enum converter
 * base, one addValue call per name.
 */
package app.crypto.mode;

import app.bytes.util.Node2;

final class ContentTypeMap extends Node2.EnumConverter
{
	ContentTypeMap(Class enumType, Class valueType)
	{
		/**
		 * 调用枚举转换器基类的构造函数
		 * @param enumType 枚举类型元数据
		 * @param valueType 枚举可转换的相应基本数值类型的元数据
		 */
		super(enumType, valueType);

		/**
		 * 添加映射
		 */
		addValue("ChangeCipherSpec", 20L);
		addValue("Alert", 21L);
		addValue("Handshake", 22L);
		addValue("ApplicationData", 23L);
	}
}
