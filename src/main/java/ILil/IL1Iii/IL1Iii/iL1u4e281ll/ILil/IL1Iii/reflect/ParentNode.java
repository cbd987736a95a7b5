package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.dictionary.GenericList;
import app.util.hash.ValueConverter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

/**
 * The members of one class, collected once (by MemberCollector) and looked up by name: kind 0
 * gives all members, kind 1 those with exactly the name, kind 2 those with the name in any case.
 * Each member carries the binding flags of DocType.flagsOf, so callers can mask them.
 */
final class ParentNode {

    private final Class rawClass;
    private GenericList<ConstructorInvoker> constructors;
    private GenericList<MethodMember> methods;
    private GenericList<Delegate> properties;
    private GenericList<DocType> types;

    private final BoundedCache<ConstructorInvoker>[] constructorCache = newCaches();
    private final BoundedCache<MethodMember>[] methodCache = newCaches();
    private final BoundedCache<Delegate>[] propertyCache = newCaches();
    private final BoundedCache<DocType>[] typeCache = newCaches();

    ParentNode(Class rawClass) {
        this.rawClass = rawClass;
    }

    @SuppressWarnings("unchecked")
    private <T> BoundedCache<T>[] newCaches() {
        return new BoundedCache[] { null, new BoundedCache<T>(this, (byte) 0), new BoundedCache<T>(this, (byte) 0) };
    }

    private int flagsOf(int modifiers, Class declaringClass) {
        return DocType.flagsOf(Modifier.isPublic(modifiers), declaringClass != this.rawClass, Modifier.isStatic(modifiers));
    }

    private synchronized void collect() {
        if (this.methods != null) {
            return;
        }
        MemberCollector collector = new MemberCollector(new ParamFilter(this.rawClass));
        collector.collectMembers();

        GenericList<ConstructorInvoker> constructorList = new GenericList<ConstructorInvoker>();
        for (Constructor constructor : collector.constructors) {
            constructorList.append(new ConstructorInvoker(constructor, flagsOf(constructor.getModifiers(), constructor.getDeclaringClass())));
        }

        GenericList<MethodMember> methodList = new GenericList<MethodMember>();
        // Getters and setters pair up by the name after their four-character prefix.
        LinkedHashMap<String, MethodMember[]> accessors = new LinkedHashMap<String, MethodMember[]>();
        for (Method method : collector.methods) {
            MethodMember member = new MethodMember(method, flagsOf(method.getModifiers(), method.getDeclaringClass()));
            methodList.append(member);
            if (member.isGetter || member.isSetter) {
                String name = member.getName().substring(4);
                MethodMember[] pair = accessors.get(name);
                if (pair == null) {
                    pair = new MethodMember[2];
                    accessors.put(name, pair);
                }
                pair[member.isGetter ? 0 : 1] = member;
            }
        }
        GenericList<Delegate> propertyList = new GenericList<Delegate>();
        for (MethodMember[] pair : accessors.values()) {
            propertyList.append(new Delegate(pair[0], pair[1], (pair[0] != null ? pair[0] : pair[1]).index));
        }

        GenericList<DocType> typeList = new GenericList<DocType>();
        for (Class nested : this.rawClass.getDeclaredClasses()) {
            typeList.append((DocType) ValueConverter.getTypeInfo(nested));
        }

        this.constructors = constructorList;
        this.properties = propertyList;
        this.types = typeList;
        this.methods = methodList;
    }

    private static <T extends MemberInfo> GenericList<T> select(GenericList<T> all, int kind, String name, BoundedCache<T>[] caches) {
        if (kind == 0) {
            return all;
        }
        GenericList<T> found = caches[kind].get(name);
        if (found == null) {
            found = new GenericList<T>();
            NameMatcher matcher = new NameMatcher(name, kind);
            for (int i = 0; i < all.size(); i++) {
                T member = all.getAt(i);
                if (matcher.matches(member.getName())) {
                    found.append(member);
                }
            }
            caches[kind].put(name, found);
        }
        return found;
    }

    GenericList<ConstructorInvoker> getConstructorInvokers(int kind, String name) {
        collect();
        return select(this.constructors, kind, name, this.constructorCache);
    }

    GenericList<MethodMember> getMethodMembers(int kind, String name) {
        collect();
        return select(this.methods, kind, name, this.methodCache);
    }

    GenericList<Delegate> getDualMethods(int kind, String name) {
        collect();
        return select(this.properties, kind, name, this.propertyCache);
    }

    GenericList<DocType> getTypes(int kind, String name) {
        collect();
        return select(this.types, kind, name, this.typeCache);
    }
}
