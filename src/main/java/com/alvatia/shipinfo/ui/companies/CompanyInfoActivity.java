/*
 * Hosts the company detail screen. It reads the company name from the launching intent, inflates
 * activity_company_info and binds its nine required views into a ThrottleContext before calling
 * setContentView. The bound views are copied into inherited fields, and the toolbar becomes the
 * action bar titled with the company name. The bottom navigation bar and the nav host fragment's
 * NavController are wired to each other. CompanyFleetFragment reads companyName when it loads the
 * fleet, and the two resource ids supply the interstitial and banner strings through the
 * overridden getters.
 */
package com.alvatia.shipinfo.ui.companies;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.ref.WeakReference;

import unnamed.Logger2;
import unnamed.NavigationListener;
import unnamed.SnackbarHost;
import unnamed.TaggedCallback;
import unnamed.ThrottleContext;
import unnamed.ViewBinder;

public final class CompanyInfoActivity extends SnackbarHost {
   /**
    * Set to "" in the constructor and overwritten in onCreate with the COMPANY extra, which itself
    * defaults to "" when absent.
    */
   public String companyName;
   /**
    * Holds the views found in onCreate; it stays null until every required view has been found.
    */
   public ThrottleContext binding;
   public ImageView shipImage;
   public final int titleResId;
   public final int bannerResId;

   public CompanyInfoActivity() {
      this.titleResId = R.string.vessel_activity_interstitial;
      this.bannerResId = R.string.second_page_banner;
      this.companyName = "";
   }

   @Override
   public final int getInterstitialRes() {
      return this.titleResId;
   }

   /**
    * A counter of 0 shows the action bar and any other value, negative included, hides it; when no
    * action bar is set, nothing happens.
    */
   public final void onStateChanged(int counter) {
      ActionBar bar = getSupportActionBar();
      if (bar != null) {
         if (counter == 0) bar.show(); else bar.hide();
      }

   }

   @Override
   public final int getBannerRes() {
      return this.bannerResId;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle extras = this.getIntent().getExtras();
      // getClass() on the extras throws NullPointerException when the intent carries no extras, so
      // the screen cannot start without them; a missing COMPANY key alone only gives an empty
      // name.
      extras.getClass();
      String company = extras.getString("COMPANY");
      if (company == null) {
         company = "";
      }

      this.companyName = company;
      // Inflated without a parent, so the root is handed to setContentView only after every
      // required child has been checked.
      View root = this.getLayoutInflater().inflate(R.layout.activity_company_info, null, false);
      // Id of the view being looked up, reported if it is missing
      int missingId = R.id.action_btn;
      FloatingActionButton actionButton = (FloatingActionButton) ViewBinder.findChildViewById(root, R.id.action_btn);
      // Each lookup updates missingId first, so when a view is absent the chain falls through with
      // the id of the first missing one. For example, a layout lacking app_bar reports app_bar
      // even if later views are also gone.
      if (actionButton != null) {
         missingId = R.id.ad_container;
         LinearLayout adContainer = (LinearLayout) ViewBinder.findChildViewById(root, R.id.ad_container);
         if (adContainer != null) {
            missingId = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBinder.findChildViewById(root, R.id.app_bar);
            if (appBar != null) {
               missingId = R.id.bottom_nav_view;
               BottomNavigationView bottomNav = (BottomNavigationView) ViewBinder.findChildViewById(root, R.id.bottom_nav_view);
               if (bottomNav != null) {
                  missingId = R.id.detail_toolbar;
                  Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(root, R.id.detail_toolbar);
                  if (toolbar != null) {
                     missingId = R.id.item_detail_container;
                     SwipeRefreshLayout detailContainer = (SwipeRefreshLayout) ViewBinder.findChildViewById(root, R.id.item_detail_container);
                     if (detailContainer != null) {
                        missingId = R.id.ship_image;
                        ImageView shipImageView = (ImageView) ViewBinder.findChildViewById(root, R.id.ship_image);
                        if (shipImageView != null) {
                           missingId = R.id.snack_placeholder;
                           CoordinatorLayout snackPlaceholder = (CoordinatorLayout) ViewBinder.findChildViewById(root, R.id.snack_placeholder);
                           if (snackPlaceholder != null) {
                              missingId = R.id.toolbar_layout;
                              CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBinder.findChildViewById(root, R.id.toolbar_layout);
                              if (toolbarLayout != null) {
                                 LinearLayout rootLayout = (LinearLayout) root;
                                 // The ThrottleContext is filled only after all nine views were
                                 // found, so each of its view fields is non-null when binding is
                                 // assigned.
                                 ThrottleContext viewBinding = new ThrottleContext(0);
                                 viewBinding.actionButton = actionButton;
                                 viewBinding.adContainer = adContainer;
                                 viewBinding.appBar = appBar;
                                 viewBinding.bottomNav = bottomNav;
                                 viewBinding.toolbar = toolbar;
                                 viewBinding.itemDetailContainer = detailContainer;
                                 viewBinding.shipImage = shipImageView;
                                 viewBinding.snackPlaceholder = snackPlaceholder;
                                 viewBinding.toolbarLayout = toolbarLayout;
                                 this.binding = viewBinding;
                                 this.setContentView(rootLayout);

                                 this.adContainer = (LinearLayout) this.binding.adContainer;
                                 Toolbar tb = (Toolbar) this.binding.toolbar;
                                 this.appBar = (AppBarLayout) this.binding.appBar;
                                 this.refreshLayout = (SwipeRefreshLayout) this.binding.itemDetailContainer;
                                 this.shipImage = (ImageView) this.binding.shipImage;
                                 this.snackPlaceholder = (CoordinatorLayout) this.binding.snackPlaceholder;
                                 // The toolbar becomes the support action bar before setTitle, so
                                 // the title and onStateChanged's show and hide act on it.
                                 this.setSupportActionBar(tb);
                                 // The name is set on the activity and on the collapsing layout,
                                 // which draws its own title while the app bar is expanded.
                                 this.setTitle(this.companyName);
                                 ((CollapsingToolbarLayout) this.binding.toolbarLayout).setTitle(this.companyName);

                                 BottomNavigationView navView = (BottomNavigationView) this.binding.bottomNav;
                                 // The nav host fragment comes from the layout, so it can only be
                                 // found after setContentView has run; this lookup depends on that
                                 // order.
                                 NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_company_info)).getNavController();
                                 navView.setOnItemSelectedListener(new TaggedCallback(13, navController));
                                 // The destination listener reaches the bottom bar only through a
                                 // WeakReference, so the NavController does not keep the view
                                 // alive.
                                 WeakReference reference = new WeakReference<>(navView);
                                 navController.addOnDestinationChangedListener(new NavigationListener(reference, navController, 1));

                                 this.actionButton = (FloatingActionButton) this.binding.actionButton;
                                 this.setupBottomNavigation(navView, navController);
                                 // Returning here skips the failure report below, which is reached
                                 // only when one of the lookups returned null.
                                 return;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the id into its full name, such as
      // com.alvatia.shipinfo:id/ad_container, for the failure message.
      String resourceName = root.getResources().getResourceName(missingId);
      Logger2.fail("Missing required view with ID: ".concat(resourceName));
   }
}
