package unnamed;

import com.alvatia.shipinfo.R;

/**
 * A review row of ReviewTaskBase: its views, the record it shows (id, topic), whether it is the user's own (selected)
 * and the app's language, which decides whether the translate button shows.
 */
public final class ReviewViewHolder extends TranslateState {
    public final ReviewTaskBase adapter;
    public final TranslateViews binding;
    public final String language;
    public long id;
    public long topicId;
    public boolean isSelected;

    public ReviewViewHolder(ReviewTaskBase adapter, TranslateViews binding) {
        super(binding.root, binding);
        this.adapter = adapter;
        this.binding = binding;
        this.language = binding.root.getContext().getString(R.string.lng);
    }
}
