package app.schema.identity;

import java.util.ArrayList;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;

/**
 * The namespace declarations in scope: prefixes bound to URIs, in nested scopes. "xml" and
 * "xmlns" are always bound.
 */
public class EngineBinding {
    private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";
    private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

    private final NameTable nameTable;
    // declarations as prefix, uri pairs; a scope starts at the index kept in scopes
    private final ArrayList<String> declarations = new ArrayList<String>();
    private final ArrayList<Integer> scopes = new ArrayList<Integer>();

    public EngineBinding(NameTable nameTable) {
        this.nameTable = nameTable;
        this.declarations.add(nameTable.add2("xml"));
        this.declarations.add(nameTable.add2(XML_NS));
        this.declarations.add(nameTable.add2("xmlns"));
        this.declarations.add(nameTable.add2(XMLNS_NS));
        this.declarations.add(nameTable.add2(""));
        this.declarations.add(nameTable.add2(""));
    }

    public NameTable getNameTable() {
        return this.nameTable;
    }

    public void addNamespace(String prefix, String uri) {
        if (prefix == null) {
            throw new ArgumentNullException("prefix");
        }
        if (uri == null) {
            throw new ArgumentNullException("uri");
        }
        if ("xml".equals(prefix) && !XML_NS.equals(uri) || "xmlns".equals(prefix)) {
            throw new ArgumentRangeException("Prefix \"" + prefix + "\" cannot be redeclared.");
        }
        int start = this.scopes.isEmpty() ? 0 : this.scopes.get(this.scopes.size() - 1);
        for (int i = this.declarations.size() - 2; i >= start; i -= 2) {
            if (this.declarations.get(i).equals(prefix)) {
                this.declarations.set(i + 1, this.nameTable.add2(uri));
                return;
            }
        }
        this.declarations.add(this.nameTable.add2(prefix));
        this.declarations.add(this.nameTable.add2(uri));
    }

    /**
     * The URI bound to the prefix ("" for the default namespace), or null when unbound.
     */
    public String lookupNamespace(String prefix) {
        for (int i = this.declarations.size() - 2; i >= 0; i -= 2) {
            if (this.declarations.get(i).equals(prefix)) {
                return this.declarations.get(i + 1);
            }
        }
        return null;
    }

    /**
     * A prefix bound to the URI in scope, or null.
     */
    public String lookupPrefix(String uri) {
        for (int i = this.declarations.size() - 2; i >= 0; i -= 2) {
            if (this.declarations.get(i + 1).equals(uri) && uri.equals(this.lookupNamespace(this.declarations.get(i)))) {
                return this.declarations.get(i);
            }
        }
        return null;
    }

    public void pushScope() {
        this.scopes.add(this.declarations.size());
    }

    /**
     * Drops the declarations of the innermost scope; false when there was none.
     */
    public boolean popScope() {
        if (this.scopes.isEmpty()) {
            return false;
        }
        int start = this.scopes.remove(this.scopes.size() - 1);
        while (this.declarations.size() > start) {
            this.declarations.remove(this.declarations.size() - 1);
        }
        return true;
    }
}
