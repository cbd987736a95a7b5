package net.rallaro.bypass.constants;

import app.bytes.util.Node2;

/**
 * The names of the socket I/O control codes of {@link ProxyConstants}.
 */
final class Delegate extends Node2.EnumConverter {
	Delegate(Class<?> enumType, Class<? extends Number> valueType) {
		super(enumType, valueType);
		addValue("AbsorbRouterAlert", ProxyConstants.CONSTANT_1);
		addValue("AddMulticastGroupOnInterface", ProxyConstants.CONSTANT_2);
		addValue("AddressListChange", ProxyConstants.CONSTANT_3);
		addValue("AddressListQuery", ProxyConstants.CONSTANT_4);
		addValue("AddressListSort", ProxyConstants.CONSTANT_5);
		addValue("AssociateHandle", ProxyConstants.CONSTANT_6);
		addValue("AsyncIO", ProxyConstants.CONSTANT_7);
		addValue("BindToInterface", ProxyConstants.CONSTANT_8);
		addValue("DataToRead", ProxyConstants.CONSTANT_9);
		addValue("DeleteMulticastGroupFromInterface", ProxyConstants.CONSTANT_10);
		addValue("EnableCircularQueuing", ProxyConstants.CONSTANT_11);
		addValue("Flush", ProxyConstants.CONSTANT_12);
		addValue("GetBroadcastAddress", ProxyConstants.CONSTANT_13);
		addValue("GetExtensionFunctionPointer", ProxyConstants.CONSTANT_14);
		addValue("GetGroupQos", ProxyConstants.CONSTANT_15);
		addValue("GetQos", ProxyConstants.CONSTANT_16);
		addValue("KeepAliveValues", ProxyConstants.CONSTANT_17);
		addValue("LimitBroadcasts", ProxyConstants.CONSTANT_18);
		addValue("MulticastInterface", ProxyConstants.CONSTANT_19);
		addValue("MulticastLoopback", ProxyConstants.CONSTANT_20);
		addValue("MulticastScope", ProxyConstants.CONSTANT_21);
		addValue("NamespaceChange", ProxyConstants.CONSTANT_22);
		addValue("NonBlockingIO", ProxyConstants.CONSTANT_23);
		addValue("OobDataRead", ProxyConstants.CONSTANT_24);
		addValue("QueryTargetPnpHandle", ProxyConstants.CONSTANT_25);
		addValue("ReceiveAll", ProxyConstants.CONSTANT_26);
		addValue("ReceiveAllIgmpMulticast", ProxyConstants.CONSTANT_27);
		addValue("ReceiveAllMulticast", ProxyConstants.CONSTANT_28);
		addValue("RoutingInterfaceChange", ProxyConstants.CONSTANT_29);
		addValue("RoutingInterfaceQuery", ProxyConstants.CONSTANT_30);
		addValue("SetGroupQos", ProxyConstants.CONSTANT_31);
		addValue("SetQos", ProxyConstants.CONSTANT_32);
		addValue("TranslateHandle", ProxyConstants.CONSTANT_33);
		addValue("UnicastInterface", ProxyConstants.CONSTANT_34);
	}
}
