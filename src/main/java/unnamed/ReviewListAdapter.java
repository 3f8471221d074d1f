package unnamed;

/** The review rows' adapter (ReviewTaskBase) under the name its subclasses extend. */
public abstract class ReviewListAdapter extends ReviewTaskBase {
}
