/*
 * Dictionary node with two modes: built from a PdfDictionary it forwards each call that tests
 * hasDictionary to that dictionary, otherwise it keeps its entries in its own ObjectMap. Local
 * edits through put, replace, remove and setValue call propagateChange(true). MapCodec writes a
 * local map as << followed by key and value pairs and >>, and parses that form back, setting
 * visiting meanwhile so put skips its read-only check. When the word stream follows the closing
 * >>, parsing hands back a stream object in place of the node.
 */
package config.node;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.RuntimeType;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import app.codec.state.Token;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.KeyValue;
import app.collections.buffer.ResettableIterator;
import app.io.stream.FontTableReader;
import app.util.hash.ValueConverter;
import lib.pdf.core.document.objects.stream.ObjectMap;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import solvalin.lib.engine.model.factory.ObjectFactory;

import java.util.Iterator;

/**
 * Representation of a PDF dictionary object.
 */
public class MapNode
    extends AbstractNode
    implements PdfDictionary, Trailer {

  private static RuntimeType typeInfo;

  /**
   * When non-null, every method that tests hasDictionary forwards to this dictionary and objectMap
   * goes unused.
   */
  private PdfDictionary dictionary;

  private ObjectMap objectMap;

  private boolean readOnly;

  static {

    new PdfStreamObject.ContentWriter();

    typeInfo = ValueConverter.getTypeInfo(MapCodec.class);

  }

  public MapNode(PdfDictionary dictionary) {

    // The chained constructor rejects a null dictionary and builds an empty ObjectMap that the
    // forwarding mode never reads.
    this((ObjectSource) dictionary);

    this.dictionary = dictionary;

    // Since dictionary is already assigned, this setParent call forwards to the wrapped
    // dictionary, giving it its own current parent.
    setParent(dictionary.getParent());

  }

  public MapNode(ObjectSource trailerable) {

    super(trailerable);

    if (trailerable == null)
      throw new ArgumentNullException("trailerable");

    this.objectMap = new ObjectMap();

  }

  public MapNode(ObjectSource trailerable, boolean readonly) {

    this(trailerable);

    this.readOnly = readonly;

  }

  private boolean hasDictionary() {
    return dictionary != null;
  }

  @Override
  public StreamHandler newEmptyCodec() {
    return new MapCodec();
  }

  @Override
  public void replace(String key, PdfObject object) {

    if (hasDictionary())
      dictionary.replace(key, object);
    else {

      // Removing before putting makes the new value replace any old entry under key; unlike put,
      // no read-only check is made here.
      objectMap.remove(key);

      objectMap.put(key, object);

      // Only an object whose asParent() is null inherits this node's parent; one whose parent
      // source is a PdfDocumentContext also gets this node as delegate.
      if (object.asParent() == null)
        object.setParent(getParent());

      if (ValueConverter.checkedCast(object, AbstractNode.class).getParentSource() instanceof PdfDocumentContext) {
        ValueConverter.checkedCast(object, AbstractNode.class).setDelegate(this);

      }

      propagateChange(true);

    }

  }

  @Override
  public void setParent(PdfObjectSource value) {

    if (hasDictionary())
      dictionary.setParent(value);
    else {

      // Each value for which isParentNode() is false takes the new parent before this node does; a
      // map holding itself is skipped so the call cannot recurse into this node.
      for (KeyValue entry : (Iterable<KeyValue>) this) {

        if (entry.getValue() instanceof PdfObject) {

          PdfObject child = ValueConverter.checkedCast(entry.getValue(), PdfObject.class);

          if (!child.isParentNode()) {

            if (child != this)
              child.setParent(value);

          }

        }

      }

      super.setParent(value);

    }

  }

  public void putByKey(PdfNamed key, PdfObject object) {
    put(key.getName(), object);
  }

  @Override
  public CopyableBuffer getDirectMap() {

    if (hasDictionary())
      return dictionary.getDirectMap();

    return objectMap.getKeys();

  }

  @Override
  public int getCode() {
    return 7;
  }

  @Override
  public CopyableBuffer getResolvedMap() {

    if (hasDictionary())
      return dictionary.getResolvedMap();

    return objectMap.getEntries();

  }

  @Override
  public PdfObjectSource getParent() {

    if (hasDictionary())
      return dictionary.getParent();

    return super.getParent();

  }

  @Override
  public Object getValue() {

    if (hasDictionary())
      return dictionary.getValue();

    return objectMap;

  }

  @Override
  public void put(String key, PdfObject object) {

    // The check is bypassed while the node is visiting, which MapCodec.encodeAll turns on for the
    // whole parse.
    if (isReadOnly() && !isVisiting())
      throw new PdfString("This object is read only.");

    if (hasDictionary())
      dictionary.put(key, object);
    else {

      if (!object.isParentNode()) {
        object.setParent(getParent());
      }

      // A value for which isParentNode() is true is stored as its parent, not itself; if it has
      // none, one is created from this node, getXref().getSize(), 0 and the object.
      if (object.isParentNode()) {

        PdfObjectSource parent = object.getParent();

        if (parent == null) {
          parent = ObjectFactory.createIndirectObject(this, getXref().getSize(), 0, object);
        }

        objectMap.put(key, parent);
      } else {
        objectMap.put(key, object);
      }

      propagateChange(true);
    }

  }

  @Override
  public PdfObject getEntry(String key) {
    return lookup(key);
  }

  @Override
  public boolean containsKey(String key) {

    if (hasDictionary())
      return dictionary.containsKey(key);
    else
      return objectMap.hasKey(key);

  }

  @Override
  public boolean matches(byte[] value) {

    // Only the leading bytes matter: any array starting with << matches, so canHandle peeks just
    // two bytes.
    if (FontTableReader.startsWith(value, "<<"))
      return true;
    else
      return false;

  }

  @Override
  public boolean isReadOnly() {

    if (hasDictionary())
      return dictionary.isReadOnly();

    return readOnly;
  }

  @Override
  public ResettableIterator resettableIterator() {
    if (hasDictionary())
      return dictionary.resettableIterator();

    return objectMap.resettableIterator();
  }

  @Override
  public Iterator iterator() {
    return resettableIterator();
  }

  @Override
  public int getTypeCode() {
    return 7;
  }

  @Override
  public RuntimeType getKey() {
    return typeInfo;
  }

  @Override
  public void remove(String key) {

    if (hasDictionary())
      dictionary.remove(key);
    else {

      // The null-key check applies only to the local map; the forwarding mode passes key to the
      // wrapped dictionary unchecked.
      if (key == null)
        throw new ArgumentNullException("key");

      objectMap.remove(key);
      propagateChange(true);
    }

  }

  @Override
  public void setValue(Object value) {

    if (hasDictionary())
      dictionary.setValue(value);
    else {

      // A null cast result throws; the new map replaces the old one outright, with no merge and no
      // parent updates on its entries.
      ObjectMap objectMap = ValueConverter.checkedCast(value, ObjectMap.class);

      if (objectMap == null)
        throw new ArgumentNullException("value");

      this.objectMap = objectMap;

      propagateChange(true);
    }

  }

  @Override
  public boolean canHandle(PdfLexer scannerUtility) {
    return matches(scannerUtility.peekBytes(2));
  }

  /**
   * Switches change tracking: while it is off, put does not mark the parent changed (the node
   * counts as visiting).
   */
  final void setChangeTracking(boolean tracking) {
    setVisiting(!tracking);
  }

  final void setReadOnly(boolean readOnly) {

    this.readOnly = readOnly;

  }

  @Override
  public PdfObject lookup(String key) {

    if (hasDictionary())
      return dictionary.lookup(key);

    return objectMap.get(key);

  }

  /**
   * Field-less codec; every nested key and value is written or read through the StreamHandler from
   * ObjectFactory.createDefaultPageTree.
   */
  static class MapCodec
      implements StreamHandler {

    private static void encodeNode(PdfWriter writer, PdfObject objectSource, boolean body, long[] offset) {

      // no token is pushed when the node delegates to another dictionary
      boolean restore = true;

      // restore tells the catch block whether a token was pushed and must be popped; the
      // forwarding branch returns before the final pop, while the local branch pops at the end on
      // success or in the catch on failure.
      try {
        try {

          StreamHandler stringCodec = ObjectFactory.createDefaultPageTree();

          MapNode node = (MapNode) objectSource;

          if (node.hasDictionary()) {
            restore = true;

            if (body)
              stringCodec.encodeBody(writer, node.dictionary, offset);
            else
              stringCodec.encodeHeader(writer, node.dictionary);
            return;
          } else {
            // The token pushed on the writer context has its text set to each key before that
            // key's value is encoded.
            Token token = ObjectFactory.createXRefEntry(7);

            writer.getContext().push(token);
            restore = false;

            if (body)
              offset[0] = writer.getPosition();

            writer.writeString("<<");

            // Entries go out in the map's iteration order, each as the key wrapped in a name
            // object, then its value in header form.
            for (KeyValue entry : (Iterable<KeyValue>) node.objectMap) {
              stringCodec.encodeHeader(writer,
                  ObjectFactory.createName(entry.getKey().toString()));
              token.setText(entry.getKey().toString());
              stringCodec.encodeHeader(writer, (PdfObject) entry.getValue());

            }

            writer.writeString(">>");

          }
        } catch (ClassCastException e) {
          throw new SerializationException();
        }
      } catch (Throwable e) {
        if (!restore) {
          writer.getContext().pop();
        }
        throw e;
      }

      writer.getContext().pop();

    }

    @Override
    public void encodeBody(PdfWriter writer, PdfObject objectSource, long[] offset) {

      // offset is an out-parameter: reset to 0, then set to the position of << in the local mode,
      // or left to the inner codec when forwarding.
      offset[0] = 0;

      encodeNode(writer, objectSource, true, offset);

    }

    @Override
    public void encodeHeader(PdfWriter writer, PdfObject objectSource) {
      encodeNode(writer, objectSource, false, new long[] { 0 });
    }

    @Override
    public void encodeAll(PdfLexer lexer, PdfObject[] holder) {

      try {
        // The token stays on the lexer context for the whole parse and is popped in the outer
        // finally, also on an early return or exception.
        Token token = ObjectFactory.createXRefEntry(7);
        lexer.getContext().push(token);
        lexer.skipComment();

        char[] chars = new char[2];

        lexer.readChars(chars, 0, 2);

        MapNode mapNode = (MapNode) holder[0];

        // Parsing into an existing node drops its delegated dictionary and clears the local map,
        // so only the parsed entries remain.
        mapNode.dictionary = null;

        mapNode.objectMap.clear();

        StreamHandler arrayCodec = ObjectFactory.createDefaultPageTree();

        lexer.skipComment();

        try {

          // Visiting lets putByKey store entries even into a read-only node; the inner finally
          // turns it off again.
          mapNode.setVisiting(true);

          boolean r = false;

          do {
            {

              // Each round first compares the next two characters to >>, which ends the loop;
              // readChars after the loop reads those closing characters.
              String s = lexer.readString(2);

              if (">>".equals(s))
                r = true;
              else {

                int type = lexer.getFilter().readNext();

                // A type 4 object met where a key is expected is parsed and discarded.
                if (4 == type) {
                  PdfObject[] array = new PdfObject[] { ObjectFactory.createObjectOfType(4) };
                  arrayCodec.encodeAll(lexer, array);
                } else if (3 == type || (type == 0)) {
                  // Type 0 in key position ends the parse at once: the finally blocks still reset
                  // visiting and pop the token, but no closing >> is read, no stream check runs
                  // and holder keeps the node.
                  if (3 != type) {
                    return;
                  }

                  lexer.skipComment();

                  PdfObject[] array = new PdfObject[] {
                      ObjectFactory.createObjectOfType(3)
                  };
                  arrayCodec.encodeAll(lexer, array);

                  PdfObject key = array[0];

                  // Any run of type 4 objects between key and value is parsed and discarded; the
                  // first other type ends the run.
                  do {

                    lexer.skipComment();
                    type = lexer.getFilter().readNext();

                    if (4 == type) {
                      array = new PdfObject[] { ObjectFactory.createObjectOfType(4) };
                      arrayCodec.encodeAll(lexer, array);
                    } else
                      break;
                  } while (true);

                  PdfObject value;

                  // Type 0 as a value stores a NameTable without reading further input.
                  if (type == 0) {
                    value = new NameTable();
                  } else {

                    // The value's type comes from a further readNext call, not from the type that
                    // ended the loop above.
                    value = ObjectFactory.createByType(lexer.getFilter().readNext(),
                        ValueConverter.checkedCast(mapNode, ObjectSource.class));

                    if (!value.isParentNode())
                      value.setParent(mapNode.getParent());

                    // The token carries the key's text while the value is parsed; the codec may
                    // swap the value object, so tProv[0] is read back afterwards.
                    token.setText(key.toString());

                    PdfObject[] tProv = new PdfObject[] {
                        value
                    };

                    arrayCodec.encodeAll(lexer, tProv);

                    value = tProv[0];

                  }

                  // A key that is not a PdfNamed raises a ClassCastException, turned into
                  // SerializationException; putByKey goes through put.
                  mapNode.putByKey((PdfNamed) key, value);

                } else {

                  // Any other type in key position is parsed as a standalone object and discarded.
                  lexer.skipComment();
                  PdfObject[] objects = new PdfObject[] {
                      ObjectFactory.createByType(type,
                          ValueConverter.checkedCast(mapNode, ObjectSource.class))
                  };

                  arrayCodec.encodeAll(lexer, objects);

                }
              }
            }
            lexer.skipComment();
          } while (!r);

        } finally {
          mapNode.setVisiting(false);
        }
        lexer.readChars(chars, 0, 2);
        lexer.skipComment();
        String s = lexer.readString(6);

        // When stream follows, a type 9 object is built and filled from the lexer with this map
        // attached, then replaces the node in holder[0]; otherwise holder keeps the parsed
        // MapNode.
        if ("stream".equals(s)) {

          PdfObject o = ObjectFactory.createByType(9,
              ValueConverter.checkedCast(mapNode, ObjectSource.class));
          o.setParent(mapNode.getParent());
          PdfObject[] tProv = new PdfObject[] { o };

          new PdfStreamObject.ContentWriter();

          PdfStreamObject.ContentWriter.initStreamAccessor(lexer, tProv,
              mapNode);

          o = tProv[0];

          o.setParent(mapNode.getParent());
          holder[0] = o;
        }

        return;
      } catch (ClassCastException e) {
        // A holder or key of the wrong class surfaces as SerializationException carrying the cast
        // error's message.
        throw new SerializationException(e.getMessage());
      } finally {
        lexer.getContext().pop();
      }
    }
  }

}
