/*
 * Turns an int bitmask into an array of FlagValue entries, one per collected set bit, each holding
 * the bit and the name that FlagValue.nameOf gives it. Callers set the mask with setMask and must
 * then call rebuild, because getFlags returns only what the last rebuild produced, and null before
 * any rebuild. The source entry is kept only for getSource, and the label is set to empty and not
 * read here.
 */
package app.bitflags;

import app.bytes.util.StringUtil;
import app.bytes.util.Group;
import app.util.hash.ValueConverter;

public class FlagTable {

    //region Fields
    private int mask;

    private Entry source;

    private FlagValue[] flags;

    private String label;
    //endregion

    //region Constructors
    public FlagTable(Entry source) {

        this.source = source;
        this.label = StringUtil.EMPTY;
    }
    //endregion

    //region Members
    private static void collectFlag(FlagValue[] buffer,
                                    int[] index,
                                    int mask,
                                    int value) {

        // The index is a one-element array so that each call advances the position shared with the
        // caller. The slot at index[0] is used through setValue, so it must already hold a
        // FlagValue.
        if (
            (mask & value) != 0
        ) {
            buffer[index[0]].setValue(value);
            buffer[index[0]].setName(FlagValue.nameOf(value));

            index[0]++;
        }
    }
    //endregion

    //region Properties (Getter/Setter family)
    public int getMask() {
        return mask;
    }

    public Entry getSource() {
        return source;
    }

    public FlagValue[] getFlags() {
        return flags;
    }
    //endregion

    //region Mutators
    public void setMask(int mask) {
        this.mask = mask;
    }

    public void rebuild() {

        int counter = 0;

        // A zero mask gets an empty array at once and skips the bit count.
        if (mask == 0) {
            flags = (FlagValue[]) Group.getArray(Group.newArray(ValueConverter.getTypeInfo(FlagValue.class), 0));

            return;
        }

        // count the bits set in the mask
        for (int flag = 1, eval = 0; eval < 32; flag <<= 1, eval++)
            if ((mask & flag) == flag)
                counter++;

        // The array length equals the number of set bits over all 32 positions, for example mask
        // 37 (32+4+1) gives length 3.
        flags = (FlagValue[]) Group.getArray(Group.newArray(ValueConverter.getTypeInfo(FlagValue.class), counter));

        int[] index = { 0 };

        // Bit 32 is collected before 1, 2, 4 and the rest, so for mask 37 the array holds 32, then
        // 1, then 4.
        collectFlag(
            flags,
            index,
            mask,
            32
        );

        collectFlag(
            flags,
            index,
            mask,
            1
        );

        collectFlag(
            flags,
            index,
            mask,
            2
        );

        collectFlag(
            flags,
            index,
            mask,
            4
        );

        collectFlag(
            flags,
            index,
            mask,
            8
        );

        collectFlag(
            flags,
            index,
            mask,
            16
        );

        collectFlag(
            flags,
            index,
            mask,
            64
        );

        collectFlag(
            flags,
            index,
            mask,
            128
        );

        collectFlag(
            flags,
            index,
            mask,
            256
        );

        collectFlag(
            flags,
            index,
            mask,
            512
        );

        collectFlag(
            flags,
            index,
            mask,
            1024
        );

        collectFlag(
            flags,
            index,
            mask,
            2048
        );

        collectFlag(
            flags,
            index,
            mask,
            4096
        );

        collectFlag(
            flags,
            index,
            mask,
            8192
        );

        collectFlag(
            flags,
            index,
            mask,
            16384
        );

        collectFlag(
            flags,
            index,
            mask,
            32768
        );

        collectFlag(
            flags,
            index,
            mask,
            65536
        );

        collectFlag(
            flags,
            index,
            mask,
            131072
        );

        collectFlag(
            flags,
            index,
            mask,
            262144
        );

        collectFlag(
            flags,
            index,
            mask,
            524288
        );

        // The count loop includes every bit but this list skips 1048576 to 8388608 and everything
        // above 33554432, so a mask with such bits leaves its trailing array slots not filled by
        // collectFlag.
        collectFlag(
            flags,
            index,
            mask,
            16777216
        );

        collectFlag(
            flags,
            index,
            mask,
            33554432
        );
    }
    //endregion
}
