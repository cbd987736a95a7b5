// Stand-in for the Tencent TBS (X5) SDK's TbsDownloader (com.tencent.smtt.sdk), not served by Maven
// Central, under the obfuscated names WebCoreLoader calls. The stand-in's document core
// (TbsReaderView) comes with the app: there is never anything to download, and it is always ready.
package com.tencent.smtt.sdk;

import android.content.Context;

public class Llu4e281 {

    /** isDownloading */
    public static boolean L丨lLLL() {
        return false;
    }

    /**
     * Starts loading the core and tells whether it is ready to use. The core is already there, so
     * nothing needs to start and it is ready.
     */
    public static boolean 丨丨LLlI1(Context context) {
        return true;
    }
}
