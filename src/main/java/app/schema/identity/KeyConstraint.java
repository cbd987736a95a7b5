package app.schema.identity;

/**
 * An identity constraint (key, keyref or unique) of an element.
 */
public class KeyConstraint extends NamedMember {
}
