/*
 * Implements an array node that keeps its elements in a ByteChunkList or, when built from another
 * ArrayNode, forwards reads, writes and mutations to that delegate. The nested ArrayCodec writes
 * the array as '[', each element's header encoding, then ']', and parses the same form back,
 * creating each element through ObjectFactory by its type code and decoding it with the default
 * handler. Every local mutation calls propagateChange(true); delegated calls return before that.
 * When not delegating, both codec directions push a token on the writer or lexer context whose
 * text follows the current element index.
 */
package config.node;

import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.RuntimeType;
import app.bytes.util.NumericParser;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.ResettableIterator;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.codec.state.Trailer;
import app.codec.state.FlagHolder;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import app.codec.state.Token;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import app.pdf.signature.util.CryptoUtils;

import java.util.Iterator;

public class DelegatingArray extends AbstractNode implements ArrayNode, Trailer
{
	/**
	 * Type info of ArrayCodec, resolved once at class load and returned by getKey for every
	 * instance.
	 */
	private static RuntimeType typeInfo;

	static
	{
		typeInfo = ValueConverter.getTypeInfo(ArrayCodec.class);
	}

	/**
	 * One instance carries the skipUnknown flag, which starts false and is changed through
	 * setFlag.
	 */
	static class ArrayCodec implements FlagHolder, StreamHandler
	{
		private boolean skipUnknown = false;

		private ArrayCodec()
		{
		}

		/**
		 * writingMode true records the start position in offset[0] and delegates through
		 * encodeBody; false delegates through encodeHeader and leaves offset[0] at 0.
		 */
		private static void writeArray(PdfWriter writer, PdfObject obj, boolean writingMode,
				long[] offset)
		{
			boolean pushed = false;
			try
			{
				int index = 0;
				offset[0] = 0;
				StreamHandler encoder = null;
				final DelegatingArray elements = (DelegatingArray) obj;

				encoder = ObjectFactory.createDefaultPageTree();
				// A delegating array is written entirely by the default handler from its delegate,
				// with no brackets or context token of its own.
				if (elements.hasDelegate())
				{
					if (writingMode)
					{
						encoder.encodeBody(writer, elements.delegate4, offset);
					}
					else
					{
						encoder.encodeHeader(writer, elements.delegate4);
					}
					return;
				}

				// The token's text is replaced with each element's index, so for the third element
				// the context reads "2" while that element is encoded.
				Token tok = ObjectFactory.createXRefEntry(6);
				writer.getContext().push(tok);
				pushed = true;

				if (writingMode)
				{
					// The position is taken before '[' so the recorded offset includes the opening
					// bracket.
					offset[0] = writer.getPosition();
				}
				writer.writeString(CryptoUtils.repeatChar('[', 1));

				for (PdfObject envelope : (Iterable<PdfObject>) elements.items)
				{
					tok.setText(NumericParser.formatIntDefault(index));
					// Elements are always written in header form, whichever mode the array itself
					// uses.
					encoder.encodeHeader(writer, envelope);
					index++;
				}

				writer.writeString(CryptoUtils.repeatChar(']', 1));
			} catch (RuntimeException e)
			{
				// Runtime failures are rethrown as SerializationException carrying only the
				// message.
				throw new SerializationException(e.getMessage());
			} finally
			{
				// Pops only what this call pushed; the delegate path returns before pushing.
				if (pushed && writer.getContext().size() > 0)
					writer.getContext().pop();
			}
		}

		@Override
		public void encodeBody(PdfWriter writer, PdfObject obj, long[] offset)
		{
			offset[0] = 0L;
			writeArray(writer, obj, true, offset);
		}

		@Override
		public void encodeHeader(PdfWriter writer, PdfObject obj)
		{
			// Header mode never reports a position, so a throwaway offset array is passed.
			writeArray(writer, obj, false, new long[] { 0 });
		}

		@Override
		public void encodeAll(PdfLexer lexer, final PdfObject[] obj)
		{
			// Index of the last element read; starting at -1 gives the first element index 0.
			int num = -1;
			boolean hasClosed = false;

			try
			{
				Token tok = ObjectFactory.createXRefEntry(6);
				lexer.getContext().push(tok);

				lexer.skipComment();
				// Anything other than '[' after comments is rejected before the target array is
				// changed.
				if (lexer.peek() != '[')
				{
					throw new SerializationException();
				}
				lexer.readChar();

				DelegatingArray o = (DelegatingArray) obj[0];
				// Parsing drops any delegate so later calls use the parsed items; visiting stays
				// true until parsing ends, even on failure.
				o.delegate4 = null;
				o.setVisiting(true);
				try
				{
					StreamHandler decoder = ObjectFactory.createDefaultPageTree();
					// Existing elements are discarded; parsed ones replace them rather than being
					// appended.
					o.items.clear();

					while (!hasClosed)
					{
						int type;
						char ch1;

						lexer.skipComment();
						type = lexer.getFilter().readNext();

						if (type == 0)
						{
						}
						else if (isSkipUnknown() && type == 6)
						{
							// With skipUnknown set, a type 6 token is passed over by consuming one
							// byte and is not counted as an element.
							lexer.readByte();
						}
						else
						{
							num++;
							tok.setText(NumericParser.formatIntDefault(num));
							// The element is created with this array as its source; unless it is a
							// parent node it takes this array's parent.
							PdfObject v = ObjectFactory.createByType(type,
									ValueConverter.checkedCast(o, ObjectSource.class));
							if (!v.isParentNode())
								v.setParent(o.getParent());
							// The one-slot array lets the decoder replace the object; the possibly
							// new one is what gets stored.
							PdfObject[] container = new PdfObject[] { v };
							decoder.encodeAll(lexer, container);
							v = container[0];
							o.items.add(v);
						}

						ch1 = lexer.peek();

						// After a type 0 token one character is consumed unless it is the closing
						// bracket, so the loop does not re-read the same spot.
						if (type == 0 && ch1 != ']')
						{
							lexer.readChar();
						}

						// The loop ends only when the next character is ']', which is consumed
						// below.
						hasClosed = ch1 == ']';
					}
					if (hasClosed)
						lexer.readChar();

				} finally
				{
					o.setVisiting(false);
				}
			} catch (RuntimeException e)
			{
				throw new SerializationException(e.getMessage());
			} finally
			{
				// The context token is popped on every exit, including a missing '['.
				lexer.getContext().pop();
			}

		}

		/**
		 * Flag that makes the parser skip tokens of type 6 instead of reading
		 * them as array elements.
		 * 
		 * @return the skipUnknown
		 */
		public boolean isSkipUnknown()
		{
			return skipUnknown;
		}

		@Override
		public void setFlag(boolean flag)
		{
			skipUnknown = flag;
		}
	}

	/**
	 * When set, every ArrayNode operation goes here and items is left unused.
	 */
	private ArrayNode delegate4;
	/**
	 * Each constructor creates this list, so it is never null after construction.
	 */
	private ByteChunkList items;

	/**
	 * Constructor.
	 * 
	 * @param trailers
	 *            Must not be null.
	 * @param capacity
	 *            Initial capacity
	 * @throws ArgumentRangeException
	 *             If capacity argument is less than zero.
	 */
	public DelegatingArray(ObjectSource trailers, int capacity)
	{
		super(trailers);
		if (trailers == null)
			throw new ArgumentNullException("trailers");
		// Zero is accepted; only a negative capacity throws.
		if (capacity < 0)
			throw new ArgumentRangeException("Capacity should be greather then zero.");
		this.items = new ByteChunkList(capacity);
	}

	/**
	 * Constructor.
	 * 
	 * @param trailerable
	 *            Source passed to the base node; must not be null.
	 */
	public DelegatingArray(ObjectSource trailerable)
	{
		super(trailerable);
		if (trailerable == null)
			throw new ArgumentNullException("trailerable");
		this.items = new ByteChunkList();
	}

	/**
	 * Constructor.
	 * 
	 * @param trailable
	 *            Source passed to the base node; must not be null.
	 * @param objects
	 *            Array of {@link PdfObject} objects to add.
	 */
	public DelegatingArray(ObjectSource trailable, PdfObject[] objects)
	{
		super(trailable);
		if (trailable == null)
			throw new ArgumentNullException("trailerable");
		if (objects == null)
			throw new ArgumentNullException("objects");
		this.items = new ByteChunkList();
		int len = objects.length;
		// Elements are stored as given, in order, without setting their parents or propagating a
		// change.
		for (int i = 0; i < len; i++)
		{
			this.items.add(objects[i]);
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param delegate
	 *            Array that receives all calls made on this one.
	 */
	public DelegatingArray(ArrayNode delegate)
	{
		// The delegate is cast to ObjectSource for the base constructor, so it must implement that
		// type or a ClassCastException is thrown.
		this((ObjectSource) delegate);
		delegate4 = delegate;
	}

	private boolean hasDelegate()
	{
		return delegate4 != null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * config.node.ArrayNode#removeAt
	 * (int)
	 */
	@Override
	public void removeAt(int index)
	{
		if (hasDelegate())
		{
			delegate4.removeAt(index);
			return;
		}
		((ByteChunkList) getValue()).removeAt(index);
		propagateChange(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * config.node.ArrayNode#getAt
	 * (int)
	 */
	@Override
	public PdfObject getAt(int index)
	{
		if (hasDelegate())
			return delegate4.getAt(index);
		return (PdfObject) ((ByteChunkList) getValue()).get(index);
	}

	@Override
	public StreamHandler newEmptyCodec()
	{
		return new ArrayCodec();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see config.node.ArrayNode#setParent(
	 * config.node.PdfObjectSource)
	 */
	@Override
	public void setParent(PdfObjectSource parent)
	{
		if (hasDelegate())
		{
			delegate4.setParent(parent);
			return;
		}
		// Iterating this walks items; children that are parent nodes keep their own parent.
		for (PdfObject obj : (Iterable<PdfObject>) this)
		{
			if (!obj.isParentNode())
				obj.setParent(parent);
		}
		super.setParent(parent);
	}

	@Override
	public int getCode()
	{
		// type code for arrays
		return 6;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * config.node.ArrayNode#addNode(config.node.PdfObject)
	 */
	@Override
	public void addNode(PdfObject object)
	{
		if (hasDelegate())
		{
			delegate4.addNode(object);
			return;
		}
		((ByteChunkList) getValue()).add(object);
		propagateChange(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * config.node.ArrayNode#getCount()
	 */
	@Override
	public int getCount()
	{
		if (hasDelegate())
			return delegate4.getCount();
		return ((ByteChunkList) getValue()).size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * config.node.ArrayNode#getParent()
	 */
	@Override
	public PdfObjectSource getParent()
	{
		if (hasDelegate())
			return delegate4.getParent();
		return super.getParent();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * config.node.ArrayNode#getValue()
	 */
	@Override
	public Object getValue()
	{
		if (hasDelegate())
			return delegate4.getValue();
		return items;
	}

	@Override
	public boolean matches(byte[] existing)
	{
		// 91 is '['
		return ((existing[0] & 0xFF) == 91);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * config.node.ArrayNode#insert
	 * (config.node.PdfObject, int)
	 */
	@Override
	public void insert(PdfObject object, int index)
	{
		if (hasDelegate())
		{
			delegate4.insert(object, index);
			return;
		}
		// The inserted element takes this array's parent unless it is a parent node itself.
		if (!object.isParentNode())
			object.setParent(getParent());
		((ByteChunkList) getValue()).insert(index, object);
		propagateChange(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see config.node.
	 * ArrayNode#
	 * resettableIterator()
	 */
	@Override
	public ResettableIterator resettableIterator()
	{
		if (hasDelegate())
			return delegate4.resettableIterator();
		if (items != null)
			return items.resettableIterator();
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator iterator()
	{

		// Returns the resettable iterator, so a delegating array iterates over the delegate's
		// elements.
		return resettableIterator();
	}

	@Override
	public int getTypeCode()
	{
		return 6;
	}

	@Override
	public void addAll(PdfObject... objects)
	{
		// Each element goes through add, so three objects on a local array mean three parent
		// checks and three propagateChange calls.
		for (int i = 0; i < objects.length; i++)
			add(objects[i]);
	}

	@Override
	public RuntimeType getKey()
	{
		return typeInfo;
	}

	/* (non-Javadoc)
	 * @see config.node.ArrayNode#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(Object value)
	{
		if (hasDelegate())
		{
			delegate4.setValue(value);
			return;
		}
		// A value not castable to ByteChunkList is rejected with ArgumentRangeException.
		ByteChunkList list = (ByteChunkList) ValueConverter.checkedCast(value, ByteChunkList.class);
		if (list == null)
			throw new ArgumentRangeException();
		// Items are cleared before elements are checked, so a non-PdfObject element leaves only
		// the elements copied before it, with no change propagated.
		items.clear();
		Iterator it = list.iterator();
		while (it.hasNext())
		{
			Object item = it.next();
			if (!(item instanceof PdfObject))
			{
				throw new ArgumentRangeException("Value should be ArrayList with IPdfPrimitive items.");
			}
			items.add(item);
		}
		propagateChange(true);
	}

	@Override
	public boolean canHandle(PdfLexer lexer)
	{
		// Peeks the lexer's next byte and accepts it only if it is '['.
		return matches(new byte[] { lexer.nextByte() });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see config.node.ArrayNode#
	 * add(config.node.PdfObject)
	 */
	@Override
	public void add(PdfObject object)
	{
		if (hasDelegate())
		{
			delegate4.add(object);
			return;
		}
		if (!object.isParentNode())
			object.setParent(getParent());
		((ByteChunkList) getValue()).add(object);
		propagateChange(true);

	}

}
