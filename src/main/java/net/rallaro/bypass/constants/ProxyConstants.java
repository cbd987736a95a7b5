/*
 * Holds long constants, each computed once at class load by passing a literal and a second
 * argument to ValueConverter.toLong. It then registers the class with Node2 using Long as the
 * value type. The private constructor prevents instances, so only the static fields are used.
 */
package net.rallaro.bypass.constants;

import app.bytes.util.Node2;
import app.util.hash.ValueConverter;

public final class ProxyConstants extends Node2 {

	private ProxyConstants() {}
	
	
	/**
	 * Every literal within the int range is paired with 9, and every literal above it, written
	 * with an L suffix or in hex, is paired with 10.
	 */
	public final static long CONSTANT_1 = ValueConverter.toLong( 2550136837L, 10);
	public final static long CONSTANT_2 = ValueConverter.toLong( 2550136842L, 10);
	public final static long CONSTANT_3 = ValueConverter.toLong( 671088663, 9);
	public final static long CONSTANT_4 = ValueConverter.toLong( 1207959574, 9);
	public final static long CONSTANT_5 = ValueConverter.toLong( 3355443225L, 10); 
	public final static long CONSTANT_6 = ValueConverter.toLong( 2281701377L, 10);
	public final static long CONSTANT_7 = ValueConverter.toLong( 2147772029L, 10);
	public final static long CONSTANT_8 = ValueConverter.toLong( 2550136840L, 10);
	public final static long CONSTANT_9 = ValueConverter.toLong( 1074030207, 9);
	public final static long CONSTANT_10 = ValueConverter.toLong( 2550136843L, 10);
	
	public final static long CONSTANT_11 = ValueConverter.toLong( 671088642, 9);
	public final static long CONSTANT_12 = ValueConverter.toLong( 671088644, 9);
	public final static long CONSTANT_13 = ValueConverter.toLong( 1207959557, 9);
	public final static long CONSTANT_14 = ValueConverter.toLong( 3355443206L, 10); 
	public final static long CONSTANT_15 = ValueConverter.toLong( 3355443208L, 10); 
	public final static long CONSTANT_16 = ValueConverter.toLong( 3355443207L, 10);
	public final static long CONSTANT_17 = ValueConverter.toLong( 2550136836L, 10);
	public final static long CONSTANT_18 = ValueConverter.toLong( 2550136839L, 10);
	public final static long CONSTANT_19 = ValueConverter.toLong( 2550136841L, 10);
	public final static long CONSTANT_20 = ValueConverter.toLong( 2281701386L, 10);
	
	
	/**
	 * Hex and decimal literals are interchangeable here, because toLong receives the same value
	 * either way.
	 */
	public final static long CONSTANT_21 = ValueConverter.toLong(0x88000009L, 10); //2281701385L
	public final static long CONSTANT_22 = ValueConverter.toLong(0x88000019L, 10);
	public final static long CONSTANT_23 = ValueConverter.toLong(2147772030L, 10);
	public final static long CONSTANT_24 = ValueConverter.toLong(1074033415, 9);
	public final static long CONSTANT_25 = ValueConverter.toLong(1207959576, 9);
	public final static long CONSTANT_26 = ValueConverter.toLong(0x98000001L, 10);
	public final static long CONSTANT_27 = ValueConverter.toLong(0X98000003L, 10);
	public final static long CONSTANT_28 = ValueConverter.toLong(0X98000002L, 10);
	public final static long CONSTANT_29 = ValueConverter.toLong(0X88000015L, 10);
	public final static long CONSTANT_30 = ValueConverter.toLong(3355443220L, 10);
	
	public final static long CONSTANT_31 = ValueConverter.toLong(2281701388L, 10);
	public final static long CONSTANT_32 = ValueConverter.toLong(2281701387L, 10);
	public final static long CONSTANT_33 = ValueConverter.toLong(0xC800000DL, 10);
	public final static long CONSTANT_34 = ValueConverter.toLong(0X98000006L, 10);
	
	static {
		// Static initializers run in textual order, so this registration happens after every
		// constant above is assigned. Moving the block above the fields would register the class
		// before they are set.
		register(new Delegate(ProxyConstants.class, Long.class));
	}
	
}
