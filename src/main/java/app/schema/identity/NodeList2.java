/*
 * Holds a list of XmlNode items, with item access casting the base collection's elements to
 * XmlNode.
 */
package app.schema.identity;

import app.collections.buffer.CollectionBase;

final class NodeList2 extends CollectionBase
{
    @Override
    public final Object getItem(int index)
    {
        return getNode(index);
    }

    public final XmlNode getNode(int index)
    {
        return (XmlNode)super.getItem(index);
    }

    /**
     * Appends the node through add and returns whatever add returns.
     */
    public final int indexOfNode(XmlNode xmlNode)
    {
        return add(xmlNode);
    }
}
