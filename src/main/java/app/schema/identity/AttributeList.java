package app.schema.identity;

import app.bytes.util.Group;
import collections.multimap.ListDictionary;

/**
 * Holds a list of attributes keyed by name.
 *
 */

public class AttributeList {
    /**
     * Each entry is keyed by the attribute's own name, as read back from the new Attribute.
     */
    private ListDictionary entries = new ListDictionary();


    /**
     * Adds a new attribute.
     *
     * @param name the attribute name.
     * @param value the attribute value.
     */

    public void add(String name, String value) {
        Attribute attr = new Attribute(name, value);
        entries.put2(attr.getName(), attr);
    }


    /**
     * Gets all attributes in this list.
     *
     * @return an array of {@link Attribute} objects.
     */

    public Attribute[] getAttributes() {
        // The array is sized from the dictionary count and filled from index 0; an empty list
        // gives an empty array.
        Attribute[] attrs = new Attribute[entries.size()];
        entries.getValues().copyTo(Group.wrap(attrs), 0);
        return attrs;
    }
}
