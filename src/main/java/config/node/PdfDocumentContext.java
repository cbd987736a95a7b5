/*
 * Acts as the root object source of a document. It owns a cross-reference table built over a
 * lexer, plus an indirect-object store created from that table. Requests for error dictionaries
 * and for the stream codec go to that store.
 */
package config.node;

import app.file.stream.ByteAccumulator;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.pdf.core.io.xref.XRefTable;
import app.pdf.core.io.xref.XrefTable;
import app.pdf.crypt.Encryptor;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;

public final class PdfDocumentContext  implements ObjectSource {

	private XrefTable xrefTable;
	private PdfIndirectObject objectStore;
	private Scope context;

	/**
	 * Initializes a new instance.
	 */

	public PdfDocumentContext( ) {
		// The no-argument form builds a lexer over a new ByteAccumulator and chains to the lexer
		// constructor.
		this( ObjectFactory.createDictionaryView(new ByteAccumulator( ), true));
	}

	/** 
	 * Initializes a new instance that uses a lexer.
	 * @param lexer The lexer to read from.
	 */

	public PdfDocumentContext(PdfLexer lexer) {
		// The xref table must exist before the store, because the store is created from it.
		this.xrefTable = new XrefTable( this, lexer );
		this.objectStore = (PdfIndirectObject) ObjectFactory.createByType( 11, this, this.xrefTable );
		this.context = ObjectFactory.createNullValue( );
	}

	@Override
	public final PdfDictionary createError() {
		return this.objectStore.createError( );
	}

	@Override
	public final XRefTable getXref() {
		return this.xrefTable;
	}

	@Override
	public final Scope getContext() {
		return context;
	}

	@Override
	public final ObjectSource getParentSource() {
		// The document is its own parent, so any walk up the parent chain ends here.
		return this;
	}

	@Override
	public final Encryptor getStreamCodec() {
		return this.objectStore.getStreamCodec();
	}

	@Override
	public final String getSourceName() {
		return "";
	}

}
