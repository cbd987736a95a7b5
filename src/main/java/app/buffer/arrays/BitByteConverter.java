package app.buffer.arrays;

import app.bytes.util.NotImplementedException;

/**
 * 
 * Convert between bits and bytes. Reads and writes int, long and double
 * values at a bit offset and formats byte arrays as text.
 * 
 */
@Deprecated
public final class BitByteConverter {
	

	private static final String [] zeroPadding = { "", "0", "00", "000",
		"0000", "00000", "000000", "0000000", "00000000", "000000000",
		"0000000000", "0000 0000000", "000000000000", "0000000000000",
		"00000000000000", "00000000000000", "0000000000000000" };
	
	public enum Separator {
		NONE(""), SPACE(" "), DOT("."), COMMA(","), HYPHEN("-");
		
		private String symbol = null;
		
		private Separator(String symbol) {
			this.symbol = symbol;
		}
		
		public final String getSymbol() {
			return symbol;
		}
	}
	
	public static final class ArrayStyle {
		
		private String template = "";
		
		/**
		 * No template
		 */
		public static final ArrayStyle NONE = new ArrayStyle(null);
		
		public static final ArrayStyle JAVA = new 
		ArrayStyle("/**\n * ${0} bytes (${1} bits)\n */\nprivate static final byte[] byteArray = ${2};");
		
		public static final ArrayStyle CSHARP = new
		ArrayStyle("//<summary>\n// ${0} bytes (${1} bits)\n//</summary>\nprivate static readonly byte[] byteArray = "
				+ "new byte[${0}] ${2};");		
		
		private ArrayStyle(String template) {
			this.template = template;
		}
		
		public final String getTemplate() {
			return this.template;
		}
	}
	
	public static final class NumberFormat {		
		
		/**
		 * The constructor is private, so only these four instances exist, and formatBytes compares
		 * them by identity.
		 */
		private NumberFormat() {}
		
		public static final NumberFormat HEX = new NumberFormat();
		public static final NumberFormat HEX_PREFIXED = new NumberFormat();
		public static final NumberFormat C_BYTE = new NumberFormat();
		public static final NumberFormat DECIMAL = new NumberFormat();
	}
	
	/*
	 * Internal method. Writes the lowest <code>recordBitCount</code> bytes
	 * of <code>number</code> into <code>bytes</code> starting at the
	 * given bit offset.
	 */
	private static int writeBits(long number, byte [] bytes, int bitOffset, int recordBitCount,
			boolean littleEndian) {
		
		int byteOffset = bitOffset/8;		
		int byteRemainder = bitOffset%8;
		
		int i = 0;
		
		if( littleEndian ) {
			/*
			 * Writing at a bit offset that is not
			 * byte aligned is not implemented in a
			 * little-endian context.
			 * Note that a bit offset of 0 is actually
			 * byteRemainder == 0.
			 */
			if( byteRemainder != 0 ) {
				throw new NotImplementedException();
			}
			
			// recordBitCount counts bytes here: one byte is written per step, lowest byte first.
			for(i = 0; i < recordBitCount; i++) {
				bytes[byteOffset + i] = (byte)(number & 0xFF);
				number = number >>> 8;
			}
		} else {
			if( byteRemainder == 0 ) {
				/*
				 * Bit offset is evenly dividable by 8
				 * and led to an integer number of bytes.
				 */
				for(i = recordBitCount - 1; i >= 0; i--) {					
					bytes[byteOffset + i] = (byte)(number & 0xFF);
					number = number >>> 8;
				}
			} else {
								
				/*
				 * Does not lead to an evenly dividable number of
				 * bytes.
				 */				
				int shift = 8 - byteRemainder;
				// mask keeps the byteRemainder bits that lie before the field; mask2 keeps the
				// bits after it.
				byte mask = (byte)(0xFF << shift);
				byte mask2 = (byte)(0xFF >>> byteRemainder);

				// Runs from the last byte down so that each partly written byte is finished,
				// keeping its low bits, by the next step.
				for(i = recordBitCount - 1; i >= 0; i--) {					
					// Each value byte straddles two array bytes, so this also writes the byte just
					// past the field; the array needs one spare byte. With bitOffset 3: shift 5,
					// mask 0xE0, mask2 0x1F.
					bytes[byteOffset + i + 1] =
							(byte)((bytes[byteOffset + i + 1] & mask2) | 
									(number & 0xFF) << shift);
					bytes[byteOffset + i] =
							(byte)((bytes[byteOffset + i] & mask) | 
									((number & 0xFF) >>> byteRemainder));
					number = number >>> 8;					
				}				
			}
		}
		
		return recordBitCount;
	}
	
	/*
	 * Internal method. Reads <code>recordLength</code> bytes from
	 * <code>bytes</code> starting at the given bit offset.
	 */
	private static long readBits(byte [] bytes, int bitOffset, 
			int recordLength, boolean littleEndian) {
		
		long result = 0;
		
		if( littleEndian ) {
			if( (bitOffset % 8) != 0 ) {
				throw new NotImplementedException();
			}
			
			int byteOffset = bitOffset/8;
			
			// Walks backwards so the first byte ends up least significant.
			for(int i = recordLength - 1; i >= 0; i--) {
				result = (result << 8) | (0xFF & bytes[byteOffset + i]);
			}
			
			return result;
		}
		
		int byteOffset = bitOffset/8;		
		int byteRemainder = bitOffset%8;
		
		if( byteRemainder == 0 ) {
			for(int i = 0; i < recordLength; i++) {
				result = (result << 8) | (0xFF & bytes[byteOffset + i]);
			}
		} else {
			/*
			 * Does not lead to an evenly dividable number of
			 * bytes.
			 */		
			int shift = 8 - byteRemainder;
			
			// Also reads the byte just past the field, so the array must reach byteOffset +
			// recordLength.
			for(int i = 0; i < recordLength; i++) {
				//shift this byte to the left and OR it into
				//the result
				result = (result << 8)
						| (0x000000FF & (byte)(bytes[byteOffset + i] << byteRemainder));
				
				//shift next byte to the right and OR it into
				//the result
				result = result | (0x000000FF & (byte)((0x000000FF & bytes[byteOffset + i + 1]) >> shift));				
			}
		}
		
		return result;
	}
	
	/*
	 * Format bytes as text, optionally wrapped into an array
	 * declaration template.
	 */
	public static final String formatBytes(byte [] bytes, NumberFormat format, Separator separator,
			boolean isLittleEndian, ArrayStyle defaultArrayStyle) {
		
		if( bytes == null ) {
			return "<NULL>";
		}
		
		StringBuffer result = new StringBuffer();
		
		boolean arrayWrapped = false;
		
		// isLittleEndian only decides whether braces are added; the byte order of the output is
		// not changed.
		if( isLittleEndian || defaultArrayStyle == ArrayStyle.JAVA 
				|| defaultArrayStyle == ArrayStyle.CSHARP ) {
			arrayWrapped = true;
		}
		
		//Wrap the bytes into braces if requested
		//or for JAVA or C# code.
		if( arrayWrapped ) {
			result.append("{ ");
		}
		
		for(int i = 0; i < bytes.length; i++) {
			byte b = bytes[i];
			
			//separator
			if( i != 0 ) {
				result.append(separator.getSymbol());
			}
			
			if( NumberFormat.HEX == format ) {
				String s = Integer.toHexString(b & 0xFF);
				// Pads single digits, so 0x0A is printed as 0A.
				if( s.length() < 2 ) {
					result.append("0");
				}
				result.append(s.toUpperCase());
			} else if( NumberFormat.HEX_PREFIXED == format ) {
				result.append("0x");
				String s = Integer.toHexString(b & 0xFF);
				if( s.length() < 2 ) {
					result.append("0");
				}
				result.append(s.toUpperCase());
			} else if( NumberFormat.C_BYTE == format ) {
				result.append("(byte)0x");
				String s = Integer.toHexString(b & 0xFF);
				if( s.length() < 2 ) {
					result.append("0");
				}
				result.append(s.toUpperCase());
			} else if( NumberFormat.DECIMAL == format ) {
				// Signed value, so 0xFF is printed as -1.
				String s = Long.toString(b);
				result.append(s);
			} else {
				continue;
			}	
		}
		
		if( arrayWrapped ) {
			result.append(" }");
		}
		
		// defaultArrayStyle must not be null; ArrayStyle.NONE has a null template and returns the
		// bare text.
		String template = defaultArrayStyle.getTemplate();
		String res = result.toString();
		
		if( template == null) {
			return res;
		}
		if( "".equals(template) ) {
			return res;
		}
		
		// replace swaps every occurrence, so ${0} is filled twice in the CSHARP template. For 4
		// bytes: "4 bytes (32 bits)".
		template = template.replace("${0}", "" + bytes.length);
		template = template.replace("${1}", "" + (bytes.length * 8));		
		template = template.replace("${2}", res);
		return template;
	}
	
	/**
	 * Read a 4 byte field at the given <code>bitOffset</code>
	 * and return it as an int value.
	 */
	public static final int readInt(byte [] bytes, 
			int bitOffset, boolean littleEndian) {		
		// The cast keeps only the low 32 bits that were read.
		return (int)readBits(bytes, bitOffset, Integer.SIZE/Byte.SIZE, littleEndian);
	}
	
	/**
	 * Read an 8 byte field at the given <code>bitOffset</code>
	 * and return it as a long value.
	 */
	public static final long readLong(byte [] bytes, 
			int bitOffset, boolean littleEndian) {		
		return readBits(bytes, bitOffset, Long.SIZE/Byte.SIZE, littleEndian);
	}	
	
	/**
	 * Write contents to the given <code>bytes</code> array at the
	 * <code>offset</code> given in bits using the given endianess.
	 */
	public static final int writeInt(int value, byte [] bytes, 
			int bitOffset, boolean littleEndian) {
		// The int is sign-extended to long, but only its low four bytes are written.
		return writeBits(value, bytes, bitOffset, Integer.SIZE/Byte.SIZE, littleEndian);
	}
	
	/**
	 * Write contents to the given <code>bytes</code> array at the
	 * <code>offset</code> given in bits using the given endianess.
	 */
	public static final int writeDouble(double value, byte [] bytes, 
			int bitOffset, boolean littleEndian) {
		
		// For 1.0 big-endian this gives 3F F0 00 00 00 00 00 00.
		return writeBits(Double.doubleToLongBits(value), bytes, 
				bitOffset, Double.SIZE/Byte.SIZE, littleEndian);
	}
	
	/**
	 * Return a copy of the four bytes of the given 
	 * int <code>value</code> using the specified <code>isLittleEndian</code>
	 * setting.
	 */
	public static final byte [] intToBytes(int value, boolean isLittleEndian) {
		byte [] bytes = new byte[Integer.SIZE/ Byte.SIZE];
		// Offset 0 is byte aligned, so both byte orders work and no spare byte is needed.
		writeInt(value, bytes, 0, isLittleEndian);
		return bytes;
	}
	
	/**
	 * Return a copy of the eight bytes of the given 
	 * double <code>value</code> using the specified <code>isLittleEndian</code>
	 * setting.
	 */
	public static final byte [] doubleToBytes(double value, boolean isLittleEndian) {
		byte [] bytes = new byte[Double.SIZE/ Byte.SIZE];
		writeDouble(value, bytes, 0, isLittleEndian);
		return bytes;
	}	
}
