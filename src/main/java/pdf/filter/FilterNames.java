/*
 * Maps PDF filter names, including short aliases, to integer filter codes and back. codeOf looks
 * up the name's position in NAMES and folds each alias group onto one code, while nameOf returns
 * only the full name for each code, so a round trip turns an alias into its long form.
 */
package pdf.filter;

import app.bytes.util.ArgumentOutOfRangeException;
import app.util.hash.StringIndex;

public final class FilterNames {
    /**
     * The trailing numbers give the index of the last entry on each line; inserting or reordering
     * entries shifts every case label in codeOf.
     */
    private static final StringIndex NAMES = new StringIndex(
            "None", // 0
            "LZWDecode", "LZW", // 2
            "FlateDecode", "Fl", // 4
            "ANCIIHexDecode", "ASCIIHexDecode", "AHx", // 7
            "ASCII85Decode", "A85", // 9
            "CCITTFaxDecode", "CCF", // 11
            "RunLengthDecode", "RL", // 13
            "JBIG2Decode", // 14
            "DCTDecode", "DCT", // 16  jpeg
            "JPXDecode", // 17       jpeg2000
            "Crypt",  // 18
            "Composite" // 19
    );

    public static int codeOf(String name) {
        // Example: "Fl" is at index 4 and gives code 2, which nameOf turns back into
        // "FlateDecode".
        switch (NAMES.indexOf(name)) {
            case 0:
                return 0;
            case 1:
            case 2:
                return 1;
            case 3:
            case 4:
                return 2;
            case 5:
            case 6:
            case 7:
                return 3;
            case 8:
            case 9:
                return 4;
            case 10:
            case 11:
                return 5;
            case 12:
            case 13:
                return 6;
            case 14:
                return 7;
            case 15:
            case 16:
                return 8;
            case 17:
                return 9;
            case 18:
                return 10;
            case 19:
                return 11;
            default:
                // Any index outside 0 to 19 throws.
                throw new ArgumentOutOfRangeException(
                        "Unrecognized filter type.");
        }
    }

    public static String nameOf(int code) {

        // Codes 0 to 11 mirror the alias groups in codeOf; any other code throws.
        switch (code) {
            case 0:
                return "None";
            case 1:
                return "LZWDecode";
            case 2:
                return "FlateDecode";
            case 3:
                return "ASCIIHexDecode";
            case 4:
                return "ASCII85Decode";
            case 5:
                return "CCITTFaxDecode";
            case 6:
                return "RunLengthDecode";
            case 7:
                return "JBIG2Decode";
            case 8:
                return "DCTDecode";
            case 9:
                return "JPXDecode";
            case 10:
                return "Crypt";
            case 11:
                return "Composite";
            default:
                throw new ArgumentOutOfRangeException(
                        "Unrecognized filter type.");
        }
    }
}
