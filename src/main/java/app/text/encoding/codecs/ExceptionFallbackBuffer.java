/*
 * Fallback sink that rejects every unmappable character by throwing UnmappableCharException, so it
 * never has characters to hand out and always reports zero remaining.
 */
package app.text.encoding.codecs;

public final class ExceptionFallbackBuffer extends CharSink{

    @Override
    public final int remaining() {
        
        return 0;
    }

    @Override
    public final boolean canAppend(char unknownCharacter, int index) {
        
        throw new UnmappableCharException(null, unknownCharacter, index);
    }

    @Override
    public final char next() {
        
        return '\0';
    }
    
}
