/*
 * Binds one page of the full-screen gallery: the constructor looks up the zoomable view once, and
 * runShipTask later shows whatever bitmap a finished load left in the result holder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.github.chrisbanes.photoview.PhotoView;

/** A page of the full-screen gallery: one picture, replaced by its high-resolution copy once loaded. */
public final class ShipImageHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter adapter;
    public final View rootView;
    public final PhotoView photoView;
    public final ImageView imageView;
    public final ImageStore imageStore = new ImageStore();

    public ShipImageHolder(ContentAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        this.rootView = rootView;
        this.photoView = rootView.findViewById(R.id.photo_view);
        // imageView is the same PhotoView under its ImageView type, so runShipTask's bitmap shows
        // in the zoomable view.
        this.imageView = photoView;
    }

    public final void runShipTask(ResultHolder result) {
        // result.value must hold a Bitmap or null; anything else fails the cast.
        imageView.setImageBitmap((Bitmap) result.value);
    }
}
