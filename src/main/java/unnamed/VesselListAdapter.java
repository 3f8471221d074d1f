/*
 * Adapter over its own copy of the vessels. The constructor copies the given list, with null
 * giving an empty list, and setItems replaces the contents and redraws every row. Each row is
 * inflated from vessel_row, and binding fills the name and an info line and sets a click listener
 * that hands that row's vessel to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rows of ships (PromoData): name and "IMO · type · country"; a tap goes to the listener. */
public final class VesselListAdapter extends RecyclerView.Adapter<VesselListAdapter.Holder> {

    public interface ItemListener {
        void onVesselClick(PromoData vessel);
    }

    /**
     * A raw list that onBindViewHolder casts to PromoData, so any other element type fails only
     * when its row is bound.
     */
    public final ArrayList items = new ArrayList();
    public final ItemListener listener;

    public VesselListAdapter(List vessels, ItemListener listener) {
        if (vessels != null) {
            items.addAll(vessels);
        }
        this.listener = listener;
    }

    public final void setItems(PromoData[] vessels) {
        items.clear();
        // Arrays.asList throws on a null array. notifyDataSetChanged redraws all rows because no
        // finer change is reported.
        items.addAll(Arrays.asList(vessels));
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false sizes the row by the parent's layout params without attaching it;
        // RecyclerView attaches it itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vessel_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // For example, imoNo 0, mmsi 211, type Tanker and country Malta give "MMSI 211 · Tanker ·
        // Malta"; a nonzero imoNo shows "IMO " followed by it instead.
        PromoData vessel = (PromoData) items.get(position);
        holder.name.setText(vessel.shipName);
        // A map's vessel is known by its MMSI alone.
        holder.info.setText((vessel.imoNo != 0 ? "IMO " + vessel.imoNo : "MMSI " + vessel.mmsi) + " · " + vessel.shipType + " · " + vessel.country);
        // The listener is set again on each bind, so a recycled row opens its current vessel
        // rather than an earlier one.
        holder.itemView.setOnClickListener(view -> listener.onVesselClick(vessel));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView info;

        public Holder(View view) {
            super(view);
            // Both views are looked up once per holder and then reused on every bind.
            name = view.findViewById(R.id.ship_name);
            info = view.findViewById(R.id.ship_info);
        }
    }
}
