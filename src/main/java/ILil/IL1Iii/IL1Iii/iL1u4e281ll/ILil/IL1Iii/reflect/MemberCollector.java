package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.dictionary.GenericList;
import app.system.props.TypeMatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Collects the fields, constructors and methods of the filter's target type,
 * including the non-private members inherited from its superclasses.
 *
 */
final class MemberCollector {
  final ParamFilter filter;

  /**
   * Private, so instances can be created only inside this class.
   */
  MemberCollector(ParamFilter filter) {
    this.filter = filter;
  }

  Field[] fields;
  Constructor[] constructors;
  Method[] methods;

  /**
   * Collects all members of the target class
   */
  final void collectMembers() {
    GenericList <Field> tFields = new GenericList <Field> ();
    GenericList <Method> tMethods = new GenericList <Method> ();
    // Fields and methods come from the whole hierarchy, but constructors come only from the target
    // type because constructors are not inherited.
    collect(filter.targetType, tFields, tMethods);
    this.fields = (Field[]) tFields.toArray(new Field[0]);
    this.constructors = this.filter.targetType.getDeclaredConstructors();
    this.methods = (Method[]) tMethods.toArray(new Method[0]);

  }

  /**
   * The recursive class traversal collection algorithm
   * @param curType The current Java class being processed
   * @param fieldList the list of collected fields
   * @param methodList the list of collected methods
   */
  private void collect(Class curType, GenericList < Field > fieldList,
      GenericList < Method > methodList) {
    // parent type recurse
    if (curType.getSuperclass() != null &&
        curType.getSuperclass() != Object.class) {
      // Superclasses are visited first, so subclass members are appended later and an override
      // replaces the inherited method. Members of Object are never collected.
      collect(curType.getSuperclass(), fieldList, methodList);
    }
    // add all members (except private members of parents)
    for (Field info: curType.getDeclaredFields()) {
      // if it's not private to the target type
      if (curType.equals(filter.targetType) || !Modifier.isPrivate(info.getModifiers())) {
        fieldList.append(info);
      }
    }
    for (Method info: curType.getDeclaredMethods()) {
      if (!Modifier.isPrivate(info.getModifiers()) || curType.equals(filter.targetType)) {
        // bridge methods are skipped
        if (info.isBridge()) {
          continue;
        }
        // a superclass method with the same signature is replaced
        Method[] old = new Method[1];
        boolean hasMethod = false;
        // At most one entry per name and parameter list exists, so the first match is the only
        // one.
        for (Method ex: methodList) {
          if (ex.getName().equals(info.getName())) {
            if (TypeMatcher.matchesParameterTypes(ex, info.getParameterTypes())) {
              // remember the overridden member
              hasMethod = true;
              old[0] = ex;
              break;
            }
          }
        }
        if (hasMethod) {
          // The entry was just found in the list, so a failed removal means the list changed
          // underneath.
          if (!methodList.removeItem(old[0])) {
            throw new IllegalStateException();
          }
        }

        // Appended at the end, so an override moves after the members inherited before it.
        methodList.append(info);
      }
    }
  }
}
