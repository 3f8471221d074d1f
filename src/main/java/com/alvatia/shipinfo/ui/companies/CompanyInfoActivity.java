package com.alvatia.shipinfo.ui.companies;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.ref.WeakReference;

import unnamed.Checks;
import unnamed.CoroutineUtils;
import unnamed.Logger2;
import unnamed.NavController;
import unnamed.NavigationListener;
import unnamed.NavigationUtils;
import unnamed.SnackbarHost;
import unnamed.TaggedCallback;
import unnamed.ThrottleContext;
import unnamed.ViewBinder;

/**
 * Screen for one company, named by the "COMPANY" intent extra. It hosts the fleet and other pages
 * under a bottom navigation bar.
 */
public final class CompanyInfoActivity extends SnackbarHost {
   public String companyName;
   public ThrottleContext binding;
   public ImageView shipImage;
   public final int titleResId;
   public final int bannerResId;

   public CompanyInfoActivity() {
      this.titleResId = R.string.vessel_activity_interstitial;
      this.bannerResId = R.string.second_page_banner;
      // Starts as "", so fragments reading companyName before onCreate never see null.
      this.companyName = "";
   }

   @Override
   public final int getInterstitialId() {
      return this.titleResId;
   }

   /**
    * The support bar is shown only while counter is 0.
    */
   @Override
   public final void onStateChanged(int counter) {
      Checks bar = getSupportBar();
      if (bar != null) {
         bar.setShown(counter == 0);
      }

   }

   @Override
   public final int getBannerId() {
      return this.bannerResId;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle extras = this.getIntent().getExtras();
      // Throws NullPointerException when the intent carries no extras. The activity cannot start
      // without them.
      extras.getClass();
      String company = extras.getString("COMPANY");
      // A missing "COMPANY" extra gives an empty name and an empty title.
      if (company == null) {
         company = "";
      }

      this.companyName = company;
      View root = this.getLayoutInflater().inflate(R.layout.activity_company_info, null, false);
      // Id of the view being looked up, reported if it is missing
      int missingId = R.id.action_btn;
      // Views are looked up in a fixed order, and missingId is set before each lookup. A failure
      // therefore reports the first view that is absent.
      FloatingActionButton actionButton = (FloatingActionButton) ViewBinder.findChild(root, R.id.action_btn);
      if (actionButton != null) {
         missingId = R.id.ad_container;
         LinearLayout adContainer = (LinearLayout) ViewBinder.findChild(root, R.id.ad_container);
         if (adContainer != null) {
            missingId = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBinder.findChild(root, R.id.app_bar);
            if (appBar != null) {
               missingId = R.id.bottom_nav_view;
               BottomNavigationView bottomNav = (BottomNavigationView) ViewBinder.findChild(root, R.id.bottom_nav_view);
               if (bottomNav != null) {
                  missingId = R.id.detail_toolbar;
                  Toolbar toolbar = (Toolbar) ViewBinder.findChild(root, R.id.detail_toolbar);
                  if (toolbar != null) {
                     missingId = R.id.item_detail_container;
                     SwipeRefreshLayout detailContainer = (SwipeRefreshLayout) ViewBinder.findChild(root, R.id.item_detail_container);
                     if (detailContainer != null) {
                        missingId = R.id.ship_image;
                        ImageView shipImageView = (ImageView) ViewBinder.findChild(root, R.id.ship_image);
                        if (shipImageView != null) {
                           missingId = R.id.snack_placeholder;
                           CoordinatorLayout snackPlaceholder = (CoordinatorLayout) ViewBinder.findChild(root, R.id.snack_placeholder);
                           if (snackPlaceholder != null) {
                              missingId = R.id.toolbar_layout;
                              CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBinder.findChild(root, R.id.toolbar_layout);
                              if (toolbarLayout != null) {
                                 // The layout root must be a LinearLayout.
                                 LinearLayout rootLayout = (LinearLayout) root;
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
                                 // The content view is set only after every required view is
                                 // found.
                                 this.setContentView(rootLayout);

                                 this.adContainer = (LinearLayout) this.binding.adContainer;
                                 Toolbar tb = (Toolbar) this.binding.toolbar;
                                 this.appBar = (AppBarLayout) this.binding.appBar;
                                 this.refreshLayout = (SwipeRefreshLayout) this.binding.itemDetailContainer;
                                 this.shipImage = (ImageView) this.binding.shipImage;
                                 this.snackPlaceholder = (CoordinatorLayout) this.binding.snackPlaceholder;
                                 this.setToolbar(tb);
                                 // The title goes on both the activity and the collapsing toolbar,
                                 // so it shows whether the bar is expanded or collapsed.
                                 this.setTitle(CoroutineUtils.formatTitle(this.companyName));
                                 ((CollapsingToolbarLayout) this.binding.toolbarLayout).setTitle(CoroutineUtils.formatTitle(this.companyName));

                                 BottomNavigationView navView = (BottomNavigationView) this.binding.bottomNav;
                                 // Looks up the navigation host by id inside the layout just set.
                                 // It must follow setContentView.
                                 NavController navController = NavigationUtils.findController(this, R.id.nav_host_fragment_activity_company_info);
                                 navView.setOnItemSelectedListener(new TaggedCallback(13, navController));
                                 // The bottom bar is held weakly, so the controller's listener
                                 // does not keep the view reachable.
                                 WeakReference reference = new WeakReference<>(navView);
                                 navController.addListener(new NavigationListener(reference, navController, 1));

                                 this.actionButton = (FloatingActionButton) this.binding.actionButton;
                                 // The action button is assigned before setupNavigation runs.
                                 this.setupNavigation(navView, navController);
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

      // Reached only when a lookup returned null. missingId then names the view that was not
      // found.
      String resourceName = root.getResources().getResourceName(missingId);
      Logger2.fail("Missing required view with ID: ".concat(resourceName));
   }
}
