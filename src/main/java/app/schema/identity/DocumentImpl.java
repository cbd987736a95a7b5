/*
 * Serves as the root of an XML-style node tree. It is the factory for the node kinds it owns,
 * loads a tree from a token reader, a stream or a string, and writes its children back out to a
 * stream. Loading runs parseFrom, then readNextNode, then readNode, which recursively builds
 * elements, attributes and their children through the create methods and appends them with
 * appendChildForLoad; the parsing flag is true only during that loop. importNode and cloneNode
 * copy nodes from other trees by rebuilding them through the same factories. Mutation events go to
 * optional listener fields, and an identifier table maps attribute values to attributes for lookup
 * by id.
 */
package app.schema.identity;

import java.lang.reflect.Method;
import java.util.Iterator;
import app.util.hash.ItemList;
import app.util.hash.StringIndex;
import app.bytes.util.ArgumentRangeException;

import app.bytes.util.InvalidStateException;
import app.bytes.util.NullReferenceException;
import app.bytes.util.StringUtil;
import app.collections.buffer.HebrewCalendar;
import app.file.stream.AsyncStream;
import app.text.encoding.codecs.CodePageEncoding;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

/**
 * Reports node type 9 and name "#document", has no parent node and no owner document, and uses the
 * setParent/getParent slot to hold the doctype LinkedNode.
 */
public class DocumentImpl extends Node2 implements EntityHandler {
   private static final StringIndex NODE_TYPE_NAMES = new StringIndex(
      "attribute", "cdatasection", "comment", "document", "documentfragment", "documenttype", "element", "entityreference", "processinginstruction", "significantwhitespace", "text", "whitespace"
   );
   /**
    * Shared with the NodeParser and with every StreamParser this class creates, so names read
    * during loading go into the same table.
    */
   private NameTable nameTable;
   private LinkedNode doctype;
   private NodeParser parser;
   private String baseURI = StringUtil.EMPTY;
   /**
    * No method here assigns this, so it stays false: parseFrom and readNode then drop type-13
    * nodes, and readNextNode adjusts a StreamParser's whitespace mode.
    */
   private boolean ignoringWhitespace = false;
   /**
    * True only while parseFrom runs; readNode uses it to reject entity references that a non-empty
    * doctype does not declare.
    */
   private boolean parsing;
   /**
    * Maps an id string to its attribute. importDocumentNodes fills it, renameIdentifier and
    * unregisterIdentifier keep it in step, and findAttributeElement reads it.
    */
   private HebrewCalendar identifierTable;
   /**
    * Last non-null value of reader.getListener() seen while reading an element, an attribute or
    * the first token; it is only written in this class.
    */
   private Trailer lastEntityRef;
   /**
    * Each list is built once in the constructor around this document.
    */
   public final ItemList<MutationListener> createTextNodeFactory;
   public final ItemList<MutationListener> createCommentFactory;
   public final ItemList<MutationListener> createCDataFactory;
   public final ItemList<MutationListener> createEntityRefFactory;
   public final ItemList<MutationListener> createElementFactory;
   public final ItemList<MutationListener> createAttributeFactory;
   /**
    * Each fire method below calls one of these fields only when it is non-null, so an unset
    * listener makes the event a no-op.
    */
   MutationListener insertedIntoListener;
   MutationListener removedFromListener;
   MutationListener insertedListener;
   MutationListener removedListener;
   MutationListener replacedListener;
   MutationListener characterDataListener;
   /**
    * Never null after construction; supplies the default name table and, in cloneNode, the
    * document that receives the copy.
    */
   private SchemaParserFactory config;
   /**
    * A DefaultEntityResolver set in the constructor and handed to each StreamParser that
    * parseStream and parseString create.
    */
   private Formatter2 entityResolver;
   /**
    * Stays true unless a subclass overrides the three-string createElement. When false,
    * createElementNS calls that overridable method instead of constructing directly.
    */
   private boolean elementNsEnabled;
   /**
    * Same rule as elementNsEnabled, for the three-string createAttribute used by
    * createAttributeInternal.
    */
   private boolean attributeNsEnabled;

   /**
    * Uses a new SchemaParserFactory and takes its name table.
    */
   public DocumentImpl() {
      this(null, null);
   }

   protected DocumentImpl(SchemaParserFactory config) {
      this(config, null);
   }

   /**
    * Builds the six factory lists before anything else. A null config is replaced with a new one,
    * and a null name table falls back to config.errorHandler, which the NodeParser also receives.
    * The fixed node names, the xml and xmlns names and the xmlns namespace string are then added
    * to that table.
    */
   private DocumentImpl(SchemaParserFactory config, NameTable nametable) {
      super(null);
      this.identifierTable = new HebrewCalendar();
      this.createTextNodeFactory = new TextNodeFactory(this);
      this.createCommentFactory = new CommentFactory(this);
      this.createCDataFactory = new CDataFactory(this);
      this.createEntityRefFactory = new EntityRefFactory(this);
      this.createElementFactory = new ElementFactory(this);
      this.createAttributeFactory = new AttributeFactory(this);
      this.config = config == null ? new SchemaParserFactory() : config;
      if (nametable == null) {
         nametable = this.config.errorHandler;
      }

      this.nameTable = nametable;
      this.parser = new NodeParser(nametable);
      this.nameTable.add2("#text");
      this.nameTable.add2("xml");
      this.nameTable.add2("xmlns");
      this.nameTable.add2("#entity");
      this.nameTable.add2("#document-fragment");
      this.nameTable.add2("#comment");
      this.nameTable.add2("space");
      this.nameTable.add2("id");
      this.nameTable.add2("#whitespace");
      this.nameTable.add2("http://www.w3.org/2000/xmlns/");
      this.nameTable.add2("#cdata-section");
      this.nameTable.add2("lang");
      this.nameTable.add2("#document");
      this.nameTable.add2("#significant-whitespace");
      this.entityResolver = new DefaultEntityResolver();
      this.elementNsEnabled = true;
      this.attributeNsEnabled = true;
      // Checks whether the element and attribute factory methods are declared by this class.
      if (!this.getClass().equals(DocumentImpl.class)) {
         try {
            Method method = this.getClass().getMethod("createElement", String.class, String.class, String.class);
            this.elementNsEnabled = method.getDeclaringClass().equals(DocumentImpl.class);
         } catch (NoSuchMethodException e) {
         }

         try {
            Method method = this.getClass().getMethod("createAttribute", String.class, String.class, String.class);
            this.attributeNsEnabled = method.getDeclaringClass().equals(DocumentImpl.class);
         } catch (NoSuchMethodException e) {
         }
      }
   }

   /**
    * Splits at the colon into prefix and local name, writing each into slot 0 of its one-element
    * array. Example: "xs:int" gives "xs" and "int"; "item" gives "" and "item". A
    * NullPointerException raised while splitting is rethrown as NullReferenceException.
    */
   private static void splitQualifiedName(String qualifiedName, String[] prefix, String[] localNameOut) {
      try {
         int colon = StringUtil.indexOfChar(qualifiedName, ':');
         if (colon != -1) {
            prefix[0] = StringUtil.substring(qualifiedName, 0, colon);
            localNameOut[0] = StringUtil.substringFrom(qualifiedName, colon + 1);
         } else {
            prefix[0] = "";
            localNameOut[0] = qualifiedName;
         }
      } catch (NullPointerException e) {
         throw new NullReferenceException(e.getMessage(), e);
      }
   }

   /**
    * The document has no parent node (getParentNode returns null), so this slot stores the doctype
    * node instead.
    */
   @Override
   public void setParent(LinkedNode doctype) {
      this.doctype = doctype;
   }

   @Override
   public LinkedNode getParent() {
      return this.doctype;
   }

   /**
    * Hands each top-level child, in order, to the writer through its own accept method; accept and
    * parseInputSource both rely on this.
    */
   public void visitChildren(XmlWriter nodereader) {
      Iterator<Node2> it = this.childIterator();

      while (it.hasNext()) {
         Node2 item = (Node2)it.next();
         item.accept(nodereader);
      }
   }

   public DocumentFragment createDocumentFragment() {
      return new DocumentFragment(this);
   }

   public TextNode createTextNode(String data) {
      return new TextNode(data, this);
   }

   public CommentNode createComment(String data) {
      return new CommentNode(data, this);
   }

   public Leaf createCDATASection(String data) {
      return new Leaf(data, this);
   }

   public ProcessingInstruction createProcessingInstruction(String target, String data) {
      return new ProcessingInstruction(target, data, this);
   }

   /**
    * Accepts version "1.0" only, and checks the version before standalone. Standalone may be null,
    * equal to StringUtil.EMPTY, "yes" or "no". Example: ("1.0", "UTF-8", "maybe") throws for
    * standalone, and ("1.1", "UTF-8", "yes") throws for version. Encoding is not checked.
    */
   public ListNode createXmlDeclaration(String version, String encoding, String standalone) {
      if (!"1.0".equals(version)) {
         throw new ArgumentRangeException("version string is not correct.");
      } else if (standalone == null || StringUtil.sameValue(standalone, StringUtil.EMPTY) || "yes".equals(standalone) || "no".equals(standalone)) {
         return new ListNode(version, encoding, standalone, this);
      } else {
         throw new ArgumentRangeException("standalone string is not correct.");
      }
   }

   public TimestampFormatter createEntityReference(String name) {
      return new TimestampFormatter(name, this);
   }

   /**
    * Throws ArgumentRangeException unless XmlChars.isOnlyWhitespace accepts the whole string.
    */
   public WhitespaceNode createWhitespace(String data) {
      if (!XmlChars.isOnlyWhitespace(data)) {
         throw new ArgumentRangeException("Invalid whitespace characters.");
      } else {
         return new WhitespaceNode(data, this);
      }
   }

   public SignificantWhitespaceNode createSignificantWhitespace(String data) {
      if (!XmlChars.isOnlyWhitespace(data)) {
         throw new ArgumentRangeException("Invalid whitespace characters.");
      } else {
         return new SignificantWhitespaceNode(data, this);
      }
   }

   /**
    * Null prefix and namespace become StringUtil.EMPTY. This public method is what importNode
    * uses, and createElementNS falls back to it when a subclass overrides it.
    */
   public BufferedCipherStream createElement(String prefix, String localName, String namespaceUri) {
      return new BufferedCipherStream(prefix == null ? StringUtil.EMPTY : prefix, localName, namespaceUri == null ? StringUtil.EMPTY : namespaceUri, this, false);
   }

   public AttributeGroupItem createDocumentType(String name, String publicId, String systemId, String internalSubset) {
      return new AttributeGroupItem(name, publicId, systemId, internalSubset, this);
   }

   /**
    * Scans top-level children in order. It returns the first type-10 node, but stops at the first
    * type-1 node, so a type-10 node placed after it is not found. It returns null when neither is
    * met.
    */
   public AttributeGroupItem getDoctypeNode() {
      for(Node2 node = this.firstChild(); node != null; node = node.nextSibling()) {
         if (node.getNodeType() == 10) {
            return (AttributeGroupItem)node;
         }

         if (node.getNodeType() == 1) {
            break;
         }
      }

      return null;
   }

   /**
    * Splits the qualified name but passes the given namespace through unchanged, unlike
    * createAttribute(String), which infers it.
    */
   public Branch createAttributeNS(String qualifiedName, String namespaceUri) {
      String[] prefix = new String[1];
      String[] localName = new String[1];
      splitQualifiedName(qualifiedName, prefix, localName);
      return this.createAttribute(prefix[0], localName[0], namespaceUri);
   }

   /**
    * Infers the namespace from the split name: "xmlns:a" or a bare "xmlns" gets the xmlns
    * namespace, "xml:lang" gets the XML namespace, and anything else gets StringUtil.EMPTY.
    */
   public Branch createAttribute(String name) {
      String namespaceUri = StringUtil.EMPTY;
      String[] prefix = new String[1];
      String[] localName = new String[1];
      splitQualifiedName(name, prefix, localName);
      if ("xmlns".equals(prefix[0]) || "".equals(prefix[0]) && "xmlns".equals(localName[0])) {
         namespaceUri = "http://www.w3.org/2000/xmlns/";
      } else if ("xml".equals(prefix[0])) {
         namespaceUri = "http://www.w3.org/XML/1998/namespace";
      }

      return this.createAttribute(prefix[0], localName[0], namespaceUri);
   }

   /**
    * Rejects a null or empty local name with ArgumentRangeException; prefix and namespace are
    * passed on as given.
    */
   public Branch createAttribute(String prefix, String localName, String namespaceUri) {
      if (localName != null && !StringUtil.sameValue(localName, StringUtil.EMPTY)) {
         return new Branch(prefix, localName, namespaceUri, this, false, true);
      } else {
         throw new ArgumentRangeException("The attribute local name cannot be empty.");
      }
   }

   /**
    * Rebuilds the node with this document's own factories, dispatching on its numeric type. Types
    * 0, 9, 15 and 16 throw DomException. Any type without a case, such as 6 or 12, throws
    * InvalidStateException naming the type. A null node throws NullReferenceException.
    */
   public Node2 importNode(Node2 node, boolean deep) {
      if (node == null) {
         throw new NullReferenceException("Null node cannot be imported.");
      } else {
         switch(node.getNodeType()) {
            case 0:
               throw new DomException("Illegal ImportNode call for NodeType.None");
            case 1:
               BufferedCipherStream oe = (BufferedCipherStream)node;
               BufferedCipherStream elm = this.createElement(oe.getElementPrefix(), oe.getNodeName(), oe.getNamespaceURI());
               // Copies only attributes whose isSpecified is true, whether or not deep is set, so
               // unspecified attributes are not carried over.
               int i = 0;

               while (i < oe.getAttributes().size()) {
                  Branch oa = oe.getAttributes().item(i);
                  if (oa.isSpecified()) {
                     elm.appendAttribute((Branch)this.importNode(oa, deep));
                  }

                  i++;
               }

               // Copies children only for a deep import, each through a recursive importNode call.
               if (deep) {
                  Node2 child = oe.firstChild();

                  while (child != null) {
                     elm.appendChild(this.importNode(child, deep));
                     child = child.nextSibling();
                  }
               }

               return elm;
            case 2:
               Branch oa2 = node instanceof Branch ? (Branch)node : null;
               Branch ia = this.createAttribute(oa2.getAttributePrefix(), oa2.getNodeName(), oa2.getNamespaceURI());

               // Copies attribute children regardless of deep.
               for(Node2 child = oa2.firstChild(); child != null; child = child.nextSibling()) {
                  ia.appendChild(this.importNode(child, deep));
               }

               return ia;
            case 3:
               // Text, CDATA and comment nodes are rebuilt from getValue alone, and an entity
               // reference from its name only.
               return this.createTextNode(node.getValue());
            case 4:
               return this.createCDATASection(node.getValue());
            case 5:
               return this.createEntityReference(node.getName());
            case 7:
               ProcessingInstruction pi = node instanceof ProcessingInstruction ? (ProcessingInstruction)node : null;
               return this.createProcessingInstruction(pi.getTarget(), pi.getData());
            case 8:
               return this.createComment(node.getValue());
            case 9:
               throw new DomException("Document cannot be imported.");
            case 10:
               // Type-10 nodes are copied through their own cloneNode, not rebuilt through a
               // factory here.
               return ((AttributeGroupItem)node).cloneNode(deep);
            case 11:
               Node2 fragment = this.createDocumentFragment();
               // A shallow import returns an empty fragment.
               if (deep) {
                  for(Node2 child = node.firstChild(); child != null; child = child.nextSibling()) {
                     fragment.appendChild(this.importNode(child, deep));
                  }
               }

               return fragment;
            case 13:
               return this.createWhitespace(node.getValue());
            case 14:
               return this.createSignificantWhitespace(node.getValue());
            case 15:
               throw new DomException("Illegal ImportNode call for NodeType.EndElement");
            case 16:
               throw new DomException("Illegal ImportNode call for NodeType.EndEntity");
            case 17:
               ListNode declaration = node instanceof ListNode ? (ListNode)node : null;
               // Goes back through createXmlDeclaration, so the copy is validated again and throws
               // for any version other than "1.0".
               return this.createXmlDeclaration(declaration.getVersion(), declaration.getEncoding(), declaration.getStandalone());
            default:
               throw new InvalidStateException(StringUtil.concat("Cannot import specified node type: ", app.bytes.util.Node2.nameOf(IntegerDatatype.class, node.getNodeType())));
         }
      }
   }

   /**
    * Requires the reader to be on a type-1 or type-2 token, and calls mark first for type 1. Any
    * other position throws InvalidStateException, with the NodeCounter's two counts added to the
    * message when the reader is one.
    */
   private Branch readAttribute(AbstractTokenParser reader) {
      NodeCounter lineInfo = null;
      if (reader.peekType() == 1) {
         reader.mark();
      } else if (reader.peekType() != 2) {
         lineInfo = reader instanceof NodeCounter ? (NodeCounter)reader : null;
         throw new InvalidStateException(
            lineInfo != null
               ? StringUtil.formatString(
                  ConfigSource.getCurrent(),
                  "{0} Line number = {1}, Inline position = {2}.",
                  "bad position to read attribute.",
                  Integer.valueOf(lineInfo.countAttributes()),
                  Integer.valueOf(lineInfo.countChildren())
               )
               : "bad position to read attribute."
         );
      }

      Branch attr = this.createAttribute(reader.getPrefix(), reader.getLocalName(), reader.getRawText());
      if (reader.getListener() != null) {
         this.lastEntityRef = reader.getListener();
      }

      // Read before readAttributeNodes advances the reader. A true value marks the attribute as
      // default.
      boolean streaming = reader.isStreaming();
      this.readAttributeNodes(reader, attr);
      if (streaming) {
         attr.isDefault = true;
      }

      return attr;
   }

   /**
    * Appends one child per token until moveNext returns false: an entity reference for a type-5
    * token, a text node for any other type.
    */
   final void readAttributeNodes(AbstractTokenParser reader, Branch attr) {
      while (reader.moveNext()) {
         attr.appendChildForLoad(reader.peekType() == 5 ? this.createEntityReference(reader.getQualifiedName()) : this.createTextNode(reader.getText()), false);
      }
   }

   /**
    * Constructs directly while attributeNsEnabled is true. Otherwise it defers to the overridable
    * three-string createAttribute, so a subclass's version takes effect.
    */
   final Branch createAttributeInternal(String namespaceUri, String qualifiedName, String value, boolean doubleQuote, boolean specified) {
      return (Branch)(this.attributeNsEnabled
         ? new Branch(namespaceUri, qualifiedName, value, this, doubleQuote, specified)
         : this.createAttribute(namespaceUri, qualifiedName, value));
   }

   /**
    * Rejects a null or empty qualified name, then chooses between direct construction and the
    * overridable createElement by elementNsEnabled. Null first and third arguments become
    * StringUtil.EMPTY only on the direct path.
    */
   final BufferedCipherStream createElementNS(String namespaceUri, String qualifiedName, String value, boolean specified) {
      if (qualifiedName != null && !StringUtil.sameValue(qualifiedName, StringUtil.EMPTY)) {
         return (BufferedCipherStream)(this.elementNsEnabled
            ? new BufferedCipherStream(
               namespaceUri == null ? StringUtil.EMPTY : namespaceUri,
               qualifiedName,
               value == null ? StringUtil.EMPTY : value,
               this,
               specified
            )
            : this.createElement(namespaceUri, qualifiedName, value));
      } else {
         throw new ArgumentRangeException("The local name for elements or attributes cannot be null or an empty string.");
      }
   }

   /**
    * Registers the attribute in identifierTable under its current value, which is the key
    * findAttributeElement later looks up.
    */
   final void importDocumentNodes(Branch parent) {
      this.identifierTable.setEntry(parent.getValue(), parent);
   }

   /**
    * Change kind 2 is used here and in fireNodeModified, 1 for the insert events and 0 for the
    * remove events.
    */
   final void fireAttributeModified(Node2 attr, Node2 oldParent, String oldValue, String newValue) {
      MutationListener listener = this.replacedListener;
      if (listener != null) {
         listener.onMutation(attr, new MutationEvent(attr, oldParent, oldParent, oldValue, newValue, 2));
      }
   }

   /**
    * The inserted child is the event target, and the parent goes in the second slot.
    */
   final void fireNodeInserted(Node2 child, Node2 parent) {
      if (this.insertedListener != null) {
         this.insertedListener.onMutation(child, new MutationEvent(child, parent, null, null, null, 1));
      }
   }

   /**
    * Unlike fireNodeInserted, the parent is the event target and the child goes in the second
    * slot.
    */
   final void fireNodeInsertedIntoParent(Node2 parent, Node2 child) {
      if (this.insertedIntoListener != null) {
         this.insertedIntoListener.onMutation(parent, new MutationEvent(parent, child, null, null, null, 1));
      }
   }

   /**
    * The removed child goes in the third slot, and the second is null.
    */
   final void fireNodeRemoved(Node2 parent, Node2 child) {
      if (this.removedListener != null) {
         this.removedListener.onMutation(parent, new MutationEvent(parent, null, child, null, null, 0));
      }
   }

   final void fireNodeRemovedFromParent(Node2 parent, Node2 child) {
      if (this.removedFromListener != null) {
         this.removedFromListener.onMutation(parent, new MutationEvent(parent, null, child, null, null, 0));
      }
   }

   /**
    * Throws before notifying when the node is read-only, so characterDataListener never sees a
    * change to a read-only node.
    */
   final void fireNodeModified(Node2 parent, Node2 oldParent, String oldValue, String newValue) {
      if (parent.isReadOnly()) {
         throw new ArgumentRangeException("Node is read-only.");
      } else {
         MutationListener listener = this.characterDataListener;
         if (listener != null) {
            listener.onMutation(parent, new MutationEvent(parent, oldParent, oldParent, oldValue, newValue, 2));
         }
      }
   }

   final NodeParser getParserConfig() {
      return this.parser;
   }

   final Formatter2 getParserConfigInternal() {
      return this.entityResolver;
   }

   @Override
   final int getBaseLevel() {
      return 0;
   }

   public boolean isIgnoringWhitespace() {
      return this.ignoringWhitespace;
   }

   public NameTable getNameTable() {
      return this.nameTable;
   }

   /**
    * When whitespace is not ignored and the reader is a StreamParser in mode 0, it switches the
    * reader to mode 1 for this single read. The finally block restores mode 0 even if readNode
    * throws. Other readers and modes are read unchanged.
    */
   public Node2 readNextNode(AbstractTokenParser reader) {
      if (this.isIgnoringWhitespace()) {
         return this.readNode(reader);
      } else {
         StreamParser streamParser = reader instanceof StreamParser ? (StreamParser)reader : null;
         if (streamParser != null && streamParser.getWhitespaceMode() == 0) {
            try {
               streamParser.setWhitespaceMode(1);
               return this.readNode(reader);
            } finally {
               streamParser.setWhitespaceMode(0);
            }
         } else {
            return this.readNode(reader);
         }
      }
   }

   /**
    * Builds one node from the reader's current token and normally leaves the reader past it. In
    * state 0 it first calls next. Any state other than 0 or 1, and a type-0 token, yield null.
    */
   private Node2 readNode(AbstractTokenParser reader) {
      int readState = reader.getState();
      if (readState == 0) {
         if (reader.getListener() != null) {
            this.lastEntityRef = reader.getListener();
         }

         reader.next();
      } else if (readState != 1) {
         return null;
      }

      LinkedNode node;
      switch(reader.peekType()) {
         case 0:
            return null;
         case 1:
            // The last argument is true only when the reader's location object is this document's
            // name table.
            BufferedCipherStream elm = this.createElementNS(
               reader.getPrefix(), reader.getLocalName(), reader.getRawText(), reader.getLocation() == this.getNameTable()
            );
            node = elm;
            if (reader.getListener() != null) {
               this.lastEntityRef = reader.getListener();
            }

            elm.setEmpty(reader.isValueNull());
            // Reads count() attributes, positioning the reader with advance(i) before each one and
            // calling enterObject after it.
            int i = 0;

            while (i < reader.count()) {
               reader.advance(i);
               elm.appendAttribute(this.readAttribute(reader));
               reader.enterObject();
               i++;
            }

            reader.enterObject();
            // Reads children recursively while getMark() stays above the value saved here. No
            // content is read when isValueNull is true. While ignoringWhitespace is false, type-13
            // children are read but not appended.
            int baseLevel = reader.getMark();
            if (!reader.isValueNull()) {
               reader.next();

               while(reader.getMark() > baseLevel) {
                  Node2 child = this.readNode(reader);
                  if (this.ignoringWhitespace || child.getNodeType() != 13) {
                     elm.appendChildForLoad(child, false);
                  }
               }
            }
            break;
         case 2:
            // Captures the names before readAttribute moves the reader, then hands them to
            // matchesPair. An attribute returns here, skipping the final next().
            String attrPrefix = reader.getLocalName();
            String attrLocalName = reader.getRawText();
            Branch attr = this.readAttribute(reader);
            reader.matchesPair(attrPrefix, attrLocalName);
            return attr;
         case 3:
            node = this.createTextNode(reader.getText());
            break;
         case 4:
            node = this.createCDATASection(reader.getText());
            break;
         case 5:
            // While parsing, a doctype with at least one attribute makes an undeclared entity name
            // an error. With no doctype, or one with no attributes, any name is accepted.
            if (this.parsing && this.getDoctypeNode() != null && this.getDoctypeNode().getAttributes().size() > 0 && this.getDoctypeNode().getAttributes().getNamedItem(reader.getQualifiedName()) == null) {
               throw new DomException("Reference to undeclared entity was found.");
            }

            node = this.createEntityReference(reader.getQualifiedName());
            // When allowsComments is true, resets the reader and reads the entity's content as
            // children until a type-16 token or a null node.
            if (reader.allowsComments()) {
               reader.reset();
               reader.next();

               while(reader.peekType() != 16) {
                  Node2 child = this.readNextNode(reader);
                  if (child == null) {
                     break;
                  }

                  node.insertChild(child, null, false, false);
               }
            }
            break;
         case 7:
            node = this.createProcessingInstruction(reader.getQualifiedName(), reader.getText());
            break;
         case 8:
            node = this.createComment(reader.getText());
            break;
         case 10:
            // A reader that supplies DTD info produces a node built from it. Otherwise the name,
            // the PUBLIC and SYSTEM values and the text come from the token.
            ResolverProvider dtdCompile = reader instanceof ResolverProvider ? (ResolverProvider)reader : null;
            ReaderContext dtd = null;
            if (dtdCompile != null) {
               dtd = dtdCompile.getResolver().getDtdInfo();
            }

            if (dtd != null) {
               node = new AttributeGroupItem(dtd, this);
            } else {
               node = this.createDocumentType(reader.getQualifiedName(), reader.encodeString("PUBLIC"), reader.encodeString("SYSTEM"), reader.getText());
            }
            break;
         case 13:
            node = this.createWhitespace(reader.getText());
            break;
         case 14:
            node = this.createSignificantWhitespace(reader.getText());
            break;
         case 17:
            String empty = StringUtil.EMPTY;
            // Created with version "1.0" and empty encoding and standalone so that
            // createXmlDeclaration's checks pass, then its value is overwritten with the token
            // text.
            node = this.createXmlDeclaration("1.0", empty, empty);
            node.setValue(reader.getText());
            break;
         default:
            throw new NullReferenceException(StringUtil.concatStrings("Unexpected node type ", app.bytes.util.Node2.nameOf(IntegerDatatype.class, reader.peekType()), "."));
      }

      // Each case that breaks rather than returns moves the reader past its token here.
      reader.next();
      return node;
   }

   /**
    * Only a declaration that is the first child counts. A missing declaration or an empty encoding
    * gives null.
    */
   private CodePageEncoding getDeclaredEncoding() {
      Node2 first = this.firstChild();
      ListNode declaration = first instanceof ListNode ? (ListNode)first : null;
      if (declaration != null && !"".equals(declaration.getEncoding())) {
         return CodePageEncoding.getEncodingByName(declaration.getEncoding());
      }

      return null;
   }

   /**
    * Serializes the children to the stream using the declared encoding, and sets formatting 1
    * while whitespace is not ignored. flushOutput runs after all children are written.
    */
   public void parseInputSource(AsyncStream stream) {
      XmlTextWriter writer = new XmlStreamWriter(stream, this.getDeclaredEncoding());
      if (!this.isIgnoringWhitespace()) {
         writer.setFormatting(1);
      }

      this.visitChildren(writer);
      writer.flushOutput();
   }

   /**
    * Wraps a StreamParser that uses this name table and entity resolver in a ValidatingXmlReader,
    * then loads through parseFrom.
    */
   public void parseStream(AsyncStream stream) {
      StreamParser sr = new StreamParser(stream, this.getNameTable());
      sr.setResolver(this.entityResolver);
      ValidatingXmlReader xtr = new ValidatingXmlReader(sr);
      xtr.setValidationType(2);
      xtr.setFlags(0);
      this.parseFrom(xtr);
   }

   public void parseString(String text) {
      // The parser shares this document's name table and is discarded in finally, whether or not
      // loading succeeds.
      StreamParser sr = new StreamParser(text, 9, new ParserContext(this.getNameTable(), new EngineBinding(this.getNameTable()), null, 0));

      try {
         sr.setResolver(this.entityResolver);
         this.parseFrom(sr);
      } finally {
         sr.discard();
      }
   }

   /**
    * Clears all children and takes the base URI from the reader before loading, so a load that
    * throws keeps the nodes appended up to that point.
    */
   public void parseFrom(AbstractTokenParser reader) {
      this.removeAllChildren();
      this.baseURI = reader.getName();

      try {
         this.parsing = true;

         Node2 node;
         // Reads top-level nodes until a null node or a type-15 token. While ignoringWhitespace is
         // false, type-13 nodes are dropped.
         do {
            node = this.readNextNode(reader);
            if (node == null) {
               break;
            }

            if (this.ignoringWhitespace || node.getNodeType() != 13) {
               this.appendChildForLoad(node, false);
            }
         } while(reader.peekType() != 15);

         // An error the reader stored rather than threw is raised after the loop; the finally
         // block still clears parsing.
         if (reader.getPendingException() != null) {
            throw reader.getPendingException();
         }
      } finally {
         this.parsing = false;
      }
   }

   final void unregisterIdentifier(String id) {
      this.identifierTable.removeKey(id);
   }

   /**
    * Moves the entry only when oldId currently maps to this same attribute, so an id held by
    * another attribute is left alone.
    */
   final void renameIdentifier(Branch attr, String oldId, String newId) {
      if (this.identifierTable.get(oldId) == attr) {
         this.identifierTable.removeKey(oldId);
         this.identifierTable.setEntry(newId, attr);
      }
   }

   /**
    * Returns the registered attribute only when it has an owner element whose ancestor chain
    * reaches a type-9 node. An unowned or detached attribute gives null, even though it stays in
    * the table.
    */
   final Branch findAttributeElement(String id) {
      Object entry = this.identifierTable.get(id);
      Branch element = entry instanceof Branch ? (Branch)entry : null;
      if (element == null) {
         return null;
      } else if (element.getOwnerElement() != null) {
         boolean flag = false;
         Node2 p = element.getOwnerElement();

         while ((p = p.getParentNode()) != null) {
            if (p.getNodeType() == 9) {
               flag = true;
               break;
            }
         }

         return !flag ? null : element;
      } else {
         return null;
      }
   }

   @Override
   public DocumentImpl getParentDocument() {
      return null;
   }

   @Override
   public int getNodeType() {
      return 9;
   }

   @Override
   public String getNodeName() {
      return "#document";
   }

   @Override
   public boolean isReadOnly() {
      return false;
   }

   @Override
   public void accept(XmlWriter nodereader) {
      this.visitChildren(nodereader);
   }

   @Override
   public Node2 getParentNode() {
      return null;
   }

   @Override
   public Node2 cloneNode(boolean deep) {
      // The copy comes from config.newParser() and gets the same baseURI. A deep clone imports and
      // appends each top-level child in order; a shallow clone has no children.
      SchemaParserFactory conf = this.config;
      DocumentImpl ele = conf != null ? conf.newParser() : new DocumentImpl();
      ele.baseURI = this.baseURI;
      if (deep) {
         Node2 child = this.firstChild();

         while (child != null) {
            Node2 ln = ele.importNode(child, deep);
            ele.appendChildForLoad(ln, false);
            child = child.nextSibling();
         }
      }

      return ele;
   }

   @Override
   public String getBaseURI() {
      return this.baseURI;
   }

   /**
    * Returns the first top-level child that is a BufferedCipherStream, or null when there is none.
    */
   public BufferedCipherStream getDocumentElement() {
      Node2 node = this.firstChild();

      while (node != null && !(node instanceof BufferedCipherStream)) {
         node = node.nextSibling();
      }

      return (BufferedCipherStream)node;
   }

   @Override
   public String getName() {
      return "#document";
   }

   @Override
   final String getPrefix() {
      return StringUtil.EMPTY;
   }
}
