/*
 * Reads a compressed object stream of Type ObjStm and registers the objects it holds with the
 * document that owns it. The constructor checks the stream dictionary and decodes the stream. It
 * then reads N pairs of object number and relative offset from the stream header. For each object
 * whose xref entry names this stream, it seeks to that object and parses it into an indirect
 * object. Parsed object numbers go into an entry table, and remove deletes from that table.
 * getObject resolves numbers through the source's xref table, not through the entry table.
 */
package config.node;

import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.collections.buffer.ByteChunkList;
import solvalin.lib.engine.model.factory.ObjectFactory;
import lib.pdf.core.document.objects.stream.PdfStream;
import app.codec.state.StreamHandler;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import java.util.ArrayList;
import java.util.List;

public final class ObjectStreamParser implements ObjectStreamAccess {

	/**
	 * Object numbers that were actually parsed from this stream, in header order.
	 */
	private ByteChunkList entryTable = new ByteChunkList( );
	private PdfObjectSource streamObject;
	private ObjectSource owner;

	public ObjectStreamParser(PdfObjectSource source) {
		if (source == null) {
		    throw new ArgumentNullException("object");
		}
		streamObject = source;
		owner = source;
		// Parsing runs in the constructor, so a malformed stream makes construction fail.
		loadEntries( source );
	}

	private void loadEntries(PdfObjectSource streamObject) {
		
		PdfStream stream = (PdfStream) ((ArrayParserContext) streamObject.getValue( )).getValue( );
		boolean has = stream.getParams( ).containsKey( "Type" );
		// A missing Type and any Type other than ObjStm are both rejected before the stream is
		// decoded.
		if ((!has) || !("ObjStm".equals(((PdfNamed) stream.getParams( ).lookup( "Type" )).getName()))) {
			throw new ArgumentRangeException("Wrong type of object. Stream should be of Type=ObjStm.");
		}
		
		try {
			PdfLexer source = ObjectFactory.createDictionary(stream.getDecodedStream( ));
			
			PdfNumber first = (PdfNumber) stream.getParams( ).lookup( "First" );
			PdfNumber count = (PdfNumber) stream.getParams( ).lookup( "N" );
			// Rewind to the start of the decoded data, where the header pairs begin.
			source.seek(0, 0);
			// read the pairs of object number and offset
			int entryCount = count.intValue( );
			// A negative N is rejected, while zero gives an empty entry list.
			if (entryCount < 0) {
				throw new ArgumentRangeException("Invalid number of objects in object stream.");
			}
			List<long[]> pairs = new ArrayList<long[]>( );
			StreamHandler handler = ObjectFactory.createDefaultPageTree( );
			for (int i = 0 ; i < entryCount ; i++) {
				// A header shorter than N pairs fails here instead of reading past the end.
				if (source.isEof( )) {
					throw new ArgumentRangeException("Object stream ends before all object entries were read.");
				}
				PdfObject[] objs = new PdfObject[] { ObjectFactory.createObjectOfType( 10 ) };
				handler.encodeAll(source, objs);
				PdfObject nr = objs[0];

				objs = new PdfObject[] { ObjectFactory.createObjectOfType( 10 ) };
				handler.encodeAll(source, objs);
				PdfObject offset = objs[0];

				// Header offsets are relative to First: with First 40 and offset 12, the object
				// sits at position 52 of the decoded data.
				pairs.add( new long[] { ((PdfNumber) nr).longValue( ), ((PdfNumber) offset).longValue( ) + first.longValue( ) } );
			}
			long[][] entries = pairs.toArray( new long[0][] );
			try {
				// The context stays pending for the whole object read, and the finally block
				// clears it even if parsing throws.
				source.getContext( ).setPending(true);
				// only objects whose xref entry points to this stream are read
				for (int i = 0 ; i < Group.wrapDimensional( entries, 1, true ).getCount( ) ; i++) 
					if (ValueConverter.checkedCast( this.streamObject, ObjectSource.class ).getXref( ).getEntry( (int)entries[i][0], 0 ).getStreamObjectId( ) == streamObject.getOffset( )) {
						// Jump to the object's absolute position, computed from First.
						source.seek(entries[i][1], 0);

						PdfObject value = ObjectFactory.createByType( source.getFilter( ).readNext( ), this.owner );
						// Each object is registered with generation 0 under the number taken from
						// the header.
						ObjectFactory.createIndirectObject( this.owner, (int)entries[i][0], 0, value );
						handler.encodeAll(source, new PdfObject[] { value });
						this.entryTable.add( (int)entries[i][0] );
					}
			} finally {
				source.getContext( ).setPending(false);
			}
		} finally {
			// The stream is disposed even when validation or parsing throws.
			stream.dispose();
		}
	}

	@Override
	public final PdfObjectSource getObject(long objectNumber) {
		// Narrows the number to int and assumes generation 0, as the rest of this class does.
		return streamObject.getXref( ).getObject( (int)objectNumber, 0 );
	}

	@Override
	public final PdfObjectSource getSource() {
		return streamObject;
	}

	@Override
	public final void remove(int objectNumber) {
		// Only the entry table changes; the xref lookup used by getObject is not affected.
		this.entryTable.remove3( Integer.valueOf( objectNumber ) );
	}

}
