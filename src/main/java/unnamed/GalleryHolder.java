/*
 * Adapter for the gallery grid, backed by the items list of bitmaps. refresh redraws every cell,
 * and each bound cell gets a ClickDispatcher (kind 2) that holds this adapter and the cell's
 * holder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.ui.gallery.GalleryFragment;

import java.util.ArrayList;

/** The gallery grid: one picture per cell; a tap opens the pictures full screen at that one. */
public final class GalleryHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final GalleryFragment fragment;
    public final ArrayList<Bitmap> items = new ArrayList<>();
    public Object pageToken;

    public GalleryHolder(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Cell height is the screen width divided by the fragment's spanCount, so with equal
        // columns each cell is about square: 1080 px over 3 gives 360 px. A spanCount of 0 would
        // throw.
        int size = parent.getResources().getDisplayMetrics().widthPixels / fragment.spanCount;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(items.get(position));
        // A new listener is set on every bind, so a recycled view reports the holder it is bound
        // to now.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, 2, holder));
    }
}
