package unnamed;

import androidx.appcompat.widget.SearchView;

import com.alvatia.shipinfo.ui.companies.CompanySearchFragment;

/** Holds one view for a binding; kind 3 is MainActivity's toolbar. Kind 6: the company search's query listener. */
public final class ShipFilterHolder implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object target;

    public ShipFilterHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 6: a submitted name is searched, with the progress bar shown until the list arrives. */
    @Override
    public boolean onQueryTextSubmit(String query) {
        CompanySearchFragment fragment = (CompanySearchFragment) target;
        fragment.progressBar.setVisibility(android.view.View.VISIBLE);
        fragment.searchView.clearFocus();
        fragment.model.search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
