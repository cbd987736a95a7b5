/*
 * Checks whether a non-null ParameterInfo matches a RuntimeType by calling matches with true as
 * the second argument.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.ParameterInfo;

public abstract class ElementHelper {

    public static boolean test(ParameterInfo element, RuntimeType type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.matches(type, true);
    }
}
