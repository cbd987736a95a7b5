/*
 * Maps a border style name, given either as its one-letter code or its full word, to a small
 * integer from 0 to 4.
 */
package pdf.annotation;

import app.util.hash.StringIndex;

public class TextStyle
{
    private static final StringIndex STYLE_NAMES;
    
 static
 {
	     STYLE_NAMES = new StringIndex("S", "solid", "D", "dash", "B", "bevelled", "I", "inset", "U", "underline");                
 }    
    public static int parseStyle(String value)
    {
        // Codes and words sit side by side in the table, so indexes 2-3 (D, dash) give 1, 4-5 give
        // 2, 6-7 give 3 and 8-9 give 4; for example "dash" at index 3 returns 1, while S, solid
        // and unknown names fall through to 0.
        switch (STYLE_NAMES.indexOf(value))
        {
            case 2:
            case 3:
                return 1;
            case 4:
            case 5:
                return 2;
            case 6:
            case 7:
                return 3;
            case 8:
            case 9:
                return 4;
            default:
                return 0;
        }
    }
}
