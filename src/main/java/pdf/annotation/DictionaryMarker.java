/*
 * Empty marker interface; implementing it adds no methods and no behavior.
 */
package pdf.annotation;

public interface DictionaryMarker {

}
