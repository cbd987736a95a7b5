/*
 * Chooses one ReflectionFactory when the class loads. It uses the full implementation if that
 * class loads and instantiates, and the basic factory otherwise. describe then renders a function
 * object to a string through the chosen factory.
 */
package core.lists.checks;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class ReflectionProvider {
    private static final ReflectionFactory reflectionFactory;
    private static final KClass[] emptyArray;

    static {
        // Falls back to the basic factory when the full reflection implementation is unavailable.
        ReflectionFactory factory = null;
        try {
            Class<?> cls = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            factory = (ReflectionFactory) cls.newInstance();
        } catch (ClassCastException e) {

        } catch (ClassNotFoundException e) {

        } catch (InstantiationException e) {

        } catch (IllegalAccessException e) {

        }
        // Each of the four caught exceptions leaves factory null, and this line then supplies the
        // basic factory. Once class loading succeeds, reflectionFactory is therefore non-null.
        reflectionFactory = factory != null ? factory : new ReflectionFactory();

        emptyArray = new KClass[0];
    }

    public static String describe(FunctionBase request) {
        return reflectionFactory.renderLambdaToString(request);
    }
}
