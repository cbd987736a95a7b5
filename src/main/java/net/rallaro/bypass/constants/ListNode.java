package net.rallaro.bypass.constants;

import app.bytes.util.Node2;

/**
 * The address families of a socket address, by the numbers the socket layer uses.
 */
final class ListNode extends Node2.EnumConverter {
	ListNode(Class<?> enumType, Class<? extends Number> valueType) {
		super(enumType, valueType);
		addValue("Unknown", -1L);
		addValue("Unspecified", 0L);
		addValue("Unix", 1L);
		addValue("InterNetwork", 2L);
		addValue("ImpLink", 3L);
		addValue("Pup", 4L);
		addValue("Chaos", 5L);
		addValue("Ipx", 6L);
		addValue("Iso", 7L);
		addValue("Ecma", 8L);
		addValue("DataKit", 9L);
		addValue("Ccitt", 10L);
		addValue("Sna", 11L);
		addValue("DecNet", 12L);
		addValue("DataLink", 13L);
		addValue("Lat", 14L);
		addValue("HyperChannel", 15L);
		addValue("AppleTalk", 16L);
		addValue("NetBios", 17L);
		addValue("VoiceView", 18L);
		addValue("FireFox", 19L);
		addValue("Banyan", 21L);
		addValue("Atm", 22L);
		addValue("InterNetworkV6", 23L);
		addValue("Cluster", 24L);
		addValue("Ieee12844", 25L);
		addValue("Irda", 26L);
		addValue("NetworkDesigners", 28L);
		addValue("Max", 29L);
	}
}
