/*
 * Contract for converting a number from one named unit to another.
 */
package com.ixrotra.tool27.I1I.units;

public interface UnitConverter {
    double convert(String fromUnit, String toUnit, double value);

}
