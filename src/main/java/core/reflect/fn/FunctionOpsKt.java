package core.reflect.fn;

import core.reflect.Callback;

public final class FunctionOpsKt
        extends Trailer {
    /**
     * Thin forwarders to CallbackOps and Trailer; no logic lives here.
     */
    public static <T> Callback<T> wrapDelegate(Callback<? super T> action) {
        return CallbackOps.wrapCallback(action);
    }

    public static Object emptyValue() {
        return Trailer.defaultValue();
    }
}
