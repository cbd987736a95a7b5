/*
 * Specialises the generic tree node for name trees, where leaf pairs sit under the Names entry and
 * keys are PDF names compared as strings. Most overrides simply forward to TreeNode. The real
 * differences are the Names key, the name-to-string readKey, and newChild returning a NamesNode,
 * so every kid loaded from Kids follows these same rules.
 */
package pdf.nametree;

import app.dictionary.HashDictionary;
import app.dictionary.GenericList;
import config.node.PdfObject;
import config.node.PdfObjectSource;

/**
 * Provides access to a node within a name tree.
 */
public final class NamesNode extends TreeNode {

    public NamesNode(PdfObject proxy) {
        super(proxy);
    }

    private NamesNode(PdfObjectSource proxy, TreeNode<String> parent) {
        super(proxy, parent);
    }

    @Override
    public final ChildList getChildren() {
        return super.getChildren();
    }

    @Override
    public final TreeNode newChild(PdfObjectSource proxy, TreeNode parent) {
        return new NamesNode(proxy, parent);
    }

    @Override
    public final String getKeyName() {
        return "Names";
    }

    @Override
    public final LeafEntries getLeaves() {
        return super.getLeaves();
    }

    @Override
    public final GenericList collectValues() {
        return super.collectValues();
    }

    @Override
    public final HashDictionary collectEntries() {
        return super.collectEntries();
    }

    @Override
    public final Comparable readKey(PdfObject key) {
        // Keys are read as PDF name objects and compared by their string values.
        return key.asName().getStringValue();
    }

    @Override
    public final Limits getLimits() {
        return super.getLimits();
    }
}
