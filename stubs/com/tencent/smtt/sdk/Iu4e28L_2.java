// Stand-in for the Tencent TBS (X5) SDK's QbSdk (com.tencent.smtt.sdk), not served by Maven Central,
// under the obfuscated names WebCoreLoader calls. The stand-in's document core (TbsReaderView) comes
// with the app, so these only keep the settings they are given.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Iu4e28L_2 {

    private static final Map<String, Object> settings = new HashMap<>();
    private static boolean downloadWithoutWifi;
    private static boolean sensitiveApiDisabled;
    private static Context appContext;

    /** initTbsSettings */
    public static void 丨丨(Map<String, Object> map) {
        if (map != null) {
            settings.putAll(map);
        }
    }

    /** setDownloadWithoutWifi */
    public static void IIi丨丨I(boolean isDownloadWithoutWifi) {
        downloadWithoutWifi = isDownloadWithoutWifi;
    }

    /** disableSensitiveApi */
    public static void lI丨lii() {
        sensitiveApiDisabled = true;
    }

    /** Binds the SDK to the app's context. */
    public static void il丨l丨(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
