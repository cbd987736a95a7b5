/*
 * Dictionary from integer keys to strings, filled through addEntry.
 */
package font.parse;

final class CharsetMap extends app.dictionary.HashDictionary<Integer,String>  {
public final void addEntry (int key, String value) {
    super.add(key, value);
}
}
