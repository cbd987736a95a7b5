package core.collections;

import java.util.List;

public final class ListOpsKt
        extends Delegate {
    /**
     * Delegates entirely to ListNode.wrapList; no validation happens here.
     */
    public static <T> List<T> unmodifiableList(List<T> items) {
        return ListNode.wrapList(items);
    }
}
