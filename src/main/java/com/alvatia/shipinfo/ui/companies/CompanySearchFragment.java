/*
 * Presents the company search screen: a list, a progress bar and a snackbar anchor from
 * fragment_company_search, plus a SearchView placed in the host's menu. onCreate tints the
 * MainActivity drawer and obtains a FleetListHolder scoped to this fragment. onCreateView binds
 * the three required views into a FilterBarBinding, and onViewCreated registers the menu and
 * observes the model's companies through a ScreenCallback. Query text and search clicks go to
 * ShipFilterHolder and ClickHandler2 objects that hold this fragment. showSnack is the static
 * helper for styled messages, and leaving the view asks the MainActivity host to show an
 * interstitial.
 */
package com.alvatia.shipinfo.ui.companies;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import unnamed.BaseFragment;
import unnamed.ClickHandler2;
import unnamed.FilterBarBinding;
import unnamed.FleetListHolder;
import unnamed.Logger2;
import unnamed.ScreenCallback;
import unnamed.ShipFilterHolder;
import unnamed.SnackType;
import unnamed.ViewBinder;

public final class CompanySearchFragment extends BaseFragment implements MenuProvider {
   /**
    * Always "": it is set once in the constructor and used to prefill the SearchView in
    * onCreateMenu.
    */
   public final String initialQuery;
   /**
    * Set in onCreateView, and showSnack reads it, so showSnack needs the view to exist first.
    */
   public FilterBarBinding binding;
   public FleetListHolder model;
   public RecyclerView listView;
   public SearchView searchView;
   public ProgressBar progressBar;
   public Snackbar snackbar;

   public CompanySearchFragment() {
      this.initialQuery = "";
   }

   /**
    * Builds a LENGTH_LONG snackbar anchored on the binding's navView, cast to CoordinatorLayout,
    * with centred text. The ERROR and INFO types switch to a coloured background, white text and
    * an indefinite duration; other types keep the default look and the long duration. The snackbar
    * is stored in the fragment's snackbar field, replacing any earlier one.
    */
   public static void showSnack(CompanySearchFragment fragment, int textRes, SnackType snackType) {
      String msg = fragment.getString(textRes);
      FilterBarBinding binding = fragment.binding;

      CoordinatorLayout root = (CoordinatorLayout) binding.navView;
      fragment.snackbar = Snackbar.make(root, msg, Snackbar.LENGTH_LONG);
      View sbView = fragment.snackbar.getView();
      TextView tv = (TextView) sbView.findViewById(R.id.snackbar_text);
      // 1 is Gravity.CENTER_HORIZONTAL and 4 is View.TEXT_ALIGNMENT_CENTER, which centre the
      // message in the bar.
      tv.setGravity(1);
      tv.setTextAlignment(4);
      if (snackType == SnackType.SNACK_TYPE_ERROR) {
         fragment.snackbar.getView().setBackgroundResource(R.drawable.snack_bg_error);
         fragment.snackbar.setTextColor(fragment.requireContext().getColor(R.color.white_text));
         // -2 is Snackbar.LENGTH_INDEFINITE, so an error stays on screen until it is dismissed or
         // replaced.
         fragment.snackbar.setDuration(-2);
      }

      if (snackType == SnackType.SNACK_TYPE_INFO) {
         fragment.snackbar.getView().setBackgroundResource(R.drawable.snack_bg_warning);
         fragment.snackbar.setTextColor(fragment.requireContext().getColor(R.color.white_text));
         fragment.snackbar.setDuration(-2);
      }

      fragment.snackbar.show();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentActivity host = this.getHostActivity();
      MainActivity activity;
      if (host instanceof MainActivity) {
         activity = (MainActivity) host;
      } else {
         activity = null;
      }

      // Only a MainActivity host with a binding gets its drawer background set; other hosts are
      // left unchanged.
      if (activity != null) {
         FilterBarBinding mainBinding = activity.binding;
         if (mainBinding != null) {
            ((DrawerLayout) mainBinding.drawer).setBackgroundColor(activity.getColor(R.color.background_color));
         }
      }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
      ViewModelStore store = this.getModelStore();
      StoreOwner owner = this.getStoreOwner();
      // Keyed like ViewModelProvider's default key, so the same FleetListHolder is reused within
      // this store.
      RiskBarBinding provider = UrlBuilder.create(owner, store, owner, this.getCreationExtras());
      KClass modelClass = Reflection.kotlinClass(FleetListHolder.class);
      String className = ClassNameUtil.qualifiedName(modelClass);
      if (className != null) {
         String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className);
         this.model = (FleetListHolder) provider.get(modelClass, key);
      } else {
         // model then stays null, and onViewCreated throws when it reads model.companies.
         Check.fail("Local and anonymous classes can not be ViewModels");
      }
*/
      this.model = new ViewModelProvider(this).get(FleetListHolder.class);

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated with attachToRoot false because the fragment manager attaches the returned view
      // itself.
      View sView = inflater.inflate(R.layout.fragment_company_search, container, false);
      // Id of the view being looked up, reported if it is missing
      int missingId = R.id.progBar;
      ProgressBar bar = (ProgressBar) ViewBinder.findChildViewById(sView, R.id.progBar);
      // As in the activity, missingId is set before each lookup so the failure names the first
      // absent view; on that path the method returns null.
      if (bar != null) {
         missingId = R.id.res_list;
         RecyclerView list = (RecyclerView) ViewBinder.findChildViewById(sView, R.id.res_list);
         if (list != null) {
            missingId = R.id.snack_placeholder;
            CoordinatorLayout placeholder = (CoordinatorLayout) ViewBinder.findChildViewById(sView, R.id.snack_placeholder);
            if (placeholder != null) {
               LinearLayout root = (LinearLayout) sView;
               // The binding's drawer field holds the list and toolbarHolder holds the progress
               // bar, as the lines below read them back.
               this.binding = new FilterBarBinding(root, bar, list, placeholder, 11);

               this.listView = (RecyclerView) this.binding.drawer;
               // LinearLayoutManager defaults to a vertical list; a RecyclerView without a layout
               // manager lays out no rows.
               LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
               DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
               this.listView.setLayoutManager(linearLayoutManager);
               this.listView.setItemAnimator(itemAnimator);

               this.progressBar = (ProgressBar) this.binding.toolbarHolder;
               return root;
            }
         }
      }

      String resourceName = sView.getResources().getResourceName(missingId);
      Logger2.fail("Missing required view with ID: ".concat(resourceName));
      return null;
   }

   @Override
   public final boolean onMenuItemSelected(MenuItem item) {
      // Returning false leaves every menu item unhandled here, so other providers or the activity
      // can handle it.
      return false;
   }

   @Override
   public final void onCreateMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.search_menu, menu);
      View actionView = menu.findItem(R.id.action_search).getActionView();
      SearchView searchView = (SearchView) actionView;
      this.searchView = searchView;

      // setIconified(false) opens the field already expanded, and the maximum width lets it fill
      // the toolbar.
      searchView.setIconified(false);
      this.searchView.setMaxWidth(Integer.MAX_VALUE);
      this.searchView.setQuery(this.initialQuery, false);
      String txtBoxHint = this.getString(R.string.company_name);
      SpannableString hintMsg = new SpannableString(txtBoxHint);
      // The hint is drawn at 60% of the text size over its whole length; 33 is
      // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
      hintMsg.setSpan(new RelativeSizeSpan(0.6F), 0, txtBoxHint.length(), 33);
      this.searchView.setQueryHint(hintMsg);
      this.searchView.setOnQueryTextListener(new ShipFilterHolder(6, this));
      // Returning false keeps the SearchView's default close behaviour.
      this.searchView.setOnCloseListener(() -> false);
      this.searchView.setOnSearchClickListener(new ClickHandler2(3, this));
   }

   @Override
   public final void onDestroyView() {
      // Runs each time the view is torn down, so the host's interstitial check follows every exit
      // from this screen.
      super.onDestroyView();
      FragmentActivity host = this.getHostActivity();
      ((MainActivity) host).showInterstitialIfDue();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Passing the view lifecycle owner removes the menu provider when the view is destroyed, so
      // a recreated view does not add the search menu twice.
      this.requireHostActivity().addMenuProvider(this, this.getViewLifecycleOwner());
      Activity activity = this.getHostActivity();
      if (activity != null) {
         activity.setTitle(R.string.companies);
      }

      // Observing with the view lifecycle owner stops updates when the view is destroyed, while
      // the fragment-scoped model keeps the latest companies value for the next view.
      LiveData companies = this.model.companies;
      LifecycleOwner owner = this.getViewLifecycleOwner();
      ScreenCallback callback = new ScreenCallback(this, 0);
      companies.observe(owner, callback);
   }
}
