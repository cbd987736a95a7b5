package app.bytes.util;

import app.util.hash.Box;
import app.util.hash.ValueConverter;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.ConstructorInfo;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.ConstructorMember;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.InvokerFactory;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.MemberInfo;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.MostSpecificResolver;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.Sentinel;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.TypeNode;

/**
 * Defines a mapping between runtime types and corresponding system classes.
 */
public abstract class RuntimeType extends MemberInfo {
    /**
     * Type info for ResultProvider. isSystemType uses it as a base to test against and excludes
     * the type itself.
     */
    private static final RuntimeType resultProviderType = ValueConverter.getTypeInfo(ResultProvider.class);

    /** Runtime type corresponding to the {@link Node2} class. */
    private static final RuntimeType objectType = ValueConverter.getTypeInfo(Node2.class);

    /** Namespace separator character, the dot character ('.'). */
    public static char namespaceSeparator = '.';

    /** Empty array of the {@link RuntimeType} objects. */
    public static RuntimeType[] emptyTypes = new RuntimeType[0];

    /** Runtime type corresponding to the <c>Object</c> class. */
    public static final Object objectClassType = ValueConverter.getTypeInfo(Object.class);

    /** Runtime type corresponding to the <c>Class</c> class. */
    public static final Object classClassType = ValueConverter.getTypeInfo(Class.class);

    /**
     * Set lazily by getBinder and kept for every later call.
     */
    private static InvokerFactory binder;

    /**
     * Only subclasses create instances; concrete behaviour comes from the abstract methods.
     */
    protected RuntimeType() {
    }

    // region properties

    /** Returns the current member binder, creating it on first use. */
    public static InvokerFactory getBinder() {
        // Created on the first call only; later calls return the same resolver.
        if (binder == null) {
            binder = new MostSpecificResolver();
        }
        return binder;
    }

    // endregion

    // region methods

    /**
     * Returns a type code, unique for most popular system classes: boolean, int etc.
     *
     * @param rt Runtime type
     * @return int value
     */
    public static int getTypeCode(RuntimeType rt) {
        // A null type gets code 0, which no real class returns.
        if (rt == null)
            return 0;
        // A wrapper and its primitive share one code, so int and Integer both give 9. Any class
        // not listed gives 1.
        Class clazz = rt.getJavaClass();
        if (clazz.equals(Boolean.class) || clazz.equals(boolean.class))
            return 3;
        if (clazz.equals(Character.class) || clazz.equals(char.class))
            return 4;
        if (clazz.equals(Byte.class) || clazz.equals(byte.class))
            return 6;
        if (clazz.equals(Short.class) || clazz.equals(short.class))
            return 7;
        if (clazz.equals(Integer.class) || clazz.equals(int.class))
            return 9;
        if (clazz.equals(UnsignedLong.class))
            return 12;
        if (clazz.equals(Long.class) || clazz.equals(long.class))
            return 11;
        if (clazz.equals(Decimal.class))
            return 15;
        if (clazz.equals(Double.class) || clazz.equals(double.class))
            return 14;
        if (clazz.equals(Float.class) || clazz.equals(float.class))
            return 13;
        if (clazz.equals(DateTime2.class))
            return 16;
        if (clazz.equals(String.class))
            return 18;
        return 1;
    }

    /**
     * Gets the type with the specified name.
     *
     * @param typeName Class name, e.g. "java.lang.Object" or "System.Object"
     * @return Runtime type for the passed class.
     */
    public static RuntimeType getType(String typeName) {
        return getType(typeName, false);
    }

    /**
     * Gets the type with the specified name, specifying whether to throw an
     * exception if the type is not found.
     *
     * @param typeName Class name, e.g. "java.lang.Object" or "System.Object"
     * @param throwIfNotFound If true, search error will cause an exception
     * @return Runtime type for the passed class.
     */
    public static RuntimeType getType(String typeName, boolean throwIfNotFound) {
        // A name that is already a loadable Java class name takes this path and skips all name
        // mapping.
        try {
            // first search the whole package assuming given name is full
            return ValueConverter.getTypeInfo(Class.forName(typeName));
        } catch (ClassNotFoundException e) {
                // Fallback: map the name to a Java name and load it again. If that also fails, the
                // result depends on throwIfNotFound.
                try {
                    // construct a Java class name from given C# name
                    String[] parts = StringUtil.splitChar(typeName, ',');
                    // Only the text before the first comma is used, so "System.Int32, mscorlib" is
                    // looked up as "System.Int32".
                    String javaName = parts[0];
                    // Exact names map to java.lang wrappers; System.Byte and System.SByte both map
                    // to Byte. Any other "System." name gets a package prefix.
                    if (javaName.equals("System.String"))
                        javaName = "java.lang.String";
                    else if (javaName.equals("System.Boolean"))
                        javaName = "java.lang.Boolean";
                    else if (javaName.equals("System.Byte") || javaName.equals("System.SByte"))
                        javaName = "java.lang.Byte";
                    else if (javaName.equals("System.Char"))
                        javaName = "java.lang.Character";
                    else if (javaName.equals("System.Double"))
                        javaName = "java.lang.Double";
                    else if (javaName.equals("System.Single"))
                        javaName = "java.lang.Float";
                    else if (javaName.equals("System.Int32"))
                        javaName = "java.lang.Integer";
                    else if (javaName.equals("System.Int64"))
                        javaName = "java.lang.Long";
                    else if (javaName.equals("System.Int16"))
                        javaName = "java.lang.Short";
                    else if (javaName.equals("System.Object"))
                        javaName = "java.lang.Object";
                    else if (javaName.startsWith("System."))
                        javaName = "com.aspose.pdf.internal.ms." + javaName;

                    // Class.forName cannot resolve source-style array names such as "int[]", so
                    // the listed ones are mapped directly.
                    Class javaClazz = null;
                    // The box stays null when the array name is not in the list below.
                    Box box = new Box(null);
                    // The match is exact, so "int[]" maps but "java.lang.Integer[]" does not.
                    if (StringUtil.contains(javaName, "[]")) {
                        // Both primitive and wrapper element types are listed, so "int[]" and
                        // "Integer[]" give different classes.
                        if (StringUtil.sameValue(javaName, "byte[]"))
                            box.value = byte[].class;
                        else if (StringUtil.sameValue(javaName, "Byte[]"))
                            box.value = Byte[].class;
                        else if (StringUtil.sameValue(javaName, "boolean[]"))
                            box.value = boolean[].class;
                        else if (StringUtil.sameValue(javaName, "Boolean[]"))
                            box.value = Boolean[].class;
                        else if (StringUtil.sameValue(javaName, "char[]"))
                            box.value = char[].class;
                        else if (StringUtil.sameValue(javaName, "Character[]"))
                            box.value = Character[].class;
                        else if (StringUtil.sameValue(javaName, "short[]"))
                            box.value = short[].class;
                        else if (StringUtil.sameValue(javaName, "Short[]"))
                            box.value = Short[].class;
                        else if (StringUtil.sameValue(javaName, "int[]"))
                            box.value = int[].class;
                        else if (StringUtil.sameValue(javaName, "Integer[]"))
                            box.value = Integer[].class;
                        else if (StringUtil.sameValue(javaName, "long[]"))
                            box.value = long[].class;
                        else if (StringUtil.sameValue(javaName, "Long[]"))
                            box.value = Long[].class;
                        else if (StringUtil.sameValue(javaName, "float[]"))
                            box.value = float[].class;
                        else if (StringUtil.sameValue(javaName, "Float[]"))
                            box.value = Float[].class;
                        else if (StringUtil.sameValue(javaName, "double[]"))
                            box.value = double[].class;
                        else if (StringUtil.sameValue(javaName, "Double[]"))
                            box.value = Double[].class;
                        else if (StringUtil.sameValue(javaName, "Object[]"))
                            box.value = Object[].class;
                        // Unlisted array names fall through to Class.forName, which is expected to
                        // fail and end in the catch below.
                        if (box.value != null)
                            javaClazz = (Class) box.value;
                    }

                    // Non-array names, or unlisted array names, are loaded by their mapped name.
                    if (javaClazz == null)
                        javaClazz = Class.forName(javaName);
                    return ValueConverter.getTypeInfo(javaClazz);
                } catch (ClassNotFoundException e4) {
                    // Only throws when asked to. Otherwise an unknown name returns null, with no
                    // exception.
                    if (throwIfNotFound)
                        throw new TypeLoadException(
                                StringUtil.formatString("Type '{0}' is not found", typeName));
                    return null;
                }
        }
    }

    /**
     * Not implemented; always throws.
     *
     * @param typeName Class name
     * @param throwIfNotFound Unused
     * @param isCaseSensitive Unused
     * @return Never returns normally.
     */
    public static RuntimeType getType(String typeName, boolean throwIfNotFound, boolean isCaseSensitive) {
        // Always throws, whatever the arguments.
        throw new NotImplementedException();
    }

    /**
     * Returns the members found with the default binding flags.
     *
     * @return ConstructorInfo array
     */
    public ConstructorInfo[] getMembers() {
        // Same as getMembersOf with the fixed flag value 28 that getMethod and getMethodWithTypes
        // also use.
        return getMembersOf(28);
    }

    /**
     * Checks the name, the argument array and every element; a null in any of them throws. The
     * array errors are reported under the name "types". Sentinels are passed on unchecked and may
     * be null.
     */
    public ConstructorInfo defineMember(String name, int flags, InvokerFactory binder, RuntimeType[] args, Sentinel[] sentinels) {
        if (name == null)
            throw new ArgumentNullException("name");
        if (args == null)
            throw new ArgumentNullException("types");
        for (int i = 0; i < args.length; i++)
            if (args[i] == null)
                throw new ArgumentNullException("types");

        // The calling convention is fixed at 3 here, as in getMethod and getMethodWithTypes.
        return createMember(name, flags, binder, 3, args, sentinels);
    }

    /**
     * Creates a constructor member for the given flags, binder, parameter types and modifiers.
     *
     * @return Constructor member.
     */
    protected abstract ConstructorMember createConstructor(int flags, InvokerFactory binder, RuntimeType[] rtargs, Sentinel[] sentinels);

    /**
     * Returns a value indicating whether this object is a value type.
     * @return <c>true</c>, if this object is a value type; <c>false</c> otherwise.
     */
    public boolean isValueType() {
        return computeValueType();
    }

    /**
     * Returns the runtime type element corresponding to the object's class.
     * @return This type.
     */
    public RuntimeType getElementType() {
        return this;
    }

    /**
     * Creates a member belonging to this class.
     *
     * @param name Member name
     * @param flags Binding flags
     * @param binder Object that implements the <c>InvokerFactory</c> interface or <c>null</c>
     * @param callConv Specifies the types, order, and counts of the parameters of the member.
     * @param args Parameter types
     * @param sentinels Array of objects that describe optional signature parameters.
     * @return Newly created member.
     */
    protected abstract ConstructorInfo createMember(String name, int flags, InvokerFactory binder, int callConv, RuntimeType[] args, Sentinel[] sentinels);

    /**
     * Returns the member kind code of a type.
     * @return Always 32.
     */
    @Override
    public int kind() {
        return 32;
    }

    /**
     * Returns an array of runtime types representing the interfaces,
     * implemented by this type.
     * @return Array of the interface types.
     */
    public RuntimeType[] getInterfaces() {
        // Subclasses must override this; the base version always throws.
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * Returns a value indicating whether this type is the same as another
     * specified type.
     *
     * @param rt Another runtime type to compare with this type.
     * @return <c>true</c>, if the two types represent the same type; <c>false</c> otherwise.
     */
    public boolean isSameType(RuntimeType rt) {
        // Two types are the same exactly when their Java classes are equal. Throws if rt is null.
        return getJavaClass().equals(rt.getJavaClass());
    }


    /** Determines whether a type is a generic class or generic method.
     * @return Always <c>false</c> here.
     */
    public boolean isGeneric() {
        return false;
    }

    /**
     * Returns a root type of this type.
     *
     * @return This type.
     */
    @Override
    public RuntimeType getRootType() {
        return this;
    }

    /** Returns the base type of the current object. */
    public abstract RuntimeType getBaseType();

    /**
     * Returns a value indicating whether this type is an interface.
     *
     * @return <c>true</c> if the current type is an interface; <c>false</c> otherwise.
     */
    public boolean isInterface() {
        // The low three flag bits hold a kind value, not separate bits: 2 means interface, 1
        // class, 5 enum.
        return ((getFlags() & 7) == 2) ;
    }

    /**
     * Returns a value indicating whether the type has a special name.
     *
     * @return <c>true</c>, if the type has a special name; <c>false</c> otherwise.
     */
    public boolean isSpecialName() {
        // Bit 0x80 is tested on its own, separate from the kind value in the low three bits.
        return (getFlags() & 0x80) != 0;
    }

    /**
     * Returns a value indicating whether the type is a 'super' type.
     *
     * @return <c>true</c>, if this type is 'super' type; <c>false</c> otherwise.
     */
    public boolean isSuper() {
        // Same as testing the bit for nonzero, since 0x20 equals 32.
        return (getFlags() & 0x20) == 32;
    }

    /**
     * Returns a value indicating whether the class is abstract.
     *
     * @return <c>true</c>, if the class is abstract; <c>false</c> otherwise.
     */
    public boolean isAbstractType() {
        return checkAbstract();
    }

    /**
     * Returns a value indicating whether this type is subclass of a specified
     * type.
     *
     * @param rt Runtime type of another type.
     * @return <c>true</c>, if this type derives from <c>rt</c>; <c>false</c> otherwise.
     */
    public boolean isSubclassOf(RuntimeType rt) {
        // A null argument throws, but a null return from getBaseType simply ends the walk.
        if (rt == null)
            throw new ArgumentNullException("type");
        // Walks the whole base chain, so indirect bases count too. The type itself is not on the
        // chain.
        for (RuntimeType parent = getBaseType(); parent != null; parent = parent.getBaseType())
            if (parent.isSameType((rt)))
                return true;
        // Object counts as a base of every type except Object itself, even when the chain never
        // reaches it.
        return rt.isSameType(ValueConverter.getTypeInfo(Object.class)) && !rt.isSameType((this));
    }

    /**
     * Returns a declaring type of this class, in case if it's an inner
     * class or <c>null</c> otherwise.
     *
     * @return Declaring type for this class.
     */
    public RuntimeType getDeclaringType() {
        // Subclasses must override this; the base version always throws.
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * Returns a value indicating whether the object is passed by reference.
     *
     * @return <c>true</c>, if the object is passed by reference; <c>false</c> otherwise.
     */
    public boolean isByRef() {
        return false;
    }

    /**
     * Returns a nested type of this class with the specified name.
     *
     * @param name type name
     * @return Nested type of this class.
     */
    public RuntimeType getNestedType(String name) {
        // Looks only in this type, since includeDerived is false.
        return findType(name, false);
    }

    /** Returns the related runtime type compared by {@link #isAssignableTo} for generic types. */
    public abstract RuntimeType getReturnType();

    /** Returns a value indicating whether the object is a pointer. */
    public boolean isPointer() {
        return false;
    }

    /**
     * Returns a constructor of this class with specified parameters
     * and binding flags.
     *
     * @param callConvention Constructor binding flags
     * @param binder Object that implements the <c>InvokerFactory</c> interface or <c>null</c>
     * @param constructorArgs Parameter types of the constructor
     * @param modifiers Array of objects that describe optional signature parameters.
     * @return Constructor member.
     */
    public ConstructorMember getConstructor(int callConvention, InvokerFactory binder, RuntimeType[] constructorArgs, Sentinel[] modifiers) {
        // Null elements are rejected here so that createConstructor never receives them. Modifiers
        // are not checked.
        if (constructorArgs == null)
            throw new ArgumentNullException("types");
        for (int i = 0; i < constructorArgs.length; i++)
            if (constructorArgs[i] == null)
                throw new ArgumentNullException("types");

        return createConstructor(callConvention, binder, constructorArgs, modifiers);
    }

    /**
     * Determines whether the specified object is a <c>RuntimeType</c>
     * representing the same type as the current object.
     *
     * @param obj the object to compare with the current object
     * @return <c>true</c> if the specified object is equal to the current object;
     * otherwise <c>false</c>.
     */
    @Override
    public boolean equals(Object obj) {
        // Equality follows isSameType, so any two RuntimeType instances for one Java class are
        // equal.
        return (obj instanceof RuntimeType) && isSameType((RuntimeType) obj);
    }

    /**
     * Returns a hash code for this runtime type.
     */
    @Override
    public int hashCode() {
        // Instances that are not canonical hash as their canonical type. The canonical one uses
        // the inherited hash.
        RuntimeType rt = getCanonicalType();
        if (rt != this)
            return rt.hashCode();
        return super.hashCode();
    }

    protected abstract boolean computeValueType();

    /**
     * Returns a value indicating whether this type derives from {@link ResultProvider}
     * or {@link Node2} (without being one of them) or is a value type.
     *
     * @return <c>true</c>, if one of these conditions holds.
     */
    public boolean isSystemType() {
        // The returned class is not used.
        getJavaClass();
        RuntimeType rt = resultProviderType;
        // The two base types themselves fail this test but can still pass below if they are value
        // types.
        if (this != rt && this != objectType &&
                (isSubclassOf(rt) || isSubclassOf(objectType)))
            return true;

        if (!isValueType())
            return false;
        return true;
    }

    /**
     * Returns the underlying Java class that corresponds to this runtime type.
     *
     * @return java.lang.Class object.
     */
    public abstract Class getJavaClass();

    protected abstract int computeFlags();

    /**
     * Gets a method of the class represented by the object,
     * with the specified name.
     *
     * @param name Method name
     * @return The method static or instance method.
     */
    public ConstructorInfo getMethod(String name) {
        // No parameter types are given, so the name alone selects the method.
        if (name == null)
            throw new ArgumentNullException("name");
        return createMember(name, 28,
                null, 3, null, null);
    }

    /**
     * Recomputed on every call; nothing is cached.
     */
    public int getFlags() {
        return computeFlags();
    }

    protected abstract boolean checkAbstract();

    /** Returns a value indicating whether this type has an element type. */
    public boolean hasElementType() {
        return getElementType() != null;
    }

    /** Returns a value indicating whether this type derives from {@link Node2}. */
    public boolean isObjectType() {
        // False for Node2 itself, since a type is not its own subclass.
        return isSubclassOf(objectType);
    }

    /**
     * Gets value providing the fully-qualified name of the type.
     *
     * @return Fully-qualified name of the type.
     */
    public abstract String getFullName();

    /**
     * Returns the canonical type description for this class.
     *
     * @return Canonical type description for this class.
     */
    public abstract RuntimeType getCanonicalType();

    /** Returns an array of types declared by this type. */
    public abstract RuntimeType[] getDeclaredTypes();

    /**
     * Returns the negation of {@link #isSystemType()}.
     *
     * @return <c>true</c>, if {@link #isSystemType()} returns <c>false</c>.
     */
    public boolean isNotSystemType() {
        return !isSystemType();
    }

    /**
     * Returns the members matching the given binding flags.
     *
     * @return Array of members.
     */
    public abstract ConstructorInfo[] getMembersOf(int bindingAttr);

    /**
     * Returns an inner type of this class with the specified name.
     *
     * @param typeName Type name
     * @return Subclass of this class or null.
     */
    public abstract RuntimeType findType(String typeName, boolean includeDerived);

    /**
     * Returns a number of generic parameters for this class.
     *
     * @return Number of generic arguments, defined in this class.
     */
    public int getGenericArgumentCount() {
        // Subclasses must override this; the base version always throws. isAssignableTo calls it
        // for generic types.
        throw new InvalidStateException("Derived classes must provide an implementation.");
    }

    /**
     * Returns a value indicating whether the type is a class rather than
     * an interface or enumeration.
     *
     * @return <c>true</c>, if this type is an class; <c>false</c> otherwise.
     */
    public boolean isClass() {
        return ((getFlags() & 7) == 1);
    }

    protected abstract boolean checkGeneric();

    /** Returns a string, representing this runtime type. */
    @Override
    public String toString() {
        return StringUtil.formatString("Name = {0}, FullName = {1}", getName(), getFullName());
    }

    /** Returns a value indicating whether the current object represents a type parameter used in generic definitions. */
    public boolean isTypeParameter() {
        return false;
    }

    /**
     * Returns a constructor of this class with the given parameter types.
     *
     * @return <c>ConstructorMember</c> object.
     */
    public ConstructorMember getDefaultConstructor(RuntimeType[] modifiers) {
        // The array given is used as the constructor parameter types; a null array throws
        // ArgumentNullException.
        return getConstructor(20, null, modifiers, null);
    }

    /**
     * Gets a method of this class with the specified name and parameter types.
     *
     * @return The matching method.
     */
    public ConstructorInfo getMethodWithTypes(String name, RuntimeType[] args) {
        // Same checks as defineMember, with the calling convention fixed at 3 and no sentinels.
        if (name == null)
            throw new ArgumentNullException("name");
        if (args == null)
            throw new ArgumentNullException("types");
        for (int i = 0; i < args.length; i++)
            if (args[i] == null)
                throw new ArgumentNullException("types");

        return createMember(name, 28, null, 3, args, null);
    }

    /** Returns a name string of this runtime type. */
    public abstract String getPackageName();

    /**
     * Returns a value indicating whether an instance of the current {@link RuntimeType} can be assigned from an instance of the specified {@link RuntimeType}.
     *
     * @param rt Target type
     * @return <c>true</c>, if <c>type</c> is the same, inherited the same type or implements the interface from <c>type</c>.
     */
    public boolean isAssignableTo(RuntimeType rt) {
        // True when rt is this type or derives from it. A null rt gives false instead of throwing.
        if (rt == null)
            return false;
        if (rt.isSameType(this))
            return true;
        if (rt.isSubclassOf(this))
            return true;

        // a 'super' type matches when the other type has a nested type of this name
        if (isSuper()) {
            // Only applies when this type has the 'super' flag; a nested type in rt with this
            // type's name is enough.
            RuntimeType nested = rt.getNestedType(getName());
            if (nested != null)
                return true;
        }

        if (rt.isGenericType() && this.isGenericType()) {
            // Generic types match when their return types are the same and their argument counts
            // are equal. Type arguments are not compared.
            if (rt.getReturnType().isSameType(this.getReturnType()) &&
                    rt.getGenericArgumentCount() == this.getGenericArgumentCount()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true, if the current object is a generic type.
     *
     * @return <c>true</c>, if the object represents a generic type; <c>false</c> otherwise.
     */
    public boolean isGenericType() {
        return checkGeneric();
    }

    /**
     * Gets the fields defined for this type.
     *
     * @param flags Set of binding flags
     * @return Array of field descriptors
     */
    public abstract TypeNode[] getFields(int flags);

    /**
     * Returns a value indicating whether the type is an enumeration class.
     *
     * @return <c>true</c> if the current type is an enumeration; <c>false</c> otherwise.
     */
    public boolean isEnum() {
        return ((getFlags() & 7) == 5);
    }

    // endregion
}
