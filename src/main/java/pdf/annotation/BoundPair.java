/*
 * Annotation type that reads and writes the two-item "LE" entry of its dictionary. The constructor
 * turns an existing "LE" array, or a single name, into values through OsInfo.parseVersion and
 * stores them through setFirst and setSecond, which convert them back with OsInfo.versionName.
 * Both setters create a two-item array filled with "None" strings when "LE" is missing or is not
 * an array, and they reject an array of any other length.
 */
package pdf.annotation;

import config.node.ArrayNode;
import config.node.DelegatingArray;
import config.node.PdfDictionary;
import config.node.PdfName2;
import config.node.PdfNamed;
import config.node.PdfObjectSource;
import config.node.PdfString2;
import app.bytes.util.ApplicationException;

/// <summary>
/// Annotation holding the two "LE" entries.
/// </summary>
public final class BoundPair extends MarkupAnnotation {

    /// <summary>
    /// Creates the annotation and reads the "LE" entries.
    /// </summary>
    /// <param name="nativeObj">The native annotation.</param>
    /// <param name="bridge">The bridge.</param>
    BoundPair(PdfObjectSource nativeObj, ReaderHandle bridge) {
        super(nativeObj, bridge);

        PdfDictionary dispDict = nativeObj.asDictionary();
        if (dispDict.containsKey("LE")) {
            ArrayNode arr = dispDict.lookup("LE").toArray();
            if (arr != null) {
                // The first item is read as a string; a second item, when present, sets the second
                // value, so an array with one item sets only the first.
                Object str1 = arr.getAt(0).toString();
                this.setFirst(OsInfo.parseVersion((String)str1));
                if (arr.getCount() > 1) {
                    Object str2 = arr.getAt(1).toString();
                    this.setSecond(OsInfo.parseVersion((String)str2));
                }
            } else {
                // When "LE" is a single name rather than an array, only the first value is set.
                PdfNamed nm = dispDict.lookup("LE").asNamed();
                if (nm != null) {
                    this.setFirst(OsInfo.parseVersion(nm.toString()));
                }
            }
        }
    }

    /**
     * Sets the first entry of the "LE" array.
     */
    public final void setFirst(int value){
        
        ArrayNode arr = null;

        if (this.getParentDict().containsKey("LE")){
            arr = getParentDict().lookup("LE").toArray();
            if (arr != null){
                // An existing array must hold exactly two items; otherwise ApplicationException is
                // thrown before any change.
                if (arr.getCount() != 2){
                    throw new ApplicationException("Invalid internal array");
                }
            } else {
                arr = new DelegatingArray(getParentDict());
                arr.add(new PdfString2(this.getParentDict(), "None"));
                arr.add(new PdfString2(this.getParentDict(), "None"));
                getParentDict().put("LE", arr);
            }
        } else {
            arr = new DelegatingArray(getParentDict());
            arr.add(new PdfString2(this.getParentDict(), "None"));
            arr.add(new PdfString2(this.getParentDict(), "None"));
            getParentDict().put("LE", arr);
        }

        // Replaces slot 0 by removing it and inserting the new name at the same index, so the
        // second item keeps its place and the array stays at two items.
        arr.removeAt(0);
        arr.insert(new PdfName2(OsInfo.versionName(value)), 0);
    }

    /**
     * Sets the second entry of the "LE" array.
     */
    public final void setSecond(int value){
        
        ArrayNode arr = null;

        if (this.getParentDict().containsKey("LE")){
            arr = getParentDict().lookup("LE").toArray();
            if (arr != null){
                if (arr.getCount() != 2){
                    throw new ApplicationException("Invalid internal array");
                }
            } else {
                arr = new DelegatingArray(getParentDict());
                arr.add(new PdfString2(this.getParentDict(), "None"));
                arr.add(new PdfString2(this.getParentDict(), "None"));
                getParentDict().put("LE", arr);
            }
        } else {
            arr = new DelegatingArray(getParentDict());
            arr.add(new PdfString2(this.getParentDict(), "None"));
            arr.add(new PdfString2(this.getParentDict(), "None"));
            getParentDict().put("LE", arr);
        }

        // Same in-place replacement for slot 1; the first item is left untouched.
        arr.removeAt(1);
        arr.insert(new PdfName2(OsInfo.versionName(value)), 1);
    }

}
