/*
 * Loads the XFA data of a PDF into one DocumentImpl and writes that document back into the PDF
 * whenever it changes. The constructor accepts either a single stream or an array of alternating
 * packet names and streams. For an array it joins every stream's decoded bytes into one parse, and
 * parses each stream alone to learn the namespace URIs behind the prefixes it registers. A
 * MutationListener added to the document's node factories then reacts to edits: with an array root
 * it finds the packet holding the changed node and rewrites only that stream through saveNode,
 * otherwise saveAll rewrites the single stream.
 */
package xfa.xdp.loader;

import config.node.ArrayNode;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import app.core.PdfException;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import lib.pdf.core.document.objects.stream.PdfStream;
import pdf.filter.CompositeFilter;
import pdf.filter.PdfFilter;
import pdf.filter.StreamDecoder;
import app.bytes.util.StringUtil;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.HebrewCalendar;
import app.text.encoding.codecs.CodePageEncoding;
import app.file.stream.ByteAccumulator;
import app.schema.identity.Branch;
import app.schema.identity.DocumentImpl;
import app.schema.identity.EngineBinding;
import app.schema.identity.MutationEvent;
import app.schema.identity.MutationListener;
import app.schema.identity.Node2;
import app.schema.identity.StreamParser;
import app.util.hash.ValueConverter;
import app.pdf.signature.util.CryptoUtils;

public final class XdpLoader {
   private DocumentImpl document;
   private EngineBinding nsContext;
   /**
    * While true, mutations are only recorded in pendingNodes and dirty instead of being written to
    * the PDF at once.
    */
   private boolean deferred = false;
   /**
    * Packet names cached by getNodeNames on first use and never rebuilt, so the array layout must
    * not change afterwards.
    */
   private String[] nodeNames = null;
   private HebrewCalendar pendingNodes = new HebrewCalendar();
   private boolean dirty = false;
   private PdfObject root;
   private MutationListener changeListener = new MutationListener() {
      @Override
      public final void onMutation(Object sender, MutationEvent event) {
         // An array root holds separate packets, so only the stream of the packet that contains
         // the changed node is rewritten.
         if (root.isArray()) {
            Node2[] nodes = new Node2[]{event.getNode()};
            int index = findPacket(nodes, getNodeNames());
            Node2 packetNode = nodes[0];
            // A node with no packet ancestor of its own, such as one reached only through its
            // owner, gets a second search starting from getOwnerNode.
            if (index == -1) {
               packetNode = event.getOwnerNode();
               if (packetNode != null) {
                  nodes[0] = packetNode;
                  index = findPacket(nodes, getNodeNames());
                  packetNode = nodes[0];
               }
            }

            if (index != -1) {
               if (deferred) {
                  // Keyed by packet index, so a later change in the same packet replaces the
                  // earlier pending node.
                  pendingNodes.setEntry(index, packetNode);
                  dirty = true;
                  return;
               }
               saveNode(index, packetNode);
            }
            return;
         }

         if (deferred) {
            dirty = true;
            return;
         }
         // A single-stream root has no packet boundaries, so the whole document is serialized
         // again.
         saveAll();
      }
   };

   public XdpLoader(PdfObject root) {
      // A parent-node wrapper is unwrapped to the PdfObject it carries before any type checks.
      if (root.isParentNode()) {
         root = (PdfObject)ValueConverter.checkedCast(root, PdfObjectSource.class).getValue();
      }

      this.root = root;
      this.document = new DocumentImpl();
      // namespace URIs found in the packets, keyed by schema name
      HebrewCalendar namespaces = new HebrewCalendar();
      if (root.isArrayParserContext()) {
         PdfStream stream = root.asArrayParserContext().getTokenReader();

         try {
            // The single stream is parsed directly; finally disposes the stream even when parsing
            // throws.
            this.document.parseFrom(new StreamParser(stream.getDecodedStream()));
         } finally {
            if (stream != null) {
               stream.dispose();
            }
         }
      } else {
         if (!root.isArray()) {
            throw new PdfException("XDP can't be loaded. XFA entry has invalid format.");
         }

         ByteAccumulator combined = new ByteAccumulator();
         for (PdfObject item : (Iterable<PdfObject>)root.toArray()) {
            // Entries without a dictionary, such as the packet names, are skipped; only streams
            // contribute bytes.
            if (item.asDictionary() != null) {
               PdfStream stream = item.asArrayParserContext().getTokenReader();

               try {
                  int length = (int)stream.getDecodedStream().getLength();
                  byte[] data = new byte[length];
                  stream.getDecodedStream().readRaw(data, 0, length);
                  // Every stream's bytes go into combined so the whole array is parsed as one
                  // document at the end.
                  combined.write(data, 0, length);
                  ByteAccumulator packet = new ByteAccumulator(data);

                  try {
                     DocumentImpl packetDocument = new DocumentImpl();
                     packetDocument.parseStream(packet);
                     // After removing the schema prefix, a namespace ending in xfa-template/3.0/
                     // leaves xfa-template/3.0/, whose first segment xfa-template becomes the key.
                     String schema = StringUtil.replace(packetDocument.getDocumentElement().getAttributes().getNamedItem("xmlns").getValue(), "http://www.xfa.org/schema/", "");
                     if (!"".equals(schema)) {
                        String[] parts = CryptoUtils.splitOn(schema, '/');
                        if (parts.length > 0) {
                           namespaces.setEntry(parts[0], packetDocument.getDocumentElement().getAttributes().getNamedItem("xmlns").getValue());
                        }
                     }
                  } catch (RuntimeException e) {
                     // a packet that can't be parsed contributes no namespace
                  } finally {
                     packet.dispose();
                  }
               } finally {
                  if (stream != null) {
                     stream.dispose();
                  }
               }
            }
         }

         // Rewinds the accumulator after the writes so the parser reads from the first byte rather
         // than from the end.
         combined.seek(0L, 0);
         this.document.parseFrom(new StreamParser(combined));
      }

      this.nsContext = new EngineBinding(this.document.getNameTable());
      this.nsContext.addNamespace("xdp", "http://ns.adobe.com/xdp/");
      this.nsContext.addNamespace("xfa", "http://www.xfa.org/schema/xfa-data/1.0/");
      // Each prefix takes the URI found in the packets when there is one, otherwise a fixed
      // default version.
      if (namespaces.containsKey("xci")) {
         this.nsContext.addNamespace("cfg", (String)namespaces.get("xci"));
      } else {
         this.nsContext.addNamespace("cfg", "http://www.xfa.org/schema/xci/2.6/");
      }

      if (namespaces.containsKey("xfa-template")) {
         this.nsContext.addNamespace("tmpl", (String)namespaces.get("xfa-template"));
      } else {
         // Without a found template namespace, tmpl25, tmpl24 and tmpl28 are bound as well, so
         // queries can match templates of those versions.
         this.nsContext.addNamespace("tmpl", "http://www.xfa.org/schema/xfa-template/2.6/");
         this.nsContext.addNamespace("tmpl25", "http://www.xfa.org/schema/xfa-template/2.5/");
         this.nsContext.addNamespace("tmpl24", "http://www.xfa.org/schema/xfa-template/2.4/");
         this.nsContext.addNamespace("tmpl28", "http://www.xfa.org/schema/xfa-template/2.8/");
      }

      if (namespaces.containsKey("xfa-locale-set")) {
         this.nsContext.addNamespace("locals", (String)namespaces.get("xfa-locale-set"));
      } else {
         this.nsContext.addNamespace("locals", "http://www.xfa.org/schema/xfa-locale-set/2.7/");
      }

      // These three registrations connect document edits to the write-back in changeListener;
      // without them the PDF streams would never be updated.
      this.document.createTextNodeFactory.add(this.changeListener);
      this.document.createCDataFactory.add(this.changeListener);
      this.document.createElementFactory.add(this.changeListener);
   }

   // Walks up from nodes[0] looking for an ancestor named like a packet (prefix ignored);
   // leaves the outermost match in nodes[0] and returns its packet index, or -1.
   private static int findPacket(Node2[] nodes, String[] names) {
      Node2 match = null;
      int index = -1;

      while (nodes[0] != null) {
         for (int i = 0; i < names.length; ++i) {
            // A name matches either in full or after the prefix, so xdp:template compares as
            // template.
            if (nodes[0].getName().equals(names[i])
               || CryptoUtils.indexOfChar(nodes[0].getName(), ':') != -1
                  && StringUtil.remove(nodes[0].getName(), 0, CryptoUtils.indexOfChar(nodes[0].getName(), ':') + 1).equals(names[i])) {
               // Matches keep being overwritten while climbing, so the outermost matching ancestor
               // wins.
               match = nodes[0];
               index = i;
            }
         }

         // Branch nodes climb through their owner element instead of getParentNode.
         if (nodes[0] instanceof Branch) {
            nodes[0] = ValueConverter.checkedCast(nodes[0], Branch.class).getOwnerElement();
            continue;
         }
         nodes[0] = nodes[0].getParentNode();
      }

      nodes[0] = match;
      return index;
   }

   private void saveNode(int index, Node2 node) {
      PdfFilter filter = CompositeFilter.fromCode(2);
      StreamDecoder encoder = CryptoUtils.createFilter(2);
      // The new stream dictionary is built from the old stream's entries so its existing keys
      // carry over into the rewritten stream.
      PdfDictionary dictionary = new MapNode(ValueConverter.checkedCast(this.root, ObjectSource.class));
      ArrayNode packets = this.root.toArray();
      // the stream of packet n follows its name at array index 2n + 2
      int streamIndex = (index + 1 << 1) + 1;
      for (String key : (CopyableBuffer<String>)packets.getAt(streamIndex).asDictionary().getDirectMap()) {
         dictionary.put(key, this.root.toArray().getAt(streamIndex).asDictionary().getEntry(key));
      }

      // The node's text is encoded as UTF-8 with a byte order mark and passed through the decoder
      // built from code 2, matching the filter given to reset.
      byte[] data = encoder.decode(CodePageEncoding.getUtf8WithBom().encode2(node.getText()));
      // reset replaces the stream's filter, dictionary and content in place, so the array keeps
      // the same object.
      this.root.toArray().getAt(streamIndex).asArrayParserContext().getTokenReader().reset(filter, dictionary, new ByteAccumulator(data));
   }

   private void saveAll() {
      PdfFilter filter = CompositeFilter.fromCode(2);
      StreamDecoder encoder = CryptoUtils.createFilter(2);
      PdfDictionary dictionary = new MapNode(ValueConverter.checkedCast(this.root, ObjectSource.class));
      for (String key : (CopyableBuffer<String>)this.root.asDictionary().getDirectMap()) {
         dictionary.put(key, this.root.asDictionary().getEntry(key));
      }

      ByteAccumulator output = new ByteAccumulator();
      // Fills output with the bytes of the whole document, which become the new stream content.
      this.document.parseInputSource(output);
      byte[] data = output.toByteArray();
      byte[] encoded;

      try {
         encoded = encoder.decode(data);
      } catch (RuntimeException e) {
         // fall back to the filter with code 0
         filter = CompositeFilter.fromCode(0);
         // Filter and decoder are switched together so the filter recorded for the stream matches
         // how the data was produced.
         encoded = CryptoUtils.createFilter(0).decode(data);
      }

      this.root.asArrayParserContext().getTokenReader().reset(filter, dictionary, new ByteAccumulator(encoded));
   }

   private String[] getNodeNames() {
      if (this.nodeNames == null) {
         // The first two and last two array entries are not packets; a count of 10 gives (10 - 4)
         // / 2 = 3 names.
         this.nodeNames = new String[(this.root.toArray().getCount() - 4) / 2];

         // Names sit at even indexes from 2; with a count of 10 the loop reads indexes 2, 4 and 6
         // into slots 0, 1 and 2.
         for (int i = 2; i < this.root.toArray().getCount() - 2; i += 2) {
            this.nodeNames[(i - 2) / 2] = this.root.toArray().getAt(i).asName().getStringValue();
         }
      }

      return this.nodeNames;
   }

   /**
    * Returns the live document, so edits made through it trigger the write-back in changeListener.
    */
   public final DocumentImpl getDocument() {
      return this.document;
   }
}
