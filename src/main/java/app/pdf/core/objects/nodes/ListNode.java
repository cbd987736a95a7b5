package app.pdf.core.objects.nodes;

/**
 * A CMap of a Type0 font. Type0Font keeps two slots of this type, which nothing fills yet, so the
 * type carries no members.
 */
public class ListNode {
}
