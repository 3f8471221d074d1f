/*
 * Holds the current port results as an array together with a pick callback; setItems swaps both
 * and redraws the whole list, and each bound row passes its own port to the callback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

/** The ports found by the port search, one row each (name and UN/LOCODE); a tap picks the port. */
public final class PortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Starts empty, so the list has no rows, and therefore no clicks, before setItems is first
     * called.
     */
    public PortItem[] ports = new PortItem[0];
    public Consumer<PortItem> listener;

    public PortAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(PortItem[] ports, Consumer<PortItem> listener) {
        this.ports = ports;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the platform's
        // two-line row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PortItem port = ports[position];
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(port.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(port.locode);
        // Set on every bind, so a recycled row picks the port it now shows.
        holder.itemView.setOnClickListener(view -> listener.accept(port));
    }

    @Override
    public int getItemCount() {
        return ports.length;
    }
}
