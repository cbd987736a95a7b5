package app.schema.identity;

import app.bytes.util.NonceSource;
import app.collections.buffer.ByteChunkList;
import app.dictionary.GenericList;

/**
 * A schema: its target namespace and its global components by name.
 */
public class Declaration extends Member {
    private String namespace;
    private boolean linked;
    private final Version elements = new Version();
    private final Version attributes = new Version();
    private final Version types = new Version();
    private final Version attributeGroups = new Version();
    private final Version groups = new Version();
    private final Version constraints = new Version();
    private final Version identityRules = new Version();
    private final app.collections.buffer.HebrewCalendar entries = new app.collections.buffer.HebrewCalendar();
    /** The id of the compilation that compiled it last. */
    NonceSource lookup = NonceSource.EMPTY;
    /** The id of the validation that validated it last. */
    NonceSource linkName = new NonceSource();
    /** Errors counted while its components are linked. */
    int nodeCount;
    /** Set when the schema came in through an import of its namespace. */
    boolean flagged;
    /** Components waiting for the schema set to finish. */
    final ByteChunkList pending = new ByteChunkList();

    public String getNamespace() {
        return this.namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * The scope that component ids of this schema are unique in.
     */
    String getSourceNode() {
        return this.namespace == null ? "" : this.namespace;
    }

    public boolean isLinked() {
        return this.linked;
    }

    public Version getElements() {
        return this.elements;
    }

    public Version getAttributes() {
        return this.attributes;
    }

    public Version getTypes() {
        return this.types;
    }

    public Version getAttributeGroups() {
        return this.attributeGroups;
    }

    public Version getGroups() {
        return this.groups;
    }

    public Version getConstraints() {
        return this.constraints;
    }

    public Version getIdentityRules() {
        return this.identityRules;
    }

    /**
     * The ids declared in the schema, with their objects.
     */
    public app.collections.buffer.HebrewCalendar getEntries() {
        return this.entries;
    }

    /**
     * Compiles the schema for the set: a new compilation id, every global component attached to
     * the schema and compiled. Returns the number of errors.
     */
    int resolve(HebrewCalendar handler, ClassLinker set, Formatter2 resolver, GenericList handledUris) {
        this.identity = NonceSource.newGuid().produce();
        if (this.lookup == NonceSource.EMPTY) {
            this.lookup = new NonceSource();
        }
        this.identity.copyTo(this.lookup);
        int errors = 0;
        Version[] tables = {this.attributes, this.attributeGroups, this.types, this.elements, this.groups, this.identityRules};
        for (Version table : tables) {
            for (Object item : table.getItems()) {
                ((Member) item).linkParent(this);
                errors += ((Member) item).resolve(handler, this);
            }
        }
        this.linked = true;
        return errors;
    }
}
