/*
 * Converts a length value between kilometres, miles, metres, centimetres, millimetres, inches and
 * feet, with a direct factor for each ordered pair among them. Nanometres, micrometres, picometres
 * and decimetres have branches only to and from metres. The convert method walks a chain of
 * name-pair tests against Android string resources and returns on the first match; an equal pair
 * returns the value unchanged. Any other pair goes to a fallback that calls convert twice, first
 * into metres and then out of them. A name that no resource supplies yields 0, unless both names
 * are equal.
 */
package com.ixrotra.tool27.I1I.units;

import android.content.Context;

import com.feit.ccmhuo.R;

/**
 * Conversions use direct per-pair factors where defined; other pairs are routed through metres. So
 * results for A→B and B→A may not be exact inverses.
 */
public class LengthUnitConverter implements UnitConverter{

    /**
     * Holds the resources the unit names are read from; each test re-reads them, so the names
     * passed in must equal the current resource strings.
     */
    private Context context;

    /**
     * Keeps the given context for the converter's lifetime, since every comparison resolves unit
     * names through it.
     */
    public LengthUnitConverter(Context context){
        this.context = context;
    }

    /**
     * Each branch serves one direction only, so editing a factor does not change its reverse; for
     * example 3 feet to metres divides by 3.28084, giving about 0.9144, and 0.9144 metres to feet
     * multiplies by the same factor, returning to about 3.
     */
    @Override
    public double convert(String fromUnit, String toUnit, double value) {
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            // With 0.62137 here and 1.60934 for the reverse, 1 km to miles and back gives 0.62137
            // × 1.60934 ≈ 0.9999956 rather than exactly 1.
            return value * 0.62137;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile)) && toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            return value * 1.60934;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value * 1609.34;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value / 1609.34;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile)) && toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            return value * 160934;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            // value is a double, so dividing by the int literal 160934 is floating-point division,
            // not integer division.
            return value / 160934;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value * 1609340;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value / 1609340;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile))&& toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            return value * 63360;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value / 63360;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile)) && toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            return value * 5280;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value / 5280;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value * 1000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            return value * 0.001;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            return value * 100000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            return value / 100000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmm))){
            return value * 1000000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitkm))){
            return value / 1000000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))){
            return value * 3280.84;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet)) && toUnit.equals(context.getResources().getString(R.string.lengthunitkm))){
            return value / 3280.84;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitinch))){
            return value * 39370.1;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch)) && toUnit.equals(context.getResources().getString(R.string.lengthunitkm))){
            return value / 39370.1;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitcm))){
            return value * 100;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))){
            return value / 100;
        }  else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmm))){
            return value * 1000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))){
            return value / 1000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitinch))){
            // Derived from 2.54 cm per inch and evaluated as (value × 100) / 2.54, so 1 m gives
            // about 39.3701 inches.
            return value * 100 / 2.54;
        }else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))){
            return value * 2.54 / 100;
        }else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))){
            return value * 3.28084;
        }else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))){
            return value / 3.28084;
        }else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmm))){
            return value * 10;
        }else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitcm))){
            return value / 10;
        }else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch)) && toUnit.equals(context.getResources().getString(R.string.lengthunitcm))){
            return value * 2.54;
        }else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitinch))){
            return value / 2.54;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            // Both directions use multipliers here, and 0.03281 is a rounded reciprocal of 30.48,
            // so 30.48 cm to feet gives 1.0000488 rather than 1.
            return value * 0.03281;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet)) && toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            return value * 30.48;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            // 0.00328 has three significant figures, so 304.8 mm to feet gives 0.999744 instead of
            // 1.
            return value * 0.00328;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value * 304.8;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            return value / 25.4;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value * 25.4;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet)) && toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            return value * 12;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch)) && toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            return value / 12;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitnm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value / 1000000000.0;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitnm))) {
            return value * 1000000000.0;
        }  else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmicrom)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value / 1000000.0;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitmicrom))) {
            return value * 1000000.0;
        }  else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitpm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            // 10^12 exceeds the int range, so the trailing .0 is needed to make the literal a
            // double.
            return value / 1000000000000.0;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitpm))) {
            return value * 1000000000000.0;
        }  else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitdm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value / 10;
        } else if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm)) && toUnit.equals(context.getResources().getString(R.string.lengthunitdm))) {
            return value * 10;
        } else if (fromUnit.equals(toUnit)){
            return value;
        } else {
            // Metres act as the pivot: every recognised unit has direct branches to and from
            // metres, so one hop in and one hop out reaches any recognised target.
            String metre = context.getResources().getString(R.string.lengthunitm);
            // If one side is already metres and no branch matched, the other name is unrecognised;
            // recursing would call convert with metres again without end, so the result is 0
            // instead.
            if (fromUnit.equals(metre) || toUnit.equals(metre)) {
                return 0;
            }
            // The inner call runs first: 5 nanometres to kilometres gives convert(nm, m, 5) = 5 ×
            // 10^-9, then convert(m, km, 5 × 10^-9) = 5 × 10^-12. If either name is unrecognised,
            // one of the two hops reaches the guard above and the total is 0.
            return convert(metre, toUnit, convert(fromUnit, metre, value));
        }
    }

}
