/*
 * Matcher that accepts a MethodMember only when both its isSetter and isGetter flags are set; the
 * constructor keeps no state.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.Matcher2;

final class StaticFieldFilter extends Matcher2<MethodMember>{

StaticFieldFilter( ParentNode parent )
    {
    }

        @Override
        public final boolean matches(Object o)
        {
            MethodMember method = (MethodMember) o;
            return method.isSetter  && method.isGetter;
        }
}
