package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.RuntimeType;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

/**
 * Names the class whose members are collected, and picks the annotations of a given type from a
 * parameter.
 */
final class ParamFilter {

    final Class targetType;

    ParamFilter(Class targetType) {
        this.targetType = targetType;
    }

    /** The annotations of the parameter that are instances of the given type; none gives an empty array. */
    static Annotation[] filter(ParameterInfo parameter, RuntimeType annotationType) {
        Annotation[] annotations = parameter.getAnnotations();
        ArrayList<Annotation> result = new ArrayList<Annotation>();
        if (annotations != null) {
            Class<?> type = annotationType.getJavaClass();
            for (Annotation annotation : annotations) {
                if (type.isInstance(annotation)) {
                    result.add(annotation);
                }
            }
        }
        return result.toArray(new Annotation[0]);
    }
}
