/*
 * Wraps a value in an Awaitable that counts as completed from the start: isCompleted is always
 * true, getResult returns the constructor argument, and getAwaiter returns null.
 */
package app.pdf.content.operator;

import app.bytes.util.Awaitable;
import scheduling.WaitBase;

/**
 * Awaitable that is already completed with a fixed result.
 */
final class CompletedAwaitable implements Awaitable {

    public CompletedAwaitable(Object obj) {
        result = obj;
    }

    @Override
    public final WaitBase getAwaiter() {
        return null;
    }

    @Override
    public final Object getResult() {
        return result;
    }

    private Object result;

    @Override
    public final boolean isCompleted() {
        return true;
    }
}
