package app.schema.identity;

/**
 * A reader that gives the nodes of another reader (the one current() names).
 */
abstract class ForwardingReader extends AbstractTokenParser implements NodeCounter, ResolverProvider {
    /**
     * The reader the node properties are taken from.
     */
    abstract AbstractTokenParser current();

    @Override
    public int getMark() {
        return this.current().getMark();
    }

    @Override
    public String resolvePrefix(String prefix) {
        return this.current().resolvePrefix(prefix);
    }

    @Override
    public String getText() {
        return this.current().getText();
    }

    @Override
    public NameTable getLocation() {
        return this.current().getLocation();
    }

    @Override
    public boolean skip() {
        return this.current().skip();
    }

    @Override
    public boolean matches(String name) {
        return this.current().matches(name);
    }

    @Override
    public String encodeString(String name) {
        return this.current().encodeString(name);
    }

    @Override
    public boolean enterObject() {
        return this.current().enterObject();
    }

    @Override
    public String getPrefix() {
        return this.current().getPrefix();
    }

    @Override
    public String getQualifiedName() {
        return this.current().getQualifiedName();
    }

    @Override
    public String getName() {
        return this.current().getName();
    }

    @Override
    public int count() {
        return this.current().count();
    }

    @Override
    public int peekType() {
        return this.current().peekType();
    }

    @Override
    public String concat(String name, String namespace) {
        return this.current().concat(name, namespace);
    }

    @Override
    public boolean isValueNull() {
        return this.current().isValueNull();
    }

    @Override
    public boolean mark() {
        return this.current().mark();
    }

    @Override
    public int getState() {
        return this.current().getState();
    }

    @Override
    public boolean isFinished() {
        return this.current().isFinished();
    }

    @Override
    public String getLocalName() {
        return this.current().getLocalName();
    }

    @Override
    public String getRawText() {
        return this.current().getRawText();
    }

    @Override
    public boolean moveNext() {
        return this.current().moveNext();
    }

    @Override
    public boolean matchesPair(String name, String namespace) {
        return this.current().matchesPair(name, namespace);
    }

    @Override
    public boolean isStreaming() {
        return this.current().isStreaming();
    }

    @Override
    public boolean hasNext() {
        AbstractTokenParser reader = this.current();
        return reader instanceof NodeCounter && ((NodeCounter) reader).hasNext();
    }

    @Override
    public int countAttributes() {
        AbstractTokenParser reader = this.current();
        return reader instanceof NodeCounter ? ((NodeCounter) reader).countAttributes() : 0;
    }

    @Override
    public int countChildren() {
        AbstractTokenParser reader = this.current();
        return reader instanceof NodeCounter ? ((NodeCounter) reader).countChildren() : 0;
    }

    @Override
    public ParserContext getResolver() {
        AbstractTokenParser reader = this.current();
        return reader instanceof ResolverProvider ? ((ResolverProvider) reader).getResolver() : null;
    }
}
