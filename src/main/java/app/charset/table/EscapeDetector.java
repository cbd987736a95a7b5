package app.charset.table;

/**
 * Recognises escape sequences byte by byte. matchEscape gets the bytes of the sequence so far
 * (length of them in prefix) and the next byte; it returns false when they cannot start or
 * continue a sequence, and sets enabled[0] and setType[0] once a sequence is complete.
 */
abstract class EscapeDetector {
    protected abstract boolean matchEscape(byte[] prefix, int length, byte currentByte, boolean[] enabled, CharacterSet[] setType);
}
