/*
 * Static helpers for ObjectHolder: HolderSetter stores a FontInfo node through the package-private
 * setter, and clearFirstSlot nulls index zero of a Marker array.
 */
package app.lib.core.interop.nodes;

import font.parse.FontInfo;

public class HolderUtils extends ObjectHolder {

    public static class HolderSetter {

        public HolderSetter(String methodName, boolean endy, boolean direction) {
        }

        public static void assignNode(ObjectHolder holder, FontInfo node) {

            holder.setNode(node);

        }

    }

    /**
     * Throws on a null or empty array; otherwise always returns false.
     */
    public static boolean clearFirstSlot(Marker[] markers) {
        markers[0] = null;
        return false;
    }

}
