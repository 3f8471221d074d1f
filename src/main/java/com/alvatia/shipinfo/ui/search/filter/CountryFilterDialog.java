/*
 * Country picker built on FilterDialog. The listener constructor stores title and hint resource
 * ids as arguments and keeps the CountrySelectListener in a field. onCreate obtains a
 * CountryViewModel and the ship database, and both filter methods write database search results
 * into the view model's countryList. onViewCreated observes that list and swaps in a fresh adapter
 * on every update; tapping a country reports it to the listener and closes the dialog. While
 * viewModel is null, the filter methods and the view setup do nothing.
 */
package com.alvatia.shipinfo.ui.search.filter;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alvatia.shipinfo.R;

import unnamed.CountrySelectListener;
import unnamed.CountryViewModel;
import unnamed.QueryBuilder;
import unnamed.ShipInfoDatabase;
import unnamed.VesselTypeAdapter;

public final class CountryFilterDialog extends FilterDialog {

    /**
     * Stays null when onCreate dismisses a restored instance, which is what the null checks in the
     * other methods test for.
     */
    public CountryViewModel viewModel;
    public CountrySelectListener callback;
    public ShipInfoDatabase dataSource;

    /**
     * The listener lives only in a field, not in the arguments, so an instance recreated through
     * the no-argument constructor has none; onCreate detects that case.
     */
    public CountryFilterDialog(CountrySelectListener listener) {
        this();

        Bundle args = new Bundle();
        args.putInt(FilterDialog.TITLE_RES, R.string.select_vessel_flag);
        args.putInt(FilterDialog.HINT_RES, R.string.country_name_hint);
        setArguments(args);

        callback = listener;
    }

    public CountryFilterDialog() {
    }

    @Override
    public final void filterAll() {
        if (viewModel != null) {
            // Queries with an empty search string; storing the result in countryList triggers the
            // observer registered in onViewCreated.
            viewModel.countryList.setValue(dataSource.searchCountries(""));
        }
    }

    @Override
    public final void filterByText() {
        if (viewModel != null) {
            viewModel.countryList.setValue(dataSource.searchCountries(searchText.toString()));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored dialog has lost its listener, so it is closed
        if (savedInstanceState != null && (callback == null)) {
            dismiss();
        } else {
            ViewModelProvider provider = new ViewModelProvider(this);
            Class<CountryViewModel> modelClass = CountryViewModel.class;
            String qualifiedName = modelClass.getCanonicalName();
            if (qualifiedName != null) {
                // The key has the same form ViewModelProvider builds for get(Class), so a lookup
                // by class alone on this owner returns the same instance.
                viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
                        modelClass);

                dataSource = QueryBuilder.getShipDatabase(requireContext());
            } else {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (viewModel == null) {
            return;
        }
        viewModel.countryList.observe(getViewLifecycleOwner(), countries -> getList().setAdapter(new VesselTypeAdapter<>(countries, country -> {
            callback.onCountrySelected(country);
            dismiss();
        })));
    }

}
