package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The voyage card row of the schedule list. */
public final class VoyageHolder extends RecyclerView.ViewHolder {
    public final MapBaseBinding binding;

    public VoyageHolder(MapBaseBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
