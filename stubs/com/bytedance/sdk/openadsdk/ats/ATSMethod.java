// Stand-in for com.bytedance.sdk.openadsdk.ats.ATSMethod of the Pangle (CSJ) ad SDK: the call number
// of a method of an ATSApi service.
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ATSMethod {
    int value();
}
