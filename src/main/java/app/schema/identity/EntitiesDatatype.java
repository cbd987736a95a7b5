/*
 * Parses a whitespace-separated list of names into a string array, throwing ArgumentRangeException
 * if any token fails NameChecker.isValidName.
 */
package app.schema.identity;

import app.bytes.util.ArgumentRangeException;

final class EntitiesDatatype extends DatatypeBase {
    private String[] validateEntities(String s, NameTable nameTable) {
        String[] names = splitWhitespace(s);
        for (int i = 0; i < names.length; i++) {
            // The first bad token aborts the whole parse, so callers never receive a partly
            // checked array.
            if (!NameChecker.isValidName(names[i])) {
                throw new ArgumentRangeException("Invalid entitiy name.");
            }
        }
        return names;
    }

    @Override
    public final int getVariety() {
        return 5;
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final Object parseValue(String s, NameTable nameTable, PrefixResolver nsmgr) {
        return validateEntities(s, nameTable);
    }
}
