/*
 * Forward iterator over a LinkedNodeList that keeps working when the node it last returned is
 * removed. atStart means the next call yields the list head. onNodeRemoved moves currentNode back
 * to its predecessor, or back to the start when there is none. As a result, the following next
 * returns whatever node came after the removed one.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeRemovalObserver implements Iterator {
   public LinkedNode currentNode;
   public final LinkedNodeList list;
   public boolean atStart;

   public LinkedNodeIterator(LinkedNodeList list) {
      this.list = list;
      this.atStart = true;
   }

   @Override
   public final void onNodeRemoved(LinkedNode node) {
      if(node == this.currentNode) {
         LinkedNode previous = this.currentNode.previous;
         this.currentNode = previous;
         this.atStart = previous == null;
      }

   }

   @Override
   public final boolean hasNext() {
      if(this.atStart) {
         if(this.list.head == null) {
            return false;
         }
      } else {
         if(this.currentNode == null) {
            return false;
         }

         if(null == this.currentNode.next) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final Object next() {
      LinkedNode node;
      if(this.atStart) {
         this.atStart = false;
         node = this.list.head;
         this.currentNode = node;
      } else {
         node = this.currentNode;
         if(node != null) {
            // Past the end, next yields null and leaves currentNode null.
            node = this.currentNode.next;
         } else {
            node = null;
         }

         this.currentNode = node;
      }

      return this.currentNode;
   }
}
