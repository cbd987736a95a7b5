package app.schema.identity;

/**
 * A simple or complex type definition.
 */
public class TypeDeclaration extends NamedMember {
}
