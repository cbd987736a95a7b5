/*
 * Chooses one executable member from a candidate array for a list of argument runtime types.
 * resolveCore works in stages: an exact type match, then an exact match whose trailing arguments
 * fill a tagged array parameter, then a looser compatibility match. Ties in that last stage are
 * broken by compareSpecificity, declaring-type subclassing and modifier bit 2. isCompatible holds
 * the widening table for the loose stage. selectApplicable and pickDeepest form a separate path
 * that filters by assignability and ranks by the depth of the declaring type.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.ElementHelper;
import app.bytes.util.Node2;
import app.bytes.util.GenericBase;
import app.bytes.util.Handle;
import app.bytes.util.ParameterTag;
import app.bytes.util.RuntimeType;
import app.util.hash.ValueConverter;

public class MostSpecificResolver
extends InvokerFactory {
  /**
   * Returns the chosen member or null when nothing applies. n carries flag bits, and unwrapElement
   * lets the loose stage also try a parameter type's getReturnType.
   */
  private ExecutableMember resolveCore(int n, ExecutableMember[] members, RuntimeType[] argTypes, boolean unwrapElement) {
    if (members == null) {
      throw new ArgumentNullException("match");
    }
    ExecutableMember executableMember = null;
    // exact match: every argument type is the parameter type itself
    for (int i = 0; i < members.length; ++i) {
      ExecutableMember candidate = members[i];
      ParameterInfo[] parameters = candidate.getParameters();
      if (parameters.length != argTypes.length) continue;
      int n2 = 0;
      while (n2 < argTypes.length && argTypes[n2] == parameters[n2].getType()) {
        ++n2;
      }
      if (n2 != argTypes.length) continue;
      // A second exact match makes this stage ambiguous, so the result is cleared and resolution
      // drops to the later stages instead of returning either one.
      if (executableMember != null) {
        executableMember = null;
        break;
      }
      executableMember = candidate;
    }
    if (executableMember != null) {
      return executableMember;
    }
    // exact match where the trailing arguments fill a parameter array
    for (int i = 0; i < members.length; ++i) {
      int n3;
      ExecutableMember candidate = members[i];
      ParameterInfo[] parameters = candidate.getParameters();
      // Only candidates whose last parameter carries the ParameterTag marker qualify, and they may
      // have at most one more parameter than there are arguments, so the array part may be empty.
      // Example: parameters (A, E[]) with arguments (A, E, E) pass, because position 0 must equal
      // A and positions 1 and 2 must equal the element type E.
      if (parameters.length > argTypes.length + 1 || parameters.length == 0 || !ElementHelper.test(parameters[parameters.length - 1], ValueConverter.getTypeInfo(ParameterTag.class))) continue;
      RuntimeType elementType = parameters[parameters.length - 1].getType().getReturnType();
      for (n3 = 0; n3 < argTypes.length
          && (n3 >= parameters.length - 1 || argTypes[n3] == parameters[n3].getType())
          && (n3 < parameters.length - 1 || argTypes[n3] == elementType); ++n3) {
      }
      if (n3 != argTypes.length) continue;
      // The first fitting candidate wins; unlike the first stage, no second match is looked for.
      return candidate;
    }
    // with this flag bit set only exact matches are accepted
    if ((n & 65536) != 0) {
      return null;
    }
    for (int i = 0; i < members.length; ++i) {
      ExecutableMember candidate = members[i];
      ParameterInfo[] parameters = candidate.getParameters();
      if (parameters.length != argTypes.length) continue;
      int n4 = 0;
      // n4 doubles as the pass flag: it ends as 1 when every argument is compatible (at once with
      // no arguments) and as 0 at the first incompatible one.
      do {
        if (n4 >= argTypes.length) {
          n4 = 1;
          break;
        }
        boolean compatible = MostSpecificResolver.isCompatible(argTypes[n4], parameters[n4].getType());
        if (!compatible && unwrapElement) {
          RuntimeType runtimeType = parameters[n4].getType();
          if (runtimeType.isNotSystemType()) {
            compatible = MostSpecificResolver.isCompatible(argTypes[n4], runtimeType.getReturnType());
          }
        }
        if (compatible) {
          ++n4;
          continue;
        }
        n4 = 0;
        break;
      } while (true);
      if (n4 == 0) continue;
      if (executableMember != null) {
        ParameterInfo[] currentParameters = executableMember.getParameters();
        parameters = candidate.getParameters();
        n4 = 0;
        // n4 keeps the last nonzero verdict across positions. A verdict that flips sign means
        // neither member is more specific everywhere, so this is ambiguous; for example, verdicts
        // 0, -1, 1 throw at the third position.
        for (int n5 = 0; n5 < currentParameters.length; ++n5) {
          int n6 = this.compareSpecificity(currentParameters[n5].getType(), parameters[n5].getType());
          if (n6 != 0 && n4 != 0 && n4 != n6) {
            throw new AmbiguousMatchException();
          }
          if (n6 == 0) continue;
          n4 = n6;
        }
        if (n4 != 0) {
          // a negative result keeps the current choice as the more specific one
          if (n4 < 0) continue;
        } else {
          // On equal specificity, the member whose declaring type is a subclass of the other's
          // declaring type wins.
          RuntimeType runtimeType = executableMember.getOwnerClass();
          RuntimeType runtimeType2 = candidate.getOwnerClass();
          if (runtimeType != runtimeType2) {
            if (runtimeType.isSubclassOf(runtimeType2)) continue;
            if (runtimeType2.isSubclassOf(runtimeType)) {
              executableMember = candidate;
              continue;
            }
          }
          // Then the member lacking modifier bit 2 wins over one that has it; if both have it or
          // neither does, the match is ambiguous.
          boolean currentFlagged = (executableMember.getModifiers() & 2) != 0;
          boolean candidateFlagged = (candidate.getModifiers() & 2) != 0;
          if (candidateFlagged && !currentFlagged) continue;
          if (!currentFlagged || candidateFlagged) {
            throw new AmbiguousMatchException();
          }
        }
      }
      executableMember = candidate;
    }
    return executableMember;
  }

  /**
   * Keeps members with at least one parameter whose leading parameter types each pass
   * isAssignableTo against the argument at that position. A member with more parameters than
   * arguments still qualifies, while one with fewer does not. None gives null, one is returned,
   * and several go to pickDeepest.
   */
  public static ExecutableMember selectApplicable(ExecutableMember[] members, RuntimeType[] argTypes, Sentinel[] terminals) {
    int j;
    if (members == null) {
      throw new ArgumentNullException("match");
    }
    ExecutableMember[] applicable = new ExecutableMember[members.length];
    int n = 0;
    for (int i = 0; i < members.length; ++i) {
      ParameterInfo[] parameters = members[i].getParameters();
      if (parameters.length == 0) continue;
      for (j = 0; j < argTypes.length && j < parameters.length && parameters[j].getType().isAssignableTo(argTypes[j]); ++j) {
      }
      if (j < argTypes.length) continue;
      applicable[n] = members[i];
      ++n;
    }
    if (n == 0) {
      return null;
    }
    if (n == 1) {
      return applicable[0];
    }
    return MostSpecificResolver.pickDeepest(applicable, n);
  }

  /**
   * True when the counts match and each parameter type of the first member passes isAssignableTo
   * with the matching type of the second; the check runs in that direction only.
   */
  static boolean hasSameParameterTypes(ExecutableMember executableMember, ExecutableMember executableMember2) {
    ParameterInfo[] parameters = executableMember.getParameters();
    ParameterInfo[] parameters2 = executableMember2.getParameters();
    int n = parameters.length;
    if (n != parameters2.length) {
      return false;
    }
    for (int i = 0; i < n; ++i) {
      if (parameters[i].getType().isAssignableTo(parameters2[i].getType())) continue;
      return false;
    }
    return true;
  }

  /**
   * Only the first n entries are read. Depth counts the declaring type plus each base type above
   * it. The deepest wins, and a depth equal to the best so far throws. So depths 2 then 3 pick the
   * second, 3 then 3 throw, and 3 then 2 keep the first.
   */
  static ExecutableMember pickDeepest(ExecutableMember[] members, int n) {
    int bestDepth = 0;
    ExecutableMember executableMember = null;
    for (int i = 0; i < n; ++i) {
      int depth = 0;
      RuntimeType runtimeType = members[i].getOwnerClass();
      // depth of the declaring type in its base type chain
      do {
        ++depth;
      } while ((runtimeType = runtimeType.getBaseType()) != null);
      if (depth == bestDepth) {
        throw new AmbiguousMatchException("Ambiguous match found.");
      }
      if (depth <= bestDepth) continue;
      executableMember = members[i];
      bestDepth = depth;
    }
    return executableMember;
  }

  /**
   * Returns -1 when first is more specific, 1 when second is, and 0 otherwise. A non-pointer
   * outranks a pointer, a subclass outranks its base, and an isSuper type listed among the other's
   * declared types ranks below it.
   */
  private int compareSpecificity(RuntimeType first, RuntimeType second) {
    if (first == second) {
      return 0;
    }
    RuntimeType left = first;
    RuntimeType right = second;
    while (true) {
      if (left.isPointer() && !right.isPointer()) {
        return 1;
      }
      if (!left.isPointer() && right.isPointer()) {
        return -1;
      }
      // For two abstract types their getReturnType types are compared instead, repeating until
      // they differ in kind or become identical.
      if (left.isAbstractType() && right.isAbstractType()) {
        left = left.getReturnType();
        right = right.getReturnType();
        if (left != right) continue;
        return 0;
      }
      if (left.isSubclassOf(right)) {
        return -1;
      }
      if (right.isSubclassOf(left)) {
        return 1;
      }
      if (left.isSuper() && ArrayUtils2.indexOf(right.getDeclaredTypes(), left, 0, right.getDeclaredTypes().length) >= 0) {
        return 1;
      }
      if (!right.isSuper() || ArrayUtils2.indexOf(left.getDeclaredTypes(), right, 0, left.getDeclaredTypes().length) < 0) return 0;
      return -1;
    }
  }

  /**
   * A null argType fits any parameter, and a system type never fits a non-system one.
   */
  private static boolean isCompatible(RuntimeType argType, RuntimeType paramType) {
    if (argType == paramType) {
      return true;
    }
    if (argType == null) {
      return true;
    }
    if (paramType.isNotSystemType() != argType.isNotSystemType()) {
      return false;
    }
    if (paramType.isSuper()) {
      return paramType.isAssignableTo(argType);
    }
    // From here on, the type described by Node2 stands in for paramType.
    if (paramType.isObjectType()) {
      paramType = Node2.describe(paramType);
      if (argType == paramType) {
        return true;
      }
    }
    if (paramType.isTypeParameter() && paramType.getDeclaringType() == ValueConverter.getTypeInfo(GenericBase.class) && paramType.getInterfaces()[0] == argType) {
      return true;
    }
    // The switch is a widening table keyed by type code: each argument code lists the parameter
    // codes it converts to, and most also accept Object and, for an object-type argument, Node2.
    // Example: code 7 accepts 9, 11, 13 and 14 but not 8. Code 3 matches only itself before
    // falling through, and codes outside the switch go straight to the general checks.
    int argCode = RuntimeType.getTypeCode(argType);
    int paramCode = RuntimeType.getTypeCode(paramType);
    switch (argCode) {
      case 4: {
        switch (paramCode) {
          case 8:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14: {
            return true;
          }
        }
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        return false;
      }
      case 3: {
        if (paramCode == 3) return true;
        break;
      }
      case 6: {
        if (paramCode == 4) return true;
        switch (paramCode) {
          case 7:
          case 8:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14: {
            return true;
          }
        }
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        if (argType.isObjectType() && paramType == ValueConverter.getTypeInfo(Node2.class)) {
          return true;
        }
        return false;
      }
      case 5: {
        if (paramCode == 7) return true;
        if (paramCode == 9) return true;
        if (paramCode == 11) return true;
        if (paramCode == 13) return true;
        if (paramCode == 14) return true;
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        if (argType.isObjectType() && paramType == ValueConverter.getTypeInfo(Node2.class)) return true;
        return false;
      }
      case 7: {
        if (paramCode == 9) return true;
        if (paramCode == 11) return true;
        if (paramCode == 13) return true;
        if (paramCode == 14) return true;
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        if (argType.isObjectType() && paramType == ValueConverter.getTypeInfo(Node2.class)) {
          return true;
        }
        return false;
      }
      case 8: {
        switch (paramCode) {
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14: {
            return true;
          }
        }
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        if (argType.isObjectType() && paramType == ValueConverter.getTypeInfo(Node2.class)) {
          return true;
        }
        return false;
      }
      case 9: {
        if (paramCode == 9) return true;
        if (paramCode == 11) return true;
        if (paramCode == 13) return true;
        if (paramCode == 14) return true;
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        if (argType.isObjectType() && paramType == ValueConverter.getTypeInfo(Node2.class)) {
          return true;
        }
        return false;
      }
      case 10: {
        switch (paramCode) {
          case 11:
          case 12:
          case 13:
          case 14: {
            return true;
          }
        }
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        if (argType.isObjectType() && paramType == ValueConverter.getTypeInfo(Node2.class)) {
          return true;
        }
        return false;
      }
      case 11: 
      case 12: {
        if (paramCode == 13) return true;
        if (paramCode == 14) return true;
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        if (argType.isObjectType() && paramType == ValueConverter.getTypeInfo(Node2.class)) {
          return true;
        }
        return false;
      }
      case 13: {
        if (paramCode == 14) return true;
        if (paramType == ValueConverter.getTypeInfo(Object.class)) return true;
        return false;
      }
    }
    // Object accepts any system type, a by-reference parameter accepts a Handle argument, and
    // otherwise the parameter type must pass isAssignableTo with the argument type.
    if (paramType == ValueConverter.getTypeInfo(Object.class) && argType.isSystemType()) {
      return true;
    }
    if (paramType.isByRef() && argType == ValueConverter.getTypeInfo(Handle.class)) {
      return true;
    }
    if (!paramType.isAssignableTo(argType)) return false;
    return true;
  }

  /**
   * Runs resolveCore with unwrapElement off, so the loose stage compares arguments only with the
   * declared parameter types.
   */
  @Override
  public ExecutableMember create(int n, ExecutableMember[] members, RuntimeType[] argTypes, Sentinel[] terminals) {
    return this.resolveCore(n, members, argTypes, false);
  }
}
