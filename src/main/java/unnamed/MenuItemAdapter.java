/*
 * Adapts a menu's items to a list view and hides the checked item. checkedPosition records where
 * the checked item sits in the menu's items, or -1 if none is checked. getCount and getItem both
 * shift positions around that slot, and the menu's items are prepared before every read.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
   public final MenuListPresenter owner;
   public int checkedPosition = -1;

   public MenuItemAdapter(MenuListPresenter owner) {
      this.owner = owner;
      this.findCheckedPosition();
   }

   /**
    * The search compares items by identity. If the checked item is not found in the list, the
    * position resets to -1.
    */
   public final void findCheckedPosition() {
      MenuItemImpl checked = this.owner.menu.checkedItem;
      if(checked != null) {
         MenuBuilder menu = this.owner.menu;
         menu.prepareItems();
         ArrayList items = menu.items;
         int index = 0;

         for(int size = items.size(); index < size; ++index) {
            if(items.get(index) == checked) {
               this.checkedPosition = index;
               return;
            }
         }
      }

      this.checkedPosition = -1;
   }

   @Override
   public final MenuItemImpl getItem(int position) {
      MenuBuilder menu = this.owner.menu;
      menu.prepareItems();
      ArrayList items = menu.items;
      int index = this.checkedPosition;
      // the checked item is left out of the list
      if(index >= 0 && position >= index) {
         // Example: with the checked item at index 2, positions 0 and 1 map to items 0 and 1, and
         // position 2 maps to item 3.
         index = position + 1;
      } else {
         index = position;
      }

      return (MenuItemImpl)items.get(index);
   }

   @Override
   public final int getCount() {
      MenuBuilder menu = this.owner.menu;
      menu.prepareItems();
      int size = menu.items.size();
      int checked = this.checkedPosition;
      if(checked < 0) {
         return size;
      } else {
         // One item fewer, because the checked item is left out.
         return size - 1;
      }
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      // A recycled view is rebound. A new one is inflated without attaching it to the parent,
      // which leaves that to the list.
      if(convertView == null) {
         view = this.owner.inflater.inflate(R.layout.abc_list_menu_item_layout, parent, false);
      }

      ((MenuItemView)view).bind(this.getItem(position));
      return view;
   }

   @Override
   public final void notifyDataSetChanged() {
      // Recomputed before notifying, so the count and the position mapping agree with the menu
      // when the list refreshes.
      this.findCheckedPosition();
      super.notifyDataSetChanged();
   }
}
