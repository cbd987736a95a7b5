package pdf.annotation;

import app.pdf.content.operator.CommandList;

/**
 * Holds the operator kinds the annotation and image code builds as patterns for NodeCollector.
 */
public final class Annotation {

    private Annotation() {
    }

    /**
     * The Do operator (paint the XObject of a resource name). Built with a name it is the pattern
     * that gathers the Do operators of that name; built without one it gathers every Do.
     */
    public static final class NameFilter extends Operator implements Node.Kind19 {
        private final String label;

        public NameFilter(String label) {
            this(0, null, label);
        }

        public NameFilter() {
            this(null);
        }

        NameFilter(int index, CommandList command, String label) {
            super(index, command);
            this.label = label;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public void accept(PdfVisitor visitor) {
            visitor.collectNode19(this);
        }
    }
}
