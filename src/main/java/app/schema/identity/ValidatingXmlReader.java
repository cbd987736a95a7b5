/*
 * Wraps a parent token parser and postpones the real reading work to a delegate that is built on
 * the first call to next(). Until then, most queries return defaults (empty string, false, 0,
 * null) or pass to the parent. The validation type chosen beforehand decides the delegate: 2 uses
 * a SchemaValidator directly, while 0, 1 and 4 place a SchemaProcessor over a validator and attach
 * a ValidatingWriter observer. Validation events go to checkValue, which either raises them to
 * registered handlers or throws.
 */
package app.schema.identity;

import app.bytes.util.IndexOutOfRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.StringUtil;
import app.text.encoding.codecs.StrBuilder;

@Deprecated
public class ValidatingXmlReader extends AbstractTokenParser implements NodeCounter, PrefixResolver, ResolverProvider
{
	/**
	 * When any handler is registered here, checkValue passes events to the handlers instead of
	 * throwing.
	 */
	public final HebrewCalendar validationHelper;
	private StreamParser schemaParser;
	private int validationType;
	private AbstractTokenParser parent;
	private AbstractTokenParser delegate;
	private int flags;
	private boolean fallbackEnabled;
	private SchemaValidator validator;
    private StrBuilder errorCollector;
	private TypedXmlReader typedReader;
	private OsDetectException schemaInfo;
	private Formatter2 fallbackContext;

	public ValidatingXmlReader(AbstractTokenParser reader)
	{
		this.validationHelper = new HebrewCalendar();
		parent = reader;
		// Only a StreamParser parent supplies a formatter; for any other parent, a
		// DefaultEntityResolver is kept for getActiveContext.
		schemaParser = reader instanceof StreamParser ? (StreamParser)reader : null;
		if(schemaParser == null)
		{
			fallbackContext = new DefaultEntityResolver();
		}
		flags = 1;
		// The default of 1 sends next() down the processor path, which it shares with 0 and 4.
		validationType = 1;
		errorCollector = new StrBuilder();
	}

	private Formatter2 getActiveContext()
	{
		// The parser's formatter comes first; without one, the fallback is used only while
		// fallbackEnabled holds, and otherwise the result is null.
		return (schemaParser != null) ? schemaParser.getFormatter()
			: (fallbackEnabled ? fallbackContext : null);
	}

	@Override
	public int getMark()
	{
		return (delegate == null) ? 0 : delegate.getMark();
	}

	@Override
	public boolean hasNext()
	{
		// False before the first next(), and also when the delegate does not count nodes.
		NodeCounter count = (delegate instanceof NodeCounter) ? (NodeCounter)delegate : null;
		return (count != null) && count.hasNext();
	}

	@Override
	public int countAttributes()
	{
		// While the delegate is streaming, 0 is reported without asking it.
		if(isStreaming())
		{
			return 0;
		}

		NodeCounter count = (delegate instanceof NodeCounter) ? (NodeCounter)delegate : null;
		return (count != null) ? count.countAttributes() : 0;
	}

	@Override
	public void discard()
	{
		// Before reading starts, the parent itself is discarded.
		if(delegate == null)
		{
			parent.discard();
		}
		else
		{
			delegate.discard();
		}
	}

	@Override
	public String resolvePrefix(String value)
	{
		return (delegate != null) ? delegate.resolvePrefix(value) : parent.resolvePrefix(value);
	}

	@Override
	public String getText()
	{
		return (delegate == null) ? StringUtil.EMPTY : delegate.getText();
	}

	@Override
	public NameTable getLocation()
	{
		return (delegate == null) ? parent.getLocation() : delegate.getLocation();
	}

	@Override
	public boolean skip()
	{
		return (delegate == null) ? false : delegate.skip();
	}

	public OsDetectException getSchemaInfo()
	{
		if(schemaInfo == null)
		{
			// The location comes from the parent before next() and from the delegate afterwards,
			// and is fixed by whichever call happens first.
			schemaInfo = new OsDetectException(getLocation());
		}
		return schemaInfo;
	}

	@Override
	public boolean matches(String value)
	{
		return (delegate == null) ? false : delegate.matches(value);
	}

	final void checkValue(Object value, ValidationEvent group) {
        HebrewCalendar helper = validationHelper;
		// With handlers present, events are raised and never thrown. Otherwise only severity 0
		// throws, and only when the validation type is not 0; with type 0 and no handlers, events
		// are dropped.
		if(
			(helper != null) &&
			helper.hasHandlers()
		)
		{
			validationHelper.raise(value, group);
		}
		else if(
			(getValidationType() != 0) &&
			(group.getSeverity() == 0)
		)
		{
			throw group.getException();
		}
	}

	public int getValidationType()
	{
		return validationType;
	}

	@Override
	public String encodeString(String value)
	{
		return (delegate == null) ? null : delegate.encodeString(value);
	}

	@Override
	public boolean enterObject()
	{
		return (delegate == null) ? false : delegate.enterObject();
	}

	@Override
	public boolean allowsComments()
	{
		return true;
	}

	@Override
	public String getPrefix()
	{
		return (delegate == null) ? StringUtil.EMPTY : delegate.getPrefix();
	}

	@Override
	public int countChildren()
	{
		if(isStreaming())
		{
			return 0;
		}
		NodeCounter count = (delegate instanceof NodeCounter) ? (NodeCounter)delegate : null;
		return (count != null) ? count.countChildren() : 0;
	}

	@Override
	public String getQualifiedName()
	{
		return (delegate == null) ? StringUtil.EMPTY : delegate.getQualifiedName();
	}

	@Override
	public void advance(int index)
	{
		if(delegate == null)
		{
			throw new IndexOutOfRangeException("Reader is not started.");
		}
		delegate.advance(index);
	}

	@Override
	public boolean matchesPair(String value, String value2)
	{
		return (delegate == null) ? false : delegate.matchesPair(value, value2);
	}

	@Override
	public boolean isStreaming()
	{
		return (delegate == null) ? false : delegate.isStreaming();
	}

	@Override
	public String getName()
	{
		return (delegate == null) ? parent.getName() : delegate.getName();
	}

	public boolean isFallbackAllowed()
	{
		return (schemaParser != null) ? schemaParser.allowsFallback() : true;
	}

	@Override
	public ParserContext getResolver()
	{
		if(validator != null)
		{
			return validator.getResolver();
		}
        ResolverProvider parentResolver = (parent instanceof ResolverProvider) ? (ResolverProvider)parent : null;
		return (parentResolver != null) ? parentResolver.getResolver() : null;
	}

	@Override
	public void reset()
	{
		delegate.reset();
	}

	@Override
	public ProxyBypass getRoot()
	{
		return (delegate == null) ? parent.getRoot() : delegate.getRoot();
	}

	public void setValidationType(int value)
	{
		// getState stays 0 while no delegate exists, so the type can only be changed before next()
		// builds one.
		if(getState() != 0)
		{
			throw new InvalidStateException("ValidationType cannot be set after the first call to Read method.");
		}
		switch(value)
		{
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				throw new NotSupportedException();
			case 4:
				break;
			// Values outside 0 to 4 are ignored, leaving the current type in place.
			default:
				return;
		}
		validationType = value;
	}

	@Override
	public boolean moveNext()
	{
		return (delegate == null) ? false : delegate.moveNext();
	}

	@Override
	public int count()
	{
		return (delegate == null) ? 0 : delegate.count();
	}

	@Override
	public boolean next()
	{
		if(delegate == null)
		{
            // The delegate is built here, once, from the validation type set at this moment.
            SchemaValidator schemaValidator;
            SchemaProcessor schemaProcessor;
            switch(getValidationType())
            {
				case 2:
					schemaValidator = new SchemaValidator(parent, this);
					validator = schemaValidator;
					delegate = schemaValidator;
					schemaValidator.applyFormatter(getActiveContext());
					break;
				case 3:
					throw new NotSupportedException();
				case 0:
				case 1:
				case 4:
                    // The validator is kept too, so that setFlags and getResolver reach it behind
                    // the processor.
                    validator = new SchemaValidator(parent, this);
					schemaProcessor = new SchemaProcessor(validator);
					schemaProcessor.stages.addObserver(new ValidatingWriter(this));
					// The processor depth receives the validation type itself, for example 4.
					schemaProcessor.setDepth(getValidationType());
					schemaProcessor.setNameTable(getSchemaInfo().getDelegate());
					schemaProcessor.setFormatter(getActiveContext());
					delegate = schemaProcessor;
					schemaValidator = validator;
					schemaValidator.applyFormatter(getActiveContext());
                    break;
				default:
					break;
			}
			// Stays null unless the chosen delegate is a TypedXmlReader.
			typedReader = (delegate instanceof TypedXmlReader) ? (TypedXmlReader)delegate : null;
		}
		return delegate.next();
	}

	@Override
	public int peekType()
	{
		return (delegate == null) ? 0 : delegate.peekType();
	}

	@Override
	public String concat(String value, String value2)
	{
		// Forwards to the delegate's join method.
		return (delegate == null) ? null : delegate.join(value, value2);
	}

	@Override
	public boolean isValueNull()
	{
		return (delegate == null) ? false : delegate.isValueNull();
	}

	public void setFlags(int value)
	{
		flags = value;
		// Before next() creates the validator, the value is only stored here.
		if(validator != null)
		{
			validator.setFlags(value);
		}
	}

	@Override
	public boolean mark()
	{
		return (delegate == null) ? false : delegate.mark();
	}

	public int getFlags()
	{
		return flags;
	}

	@Override
	public int getState()
	{
		return (delegate == null) ? 0 : delegate.getState();
	}

	@Override
	public boolean isFinished()
	{
		return (delegate == null) ? false : delegate.isFinished();
	}

	@Override
	public String getRawText()
	{
	   if (delegate == null) {
	       return StringUtil.EMPTY;
	   }
	   // When fallback is not allowed, the qualified name is returned in place of the raw text.
	   return isFallbackAllowed() ? delegate.getRawText() : delegate.getQualifiedName();
	}

	@Override
	public String getLocalName()
	{
	   if (delegate == null) {
	       return StringUtil.EMPTY;
	   }
	   // When fallback is not allowed, an empty local name is returned.
	   return isFallbackAllowed() ? delegate.getLocalName() : StringUtil.EMPTY;
	}
}
