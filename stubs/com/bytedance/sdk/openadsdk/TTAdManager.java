// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager of the Pangle (CSJ) ad SDK: hands out the
// loader. Every loader of the stand-in answers with "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);

    String getSDKVersion();
}
