package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The schedule panel row (layout item_group_panel); binding's contextOrHolder is the card, payload
 * the rows' container, keyOrExecutor the header. owner holds the page that row clicks report to.
 */
public final class ScheduleStateHolder extends RecyclerView.ViewHolder {
    public final FleetAdsHelper binding;
    public final JobsHolder owner;
    public final boolean portHistory;

    public ScheduleStateHolder(FleetAdsHelper binding, JobsHolder owner, boolean portHistory) {
        super((View) binding.contextOrHolder);
        this.binding = binding;
        this.owner = owner;
        this.portHistory = portHistory;
    }
}
