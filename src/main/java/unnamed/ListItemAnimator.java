package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** AndroidX's DefaultItemAnimator under the name the reviews page uses. */
public final class ListItemAnimator extends DefaultItemAnimator {
}
