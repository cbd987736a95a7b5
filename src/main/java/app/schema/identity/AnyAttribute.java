package app.schema.identity;

/**
 * An attribute wildcard: the namespaces it allows ("##any", "##other", or a list) and how the
 * attributes it matches are processed (strict, lax, skip).
 */
public class AnyAttribute extends XmlSchemaExternal {
    private String namespace = "##any";
    private String processContents = "strict";

    public String getNamespace() {
        return this.namespace;
    }

    public String getProcessContents() {
        return this.processContents;
    }

    static AnyAttribute read(SchemaReader reader, HebrewCalendar handler) {
        if (!SchemaHelper.isOn(reader, "anyAttribute", handler)) {
            return null;
        }
        final AnyAttribute wildcard = new AnyAttribute();
        SchemaHelper.readAttributes(reader, wildcard, "anyAttribute", handler, new SchemaHelper.AttributeReader() {
            @Override
            public boolean read(String name, String value) {
                if ("namespace".equals(name)) {
                    wildcard.namespace = value;
                    return true;
                }
                if ("processContents".equals(name)) {
                    wildcard.processContents = value;
                    return true;
                }
                return false;
            }
        });
        SchemaHelper.readContent(reader, wildcard, "anyAttribute", handler);
        return wildcard;
    }

    @Override
    int validate(HebrewCalendar handler, Declaration declaration) {
        this.errorCount = 0;
        if (!"strict".equals(this.processContents) && !"lax".equals(this.processContents) && !"skip".equals(this.processContents)) {
            this.reportError(handler, "processContents must be one of strict, lax or skip");
        }
        for (String token : this.namespace.trim().split("\\s+")) {
            if (token.startsWith("##") && !"##any".equals(token) && !"##other".equals(token) && !"##targetNamespace".equals(token)
                    && !"##local".equals(token)) {
                this.reportError(handler, "Invalid namespace token " + token + " in anyAttribute");
            }
        }
        return this.errorCount;
    }
}
