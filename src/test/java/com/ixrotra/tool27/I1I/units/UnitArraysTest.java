package com.ixrotra.tool27.I1I.units;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.feit.ccmhuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The unit spinners of the conversion screen list R.array.length, volume, area and weight; the
 * converters compare the chosen entries with their unit strings. Every listed unit must be one a
 * converter knows, or picking it converts to 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class UnitArraysTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyListedUnitConvertsToAnotherListedUnit() {
        check(R.array.length, new LengthUnitConverter(context));
        check(R.array.volume, new VolumeUnitConverter(context));
        check(R.array.area, new AreaUnitConverter(context));
        check(R.array.weight, new WeightConverter(context));
    }

    private void check(int arrayId, UnitConverter converter) {
        String[] units = context.getResources().getStringArray(arrayId);
        assertTrue(units.length > 1);
        for (String from : units) {
            boolean known = false;
            for (String to : units) {
                if (!from.equals(to) && converter.convert(from, to, 1.0) != 0) {
                    known = true;
                }
            }
            assertTrue("no conversion from " + from, known);
        }
    }
}
