/*
 * Runtime-retained annotation for methods, carrying an optional string value that reflection can
 * read.
 */
package app.util.hash;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface Tag {

	 String value() default "";
}
