/*
 * Marker annotation with no members, allowed only on method parameters.
 */
package app.bytes.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface ParameterTag {
}
