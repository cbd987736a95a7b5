/*
 * Two int arrays, slotKeys and slotValues, plus count and limit fields.
 */
package app.codec.model;

final class SlotTable {
    public int[] slotKeys;
    public int[] slotValues;
    public int slotCount = 0;
    public int slotLimit = 0;

}
