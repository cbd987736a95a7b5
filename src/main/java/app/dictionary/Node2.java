/*
 * Node of a circular doubly linked list owned by a CircularLinkedList. The two-argument
 * constructor makes a node linked only to itself, while the four-argument one splices it between
 * prev and next by rewriting their links. getNext walks forward but returns null at the owner's
 * head. unlink detaches the node and clears owner, after which getNext also returns null.
 */
package app.dictionary;

public class Node2<T> {
        private CircularLinkedList<T> owner;
        private Object value;
        Node2<T> next;
        Node2<T> prev;

        Node2( CircularLinkedList<T> owner, T value)
        {
            this.owner = owner;
            this.value = value;
            this.next = this;
            this.prev = this;
        }

        Node2( CircularLinkedList<T> owner, T value, Node2<T> prev, Node2<T> next)
        {
            this.owner = owner;
            this.value = value;
            this.prev = prev;
            this.next = next;

            prev.next = this;
            next.prev = this;
        }

        public Node2<T> getNext()
        {
            // A removed node, or a node whose next is the head, has no next.
            return owner != null && next != owner.head ? next : null;
        }

        final void unlink() {
            Node2<T> p = prev;
            p.next = next;
            next.prev = p;
            prev = null;
            next = null;
            owner = null;
        }

        public CircularLinkedList<T> getOwner()
        {
            return owner;
        }

        public Object getValue()
        {
            return this.value;
        }

    }
