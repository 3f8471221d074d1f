/*
 * Shows an array of filter items as single-line text rows. Each name is read by casting the item
 * to the class that kind selects, and a tapped item is passed to listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * The rows of the jobs screen's filter pages, one name each (kind 2: CrewItem, kind 4: NatItem,
 * kind 6: RankItem, kind 7: VesselType); a tap hands the row's item to listener.
 */
public final class JobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final byte kind;
    /**
     * Starts empty, so the list shows no rows until items is replaced.
     */
    public Object[] items = new Object[0];
    public Function1 listener;

    public JobsAdapter(byte kind) {
        this.kind = kind;
    }

    public JobsAdapter(Object[] items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass. The root of
        // simple_list_item_1 is a TextView, which the bind step casts to.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items[position];
        ((TextView) holder.itemView).setText(name(item));
        // listener is called without a null test, so it must be set before any row can be tapped.
        holder.itemView.setOnClickListener(v -> listener.invoke(item));
    }

    private String name(Object item) {
        switch (kind) {
            case 2:
                return ((CrewItem) item).name;
            case 4:
                return ((NatItem) item).name;
            case 6:
                return ((RankItem) item).name;
            // Every kind other than 2, 4 and 6 reads the item as a VesselType.
            default:
                return ((VesselType) item).name;
        }
    }
}
