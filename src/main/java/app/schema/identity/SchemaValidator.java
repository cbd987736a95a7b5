package app.schema.identity;

import java.util.ArrayList;
import app.bytes.util.InvalidStateException;

/**
 * The DTD stage of a validating reader. It gives the nodes of its source and handles entity
 * references: with flags 0 a reference is replaced by the nodes of the entity's replacement
 * text; otherwise the reference is given as a node, and reset() (resolve entity) reads the
 * content, followed by an end-of-entity node (16). The source gives the DTD's entities; element
 * content is not checked against a content model, since the source reads none.
 */
public class SchemaValidator extends ForwardingReader {
    private final AbstractTokenParser source;
    private final ValidatingXmlReader owner;
    private Formatter2 formatter;
    private int flags;
    // readers of the entities being expanded, with the depth their content starts at
    private final ArrayList<AbstractTokenParser> entityReaders = new ArrayList<AbstractTokenParser>();
    private final ArrayList<Integer> entityDepths = new ArrayList<Integer>();
    private final ArrayList<String> entityNames = new ArrayList<String>();
    private boolean resolvePending;
    private boolean onEndEntity;
    private String endEntityName;
    private int endEntityDepth;

    public SchemaValidator(AbstractTokenParser source, ValidatingXmlReader owner) {
        this.source = source;
        this.owner = owner;
        this.flags = owner.getFlags();
    }

    final void applyFormatter(Formatter2 formatter) {
        this.formatter = formatter;
    }

    final void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    AbstractTokenParser current() {
        return this.entityReaders.isEmpty() ? this.source : this.entityReaders.get(this.entityReaders.size() - 1);
    }

    private int depthOffset() {
        return this.entityDepths.isEmpty() ? 0 : this.entityDepths.get(this.entityDepths.size() - 1);
    }

    private void beginEntity(String name, int depth) {
        String text = this.source instanceof StreamParser ? ((StreamParser) this.source).getEntityText(name) : null;
        if (text == null) {
            throw new DomException("Reference to undeclared entity '" + name + "'.");
        }
        if (this.entityNames.contains(name)) {
            throw new DomException("Entity '" + name + "' references itself.");
        }
        NameTable names = this.source.getLocation();
        StreamParser reader = new StreamParser(text, 1, new ParserContext(names, new EngineBinding(names), null, 0));
        reader.setResolver(this.formatter);
        this.entityReaders.add(reader);
        this.entityDepths.add(depth);
        this.entityNames.add(name);
    }

    private String endEntity() {
        this.entityReaders.remove(this.entityReaders.size() - 1);
        this.entityDepths.remove(this.entityDepths.size() - 1);
        return this.entityNames.remove(this.entityNames.size() - 1);
    }

    @Override
    public boolean next() {
        this.onEndEntity = false;
        if (this.resolvePending) {
            this.resolvePending = false;
            this.beginEntity(this.current().getQualifiedName(), this.getMark() + 1);
        }
        while (true) {
            AbstractTokenParser reader = this.current();
            if (!reader.next()) {
                if (this.entityReaders.isEmpty()) {
                    return false;
                }
                int depth = this.depthOffset();
                String name = this.endEntity();
                if (this.flags != 0) {
                    this.onEndEntity = true;
                    this.endEntityName = name;
                    this.endEntityDepth = depth - 1;
                    return true;
                }
                continue;
            }
            if (reader.peekType() == 5 && this.flags == 0) {
                this.beginEntity(reader.getQualifiedName(), reader.getMark() + this.depthOffset());
                continue;
            }
            return true;
        }
    }

    /**
     * On an entity reference: its content is read by the following reads.
     */
    @Override
    public void reset() {
        if (this.onEndEntity || this.current().peekType() != 5) {
            throw new InvalidStateException("The current node is not an entity reference.");
        }
        this.resolvePending = true;
    }

    @Override
    public boolean allowsComments() {
        return true;
    }

    @Override
    public int peekType() {
        return this.onEndEntity ? 16 : super.peekType();
    }

    @Override
    public int getMark() {
        return this.onEndEntity ? this.endEntityDepth : super.getMark() + this.depthOffset();
    }

    @Override
    public String getQualifiedName() {
        return this.onEndEntity ? this.endEntityName : super.getQualifiedName();
    }

    @Override
    public String getLocalName() {
        return this.onEndEntity ? this.endEntityName : super.getLocalName();
    }

    @Override
    public String getPrefix() {
        return this.onEndEntity ? "" : super.getPrefix();
    }

    @Override
    public String getRawText() {
        return this.onEndEntity ? "" : super.getRawText();
    }

    @Override
    public String getText() {
        return this.onEndEntity ? "" : super.getText();
    }

    @Override
    public int count() {
        return this.onEndEntity ? 0 : super.count();
    }

    @Override
    public boolean isValueNull() {
        return !this.onEndEntity && super.isValueNull();
    }

    @Override
    public int getState() {
        return this.source.getState();
    }

    @Override
    public boolean isFinished() {
        return this.source.isFinished();
    }

    @Override
    public String getName() {
        return this.source.getName();
    }

    @Override
    public void discard() {
        while (!this.entityReaders.isEmpty()) {
            this.entityReaders.get(this.entityReaders.size() - 1).discard();
            this.endEntity();
        }
        this.source.discard();
    }
}
