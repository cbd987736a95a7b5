/*
 * Converts an area value between square miles, square kilometres, square metres, square
 * centimetres, square millimetres and square yards, each passed as its display name. The single
 * convert method compares both names with Android string resources and applies a fixed factor for
 * the matched ordered pair. All fifteen unit pairs have a branch in each direction, so nothing is
 * chained through another unit. If either name matches none of the six resource strings, the
 * result is 0, unless the two names are equal.
 */
package com.ixrotra.tool27.I1I.units;

import android.content.Context;

import com.feit.ccmhuo.R;

public class AreaUnitConverter implements UnitConverter{


    /**
     * Source of the unit names; every test reads the strings from it again, so the names a caller
     * passes must equal the current resource text exactly.
     */
    private Context context;

    /**
     * Keeps the given context for the converter's lifetime, since each conversion looks the unit
     * names up through it.
     */
    public AreaUnitConverter(Context context){
        this.context = context;
    }

    /**
     * Tests ordered pairs in turn and returns on the first match, so each factor serves one
     * direction only; for example 2 square miles to square kilometres gives 2 × 2.5899752356 =
     * 5.1799504712. A null fromUnit throws at the first equals call.
     */
    @Override
    public double convert(String fromUnit, String toUnit, double value) {
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))){
            return value * 2.5899752356;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))){
            return value * 0.3861006769;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqm))){
            return value * 2589975.2356;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))){
            return value / 2589975.2356;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))){
            // Evaluated left to right starting from the double value, so 160934 × 160934 (about
            // 2.59 × 10^10) is never computed as an int product; the factor is the per-mile
            // centimetre count squared.
            return value * 160934 * 160934;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))){
            // The divisor is written with double literals because the same product in int
            // arithmetic would exceed the int range.
            return value / (160934.0 * 160934.0);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))){
            return value * 1609340 * 1609340;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))){
            return value / (1609340.0 * 1609340.0);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))&& toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))){
            return value * 1760 * 1760;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))){
            // The int product 1760 × 1760 = 3,097,600 fits in an int, and dividing the double
            // value by it still gives a floating-point result.
            return value / (1760 * 1760);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqm))){
            return value * 1000 * 1000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))){
            return value / (1000 * 1000);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            return value * 100000 * 100000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))) {
            return value / (100000.0 * 100000.0);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))){
            // 10^6 squared is 10^12 square millimetres per square kilometre; starting the chain
            // from value keeps it in double arithmetic.
            return value * 1000000 * 1000000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))){
            return value / (1000000.0 * 1000000.0);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))){
            return value * 1195990.04993689;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))){
            return value / 1195990.04993689;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            return value * 100 * 100;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqm))) {
            return value / (100 * 100);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))) {
            return value * 1000 * 1000;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqm))) {
            return value / (1000 * 1000);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))) {
            return value * 1.1959828321;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqm))) {
            // Divides by the same constant the forward branch multiplies by, so square metres and
            // square yards round-trip apart from floating-point rounding.
            return value / 1.1959828321;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))) {
            return value * 10 * 10;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            return value / (10 * 10);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))) {
            return value / (91.44 * 91.44);
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            // Squaring 91.44 converts the linear centimetre factor to an area factor: 1 square
            // yard gives 8361.2736 square centimetres.
            return value * 91.44 * 91.44;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))) {
            return value / (914.4 * 914.4)
                    ;
        } else if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard)) && toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))) {
            return value * 914.4 * 914.4
                    ;
        } else if (fromUnit.equals(toUnit)) {
            return value;
        } else{
            // A zero input also converts to 0, so the result alone does not show whether the names
            // were matched.
            return 0;
        }
    }
}
