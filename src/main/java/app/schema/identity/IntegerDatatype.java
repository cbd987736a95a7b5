package app.schema.identity;

/**
 * The node kinds (0 none to 17 XML declaration), registered with their names.
 */
public final class IntegerDatatype extends app.bytes.util.Node2 {
    static {
        register(new NodeTypeTable(IntegerDatatype.class, Integer.class));
    }

    private IntegerDatatype() {
    }
}
