package com.ixrotra.tool27.ui.mime.conversion;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.feit.ccmhuo.R;
import com.ixrotra.tool27.Screens;
import com.ixrotra.tool27.ui.mime.main.MainActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: unit conversion. Keypad input and the two unit spinners drive the converted value.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionActivityTest {

    private static ConversionActivity open(int pos, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class);
        intent.putExtra("POS", pos);
        intent.putExtra("NAME", name);
        return Screens.start(ConversionActivity.class, intent);
    }

    private static void tap(ConversionActivity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static String target(ConversionActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_target)).getText().toString();
    }

    @Test
    public void fourthTabTilesOpenTheirConverters() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_my).performClick();
        Screens.idle();
        int[] tiles = {R.id.iv_length, R.id.iv_volume, R.id.iv_space, R.id.iv_weight};
        for (int pos = 0; pos < tiles.length; pos++) {
            main.findViewById(tiles[pos]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(ConversionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(pos, next.getIntExtra("POS", -1));
            // The converter opened from the tile lists that category's units.
            ConversionActivity converter = Screens.start(ConversionActivity.class, next);
            assertEquals(next.getStringExtra("NAME"), ((TextView) converter.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void kilometresToMetres() {
        ConversionActivity activity = open(0, "长度换算");
        String[] units = activity.getResources().getStringArray(R.array.length);
        MaterialSpinner from = activity.findViewById(R.id.sp1);
        MaterialSpinner to = activity.findViewById(R.id.sp2);
        select(from, indexOf(units, activity.getString(R.string.lengthunitkm)));
        select(to, indexOf(units, activity.getString(R.string.lengthunitm)));
        tap(activity, R.id.txt_1, R.id.txt_point, R.id.txt_5);
        assertEquals("1.5", ((TextView) activity.findViewById(R.id.txt_origin)).getText().toString());
        assertEquals(1500.0, Double.parseDouble(target(activity)), 1e-9);
        // Backspace to empty shows 0 on both sides.
        tap(activity, R.id.txt_fork, R.id.txt_fork, R.id.txt_fork);
        assertEquals("0", target(activity));
        select(from, indexOf(units, activity.getString(R.string.lengthunitnm)));
        tap(activity, R.id.txt_1);
        assertEquals(1e-9, Double.parseDouble(target(activity)), 1e-21);
        // A pair with no direct rule (nm to cm) goes through metres instead of giving 0.
        select(to, indexOf(units, activity.getString(R.string.lengthunitcm)));
        assertEquals(1e-7, Double.parseDouble(target(activity)), 1e-19);
    }

    @Test
    public void changingSpinnerConvertsAgain() {
        ConversionActivity activity = open(3, "重量换算");
        String[] units = activity.getResources().getStringArray(R.array.weight);
        MaterialSpinner from = activity.findViewById(R.id.sp1);
        MaterialSpinner to = activity.findViewById(R.id.sp2);
        tap(activity, R.id.txt_2);
        select(from, indexOf(units, activity.getString(R.string.weightunitkg)));
        select(to, indexOf(units, activity.getString(R.string.weightunitgm)));
        assertEquals(2000.0, Double.parseDouble(target(activity)), 1e-9);
    }

    /** Picks a unit as a user does: opens the spinner's list and taps the row. */
    private static void select(MaterialSpinner spinner, int index) {
        if (index == spinner.getSelectedIndex()) {
            return;
        }
        spinner.performClick();
        // The open list leaves out the selected unit, so rows after it sit one place higher.
        int row = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, row, row);
        Screens.idle();
    }

    private static int indexOf(String[] units, String unit) {
        for (int i = 0; i < units.length; i++) {
            if (units[i].equals(unit)) {
                return i;
            }
        }
        throw new AssertionError("unit not listed: " + unit);
    }
}
