/*
 * Picks the next PathSelector by namespace: the context's node helper when the given namespace
 * matches the one fixed at construction, and the context's settings selector when it doesn't.
 */
package app.schema.identity;

import app.bytes.util.StringUtil;

final class NamespaceMatcher extends PathSelector {

    private String expectedName;

    public NamespaceMatcher(ReaderContext context, String namespaceUri) {
        super(context);
        this.expectedName = namespaceUri;
    }

    @Override
    public final PathSelector select(String ns) {
        if (StringUtil.sameValue(ns, this.expectedName)) {
            return getContext().getNodeHelper();
        }
        return getContext().getSettings();
    }
}
