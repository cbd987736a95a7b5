// Stand-in for the colour parser of the ad SDK's template engine (not in the first commit): reads
// colour text as android.graphics.Color does; text it cannot read gives 0 (transparent).
package app.ugen.core.engine.util;

import android.graphics.Color;

public final class ColorParser {

    private ColorParser() {
    }

    public static int parseColor(String value) {
        try {
            return Color.parseColor(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parse(String value) {
        return parseColor(value);
    }
}
