package app.schema.identity;

/**
 * The schema stage of a validating reader: it reads through the DTD stage, with the schema set,
 * resolver and validation type (depth) of the validating reader, and reports problems through
 * stages. XSD content checking is not done: the nodes of the DTD stage are given as they are.
 */
public class SchemaProcessor extends ForwardingReader implements TypedXmlReader {
    public final HebrewCalendar stages = new HebrewCalendar();
    private final SchemaValidator source;
    private int depth;
    private ClassLinker schemas;
    private Formatter2 formatter;

    public SchemaProcessor(SchemaValidator source) {
        this.source = source;
    }

    @Override
    AbstractTokenParser current() {
        return this.source;
    }

    public void setDepth(int validationType) {
        this.depth = validationType;
    }

    public void setNameTable(ClassLinker schemas) {
        this.schemas = schemas;
    }

    public void setFormatter(Formatter2 formatter) {
        this.formatter = formatter;
    }

    @Override
    public boolean next() {
        return this.source.next();
    }

    @Override
    public void reset() {
        this.source.reset();
    }

    @Override
    public boolean allowsComments() {
        return this.source.allowsComments();
    }

    @Override
    public void discard() {
        this.source.discard();
    }
}
