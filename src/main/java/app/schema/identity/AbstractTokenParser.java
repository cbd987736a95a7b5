/*
 * Provides shared cursor logic for a token reader whose subclasses supply the primitive moves
 * (next, skip, mark, enterObject) and the state queries (getState, peekType, getMark). The
 * concrete helpers are built from these primitives. readString passes the reader itself to an
 * XmlTextWriter that writes into a StringBuilderWriter. skipValue compares getMark depth as it
 * calls next to step over nested content, and dispose calls discard unless the state is 4.
 */
package app.schema.identity;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.Disposable2;
import app.bytes.util.StringUtil;
import app.file.stream.StringBuilderWriter;

public abstract class AbstractTokenParser implements Disposable2
{

  private TokenBuffer buffer;

  private ProxyBypass root;

  protected AbstractTokenParser()
  {
    super();
  }

  public abstract int getMark();

  /**
   * Serializes the current value when it is of type 1 or 2; any other value
   * is skipped and an empty string is returned.
   */
  public String readString()
  {
    // Returns empty without moving when the state is not 1 or the next token type is 15; only
    // otherwise is the type checked further.
    if (getState() != 1  || !(peekType() != 15 ))
      return StringUtil.EMPTY;
    int tp =  peekType();
    if(tp != 1 &&  tp != 2)
    {
      this.skipValue();
      return StringUtil.EMPTY;
    }

    StringBuilderWriter writer = new StringBuilderWriter();
    XmlTextWriter serializer = new XmlTextWriter(writer);
    serializer.writeNode(this, false);
    return writer.toString();
  }

  public abstract void discard();

  public Trailer getListener()
  {
    return null;
  }

  /**
   * A failure the reader kept instead of throwing at once, rethrown by whoever loads from it;
   * null when there is none.
   */
  public RuntimeException getPendingException()
  {
    return null;
  }

  public abstract String resolvePrefix(String prefix);

  public abstract String getText();

  public abstract NameTable getLocation();

  public abstract boolean skip();

  public abstract boolean matches(String name);

  public boolean hasMore()
  {
    return this.count() > 0;
  }

  public abstract String encodeString(String value);

  public String escape(String value)
  {

    return this.encodeString(value);
  }

  public abstract boolean enterObject();

  public boolean allowsComments()
  {
    return false;
  }

  public abstract String getPrefix();

  public String getQualifiedName()
  {
    // With prefix a and local name b this yields a:b; an empty prefix yields just the local name.
    if (this.getPrefix().length() > 0)
    {
      return StringUtil.concatStrings(this.getPrefix(), ":", this.getLocalName());
    }
    return this.getLocalName();
  }

  @Override
  public void dispose()
  {
    // In state 4 discard is not called, so dispose does nothing then.
    if (this.getState() != 4)
    {
      this.discard();
    }
  }

  public void advance(int count)
  {
    // The count must be below count(); with count() of 3, only 0, 1 or 2 pass, and 3 throws before
    // anything moves.
    if (count >= this.count())
      throw new ArgumentOutOfRangeException();
    // mark runs once before the skips, even when count is 0.
    this.mark();
    for (int i = 0; i < count; i += 1)
    {
      this.skip();

    }
  }

  public abstract boolean matchesPair(String prefix, String name);


  public boolean isStreaming()
  {
    return false;
  }

  public abstract String getName();

  public abstract int count();

  final TokenBuffer getBuffer()
  {
    return this.buffer;
  }

  public abstract boolean next();

  public abstract int peekType();

  public abstract String concat(String b,String c);

  public String join(String expName,String expValue)
  {
      return this.concat(expName, expValue);
  }

  public abstract void reset();

  public abstract boolean isValueNull();

  public abstract boolean mark();

  public abstract int getState();

  public abstract boolean isFinished();

  public abstract String getLocalName();

  public ProxyBypass getRoot()
  {
    return this.root;
  }

  public abstract String getRawText();

  public abstract boolean moveNext();


  /**
   * Skips the current value, including any nested content.
   */
  public void skipValue()
  {
    // Outside state 1 nothing is consumed.
    if (this.getState() != 1)
      return;

    this.enterObject();
    if (this.peekType() == 1 && !this.isValueNull())
    {
      // Records the depth before descending; next is called until it fails or getMark drops back
      // to this level or below, which consumes all nested tokens.
      int level = this.getMark();
      while (this.next() && level < this.getMark())
      {
      }
      // A type-15 token left after the nested content is consumed with one more next.
      if(this.peekType() ==  15 )
        this.next();
    }
    else
    {
      // A null value, or one whose type is not 1, is consumed with a single next.
      this.next();
    }
  }

}
