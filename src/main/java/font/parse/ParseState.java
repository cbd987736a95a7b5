/*
 * Empty parse-state type with only a no-argument constructor.
 */
package font.parse;

/**
 * Holds parse state.
 */
class ParseState {
	public ParseState() {
	}
}
