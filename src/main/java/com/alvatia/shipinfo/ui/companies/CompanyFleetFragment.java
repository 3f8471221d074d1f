/*
 * Shows one company's fleet as a tappable list and opens a vessel when a row is tapped. loadFleet
 * reads the company name from the host CompanyInfoActivity, builds empty column lists and launches
 * a PagesExportJob in the NewsListHolder's viewModelScope. onViewCreated runs that load, then
 * observes the model's fleetData and events. Each events emission becomes a fresh InfoListAdapter
 * whose listener sends taps to onSelected. onSelected parses an IMO number from the row's data,
 * shows an interstitial when the host is a BillingActivity and opens the vessel through
 * FleetAdsHelper. onRefresh repeats the same load.
 */
package com.alvatia.shipinfo.ui.companies;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.Accumulator;
import unnamed.BillingActivity;
import unnamed.CoroutineBuilders;
import unnamed.FleetAdsHelper;
import unnamed.InfoListAdapter;
import unnamed.NewsListHolder;
import unnamed.PagesExportJob;
import unnamed.ResultHolder;
import unnamed.ScheduleFragmentPresenter;
import unnamed.SelectionEvent;
import unnamed.ShipInfoDatabase;
import unnamed.SnackType;
import unnamed.SnackbarHost;
import unnamed.StringUtils;
import unnamed.UiEventDispatcher;

public final class CompanyFleetFragment extends ScheduleFragmentPresenter {
   @Override
   public final void onSelected(SelectionEvent event) {
      // A null event or an empty data string does nothing.
      if (event != null && event.data.length() > 0) {
         // Only links of the form "imo=<number>" open a vessel
         List resourceData = StringUtils.split(event.data, new String[]{"="});
         // For data "imo=9074729" the split gives ["imo", "9074729"], the first part contains
         // "imo", and the last part is parsed as 9074729. Data without "=", such as "imo", splits
         // to one element that is both first and last; it fails to parse, so nothing opens.
         if (StringUtils.contains((CharSequence) CollectionsKt.first(resourceData), "imo", false)) {
            // toLongOrNull returns null instead of throwing on text such as "imo=abc", and the
            // null check below then skips the rest.
            Number imo = StringsKt.toLongOrNull((String) CollectionsKt.last(resourceData));
            if (imo != null) {
               long ship = imo.longValue();
               FragmentActivity host = getHostActivity();
               BillingActivity billingActivity;
               if (host instanceof BillingActivity) {
                  billingActivity = (BillingActivity) host;
               } else {
                  billingActivity = null;
               }

               // The interstitial is requested before the vessel screen opens; hosts that are not
               // a BillingActivity skip it.
               if (billingActivity != null) {
                  billingActivity.showInterstitialIfDue();
               }

               FleetAdsHelper vesselAds = new FleetAdsHelper(requireHostActivity(), 22);
               FragmentActivity companyActivity = requireHostActivity();
               // The cast requires the host to be a CompanyInfoActivity; the vessel is opened by
               // its IMO as a long.
               vesselAds.showVesselWithAds((CompanyInfoActivity) companyActivity, ship);
            }
         }
      }

   }

   @Override
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
   public final ShipFileWriter createViewModel() {
      ViewModelStore store = getModelStore();
      StoreOwner owner = getStoreOwner();
      RiskBarBinding provider = UrlBuilder.create(owner, store, owner, getCreationExtras());
      KClass modelClass = Reflection.kotlinClass(NewsListHolder.class);
      String className = ClassNameUtil.qualifiedName(modelClass);
      // Local and anonymous classes have no qualified name and cannot be keyed.
      if (className != null) {
         String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className);
         return (ShipFileWriter) provider.get(modelClass, key);
      } else {
         Check.fail("Local and anonymous classes can not be ViewModels");
         return null;
      }
*/
   public final ViewModel createViewModel() {
      // ViewModelProvider(this) scopes the NewsListHolder to this fragment, so repeated requests
      // from this fragment return the same instance and it survives configuration changes.
      return new ViewModelProvider(this).get(NewsListHolder.class);
   }

   /**
    * Reports missing data as an error snackbar, but only when the host activity is a SnackbarHost;
    * any other host shows nothing.
    */
   public final void showNoInfo() {
      FragmentActivity host = getHostActivity();
      SnackbarHost snackbarHost;
      if (host instanceof SnackbarHost) {
         snackbarHost = (SnackbarHost) host;
      } else {
         snackbarHost = null;
      }

      if (snackbarHost != null) {
         snackbarHost.showSnack(R.string.no_info, SnackType.SNACK_TYPE_ERROR);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public final void loadFleet() {

      FragmentActivity host = getHostActivity();
      CompanyInfoActivity activity;
      if (host instanceof CompanyInfoActivity) {
         activity = (CompanyInfoActivity) host;
      } else {
         activity = null;
      }
      String companyName;
      // Falls back to an empty name when the host is not a CompanyInfoActivity or its companyName
      // is null, so neither the log concat nor the job receives null.
      if (activity == null || (companyName = activity.companyName) == null) {
         companyName = "";
      }
      Log.e("Ship Info", "Company name: ".concat(companyName));

      NewsListHolder model = (NewsListHolder) getViewModel();
      Context context = requireContext();
      ShipInfoDatabase database = this.ds;

      Accumulator accumulator;
      ArrayList<String> company, role, imoNumber, yearBuilt, vesselName, flag;
      accumulator = new Accumulator();
      company = new ArrayList<String>();
      role = new ArrayList<>();
      imoNumber = new ArrayList<>();
      yearBuilt = new ArrayList<>();
      vesselName = new ArrayList<>();
      flag = new ArrayList<>();

      // Role names are resolved from resources before launch and handed to the job with the six
      // empty lists, the Accumulator and the ResultHolder. A fresh set is built on every call, so
      // a refresh never reuses the previous load's lists.
      String[] compRoles = context.getResources().getStringArray(R.array.comp_roles);
      ResultHolder holder = new ResultHolder();

      CoroutineBuilders.launch(ViewModelKt.getViewModelScope(model), null, new PagesExportJob(accumulator, companyName, holder, context, database, company, role, yearBuilt, vesselName, imoNumber, flag, compRoles, model, null), 3);

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Log.e("Ship Info", "Company fragment creating");
      View v = super.onCreateView(inflater, container, savedInstanceState);
      return v;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The load starts before the observers are attached; LiveData still delivers its latest
      // value to an observer added later, so a result that arrives first is not lost.
      this.loadFleet();
      LiveData fleetData = ((NewsListHolder) this.getViewModel()).fleetData;
      LifecycleOwner owner = this.getViewLifecycleOwner();
      UiEventDispatcher dispatcher = new UiEventDispatcher(2, this);
      // Observers are bound to the view lifecycle, so they are removed when the view is destroyed
      // and added again on the next onViewCreated.
      fleetData.observe(owner, dispatcher);
      // The fleet rows go to the page's list; a tap on one comes back to onSelected.
      ((NewsListHolder) this.getViewModel()).events.observe(owner, rows -> {
         // Each emission replaces the whole adapter rather than updating the previous one.
         InfoListAdapter adapter = new InfoListAdapter((SelectionEvent[]) rows);
         adapter.listener = this::onSelected;
         getRecyclerView().setAdapter(adapter);
      });

   }

   @Override
   public final void onRefresh() {
      // A refresh reruns the full load, which creates new lists and launches another job in the
      // same viewModelScope.
      this.loadFleet();
   }
}
