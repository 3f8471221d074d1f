package com.alvatia.shipinfo.ui.search.filter;

import android.os.Bundle;
import android.view.View;

import com.alvatia.shipinfo.R;

import unnamed.CountryDataSource;
import unnamed.CountrySelectListener;
import unnamed.CountryViewModel;
import unnamed.DataSourceHolder;
import unnamed.h5;
import unnamed.il1;
import unnamed.jm;
import unnamed.l1;
import unnamed.n;
import unnamed.ru1;
import unnamed.su1;
import unnamed.x82;

public final class CountryFilterDialog extends FilterDialog {

    public CountryViewModel viewModel;
    public CountrySelectListener callback;
    public CountryDataSource dataSource;

    /**
     * Title and hint ids travel in the argument bundle under FilterDialog's keys, but the listener
     * is only a field, so it exists only on instances built through this constructor.
     */
    public CountryFilterDialog(CountrySelectListener listener) {
        this();

        Bundle args = new Bundle();
        args.putInt(FilterDialog.TITLE_RES, R.string.select_vessel_flag);
        args.putInt(FilterDialog.HINT_RES, R.string.country_name_hint);
        w0(args);

        callback = listener;
    }

    public CountryFilterDialog() {
    }

    @Override
    public final void filterAll() {
        // viewModel stays null when setup is skipped for a restored dialog, so filtering does
        // nothing then.
        if (viewModel != null) {
            viewModel.countryList.g(dataSource.findCountries(""));
        }
    }

    @Override
    public final void filterByText() {
        if (viewModel != null) {
            viewModel.countryList.g(dataSource.findCountries(searchText.toString()));
        }
    }

    @Override
    public final void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);

        // A restored dialog has lost its listener, so it is closed
        if (savedInstanceState != null && (callback == null)) {
            A0();
        } else {
            ru1 provider = new ru1(n(), su1.g(this), su1.f(this));
            jm modelClass = il1.a(CountryViewModel.class);
            String qualifiedName = x82.q(modelClass);
            if (qualifiedName != null) {
                // The key follows the default ViewModelProvider key format, so the same model
                // instance is returned for this owner.
                viewModel = (CountryViewModel) provider.m(modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

                // dataSource is assigned only together with viewModel, so the viewModel null
                // checks also guard dataSource.
                dataSource = DataSourceHolder.Companion.getInstance(t0()).countryDataSource;
            } else {
                l1.o("Local and anonymous classes can not be ViewModels");
            }
        }
    }

    @Override
    public final void n0(View view, Bundle savedInstanceState) {
        if (viewModel == null) {
            return;
        }
        viewModel.countryList.e(P(), new h5(new n(this, (byte) 3), (byte) 5));
    }

}
