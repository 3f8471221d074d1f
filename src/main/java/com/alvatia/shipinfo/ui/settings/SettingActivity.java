/*
 * Settings screen that shows banner ads and uses a collapsing toolbar. onCreate inflates the
 * layout and checks its required child views one at a time, in a fixed order. Only when every view
 * is present does it set the content view, install the toolbar as the action bar and store the app
 * bar and ad container for the base class. If a view is missing, it fails with the resource name
 * of the first one not found.
 */
package com.alvatia.shipinfo.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.alvatia.shipinfo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import unnamed.BannerHost;
import unnamed.Logger2;
import unnamed.ViewBinder;

public final class SettingActivity extends BannerHost {
    /**
     * Set once in the constructor and returned by getInterstitialId for the base class.
     */
    public final int interstitialId;

    public SettingActivity() {
        interstitialId = R.string.shipinfo_interstitial;
    }

    @Override
    public final int getInterstitialId() {
        return interstitialId;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated with no parent. The root goes into setContentView below only after every check
        // passes.
        View root = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // id always holds the view currently being checked, so the error names the first missing
        // one. If ad_container exists but app_bar does not, id is app_bar when the checks stop.
        int id = R.id.ad_container;
        LinearLayout adLayout = (LinearLayout) ViewBinder.findChildViewById(root, R.id.ad_container);
        if (adLayout != null) {
            id = R.id.app_bar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBinder.findChildViewById(root, R.id.app_bar);
            if (appBarLayout != null) {
                id = R.id.nested_scroll;
                // The scroll view, fragment container and ship image are only checked for presence
                // and are not kept.
                if ((NestedScrollView) ViewBinder.findChildViewById(root, R.id.nested_scroll) != null) {
                    id = R.id.set_frag_place;
                    if ((FragmentContainerView) ViewBinder.findChildViewById(root, R.id.set_frag_place) != null) {
                        id = R.id.set_toolbar;
                        Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(root, R.id.set_toolbar);
                        if (toolbar != null) {
                            id = R.id.ship_image;
                            if ((ImageView) ViewBinder.findChildViewById(root, R.id.ship_image) != null) {
                                id = R.id.toolbar_layout;
                                if ((CollapsingToolbarLayout) ViewBinder.findChildViewById(root, R.id.toolbar_layout)
                                        != null) {
                                    // The cast expects the layout's root to be a LinearLayout.
                                    setContentView((LinearLayout) root);
                                    setSupportActionBar(toolbar);
                                    // appbar and adContainer are assigned only after all six
                                    // lookups succeed, so the base class never gets one without
                                    // the other.
                                    appbar = appBarLayout;
                                    ActionBar actionBar = getSupportActionBar();
                                    if (actionBar != null) {
                                        // Turns on the up arrow, but only when the toolbar-backed
                                        // action bar exists.
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                    }
                                    setTitle(getString(R.string.settings));
                                    adContainer = adLayout;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. id then names that view.
        Logger2.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
