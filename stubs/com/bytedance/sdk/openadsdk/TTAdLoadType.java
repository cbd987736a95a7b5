// Stand-in for com.bytedance.sdk.openadsdk.TTAdLoadType of the Pangle (CSJ) ad SDK.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN,
    PRELOAD,
    LOAD
}
