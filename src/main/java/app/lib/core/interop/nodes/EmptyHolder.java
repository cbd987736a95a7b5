/*
 * A final ObjectHolder subtype that adds no members of its own.
 */
package app.lib.core.interop.nodes;

public final class EmptyHolder extends ObjectHolder {

}
