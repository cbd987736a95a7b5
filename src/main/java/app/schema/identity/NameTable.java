package app.schema.identity;

/**
 * Keeps one shared instance of each name, so names from it can be compared by reference.
 */
public abstract class NameTable {
    /**
     * Returns the table's instance of the name, adding it when new.
     */
    public abstract String add2(String name);

    /**
     * Returns the table's instance of the name, or null when it was never added.
     */
    public abstract String get(String name);
}
