/*
 * Pairs an int flag value with a display name and supports copying, cloning and value equality.
 * nameOf maps the 22 single-bit values that FlagTable collects to text built from
 * ResourceKeys.forKey with DocumentContext and the value, passed through StringUtil.formatString.
 * The int constructor derives the name through nameOf, but setValue does not, so changing the
 * value alone leaves the old name in place.
 */
package app.bitflags;

import app.bytes.util.ObjectHelper;
import app.bytes.util.ResourceKeys;
import app.bytes.util.StringUtil;
import app.util.hash.OrderedValue;

public class FlagValue
extends OrderedValue<FlagValue> {

    //region Fields
    private int value;

    private String name;

    private static boolean assertEnabled = true;
    //endregion

    //region Members
    public static String nameOf(int value) {

        switch (value) {
            case 1:
            case 2:
            case 4:
            case 8:
            case 16:
            case 32:
            case 64:
            case 128:
            case 256:
            case 512:
            case 1024:
            case 2048:
            case 4096:
            case 8192:
            case 16384:
            case 32768:
            case 65536:
            case 131072:
            case 262144:
            case 524288:
            case 16777216:
            case 33554432:
                return StringUtil.formatString(ResourceKeys.forKey(DocumentContext.class, value));

            // Any other value, such as 3 with two bits set or 1048576, gets an empty name.
            default:
                return StringUtil.EMPTY;
        }
    }
    //endregion

    //region Producer implementation
    //	Clones an instance of this object
    @Override
    public FlagValue produce() {

        // The new instance gets both fields through copyTo, and clone returns this same copy.
        FlagValue li = new FlagValue();

        copyTo(li);

        return li;
    }
    //endregion

    //region Properties (Getter/Setter family)
    public int getValue() {
        return value;
    }
    //endregion

    //region Constructors
    public FlagValue() { }

    public FlagValue(int value) {
        this.value = value;
        this.name = nameOf(value);
    }
    //endregion

    //region Overriding methods
    @Override
    public Object clone() {
        return produce();
    }

    @Override
    public boolean equals(Object obj) {

        if (!assertEnabled && obj == null)
            throw new AssertionError();

        if (ObjectHelper.isSameReference(null, obj))
            return false;

        if (ObjectHelper.isSameReference(this, obj))
            return true;

        if (!(obj instanceof FlagValue))
            return false;

        FlagValue li = (FlagValue)obj;

        // Two instances are equal only when both the value and the name match, with the names
        // compared through equalsNullSafe.
        return (li.value == this.value)
               &&
               ObjectHelper.equalsNullSafe(
                   li.name,
                   this.name
               );
    }

    @Override
    public int hashCode() {
        // It is built from the same two fields that equals compares, and a null name adds 0, so
        // value 4 with no name hashes to 124.
        return (value * 31) + (name == null ? 0 : name.hashCode());
    }
    //endregion

    //region Members
    public void setName(String value) {
        name = value;
    }

    /**
     * The target's value and name are overwritten, so the target must not be null.
     */
    public void copyTo(FlagValue li) {

        li.value = value;
        li.name  = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
    //endregion
}
