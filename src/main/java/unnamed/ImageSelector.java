package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** AndroidX RecyclerView.ViewHolder under the name the app's list adapters use. */
public abstract class ImageSelector extends RecyclerView.ViewHolder {
    public ImageSelector(View itemView) {
        super(itemView);
    }
}
