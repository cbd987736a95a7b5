package com.ixrotra.tool27.I1I.webcore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarefen.common.base.VTBApplication;
import com.tencent.smtt.sdk.Iu4e28L_2;
import com.tencent.smtt.sdk.Llu4e281;

import java.util.HashMap;

/**
 * 内核加载器
 */
public class WebCoreLoader {

    private static Context appContext = VTBApplication.getInstance();
    private static boolean wifiOnly;
    private static boolean loaded;

    /**
     * Passes two option flags, then the inverse of wifiOnly, before the final call. This runs on
     * every initCore call that gets past the guard.
     */
    private static void configureCore(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        Iu4e28L_2.丨丨(map);
        Iu4e28L_2.IIi丨丨I(!wifiOnly);
        Iu4e28L_2.lI丨lii();
    }

    /**
     * Returns the loaded flag, which a started load sets to whether the core is ready; while it is
     * not, the caller asks the user to try again later.
     */
    public static boolean initCore() {
        if (!loaded && !Llu4e281.L丨lLLL()) {
            Iu4e28L_2.il丨l丨(appContext);
            configureCore(appContext);
            // With wifiOnly false the load always starts. With it true, the load starts only while
            // the active network is Wi-Fi.
            if (!wifiOnly || isWifiConnected(appContext)) {
                loaded = Llu4e281.丨丨LLlI1(appContext);
            }
        }
        return loaded;
    }

    private static boolean isWifiConnected(Context context) {
        // With no active network this is null, which counts as not Wi-Fi.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
