/*
 * Per-parse holder for the table directory read from a font. Instances come only from create,
 * which also sets up an empty string list.
 */
package font.parse;

public class FontTableState {
    private TableDirectory directory;
    private app.dictionary.GenericList<String> strings;

    private FontTableState ( )
    {
        super();
        this.strings = new app.dictionary.GenericList<String>();
    }
     static FontTableState create ( )
     {
         return new FontTableState();
     }
    final  TableDirectory getDirectory () {
        return directory;
    }
    final void setDirectory (TableDirectory directory) {
        this.directory = directory;
    }
}
