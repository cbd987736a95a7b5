// Stand-in for com.bytedance.sdk.openadsdk.api.plugin.b_2 of the Pangle (CSJ) ad SDK: the context its
// plugin code runs with. The stand-in has no plugin, so it is the wrapped context itself (files and
// databases go where the app's own go).
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.ContextWrapper;

public class b_2 extends ContextWrapper {

    public b_2(Context base) {
        super(base);
    }
}
