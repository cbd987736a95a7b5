/*
 * Converts a volume value between cubic metres, cubic centimetres, cubic millimetres and cubic
 * feet, each passed as its display name. The convert method tests ordered pairs against Android
 * string resources and returns the factor of the first match. All six unit pairs have a branch in
 * both directions, an equal pair returns the value unchanged, and any other input gives 0.
 */
package com.ixrotra.tool27.I1I.units;

import android.content.Context;

import com.feit.ccmhuo.R;

public class VolumeUnitConverter implements UnitConverter{

    /**
     * Supplies the unit names, which are fetched again for each test, so passed names must match
     * the current resource text.
     */
    private Context context;

    public VolumeUnitConverter(Context context) {
        this.context = context;
    }

    /**
     * For example 2 cubic feet to cubic centimetres gives 2 × 28316.84659 = 56633.69318, and the
     * reverse divides by the same constant, so the pair round-trips apart from floating-point
     * rounding.
     */
    @Override
    public double convert(String fromUnit, String toUnit, double value) {
        if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubiccm))) {
            return value * 100 * 100 * 100;
        }else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubiccm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicm))) {
            return value / 1000000;
        }else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicmm))) {
            return value * 1000 * 1000 * 1000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicmm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicm))) {
            // 1000000000 still fits in an int, and the double value makes the division floating
            // point.
            return value / 1000000000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicfeet))) {
            return value * 35.31467;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicfeet)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicm))) {
            return value / 35.31467;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubiccm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicmm))) {
            return value * 1000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicmm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubiccm))) {
            return value / 1000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubiccm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicfeet))) {
            return value / 28316.84659;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicfeet)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubiccm))) {
            return value * 28316.84659;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicmm)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicfeet))) {
            return value / 28316846.592;
        } else if (fromUnit.equals(context.getResources().getString(R.string.volumeunitcubicfeet)) && toUnit.equals(context.getResources().getString(R.string.volumeunitcubicmm))) {
            return value * 28316846.592;
        } else if (fromUnit.equals(toUnit)) {
            return value;
        }else {
            // Reached when the names differ and at least one of them matches none of the four
            // resource strings.
            return 0;
        }
    }

}
