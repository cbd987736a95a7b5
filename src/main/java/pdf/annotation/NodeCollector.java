/*
 * Gathers nodes that match a filter node given to the constructor, as a visitor walk passes them
 * in. Each collectNode method handles one node kind and adds the visited node to the inherited
 * getItems() list when the stored filter is of that kind. Some methods also accept a broader
 * filter: one that Node.isWildcard accepts, a CompoundKind, a MultiKind, a Kind70, or an object
 * whose exact type is BaseKind. Every visit overload for syntax nodes is empty, so only nodes that
 * reach a collectNode method can be gathered. The filter and the item list are the only state, and
 * items build up across calls because nothing in this class clears them.
 */
package pdf.annotation;

import app.util.hash.ValueConverter;
import app.bytes.util.ObjectHelper;

/**
 * Works as a PdfVisitor whose results live in the list inherited from ItemList2. Each node that
 * passes its method's test goes to getItems().add during that same call, so the result is complete
 * only after the walk that drives the calls has finished.
 */
public final class NodeCollector extends ItemList2 implements PdfVisitor {
   /**
    * The filter that every collectNode method compares against. It is set only in the constructor,
    * and the syntax overloads never read it.
    */
   private Node current;

   /**
    * The node passed here becomes the filter. Most methods test it with instanceof, which is false
    * for null, so a null filter makes every instanceof-only method collect nothing. The wildcard
    * and exact-type methods instead depend on what Node.isWildcard and ObjectHelper.getType do
    * with null.
    */
   public NodeCollector(final Node node) {
      this.current = node;
   }

   @Override
   public final void collectNode01(final Node.Kind01 node) {
      // This is the common pattern: the visited node is kept only if the filter is a Node.Kind01
      // or a subtype of it, since instanceof accepts subclasses. For example, with a Kind01
      // filter, two collectNode01 calls add two items, while a collectNode03 call adds none.
      if (this.current instanceof Node.Kind01) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode02(final Node.Kind02 node) {
      // Besides a Kind02 filter, any filter that Node.isWildcard accepts also collects this kind.
      // The wildcard test appears only here and in collectNode07, collectNode16 and collectNode34.
      if (this.current instanceof Node.Kind02 || Node.isWildcard(this.current)) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode03(final Node.Kind03 node) {
      if (this.current instanceof Node.Kind03) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode04(final Node.Kind04 node) {
      if (this.current instanceof Node.Kind04) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode05(final Node.Kind05 node) {
      if (this.current instanceof Node.Kind05) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode06(final Node.Kind06 node) {
      if (this.current instanceof Node.Kind06) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode07(final Node.Kind07 node) {
      // The instanceof test runs first, so Node.isWildcard is called only when the filter is not a
      // Kind07.
      if (this.current instanceof Node.Kind07 || Node.isWildcard(this.current)) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode08(final Node.Kind08 node) {
      if (this.current instanceof Node.Kind08) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode09(final Node.Kind09 node) {
      if (this.current instanceof Node.Kind09) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode10(final Node.Kind10 node) {
      if (this.current instanceof Node.Kind10) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode11(final Node.Kind11 node) {
      if (this.current instanceof Node.Kind11) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode12(final Node.Kind12 node) {
      // A CompoundKind filter collects this kind and also Kind35 and Kind52 (see collectNode35 and
      // collectNode52). No other method tests CompoundKind, so such a filter gathers only those
      // three kinds, unless it is also an instance of another kind type.
      if (this.current instanceof Node.CompoundKind || this.current instanceof Node.Kind12) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode13(final Node.Kind13 node) {
      if (this.current instanceof Node.Kind13) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode14(final Node.Kind14 node) {
      if (this.current instanceof Node.Kind14) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode15(final Node.Kind15 node) {
      if (this.current instanceof Node.Kind15) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode16(final Node.Kind16 node) {
      // With a wildcard filter, every Kind16 node visited is added, whatever the node's own
      // contents; the visited node itself is never inspected.
      if (this.current instanceof Node.Kind16 || Node.isWildcard(this.current)) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode17(final Node.Kind17 node) {
      if (this.current instanceof Node.Kind17) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode18(final Node.Kind18 node) {
      // A MultiKind current collects kinds 18, 22, 48, 55, 60 and 69 in the same way.
      // collectNode44 also reacts to MultiKind, alongside its own kind.
      if (this.current instanceof Node.MultiKind || this.current instanceof Node.Kind18) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode19(final Node.Kind19 node) {
      // matches when the current node has no label or the same label as the visited one
      if (this.current instanceof Node.Kind19 && (ValueConverter.checkedCast(this.current, Node.Kind19.class).getLabel() == null || ValueConverter.checkedCast(this.current, Node.Kind19.class).getLabel().equals(node.getLabel()))) {
         // The instanceof test runs first, so checkedCast is reached only for a Kind19 filter.
         // Example: a filter with a null label adds every Kind19 node. A filter labelled "a" adds
         // a node labelled "a" but not one labelled "b" or one with a null label, because equals
         // is called on the filter's label and by contract returns false for null.
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode20(final Node.Kind20 node) {
      if (this.current instanceof Node.Kind20) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode21(final Node.Kind21 node) {
      if (this.current instanceof Node.Kind21) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode22(final Node.Kind22 node) {
      // One of the MultiKind-aware methods listed in collectNode18; the MultiKind test comes
      // before the Kind22 test.
      if (this.current instanceof Node.MultiKind || this.current instanceof Node.Kind22) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode23(final Node.Kind23 node) {
      if (this.current instanceof Node.Kind23) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode24(final Node.Kind24 node) {
      if (this.current instanceof Node.Kind24) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode25(final Node.Kind25 node) {
      if (this.current instanceof Node.Kind25) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode26(final Node.Kind26 node) {
      if (this.current instanceof Node.Kind26) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode27(final Node.Kind27 node) {
      if (this.current instanceof Node.Kind27) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode28(final Node.Kind28 node) {
      if (this.current instanceof Node.Kind28) {
         this.getItems().add(node);
      }

   }

   /**
    * A BaseKind filter collects both Kind29 and Kind30 nodes (see collectNode30), and no other
    * method checks BaseKind. Both comparisons read the filter's type through ObjectHelper.getType
    * rather than instanceof.
    */
   @Override
   public final void collectNode29(final Node.Kind29 node) {
      // exact type match, subclasses are not accepted
      if (ObjectHelper.getType(this.current) == ValueConverter.getTypeInfo(Node.BaseKind.class) || ObjectHelper.getType(this.current) == ValueConverter.getTypeInfo(Node.Kind29.class)) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode30(final Node.Kind30 node) {
      // The comparison is the same exact-type one as in collectNode29, so a filter whose class
      // extends Kind30 collects nothing here even though instanceof would accept it.
      if (ObjectHelper.getType(this.current) == ValueConverter.getTypeInfo(Node.BaseKind.class) || ObjectHelper.getType(this.current) == ValueConverter.getTypeInfo(Node.Kind30.class)) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode31(final Node.Kind31 node) {
      if (this.current instanceof Node.Kind31) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode32(final Node.Kind32 node) {
      if (this.current instanceof Node.Kind32) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode33(final Node.Kind33 node) {
      if (this.current instanceof Node.Kind33) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode34(final Node.Kind34 node) {
      // This is the last of the four wildcard-aware methods; a filter accepted by Node.isWildcard
      // gathers Kind34 nodes here alongside Kind02, Kind07 and Kind16.
      if (this.current instanceof Node.Kind34 || Node.isWildcard(this.current)) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode35(final Node.Kind35 node) {
      // The second CompoundKind-aware method; the CompoundKind test is checked before the Kind35
      // test, as in collectNode12.
      if (this.current instanceof Node.CompoundKind || this.current instanceof Node.Kind35) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode36(final Node.Kind36 node) {
      if (this.current instanceof Node.Kind36) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode37(final Node.Kind37 node) {
      if (this.current instanceof Node.Kind37) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode38(final Node.Kind38 node) {
      if (this.current instanceof Node.Kind38) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode39(final Node.Kind39 node) {
      // A Kind70 filter also collects Kind39 nodes. collectNode70 has no matching check for
      // Kind39, so a Kind39 filter does not gain Kind70 nodes through that method.
      if (this.current instanceof Node.Kind70 || this.current instanceof Node.Kind39) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode40(final Node.Kind40 node) {
      if (this.current instanceof Node.Kind40) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode41(final Node.Kind41 node) {
      if (this.current instanceof Node.Kind41) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode42(final Node.Kind42 node) {
      if (this.current instanceof Node.Kind42) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode43(final Node.Kind43 node) {
      if (this.current instanceof Node.Kind43) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode44(final Node.Kind44 node) {
      // A MultiKind filter reaches the add whether or not it is also a Kind44, so a MultiKind that
      // is not a Kind44 still gathers every Kind44 node.
      if (this.current instanceof Node.MultiKind || this.current instanceof Node.Kind44) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode45(final Node.Kind45 node) {
      if (this.current instanceof Node.Kind45) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode46(final Node.Kind46 node) {
      if (this.current instanceof Node.Kind46) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode47(final Node.Kind47 node) {
      if (this.current instanceof Node.Kind47) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode48(final Node.Kind48 node) {
      if (this.current instanceof Node.MultiKind || this.current instanceof Node.Kind48) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode49(final Node.Kind49 node) {
      if (this.current instanceof Node.Kind49) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode50(final Node.Kind50 node) {
      if (this.current instanceof Node.Kind50) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode51(final Node.Kind51 node) {
      if (this.current instanceof Node.Kind51) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode52(final Node.Kind52 node) {
      // The third and last CompoundKind-aware method, completing the set of kinds 12, 35 and 52
      // that a CompoundKind filter gathers.
      if (this.current instanceof Node.CompoundKind || this.current instanceof Node.Kind52) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode53(final Node.Kind53 node) {
      if (this.current instanceof Node.Kind53) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode54(final Node.Kind54 node) {
      if (this.current instanceof Node.Kind54) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode55(final Node.Kind55 node) {
      // MultiKind-aware like collectNode18. Without the MultiKind test, a MultiKind filter would
      // skip Kind55 nodes unless it were itself a Kind55.
      if (this.current instanceof Node.MultiKind || this.current instanceof Node.Kind55) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode56(final Node.Kind56 node) {
      if (this.current instanceof Node.Kind56) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode57(final Node.Kind57 node) {
      if (this.current instanceof Node.Kind57) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode58(final Node.Kind58 node) {
      if (this.current instanceof Node.Kind58) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode59(final Node.Kind59 node) {
      if (this.current instanceof Node.Kind59) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode60(final Node.Kind60 node) {
      // This is a further MultiKind-aware method. Both tests only read the filter, so the order of
      // the two checks changes no result.
      if (this.current instanceof Node.MultiKind || this.current instanceof Node.Kind60) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode61(final Node.Kind61 node) {
      if (this.current instanceof Node.Kind61) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode62(final Node.Kind62 node) {
      if (this.current instanceof Node.Kind62) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode63(final Node.Kind63 node) {
      if (this.current instanceof Node.Kind63) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode64(final Node.Kind64 node) {
      if (this.current instanceof Node.Kind64) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode65(final Node.Kind65 node) {
      if (this.current instanceof Node.Kind65) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode66(final Node.Kind66 node) {
      if (this.current instanceof Node.Kind66) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode67(final Node.Kind67 node) {
      if (this.current instanceof Node.Kind67) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode68(final Node.Kind68 node) {
      if (this.current instanceof Node.Kind68) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode69(final Node.Kind69 node) {
      // This is the last of the seven MultiKind-aware methods (kinds 18, 22, 44, 48, 55, 60 and
      // 69), so a MultiKind filter gathers these seven kinds plus any kind whose type it also
      // extends.
      if (this.current instanceof Node.MultiKind || this.current instanceof Node.Kind69) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode70(final Node.Kind70 node) {
      // Only a Kind70 filter matches here. The extra case in which a Kind70 filter also picks up
      // Kind39 nodes lives in collectNode39.
      if (this.current instanceof Node.Kind70) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode71(final Node.Kind71 node) {
      if (this.current instanceof Node.Kind71) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode72(final Node.Kind72 node) {
      if (this.current instanceof Node.Kind72) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode73(final Node.Kind73 node) {
      if (this.current instanceof Node.Kind73) {
         this.getItems().add(node);
      }

   }

   @Override
   public final void collectNode74(final Node.Kind74 node) {
      // This is the last collectNode method, and like most of them it is a plain instanceof test
      // with no wildcard or group fallback.
      if (this.current instanceof Node.Kind74) {
         this.getItems().add(node);
      }

   }

   /**
    * No syntax node is one of the collectable operator kinds, so the syntax-typed overloads
    * gather nothing.
    */
   @Override
   public final void visit(final syntax.StreamNode node) {
   }

   /**
    * Empty, so a TextNode is dropped whatever the filter is, including a wildcard, CompoundKind,
    * MultiKind or BaseKind filter.
    */
   @Override
   public final void visit(final syntax.TextNode node) {
   }

   @Override
   public final void visit(final syntax.NameNode node) {
   }

   /**
    * Does not descend into the dictionary's entries. Any nested node is seen only if the caller
    * visits it separately.
    */
   @Override
   public final void visit(final syntax.DictNode node) {
   }

   @Override
   public final void visit(final syntax.NodeList2 node) {
   }

   @Override
   public final void visit(final syntax.RefNode node) {
   }

   @Override
   public final void visit(final syntax.NumberNode node) {
   }

   @Override
   public final void visit(final syntax.BoolNode node) {
   }

   @Override
   public final void visit(final syntax.EndNode node) {
   }

   @Override
   public final void visit(final syntax.TokenNode node) {
   }

   @Override
   public final void visit(final syntax.ObjectNode node) {
   }

   @Override
   public final void visit(final syntax.MarkerNode node) {
   }

   @Override
   public final void visit(final syntax.ContentNode node) {
   }

   @Override
   public final void visit(final syntax.CommentNode node) {
   }

   @Override
   public final void visit(final syntax.HexNode node) {
   }

   @Override
   public final void visit(final syntax.EscapeNode node) {
   }

   /**
    * Like the other container overloads, it visits no elements, so nodes inside the list are
    * gathered only through their own visit calls.
    */
   @Override
   public final void visit(final syntax.ListNode node) {
   }

   @Override
   public final void visit(final syntax.KeyNode node) {
   }

   @Override
   public final void visit(final syntax.ValueNode node) {
   }

   @Override
   public final void visit(final syntax.SeparatorNode node) {
   }

   /**
    * Even the operator-named overload adds nothing. Items come only from the collectNode methods,
    * whatever the filter.
    */
   @Override
   public final void visit(final syntax.OperatorNode node) {
   }

   @Override
   public final void visit(final syntax.IndirectNode node) {
   }

   @Override
   public final void visit(final syntax.StreamDataNode node) {
   }

   @Override
   public final void visit(final syntax.TrailerNode node) {
   }

   @Override
   public final void visit(final syntax.XrefNode node) {
   }

   @Override
   public final void visit(final syntax.EofNode node) {
   }

   @Override
   public final void visit(final syntax.Terminal node) {
   }

   @Override
   public final void visit(final syntax.SpaceNode node) {
   }

   @Override
   public final void visit(final syntax.LinebreakNode node) {
   }

   @Override
   public final void visit(final syntax.Trailer node) {
   }

   @Override
   public final void visit(final syntax.BooleanNode node) {
   }

   @Override
   public final void visit(final syntax.NullNode node) {
   }

   @Override
   public final void visit(final syntax.DictionaryEntryNode node) {
   }

   @Override
   public final void visit(final syntax.ArrayEntryNode node) {
   }

   /**
    * The block's contents are not walked from here, and the filter is not read.
    */
   @Override
   public final void visit(final syntax.BlockNode node) {
   }

   @Override
   public final void visit(final syntax.FilterNode node) {
   }

   @Override
   public final void visit(final syntax.LiteralNode node) {
   }

   @Override
   public final void visit(final syntax.EscapedNode node) {
   }

   @Override
   public final void visit(final syntax.RawNode node) {
   }

   @Override
   public final void visit(final syntax.StringNode node) {
   }

   @Override
   public final void visit(final syntax.CharNode node) {
   }

   @Override
   public final void visit(final syntax.SymbolNode node) {
   }

   @Override
   public final void visit(final syntax.ObjectRefNode node) {
   }

   /**
    * Empty; a SequenceNode leaves getItems() unchanged and triggers no call on its members.
    */
   @Override
   public final void visit(final syntax.SequenceNode node) {
   }

   @Override
   public final void visit(final syntax.PdfValueNode node) {
   }

   @Override
   public final void visit(final syntax.MapNode node) {
   }

   @Override
   public final void visit(final syntax.NamedNode node) {
   }

   @Override
   public final void visit(final syntax.DataNode node) {
   }

   @Override
   public final void visit(final syntax.ReaderNode node) {
   }

   @Override
   public final void visit(final syntax.ParameterNode node) {
   }

   @Override
   public final void visit(final syntax.DecodeNode node) {
   }

   @Override
   public final void visit(final syntax.TokenListNode node) {
   }

   @Override
   public final void visit(final syntax.ExplicitNode node) {
   }

   @Override
   public final void visit(final syntax.ContextNode node) {
   }

   @Override
   public final void visit(final syntax.HeaderNode node) {
   }

   @Override
   public final void visit(final syntax.PairNode node) {
   }

   @Override
   public final void visit(final syntax.TextBlockNode node) {
   }

   @Override
   public final void visit(final syntax.BufferNode node) {
   }

   @Override
   public final void visit(final syntax.NameTreeNode node) {
   }

   @Override
   public final void visit(final syntax.RegionNode node) {
   }

   /**
    * Empty, like the other list-shaped overloads; the filter has no effect on syntax nodes.
    */
   @Override
   public final void visit(final syntax.ListBlockNode node) {
   }

   @Override
   public final void visit(final syntax.ChunkNode node) {
   }

   @Override
   public final void visit(final syntax.Formatter2 node) {
   }

   @Override
   public final void visit(final syntax.ScannerNode node) {
   }

   @Override
   public final void visit(final syntax.SplitNode node) {
   }

   @Override
   public final void visit(final syntax.AnchorNode node) {
   }

   @Override
   public final void visit(final syntax.EmbeddedNode node) {
   }

   @Override
   public final void visit(final syntax.HebrewCalendar node) {
   }

   @Override
   public final void visit(final syntax.UnitNode node) {
   }

   @Override
   public final void visit(final syntax.UnitListNode node) {
   }

   @Override
   public final void visit(final syntax.ChildNode node) {
   }

   @Override
   public final void visit(final syntax.MetaNode node) {
   }

   @Override
   public final void visit(final syntax.PathNode node) {
   }

   /**
    * This is the last syntax overload. As with every one of them, nothing is added and no children
    * are visited, so a walk's result depends only on the collectNode calls it makes.
    */
   @Override
   public final void visit(final syntax.Group node) {
   }
}
