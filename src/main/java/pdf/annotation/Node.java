package pdf.annotation;

/**
 * Base of the content-stream operators as NodeCollector sees them: a node is the pattern a
 * collector is built with and the thing it gathers. The nested KindNN types name the operator
 * kinds NodeCollector tells apart (an operator of a kind implements it, as the Do operator
 * Annotation.NameFilter implements Kind19); BaseKind, CompoundKind and MultiKind are the group
 * patterns its collect methods test for, and a Wildcard pattern matches the kinds that accept one.
 */
public abstract class Node {

    public static boolean isWildcard(Node node) {
        return node instanceof Wildcard;
    }

    public interface Wildcard {
    }

    public interface BaseKind {
    }

    public interface CompoundKind {
    }

    public interface MultiKind {
    }

    public interface Kind19 {
        /** The name the operator refers to (for Do, the XObject resource name); null matches any. */
        String getLabel();
    }

    public interface Kind01 {
    }

    public interface Kind02 {
    }

    public interface Kind03 {
    }

    public interface Kind04 {
    }

    public interface Kind05 {
    }

    public interface Kind06 {
    }

    public interface Kind07 {
    }

    public interface Kind08 {
    }

    public interface Kind09 {
    }

    public interface Kind10 {
    }

    public interface Kind11 {
    }

    public interface Kind12 {
    }

    public interface Kind13 {
    }

    public interface Kind14 {
    }

    public interface Kind15 {
    }

    public interface Kind16 {
    }

    public interface Kind17 {
    }

    public interface Kind18 {
    }

    public interface Kind20 {
    }

    public interface Kind21 {
    }

    public interface Kind22 {
    }

    public interface Kind23 {
    }

    public interface Kind24 {
    }

    public interface Kind25 {
    }

    public interface Kind26 {
    }

    public interface Kind27 {
    }

    public interface Kind28 {
    }

    public interface Kind29 {
    }

    public interface Kind30 {
    }

    public interface Kind31 {
    }

    public interface Kind32 {
    }

    public interface Kind33 {
    }

    public interface Kind34 {
    }

    public interface Kind35 {
    }

    public interface Kind36 {
    }

    public interface Kind37 {
    }

    public interface Kind38 {
    }

    public interface Kind39 {
    }

    public interface Kind40 {
    }

    public interface Kind41 {
    }

    public interface Kind42 {
    }

    public interface Kind43 {
    }

    public interface Kind44 {
    }

    public interface Kind45 {
    }

    public interface Kind46 {
    }

    public interface Kind47 {
    }

    public interface Kind48 {
    }

    public interface Kind49 {
    }

    public interface Kind50 {
    }

    public interface Kind51 {
    }

    public interface Kind52 {
    }

    public interface Kind53 {
    }

    public interface Kind54 {
    }

    public interface Kind55 {
    }

    public interface Kind56 {
    }

    public interface Kind57 {
    }

    public interface Kind58 {
    }

    public interface Kind59 {
    }

    public interface Kind60 {
    }

    public interface Kind61 {
    }

    public interface Kind62 {
    }

    public interface Kind63 {
    }

    public interface Kind64 {
    }

    public interface Kind65 {
    }

    public interface Kind66 {
    }

    public interface Kind67 {
    }

    public interface Kind68 {
    }

    public interface Kind69 {
    }

    public interface Kind70 {
    }

    public interface Kind71 {
    }

    public interface Kind72 {
    }

    public interface Kind73 {
    }

    public interface Kind74 {
    }
}
