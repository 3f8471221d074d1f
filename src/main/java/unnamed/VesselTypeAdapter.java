/*
 * Each array element becomes a one-line platform list row whose text is String.valueOf of the
 * element, so the element's toString decides what shows and a null element shows as "null"; a tap
 * on a row hands that same element to the consumer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

/** The rows of a filter list dialog (vessel types, countries), one text each; a tap picks the row's item. */
public final class VesselTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final T[] items;
    public final Consumer<T> listener;

    public VesselTypeAdapter(T[] items, Consumer<T> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items[position];
        ((TextView) holder.itemView).setText(String.valueOf(item));
        // The listener is set again on every bind because rows are recycled, so each click reports
        // the item bound last.
        holder.itemView.setOnClickListener(view -> listener.accept(item));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
