package app.schema.identity;

/**
 * An element declaration.
 */
public class ElementDeclaration extends NamedMember {
    /**
     * Prepares the element for validation once every schema of the set is compiled. Nothing is
     * to be done: substitution groups are not kept.
     */
    void prepare() {
    }
}
