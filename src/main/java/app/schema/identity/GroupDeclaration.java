package app.schema.identity;

/**
 * A named model group.
 */
public class GroupDeclaration extends NamedMember {
}
