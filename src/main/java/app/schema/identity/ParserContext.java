package app.schema.identity;

/**
 * What a reader of a fragment starts from: the name table, the namespaces in scope, xml:lang and
 * xml:space (0 none, 1 default, 2 preserve), and the DTD when one was read.
 */
public class ParserContext {
    private final NameTable nameTable;
    private final EngineBinding namespaceManager;
    private final String xmlLang;
    private final int xmlSpace;
    private ReaderContext dtd;

    public ParserContext(NameTable nameTable, EngineBinding namespaceManager, String xmlLang, int xmlSpace) {
        this.nameTable = nameTable != null ? nameTable : namespaceManager != null ? namespaceManager.getNameTable() : new HijriCalendar();
        this.namespaceManager = namespaceManager;
        this.xmlLang = xmlLang == null ? "" : xmlLang;
        this.xmlSpace = xmlSpace;
    }

    public NameTable getNameTable() {
        return this.nameTable;
    }

    public EngineBinding getNamespaceManager() {
        return this.namespaceManager;
    }

    public String getXmlLang() {
        return this.xmlLang;
    }

    public int getXmlSpace() {
        return this.xmlSpace;
    }

    public ReaderContext getDtdInfo() {
        return this.dtd;
    }

    void setDtdInfo(ReaderContext dtd) {
        this.dtd = dtd;
    }
}
