/*
 * Holds a stack of ParserFrame contexts plus an explicit value; getCurrentValue prefers the
 * explicit value and falls back to the top frame's context value.
 */
package app.schema.identity;

import app.collections.buffer.ArrayStack;

final class ParserState implements Cloneable {
    private ArrayStack stack;
    private Object value;
    MatchResult state;

    public ParserState() {
        stack = new ArrayStack();
    }

    private Object cloneState() {
        try {
            // Object.clone is shallow, so a copy shares this stack and match state with the
            // original; it cannot throw here because the class implements Cloneable.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public final Object getValue() {
        return value;
    }

    public final Object copy() {
        return cloneState();
    }

    public final void push(ParserFrame value) {
        stack.push(value);
    }

    public final void pop() {
        stack.pop();
    }

    public final ParserFrame peekContext() {
        if (stack.size() <= 0) {
            return null;
        }
        Object ctx = stack.peek();
        if (ctx instanceof ParserFrame) {
            return (ParserFrame) ctx;
        }
        return null;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final Object getCurrentValue() {
        // With an empty stack the result is null even if setValue stored something.
        if (stack.size() == 0) {
            return null;
        }
        Object val = value;
        if (val != null) {
            return val;
        }
        if (peekContext() != null) {
            return peekContext().getContextValue();
        }
        return null;
    }
}
