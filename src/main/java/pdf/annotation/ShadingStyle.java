/*
 * Maps an annotation shading name, given as short code or full word, to 1 for cloudy and 0
 * otherwise.
 */
package pdf.annotation;

import app.util.hash.StringIndex;

final class ShadingStyle
{
    private static final StringIndex SHADING_NAMES = new StringIndex("S", "solid", "C", "cloudy");
    
    public static int parseShading(String value)
    {
        int index = SHADING_NAMES.indexOf(value);
        // Indexes 2 and 3, counted from zero "C" and "cloudy", give 1; any other index gives 0.
        return (index == 2 || index == 3) ? 1 : 0;
    }
}
