package app.schema.identity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.file.stream.EntityDecl;

/**
 * Builds the DTD model of a document type from its name, identifiers and internal subset: the
 * general entity and the notation declarations of the subset (first declaration binds). Element
 * and attribute-list declarations are not taken in.
 */
final class DocTypeBuilder {
    private static final Pattern ENTITY = Pattern.compile(
            "<!ENTITY\\s+([^\\s%][^\\s]*)\\s+(?:(\"[^\"]*\"|'[^']*')|SYSTEM\\s+(\"[^\"]*\"|'[^']*')|PUBLIC\\s+(\"[^\"]*\"|'[^']*')\\s+(\"[^\"]*\"|'[^']*'))(?:\\s+NDATA\\s+([^\\s>]+))?\\s*>");
    private static final Pattern NOTATION = Pattern.compile(
            "<!NOTATION\\s+([^\\s]+)\\s+(?:SYSTEM\\s+(\"[^\"]*\"|'[^']*')|PUBLIC\\s+(\"[^\"]*\"|'[^']*')(?:\\s+(\"[^\"]*\"|'[^']*'))?)\\s*>");

    private final String baseUri;
    private Formatter2 config;
    private String name;
    private String publicId;
    private String systemId;
    private String internalSubset;

    /**
     * The input is where an external subset would be read from; only the given identifiers and
     * the internal subset are used.
     */
    DocTypeBuilder(String baseUri, EntityDecl input) {
        this.baseUri = baseUri;
    }

    void setConfig(Formatter2 config) {
        this.config = config;
    }

    void setIdentifiers(String name, String publicId, String systemId, String internalSubset) {
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;
        this.internalSubset = internalSubset == null ? "" : internalSubset;
    }

    ReaderContext build() {
        ReaderContext dtd = new ReaderContext(new HijriCalendar());
        dtd.setNamespaceUri(this.name);
        dtd.setSystemId(this.publicId);
        dtd.setText(this.systemId);
        dtd.setPrefix(this.internalSubset);
        dtd.setLocalName(this.baseUri);
        dtd.setContext(this.config);
        Matcher entity = ENTITY.matcher(this.internalSubset);
        while (entity.find()) {
            String text = unquote(entity.group(2));
            String literal = entity.group(3) != null ? unquote(entity.group(3)) : unquote(entity.group(5));
            dtd.getNameTracker().add(entity.group(1),
                    new EntityReference(entity.group(1), text, literal, unquote(entity.group(4)), entity.group(6), this.baseUri));
        }
        Matcher notation = NOTATION.matcher(this.internalSubset);
        while (notation.find()) {
            if (dtd.getValueTracker().getNotation(notation.group(1)) == null) {
                dtd.getValueTracker().addNotation(notation.group(1), new Notation(notation.group(1), unquote(notation.group(3)),
                        notation.group(2) != null ? unquote(notation.group(2)) : unquote(notation.group(4)), this.baseUri));
            }
        }
        return dtd;
    }

    private static String unquote(String quoted) {
        return quoted == null ? null : quoted.substring(1, quoted.length() - 1);
    }
}
