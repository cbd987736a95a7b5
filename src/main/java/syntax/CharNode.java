package syntax;

/**
 * A content-stream syntax node type that pdf.annotation.PdfVisitor has a visit overload for. No
 * parser creates one yet, so it carries no members.
 */
public class CharNode {
}
