package pdf.annotation;

import app.pdf.content.operator.CommandList;
import app.pdf.content.operator.Operand;
import config.node.ObjectSource;
import config.node.PdfNamed;
import pdf.resources.ops.Operators;

/**
 * One operator of a content stream as OperatorChain holds it: its 1-based place in the chain, the
 * chain that owns it and the parsed command it stands for. create makes the kinds the chain and
 * its collectors tell apart (q and Q as the begin and end markers isBalanced counts, Do as the
 * named-XObject operator Annotation.NameFilter); every other command stays a plain operator that
 * no collector gathers.
 */
public class Operator extends Node {
    /** The document whose commands are being written (see bindContext). */
    private static final ThreadLocal<ObjectSource> boundContext = new ThreadLocal<ObjectSource>();

    int index;
    OperatorChain owner;
    private final CommandList command;

    protected Operator(int index, CommandList command) {
        this.index = index;
        this.command = command;
    }

    public static Operator create(int index, CommandList command) {
        String name = command.getName();
        if (Operators.XOBJECT.equals(name)) {
            return new Annotation.NameFilter(index, command, command.count() > 0 ? nameOf(command.getOperand(0)) : null);
        }
        if ("q".equals(name)) {
            return new BeginMarker(index, command);
        }
        if ("Q".equals(name)) {
            return new EndMarker(index, command);
        }
        return new Operator(index, command);
    }

    private static String nameOf(Operand operand) {
        Object value = operand.getValue();
        if (value instanceof PdfNamed) {
            return ((PdfNamed) value).getName();
        }
        return value == null ? null : value.toString();
    }

    /** Binds the document the next written commands belong to, for the current thread. */
    static void bindContext(ObjectSource context) {
        boundContext.set(context);
    }

    public int getIndex() {
        if (this.owner != null) {
            this.owner.renumberOperators();
        }
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public CommandList getCommand() {
        return this.command;
    }

    /** A plain operator is of no collectable kind. */
    public void accept(PdfVisitor visitor) {
    }

    @Override
    public String toString() {
        return this.command == null ? "" : this.command.toString();
    }

    /** The q operator: opens a saved graphics state. */
    public static final class BeginMarker extends Operator {
        BeginMarker(int index, CommandList command) {
            super(index, command);
        }
    }

    /** The Q operator: closes the state the matching q opened. */
    public static final class EndMarker extends Operator {
        EndMarker(int index, CommandList command) {
            super(index, command);
        }
    }
}
