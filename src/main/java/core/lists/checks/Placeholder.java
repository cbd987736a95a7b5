/*
 * Empty final class; the shown code gives it no members or behavior.
 */
package core.lists.checks;

public final class Placeholder {
}
