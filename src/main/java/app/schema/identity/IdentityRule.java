package app.schema.identity;

/**
 * A notation declaration of a schema.
 */
public class IdentityRule extends NamedMember {
}
