package app.schema.identity;

/**
 * The XML declaration: version, encoding and standalone. Its value is the declaration's text
 * between "<?xml " and "?>".
 */
public class ListNode extends LinkedNode {
    private final String version;
    private String encoding;
    private String standalone;

    protected ListNode(String version, String encoding, String standalone, DocumentImpl doc) {
        super(doc);
        this.version = version;
        this.encoding = encoding == null ? "" : encoding;
        this.standalone = standalone == null ? "" : standalone;
    }

    public String getVersion() {
        return this.version;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public String getStandalone() {
        return this.standalone;
    }

    @Override
    public String getValue() {
        StringBuilder text = new StringBuilder("version=\"").append(this.version).append('"');
        if (this.encoding.length() > 0) {
            text.append(" encoding=\"").append(this.encoding).append('"');
        }
        if (this.standalone.length() > 0) {
            text.append(" standalone=\"").append(this.standalone).append('"');
        }
        return text.toString();
    }

    /**
     * Takes encoding and standalone from declaration text; the text must start with the version.
     */
    @Override
    public void setValue(String value) {
        if (!value.trim().startsWith("version")) {
            throw new DomException("missing \"version\".");
        }
        String found = pseudoAttribute(value, "encoding");
        if (found != null) {
            this.encoding = found;
        }
        found = pseudoAttribute(value, "standalone");
        if (found != null) {
            this.standalone = found;
        }
    }

    private static String pseudoAttribute(String text, String name) {
        int start = text.indexOf(name);
        if (start <= 0) {
            return null;
        }
        int valueStart = indexOfQuote(text, start) + 1;
        return text.substring(valueStart, indexOfQuote(text, valueStart));
    }

    private static int indexOfQuote(String text, int from) {
        for (int i = from; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '"' || ch == '\'') {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getNodeType() {
        return 17;
    }

    @Override
    public String getNodeName() {
        return "xml";
    }

    @Override
    public String getName() {
        return "xml";
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        return new ListNode(this.version, this.encoding, this.standalone, this.getParentDocument());
    }

    @Override
    public void accept(XmlWriter writer) {
        writer.writeNamespace("<?xml " + this.getValue() + "?>");
    }
}
