package unnamed;

import androidx.fragment.app.Fragment;

/** AndroidX Fragment under the name the app's screens extend. */
public class BaseFragment extends Fragment {
}
