package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/** The rows of the jobs screen's filter pages, one name each (kind 6: RankItem, kind 7: VesselType); a tap hands the row's item to listener. */
public final class JobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final byte kind;
    public Object[] items = new Object[0];
    public Function1 listener;

    public JobsAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items[position];
        ((TextView) holder.itemView).setText(kind == 6 ? ((RankItem) item).name : ((VesselType) item).name);
        holder.itemView.setOnClickListener(v -> listener.invoke(item));
    }
}
