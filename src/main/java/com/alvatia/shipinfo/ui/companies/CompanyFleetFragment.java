package com.alvatia.shipinfo.ui.companies;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Accumulator;
import unnamed.BillingActivity;
import unnamed.Check;
import unnamed.ClassNameUtil;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineUtils;
import unnamed.FleetAdsHelper;
import unnamed.HostActivity2;
import unnamed.KClass;
import unnamed.LifecycleOwner;
import unnamed.ListUtils;
import unnamed.LiveData;
import unnamed.NewsListHolder;
import unnamed.NumberUtils;
import unnamed.ObserverAdapter;
import unnamed.PagesExportJob;
import unnamed.Reflection;
import unnamed.ResultHolder;
import unnamed.RiskBarBinding;
import unnamed.ScheduleFragmentPresenter;
import unnamed.SelectionEvent;
import unnamed.ShipFileWriter;
import unnamed.ShipInfoDatabase;
import unnamed.SnackType;
import unnamed.SnackbarHost;
import unnamed.StoreOwner;
import unnamed.StringUtils;
import unnamed.UiEventDispatcher;
import unnamed.UrlBuilder;
import unnamed.ViewModelStore;

/**
 * Shows the fleet of the company whose name the host CompanyInfoActivity holds. It loads on view
 * creation and on every refresh.
 */
public final class CompanyFleetFragment extends ScheduleFragmentPresenter {
   @Override
   public final void onNavigate(SelectionEvent event) {
      // A null event or an empty link does nothing.
      if (event != null && event.selectedDate.length() > 0) {
         // Only links of the form "imo=<number>" open a vessel
         List resourceData = StringUtils.split(event.selectedDate, new String[]{"="});
         // Splitting on "=" turns "imo=9074729" into ["imo", "9074729"]. A link with no "=" is one
         // element, so "imo" alone is both first and last and fails the number parse below.
         if (StringUtils.contains((CharSequence) ListUtils.first(resourceData), "imo", false)) {
            // A value that is not a number yields null, and no vessel opens.
            Number imo = NumberUtils.toLongOrNull((String) ListUtils.last(resourceData));
            if (imo != null) {
               long ship = imo.longValue();
               HostActivity2 host = getHostActivity();
               BillingActivity billingActivity;
               // Only a BillingActivity host gets the interstitial. Any other host goes straight
               // to the vessel.
               if (host instanceof BillingActivity) {
                  billingActivity = (BillingActivity) host;
               } else {
                  billingActivity = null;
               }

               if (billingActivity != null) {
                  billingActivity.showInterstitialIfDue();
               }

               FleetAdsHelper vesselAds = new FleetAdsHelper(requireHostActivity(), 22);
               HostActivity2 companyActivity = requireHostActivity();
               // The host must be a CompanyInfoActivity. Any other host throws ClassCastException
               // here.
               vesselAds.showVesselWithAds((CompanyInfoActivity) companyActivity, ship);
            }
         }
      }

   }

   @Override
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
   }

   /**
    * Reports missing data only when the host can show snacks. Otherwise it does nothing.
    */
   @Override
   public final void showNoInfo() {
      HostActivity2 host = getHostActivity();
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
      // Loading is driven by onViewCreated and onRefresh calling loadFleet.
      autoLoad = false;
   }

   /**
    * Each call starts a new load job with fresh empty lists, so a refresh does not add to earlier
    * results.
    */
   public final void loadFleet() {

      HostActivity2 host = getHostActivity();
      CompanyInfoActivity activity;
      if (host instanceof CompanyInfoActivity) {
         activity = (CompanyInfoActivity) host;
      } else {
         activity = null;
      }
      String companyName;
      // The name falls back to "" when the host is not a CompanyInfoActivity or holds no name.
      if (activity == null || (companyName = activity.companyName) == null) {
         companyName = "";
      }
      Log.e("Ship Info", "Company name: ".concat(companyName));

      NewsListHolder model = (NewsListHolder) getViewModel();
      Context context = requireHostContext();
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

      String[] compRoles = context.getResources().getStringArray(R.array.comp_roles);
      ResultHolder holder = new ResultHolder();

      // The lists go to the job in the order its constructor takes them, which is not the
      // declaration order above. Keep this order when editing.
      CoroutineBuilders.launch(CoroutineUtils.scopeOf(model), null, new PagesExportJob(accumulator, companyName, holder, context, database, company, role, yearBuilt, vesselName, imoNumber, flag, compRoles, model, null), 3);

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
      // The load starts before the observer is attached. fleetData must still deliver the result
      // to the observer added below.
      this.loadFleet();
      LiveData fleetData = ((NewsListHolder) this.getViewModel()).fleetData;
      LifecycleOwner owner = this.getViewOwner();
      UiEventDispatcher dispatcher = new UiEventDispatcher(2, this);
      // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed.
      fleetData.observe(owner, new ObserverAdapter(dispatcher, 2));

   }

   @Override
   public final void onRefresh() {
      this.loadFleet();
   }
}
