package app.schema.identity;

/**
 * The document's cache of element and attribute names: every part of a name goes through the
 * document's name table, so equal names are the same string.
 */
final class NodeParser {
    private final NameTable nameTable;

    NodeParser(NameTable nameTable) {
        this.nameTable = nameTable;
    }

    String atomize(String name) {
        return name == null ? null : this.nameTable.add2(name);
    }

    /**
     * "prefix:localName", or the local name alone for an empty prefix.
     */
    String qualify(String prefix, String localName) {
        return prefix.length() == 0 ? localName : this.nameTable.add2(prefix + ":" + localName);
    }
}
