package app.crypto.primitives;

import app.bytes.util.ObjectHelper;

/**
 * Base class whose string form is its simple class name in the System.Security.Cryptography namespace.
 */
public abstract class AlgorithmObject {
    @Override
    public String toString() {
        // The text after the last dot of the type name is used. For app.x.Foo this gives
        // "System.Security.Cryptography.Foo".
        return "System.Security.Cryptography." + ObjectHelper.getType(this).getName()
                .substring(ObjectHelper.getType(this).getName().lastIndexOf('.') + 1);
    }

    protected AlgorithmObject() {
    }
}
