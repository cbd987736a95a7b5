package com.github.barteksc.pdfviewer.Llu4e281;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils class to work with int[] and List<Integer>
 */
public class IL1Iii_2 {

    /**
     * Counts how many values are different in input array and create new array with group indexes:
     * For example:
     * input:  [10, 10, 15, 10, 8, 5]
     * output: [ 0,  0,  1,  2, 3, 4]
     *
     * @param value input array.
     * @return array with group indexes.
     */
    public static int[] IL1Iii(int[] value) {

        int[] groups = new int[value.length];

        // Empty input returns an empty array. Without this, groups[0] would throw.
        if (value.length == 0) return groups;

        groups[0] = 0;
        int currentIndex = 0;

        for (int i = 1; i < value.length; i++) {
            // Only neighbours are compared, so a value that returns after a different one starts a
            // new group. In the example, the 10 at index 3 gets 2.
            if (value[i] != value[i - 1])
                currentIndex++;
            groups[i] = currentIndex;
        }

        return groups;
    }

    /**
     * Drops consecutive duplicates, for example [3,3,5,3] becomes [3,5,3]. Because previous starts
     * at -1, a leading -1 is dropped: [-1,2] gives [2].
     */
    public static int[] ILil(int[] input) {
        List<Integer> result = new ArrayList<>();
        int previous = -1;

        for (int current : input) {
            if (previous != current) {
                result.add(current);
            }

            previous = current;
        }

        final int[] arr = new int[result.size()];

        for (int i = 0; i < result.size(); i++) {
            arr[i] = result.get(i);
        }

        return arr;
    }

}
