package app.schema.identity;

/**
 * A reference to a global attribute group.
 */
public class AttributeGroupRef extends XmlSchemaExternal {
    private QualifiedName refName = QualifiedName.EMPTY;

    public QualifiedName getRefName() {
        return this.refName;
    }

    static XmlSchemaExternal read(final SchemaReader reader, final HebrewCalendar handler) {
        if (!SchemaHelper.isOn(reader, "attributeGroup", handler)) {
            return null;
        }
        final AttributeGroupRef reference = new AttributeGroupRef();
        SchemaHelper.readAttributes(reader, reference, "attributeGroup", handler, new SchemaHelper.AttributeReader() {
            @Override
            public boolean read(String name, String value) {
                if ("ref".equals(name)) {
                    reference.refName = SchemaHelper.toQualifiedName(reader, value, handler);
                    return true;
                }
                return false;
            }
        });
        SchemaHelper.readContent(reader, reference, "attributeGroup", handler);
        return reference;
    }

    @Override
    int validate(HebrewCalendar handler, Declaration declaration) {
        this.errorCount = 0;
        if (this.refName == QualifiedName.EMPTY) {
            this.reportError(handler, "ref must be present");
        }
        return this.errorCount;
    }
}
