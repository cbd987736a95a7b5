/*
 * Gives subclasses a toString made of a fixed prefix plus the runtime class's simple name, e.g.
 * app.x.Foo yields the prefix followed by Foo.
 */
package app.crypto.primitives;

import app.bytes.util.ObjectHelper;

public abstract class Entry {

    protected Entry() {
    }

    @Override
    public String toString() {
        return "System.Security.Cryptography." + ObjectHelper.getType(this).getName()
                .substring(ObjectHelper.getType(this).getName().lastIndexOf('.') + 1);
    }

}
