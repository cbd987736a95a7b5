package app.lib.core.interop.nodes;

import app.util.hash.OrderedValue;

/**
 * An OrderedValue typed on itself that adds no members of its own.
 */
class ParamNode extends OrderedValue<ParamNode> {

}
