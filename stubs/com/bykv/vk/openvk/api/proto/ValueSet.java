// Stand-in for com.bykv.vk.openvk.api.proto.ValueSet of the Pangle (CSJ) ad SDK's plugin bridge: the
// numbered slots of one bridge call. An empty slot reads as false, 0 or null.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {

    boolean booleanValue(int key);

    int intValue(int key);

    <T> T objectValue(int key, Class<T> type);

    boolean isEmpty();
}
