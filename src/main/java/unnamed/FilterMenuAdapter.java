/*
 * Renders the search filter dialog's rows from FilterMenuItem values: the platform's one-line
 * dialog row is reused, then given the item's label and an icon at its start edge.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** The search filter dialog's rows: each label with its icon at the start. */
public final class FilterMenuAdapter extends ArrayAdapter<FilterMenuItem> {
    public final Object dialog;

    public FilterMenuAdapter(FilterMenuItem[] items, Object dialog, Context context) {
        // The row layout's text1 is a TextView, and getView relies on this when it casts the row.
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, items);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        FilterMenuItem item = getItem(position);
        row.setText(item.label);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
        // The gap between icon and label is 16 density-independent pixels converted to pixels, so
        // at density 2.0 it is 32 px; the cast drops any fraction.
        row.setCompoundDrawablePadding((int) (16 * row.getResources().getDisplayMetrics().density));
        return row;
    }
}
