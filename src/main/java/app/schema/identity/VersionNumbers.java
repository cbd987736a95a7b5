package app.schema.identity;

/**
 * An attribute declaration: by name (with a type) or by reference to a global one.
 */
public class VersionNumbers extends NamedMember {
    QualifiedName refName = QualifiedName.EMPTY;
    QualifiedName typeName = QualifiedName.EMPTY;
    String use;
    String defaultValue;
    String fixedValue;

    static XmlSchemaExternal readAttribute(final SchemaReader reader, final HebrewCalendar handler) {
        if (!SchemaHelper.isOn(reader, "attribute", handler)) {
            return null;
        }
        final VersionNumbers attribute = new VersionNumbers();
        SchemaHelper.readAttributes(reader, attribute, "attribute", handler, new SchemaHelper.AttributeReader() {
            @Override
            public boolean read(String name, String value) {
                switch (name) {
                    case "name":
                        attribute.name = value;
                        return true;
                    case "ref":
                        attribute.refName = SchemaHelper.toQualifiedName(reader, value, handler);
                        return true;
                    case "type":
                        attribute.typeName = SchemaHelper.toQualifiedName(reader, value, handler);
                        return true;
                    case "use":
                        attribute.use = value;
                        return true;
                    case "default":
                        attribute.defaultValue = value;
                        return true;
                    case "fixed":
                        attribute.fixedValue = value;
                        return true;
                    case "form":
                        return true;
                    default:
                        return false;
                }
            }
        });
        SchemaHelper.readContent(reader, attribute, "attribute", handler);
        return attribute;
    }

    /**
     * A reference takes the referenced name; a declaration needs a name. Default and fixed
     * exclude each other.
     */
    @Override
    int validate(HebrewCalendar handler, Declaration declaration) {
        this.errorCount = 0;
        if (this.defaultValue != null && this.fixedValue != null) {
            this.reportError(handler, "default and fixed must not both be present in an attribute");
        }
        if (this.refName != QualifiedName.EMPTY) {
            if (this.name != null) {
                this.reportError(handler, "name must be absent if ref is present");
            }
            return this.errorCount;
        }
        return super.validate(handler, declaration);
    }

    @Override
    public QualifiedName getName() {
        return this.refName != QualifiedName.EMPTY ? this.refName : super.getName();
    }
}
