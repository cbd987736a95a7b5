/*
 * Forwards coroutine intrinsics. wrapDelegate returns the intercepted continuation, and emptyValue
 * returns the COROUTINE_SUSPENDED marker.
 */
package core.reflect.fn;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FunctionOpsKt {
    /**
     * Thin forwarders to IntrinsicsKt; no logic lives here.
     */
    public static <T> Continuation<T> wrapDelegate(Continuation<? super T> action) {
        return IntrinsicsKt.intercepted(action);
    }

    public static Object emptyValue() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
