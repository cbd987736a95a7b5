package app.schema.identity;

import java.util.ArrayList;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;
import app.file.stream.TextWriter;

/**
 * Writes XML text to a text writer. Namespaces an element or attribute uses and that are not
 * declared in scope are declared on the element. Formatting 1 indents child elements by two
 * spaces, except inside an element that has text content.
 */
public class XmlTextWriter extends XmlWriter {
    private final TextWriter output;
    private int formatting;
    // open elements: qualified name, whether text was written directly into it, whether it got
    // a child element
    private final ArrayList<String> openElements = new ArrayList<String>();
    private final ArrayList<boolean[]> contentKinds = new ArrayList<boolean[]>();
    private final EngineBinding namespaces = new EngineBinding(new HijriCalendar());
    private final ArrayList<String[]> pendingDeclarations = new ArrayList<String[]>();
    private boolean tagOpen;
    // the prefix an xmlns attribute being written declares, and its value so far
    private String declaredPrefix;
    private final StringBuilder attributeValue = new StringBuilder();
    private boolean inAttribute;
    private boolean anythingWritten;

    public XmlTextWriter(TextWriter output) {
        this.output = output;
    }

    public int getFormatting() {
        return this.formatting;
    }

    public void setFormatting(int formatting) {
        this.formatting = formatting;
    }

    private void write(String text) {
        this.output.writeString(text);
        this.anythingWritten = true;
    }

    /**
     * Ends the open start tag (with its namespace declarations).
     */
    private void closeTag() {
        if (this.inAttribute) {
            this.endSubtree();
        }
        if (this.tagOpen) {
            this.writeDeclarations();
            this.write(">");
            this.tagOpen = false;
        }
    }

    /**
     * Declares, at the end of the start tag, the namespaces the element and its attributes use
     * and that neither the scope nor the tag's own xmlns attributes bind.
     */
    private void writeDeclarations() {
        for (String[] declaration : this.pendingDeclarations) {
            if (declaration[1].equals(this.namespaces.lookupNamespace(declaration[0]))) {
                continue;
            }
            this.namespaces.addNamespace(declaration[0], declaration[1]);
            this.write(declaration[0].length() == 0 ? " xmlns=\"" : " xmlns:" + declaration[0] + "=\"");
            this.write(escape(declaration[1], true));
            this.write("\"");
        }
        this.pendingDeclarations.clear();
    }

    private boolean[] current() {
        return this.contentKinds.isEmpty() ? null : this.contentKinds.get(this.contentKinds.size() - 1);
    }

    /**
     * Starts a new indented line for a node that is not text, unless the parent has text.
     */
    private void startMarkupLine() {
        boolean[] parent = this.current();
        if (parent != null) {
            parent[1] = true;
        }
        if (this.formatting == 1 && this.anythingWritten && (parent == null || !parent[0])) {
            this.writeIndent(this.openElements.size());
        }
    }

    private void writeIndent(int level) {
        StringBuilder text = new StringBuilder("\n");
        for (int i = 0; i < level; i++) {
            text.append("  ");
        }
        this.write(text.toString());
    }

    private void markText() {
        boolean[] parent = this.current();
        if (parent != null) {
            parent[0] = true;
        }
    }

    /**
     * Notes that the open tag uses the namespace under the prefix.
     */
    private void declare(String prefix, String namespaceUri) {
        if ("xml".equals(prefix) || "xmlns".equals(prefix) || "http://www.w3.org/2000/xmlns/".equals(namespaceUri)) {
            return;
        }
        String bound = this.namespaces.lookupNamespace(prefix);
        if (namespaceUri.equals(bound) || bound == null && namespaceUri.length() == 0) {
            return;
        }
        this.pendingDeclarations.add(new String[] {prefix, namespaceUri});
    }

    @Override
    public void writeElementStart(String prefix, String localName, String namespaceUri) {
        this.closeTag();
        this.startMarkupLine();
        String name = prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
        this.openElements.add(name);
        this.contentKinds.add(new boolean[2]);
        this.namespaces.pushScope();
        this.write("<" + name);
        this.tagOpen = true;
        if (namespaceUri != null) {
            this.declare(prefix == null ? "" : prefix, namespaceUri);
        }
    }

    @Override
    public void writeStartElementHead(String prefix, String localName, String namespaceUri) {
        if (!this.tagOpen) {
            throw new InvalidStateException("Token StartAttribute in state Content would result in an invalid XML document.");
        }
        if (this.inAttribute) {
            this.endSubtree();
        }
        String name = prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
        if ("xmlns".equals(name)) {
            this.declaredPrefix = "";
        } else if ("xmlns".equals(prefix)) {
            this.declaredPrefix = localName;
        }
        this.attributeValue.setLength(0);
        if (prefix != null && prefix.length() > 0 && namespaceUri != null && namespaceUri.length() > 0) {
            this.declare(prefix, namespaceUri);
        }
        this.write(" " + name + "=\"");
        this.inAttribute = true;
    }

    @Override
    public void endSubtree() {
        if (this.inAttribute) {
            this.write("\"");
            this.inAttribute = false;
            if (this.declaredPrefix != null) {
                // a namespace declaration the tag makes itself
                this.namespaces.addNamespace(this.declaredPrefix, this.attributeValue.toString());
                this.declaredPrefix = null;
            }
        }
    }

    @Override
    public void writeEmptyElement() {
        if (this.openElements.isEmpty()) {
            throw new InvalidStateException("There was no XML start tag open.");
        }
        if (this.tagOpen) {
            if (this.inAttribute) {
                this.endSubtree();
            }
            this.writeDeclarations();
            this.write(" />");
            this.tagOpen = false;
            this.popElement();
        } else {
            this.writeEndElement();
        }
    }

    @Override
    public void writeEndElement() {
        if (this.openElements.isEmpty()) {
            throw new InvalidStateException("There was no XML start tag open.");
        }
        this.closeTag();
        boolean[] kinds = this.current();
        if (this.formatting == 1 && kinds[1] && !kinds[0]) {
            this.writeIndent(this.openElements.size() - 1);
        }
        this.write("</" + this.openElements.get(this.openElements.size() - 1) + ">");
        this.popElement();
    }

    private void popElement() {
        this.openElements.remove(this.openElements.size() - 1);
        this.contentKinds.remove(this.contentKinds.size() - 1);
        this.namespaces.popScope();
    }

    private void writeContent(String text) {
        if (this.inAttribute) {
            this.write(text);
            return;
        }
        this.closeTag();
        this.markText();
        this.write(text);
    }

    @Override
    public void writeText(String text) {
        if (text == null) {
            return;
        }
        if (this.inAttribute) {
            this.attributeValue.append(text);
        }
        this.writeContent(escape(text, this.inAttribute));
    }

    @Override
    public void writeWhitespace(String text) {
        if (text == null) {
            return;
        }
        if (!XmlChars.isOnlyWhitespace(text)) {
            throw new ArgumentRangeException("Only white space characters should be used.");
        }
        this.writeContent(text);
    }

    @Override
    public void writeCData(String text) {
        if (text != null && text.contains("]]>")) {
            throw new ArgumentRangeException("CDATA section cannot contain text \"]]>\".");
        }
        this.closeTag();
        this.markText();
        this.write("<![CDATA[" + (text == null ? "" : text) + "]]>");
    }

    @Override
    public void writeComment(String text) {
        if (text != null && (text.contains("--") || text.endsWith("-"))) {
            throw new ArgumentRangeException("An XML comment cannot contain '--', and '-' cannot be the last character.");
        }
        this.closeTag();
        this.startMarkupLine();
        this.write("<!--" + (text == null ? "" : text) + "-->");
    }

    @Override
    public void writeProcessingInstruction(String name, String data) {
        if (data != null && data.contains("?>")) {
            throw new ArgumentRangeException("Cannot have '?>' inside an XML processing instruction.");
        }
        this.closeTag();
        this.startMarkupLine();
        this.write("<?" + name + (data == null || data.length() == 0 ? "" : " " + data) + "?>");
    }

    @Override
    public void writeDocumentType(String name, String publicId, String systemId, String internalSubset) {
        this.closeTag();
        this.startMarkupLine();
        StringBuilder text = new StringBuilder("<!DOCTYPE ").append(name);
        if (publicId != null) {
            text.append(" PUBLIC \"").append(publicId).append("\" \"").append(systemId == null ? "" : systemId).append('"');
        } else if (systemId != null) {
            text.append(" SYSTEM \"").append(systemId).append('"');
        }
        if (internalSubset != null && internalSubset.length() > 0) {
            text.append('[').append(internalSubset).append(']');
        }
        this.write(text.append('>').toString());
    }

    @Override
    public void writeEntityReference(String name) {
        this.writeContent("&" + name + ";");
    }

    /**
     * Writes a name as it is.
     */
    @Override
    public void writeXmlDeclaration(String name) {
        this.writeContent(name);
    }

    /**
     * Writes text as it is.
     */
    @Override
    public void writeNamespace(String text) {
        if (this.inAttribute) {
            this.write(text);
            return;
        }
        this.closeTag();
        this.write(text);
    }

    @Override
    public void flushOutput() {
        this.output.flush();
    }

    static String escape(String text, boolean inAttribute) {
        StringBuilder escaped = null;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            String replacement = null;
            switch (ch) {
                case '<':
                    replacement = "&lt;";
                    break;
                case '>':
                    replacement = "&gt;";
                    break;
                case '&':
                    replacement = "&amp;";
                    break;
                case '"':
                    replacement = inAttribute ? "&quot;" : null;
                    break;
                case '\n':
                case '\r':
                case '\t':
                    replacement = inAttribute ? "&#x" + Integer.toHexString(ch).toUpperCase() + ";" : null;
                    break;
                default:
                    break;
            }
            if (replacement != null && escaped == null) {
                escaped = new StringBuilder(text.substring(0, i));
            }
            if (escaped != null) {
                escaped.append(replacement != null ? replacement : String.valueOf(ch));
            }
        }
        return escaped == null ? text : escaped.toString();
    }
}
