// Stand-in for com.bytedance.sdk.openadsdk.ats.ATSApi of the Pangle (CSJ) ad SDK: names a service
// interface that the SDK's plugin bridge serves.
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ATSApi {
    String value();
}
