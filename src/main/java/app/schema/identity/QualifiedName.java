package app.schema.identity;

/**
 * A name in a namespace.
 */
public final class QualifiedName {
    public static final QualifiedName EMPTY = new QualifiedName("", "");

    private final String name;
    private final String namespace;

    public QualifiedName(String name, String namespace) {
        this.name = name == null ? "" : name;
        this.namespace = namespace == null ? "" : namespace;
    }

    public String getName() {
        return this.name;
    }

    public String getNamespace() {
        return this.namespace;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedName && ((QualifiedName) other).name.equals(this.name)
                && ((QualifiedName) other).namespace.equals(this.namespace);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() * 31 + this.namespace.hashCode();
    }

    @Override
    public String toString() {
        return this.namespace.length() == 0 ? this.name : this.namespace + ":" + this.name;
    }
}
