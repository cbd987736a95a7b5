package app.schema.identity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.bytes.util.InvalidStateException;
import app.bytes.util.StringUtil;
import app.file.stream.AsyncStream;

/**
 * A forward-only, non-validating reader of XML text: a document from a stream, or a document or
 * element content from a string. Character references and the five predefined entities are
 * replaced in text and attribute values; a reference to an entity declared in the internal DTD
 * subset is given as an entity reference node (its replacement text comes from getEntityText).
 * The DTD itself is not read beyond its entity declarations.
 *
 * Node kinds and read states are the usual ones (0 none ... 17 XML declaration; read state 0
 * initial, 1 interactive, 2 error, 3 end of file, 4 closed). Whitespace mode: 0 all whitespace
 * nodes, 1 only significant whitespace (under xml:space="preserve"), 2 none.
 */
public class StreamParser extends AbstractTokenParser implements NodeCounter, ResolverProvider {
    private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";
    private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
    private static final Pattern ENTITY_DECL = Pattern.compile("<!ENTITY\\s+([^\\s%]+)\\s+(\"([^\"]*)\"|'([^']*)')\\s*>");
    private static final Pattern ENCODING_DECL = Pattern.compile("^<\\?xml[^>]*encoding\\s*=\\s*[\"']([A-Za-z0-9._\\-]+)[\"']");

    private String input;
    private int pos;
    private int line = 1;
    private int lineStart;
    private final boolean fragment;
    private final NameTable nameTable;
    private final EngineBinding namespaces;
    private final ParserContext context;
    private Formatter2 resolver;
    private int whitespaceMode;
    private int readState;
    private final HashMap<String, String> entities = new HashMap<String, String>();
    // entities whose replacement text is being read in an attribute value
    private final HashSet<String> expanding = new HashSet<String>();

    // the current node
    private int nodeType;
    private String prefix = "";
    private String localName = "";
    private String namespaceUri = "";
    private String value = "";
    private boolean emptyElement;
    private int depth;
    private int nodeLine;
    private int nodeColumn;
    // prefix, qualified name, namespace, value; the local names alongside
    private final ArrayList<String[]> attributes = new ArrayList<String[]>();
    private final ArrayList<String> attributeLocalNames = new ArrayList<String>();
    private int attributeIndex = -1;
    private boolean onAttributeValue;

    // open elements (qualified names) and their xml:space; what the next read must undo first
    private final ArrayList<String> openElements = new ArrayList<String>();
    private final ArrayList<Boolean> preserveSpace = new ArrayList<Boolean>();
    private boolean popPending;
    private boolean rootSeen;

    public StreamParser(AsyncStream stream) {
        this(stream, new HijriCalendar());
    }

    public StreamParser(AsyncStream stream, NameTable nameTable) {
        this(decode(stream), false, new ParserContext(nameTable, null, null, 0));
    }

    /**
     * Reads a stream: a whole document for node kind 9, element content for 1 and 11.
     */
    public StreamParser(AsyncStream stream, int fragmentType, ParserContext context) {
        this(decode(stream), fragmentType, context);
    }

    /**
     * Reads a string: a whole document for node kind 9, element content (several top-level
     * nodes, no DTD) for 1 and 11.
     */
    public StreamParser(String xmlFragment, int fragmentType, ParserContext context) {
        this(xmlFragment, fragmentType != 9, context);
        if (fragmentType != 1 && fragmentType != 9 && fragmentType != 11) {
            throw new DomException("Only Element, Document and DocumentFragment are allowed as the fragment type.");
        }
    }

    private StreamParser(String text, boolean fragment, ParserContext context) {
        this.input = text;
        this.fragment = fragment;
        this.context = context;
        this.nameTable = context.getNameTable();
        this.namespaces = context.getNamespaceManager() != null ? context.getNamespaceManager() : new EngineBinding(this.nameTable);
        // a byte order mark that came through as a character
        if (this.input.length() > 0 && this.input.charAt(0) == '\uFEFF') {
            this.pos = 1;
        }
    }

    /**
     * The stream's bytes as text: a byte order mark, else the encoding the XML declaration names,
     * else UTF-8.
     */
    private static String decode(AsyncStream stream) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = stream.readRaw(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, count);
        }
        byte[] data = bytes.toByteArray();
        if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
            return new String(data, 2, data.length - 2, Charset.forName("UTF-16BE"));
        }
        if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
            return new String(data, 2, data.length - 2, Charset.forName("UTF-16LE"));
        }
        if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            return new String(data, 3, data.length - 3, Charset.forName("UTF-8"));
        }
        String head = new String(data, 0, Math.min(data.length, 200), Charset.forName("ISO-8859-1"));
        Matcher declared = ENCODING_DECL.matcher(head);
        if (declared.find()) {
            try {
                return new String(data, Charset.forName(declared.group(1)));
            } catch (RuntimeException e) {
                throw new DomException("Encoding '" + declared.group(1) + "' is not supported.", e);
            }
        }
        return new String(data, Charset.forName("UTF-8"));
    }

    public void setResolver(Formatter2 resolver) {
        this.resolver = resolver;
    }

    /**
     * The resolver set for external resources, or null.
     */
    public Formatter2 getFormatter() {
        return this.resolver;
    }

    /**
     * Namespaces are always processed by this reader.
     */
    public boolean allowsFallback() {
        return true;
    }

    public int getWhitespaceMode() {
        return this.whitespaceMode;
    }

    public void setWhitespaceMode(int mode) {
        if (mode < 0 || mode > 2) {
            throw new app.bytes.util.ArgumentRangeException("value");
        }
        this.whitespaceMode = mode;
    }

    /**
     * The replacement text of an entity declared in the internal subset, or null.
     */
    public String getEntityText(String name) {
        return this.entities.get(name);
    }

    @Override
    public ParserContext getResolver() {
        return this.context;
    }

    // ---- line information

    @Override
    public boolean hasNext() {
        return true;
    }

    @Override
    public int countAttributes() {
        return this.nodeLine;
    }

    @Override
    public int countChildren() {
        return this.nodeColumn;
    }

    // ---- reading

    @Override
    public boolean next() {
        if (this.readState == 0) {
            this.readState = 1;
        } else if (this.readState != 1) {
            return false;
        }
        this.attributeIndex = -1;
        this.onAttributeValue = false;
        this.attributes.clear();
        this.attributeLocalNames.clear();
        if (this.popPending) {
            this.popPending = false;
            this.openElements.remove(this.openElements.size() - 1);
            this.preserveSpace.remove(this.preserveSpace.size() - 1);
            this.namespaces.popScope();
        }
        try {
            while (true) {
                this.depth = this.openElements.size();
                this.nodeLine = this.line;
                this.nodeColumn = this.pos - this.lineStart + 1;
                this.prefix = "";
                this.localName = "";
                this.namespaceUri = "";
                this.value = "";
                this.emptyElement = false;
                if (this.pos >= this.input.length()) {
                    if (!this.openElements.isEmpty()) {
                        throw this.error("Unexpected end of file while parsing " + this.openElements.get(this.openElements.size() - 1) + ".");
                    }
                    if (!this.fragment && !this.rootSeen) {
                        throw this.error("Root element is missing.");
                    }
                    this.nodeType = 0;
                    this.readState = 3;
                    return false;
                }
                if (this.readNode()) {
                    return true;
                }
            }
        } catch (DomException e) {
            this.readState = 2;
            throw e;
        }
    }

    /**
     * Reads one node; false when it was whitespace the mode leaves out.
     */
    private boolean readNode() {
        if (!this.input.startsWith("<", this.pos)) {
            return this.readText();
        }
        if (this.input.startsWith("<?", this.pos)) {
            this.readProcessingInstruction();
        } else if (this.input.startsWith("<!--", this.pos)) {
            int end = this.find("-->", this.pos + 4, "comment");
            this.nodeType = 8;
            this.value = this.input.substring(this.pos + 4, end);
            this.advanceTo(end + 3);
        } else if (this.input.startsWith("<![CDATA[", this.pos)) {
            if (this.openElements.isEmpty() && !this.fragment) {
                throw this.error("Data at the root level is invalid.");
            }
            int end = this.find("]]>", this.pos + 9, "CDATA section");
            this.nodeType = 4;
            this.value = this.input.substring(this.pos + 9, end);
            this.advanceTo(end + 3);
        } else if (this.input.startsWith("<!DOCTYPE", this.pos)) {
            this.readDocumentType();
        } else if (this.input.startsWith("</", this.pos)) {
            this.readEndTag();
        } else {
            this.readStartTag();
        }
        return true;
    }

    private boolean readText() {
        StringBuilder text = new StringBuilder();
        boolean whitespace = true;
        while (this.pos < this.input.length()) {
            char ch = this.input.charAt(this.pos);
            if (ch == '<') {
                break;
            }
            if (ch == '&') {
                int semicolon = this.input.indexOf(';', this.pos);
                if (semicolon < 0) {
                    throw this.error("Unexpected end of file while reading a reference.");
                }
                String name = this.input.substring(this.pos + 1, semicolon);
                if (!name.startsWith("#") && predefined(name) == null) {
                    // a general entity: given as its own node
                    if (text.length() > 0) {
                        break;
                    }
                    if (!this.entities.containsKey(name)) {
                        throw this.error("Reference to undeclared entity '" + name + "'.");
                    }
                    this.nodeType = 5;
                    this.localName = this.nameTable.add2(name);
                    this.advanceTo(semicolon + 1);
                    return true;
                }
                String replacement = this.reference(name);
                text.append(replacement);
                whitespace &= XmlChars.isOnlyWhitespace(replacement);
                this.advanceTo(semicolon + 1);
                continue;
            }
            if (ch == ']' && this.input.startsWith("]]>", this.pos)) {
                throw this.error("']]>' is not allowed in character data.");
            }
            if (!XmlChars.isValid(ch) && !Character.isSurrogate(ch)) {
                throw this.error("Invalid character in the given encoding.");
            }
            whitespace &= XmlChars.isWhitespace(ch);
            text.append(ch);
            this.advanceTo(this.pos + 1);
        }
        this.value = normalizeNewLines(text.toString());
        if (!whitespace) {
            if (this.openElements.isEmpty() && !this.fragment) {
                throw this.error("Data at the root level is invalid.");
            }
            this.nodeType = 3;
            return true;
        }
        if (this.isSpacePreserved() && this.whitespaceMode != 2) {
            this.nodeType = 14;
            return true;
        }
        if (this.whitespaceMode == 0) {
            this.nodeType = 13;
            return true;
        }
        return false;
    }

    private void readProcessingInstruction() {
        int end = this.find("?>", this.pos + 2, "processing instruction");
        String content = this.input.substring(this.pos + 2, end);
        int split = 0;
        while (split < content.length() && !XmlChars.isWhitespace(content.charAt(split))) {
            split++;
        }
        String target = content.substring(0, split);
        String data = content.substring(split).replaceFirst("^\\s+", "");
        if (!XmlChars.isName(target)) {
            throw this.error("Invalid processing instruction name.");
        }
        if ("xml".equals(target)) {
            if (this.pos != 0 && !(this.pos == 1 && this.input.charAt(0) == '\uFEFF') || this.fragment) {
                throw this.error("Unexpected XML declaration. The XML declaration must be the first node in the document.");
            }
            if (!data.startsWith("version")) {
                throw this.error("Version is required in the XML declaration.");
            }
            this.nodeType = 17;
        } else {
            if ("xml".equalsIgnoreCase(target)) {
                throw this.error("'" + target + "' is an invalid name for processing instructions.");
            }
            this.nodeType = 7;
        }
        this.localName = this.nameTable.add2(target);
        this.value = data;
        this.advanceTo(end + 2);
    }

    private void readDocumentType() {
        if (this.fragment || this.rootSeen) {
            throw this.error("Unexpected DTD declaration.");
        }
        int p = this.skipSpace(this.pos + 9);
        int start = p;
        while (p < this.input.length() && XmlChars.isNameChar(this.input.charAt(p))) {
            p++;
        }
        String name = this.input.substring(start, p);
        String publicId = null;
        String systemId = null;
        p = this.skipSpace(p);
        if (this.input.startsWith("PUBLIC", p)) {
            int[] at = {this.skipSpace(p + 6)};
            publicId = this.quoted(at);
            at[0] = this.skipSpace(at[0]);
            systemId = this.quoted(at);
            p = at[0];
        } else if (this.input.startsWith("SYSTEM", p)) {
            int[] at = {this.skipSpace(p + 6)};
            systemId = this.quoted(at);
            p = at[0];
        }
        p = this.skipSpace(p);
        String internalSubset = "";
        if (p < this.input.length() && this.input.charAt(p) == '[') {
            int end = this.subsetEnd(p + 1);
            internalSubset = this.input.substring(p + 1, end);
            Matcher declaration = ENTITY_DECL.matcher(internalSubset);
            while (declaration.find()) {
                String entityValue = declaration.group(3) != null ? declaration.group(3) : declaration.group(4);
                // the first declaration of a name binds
                if (!this.entities.containsKey(declaration.group(1))) {
                    this.entities.put(declaration.group(1), entityValue);
                }
            }
            p = this.skipSpace(end + 1);
        }
        if (p >= this.input.length() || this.input.charAt(p) != '>') {
            throw this.error("Invalid DOCTYPE declaration.");
        }
        this.nodeType = 10;
        this.localName = this.nameTable.add2(name);
        this.value = internalSubset;
        this.attributes.add(new String[] {"", "PUBLIC", "", publicId});
        this.attributes.add(new String[] {"", "SYSTEM", "", systemId});
        this.advanceTo(p + 1);
    }

    /**
     * The index of the ']' that closes the internal subset; quoted text and comments are passed
     * over.
     */
    private int subsetEnd(int p) {
        while (p < this.input.length()) {
            char ch = this.input.charAt(p);
            if (ch == ']') {
                return p;
            }
            if (ch == '"' || ch == '\'') {
                int close = this.input.indexOf(ch, p + 1);
                if (close < 0) {
                    break;
                }
                p = close + 1;
            } else if (this.input.startsWith("<!--", p)) {
                p = this.find("-->", p + 4, "comment") + 3;
            } else {
                p++;
            }
        }
        throw this.error("Unexpected end of file while parsing the internal subset.");
    }

    private void readStartTag() {
        if (this.openElements.isEmpty() && !this.fragment) {
            if (this.rootSeen) {
                throw this.error("There are multiple root elements.");
            }
            this.rootSeen = true;
        }
        int p = this.pos + 1;
        int start = p;
        while (p < this.input.length() && XmlChars.isNameChar(this.input.charAt(p))) {
            p++;
        }
        String qualifiedName = this.input.substring(start, p);
        if (!XmlChars.isName(qualifiedName)) {
            throw this.error("Name cannot begin with the '" + (start < this.input.length() ? this.input.charAt(start) : ' ') + "' character.");
        }
        this.namespaces.pushScope();
        boolean preserve = this.isSpacePreserved();
        while (true) {
            int afterSpace = this.skipSpace(p);
            if (afterSpace >= this.input.length()) {
                throw this.error("Unexpected end of file while parsing " + qualifiedName + ".");
            }
            char ch = this.input.charAt(afterSpace);
            if (ch == '>' || ch == '/') {
                p = afterSpace;
                break;
            }
            if (afterSpace == p) {
                throw this.error("'" + ch + "' is an unexpected token. Expecting white space.");
            }
            p = afterSpace;
            start = p;
            while (p < this.input.length() && XmlChars.isNameChar(this.input.charAt(p))) {
                p++;
            }
            String attributeName = this.input.substring(start, p);
            if (!XmlChars.isName(attributeName)) {
                throw this.error("Invalid attribute name.");
            }
            p = this.skipSpace(p);
            if (p >= this.input.length() || this.input.charAt(p) != '=') {
                throw this.error("'=' is expected after the attribute name " + attributeName + ".");
            }
            int[] at = {this.skipSpace(p + 1)};
            String attributeValue = this.attributeValue(this.quoted(at));
            p = at[0];
            for (String[] other : this.attributes) {
                if (other[1].equals(attributeName)) {
                    throw this.error("'" + attributeName + "' is a duplicate attribute name.");
                }
            }
            this.attributes.add(new String[] {null, attributeName, null, attributeValue});
            if ("xmlns".equals(attributeName)) {
                this.namespaces.addNamespace("", attributeValue);
            } else if (attributeName.startsWith("xmlns:")) {
                this.namespaces.addNamespace(attributeName.substring(6), attributeValue);
            } else if ("xml:space".equals(attributeName)) {
                preserve = "preserve".equals(attributeValue);
            }
        }
        // names are resolved once every declaration of the tag is known
        for (String[] attribute : this.attributes) {
            String attributeName = attribute[1];
            int colon = attributeName.indexOf(':');
            attribute[0] = this.nameTable.add2(colon < 0 ? "" : attributeName.substring(0, colon));
            attribute[1] = this.nameTable.add2(attributeName);
            attribute[2] = this.nameTable.add2("xmlns".equals(attributeName) || "xmlns".equals(attribute[0]) ? XMLNS_NS
                    : colon < 0 ? "" : this.namespaceOf(attribute[0]));
            this.attributeLocalNames.add(this.nameTable.add2(colon < 0 ? attributeName : attributeName.substring(colon + 1)));
        }
        int colon = qualifiedName.indexOf(':');
        this.prefix = this.nameTable.add2(colon < 0 ? "" : qualifiedName.substring(0, colon));
        this.localName = this.nameTable.add2(colon < 0 ? qualifiedName : qualifiedName.substring(colon + 1));
        this.namespaceUri = this.nameTable.add2(this.namespaceOf(this.prefix));
        this.nodeType = 1;
        this.openElements.add(qualifiedName);
        this.preserveSpace.add(preserve);
        if (this.input.charAt(p) == '/') {
            if (!this.input.startsWith("/>", p)) {
                throw this.error("'/' is an unexpected token. The expected token is '>'.");
            }
            this.emptyElement = true;
            this.popPending = true;
            this.advanceTo(p + 2);
        } else {
            this.advanceTo(p + 1);
        }
    }

    private void readEndTag() {
        int p = this.pos + 2;
        int start = p;
        while (p < this.input.length() && XmlChars.isNameChar(this.input.charAt(p))) {
            p++;
        }
        String qualifiedName = this.input.substring(start, p);
        p = this.skipSpace(p);
        if (p >= this.input.length() || this.input.charAt(p) != '>') {
            throw this.error("Unexpected end tag.");
        }
        if (this.openElements.isEmpty()) {
            throw this.error("Unexpected end tag.");
        }
        String open = this.openElements.get(this.openElements.size() - 1);
        if (!open.equals(qualifiedName)) {
            throw this.error("The '" + open + "' start tag does not match the end tag of '" + qualifiedName + "'.");
        }
        int colon = qualifiedName.indexOf(':');
        this.prefix = this.nameTable.add2(colon < 0 ? "" : qualifiedName.substring(0, colon));
        this.localName = this.nameTable.add2(colon < 0 ? qualifiedName : qualifiedName.substring(colon + 1));
        this.namespaceUri = this.nameTable.add2(this.namespaceOf(this.prefix));
        this.nodeType = 15;
        this.depth = this.openElements.size() - 1;
        this.popPending = true;
        this.advanceTo(p + 1);
    }

    /**
     * xml:space="preserve" in scope (or given by the context).
     */
    private boolean isSpacePreserved() {
        return this.preserveSpace.isEmpty() ? this.context.getXmlSpace() == 2 : this.preserveSpace.get(this.preserveSpace.size() - 1);
    }

    private String namespaceOf(String elementPrefix) {
        if ("xml".equals(elementPrefix)) {
            return XML_NS;
        }
        String uri = this.namespaces.lookupNamespace(elementPrefix);
        if (uri == null) {
            if (elementPrefix.length() == 0) {
                return "";
            }
            throw this.error("'" + elementPrefix + "' is an undeclared prefix.");
        }
        return uri;
    }

    /**
     * An attribute value with references replaced and white space characters made spaces.
     */
    private String attributeValue(String raw) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char ch = raw.charAt(i);
            if (ch == '<') {
                throw this.error("'<' is not allowed in an attribute value.");
            }
            if (ch == '&') {
                int semicolon = raw.indexOf(';', i);
                if (semicolon < 0) {
                    throw this.error("A reference in an attribute value is not closed.");
                }
                String name = raw.substring(i + 1, semicolon);
                if (!name.startsWith("#") && predefined(name) == null) {
                    String replacement = this.entities.get(name);
                    if (replacement == null) {
                        throw this.error("Reference to undeclared entity '" + name + "'.");
                    }
                    if (!this.expanding.add(name)) {
                        throw this.error("Entity '" + name + "' refers to itself.");
                    }
                    try {
                        text.append(this.attributeValue(replacement));
                    } finally {
                        this.expanding.remove(name);
                    }
                    if (text.length() > Math.max(this.input.length(), 1 << 20)) {
                        throw this.error("The replacement text of entity '" + name + "' in an attribute value is too long.");
                    }
                } else {
                    text.append(this.reference(name));
                }
                i = semicolon;
            } else if (ch == '\t' || ch == '\n' || ch == '\r') {
                text.append(' ');
                if (ch == '\r' && i + 1 < raw.length() && raw.charAt(i + 1) == '\n') {
                    i++;
                }
            } else {
                text.append(ch);
            }
        }
        return text.toString();
    }

    private static String predefined(String name) {
        switch (name) {
            case "lt":
                return "<";
            case "gt":
                return ">";
            case "amp":
                return "&";
            case "apos":
                return "'";
            case "quot":
                return "\"";
            default:
                return null;
        }
    }

    /**
     * The text of a character reference (#n, #xh) or a predefined entity.
     */
    private String reference(String name) {
        String known = predefined(name);
        if (known != null) {
            return known;
        }
        try {
            int code = name.startsWith("#x") ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1));
            if (!XmlChars.isValid(code)) {
                throw this.error("Invalid character reference &" + name + ";.");
            }
            return new String(Character.toChars(code));
        } catch (NumberFormatException e) {
            throw this.error("Invalid character reference &" + name + ";.");
        }
    }

    private static String normalizeNewLines(String text) {
        return text.indexOf('\r') < 0 ? text : text.replace("\r\n", "\n").replace('\r', '\n');
    }

    private String quoted(int[] at) {
        int p = at[0];
        if (p >= this.input.length() || this.input.charAt(p) != '"' && this.input.charAt(p) != '\'') {
            throw this.error("A quoted string is expected.");
        }
        int close = this.input.indexOf(this.input.charAt(p), p + 1);
        if (close < 0) {
            throw this.error("Unexpected end of file while reading a quoted string.");
        }
        at[0] = close + 1;
        return this.input.substring(p + 1, close);
    }

    private int skipSpace(int p) {
        while (p < this.input.length() && XmlChars.isWhitespace(this.input.charAt(p))) {
            p++;
        }
        return p;
    }

    private int find(String token, int from, String what) {
        int at = this.input.indexOf(token, from);
        if (at < 0) {
            throw this.error("Unexpected end of file while parsing " + what + ".");
        }
        return at;
    }

    /**
     * Moves to p, counting the lines passed.
     */
    private void advanceTo(int p) {
        for (int i = this.pos; i < p; i++) {
            char ch = this.input.charAt(i);
            if (ch == '\n' || ch == '\r' && (i + 1 >= this.input.length() || this.input.charAt(i + 1) != '\n')) {
                this.line++;
                this.lineStart = i + 1;
            }
        }
        this.pos = p;
    }

    private DomException error(String message) {
        return new DomException(message, this.nodeLine, this.nodeColumn);
    }

    // ---- the current node

    @Override
    public int peekType() {
        if (this.onAttributeValue) {
            return 3;
        }
        return this.attributeIndex >= 0 ? 2 : this.nodeType;
    }

    @Override
    public int getState() {
        return this.readState;
    }

    @Override
    public boolean isFinished() {
        return this.readState == 3;
    }

    @Override
    public int getMark() {
        if (this.onAttributeValue) {
            return this.depth + 2;
        }
        return this.attributeIndex >= 0 ? this.depth + 1 : this.depth;
    }

    @Override
    public String getPrefix() {
        if (this.onAttributeValue) {
            return "";
        }
        return this.attributeIndex >= 0 ? this.attributes.get(this.attributeIndex)[0] : this.prefix;
    }

    @Override
    public String getLocalName() {
        if (this.onAttributeValue) {
            return "";
        }
        return this.attributeIndex >= 0 ? this.attributeLocalNames.get(this.attributeIndex) : this.localName;
    }

    @Override
    public String getQualifiedName() {
        if (this.onAttributeValue) {
            return "";
        }
        return this.attributeIndex >= 0 ? this.attributes.get(this.attributeIndex)[1] : super.getQualifiedName();
    }

    @Override
    public String getRawText() {
        if (this.onAttributeValue) {
            return "";
        }
        return this.attributeIndex >= 0 ? this.attributes.get(this.attributeIndex)[2] : this.namespaceUri;
    }

    @Override
    public String getText() {
        return this.attributeIndex >= 0 ? this.attributes.get(this.attributeIndex)[3] : this.value;
    }

    @Override
    public boolean isValueNull() {
        return this.attributeIndex < 0 && this.nodeType == 1 && this.emptyElement;
    }

    @Override
    public String getName() {
        return StringUtil.EMPTY;
    }

    @Override
    public NameTable getLocation() {
        return this.nameTable;
    }

    @Override
    public String resolvePrefix(String elementPrefix) {
        return this.namespaces.lookupNamespace(elementPrefix);
    }

    // ---- attributes (the doctype's PUBLIC and SYSTEM read as attributes too)

    private boolean hasAttributes() {
        return this.nodeType == 1 || this.nodeType == 10;
    }

    @Override
    public int count() {
        if (!this.hasAttributes() || this.nodeType == 10) {
            return 0;
        }
        return this.attributes.size();
    }

    @Override
    public boolean mark() {
        if (this.count() == 0) {
            return false;
        }
        this.attributeIndex = 0;
        this.onAttributeValue = false;
        return true;
    }

    @Override
    public boolean skip() {
        if (this.attributeIndex + 1 >= this.count()) {
            return false;
        }
        this.attributeIndex++;
        this.onAttributeValue = false;
        return true;
    }

    @Override
    public boolean enterObject() {
        if (this.attributeIndex < 0) {
            return false;
        }
        this.attributeIndex = -1;
        this.onAttributeValue = false;
        return true;
    }

    @Override
    public boolean matches(String name) {
        for (int i = 0; i < this.count(); i++) {
            if (this.attributes.get(i)[1].equals(name)) {
                this.attributeIndex = i;
                this.onAttributeValue = false;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean matchesPair(String name, String namespace) {
        for (int i = 0; i < this.count(); i++) {
            if (this.attributeLocalNames.get(i).equals(name) && this.attributes.get(i)[2].equals(namespace == null ? "" : namespace)) {
                this.attributeIndex = i;
                this.onAttributeValue = false;
                return true;
            }
        }
        return false;
    }

    @Override
    public String encodeString(String name) {
        if (this.hasAttributes()) {
            for (String[] attribute : this.attributes) {
                if (attribute[1].equals(name)) {
                    return attribute[3];
                }
            }
        }
        return null;
    }

    @Override
    public String concat(String name, String namespace) {
        for (int i = 0; i < this.count(); i++) {
            if (this.attributeLocalNames.get(i).equals(name) && this.attributes.get(i)[2].equals(namespace == null ? "" : namespace)) {
                return this.attributes.get(i)[3];
            }
        }
        return null;
    }

    /**
     * On an attribute: moves onto its value, given as one text node; false on the second call
     * and for an empty value.
     */
    @Override
    public boolean moveNext() {
        if (this.attributeIndex < 0 || this.onAttributeValue) {
            return false;
        }
        if (this.attributes.get(this.attributeIndex)[3].length() == 0) {
            return false;
        }
        this.onAttributeValue = true;
        return true;
    }

    /**
     * This reader does not expand entity references itself.
     */
    @Override
    public void reset() {
        throw new InvalidStateException("This reader cannot resolve entities.");
    }

    @Override
    public void discard() {
        this.readState = 4;
        this.input = "";
        this.pos = 0;
        this.nodeType = 0;
        this.attributes.clear();
        this.attributeIndex = -1;
    }
}
