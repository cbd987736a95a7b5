/*
 * Fallback sink that answers each unmappable character with one fixed replacement text, taken from
 * a WellFormedString at construction. canAppend starts a fallback and rewinds the read position.
 * While it is active, next returns the replacement chars one by one and remaining counts the chars
 * still unread. drain ends the fallback and rewinds, so a new one can start.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;

public final class ReplacementFallbackBuffer extends CharSink {

    private String replacement;
    private int position;
    private boolean active;

    public ReplacementFallbackBuffer(WellFormedString fallback) {
        if (fallback == null) {
            throw new ArgumentNullException("fallback");
        }
        this.replacement = fallback.getText();
        this.position = 0;
    }

    private boolean startFallback(int index) {

        // A new fallback is refused while chars from the previous one are still unread; once all
        // are read, or after drain, it may start again.
        if (this.active && this.remaining() != 0) {
            throw new ArgumentRangeException(
                    "Reentrant Fallback method invocation occured. It might be because either this FallbackBuffer is incorrectly shared by multiple threads, invoked inside Encoding recursively, or Reset invocation is forgotten."
            );
        }

        if(index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }

        this.active = true;
        this.position = 0;
        // An empty replacement returns false, so the caller gets no chars to read even though the
        // fallback is active.
        return this.replacement.length() > 0;
    }

    @Override
    public final int remaining() {
        
        if (this.active) {
            return this.replacement.length() - this.position;
        }

        return 0;
    }

    @Override
    public final boolean canAppend(char unknownCharacter, int index) {
        
        return startFallback(index);
    }

    @Override
    public final char next() {
        
        if(!this.active) {
            return '\0';
        }

        if (this.position >= this.replacement.length()) {
            return '\0';
        }

        // For example, with replacement "?" the first call returns '?' and moves position to 1.
        // After that remaining is 0 and later calls yield '\0'.
        return this.replacement.charAt(this.position++);
    }

    @Override
    public final void drain() {
        // Clearing active makes remaining report 0, so the next startFallback passes its
        // reentrancy check.
        this.active = false;
        this.position = 0;
    }
    
}
