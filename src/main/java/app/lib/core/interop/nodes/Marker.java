/*
 * An empty final class that declares Cloneable but adds no members.
 */
package app.lib.core.interop.nodes;

public final class Marker implements Cloneable {

}
