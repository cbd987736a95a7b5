package app.lib.core.interop.nodes;

import app.lib.core.interop.runtime.convert.Group;

/**
 * A Group typed on itself that adds no members of its own.
 */
class ParamNode extends Group<ParamNode> {

}
