package app.schema.identity;

import app.bytes.util.InvalidStateException;
import app.bytes.util.StringUtil;

/**
 * Represents an entity cursor.
 *
 */

final class EntityCursor extends AbstractTokenParser implements NodeCounter,
                                                   PrefixResolver,
                                                   ResolverProvider {

  private EntityCursor                parentCursor;
  private AbstractTokenParser         wrappedCursor;
  private ParserContext               parserContext;
  private int                         depth;
  private Formatter2                  formatter;
  private boolean                     moved;
  private boolean                     isEntityFrame;

  /**
   * Constructor
   */

  public EntityCursor(AbstractTokenParser cursor) {
    wrappedCursor = cursor;

    ResolverProvider        provider = null;

    if(cursor instanceof ResolverProvider)
      provider = (ResolverProvider)cursor;

    // Uses the wrapped reader's own parser context when it offers one; otherwise a fresh context
    // is built from its name table.
    if(provider != null)
      parserContext = provider.getResolver();
    else
      parserContext = new ParserContext(cursor.getLocation(),
                                        new EngineBinding(cursor.getLocation()),
                                        null,
                                        0);
  }


  /**
   * Used only by reset, which copies context, formatter and depth into the new frame afterwards.
   */
  private EntityCursor(AbstractTokenParser cursor, boolean isEntityFrame) {
    wrappedCursor = cursor;
    this.isEntityFrame = isEntityFrame;
  }


  /**
   * The nested cursor is used only while its state is nonzero; otherwise the wrapped reader
   * answers.
   */
  private AbstractTokenParser currentDelegate() {
    if(parentCursor == null || parentCursor.getState() == 0)
      return wrappedCursor;

    return parentCursor;
  }

  /**
   * Gets the mark of the wrapped reader, offset by the mark of an
   * active expanded entity.
   *
   * @return an integer value.
   */

  @Override
  public final int getMark() {
    // For wrapped mark 4 and entity mark 2 the result is 4 + 2 + 1 = 7.
    if(parentCursor != null && parentCursor.getState() == 1)
      return wrappedCursor.getMark() + parentCursor.getMark() + 1;

    return wrappedCursor.getMark();
  }

  /**
   * Gets a value indicating whether the current node has a value.
   *
   * @return the current reader's value if it implements {@link NodeCounter};
   * otherwise, {@code false}.
   */

  @Override
  public final boolean hasNext() {
    AbstractTokenParser delegate = currentDelegate();
    NodeCounter         nodeInfo = delegate instanceof NodeCounter ? (NodeCounter)delegate : null;

    if(nodeInfo == null)
      return false;

    return nodeInfo.hasNext();
  }

  /**
   * Gets the number of attributes declared for the current node.
   *
   * @return the current reader's count if it implements {@link NodeCounter}; otherwise, {@code 0}.
   */

  @Override
  public final int countAttributes() {
    AbstractTokenParser delegate = currentDelegate();
    NodeCounter         nodeInfo = delegate instanceof NodeCounter ? (NodeCounter)delegate : null;

    if(nodeInfo == null)
      return 0;

    return nodeInfo.countAttributes();
  }


  /**
   * Cleanups state of this reader.
   */

  @Override
  public final void discard() {
    // The nested expansion is discarded before the wrapped reader.
    if(parentCursor != null)
      parentCursor.discard();

    wrappedCursor.discard();
  }


  /**
   * Gets the namespace pointed to by specified prefix if any.
   *
   * @param prefix the prefix that identifies a namespace.
   *
   * @return the namespace name as given by the current reader.
   */

  @Override
  public final String resolvePrefix(String prefix) {
    return currentDelegate().resolvePrefix(prefix);
  }


  /**
   * Gets the text representation for current node.
   *
   * @return the node text.
   */

  @Override
  public final String getText() {
    return currentDelegate().getText();
  }


  /**
   * Gets the name table used internally by this reader.
   *
   * @return a {@link NameTable}.
   */

  @Override
  public final NameTable getLocation() {
    return currentDelegate().getLocation();
  }

  /**
   * Skips current node value.
   *
   * @return {@code true} if the underlying reader moved; otherwise, {@code false}.
   */

  @Override
  public final boolean skip() {
    // Walks down to the first frame that is an entity frame or has no nested cursor; the skip acts
    // on that frame's wrapped reader.
    var     parent = this;

    while(parent.parentCursor != null) {
      if(parent.isEntityFrame)
        break;

      parent = parent.parentCursor;
    }

    // When the skip fails, no state is changed.
    if(!parent.wrappedCursor.skip())
      return false;

    // On success the expansion being read is dropped, because the reader has moved past the
    // reference.
    if(parent.parentCursor != null && parent.isEntityFrame) {
      parent.parentCursor.discard();
      parent.parentCursor = null;
    }

    parent.moved = true;

    return true;
  }


  /**
   * Sets the depth of DOM source.
   *
   * @param value the depth.
   */

  public final void setDepth(int value) {
    // The depth is copied down the whole chain, so nested frames check the same depth in next.
    if(parentCursor != null)
      parentCursor.setDepth(value);

    depth = value;
  }


  /**
   * Gets a value indicating whether this
   * reader points to node with specified <tt>name</tt>.
   *
   * @param name the node name.
   *
   * @return {@code true} if the underlying reader matched {@code name};
   * otherwise, {@code false}.
   */

  @Override
  public final boolean matches(String name) {
    var     parent = this;

    while(parent.parentCursor != null) {
      if(parent.isEntityFrame)
        break;

      parent = parent.parentCursor;
    }

    if(!parent.wrappedCursor.matches(name))
      return false;

    if(parent.parentCursor != null && parent.isEntityFrame) {
      parent.parentCursor.discard();
      parent.parentCursor = null;
    }

    parent.moved = true;

    return true;
  }


  /**
   * Formats source value.
   *
   * @param value the String value to format.
   *
   * @return the formatted String value.
   */

  @Override
  public final String encodeString(String value) {
    return currentDelegate().encodeString(value);
  }


  /**
   * Enters child nodes of current node.
   *
   * @return {@code true} if entering child nodes succeeded;
   * otherwise, {@code false}.
   */

  @Override
  public final boolean enterObject() {
    // An entity frame drops its expansion before entering, so the wrapped reader enters the child
    // nodes.
    if(parentCursor != null && isEntityFrame) {
      parentCursor.discard();
      parentCursor = null;
    }

    if(!currentDelegate().enterObject())
      return false;

    // moved is cleared only when entering succeeded.
    moved = false;

    return true;
  }


  /**
   * Gets a value indicating whether this
   * reader allows comments.
   *
   * @return always {@code true}.
   */

  @Override
  public final boolean allowsComments() {
    return true;
  }


  /**
   * Gets the source prefix.
   *
   * @return the prefix as given by the current reader.
   */

  @Override
  public final String getPrefix() {
    return currentDelegate().getPrefix();
  }


  /**
   * Gets the number of nodes declared for the current node.
   *
   * @return the current reader's count if it implements {@link NodeCounter}; otherwise, {@code 0}.
   */

  @Override
  public final int countChildren() {
    AbstractTokenParser delegate = currentDelegate();
    NodeCounter         nodeInfo = delegate instanceof NodeCounter ? (NodeCounter)delegate : null;

    if(nodeInfo == null)
      return 0;

    return nodeInfo.countChildren();
  }


  /**
   * Gets the qualified name of current node.
   *
   * @return the qualified name as given by the current reader.
   */

  @Override
  public final String getQualifiedName() {
    return currentDelegate().getQualifiedName();
  }


  /**
   * Advances the current reader by the specified amount.
   *
   * @param count the amount to advance.
   */

  @Override
  public final void advance(int count) {
    // As in enterObject, the expansion is dropped before the wrapped reader advances.
    if(parentCursor != null && isEntityFrame) {
      parentCursor.discard();
      parentCursor = null;
    }

    currentDelegate().advance(count);

    moved = true;
  }


  /**
   * Gets a value indicating whether this reader points to
   * node with specified name and <b>namespace</b>.
   *
   * @param name the node name.
   * @param namespaceUri the namespace.
   *
   * @return {@code true} if the underlying reader matched {@code name}
   * and {@code namespaceUri}; otherwise, {@code false}.
   */

  @Override
  public final boolean matchesPair(String name, String namespaceUri) {
    var           parent = this;

    while(parent.parentCursor != null) {
      if(parent.isEntityFrame)
        break;

      parent = parent.parentCursor;
    }

    if(!parent.wrappedCursor.matchesPair(name, namespaceUri))
      return false;

    if(parent.parentCursor != null && parent.isEntityFrame) {
      parent.parentCursor.discard();
      parent.parentCursor = null;
    }

    parent.moved = true;

    return true;
  }


  /**
   * Gets a value indicating whether this source is streaming source.
   *
   * @return {@code true} if the current reader is a streaming source;
   * otherwise, {@code false}.
   */

  @Override
  public final boolean isStreaming() {
    return currentDelegate().isStreaming();
  }


  /**
   * Gets the current node name.
   *
   * @return the node name as given by the current reader.
   */

  @Override
  public final String getName() {
    return currentDelegate().getName();
  }


  /**
   * Gets the parser context.
   *
   * @return a {@link ParserContext} object.
   */

  @Override
  public final ParserContext getResolver() {
    return parserContext;
  }


  /**
   * Resolves the entity reference at the current node and starts
   * reading its expansion.
   */

  @Override
  public final void reset() {
    // A nested cursor takes the reset itself, so only the innermost frame opens a new expansion.
    if(parentCursor != null)
      parentCursor.reset();
    else {
      // 5: entity reference node
      if(wrappedCursor.peekType() != 5)
          throw new InvalidStateException("The current node is not an Entity Reference");

      // Entity lookup needs a DTD; without one the reference cannot be resolved.
      if(getResolver().getDtdInfo() == null)
        throw new DomException(this, getName(),
                               StringUtil.formatString("Cannot resolve entity without DTD: '{0}'",
                                                      wrappedCursor.getQualifiedName()));

      var     entity = getResolver().getDtdInfo().resolveEntity(wrappedCursor.getQualifiedName(), getResolver());

      if(entity == null)
        throw new DomException(this, getName(),
                               StringUtil.formatString("Reference to undeclared entity '{0}'.", wrappedCursor.getQualifiedName()));

      // The new frame is an entity frame only when this cursor has moved since its last read.
      parentCursor = new EntityCursor(entity, moved);
      parentCursor.parserContext = parserContext;
      parentCursor.formatter = formatter;
      parentCursor.depth = depth;
    }
  }

  /**
   * Moves to the next physical node.
   *
   * @return {@code true} if the reader was advanced; otherwise, {@code false}.
   */

  @Override
  public final boolean moveNext() {
    // An entity frame reads its expansion to the end before its own reader moves on.
    if(parentCursor != null && isEntityFrame) {
      if(!parentCursor.isFinished()) {
        parentCursor.next();

        return true;
      }

      parentCursor.discard();
      parentCursor = null;
    }

    return currentDelegate().moveNext();
  }

  @Override
  public final void skipValue() {
    super.skipValue();
  }

  /**
   * Gets the total direct siblings of current node at same depth.
   *
   * @return an integer value.
   */

  @Override
  public final int count() {
    return currentDelegate().count();
  }



  /**
   * Reads next physical node in document order; at depth 1 entity
   * references are expanded.
   *
   * @return {@code true} if the read operation was succeeded; otherwise,
   * {@code false}.
   */

  @Override
  public final boolean next() {
    // Loops so that at depth 1 an entity reference is replaced by its first expanded node, and an
    // exhausted expansion by the next node after it.
    for(;;) {
      moved = false;

      // isEntityFrame here is this cursor's own flag, so an entity frame never keeps an expansion
      // across calls.
      if(parentCursor != null &&
         (isEntityFrame ||
          parentCursor.isFinished())) {
        parentCursor.discard();
        parentCursor = null;
      }

      if(parentCursor != null) {
        if(parentCursor.next())
          return true;

        // Only at depth 1 does reading go on past an exhausted expansion; at other depths true is
        // returned even though the nested read failed.
        if(depth == 1) {
          parentCursor.discard();
          parentCursor = null;

          continue;
        }

        return true;
      }
      else if(!wrappedCursor.next())
        return false;
      else if((depth != 1) ||
               wrappedCursor.peekType() != 5)
        return true;

      // Opens the expansion, and the next pass reads its first node.
      reset();
    }
  }

  /**
   * Gets the type of next token.
   *
   * @return the token type code; {@code 16} while an expanded entity is finished.
   */

  @Override
  public final int peekType() {
    // Descends through active expansions; the first finished one gives 16 instead of its reader's
    // type.
    var cursor = this;

    for(;;) {
      if(cursor.parentCursor != null && cursor.parentCursor.getState() != 0) {
        if(cursor.parentCursor.isFinished())
          return 16;

        cursor = cursor.parentCursor;

        continue;
      }

      return cursor.wrappedCursor.peekType();
    }
  }

  /**
   * Concatenates the specified string arguments using reader
   * specific logic.
   *
   * @param str1 the first string.
   * @param str2 the second string.
   *
   * @return the concatenated string.
   */

  @Override
  public final String concat(String str1, String str2) {
    return currentDelegate().concat(str1, str2);
  }



  /**
   * Gets a value indicating whether current node value is
   * {@code null} value.
   *
   * @return {@code true} if the current node has {@code null} value.
   */

  @Override
  public final boolean isValueNull() {
    return currentDelegate().isValueNull();
  }

  /**
   * Sets a mark on the outermost reader not inside an entity frame.
   *
   * @return {@code true} if the underlying reader moved; otherwise, {@code false}.
   */

  @Override
  public final boolean mark() {
    var     parent = this;

    while(parent.parentCursor != null) {
      if(parent.isEntityFrame)
        break;

      parent = parent.parentCursor;
    }

    if(!parent.wrappedCursor.mark())
      return false;

    if(parent.parentCursor != null && parent.isEntityFrame) {
      parent.parentCursor.discard();
      parent.parentCursor = null;
    }

    parent.moved = true;

    return true;
  }


  /**
   * Gets the current depth of child nodes.
   *
   * @return the depth in level.
   */

  public final int getDepth() {
    return depth;
  }

  /**
   * Gets the read cycle state of this reader.
   *
   * @return {@code 1} while an expanded entity is active; otherwise, the
   * state of the wrapped reader.
   */

  @Override
  public final int getState() {
    // Any nested cursor reports 1, whatever its own state.
    if(parentCursor != null)
      return 1;

    return wrappedCursor.getState();
  }

  /**
   * Gets a value indicating whether the source is finished.
   *
   * @return {@code true} if the source is finished; otherwise, {@code false}.
   */

  @Override
  public final boolean isFinished() {
    // Only the wrapped reader counts; a finished expansion does not finish this cursor.
    return wrappedCursor.isFinished();
  }


  /**
   * Gets the local name of current node.
   *
   * @return the local name as given by the current reader.
   */

  @Override
  public final String getLocalName() {
    return currentDelegate().getLocalName();
  }


  /**
   * Gets the raw text of current node.
   *
   * @return the raw text as given by the current reader.
   */

  @Override
  public final String getRawText() {
    return currentDelegate().getRawText();
  }

}
