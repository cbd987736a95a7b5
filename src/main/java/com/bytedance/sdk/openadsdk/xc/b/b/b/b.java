/*
 * Adapts a TTFullScreenVideoAd.FullScreenVideoAdInteractionListener to the Bridge interface. call
 * maps each numeric method id to one listener callback, then passes the call to an overridable
 * hook. The matching sender class builds an empty ValueSet for each of these ids, so no arguments
 * are read here.
 */
package com.bytedance.sdk.openadsdk.xc.b.b.b;

import bridge.proto.value.builder.common.impl.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class b implements Bridge {

    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener c;
    private ValueSet b;

    public b(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener) {
        this.c = fullScreenListener;
        this.b = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        // With no listener, call returns before the hook runs, so subclasses see nothing.
        if (c == null) {
            return null;
        }
        switch (methodId) {
            case 131101:
                c.onAdShow();
                break;
            case 131102:
                c.onAdVideoBarClick();
                break;
            case 131103:
                c.onAdClose();
                break;
            case 131104:
                c.onVideoComplete();
                break;
            case 131105:
                c.onSkippedVideo();
                break;
        }
        // Unknown ids skip the switch but still reach the hook, and the result is null for every
        // id.
        b(methodId, valueSet, returnType);
        return null;
    }

    @Override
    public ValueSet values() {
        return b;
    }

    // Called after every dispatched call; subclasses may override.
    protected void b(int methodId, ValueSet valueSet, Class returnType) {
    }
}
