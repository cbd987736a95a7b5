/*
 * Visitor contract over the syntax node types, declaring 74 visit overloads and 74 collectNode
 * methods. A node dispatches by calling visit with itself, and Java picks the overload from the
 * argument's static type at compile time, so each node class must pass a reference typed as its
 * own class. Because the interface declares no default methods, every implementer must provide all
 * 148 methods. The imported syntax.Group and syntax.Trailer shadow the same-package
 * pdf.annotation.Group and pdf.annotation.Trailer, so those two overloads accept only the syntax
 * types.
 */
package pdf.annotation;

import syntax.ArrayEntryNode;
import syntax.BlockNode;
import syntax.BooleanNode;
import syntax.BoolNode;
import syntax.BufferNode;
import syntax.CharNode;
import syntax.ChildNode;
import syntax.ChunkNode;
import syntax.CommentNode;
import syntax.ContentNode;
import syntax.ContextNode;
import syntax.DataNode;
import syntax.DecodeNode;
import syntax.DictionaryEntryNode;
import syntax.DictNode;
import syntax.EndNode;
import syntax.EofNode;
import syntax.EmbeddedNode;
import syntax.EscapeNode;
import syntax.EscapedNode;
import syntax.ExplicitNode;
import syntax.FilterNode;
import syntax.Formatter2;
import syntax.Group;
import syntax.HebrewCalendar;
import syntax.HeaderNode;
import syntax.HexNode;
import syntax.IndirectNode;
import syntax.KeyNode;
import syntax.LinebreakNode;
import syntax.ListBlockNode;
import syntax.ListNode;
import syntax.LiteralNode;
import syntax.MapNode;
import syntax.MarkerNode;
import syntax.MetaNode;
import syntax.NameNode;
import syntax.NameTreeNode;
import syntax.NamedNode;
import syntax.NodeList2;
import syntax.NullNode;
import syntax.NumberNode;
import syntax.ObjectNode;
import syntax.ObjectRefNode;
import syntax.OperatorNode;
import syntax.PairNode;
import syntax.ParameterNode;
import syntax.PathNode;
import syntax.PdfValueNode;
import syntax.ReaderNode;
import syntax.RawNode;
import syntax.RefNode;
import syntax.RegionNode;
import syntax.ScannerNode;
import syntax.SequenceNode;
import syntax.SeparatorNode;
import syntax.SplitNode;
import syntax.SpaceNode;
import syntax.StreamDataNode;
import syntax.StreamNode;
import syntax.StringNode;
import syntax.SymbolNode;
import syntax.TextBlockNode;
import syntax.TextNode;
import syntax.Terminal;
import syntax.TokenListNode;
import syntax.TokenNode;
import syntax.Trailer;
import syntax.TrailerNode;
import syntax.UnitListNode;
import syntax.UnitNode;
import syntax.ValueNode;
import syntax.XrefNode;
import syntax.AnchorNode;

public interface PdfVisitor {

	/**
	 * Adding an overload here breaks every implementing class until it supplies the new method.
	 */
	public void visit(StreamNode streamNode);

	public void visit(TextNode textNode);

	public void visit(NameNode nameNode);

	public void visit(DictNode dictNode);

	public void visit(NodeList2 contextNodeNodeList);

	public void visit(RefNode refNode);

	public void visit(NumberNode numberNode);

	/**
	 * BoolNode and BooleanNode are separate overloads; an implementer handles each on its own.
	 */
	public void visit(BoolNode boolNode);

	public void visit(EndNode endNode);

	public void visit(TokenNode tokenNode);

	public void visit(ObjectNode objectNode);

	public void visit(MarkerNode markerNode);

	public void visit(ContentNode contentNode);

	public void visit(CommentNode commentNode);

	public void visit(HexNode hexNode);

	public void visit(EscapeNode escapeNode);

	public void visit(ListNode listNode);

	public void visit(KeyNode keyNode);

	public void visit(ValueNode valueNode);

	public void visit(SeparatorNode separatorNode);

	public void visit(OperatorNode operatorNode);

	/**
	 * The overload is chosen by the parameter type, so IndirectNode instances arrive here whatever
	 * the parameter is called.
	 */
	public void visit(IndirectNode stringNode2);

	public void visit(StreamDataNode streamDataNode2);

	/**
	 * Receives TrailerNode instances; the parameter name plays no part in dispatch.
	 */
	public void visit(TrailerNode xrefNode);

	/**
	 * Receives XrefNode instances only.
	 */
	public void visit(XrefNode xRefTable);

	public void visit(EofNode eofNode);

	public void visit(Terminal terminal);

	public void visit(SpaceNode spaceNode);

	public void visit(LinebreakNode linebreakNode);

	/**
	 * Trailer here means syntax.Trailer, because the single-type import shadows the same-package
	 * pdf.annotation.Trailer.
	 */
	public void visit(Trailer trailer);

	public void visit(BooleanNode booleanNode);

	public void visit(NullNode nullNode);

	public void visit(DictionaryEntryNode dictionaryEntryNode);

	public void visit(ArrayEntryNode arrayEntryNode);

	public void visit(BlockNode blockNode);

	public void visit(FilterNode filterNode);

	public void visit(LiteralNode literalNode);

	public void visit(EscapedNode escapedNode);

	public void visit(RawNode rawNode);

	public void visit(StringNode stringNode);

	public void visit(CharNode charNode);

	public void visit(SymbolNode symbolNode);

	public void visit(ObjectRefNode objectRefNode);

	public void visit(SequenceNode sequenceNode);

	/**
	 * A value whose static type matches no overload exactly goes to the most specific supertype
	 * overload, and a call such as visit(null) matches several overloads and does not compile.
	 */
	public void visit(PdfValueNode pdfValue);

	public void visit(MapNode mapNode);

	public void visit(NamedNode namedNode);

	public void visit(DataNode dataNode);

	public void visit(ReaderNode readerNode);

	public void visit(ParameterNode parameterNode);

	public void visit(DecodeNode decodeNode);

	public void visit(TokenListNode tokenListNode);

	public void visit(ExplicitNode explicitNode);

	public void visit(ContextNode contextNode);

	public void visit(HeaderNode headerNode);

	public void visit(PairNode pairNode);

	public void visit(TextBlockNode textBlockNode);

	public void visit(BufferNode bufferNode);

	public void visit(NameTreeNode nameTreeNode);

	public void visit(RegionNode regionNode);

	public void visit(ListBlockNode listBlockNode);

	public void visit(ChunkNode chunkNode);

	/**
	 * Formatter2 is dispatched like any node type, by its static type at the call site.
	 */
	public void visit(Formatter2 stringFormatter);

	public void visit(ScannerNode scannerNode);

	public void visit(SplitNode splitNode);

	public void visit(AnchorNode anchorNode);

	public void visit(EmbeddedNode embeddedNode);

	/**
	 * HebrewCalendar from the syntax package also has its own overload that every implementer must
	 * supply.
	 */
	public void visit(HebrewCalendar hebrewCalendar);

	public void visit(UnitNode unitNode);

	public void visit(UnitListNode unitListNode);

	public void visit(ChildNode childNode);

	public void visit(MetaNode metaNode);

	public void visit(PathNode pathNode);

	/**
	 * Group here means syntax.Group; a pdf.annotation.Group does not match this overload, since
	 * the import shadows the same-package class.
	 */
	public void visit(Group group);

	/**
	 * The kind-typed overloads NodeCollector implements; an operator of kind NN calls
	 * collectNodeNN from its accept.
	 */
	public void collectNode01(Node.Kind01 node);

	/**
	 * Node is not imported, so it resolves to the same-package pdf.annotation.Node; each KindNN is
	 * a distinct parameter type, so the number in the method name must match the kind.
	 */
	public void collectNode02(Node.Kind02 node);

	public void collectNode03(Node.Kind03 node);

	public void collectNode04(Node.Kind04 node);

	public void collectNode05(Node.Kind05 node);

	public void collectNode06(Node.Kind06 node);

	public void collectNode07(Node.Kind07 node);

	public void collectNode08(Node.Kind08 node);

	public void collectNode09(Node.Kind09 node);

	public void collectNode10(Node.Kind10 node);

	public void collectNode11(Node.Kind11 node);

	public void collectNode12(Node.Kind12 node);

	/**
	 * These methods have distinct names, so the method name alone selects the target, not overload
	 * resolution.
	 */
	public void collectNode13(Node.Kind13 node);

	public void collectNode14(Node.Kind14 node);

	public void collectNode15(Node.Kind15 node);

	public void collectNode16(Node.Kind16 node);

	public void collectNode17(Node.Kind17 node);

	public void collectNode18(Node.Kind18 node);

	public void collectNode19(Node.Kind19 node);

	public void collectNode20(Node.Kind20 node);

	public void collectNode21(Node.Kind21 node);

	public void collectNode22(Node.Kind22 node);

	public void collectNode23(Node.Kind23 node);

	public void collectNode24(Node.Kind24 node);

	public void collectNode25(Node.Kind25 node);

	public void collectNode26(Node.Kind26 node);

	public void collectNode27(Node.Kind27 node);

	public void collectNode28(Node.Kind28 node);

	public void collectNode29(Node.Kind29 node);

	public void collectNode30(Node.Kind30 node);

	public void collectNode31(Node.Kind31 node);

	public void collectNode32(Node.Kind32 node);

	public void collectNode33(Node.Kind33 node);

	public void collectNode34(Node.Kind34 node);

	public void collectNode35(Node.Kind35 node);

	public void collectNode36(Node.Kind36 node);

	/**
	 * Every implementer must supply all 74 kind methods, because none has a default body.
	 */
	public void collectNode37(Node.Kind37 node);

	public void collectNode38(Node.Kind38 node);

	public void collectNode39(Node.Kind39 node);

	public void collectNode40(Node.Kind40 node);

	public void collectNode41(Node.Kind41 node);

	public void collectNode42(Node.Kind42 node);

	public void collectNode43(Node.Kind43 node);

	public void collectNode44(Node.Kind44 node);

	public void collectNode45(Node.Kind45 node);

	public void collectNode46(Node.Kind46 node);

	public void collectNode47(Node.Kind47 node);

	public void collectNode48(Node.Kind48 node);

	public void collectNode49(Node.Kind49 node);

	public void collectNode50(Node.Kind50 node);

	public void collectNode51(Node.Kind51 node);

	public void collectNode52(Node.Kind52 node);

	public void collectNode53(Node.Kind53 node);

	public void collectNode54(Node.Kind54 node);

	public void collectNode55(Node.Kind55 node);

	public void collectNode56(Node.Kind56 node);

	public void collectNode57(Node.Kind57 node);

	public void collectNode58(Node.Kind58 node);

	public void collectNode59(Node.Kind59 node);

	public void collectNode60(Node.Kind60 node);

	public void collectNode61(Node.Kind61 node);

	public void collectNode62(Node.Kind62 node);

	public void collectNode63(Node.Kind63 node);

	public void collectNode64(Node.Kind64 node);

	public void collectNode65(Node.Kind65 node);

	public void collectNode66(Node.Kind66 node);

	public void collectNode67(Node.Kind67 node);

	public void collectNode68(Node.Kind68 node);

	public void collectNode69(Node.Kind69 node);

	public void collectNode70(Node.Kind70 node);

	public void collectNode71(Node.Kind71 node);

	public void collectNode72(Node.Kind72 node);

	public void collectNode73(Node.Kind73 node);

	/**
	 * This is the last kind method; a new kind needs another method here and an implementation in
	 * every implementer.
	 */
	public void collectNode74(Node.Kind74 node);

}
