/*
 * Contract for writing a PdfObject's header or body to a PdfWriter, or a whole object array
 * through a PdfLexer.
 */
package app.codec.state;

import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import config.node.PdfObject;

/**
 * Writes objects to an output.
 */

public interface StreamHandler {

	void encodeBody(PdfWriter writer, PdfObject context, long[] length);

	void encodeHeader(PdfWriter writer, PdfObject context);

	void encodeAll(PdfLexer writer, PdfObject[] context);

}
