/*
 * Holds mutable public static float, int and boolean settings, some grouped into two nested
 * classes; changing one affects every reader in the process.
 */
package com.github.barteksc.pdfviewer.Llu4e281;

public class ILil_2 {

    public static float ILil = 0.3f;
    public static float I1I = 256f;
    public static boolean IL1Iii = false;

    public static class ILil_3 {
        public static float ILil = 1f;
        public static float IL1Iii = 10f;
    }

    public static class IL1Iii_2 {
        public static int ILil = 6;
        public static int IL1Iii = 120;
    }
    public static int I丨L = 1;
}
