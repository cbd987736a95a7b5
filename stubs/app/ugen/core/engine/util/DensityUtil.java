// Stand-in for the dp/px helper of the ad SDK's template engine (not in the first commit): converts
// with the display density of the given context.
package app.ugen.core.engine.util;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
