package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** AndroidX Fragment under the name the app's screens extend. */
public class BaseFragment extends Fragment {
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }
}
