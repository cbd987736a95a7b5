package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.SystemException;

/**
 * AmbiguousMatchException is thrown when the binder
 * finds two or more matches with the input criteria
 * when searching for a particular member.
 */
public class AmbiguousMatchException extends SystemException {

    /**
     * Basic constructor
     */
    public AmbiguousMatchException() {
        // The default message used when no details are supplied.
        super("Ambiguous match found.");
    }

    /**
     * Creates a new instance of the <code>AmbiguousMatchException</code> class.
     *
     * @param message details describing the situation
     */
    public AmbiguousMatchException(String message) {
        // The caller's message is passed to SystemException unchanged, to describe which member
        // matched more than once.
        super(message);
    }
}
