package app.charset.table;

final class Iso2022JpEscapeDetector extends EscapeDetector {
    
    @Override
    protected final boolean matchEscape(byte[] prefix, int length, byte currentByte, boolean[] enabled, CharacterSet[] setType) {
        // Reset on every call, so true with enabled false means "valid so far, keep reading".
        enabled[0] = false;
        switch (length) {
            case 0: {
                //an escape byte starts a new sequence
                if (currentByte != 27) return false;
            } break;
            case 1:
                if (prefix[0] != 27 || currentByte != 36 && currentByte != 40) return false;
                break;
            case 2: {
                if (prefix[0] != 27) return false;
                if (prefix[1] == 36) { //EscSeq $
                    if (currentByte != 64 && currentByte != 66 && currentByte != 40) return false;
                    //[ESC $ @/B]; ESC $ ( needs one more byte
                    if (currentByte != 40) {
                        enabled[0] = true;
                        setType[0] = CharacterSet.JIS_X_0208;
                    }
                }
                else { //EscSeq (
                    if (prefix[1] != 40 || currentByte != 66 && currentByte != 72 && currentByte != 73 && currentByte != 74) return false;
                    enabled[0] = true;
                    if (currentByte == 73) {
                        setType[0] = CharacterSet.JIS_X_0201;
                    } else { //[ESC ( B/H/J]
                        setType[0] = CharacterSet.ASCII;
                    }      
                }
            } break;
            case 3: {
                if (prefix[0] != 27 || prefix[1] != 36 || prefix[2] != 40 || currentByte != 68) return false;
                enabled[0] = true;
                setType[0] = CharacterSet.JIS_X_0208;
            } break;
            // No recognized sequence is longer than four bytes, so any further byte fails.
            default: return false;
        }
        return true;
    }
    
}
