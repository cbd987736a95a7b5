/*
 * Base class holding one FontInfo node, which stays null until same-package code sets it and
 * anyone may read it.
 */
package app.lib.core.interop.nodes;

import font.parse.FontInfo;

public class ObjectHolder {

    private FontInfo node;

    final void setNode(FontInfo node) {

        this.node = node;
    }

    public final FontInfo getNode() {

        return node;

    }
}
