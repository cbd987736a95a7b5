// Stand-in for com.bykv.vk.openvk.api.proto.Bridge of the Pangle (CSJ) ad SDK's plugin bridge: a
// numbered call carrying a value set.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    <T> T call(int methodId, ValueSet valueSet, Class<T> returnType);

    ValueSet values();
}
