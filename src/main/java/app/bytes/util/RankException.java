/*
 * SystemException for an array that has the wrong number of dimensions, with a default message.
 */
package app.bytes.util;

public class RankException
        extends SystemException {

    public RankException() {
        super("Attempted to operate on an array with the incorrect number of dimensions.");
    }

    public RankException(String message) {
        super(message);
    }
}
