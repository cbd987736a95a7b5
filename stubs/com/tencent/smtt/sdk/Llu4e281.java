// Stand-in for the Tencent TBS (X5) SDK's TbsDownloader (com.tencent.smtt.sdk), not served by Maven
// Central, under the obfuscated names WebCoreLoader calls. The stand-in's document core
// (TbsReaderView) comes with the app: there is never anything to download.
package com.tencent.smtt.sdk;

import android.content.Context;

public class Llu4e281 {

    /** isDownloading */
    public static boolean L丨lLLL() {
        return false;
    }

    /** startDownload: the core is already there, so nothing starts. */
    public static void 丨丨LLlI1(Context context) {
    }
}
