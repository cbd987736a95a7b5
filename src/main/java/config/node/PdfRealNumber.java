/*
 * PDF numeric object backed by a double, with its own codec for parsing and writing. parseFrame
 * first tries a fast scan of the byte buffer in parseDigits. If that fails but the first byte
 * looks numeric, it falls back to the codec's lexer-based encodeAll. That reader consumes
 * characters until a non-numeric one, then steps back over it. Writing prints whole values as
 * integers and other values as fixed-point text with trailing zeros trimmed.
 */
package config.node;

import app.util.hash.ValueConverter;
import app.bytes.util.DoubleHelper;
import app.bytes.util.RuntimeType;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.file.stream.EndOfStreamException;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.codec.state.Trailer;
import app.codec.state.StreamHandler;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import app.bytes.util.StringUtil;

/**
 * A real number object (floating point) of the PDF file format.
 */

public final class PdfRealNumber extends AbstractNode implements PdfNumber, Trailer {

	private double value;
    private static RuntimeType typeInfo = ValueConverter.getTypeInfo( RealNumberCodec.class );

	public PdfRealNumber() {
		this( 0d );
	}

	public PdfRealNumber(double value) {
		this.value = value;
	}

	@Override
	public final boolean parseFrame(byte[] buffer, PdfLexer source, PdfObject[] value) {
		value[0] = null;

		new RealNumberCodec( );

		double[] n = new double[] { 0d };
		int[] i = new int[] { 0 };
		// parseDigits returns the value and the scanned length through one-element arrays.
		boolean success = RealNumberCodec.parseDigits( buffer, n, i );
		
		double number = n[0];
		int length = i[0];
		
		if (success) {
			value[0] = newInstance( );
			((PdfRealNumber) value[0]).value = number;
			// Advances the lexer by the scanned length from its current position; for "3.5 " the
			// length is 3.
			source.seek(length, 1);
			return true;
		}
		// Fallback for numbers the buffer scan rejects, such as one that fills the whole buffer.
		if (matches( buffer )) {
			StreamHandler handler = ObjectFactory.createDefaultPageTree( );
			value[0] = newInstance( );
			handler.encodeAll(source, value);
			return true;
		}
		return false;
	}

	@Override
	public final long longValue() {
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
		return  (long) this.value;
	}

	@Override
	public final StreamHandler newEmptyCodec() {
		return new RealNumberCodec( );
	}

	@Override
	public final double doubleValue() {
		return this.value;
	}

	@Override
	public final int getCode() {
		return 10;
	}

	@Override
	public final Object getValue() {
		return value;
	}

	@Override
	public final boolean matches(byte[] buffer) {
        char ch = (char) (buffer[0] & 0xFF);
        // Only the first byte is checked: a digit, dot, minus or plus sign counts as the start of
        // a number.
        return (ch >= '0' && ch <= '9') || ch == '.' || ch == '-' || ch == '+';
	}

 	@Override
	public final int getTypeCode() {
		return 10;
	}

	@Override
	public final RuntimeType getKey( ) {
 	   return typeInfo;
	}

	@Override
	public final void setValue(Object value) {
		// The argument must be a Double; an Integer, for example, fails the cast.
		this.value = (Double) value;
		this.propagateChange(true);
	}

	@Override
	public final String toString( ) {
	    // Prints at most ten decimals, with no trailing zeros.
	    return DoubleHelper.formatDouble(this.value, "0.##########", ConfigSource.getDefault( ));
	}

	@Override
	public final long longValueExact() {
		return  (long) this.value;
	}

	static class RealNumberCodec implements StreamHandler {

		private RealNumberCodec() {
		}

		private static void writeValue(PdfWriter target, PdfObject value, boolean setOffset, long [] offset) {
			PdfRealNumber source = (PdfRealNumber) value;
			int number = (int) source.value;
			// Whole values print without a decimal point, so 12.0 becomes 12. Other values use
			// twenty fixed decimals with trailing zeros trimmed, so 0.25 becomes 0.25.
			String text = (number == source.value) ? String.valueOf( number ) : StringUtil.trimEnd( (DoubleHelper.formatDouble(source.value, "F20", ConfigSource.getDefault( ))), '0');
			// The offset is taken before writing, so it marks where the number starts.
			if (setOffset) offset[0] = target.getPosition( );
			target.writeString(text);
		}

	    /**
	     * Builds every digit into one integer and multiplies the divisor by ten for each digit
	     * after the dot. It applies the sign and then divides once at the end. For "-12.5 ": 125
	     * divided by 10 and negated gives -12.5, with length 5.
	     */
	    public static boolean parseDigits(byte[] buffer, double[] value, int[] length) {
	        double number = 0;
	        int i = 0;
	        double divisor = 1d;
	        boolean seenDecimal = false;
	        boolean isNegative = false;
	        while (!(i >= buffer.length)) {
	            char chr = (char) (buffer[i] & 0xFF);

	            if (chr >= '0' && chr <= '9') {
	                number *= 10d;
	                int d = chr - '0';
	                number += d;

	                if (seenDecimal) {
	                    divisor *= 10d;
	                }
	                i++;
	                continue;
	            }

	            if (chr == '.') {
	                seenDecimal = true;
	                i++;
	                continue;
	            }

	            if (chr == '-') {
	                isNegative = true;
	                i++;
	                continue;
	            }

	            if (chr == '+') {
	                isNegative = false;
	                i++;
	                continue;
	            }

	            length[0] = i;
	            break;
	        }

	        if (isNegative) {
	            number = -number;
	        }

	        number /= divisor;
	        value[0] = number;
			length[0] = i;
	        // Succeeds only if at least one character was consumed and the scan stopped before the
	        // end of the buffer. A number with no terminator in the buffer is left to the lexer
	        // path.
	        return length[0] > 0 && length[0] < buffer.length;
	    }

		@Override
		public void encodeBody(PdfWriter target, PdfObject value, long [] offset) {
			// Resets the offset, then records where the number starts in the target.
			offset[0] = 0;
			writeValue(target, value, true, offset);
		}

		@Override
		public void encodeHeader(PdfWriter target, PdfObject value) {
			// Header writes do not track the offset, so a throwaway array is passed.
			writeValue(target, value, false, new long[1]);
		}

		@Override
		public void encodeAll(PdfLexer source, PdfObject[] context) {
			double number = 0;
			double divisor = 1;
            boolean isNegative = false;
			try {
				source.skipComment();
				boolean seenDecimal = false;				
	            isNegative = false;
				while (!source.isEof()) {
					char chr = (char) (source.readChar( ));

		            if (chr >= '0' && chr <= '9') {
		                number *= 10d;
		                int d = chr - '0';
		                number += d;

		                if (seenDecimal) {
		                    divisor *= 10d;
		                }
		                continue;
		            }

		            if (chr == '.') {
		                seenDecimal = true;
		                continue;
		            }

		            if (chr == '-') {
		                isNegative = true;
		                continue;
		            }

		            if (chr == '+') {
		                isNegative = false;
		                continue;
		            }
					
					// Steps back one character so the terminator remains for the next read.
					source.seek(-1, 1);
					break;
				}
	        } catch (EndOfStreamException eof) {
	            // If the stream ends before any nonzero digit, the target object keeps its old
	            // value. Otherwise the digits read so far are stored.
	            if (number == 0) {
					return;
	            }
	        }
			number = isNegative ? -number : number;
			// Same scaling as parseDigits: digits 314 with divisor 100 give 3.14.
			number /= divisor;
			((PdfRealNumber) context[0]).value = number;
		}

	}

  @Override
  public final boolean canHandle(PdfLexer lexer) {
    // Decides from the next byte alone, using the same test as matches.
    return matches(new byte[] { lexer.nextByte( ) });
  }


	@Override
	public final int intValue() {
		// Truncates toward zero, like longValue.
		return (int) this.value;
	}

}
