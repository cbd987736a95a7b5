/*
 * Wraps a Java class as a RuntimeType, using the wrapper class of a primitive for member lookup
 * while getJavaClass and getName still report the original class. Constructor, method, field and
 * nested-type queries all go through one lazily built ParentNode, which returns candidate lists
 * keyed by a lookup kind and a name. parseNameInto first normalizes the requested name and picks
 * that kind. Each finder then filters the candidates against the binding flags and argument types.
 * Overload choice is left to a binder or MostSpecificResolver, and an unresolvable tie raises
 * AmbiguousMatchException.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.ParameterTag;
import app.bytes.util.RuntimeType;
import app.bytes.util.StringUtil;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.dictionary.GenericList;
import app.system.props.TypeMatcher;
import app.util.hash.ValueConverter;

import java.lang.reflect.Modifier;

/**
 * <p>Type backed by a Java class; a primitive class is looked up through its wrapper class.</p>
 */
class DocType extends RuntimeType {
  /**
   * For a primitive class, the type info of its wrapper; for any other class, this instance
   * itself. getCanonicalType returns it.
   */
  private final RuntimeType wrapperType;

  /**
   * The class exactly as passed in, possibly primitive; getName, getFullName and getPackageName
   * read this one.
   */
  private final Class clazz;

  /**
   * Class used by every lookup: the wrapper for a primitive, otherwise the same class as clazz.
   */
  private final Class rawClass;

  /**
   * Holds the attribute flags built in the constructor and returned by computeFlags.
   */
  private final int getComponentType;

  /**
   * Taken from the original class, so it is null for top-level and primitive classes;
   * getOwnerClass and getRootType both return it.
   */
  private final RuntimeType declaringType;

  /**
   * Member index built on the first getParentNode call and reused by every later lookup.
   */
  private ParentNode cache;


  public DocType(final Class javaClass) {
    super();
    clazz = javaClass;
    boolean p = javaClass.isPrimitive();
    rawClass = p ? TypeMatcher.toWrapper(javaClass) : javaClass;
    wrapperType = p ? ValueConverter.getTypeInfo(rawClass) : this;
    int modifiers, flags;
    flags = 0;
    modifiers = rawClass.getModifiers();
    // 32 interface, 0x80 abstract, 0x100 final; the low bits hold the visibility
    if (rawClass.isInterface()) {
      flags = 32;
    }
    if (Modifier.isAbstract(modifiers) && !rawClass.isInterface()) {
      flags |= 0x80;
    }
    if (Modifier.isFinal(modifiers)) {
      flags |= 0x100;
    }
    // Nested types get a visibility code from 2 to 5; a top-level type gets code 1 only when
    // public and no code otherwise.
    if (rawClass.getDeclaringClass() != null) {
      if (Modifier.isPublic(modifiers)) {
        flags |= 2;
      } else if (Modifier.isPrivate(modifiers)) {
        flags |= 3;
      } else if (Modifier.isProtected(modifiers)) {
        flags |= 4;
      } else {
        flags |= 5;
      }
    } else if (Modifier.isPublic(modifiers)) {
      flags |= 1;
    }
    // Example: a public final nested class gives 0x100 | 2 = 0x102, and a public top-level
    // interface gives 32 | 1 = 33, because the abstract bit is skipped for interfaces.
    getComponentType = flags;
    declaringType = javaClass.getDeclaringClass() != null ? ValueConverter.getTypeInfo(javaClass.getDeclaringClass()) : null;
  }

  /**
   * Normalizes names[0] with wildcards off, so kind[0] ends as 1 or 2 (lowercased) for a non-null
   * name and as 0 for null; the prefix result is thrown away.
   */
  private static void parseName(final int flags, final String[] names, final boolean[] ignoreCase, final int[] kind) {
    parseNameInto(flags, names, false, new boolean[1], ignoreCase, kind);
  }


  /**
   * Asks ParentNode for constructor invokers of the parsed kind and name, then keeps those whose
   * index bits fit the mask and whose arguments match lt under access 3. For a wildcard name, it
   * also requires the name to end with the stripped text. A null name makes every invoker a
   * candidate.
   */
  private ConstructorMember[] findConstructors(String name, int flags, final int access, final RuntimeType[] lt, boolean allowWildcard) {
    String[] names = {name};
    boolean[] prefixOut = {false};
    boolean[] ignoreCaseOut = {false};
    int[] kindOut = {0};

    parseNameInto(flags, names, allowWildcard, prefixOut, ignoreCaseOut, kindOut);
    name = names[0];
    boolean prefix = prefixOut[0];
    boolean ignoreCase = ignoreCaseOut[0];
    int kind = kindOut[0];
    GenericList result = new GenericList();
    GenericList<ConstructorInvoker> candidates = getParentNode().getConstructorInvokers(kind, name);
    // Toggles bit 2. A candidate passes only if every one of its binding-flag bits is inside the
    // mask.
    // Example: flags 0x30 give mask 0x32.
    int mask = flags ^ 2;

    for (int i = 0; i < candidates.size(); i++) {
      ConstructorInvoker candidate = candidates.getAt(i);
      // Subset test: with mask 0x32, an index of 0x12 passes, while an index of 0x04 fails because
      // 0x04 & 0x32 = 0.
      if ((candidate.getIndex() & mask) != candidate.getIndex()) {
        continue;
      }
      if (!matchesArguments(candidate, mask, 3, lt)) {
        continue;
      }
      // The name test runs only for wildcard names, which ParentNode is queried for with kind 0.
      if (prefix) {
        if (!nameMatches(candidate, name, ignoreCase)) {
          continue;
        }
      }
      result.append(candidate);
    }
    return (ConstructorMember[]) result.toArray(new ConstructorMember[0]);
  }

  /**
   * Same filtering as findConstructors, applied to method members, except that the caller's access
   * value reaches matchesArguments.
   */
  private ConstructorInfo[] findMethods(String name, int flags, final int access, final RuntimeType[] parameters, boolean allowWildcard) {
    String[] names = {name};
    boolean[] prefixOut = {false};
    boolean[] ignoreCaseOut = {false};
    int[] kindOut = {0};

    parseNameInto(flags, names, allowWildcard, prefixOut, ignoreCaseOut, kindOut);
    name = names[0];
    boolean prefix = prefixOut[0];
    boolean ignoreCase = ignoreCaseOut[0];
    int kind = kindOut[0];
    GenericList result = new GenericList();
    GenericList<MethodMember> candidates = getParentNode().getMethodMembers(kind, name);
    int mask = flags ^ 2;

    for (int i = 0; i < candidates.size(); i++) {
      MethodMember candidate = candidates.getAt(i);
      if ((mask & candidate.index) != candidate.index) {
        continue;
      }
      if (!matchesArguments(candidate, mask, access, parameters)) {
        continue;
      }
      if (prefix) {
        if (!nameMatches(candidate, name, ignoreCase)) {
          continue;
        }
      }
      result.append(candidate);
    }
    return (ConstructorInfo[]) result.toArray(new ConstructorInfo[0]);
  }

  /**
   * Matches when the member name ends with name under comparison mode 4, after lowercasing it with
   * the configured culture if ignoreCase is set. In that case name must already be lowercased, as
   * parseNameInto does.
   */
  private static boolean nameMatches(final MemberInfo o, String name, final boolean ignoreCase) {
    String memberName = o.getName();
    if (ignoreCase) {
      String lowered = StringUtil.toLowerWith(memberName, ConfigSource.getCulture());
      if (!StringUtil.endsWithComparison(lowered, name, (short) 4)) {
        return false;
      }
    } else {
      if (!StringUtil.endsWithComparison(memberName, name, (short) 4)) {
        return false;
      }
    }
    return true;
  }


  /**
   * Decides whether a nested type passes the binding flags and an optional package filter. Classes
   * and interfaces need bit 0x10, other types bit 0x20. An inherited type is rejected when bit 2
   * is set. Otherwise the type's kind must be 32 or 128, or bit 4 must be set, and the name must
   * match when matchName is true.
   */
  private static boolean matchesFilter(final RuntimeType type, final int flags, final String name, final boolean matchName, final String packageName) {
    boolean nested = type.isInterface() || type.isClass();
    boolean enumType = type.isEnum();
    boolean matched = nested ? (flags & 0x10) != 0 : (flags & 0x20) != 0;
    if (matched) {
      // For a DocType, getRootType returns getOwnerClass, so a DocType never counts as inherited.
      boolean inherited = type.getOwnerClass() != type.getRootType();
      if ((flags & 2) == 0 || !inherited) {
        if (type.kind() != 32 &&
            type.kind() != 128 &&
            (flags & 4) == 0) {
          matched = false;
        } else {
          if (!matchName || nameMatches(type,
              name,
              (flags & 1) != 0)) {
            // Extra rule for an inherited enum when bit 2 is clear and bits 0x20 and 4 are set:
            // the type must cast to ConstructorInfo and be final or static.
            if ((flags & 2) == 0 && inherited &&
                enumType) {
              if ((flags & 0x20) != 0) {
                if ((flags & 4) != 0) {
                  ConstructorInfo fi = (ConstructorInfo) ValueConverter.checkedCast(type, ConstructorInfo.class);
                  if (fi == null) {
                    return false;
                  }
                  if (!fi.isFinal() && !fi.isStatic()) {
                    return false;
                  }
                }
              }

            }
          } else {
            matched = false;
          }
        }
      } else {
        matched = false;
      }
    }
    if (!matched) {
      return false;
    }
    // A null packageName skips this test; otherwise equality is exact, so package "a.b.c" does not
    // pass the filter "a.b".
    return packageName == null || type.getPackageName().equals(packageName);
  }

  /**
   * Compares a member's parameter list with the requested argument types; a null parameters array
   * accepts any list. Equal lengths pass unless bit 0x10000 is set and 0x100 is clear. In that
   * case each non-null argument must be the very same RuntimeType object as its parameter type,
   * and null entries act as wildcards.
   */
  private static boolean matchesArguments(final ExecutableMember member, final int flags, final int access, final RuntimeType[] parameters) {
    if ((access & 3) == 0) {
      if ((access & 2) != 0 && (member.getCallingConvention() & 2) == 0) {
        return false;
      }
      if ((access & 1) != 0 && (member.getCallingConvention() & 1) == 0) {
        return false;
      }
    }

    if (parameters != null) {
      ParameterInfo[] raps = member.getParameterArray();
      // Differing lengths pass only when some bit of 0x3300 is set and one of two cases holds.
      // Either there are more arguments and the calling convention has bit 2, or there are fewer
      // arguments, bit 0x40000 is set and the parameter just after the last argument matches
      // ParameterTag. Example: 2 arguments for 3 parameters with flags 0x40100 pass if raps[2]
      // matches ParameterTag.
      if (parameters.length != raps.length) {
        if ((flags & 0x3300) == 0) {
          return false;
        }
        boolean a;
        a = parameters.length > raps.length ? (member.getCallingConvention() & 2) == 0 : (flags & 0x40000) == 0 || !raps[parameters.length].matches(ValueConverter.getTypeInfo(ParameterTag.class), true);

        // Every path through this branch ends in false.
        if (a) {
          if (raps.length != 0) {
            if (parameters.length < raps.length - 1) {
              return false;
            }
            ParameterInfo last = raps[raps.length - 1];
            // the outcome of this check does not change the result
            if (!last.getType().isGenericType()) {
            }
          }
          return false;
        }
      } else if ((flags & 0x10000) != 0 && (flags & 0x100) == 0) {
        for (int i = 0; i < raps.length; i++) {
          if (parameters[i] != null) {
            if (raps[i].getType() != parameters[i]) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * Normalizes the name in {@code names[0]}: lower-cases it when bit 1 of the flags is set and strips a
   * trailing "*" when wildcards are allowed. {@code kindOut[0]} becomes 0 when there is no exact name.
   */
  private static void parseNameInto(int flags, String[] names, final boolean allowWildcard, final boolean[] prefixOut, final boolean[] ignoreCaseOut, final int[] kindOut) {
    // Both flags reset first, so a null name yields no prefix, case-sensitive matching and kind 0.
    prefixOut[0] = ignoreCaseOut[0] = false;
    if (names[0] != null) {
      if ((flags & 1) != 0) {
        names[0] = StringUtil.toLowerWith(names[0], ConfigSource.getCulture());
        ignoreCaseOut[0] = true;
        kindOut[0] = 2;
      } else {
        kindOut[0] = 1;
      }
      if (!allowWildcard || !StringUtil.startsWithComparison(names[0], "*", (short) 4)) {
        return;
      }
      names[0] = StringUtil.substring(names[0], 0, names[0].length() - 1);
      prefixOut[0] = true;
    }
    // Reached for a null name or after a wildcard strip, so kind stays 1 or 2 only for a plain
    // non-null name.
    kindOut[0] = 0;
  }

  /**
   * Builds a flag set: 16 when b and 32 otherwise, or-ed with 0x4A when b2 and b3 are both set, 6
   * when only b2 is set, 8 when only b3 is set, and 4 when neither is. Example: flagsOf(true,
   * true, false) = 16 | 6 = 22.
   */
  static int flagsOf(final boolean b, final boolean b2, final boolean b3) {
    int a = b ? 16 : 32,
        v = b2 ? b3 ? 2 | 0x48
            : 2 | 4 : b3 ? 8
            : 4;
    return a | v;
  }

  /**
   * Splits a dotted name at its last dot into package and simple name. With no dot, the package
   * stays null, and a null name leaves both null. Example: "a.b.C" gives package "a.b", with the
   * simple name read from index 4 with length 5 - 3 - 1 = 1.
   */
  private static void splitPackage(String n, String[] simpleName, String[] packageName) {
    simpleName[0] = packageName[0] = null;
    if (n != null) {
      int lastIndexOfComparison = StringUtil.lastIndexOfComparison(n, ".", (short) 4);
      if (lastIndexOfComparison != -1) {
        packageName[0] = StringUtil.substring(n, 0, lastIndexOfComparison);
        int index = lastIndexOfComparison + 1;
        int length = n.length() - packageName[0].length() - 1;
        // A trailing dot, as in "a.b.", leaves an empty simple name.
        if (length == 0) {
          simpleName[0] = "";
          return;
        }
        simpleName[0] = StringUtil.substring(n, index, length);
        return;
      }
      simpleName[0] = n;
    }
  }


  private ParentNode getParentNode() {
    if (cache == null) {
      cache = new ParentNode(rawClass);
    }
    return cache;
  }

  @Override
  public String getName() {
    return getJavaClass().getSimpleName();
  }

  @Override
  protected final ConstructorMember createConstructor(final int reverse, InvokerFactory m, final RuntimeType[] ps, final Sentinel[] s) {
    ConstructorMember[] q = findConstructors(null,
        reverse,
        3,
        ps,
        false);
    // A null binder falls back to the shared default from RuntimeType.
    if (m == null) {
      m = RuntimeType.getBinder();
    }
    if (q.length==0) {
      return null;
    }
    // With no arguments and a single candidate that takes no parameters, that candidate is
    // returned without asking any resolver.
    if (ps.length == 0 && q.length == 1) {
      ParameterInfo[] raps = q[0].getParameterArray();
      if (raps == null || raps.length == 0) {
        return q[0];
      }
    }
    // Bit 0x10000 hands the choice to MostSpecificResolver; otherwise the binder decides. The
    // result is cast-checked to ConstructorMember.
    return (ConstructorMember) ValueConverter.checkedCast((reverse & 0x10000) != 0 ?

        MostSpecificResolver.selectApplicable(q, ps, s)
        : m.create(reverse, q, ps, s),
        ConstructorMember.class);
  }


  @Override
  public RuntimeType getOwnerClass() {
    return declaringType;
  }

  @Override
  protected final ConstructorInfo createMember(final String name, final int reverse, InvokerFactory m, final int access, final RuntimeType[] types, final Sentinel[] sentinels) {
    ConstructorInfo[] infos = findMethods(name,
        reverse,
        access,
        types,
        false);
    if (infos.length == 0) {
      return null;
    }
    ExecutableMember target;
    if (types == null || types.length == 0) {
      if (infos.length == 1) {
        return infos[0];
      } else if (types == null) {
        // A candidate whose parameter types differ from the first one's makes a null-types request
        // ambiguous.
        for (int i = 1; i < infos.length; i++) {
          if (!MostSpecificResolver.hasSameParameterTypes(infos[i], infos[0])) {
            throw new AmbiguousMatchException("Ambiguous match found.");
          }
        }

        target = MostSpecificResolver.pickDeepest(infos, infos.length);
      } else {
        if (m == null) {
          m = RuntimeType.getBinder();
        }
        target = m.create(reverse, infos, types, sentinels);
      }
    } else {
      if (m == null) {
        m = RuntimeType.getBinder();
      }
      target = m.create(reverse, infos, types, sentinels);
    }
    return (ConstructorInfo) ValueConverter.checkedCast(target, ConstructorInfo.class);
  }

  @Override
  public RuntimeType[] getInterfaces() {
    return super.getInterfaces();
  }

  @Override
  public boolean isAssignableTo(final RuntimeType other) {
    // When isValueType holds, a type whose Java class equals rawClass also counts; for example, a
    // DocType for int accepts the type for Integer.
    if (isValueType()) {
      return (rawClass.equals(other.getJavaClass()) ||
          super.isAssignableTo(other));
    } else {
      return super.isAssignableTo(
          other);
    }
  }


  @Override
  public RuntimeType getRootType() {
    return getOwnerClass();
  }

  @Override
  public RuntimeType getBaseType() {
    if (rawClass.getSuperclass() != null) {
      return ValueConverter.getTypeInfo(rawClass.getSuperclass());
    }
    return null;
  }

  @Override
  public RuntimeType getReturnType() {
    // Element type of an array: for int[][] it is the type for int[]. Non-arrays give null.
    return rawClass.isArray() ? ValueConverter.getTypeInfo(rawClass.getComponentType()) : null;
  }

  @Override
  protected final boolean computeValueType() {
    // True when TypeMatcher maps rawClass to a primitive, so a primitive is judged by its wrapper.
    return TypeMatcher.toPrimitive(rawClass) != null;
  }

  @Override
  public Class getJavaClass() {
    return clazz;
  }

  @Override
  protected final int computeFlags() {
    return getComponentType;
  }

  @Override
  protected final boolean checkAbstract() {
    return super.isGenericType() || super.isByRef() || super.isNotSystemType();
  }

  @Override
  public String getFullName() {
    return getJavaClass().getName();
  }


  @Override
  public RuntimeType getCanonicalType() {
    return wrapperType;
  }

  @Override
  public RuntimeType[] getDeclaredTypes() {
    // Kind 0 with a null name asks ParentNode for all nested types, which are then copied into a
    // plain array.
    GenericList<DocType> v = getParentNode().getTypes(0, null);
    RuntimeType[] q = new RuntimeType[v.size()];
    for (int i = 0; i < v.size(); i++) {
      q[i] = v.getAt(i);
    }
    return q;
  }


  @Override
  public ConstructorInfo[] getMembersOf(final int flags) {
    // All methods whose binding bits fit the mask for flags, with no name or argument filter.
    return findMethods(null, flags,
        3,
        null,
        false);
  }

  @Override
  public RuntimeType findType(String name, final boolean ignoreCase) {
    if (name == null) {
      throw new ArgumentNullException();
    } else {
      // 48 selects both visibilities, bit 1 makes the lookup case-insensitive
      int flags = 48;
      if (ignoreCase) {
        flags = 49;
      }

      String[] simpleName = {""};
      String[] packageName = {""};
      splitPackage(name, simpleName, packageName);
      String pack = packageName[0];
      int[] kind = {0};
      // Wildcards are off here, so kind is 1, or 2 when ignoreCase lowercased the name.
      parseName(flags, simpleName, new boolean[]{ignoreCase}, kind);
      name = simpleName[0];
      int cometype = kind[0];

      GenericList<DocType> cl = getParentNode().getTypes(cometype, name);
      DocType t = null;
      for (int i = 0; i < cl.size(); i++) {
        DocType type = cl.getAt(i);
        // With matchName false, only the ParentNode lookup matches the name. Under flags 48 or 49,
        // a type passes only if its kind is 32 or 128 and the package test holds.
        if (matchesFilter(type, flags, name, false, pack)) {
          if (t != null) {
            throw new AmbiguousMatchException("Ambiguous match found.");
          } else {
            t = type;
          }
        }
      }
      return t;
    }
  }

  @Override
  public int getGenericArgumentCount() {
    // Counts array dimensions, so int[][] gives 2; a non-array throws ArgumentRangeException.
    if (!rawClass.isArray()) {
      throw new ArgumentRangeException();
    } else {
      int result = 0;
      for (Class q = rawClass; q.isArray(); q = q.getComponentType()) {
        result++;
      }
      return result;
    }
  }

  @Override
  protected final boolean checkGeneric() {
    // Arrays and Group subtypes count as generic.
    return (rawClass.isArray()) ||
        Group.class.isAssignableFrom(rawClass);
  }

  @Override
  public boolean isGeneric() {
    // Generic in the Java sense: the class declares type parameters, which is a different test
    // from checkGeneric.
    return rawClass.getTypeParameters().length > 0;
  }

  @Override
  public String getPackageName() {
    // getPackage returns null for arrays and primitives, which gives an empty name.
    Package pkg = getJavaClass().getPackage();
    String name = pkg == null ? "" : pkg.getName();
    return name;
  }

  @Override
  public TypeNode[] getFields(final int reverse) {
    // Every delegate entry that fits the mask for reverse, with no name or parameter-count filter.
    return findFields(null,
        reverse,
        null,
        false);
  }

  /**
   * Same filtering as the other finders, over ParentNode's delegates. It keeps entries whose index
   * bits fit the mask and, when prefix is set, whose name ends with the stem. When types is
   * non-null, the parameter count must also equal types.length.
   */
  private TypeNode[] findFields(String name, final int reverse, final RuntimeType[] types, boolean allowWildcard) {
    String[] names = {name};
    boolean[] prefixOut = {false};
    boolean[] ignoreCaseOut = {false};
    int[] kindOut = {0};

    parseNameInto(reverse, names, allowWildcard, prefixOut, ignoreCaseOut, kindOut);
    name = names[0];
    boolean prefix = prefixOut[0];
    boolean ignoreCase = ignoreCaseOut[0];
    int kind = kindOut[0];
    GenericList h = new GenericList();
    GenericList<Delegate> method_list = getParentNode().getDualMethods(kind, name);
    int mask = reverse ^ 2;

    for (int i = 0; i < method_list.size(); i++) {
      Delegate method = method_list.getAt(i);
      if ((method.getIndex() & mask) == method.getIndex()) {
        boolean passed = true;
        if (passed) {
          if (prefix) {
            if (!nameMatches(method, name, ignoreCase)) {
              passed = false;
            }
          }
        }
        if (passed) {
          if (types != null) {
            int wire_length = method.getParameters().length;
            if (wire_length != types.length) {
              passed = false;
            }
          }
        }
        if (passed) {
          h.append(method);
        }
      }
    }
    return (TypeNode[]) h.toArray(new TypeNode[0]);
  }
}
