/*
 * Turns either a list of groups or a plain array of rows into one flat row list, then binds each
 * row into item_info_row, with a bold title for headers and a click that forwards the row to
 * listener. The flat list is built once in a constructor, and the adapter only reads it
 * afterwards.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The rows of a vessel page's list: given as they are, or group by group (each header, then its
 * rows; kind 3). A tapped row goes to the listener.
 */
public final class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.RowHolder> {
    public final List<SelectionEvent> rows = new ArrayList<>();
    public final byte kind;
    public Consumer<SelectionEvent> listener;

    /**
     * Each element must be a DataGroup. Two groups of 2 and 3 items give 7 rows: a header at 0,
     * items at 1–2, a header at 3 and items at 4–6.
     */
    public InfoListAdapter(List groups, byte kind) {
        this.kind = kind;
        for (Object item : groups) {
            DataGroup group = (DataGroup) item;
            rows.add(group.header);
            rows.addAll(group.items);
        }
    }

    public InfoListAdapter(SelectionEvent[] rows) {
        this.kind = 0;
        this.rows.addAll(Arrays.asList(rows));
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SelectionEvent row = rows.get(position);
        holder.title.setText(row.title);
        holder.title.setTypeface(null, row.isHeader ? Typeface.BOLD : Typeface.NORMAL);
        holder.value.setText(row.formattedValue());
        // This is set on every bind because holders are reused for other positions. listener is
        // read at tap time, so it may be assigned after the adapter is made.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.accept(row);
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.info_title);
            value = view.findViewById(R.id.info_value);
        }
    }
}
