/*
 * Maps language ids to names and keeps the set of all names seen, so a face can be matched by any
 * of its localized names and a preferred name can be picked. Names are only ever added: the first
 * name given for a language wins, and a name given more than once is kept only once.
 */
package font.parse;

import app.util.hash.ValueConverter;
import app.bytes.util.ObjectHelper;
import app.bytes.util.StringUtil;
import app.dictionary.HashDictionary;

public class NameTable {
    private HashDictionary<Integer, String> namesByLang;
    private HashDictionary<String, Integer> langIds;

    /**
     * Initializes a new instance of NameTable.
     */
    public NameTable() {
        namesByLang = new HashDictionary<>();
        langIds = new HashDictionary<>();
    }

    /**
     * Initializes a new instance of NameTable.
     */
    public NameTable(String preferredName) {
        this();
        final int langEnglishUs = 0x0409;
        addName(preferredName, langEnglishUs);
    }

    /**
     * Makes a guess at which name entry should be
     * considered the preferred name.
     */
    public String getPreferredName() {
        // Uses the first name met as a fallback but stops at the first of the five listed ids. For
        // example, if the keys are visited as 0x040C "A" then 0x0809 "B", the result is "B". With
        // no names it returns the empty string.
        String result =  StringUtil.EMPTY;
        for (int langId : namesByLang.getKeys()) {
            if (StringUtil.sameValue(result, StringUtil.EMPTY))
                result = (String) namesByLang.get(langId);
            if (langId == 0x409 || langId == 0x0C09 || langId == 0x0809 ||
                    langId == 0x1009 || langId == 0x1409) {
                result = (String) namesByLang.get(langId);
                break;
            }
        }
        return result;
    }

    public void addName(String str, int langId) {
        if (!langIds.containsKey(str)) {
            langIds.add(str, 0);
        }
        if (!namesByLang.containsKey(langId)) {
            namesByLang.add(langId, str);
        }
    }

    /// <summary>
    /// Indicates whether the NameTable contains the specified name
    /// </summary>
    /// <param name="name">The name to locate in the NameTable.</param>
    /// <returns>true if the NameTable contains an entry with the specified name; otherwise, false.</returns>
    public boolean containsName(String name) {
        return langIds.containsKey(name);
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing against a String is true when that string is any stored name; anything else
        // compares by reference.
        final String str = ValueConverter.checkedCast(obj, String.class);
        if (str != null) {
            return containsName(str);
        }
        return ObjectHelper.isSameReference(this, obj);
    }

    @Override
    public int hashCode() {
        // Identity-based hash
        return super.hashCode();
    }
}
