package pdf.annotation;

import app.dictionary.Enumerator;
import java.util.Iterator;

/**
 * Base of an operator sequence (OperatorChain): inserting an operator at a 1-based place and
 * walking the operators in order.
 */
public abstract class Branch implements Iterable {

    public abstract void insert(int index, Operator operator);

    public abstract Enumerator<Operator> enumerator();

    @Override
    public abstract Iterator iterator();
}
