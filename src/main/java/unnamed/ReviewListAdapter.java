package unnamed;

/** The review rows' adapter (ReviewTaskBase) under the name its subclasses extend. */
public abstract class ReviewListAdapter extends ReviewTaskBase {
    /** The row is drawn again (a swiped row whose delete is asked first). */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
