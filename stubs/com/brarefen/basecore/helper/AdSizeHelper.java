// Stand-in for com.brarefen.basecore.helper.AdSizeHelper of the ad layer's library (not in the first
// commit): the splash ad sizes, taken from the activity's display (full width, full height).
package com.brarefen.basecore.helper;

import android.app.Activity;
import android.util.DisplayMetrics;

public class AdSizeHelper {

    private static DisplayMetrics metrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }

    /** Express view width in dp. */
    public static float getExpressViewWidth(Activity activity) {
        DisplayMetrics dm = metrics(activity);
        return dm.widthPixels / dm.density;
    }

    /** Image width in pixels. */
    public static int getImageWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    /** Image height in pixels. */
    public static int getImageHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    /** Express view height in dp for an image of the given pixel height. */
    public static float getExpressViewHeight(Activity activity, int imageHeight) {
        return imageHeight / metrics(activity).density;
    }
}
