/*
 * An ObjectHolder carrying a key and value string pair, set only by the constructors and read
 * through final getters. The public constructor forwards with the flag false.
 */
package app.lib.core.interop.nodes;

public final class NamePair extends ObjectHolder {

    private ParamNode[] members = new ParamNode[0];

    private String key;

    private String value;

    public NamePair(String key, String value) {

        this(key, value, false);

    }

    private NamePair(String key, String value, boolean isValidUrlString) {

        this.key = key;

        this.value = value;

    }

    public final String getKey() {

        return this.key;
    }

    public final String getValue() {

        return this.value;
    }

   }
