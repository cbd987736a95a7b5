package app.doc.engine.common.config;

import config.node.Scope;

/**
 * Memory settings of a document's decoding. The engine offers no option to set them, so every
 * document has the defaults: a stream that runs out of memory while decoding keeps what was
 * decoded, and the error is not passed on.
 */
public final class CacheConfig {
    private static final CacheConfig DEFAULTS = new CacheConfig();

    private CacheConfig() {
    }

    public static CacheConfig forContext(Scope scope) {
        return DEFAULTS;
    }

    /**
     * Whether running out of memory while decoding is passed on to the caller.
     */
    public boolean isEnabled() {
        return false;
    }
}
