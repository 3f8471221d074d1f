package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** AndroidX RecyclerView.Adapter over ImageSelector rows that can show translations, under the name the review list extends. */
public abstract class ListAdapterBase extends RecyclerView.Adapter<ImageSelector> implements TranslateAdapter {
}
