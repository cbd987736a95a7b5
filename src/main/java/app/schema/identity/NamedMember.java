package app.schema.identity;

/**
 * A schema component declared with a name, known by its qualified name once compiled.
 */
public class NamedMember extends XmlSchemaExternal {
    String name;
    private QualifiedName qualifiedName = QualifiedName.EMPTY;

    public String getLocalName() {
        return this.name;
    }

    /**
     * The qualified name (empty before compilation).
     */
    public QualifiedName getName() {
        return this.qualifiedName;
    }

    /**
     * The name must be given and be an NCName; it is qualified with the schema's target
     * namespace.
     */
    @Override
    int validate(HebrewCalendar handler, Declaration declaration) {
        if (this.name == null || this.name.length() == 0) {
            this.reportError(handler, "Name is required in a top level declaration");
        } else if (!SchemaHelper.isNCName(this.name)) {
            this.reportError(handler, "name attribute must be an NCName");
        } else {
            this.qualifiedName = new QualifiedName(this.name, declaration.getNamespace());
        }
        return this.errorCount;
    }
}
