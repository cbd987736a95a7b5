package app.schema.identity;

import app.bytes.util.BaseCodec;

/**
 * Told of a change to the nodes of a document.
 */
public abstract class MutationListener extends BaseCodec {
    public abstract void onMutation(Object sender, MutationEvent event);
}
