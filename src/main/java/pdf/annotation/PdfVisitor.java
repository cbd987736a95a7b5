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

/**
 * Visitor over the syntax node types. Each node type has its own visit overload, so a new node
 * type needs a method here and an implementation in every class that implements this interface.
 */
public interface PdfVisitor {

	/**
	 * Java picks the overload at compile time from the argument's declared type, not its runtime
	 * class. Parameter names here play no part in that choice.
	 */
	public void visit(StreamNode streamNode);

	public void visit(TextNode textNode);

	public void visit(NameNode nameNode);

	public void visit(DictNode dictNode);

	public void visit(NodeList2 contextNodeNodeList);

	public void visit(RefNode refNode);

	public void visit(NumberNode numberNode);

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

	public void visit(IndirectNode stringNode2);

	public void visit(StreamDataNode streamDataNode2);

	public void visit(TrailerNode xrefNode);

	public void visit(XrefNode xRefTable);

	public void visit(EofNode eofNode);

	public void visit(Terminal terminal);

	public void visit(SpaceNode spaceNode);

	public void visit(LinebreakNode linebreakNode);

	/**
	 * Trailer here is syntax.Trailer, because a single-type import takes precedence over the
	 * pdf.annotation.Trailer class in this package.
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

	public void visit(Formatter2 stringFormatter);

	public void visit(ScannerNode scannerNode);

	public void visit(SplitNode splitNode);

	public void visit(AnchorNode anchorNode);

	public void visit(EmbeddedNode embeddedNode);

	public void visit(HebrewCalendar hebrewCalendar);

	public void visit(UnitNode unitNode);

	public void visit(UnitListNode unitListNode);

	public void visit(ChildNode childNode);

	public void visit(MetaNode metaNode);

	public void visit(PathNode pathNode);

	/**
	 * Group here is syntax.Group, because a single-type import takes precedence over the
	 * pdf.annotation.Group class in this package.
	 */
	public void visit(Group group);

}
