/*
 * Walks a doubly linked chain of TreeNode from a start node to an end node inclusive, following
 * next or previous according to direction. As a NodeRemovalListener it moves its cursor and end
 * bound when a node is removed, so the walk continues from the remaining neighbours.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeIterator extends NodeRemovalListener implements Iterator {
    // 0 walks forward through the nodes, anything else walks backward
    public final int direction;
    /**
     * Last node to return; once it is null, next stops after the node it returns.
     */
    public TreeNode expectedEnd;
    public TreeNode nextNode;

    public TreeNodeIterator(TreeNode start, TreeNode end, int direction) {
        super();
        this.direction = direction;
        this.expectedEnd = end;
        this.nextNode = start;
    }

    // keeps the iteration valid when a node is removed from the list
    @Override
    public final void onNodeRemoved(TreeNode node) {
        // If the removed node is both the end and the next node, nothing is left to visit, so both
        // are cleared.
        if (expectedEnd == node && node == nextNode) {
            nextNode = null;
            expectedEnd = null;
        }
        TreeNode end = expectedEnd;
        // A removed end steps one node back toward the start: previous when walking forward, next
        // when walking backward.
        if (end == node) {
            TreeNode back;
            switch (direction) {
                case 0:
                    back = end.previous;
                    break;
                default:
                    back = end.next;
                    break;
            }
            expectedEnd = back;
        }
        TreeNode current = nextNode;
        if (current == node) {
            TreeNode last = expectedEnd;
            // A removed next node is replaced by its successor in the walk direction. The walk
            // ends instead if that node was the end or the end is already gone.
            nextNode = current != last && last != null ? forward(current) : null;
        }
    }

    public final TreeNode forward(TreeNode node) {
        switch (direction) {
            case 0:
                return node.next;
            default:
                return node.previous;
        }
    }

    @Override
    public final boolean hasNext() {
        boolean mb = this.nextNode != null;
        return mb;
    }

    @Override
    public final Object next() {
        TreeNode rs = this.nextNode;
        TreeNode end = this.expectedEnd;
        // Advances only past a node that is not the end. From A with end C, next returns A, B and
        // C, and then hasNext is false.
        this.nextNode = rs != end && end != null ? forward(rs) : null;
        return rs;
    }
}
