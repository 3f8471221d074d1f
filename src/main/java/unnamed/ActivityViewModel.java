package unnamed;

import androidx.lifecycle.ViewModel;

/** The view model a vessel page shares with its host activity (SecondScreenDataFragment.activityViewModel). */
public final class ActivityViewModel extends ViewModel {
}
