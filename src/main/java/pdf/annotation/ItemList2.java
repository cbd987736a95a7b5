/*
 * Base class whose mutable item list is returned directly by getItems.
 */
package pdf.annotation;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemList2
{
    private List items = new ArrayList();

    public List getItems()
    {
        return items;
    }
}
