package app.system.props;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.ConstructorInfo;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.ParameterInfo;
import app.bytes.util.Group;
import app.bytes.util.ObjectHelper;
import app.bytes.util.RuntimeType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Answers whether values or classes fit reflected parameter types: strict mode needs exact class
 * equality, loose mode also accepts boxing, unboxing, primitive widening and array adapters.
 */
public final class TypeMatcher {
        
        // Rows (from) and columns (to): char, byte, short, int, long, double, float.
        private static boolean[][] WIDENING_TABLE = {
            { true, false, false, true, true, true, true },
            { false, true, true, true, true, true, true },
            { false, false, true, true, true, true, true },
            { false, false, false, true, true, true, true },
            { false, false, false, false, true, true, true },
            { false, false, false, false, false, true, false },
            { false, false, false, false, false, true, true },
        };
        
        /**
         * True only when value is exactly the wrapper of the primitive wrapperType, e.g.
         * (Integer.class, int.class); (Integer.class, long.class) is false and is left to
         * isPrimitiveWidening.
         */
        public static boolean isConvertible(final Class<?> value, final Class<?> wrapperType) {
            return ObjectHelper.equalsNullSafe(value, toWrapper(wrapperType));
        }
        
        /**
         * Returns null for any class that is not a wrapper; the argument must not be null.
         */
        public static Class toPrimitive(final Class<?> wrapper) {
            return wrapper.equals(Byte.class) ? Byte .TYPE : 
                  (wrapper.equals(Short.class) ? Short.TYPE : 
                  (wrapper.equals(Integer.class) ? Integer.TYPE : 
                  (wrapper.equals(Long.class) ? Long .TYPE : 
                  (wrapper.equals(Float.class) ? Float .TYPE : 
                  (wrapper.equals(Double.class) ? Double .TYPE : 
                  (wrapper.equals(Boolean.class) ? Boolean .TYPE : 
                  (wrapper.equals(Character.class) ? Character.TYPE : 
                  (wrapper.equals(Void.class) ? Void.TYPE :  
                  null  )))))))); 
        }

        /**
         * Takes a primitive class and returns its wrapper, or null for a reference type.
         */
        public static Class toWrapper(final Class<?> wrapper) {
            return wrapper.equals(Byte.TYPE) ? Byte .class : 
                    (wrapper.equals(Short.TYPE) ? Short.class : 
                    (wrapper.equals(Integer.TYPE) ? Integer.class : 
                    (wrapper.equals(Long.TYPE) ? Long .class : 
                    (wrapper.equals(Float.TYPE) ? Float .class : 
                    (wrapper.equals(Double.TYPE) ? Double .class : 
                    (wrapper.equals(Boolean.TYPE) ? Boolean .class : 
                    (wrapper.equals(Character.TYPE) ? Character.class : 
                    (wrapper.equals(Void.TYPE) ? Void.class : 
                     null   )))))))); 
        }
        

        

    /**
     * Argument count must equal parameter count, with no variable-arity expansion; an empty
     * argument list matches only a constructor without parameters.
     */
    public static boolean matchesArguments( Constructor constructor,  Object...parameterArgs )
    {
        Class[] parameterTypes = constructor.getParameterTypes();

        if (parameterArgs.length != parameterTypes.length) 
        {
            return false;
        }

        for (int i = 0; i < parameterArgs.length; i++) 
        {
            // A null argument has no class, so it fits any reference parameter but never a
            // primitive one.
            if (parameterArgs[i] == null) 
            {
               if (parameterTypes[i].isPrimitive())
               {
                   return false;
               }
            }
            else 
            {
                if (!isAssignableLoose(parameterArgs[i].getClass(), parameterTypes[i]))
                {
                    return false;
                }
            }
        }
        return true;
    }

    
    /**
     * <p>Determines whether the type can be legally assigned to the specified type</p>
     *
     * <p>Besides {@link Class#isAssignableFrom(Class)} this also accepts
     * primitive/wrapper boxing, array adapters and primitive widening.
     *
     * @param type the type to check
     * @param toType the type to check assignment to
     * @return true if the type can legally be assigned to the specified type
     */
    public static boolean isAssignableLoose( final Class<?> type,  final Class<?> toType)
    {
        // Example: (Integer.class, long.class) fails the first three tests and passes
        // isPrimitiveWidening, which unboxes to int and reads row int, column long. (int.class,
        // Object.class) passes the second test through Integer. Any array type pairs with any
        // Group type in either direction; component types are not compared.
        return toType.isAssignableFrom(type) 
                || (type.isPrimitive() && toType.isAssignableFrom(toWrapper(type))) 
                || (toType.isPrimitive() && isConvertible(type, toType))
                || (toType.isArray() && Group.class.isAssignableFrom(type))
                || (type.isArray() && Group.class.isAssignableFrom(toType))
                || isPrimitiveWidening(type, toType);
    }
    
    /**
     * <p>Determines whether the type strictly matches the specified type.</p>
     *
     * @param type the type to check
     * @param toType the type to compare with
     * @return true if both types are equal
     */
    public static boolean isAssignableStrict( final Class<?> type,  final Class<?> toType)
    {
        return ObjectHelper.equalsNullSafe(type, toType);
    }

        
        
    /**
     * Checks if the given classes strictly match the method's parameter types.
     * @param method the method to test
     * @param parameterTypes the parameter classes to check
     * @return boolean true if all classes match else false
     */
    public static boolean matchesParameterTypes( Method method,  Class<?>...parameterTypes )
    {
        Class<?>[] staticTypes = method.getParameterTypes();

        if (parameterTypes.length != staticTypes.length) 
        {
            return false;
        }

        for (int i = 0; i < parameterTypes.length; i++) 
        {
            // Exact equality only: int.class does not match Integer.class, and a subclass does not
            // match its superclass.
            if (!isAssignableStrict(parameterTypes[i], staticTypes[i]))
            {
                return false;
            }
        }
        return true;
    }
    

 
    /**
     * Helper method to determine if the specified types strictly match the
     * parameters of the given constructor.
     *
     * @param constructor the constructor whose parameters are checked
     * @param typeParameters A list of types to check against the constructor parameters
     * @return true if the types are applicable, else false
     */
    public static boolean matchesSignature( ConstructorInfo constructor,  RuntimeType...typeParameters )
    {       
        ParameterInfo[] parameters = constructor.getParameters();

        if (parameters.length != typeParameters.length)
            return false;

        for (int paridx = 0; paridx < typeParameters.length; paridx++) 
        {
            Class paraType = parameters[paridx].getType().getJavaClass();
            Class typeType = typeParameters[paridx].getJavaClass();

            // Same strict rule as matchesParameterTypes, applied to the Java classes of the
            // TypeInfo values.
            if (!isAssignableStrict(typeType, paraType))
            {
                return false;
            }
        }

        return true;

    }

    /**
     * Checks whether a value of the from class can be widened to the to class.
     * If the to class is not primitive, both classes must be equal. Otherwise a
     * wrapper from class is unboxed first and the primitive widening table is used.
     * @param from the source class, primitive or wrapper
     * @param to the target class
     * @return true if the conversion is allowed, else false
     */
    public static boolean isPrimitiveWidening(final Class<?> from, final Class<?> to) {

        if (!to.isPrimitive()) {
            // Non-primitives tested for strict equivalence.
            return to.equals(from);
        }

        // Unbox wrapper types before looking them up in the widening table.
        Class wraptype = from.isPrimitive() ? from : toPrimitive(from);
        // Null when from is a reference type other than a wrapper, such as String.
        if (wraptype == null) {
            return false;
        }

        byte an = primitiveIndex(wraptype);
        byte bn = primitiveIndex(to);

        // boolean and void have no table index, so they never widen here; boolean to boolean is
        // already accepted by the first test in isAssignableLoose.
        if (an == -1 || bn == -1) {
            return false;
        }

        // Example: Short.class to float.class unboxes to short and reads WIDENING_TABLE[2][6],
        // true; long.class to int.class reads [4][3], false.
        return WIDENING_TABLE[an][bn];

    }

    /**
     * Returns the index of a primitive type in the widening table, or -1
     * if the type is not one of the numeric or char primitives.
     * @param theClass the type to look up
     * @return the table index or -1
     */
    private static byte primitiveIndex(final Class<?> theClass) {
        // These indexes must follow the row and column order of WIDENING_TABLE, where double comes
        // before float.
        if (theClass.equals(Character.TYPE)) {
            return 0;
        }
        if (theClass.equals(Byte.TYPE)) {
            return 1;
        }
        if (theClass.equals(Short.TYPE)) {
            return 2;
        }
        if (theClass.equals(Integer.TYPE)) {
            return 3;
        }
        if (theClass.equals(Long.TYPE)) {
            return 4;
        }
        if (theClass.equals(Double.TYPE)) {
            return 5;
        }
        if (theClass.equals(Float.TYPE)) {
            return 6;
        }
        return -1;
    }
    

    
    
        
}
