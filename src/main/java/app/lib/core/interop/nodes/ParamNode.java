package app.lib.core.interop.nodes;

import app.bytes.util.GenericBase;

/**
 * A GenericBase typed on itself that adds no members of its own.
 */
class ParamNode extends GenericBase<ParamNode> {

}
