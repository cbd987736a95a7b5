/*
 * BaseHandler variant whose node carries FILL_PATH_LEGACY instead of the default FILL_PATH.
 */
package app.pdf.signature.handlers;

import pdf.resources.ops.Operators;

public class Branch extends BaseHandler {
    public Branch() {
        super(Operators.FILL_PATH_LEGACY);
    }
}
