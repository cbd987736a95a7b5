/*
 * Converts a weight value between kilograms, grams, pounds, ounces and milligrams, where each unit
 * is identified by its display text from string resources rather than by a code. convert walks a
 * fixed chain of ordered unit pairs and returns at the first pair that matches. Each pair has its
 * own multiplier or divisor. The Context given at construction is kept and read on every call to
 * look those strings up, so it must stay usable for as long as the converter is.
 */
package com.ixrotra.tool27.I1I.units;

import android.content.Context;

import com.feit.ccmhuo.R;

public class WeightConverter implements UnitConverter {
    /**
     * Used only to resolve the unit names, so from and to must match the resource text exactly as
     * the current locale returns it.
     */
    private Context context;

    public WeightConverter(Context context) {
        this.context = context;
    }

    /**
     * from is tested first in every branch, so a null from throws NullPointerException. Each
     * branch looks the resource strings up again rather than caching them, so a locale change
     * between calls is picked up on the next call.
     */
    @Override
    public double convert(String from, String to, double value) {
        // Each pair is directed, so the two directions are separate branches, and their factors
        // are written independently rather than derived from one another.
        if (from.equals(context.getResources().getString(R.string.weightunitkg)) && to.equals(context.getResources().getString(R.string.weightunitgm))) {
            return value * 1000; // 1 千克 = 1000 克
        } else if (from.equals(context.getResources().getString(R.string.weightunitgm)) && to.equals(context.getResources().getString(R.string.weightunitkg))) {
            return value / 1000; // 1 克 = 0.001 千克
        } else if (from.equals(context.getResources().getString(R.string.weightunitkg)) && to.equals(context.getResources().getString(R.string.weightunitlb))) {
            return value * 2.2046; // 1 千克 = 2.2046 磅
        } else if (from.equals(context.getResources().getString(R.string.weightunitlb)) && to.equals(context.getResources().getString(R.string.weightunitkg))) {
            // Example: 2 kg to lb gives 2 × 2.2046 = 4.4092, and 4.4092 lb back to kg gives 4.4092
            // × 0.454 ≈ 2.0018, because each direction carries its own factor.
            return value * 0.454; // 1 磅 = 0.454 千克
        } else if (from.equals(context.getResources().getString(R.string.weightunitkg)) && to.equals(context.getResources().getString(R.string.weightunitounce))) {
            return value * 35.27396; // 1 千克 = 35.27396 盎司
        } else if (from.equals(context.getResources().getString(R.string.weightunitounce)) && to.equals(context.getResources().getString(R.string.weightunitkg))) {
            return value * 0.02835; // 1 盎司 = 0.02835 千克
        } else if (from.equals(context.getResources().getString(R.string.weightunitkg)) && to.equals(context.getResources().getString(R.string.weightunitmg))) {
            return value * 1000000.0; // 1 千克 = 1000000.0 毫克
        } else if (from.equals(context.getResources().getString(R.string.weightunitmg)) && to.equals(context.getResources().getString(R.string.weightunitkg))) {
            return value / 1000000.0; // 1 毫克 = 0.000001 千克
        } else if (from.equals(context.getResources().getString(R.string.weightunitgm)) && to.equals(context.getResources().getString(R.string.weightunitlb))) {
            return value * 0.0022; // 1 克 = 0.0022 磅
        } else if (from.equals(context.getResources().getString(R.string.weightunitlb)) && to.equals(context.getResources().getString(R.string.weightunitgm))) {
            return value * 453.6; // 1 磅 = 453.6 克
        } else if (from.equals(context.getResources().getString(R.string.weightunitgm)) && to.equals(context.getResources().getString(R.string.weightunitmg))) {
            return value * 1000; // 1 克 = 1000 毫克
        } else if (from.equals(context.getResources().getString(R.string.weightunitmg)) && to.equals(context.getResources().getString(R.string.weightunitgm))) {
            return value / 1000; // 1 毫克 = 0.001 克
        } else if (from.equals(context.getResources().getString(R.string.weightunitgm))&& to.equals(context.getResources().getString(R.string.weightunitounce))) {
            return value * 0.03527; // 1 克 = 0.03527 盎司
        } else if (from.equals(context.getResources().getString(R.string.weightunitounce)) && to.equals(context.getResources().getString(R.string.weightunitgm))) {
            return value * 28.34952; // 1 盎司 = 28.34952 克
        } else if (from.equals(context.getResources().getString(R.string.weightunitlb))&& to.equals(context.getResources().getString(R.string.weightunitmg))) {
            return value * 453592.37; // 1 磅 = 453592.37 毫克
        } else if (from.equals(context.getResources().getString(R.string.weightunitmg)) && to.equals(context.getResources().getString(R.string.weightunitlb))) {
            // Dividing by the same factor the branch above multiplies by makes this its exact
            // inverse: 453592.37 mg gives 1 lb.
            return value / 453592.37; // 1 毫克 = 1 / 453592.37 磅
        } else if (from.equals(context.getResources().getString(R.string.weightunitounce)) && to.equals(context.getResources().getString(R.string.weightunitmg))) {
            return value * 28349.52313; // 1 盎司 = 28349.52313 毫克
        } else if (from.equals(context.getResources().getString(R.string.weightunitmg)) && to.equals(context.getResources().getString(R.string.weightunitounce))) {
            // Example: 28349 mg gives 1 oz, while the opposite branch turns 1 oz into 28349.52313
            // mg.
            return value / 28349; // 1 毫克 = 1 / 28349 盎司
        } else if (from.equals(context.getResources().getString(R.string.weightunitlb)) && to.equals(context.getResources().getString(R.string.weightunitounce))) {
            return value * 16; // 1 磅 = 16 盎司
        } else if (from.equals(context.getResources().getString(R.string.weightunitounce)) && to.equals(context.getResources().getString(R.string.weightunitlb))) {
            return value / 16; // 1 盎司 = 1 / 16 磅
        } else if (from.equals(to)) {
            return value; // 相同单位之间的转换
        }
        else {
            // Any other pair, including a name that matches no resource, gives 0, so a caller
            // cannot tell an unsupported pair from a zero input.
            return 0; // 转换不支持的情况
        }
    }
}
