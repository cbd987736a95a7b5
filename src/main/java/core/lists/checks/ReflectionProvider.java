package core.lists.checks;

import core.types.TypeHandle;

public class ReflectionProvider {
    private static final HijriCalendar reflectionFactory;
    private static final TypeHandle[] emptyArray;

    static {
        // Falls back to the basic factory when the full reflection implementation is unavailable.
        HijriCalendar factory = null;
        try {
            // Only these four exceptions are swallowed; any other failure escapes the static
            // initializer and the class fails to load.
            Class<?> cls = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            factory = (HijriCalendar) cls.newInstance();
        } catch (ClassCastException e) {

        } catch (ClassNotFoundException e) {

        } catch (InstantiationException e) {

        } catch (IllegalAccessException e) {

        }
        reflectionFactory = factory != null ? factory : new HijriCalendar();

        emptyArray = new TypeHandle[0];
    }

    /**
     * Every call goes to the factory chosen once, at class load.
     */
    public static String describe(Trailer request) {
        return reflectionFactory.describe(request);
    }
}
