/*
 * An empty class with no fields or methods.
 */
package app.crypto.mode;

public class Placeholder {

}
