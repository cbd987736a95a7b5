package app.parser.tree;

import app.file.stream.EntityDecl;

import java.util.ArrayList;
import java.util.List;

/**
 * Small non-validating XML reader: elements, attributes, text, CDATA sections, comments and the
 * five named and the numeric character references. Processing instructions and a DOCTYPE are
 * skipped. Each event goes to a Handler; text that is only white space is not reported. Errors
 * are PositionedParseException with the line and column where they were found.
 */
public class XmlParser {

    /**
     * Receives the parse events.
     */
    public interface Handler {
        void onChildStart(XmlParser child);

        void beginElement(String name, Attributes attrs);

        void endElement(String name);

        void addAttribute(String name, String value);

        void addText(String value);

        void addComment(String comment);

        void onChildEnd(XmlParser child);
    }

    /**
     * The attributes of one start tag, in document order.
     */
    public static final class Attributes {
        private final List<String> names = new ArrayList<String>();
        private final List<String> values = new ArrayList<String>();

        public int count() {
            return names.size();
        }

        public String name(int i) {
            return names.get(i);
        }

        public String value(int i) {
            return values.get(i);
        }
    }

    private EntityDecl reader;
    private int line;
    private int column;

    public XmlParser() {
    }

    private PositionedParseException error(String message) {
        return new PositionedParseException(message, line, column);
    }

    private int read() {
        int c = reader.read();
        if (c == '\n') {
            line++;
            column = 0;
        } else {
            column++;
        }
        return c;
    }

    private int readRequired() {
        int c = read();
        if (c < 0) {
            throw error("Unexpected end of input");
        }
        return c;
    }

    private void expect(char expected) {
        if (readRequired() != expected) {
            throw error("'" + expected + "' expected");
        }
    }

    private void skipSpace() {
        while (Character.isWhitespace(reader.peek())) {
            read();
        }
    }

    private static boolean isNameChar(int c) {
        return c >= 0 && (Character.isLetterOrDigit(c) || c == '_' || c == ':' || c == '-' || c == '.');
    }

    private String readName() {
        StringBuilder sb = new StringBuilder();
        while (isNameChar(reader.peek())) {
            sb.append((char) read());
        }
        if (sb.length() == 0) {
            throw error("Name expected");
        }
        return sb.toString();
    }

    /**
     * Reads up to and past the terminator; returns what came before it.
     */
    private String readUntil(String terminator) {
        StringBuilder sb = new StringBuilder();
        while (!(sb.length() >= terminator.length()
                && sb.substring(sb.length() - terminator.length()).equals(terminator))) {
            sb.append((char) readRequired());
        }
        return sb.substring(0, sb.length() - terminator.length());
    }

    /**
     * Reads a reference after its '&' and returns its char(s).
     */
    private String readReference() {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = readRequired()) != ';') {
            sb.append((char) c);
        }
        String name = sb.toString();
        if (name.startsWith("#x")) {
            return new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
        }
        if (name.startsWith("#")) {
            return new String(Character.toChars(Integer.parseInt(name.substring(1))));
        }
        switch (name) {
            case "lt":
                return "<";
            case "gt":
                return ">";
            case "amp":
                return "&";
            case "quot":
                return "\"";
            case "apos":
                return "'";
            default:
                throw error("Unknown entity &" + name + ";");
        }
    }

    private void flushText(StringBuilder text, Handler handler) {
        if (text.length() > 0) {
            if (text.toString().trim().length() > 0) {
                handler.addText(text.toString());
            }
            text.setLength(0);
        }
    }

    /**
     * Parses a whole document from reader and reports it to handler.
     */
    public void parseDocument(EntityDecl reader, Handler handler) {
        this.reader = reader;
        this.line = 1;
        this.column = 0;
        handler.onChildStart(this);
        List<String> open = new ArrayList<String>();
        StringBuilder text = new StringBuilder();
        int c;
        while ((c = read()) >= 0) {
            if (c == '&') {
                text.append(readReference());
                continue;
            }
            if (c != '<') {
                text.append((char) c);
                continue;
            }
            int next = reader.peek();
            if (next == '?') {
                flushText(text, handler);
                readUntil("?>");
            } else if (next == '!') {
                read();
                if (reader.peek() == '-') {
                    flushText(text, handler);
                    expect('-');
                    expect('-');
                    handler.addComment(readUntil("-->"));
                } else if (reader.peek() == '[') {
                    for (char k : "[CDATA[".toCharArray()) {
                        expect(k);
                    }
                    text.append(readUntil("]]>"));
                } else {
                    flushText(text, handler);
                    readUntil(">");
                }
            } else if (next == '/') {
                flushText(text, handler);
                read();
                String name = readName();
                skipSpace();
                expect('>');
                if (open.isEmpty() || !open.get(open.size() - 1).equals(name)) {
                    throw error("Unexpected end tag </" + name + ">");
                }
                open.remove(open.size() - 1);
                handler.endElement(name);
            } else {
                flushText(text, handler);
                String name = readName();
                Attributes attrs = new Attributes();
                skipSpace();
                while (reader.peek() != '>' && reader.peek() != '/') {
                    String attrName = readName();
                    skipSpace();
                    expect('=');
                    skipSpace();
                    int quote = readRequired();
                    if (quote != '"' && quote != '\'') {
                        throw error("Quoted value expected");
                    }
                    StringBuilder value = new StringBuilder();
                    int v;
                    while ((v = readRequired()) != quote) {
                        if (v == '&') {
                            value.append(readReference());
                        } else {
                            value.append((char) v);
                        }
                    }
                    attrs.names.add(attrName);
                    attrs.values.add(value.toString());
                    handler.addAttribute(attrName, value.toString());
                    skipSpace();
                }
                boolean empty = reader.peek() == '/';
                if (empty) {
                    read();
                }
                expect('>');
                handler.beginElement(name, attrs);
                if (empty) {
                    handler.endElement(name);
                } else {
                    open.add(name);
                }
            }
        }
        flushText(text, handler);
        if (!open.isEmpty()) {
            throw error("Unclosed element <" + open.get(open.size() - 1) + ">");
        }
        handler.onChildEnd(this);
    }
}
