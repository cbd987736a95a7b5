/*
 * Describes an object kind; Encoder uses getCode to choose separators and getKey to find the
 * cached handler.
 */
package app.codec.state;

import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import app.bytes.util.RuntimeType;
import config.node.PdfObject;

public interface Trailer {

	boolean parseFrame(byte[] input, PdfLexer lexer, PdfObject[] objects);

	int getCode();

	boolean matches(byte[] p);

	RuntimeType getKey();

	boolean canHandle(PdfLexer lexer);

	void setFlag(boolean flushing);
}
