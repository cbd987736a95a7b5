/*
 * Holds the sfnt header fields in the order readTableDirectory reads them: version, table count,
 * searchRange, entrySelector and rangeShift.
 */
package font.parse;

public class TableDirectory {
    private  long       sfntVersion;
    private  int      numTables;
    private  int     searchRange;
    private  int    entrySelector;
    private  int     rangeShift;

    TableDirectory (
         long  version,
         int  numTables,
         int  value,
         int selector,
         int shift)
    {
        super();
        this.sfntVersion   = version;
        this.numTables     = numTables;
        this.searchRange   = value;
        this.entrySelector = selector;
        this.rangeShift    = shift;
    }
    /**
     * Only the table count has a getter; the parser masks it to an unsigned 16-bit value and uses
     * it as its loop bound.
     */
    public int getNumTables() {
        return numTables;
    }
}
