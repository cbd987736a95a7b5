/*
 * Reads a PDF content stream as a sequence of operator commands. It parses at most about 10000
 * commands at a time and presents them as one forward iterator that also supports seeking. The
 * constructor parses the first chunk; if input remains, the whole input is copied into an owned
 * buffer, and later chunks are parsed from it starting at bufferedPosition. next parses the
 * following chunk when the current one runs out, and seek rewinds by reparsing from byte zero.
 */
package app.pdf.content.operator;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.IndexOutOfRangeException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.dictionary.GenericList;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.pdf.image.ImageDictionary;
import app.util.hash.ValueConverter;
import config.node.PdfObject;
import config.node.PdfTextObject;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import pdf.resources.RegistryHolder;
import pdf.resources.ops.Operators;

import java.util.Iterator;
import java.util.Objects;

public class CommandReplayReader implements Iterable<CommandList>, Iterator<CommandList>
{
	/**
	 * Holds only the current chunk and is replaced on every parse, so readIndex indexes it while
	 * consumed counts across all chunks.
	 */
	private GenericList<CommandList> commands = new GenericList<CommandList>();
	/**
	 * Absolute offset in the owned stream where the next chunk starts; lastChunkSize is the byte
	 * length of the chunk that ends there.
	 */
	private long bufferedPosition = 0;
	private long lastChunkSize = 0;
	private int readIndex = 0;
	private int consumed = 0;
	private boolean countUnknown = true;
	private int knownCount = 0;
	private boolean reachedEnd = false;
	private AsyncStream stream = null;
	private boolean dirty = false;

	private RegistryHolder registryHolder = new RegistryHolder();

	/**
	 * No stream is attached, so the count is known and is zero.
	 */
	public CommandReplayReader()
	{
		countUnknown = false;
	}

	public CommandReplayReader(AsyncStream stream)
	{
		Objects.requireNonNull(stream, "stream");
		stream.setPosition(0);
		parseStream(stream);
		// When everything fits in one chunk the owned buffer is dropped, but the parsed commands
		// stay in the list, so a rewind only has to reset readIndex.
		if (bufferedPosition >= stream.getLength() || reachedEnd)
			release();
		else
		{
			ensureStream();
			stream.setPosition(0);
			// The whole input is copied, not just the remainder, because bufferedPosition is an
			// absolute offset that later parses and rewinds reuse.
			int len = (int)stream.getLength();
			byte[] buffer = new byte[len];
			stream.readRaw(buffer, 0, buffer.length);
			this.stream.write(buffer, 0, buffer.length);
		}
		countUnknown = true;
	}

	private void ensureStream()
	{
		if (stream == null)
			stream = new ByteAccumulator();
	}

	private static CommandList lookupCommand(String command, RegistryHolder holder)
	{
		CommandList t = (CommandList) holder.getRegistry().get3(command);
		if (t == null)
			throw new ArgumentRangeException("Command doesn't exist.");
		// The registered node is a prototype: each parsed command gets its own copy.
		return (CommandList) t.get();
	}

	public static byte[] toBytes(CommandList command)
	{
		Objects.requireNonNull(command, "command");
		ByteAccumulator muStream = new ByteAccumulator();
		PdfWriter writer = ObjectFactory.createContentStream(muStream);
		command.writeTo(writer);
		return muStream.toByteArray();
	}

	/**
	 * Data is pending only while bytes lie past the parsed position and parsing has not stalled.
	 */
	private boolean hasPendingData()
	{
		boolean e = stream != null && bufferedPosition < stream.getLength();
		if (reachedEnd)
			e = false;
		return e;
	}

	/**
	 * When dirty, rebuilds the owned stream as head, then the current chunk re-serialized, then
	 * tail. With bufferedPosition 300, lastChunkSize 100 and length 500, head holds 200 bytes and
	 * tail holds 200.
	 */
	private void flushPending()
	{
		if (dirty)
		{
			ensureStream();
			int l = (int)(bufferedPosition- lastChunkSize);
			byte[] head = new byte[l];
			GenericList<CommandList> cmds = commands;
			ByteAccumulator muStream2 = new ByteAccumulator();
			PdfWriter writer = ObjectFactory.createContentStream(muStream2);
			for(int ind = 0; ind<cmds.size(); ind++)
			{
				CommandList cmdList = cmds.get(ind);
				cmdList.writeTo(writer);
			}
			byte[] body = muStream2.toByteArray();
			byte[] tail = null;
			if (stream.getLength() - bufferedPosition > 0)
				tail = new byte[(int)(stream.getLength() - bufferedPosition)];
			stream.readRaw(head, 0, l);
			stream.setPosition(bufferedPosition);
			if (tail != null)
				stream.readRaw(tail, 0, tail.length);
			if (stream != null)
				stream.closeStream();
			release();
			ensureStream();
			stream.write(head, 0, head.length);
			stream.write(body, 0, body.length);
			if (tail != null)
				stream.write(tail, 0, tail.length);
		}
		dirty = false;
	}

	/**
	 * Operands accumulate until a keyword appears, and a registered keyword turns them into one
	 * command; text objects are not kept as operands. The finally block records the extent of the
	 * chunk even if parsing throws.
	 */
	private void parseStream(AsyncStream stream)
	{
		ensureStream();

		ByteChunkList buffer = new ByteChunkList();
commands = new GenericList<CommandList>();
		long position = bufferedPosition;
		readIndex = 0;
		stream.setPosition(position);
		PdfLexer reader = null;
		try
		{
		reader = ObjectFactory.createHiddenDictionary(stream);
		long streamLength;
		streamLength = reader.getLength();
		while (true)
		{
			if (position < streamLength)
			{
				if (commands.size() < 10000)
				{
					PdfObject node;
					do
					{
						node = reader.parseObject(null);
						if (node != null && !(node instanceof PdfTextObject))
							buffer.add(node);
					}
					while (node != null);

					String kwd = reader.readKeyword();
					if (containsCommand(kwd, registryHolder))
					{
						CommandList iterator = lookupCommand(kwd, registryHolder);
						iterator.addOperators(buffer);
						commands.append(iterator);
						// Inline image bytes are raw rather than tokens, so they are read here and
						// become the operand of a following end-of-image command.
						if (kwd.equals(Operators.INLINE_IMAGE_DATA))
						{
							ImageDictionary image = (ImageDictionary)iterator;
							ContentStreamWriter.prepareInlineImage(reader);
							byte[] bytes;
							if (image.getFilter() == null && image.getBitsPerComponent() == 1)
							{
								// rows are padded to whole bytes
								long rowLen = (((long)image.getBitsPerComponent() * image.getWidth() + 7) & -8L) >> 3;
								// For width 10 at 1 bit, rowLen is (10 + 7) & -8 = 16 bits, which
								// is 2 bytes; height 5 then gives 10 bytes in total.
								long total = rowLen * image.getHeight();
								if (rowLen < 0 || image.getHeight() < 0 || total > streamLength - reader.getPosition())
									throw new ArgumentRangeException("Corrupt content.");
								int len = (int)total;
								bytes = new byte[len];
								reader.readInto(bytes, 0, bytes.length);
								// skip ahead to the end-of-image marker
								while (true)
								{
									kwd = reader.readString(2);
									if (kwd.equals(Operators.END_INLINE_IMAGE))
									{
										reader.seek(2, 1);
										break;
									}
									reader.readByte();
									if (reader.isEof())
										break;
								}
							}
							else
							{
								// The length is unknown here, so bytes are collected one at a time
								// until the marker appears and isEndOfInlineImage also accepts it.
								ByteChunkList list = new ByteChunkList();
								while (true)
								{
									kwd = reader.readString(2);
									if (kwd.equals(Operators.END_INLINE_IMAGE) && ContentStreamWriter.isEndOfInlineImage(reader))
									{
										reader.seek(2, 1);
										break;
									}
									list.add(reader.readByte());
									if (reader.isEof())
										break;
								}
								Object[] gathered = list.toArray();
								bytes = new byte[gathered.length];
								for (int k = 0; k < gathered.length; k++)
									bytes[k] = (Byte) gathered[k];
							}
							CommandList bif = lookupCommand(Operators.END_INLINE_IMAGE, registryHolder);
							buffer.clear();
							buffer.add(bytes);
							bif.addOperators(buffer);
							commands.append(bif);
						}
						buffer.clear();
					}
					else
					{
						// An unregistered keyword is split greedily into registered prefixes. If
						// the registry held "Q" and "q", then "Qq" would yield two commands, with
						// the pending operands going to the first. Any leftover characters count
						// as corrupt content.
						String str = "";
						if (!kwd.equals("") && !reader.isEof())
						{
							for(int i = 0; i<kwd.length(); i++)
							{
								str = StringUtil.concatChar(str, kwd.charAt(i));
								if (containsCommand(str, registryHolder))
								{
									CommandList iterator = lookupCommand(str, registryHolder);
									iterator.addOperators(buffer);
									commands.append(iterator);
									buffer.clear();
									str = "";
								}
							}
							if (!str.equals(""))
								throw new ArgumentRangeException("Corrupt content.");
						}
					}
				}
				else
					break;
			}
			else
				break;
			long newPosition = reader.getPosition();
			// no progress before the end of input: stop reading for good
			if (position == newPosition && !reader.isEof())
			{
				reachedEnd = true;
				break;
			}
			position = newPosition;
		}
		}
		finally
		{
		this.lastChunkSize = position - bufferedPosition;
		bufferedPosition = position;
		if (reader != null)
			reader.dispose();
		}
	}

	private static boolean containsCommand(String str, RegistryHolder holder)
	{
		if (str == null)
			return false;
		return holder.getRegistry().containsKey(str);
	}

	/**
	 * Disposes the owned buffer without a null check, so one must exist.
	 */
	public void release()
	{
		stream.dispose();
		stream = null;
	}
	public boolean hasBufferedCommand()
	{
		return readIndex < 10000 && readIndex < commands.size();
	}
	public boolean hasNext()
	{
		if (hasBufferedCommand())
			return true;
		return hasPendingData();
	}
	/**
	 * Rewinds and returns the reader itself, so every iterator shares one cursor.
	 */
	public Iterator<CommandList> iterator()
	{
		seek(0);
		return this;
	}
	/**
	 * Returns null instead of throwing once everything is consumed. Taking the last command fixes
	 * the total count.
	 */
	public CommandList next()
	{
		if (hasBufferedCommand())
		{
			CommandList list = commands.getAt(readIndex);
			this.readIndex++;
			this.consumed++;
			if (!hasNext() && countUnknown)
			{
				knownCount = consumed;
				countUnknown = false;
			}
			return list;
		}
		else if (hasPendingData())
		{
			flushPending();
			parseStream(stream);
			return next();
		}
		else
			return null;
	}
	public CommandList get(int i)
	{
		seek(i);
		return next();
	}
	public void remove()
	{
		throw new NotSupportedException();
	}
	/**
	 * Counting drains the reader and leaves the cursor at the end, so a later seek backward
	 * reparses from the start.
	 */
	public int size()
	{
		if (!countUnknown)
			return knownCount;
		while(hasNext())
			next();
		// Covers input that yields no commands at all, where next never recorded a count.
		countUnknown = false;
		return size();
	}
	public void seek(int index)
	{
		// An index equal to size is allowed and places the cursor at the end.
		if (index < 0 || index > size())
			throw new IndexOutOfRangeException("index=" + index);
		// Without an owned stream the single retained chunk is simply reread from index zero.
		if (index < consumed)
		{
			consumed = 0;
			readIndex = 0;
			bufferedPosition = 0;
			if (stream != null)
				parseStream(stream);
		}
		if (index == consumed)
			return;
		while(hasNext())
		{
			if (consumed == index)
				return;
			next();
		}
	}
}
