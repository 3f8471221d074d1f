/*
 * Handles each new company search result: the progress hides and the list gets a new adapter bound
 * to the view's lifecycle scope.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.companies.CompanySearchFragment;

/** Kind 0: the company search's results shown in its list; none found is said in a snack. */
public final class ScreenCallback implements Observer {
    public final CompanySearchFragment fragment;
    public final int kind;

    public ScreenCallback(CompanySearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        CompanyResult[] companies = (CompanyResult[]) value;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.listView.setAdapter(new ShipRowHolder.Adapter(companies, LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner())));
        // An empty array still replaces the adapter, so earlier results leave the list before the
        // snack shows.
        if (companies.length == 0) {
            CompanySearchFragment.showSnack(fragment, R.string.no_result, SnackType.SNACK_TYPE_INFO);
        }
    }
}
