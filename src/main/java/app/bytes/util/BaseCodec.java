package app.bytes.util;

/**
 * Declares nothing itself; all behavior comes from DeferredResult.
 */
public abstract class BaseCodec extends DeferredResult {
}
