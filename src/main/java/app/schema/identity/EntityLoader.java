/*
 * Holds the identifiers of an external entity, resolves its literal system id to a location
 * through a Formatter2 resolver, and loads the entity text into content. getResolved computes and
 * caches the location, and loadExternal depends on it. loadExternal calls getResolved first, which
 * also fills entity, then opens a stream through the same resolver. It parses that stream and
 * stores the text in the reader context's dispatch store, keyed by the resolved location.
 */
package app.schema.identity;

import app.bytes.util.BaseException;
import app.bytes.util.EntityInput;
import app.bytes.util.InvalidStateException;
import app.bytes.util.ReflectionException;
import app.bytes.util.StringUtil;
import app.file.stream.AsyncStream;
import app.util.hash.TypeInfoFactory;

class EntityLoader extends IdentityBase {

    private Formatter2 systemId;
    private String baseSystemId;
    private String systemId2;
    private String publicId;
    private String resolved;
    private String content;
    private String literalSystemId;
    private EntityInput entity;

    protected EntityLoader(ReaderContext readerContext) {
        init(readerContext);
    }

    public final void setResolver(final Formatter2 resolver) {
        this.systemId = resolver;
    }

    public final void setPublicId(final String value) {
        this.publicId = value;
    }

    public final String getSystemId() {
        return this.systemId2;
    }

    public final String getLiteralSystemId() {
        return this.literalSystemId;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * The result is cached in resolved after the first call. A null from getFallbackId is not
     * cached, so that branch runs again on the next call.
     */
    public final String getResolved() {

        String resolved = StringUtil.EMPTY;

        if (this.resolved == null) {

            // Resolution needs both a resolver and a non-empty literal id; otherwise the fallback
            // id is used as is.
            if (this.systemId != null && this.literalSystemId != null && this.literalSystemId.length() != 0) {

                resolved = StringUtil.EMPTY;
                EntityInput source = null;

                try {

                    if (this.getFallbackId() != null && this.getFallbackId().length() > 0) {
                        source = new EntityInput(this.getFallbackId());
                    }

                } catch (ReflectionException ignored) {
                    // an unusable base is ignored; the literal id is resolved without it
                }

                // When source is null, the literal id is resolved without a base. If the resolver
                // returns null, the cached result stays the empty string.
                this.entity = this.systemId.resolveReference(source, this.literalSystemId);

                if (this.entity != null)
                    resolved = this.entity.toString();

            } else {
                resolved = this.getFallbackId();
            }

            this.resolved = resolved;

        }

        return this.resolved;

    }

    public final String getBaseSystemId() {
        return this.baseSystemId;
    }

    public final void setSystemId(final String value) {
        this.systemId2 = value;
    }

    public final void setBaseSystemId(final String value) {
        this.baseSystemId = value;
    }

    public final String getPublicId() {
        return this.publicId;
    }

    public final void loadExternal() {

        // An empty resolved location means there is nothing to load, so content becomes empty and
        // no stream is opened.
        if (StringUtil.sameValue(this.getResolved(), StringUtil.EMPTY)) {
            this.content = StringUtil.EMPTY;
            return;
        }

        if (this.getReaderContext().getDispatchStore().containsKey(this.getResolved())) {
            this.content = (String) this.getReaderContext().getDispatchStore().getItem(this.getResolved());
        }

        AsyncStream stream = null;

        try {

            // Resolves the entity kept by getResolved to an AsyncStream. Any other result leaves
            // stream null, and null is then passed to the parser.
            Object result = this.systemId.resolve(this.entity, null, TypeInfoFactory.getTypeInfo(AsyncStream.class));

            if (result instanceof AsyncStream) {
                stream = (AsyncStream) result;
            }

            ExternalParser externalParser = new ExternalParser(this.getResolved(), stream, this.getReaderContext().getOwner());

            this.content = externalParser.parse().getResult();

            this.getReaderContext().getDispatchStore().setItem(this.getResolved(), this.content);

            // caps the number of cached external entities
            if (this.getReaderContext().getDispatchStore().size() > 256) {
                throw new InvalidStateException("The total amount of external entities exceeded the allowed number.");
            }

        } catch (final BaseException e) {
            // Any BaseException from resolving or parsing leaves content empty instead of
            // propagating.
            this.content = StringUtil.EMPTY;
        } finally {
            if (stream != null) {
                stream.closeStream();
            }
        }

    }

    public final void setContent(final String value) {
        this.content = value;
    }

    public final void setLiteralSystemId(final String value) {
        this.literalSystemId = value;
    }

}
