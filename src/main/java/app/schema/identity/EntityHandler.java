package app.schema.identity;

/**
 * Represents an object with a parent node.
 *
 */

interface EntityHandler {
    /**
     * Sets the parent node.
     *
     * @param parent the parent node.
     */

    void setParent(LinkedNode parent);


    /**
     * Gets the parent node.
     *
     * @return the parent node.
     */

    LinkedNode getParent();
}
