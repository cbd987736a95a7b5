/*
 * Mutable holder for a parsed call's method name and argument array; FunctionRegistry.evaluate
 * looks up the function by the name and passes the array, stored by reference, unchanged.
 */
package expr.functions.parse;

import java.util.Arrays;

public class MethodResult
{
    private String methodName;
    private Object[] args;

    public void setArgs(Object[] args)
    {
        this.args = args;
    }
    public String getMethodName()
    {
        return methodName;
    }

    public void setMethodName(String name)
    {
        methodName = name;
    }

    public Object[] getArgs()
    {
        return args;
    }

    @Override
    public String toString()
    {
        return "MethodResult{" +
                "methodName='" + methodName + '\'' +
                ", args=" + Arrays.toString(args) +
                '}';
    }
}
