/*
 * Holds the shared state of one reader: current name parts, text, line, depth and flags, all set
 * and read through plain accessors. The trackers and caches are built in the constructor with a
 * back-reference to this context, so their getters never return null. The text tracker, settings,
 * node helper and attribute helper are instead created on first request and then reused. Pattern
 * rules are collected through addPattern and read back as an array. Entity names are resolved
 * through the name tracker, either to their text or to a new stream parser; a literal entity needs
 * setContext to have been called first.
 */
package app.schema.identity;

import app.collections.buffer.ByteChunkList;
import app.collections.buffer.HebrewCalendar;
import app.bytes.util.Group;
import app.bytes.util.Uri;
import app.bytes.util.StringUtil;
import app.file.stream.AsyncStream;
import app.util.hash.ValueConverter;

final class ReaderContext
{
	private AttrHelper attrHelper;

	private ElementTracker elementTracker;

	private NotationCollection valueTracker;

	private DualKeyCache eventTracker;

	private NamedTypeCache attrTracker;

	private NameTracker nameTracker;

	private boolean finished;
    
    private NamespaceMatcher textTracker;

	private String namespaceUri;

	private String localName;

	private String prefix;

	private int lineNumber;

	private Formatter2 context;
    
    private PositionTracker positionTracker;
    
    private HebrewCalendar dispatchStore;

	private int nestingDepth;

	private NodeHelper nodeHelper;

    private boolean defaulted;

	private NameTable owner;

	private ReaderSettings settings;
    
    private ByteChunkList patternRegistry;

	private String systemId;

	private String text;

	public ReaderContext(NameTable owner)
	{
		this.owner = owner;
        // Each tracker is handed this context, so they all see the same name, position and entity
        // state.
        this.positionTracker = new PositionTracker(this);
		this.attrTracker = new NamedTypeCache(this);
		this.nameTracker = new NameTracker(this);
		this.elementTracker = new ElementTracker(this);
		this.valueTracker = new NotationCollection(this);
		this.eventTracker = new DualKeyCache(this);
        this.patternRegistry = new ByteChunkList();
        this.dispatchStore = new HebrewCalendar();
	}

	public final PathSelector getTextTracker()
	{
		if(textTracker == null)
		{
			// The namespace URI is captured only on this first call, so a later setNamespaceUri
			// does not reach an existing text tracker.
			textTracker = new NamespaceMatcher(this, namespaceUri);
		}
		return textTracker;
	}

	public final ElementTracker getElementTracker()
	{
		return elementTracker;
	}

	public final int getNestingDepth()
	{
		return nestingDepth;
	}

	public final String getLocalName()
	{
		return localName;
	}

	public final void addPattern(PatternRule pattern)
	{
		patternRegistry.add(pattern);
	}

	public final String getPrefix()
	{
		return prefix;
	}

	public final boolean isDefaulted()
	{
		return defaulted;
	}

	public final String getNamespaceUri()
	{
		return namespaceUri;
	}

	public final int getLineNumber()
	{
		return lineNumber;
	}

	public final String getText()
	{
		return text;
	}

	public final void setPrefix(String value)
	{
		prefix = value;
	}

	public final void setLocalName(String value)
	{
		localName = value;
	}

	final Formatter2 getContext()
	{
		return context;
	}

	final HebrewCalendar getDispatchStore()
	{
		return dispatchStore;
	}

	public final void setFinished(boolean value)
	{
		finished = value;
	}

	public final void setText(String value)
	{
		text = value;
	}

	public final boolean isFinished()
	{
		return finished;
	}

	public final PatternRule[] getRules()
	{
        // The registry is converted to an array typed as PatternRule; if the converted value is
        // not a PatternRule array, null is returned rather than an exception thrown.
        Object list = Group.getArray(patternRegistry.toArray(ValueConverter.getTypeInfo(PatternRule.class)));
		return (!(list instanceof PatternRule[])) ? null : (PatternRule[])list;
	}

	public final NamedTypeCache getAttrTracker()
	{
		return attrTracker;
	}

	public final NameTracker getNameTracker()
	{
		return nameTracker;
	}

	public final String getSystemId()
	{
		return systemId;
	}

	public final void setSystemId(String value)
	{
		systemId = value;
	}

	public final void setDefaulted(boolean value)
	{
		defaulted = value;
	}

	final String lookupAttributeValue(String value)
	{
        // An unknown entity name gives null; a known one gives that entity's text.
        EntityReference id = nameTracker.lookup(value);
		return (id == null) ? null : id.getText();
	}

	public final PositionTracker getPositionTracker()
	{
		return positionTracker;
	}

	public final void setNamespaceUri(String value)
	{
		namespaceUri = value;
	}

	/**
	 * Created on first request and reused afterwards.
	 */
	public final ReaderSettings getSettings()
	{
		if(settings == null)
		{
			settings = new ReaderSettings(this);
		}
		return settings;
	}

	public final DualKeyCache getEventTracker()
	{
		return eventTracker;
	}

	public final NameTable getOwner()
	{
		return owner;
	}

	/**
	 * Must be set before resolveEntity meets an entity with a literal, since that path calls
	 * convert and resolveUri on this value.
	 */
	final void setContext(Formatter2 header)
	{
		context = header;
	}

	final StreamParser resolveEntity(String value, ParserContext resolver)
	{
		AsyncStream source = null;
        // Retrieve the entity node content
        EntityReference id = nameTracker.lookup(value);
		if(id == null)
		{
			// An unknown name yields no parser at all, so callers must check for null.
			return null;
		}
		Uri name = null;
		// With a literal, open it as a stream, otherwise use the entity's text.
		if(id.getLiteral() != null)
		{
			// An empty source name gives a null Uri, so the literal is resolved without a
			// base name.
			name = StringUtil.sameValue(id.getSourceName(), StringUtil.EMPTY) ? null : new Uri(id.getSourceName());
            // Resolve the literal through the context as a stream
            Object target = context.convert(context.resolveUri(name, id.getLiteral()), null, ValueConverter.getTypeInfo(AsyncStream.class));
			// If the conversion does not produce an AsyncStream, the parser is still built, with a
			// null source.
			source = (target instanceof AsyncStream) ? (AsyncStream)target : null;
			return new StreamParser(source, 1, resolver);
		}
		// Without a literal, the entity's stored text is parsed directly.
		return new StreamParser(id.getText(), 1, resolver);
	}

	public final NotationCollection getValueTracker()
	{
		return valueTracker;
	}

	public final NodeHelper getNodeHelper()
	{
		if(nodeHelper == null)
		{
			nodeHelper = new NodeHelper(this);
		}
		return nodeHelper;
	}

	public final void setLineNumber(int value)
	{
		lineNumber = value;
	}

	public final void setNestingDepth(int value)
	{
		nestingDepth = value;
	}

	public final AttrHelper getAttrHelper()
	{
		if(attrHelper == null)
		{
			attrHelper = new AttrHelper(this);
		}
		return attrHelper;
	}
}
