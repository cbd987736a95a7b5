package core.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOpsKt {
    /**
     * Delegates entirely to CollectionsKt.optimizeReadOnlyList; no validation happens here.
     */
    public static <T> List<T> unmodifiableList(List<T> items) {
        return CollectionsKt.optimizeReadOnlyList(items);
    }
}
