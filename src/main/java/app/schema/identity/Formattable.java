package app.schema.identity;

/**
 * The annotation of a schema component; its appinfo and documentation are not kept.
 */
public class Formattable extends Member {
    static Formattable read(SchemaReader reader, HebrewCalendar handler) {
        if (!SchemaHelper.isOn(reader, "annotation", handler)) {
            return null;
        }
        Formattable annotation = new Formattable();
        SchemaHelper.readAttributes(reader, annotation, "annotation", handler, new SchemaHelper.AttributeReader() {
            @Override
            public boolean read(String name, String value) {
                return false;
            }
        });
        reader.moveToElement();
        if (!reader.isEmptyElement()) {
            reader.skipElement();
        }
        return annotation;
    }
}
