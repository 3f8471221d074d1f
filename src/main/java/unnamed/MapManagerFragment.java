/*
 * Shows vessels either on a map or in a sortable, filterable list, and toggleListView switches
 * between the two. Y gets the MapViewModel and two countdown timers. Z inflates and checks the
 * layout and stores its views in fields, and l0 wires the filter bar and observes the model's
 * overlays and status. u receives the map object, passes this to it and draws the overlays already
 * loaded; later viewport changes reach A, which redraws the scale bar and restarts timer only when
 * the visible bounds change. View fields stay null until Z succeeds, and their getters throw
 * rather than return null, so calls made before that point fail.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.position.scale.MapScaleView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract: a subclass supplies getPrefKey, whose value names the shared-preference flag that Z
 * reads into showHelp, and reloadData. onLayoutReady, onMapHidden, onFilterBarUpdated and
 * onVesselSelected have empty bodies here, so they do nothing unless a subclass overrides them.
 */
public abstract class MapManagerFragment extends rd0 implements z91, nj0, lj0, mj0, kj0, jj0, v11 {

    public abstract String getPrefKey();

    public abstract void reloadData();

    public MenuItem mapBtn;
    public MenuItem sortBtn;
    public MenuItem searchMenuItem;
    public MenuItem mapFilter;
    public SearchView searchViewAction;
    public MapScaleView scaleView;
    /**
     * Chooses between event.c() and event.e() in b. b flips it after each non-vessel event, and p
     * resets it to false.
     */
    public boolean isEventToggled;
    /**
     * Last visible bounds seen by A. It is null until A first stores a value, and while it is null
     * loadVessels sends no request.
     */
    public LatLngBounds lastBounds;
    public MapViewModel mapModel;
    /**
     * Both timers are created in Y. A cancels timer on every call and restarts it only when the
     * bounds change, while resetButtonTimer alone drives buttonTimer.
     */
    public CountdownTimerTask timer;
    public MapView mapView;
    public TextView vesselCount;
    public View helpView;
    public ProgressBar progressBar;
    public FloatingActionButton radarButton;
    /**
     * Starts true. toggleListView reads it to choose which container to show and then flips it, so
     * after the first call the flag is false while the list container is the visible one.
     */
    public boolean isListShown = true;
    public FloatingActionButton shareBtn;
    public FloatingActionButton vesselBtn;
    public FloatingActionButton trackBtn;
    public FloatingActionButton vesselListBtn;
    /**
     * Set in u. d and A read it without a null check, so they depend on u having run first.
     */
    public w84 map;
    public RecyclerView shipList;
    public CountdownTimerTask buttonTimer;
    public FilterBarBinding filterBar;
    public final List<MapLayer> layerSources = rn.B(new MapLayer[]{new MapLayerSource(0), new MapLayerSource(1)});
    /**
     * Input to updateVesselList, which reads it and writes the sorted, filtered result into
     * listAdapter, not back into this list.
     */
    public final ArrayList<PromoItem> vessels = new ArrayList<>();
    /**
     * Its items and displayedItems are replaced as a whole by each updateVesselList call.
     */
    public final GalleryHolder listAdapter = new GalleryHolder(new VesselClickHandler(this, 0));
    /**
     * Z overwrites this from shared preferences under getPrefKey(), defaulting to true. When it is
     * true, resetButtonTimer shows helpView instead of starting buttonTimer.
     */
    public boolean showHelp = true;
    public boolean isLoading = true;
    /**
     * In updateVesselList, true selects ScheduleComparator(6) and false selects
     * ScheduleComparator(7). c flips it from the sort menu item.
     */
    public boolean isSortNumeric = true;
    /**
     * When non-null, updateVesselList keeps only vessels whose country equals its code, and
     * animateFilterBar shows its isoCode as a flag followed by its label.
     */
    public ListItemModel country;
    /**
     * Starts empty. updateVesselList filters names by it, and animateFilterBar shows it on the
     * query button, in both cases only when fx1.V gives false for it.
     */
    public String searchQuery = "";
    /**
     * Passed unchanged to ShipDataUpdater by loadVessels.
     */
    public long selectedId;
    /**
     * Assigned only when Z finds every required view; a0 sets it back to null.
     */
    public MapManagerBinding binding;
    public boolean isActive = true;

    /**
     * Returns mapView. While the field is still null, it passes the field name to rp0.a0 and then
     * executes throw null, which raises NullPointerException if a0 returns. The other getters and
     * the inline null checks in this class follow the same pattern.
     */
    public final MapView getMapView() {
        MapView mapView = this.mapView;
        if (mapView == null) {
            rp0.a0("mapView");
            throw null;
        }
        return mapView;
    }

    /**
     * Forwards to b, so both entry points share the vessel check and the toggle.
     */
    @Override
    public final void t(oy0 event) {
        b(event);
    }

    /**
     * Reads one flag from the marker delegate. When the flag is set and event.b() is a Long, the
     * vessel with that id is loaded and isEventToggled is left alone. Otherwise c() and e()
     * alternate: starting from false, the first call runs e() and sets the flag to true, and the
     * next call runs c() and sets it back to false.
     */
    @Override
    public final void b(oy0 event) {
        boolean isVessel;
        try {
            // Remote call to the marker delegate; the reply holds a single flag
            wf2 delegate = (ds2) event.a;
            Parcel parcel = delegate.k0(delegate.H0(), 13);
            int ignored = sp3.a;
            isVessel = parcel.readInt() != 0;
            parcel.recycle();
        } catch (RemoteException e) {
            oc2.g(e);
            return;
        }

        if (isVessel && event.b() instanceof Long) {
            loadVessel((Long) event.b());
            return;
        }

        if (isEventToggled)
            event.c();
        else
            event.e();

        isEventToggled = !isEventToggled;
    }

    public final FloatingActionButton getRadarButton() {
        FloatingActionButton radarButton = this.radarButton;
        if (radarButton == null) {
            rp0.a0("radarButton");
            throw null;
        }
        return radarButton;
    }

    public void onLayoutReady() {
    }

    /**
     * Three separate ifs each compare the item id, so a given item triggers at most one branch.
     * The method returns false in every case.
     */
    @Override
    public final boolean c(MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.change_map) {

            if (map != null) {
                // Alternates the map between I(4) and I(1). When u() returns 1 it switches to 4
                // and shows the world icon; any other value switches to 1 and shows the satellite
                // icon. Nothing happens while map is still null.
                if (map.u() == 1) {
                    map.I(4);
                    menuItem.setIcon(R.drawable.ic_world_map);
                } else {
                    map.I(1);
                    menuItem.setIcon(R.drawable.ic_map_sat);
                }
            }
        }

        // The flag is flipped before updateVesselList so the rebuilt list uses the new order. The
        // icon is then set to match the order now in force.
        if (menuItem.getItemId() == R.id.my_fleet_sort) {
            isSortNumeric = !isSortNumeric;
            updateVesselList();
            MenuItem menuItem2 = this.sortBtn;

            if (menuItem2 == null) {
                rp0.a0("sortBtn");
                throw null;
            }
            menuItem2.setIcon(isSortNumeric ? R.drawable.ic_sort_numeric : R.drawable.ic_sorting_az);

        }

        if (menuItem.getItemId() == R.id.map_filter) {
            // The dialog is built with MapCallback(10, this) and handed to B0 together with
            // p0().w().
            new FilterDialog(1, new MapCallback(10, this))
                    .B0(p0().w(), null);
        }
        return false;
    }

    /**
     * Builds the list shown in listAdapter in three stages: sort vessels, keep the selected
     * country, then keep names matching searchQuery. Example: vessels "Sea Star" (FR) and
     * "Northsea" (DE), with country FR and query "sea", leave only "Sea Star". With country null,
     * both pass the country stage, and both contain "sea".
     */
    public final void updateVesselList() {

        List<PromoItem> sourceList;
        if (isSortNumeric) {
            sourceList = qn.T(vessels, new ScheduleComparator(6));
        } else {
            sourceList = qn.T(vessels, new ScheduleComparator(7));
        }

        List<PromoItem> filteredList;
        if (country != null) {
            filteredList = new ArrayList<>();
            for (PromoItem vessel : sourceList) {
                // vessel.country must be non-null, since equals is called on it. If country.code
                // is null, no vessel matches and the filtered list is empty.
                if (vessel.country.equals(country.code)) {
                    filteredList.add(vessel);
                }
            }
        } else {
            filteredList = sourceList;
        }

        // When fx1.V(searchQuery) is false, only vessels whose name holds the query, in any case,
        // are kept. Otherwise the country-filtered list passes through unchanged.
        if (!fx1.V(searchQuery)) {
            // sourceList is reused here to hold the output of the search stage.
            sourceList = new ArrayList<>();
            for (PromoItem vessel : filteredList) {
                if (StringUtils.contains(vessel.name, searchQuery, true)) {
                    sourceList.add(vessel);
                }
            }
        } else {
            sourceList = filteredList;
        }

        // An empty result gives a zero-length array, and displayedItems then ends up empty.
        PromoItem[] nullable = sourceList.toArray(new PromoItem[0]);

        // items is set before displayedItems is cleared and refilled from it. refresh runs last,
        // so the adapter sees the finished list.
        listAdapter.items = nullable;
        ArrayList displayedItems = listAdapter.displayedItems;
        displayedItems.clear();
        PromoItem[] items = (PromoItem[]) listAdapter.items;
        if (items != null) {
            List itemList = Arrays.asList(items);
            displayedItems.addAll(itemList);
        }
        listAdapter.refresh();
    }


    public final FloatingActionButton getShareButton() {
        FloatingActionButton shareBtn = this.shareBtn;

        if (shareBtn == null) {
            rp0.a0("shareBtn");
            throw null;
        }
        return shareBtn;
    }

    public final FloatingActionButton getVesselButton() {
        FloatingActionButton vesselBtn = this.vesselBtn;

        if (vesselBtn == null) {
            rp0.a0("vesselBtn");
            throw null;
        }
        return vesselBtn;
    }

    public final FloatingActionButton getVesselListButton() {
        FloatingActionButton vesselListBtn = this.vesselListBtn;

        if (vesselListBtn == null) {
            rp0.a0("vesselListBtn");
            throw null;
        }
        return vesselListBtn;
    }

    public final void hideProgressBar() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 == null) {
            rp0.a0("progressBar");
            throw null;
        }
        progressBar2.setVisibility(View.GONE);
    }

    /**
     * Does nothing until mapView is set. After that, mapFilter must already have been stored by w,
     * or the null path throws.
     */
    public void hideMapFilter() {
        if (mapView != null) {
            MenuItem menuItem = this.mapFilter;
            if (menuItem == null) {
                rp0.a0("mapFilter");
                throw null;
            }
            menuItem.setVisible(false);
        }
    }

    public void onMapHidden() {
    }

    /**
     * Stores the wrapper first, because every later line and the d and A callbacks go through map.
     * It then passes this to L, K, O, M and N and applies the style returned by MapStyles.load for
     * r0().
     */
    @Override
    public void u(w84 googleMapWrapper) {

        this.map = googleMapWrapper;
        map.L(this);
        map.K(this);

        map.H(MapStyles.load(r0()));
        // If either location permission string gives 0 from ky0.c, map.J() runs and z() receives
        // t(false) and u(). z().w() runs in every case.
        int fineLocation = ky0.c(p0(), "android.permission.ACCESS_FINE_LOCATION");
        int coarseLocation = ky0.c(p0(), "android.permission.ACCESS_COARSE_LOCATION");
        if (fineLocation == 0 || coarseLocation == 0) {
            map.J();
            map.z().t(false);
            map.z().u();
        }
        map.z().w();
        map.O(this);
        map.M(this);
        map.N(this);

        // A MapCallback built from p0() is wrapped in an mi2 with the map wrapper, written into a
        // parcel and sent to the map delegate with code 33.
        MapCallback infoAdapter = new MapCallback(p0());
        wf2 delegate = (xz4) googleMapWrapper.r;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            mi2 adapterWrapper = new mi2(googleMapWrapper, infoAdapter);
            Parcel parcel = delegate.H0();
            sp3.d(parcel, adapterWrapper);
            delegate.O0(parcel, 33);
        } catch (RemoteException e) {
            // A RemoteException returns early, so on that path no overlays are added.
            oc2.g(e);
            return;
        }

        MapViewModel mapViewModel = this.mapModel;

        if (mapViewModel == null) {
            rp0.a0("mapModel");
            throw null;
        }

        // Overlays already held by the model are added to the newly received map. A null value
        // from overlays.d() adds none, and each overlay gets the map view's context.
        VesselOverlay[] vesselOverlays = (VesselOverlay[]) mapViewModel.overlays.d();
        if (vesselOverlays != null) {
            for (VesselOverlay vesselOverlay : vesselOverlays) {
                Context context = getMapView().getContext();
                context.getClass();

                vesselOverlay.addToMap(context, googleMapWrapper);
            }
        }
    }

    /**
     * Hides the radar button and shows the progress bar, then calls loadVessels. loadVessels
     * returns without a request when the context or lastBounds is missing, and this method does
     * not hide the bar again itself.
     */
    public void startLoading() {
        getRadarButton().setVisibility(View.GONE);

        isLoading = true;
        ProgressBar progressBar2 = this.progressBar;

        if (progressBar2 == null) {
            rp0.a0("progressBar");
            throw null;
        }
        progressBar2.setVisibility(View.VISIBLE);
        loadVessels();
    }

    public void onFilterBarUpdated() {
    }

    /**
     * Cancels buttonTimer first so no earlier countdown keeps running. Then it either shows
     * helpView when showHelp is true, leaving the timer stopped, or starts the countdown again
     * from its full length.
     */
    public void resetButtonTimer() {
        CountDownTimer countDownTimer = this.buttonTimer;

        if (countDownTimer == null) {
            rp0.a0("buttonTimer");
            throw null;
        }
        countDownTimer.cancel();

        if (showHelp) {

            View view = this.helpView;
            if (view == null) {
                rp0.a0("helpView");
                throw null;
            }
            view.setVisibility(View.VISIBLE);

        } else {

            CountDownTimer countDownTimer2 = this.buttonTimer;
            if (countDownTimer2 == null) {
                rp0.a0("buttonTimer");
                throw null;
            }
            countDownTimer2.start();
        }
    }

    /**
     * Gets the MapViewModel through the provider built by p70.d from the store of l(), the factory
     * of H() and f(). The key is the androidx default-key prefix followed by the model's class
     * name.
     */
    @Override
    public void Y(Bundle bundle) {
        super.Y(bundle);

        sa2 store = l();

        qa2 factory = H();

        xr1 viewModelProvider = p70.d(factory, store, factory, f());
        km kClass = mj1.a(MapViewModel.class);
        String className = oi0.b(kClass);

        // With a null class name, o1.g is called, and neither mapModel nor the two timers is
        // assigned here.
        if (className != null) {
            mapModel = (MapViewModel) viewModelProvider.k(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            timer = new CountdownTimerTask(this, 0);
            buttonTimer = new CountdownTimerTask(this, 1);
            return;
        }
        o1.g("Local and anonymous classes can not be ViewModels");

    }

    /**
     * Inflates fragment_mapmanager and checks each required view, nested under list_base, map_base
     * and the root's map_progress. A missing view is logged with its resource name and the method
     * returns null without assigning any field. Some checks log on the spot; the rest record
     * debugVar and errorView and fall through to the shared log at the end.
     */
    @Override
    public View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        inflater.getClass();

        View inflate = inflater.inflate(R.layout.fragment_mapmanager, container, false);

        // Id and parent of the view whose absence is reported at the end
        int debugVar;
        View errorView;
        View listBase = un3.g(inflate, R.id.list_base);
        FragmentMapBinding mapBinding;

        if (listBase == null) {
            debugVar = R.id.list_base;

            errorView = inflate;

        } else {

            View filterBarView = un3.g(listBase, R.id.filter_bar);
            if (filterBarView == null) {
                Logger2.error("Missing required view with ID: ".concat(listBase.getResources().getResourceName(R.id.filter_bar)));
                return null;

            } else {

                FilterBarBinding filterBarBinding = FilterBarBinding.bind(filterBarView);
                RecyclerView shipsList = (RecyclerView) un3.g(listBase, R.id.shipslist);

                if (shipsList == null) {
                    Logger2.error("Missing required view with ID: ".concat(listBase.getResources().getResourceName(R.id.shipslist)));
                    return null;

                } else {

                    FloatingActionButton showMapBtn = (FloatingActionButton) un3.g(listBase, R.id.show_map_btn);
                    if (showMapBtn == null) {
                        Logger2.error("Missing required view with ID: ".concat(listBase.getResources().getResourceName(R.id.show_map_btn)));
                        return null;
                    }
                    mapBinding = new FragmentMapBinding((ConstraintLayout) listBase, filterBarBinding, shipsList, showMapBtn, 5);
                    View mapBaseView = un3.g(inflate, R.id.map_base);
                    if (mapBaseView == null) {
                        debugVar = R.id.map_base;
                        errorView = inflate;

                    } else {
                        View helpBase = un3.g(mapBaseView, R.id.help_view);
                        if (helpBase == null) {
                            Logger2.error("Missing required view with ID: ".concat(mapBaseView.getResources().getResourceName(R.id.help_view)));
                            return null;

                        } else {

                            ImageButton closeBtn = (ImageButton) un3.g(helpBase, R.id.close_btn);

                            if (closeBtn == null) {
                                Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.close_btn)));
                                return null;

                            } else {

                                // textView8, txt_share_map and txt_vessel_list are only checked
                                // for presence; none of them is kept in a binding.
                                if (un3.g(helpBase, R.id.textView8) == null) {
                                    Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.textView8)));
                                    return null;
                                } else {

                                    TextView txtPosition = (TextView) un3.g(helpBase, R.id.txt_position);
                                    if (txtPosition == null) {
                                        Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_position)));
                                        return null;

                                    } else {

                                        TextView txtRadar = (TextView) un3.g(helpBase, R.id.txt_radar);
                                        if (txtRadar == null) {
                                            Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_radar)));
                                            return null;

                                        } else {

                                            if (un3.g(helpBase, R.id.txt_share_map) == null) {
                                                Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_share_map)));
                                                return null;

                                            } else {

                                                if (un3.g(helpBase, R.id.txt_vessel_list) == null) {
                                                    Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_vessel_list)));
                                                    return null;

                                                } else {

                                                    TextView txtVesselTrack = (TextView) un3.g(helpBase, R.id.txt_vessel_track);
                                                    if (txtVesselTrack == null) {
                                                        Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_vessel_track)));
                                                        return null;

                                                    } else {

                                                        // The help binding keeps the close button and the
                                                        // position, radar and vessel-track texts.
                                                        MapManagerBinding helpBinding = new MapManagerBinding((ConstraintLayout) helpBase, closeBtn, txtPosition, txtRadar, txtVesselTrack, 5);
                                                        MapView mapView1 = (MapView) un3.g(mapBaseView, R.id.map_view);
                                                        if (mapView1 == null) {
                                                            debugVar = R.id.map_view;
                                                            errorView = mapBaseView;

                                                        } else {
                                                            FloatingActionButton radarButton1 = (FloatingActionButton) un3.g(mapBaseView, R.id.radarButton);
                                                            if (radarButton1 == null) {
                                                                debugVar = R.id.radarButton;
                                                                errorView = mapBaseView;

                                                            } else {
                                                                MapScaleView scaleView1 = (MapScaleView) un3.g(mapBaseView, R.id.scaleView);
                                                                if (scaleView1 == null) {
                                                                    debugVar = R.id.scaleView;
                                                                    errorView = mapBaseView;

                                                                } else {
                                                                    FloatingActionButton shareButton1 = (FloatingActionButton) un3.g(mapBaseView, R.id.shareButton);
                                                                    if (shareButton1 == null) {
                                                                        debugVar = R.id.shareButton;
                                                                        errorView = mapBaseView;

                                                                    } else {
                                                                        FloatingActionButton trackButton1 = (FloatingActionButton) un3.g(mapBaseView, R.id.trackButton);
                                                                        if (trackButton1 == null) {
                                                                            debugVar = R.id.trackButton;
                                                                            errorView = mapBaseView;

                                                                        } else {
                                                                            FloatingActionButton vesselButton = (FloatingActionButton) un3.g(mapBaseView, R.id.vesselButton);
                                                                            if (vesselButton == null) {
                                                                                debugVar = R.id.vesselButton;
                                                                                errorView = mapBaseView;

                                                                            } else {
                                                                                TextView vesselCountView = (TextView) un3.g(mapBaseView, R.id.vessel_count);
                                                                                if (vesselCountView == null) {
                                                                                    debugVar = R.id.vessel_count;
                                                                                    errorView = mapBaseView;

                                                                                } else {
                                                                                    FloatingActionButton vesselListButton = (FloatingActionButton) un3.g(mapBaseView, R.id.vesselListButton);
                                                                                    if (vesselListButton == null) {
                                                                                        debugVar = R.id.vesselListButton;
                                                                                        errorView = mapBaseView;

                                                                                    } else {
                                                                                        ConstraintLayout mapBase = (ConstraintLayout) mapBaseView;
                                                                                        MapBaseBinding mapBaseBinding = new MapBaseBinding(mapBase, helpBinding, mapView1, radarButton1, scaleView1, shareButton1, trackButton1, vesselButton, vesselCountView, vesselListButton);
                                                                                        ProgressBar mapProgress = (ProgressBar) un3.g(inflate, R.id.map_progress);
                                                                                        if (mapProgress == null) {
                                                                                            Logger2.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.map_progress)));
                                                                                            return null;

                                                                                        } else {

                                                                                            ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                                                                                            // binding is assigned only here, after every lookup
                                                                                            // has succeeded, so a failed inflate leaves it null.
                                                                                            binding = new MapManagerBinding(rootLayout, mapBinding, mapBaseBinding, mapProgress, rootLayout, 1);
                                                                                            rootLayout.getClass();

                                                                                            // mapView must be set before
                                                                                            // getMapView().b(savedInstanceState) runs, since
                                                                                            // getMapView throws while the field is null.
                                                                                            mapView = (MapView) ((MapBaseBinding) binding.mapBase).mapView;

                                                                                            getMapView().b(savedInstanceState);

                                                                                            scaleView = (MapScaleView) ((MapBaseBinding) binding.mapBase).scaleView;

                                                                                            helpView = (ConstraintLayout) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).root;

                                                                                            vesselCount = (TextView) ((MapBaseBinding) binding.mapBase).vesselCount;

                                                                                            ((ImageButton) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).firstChild).setOnClickListener(new ClickHandler(this, 4));

                                                                                            shareBtn = (FloatingActionButton) ((MapBaseBinding) binding.mapBase).shareButton;

                                                                                            getShareButton().setOnClickListener(new ClickHandler(this, 5));

                                                                                            vesselBtn = (FloatingActionButton) ((MapBaseBinding) binding.mapBase).vesselButton;

                                                                                            getVesselButton().setOnClickListener(new ClickHandler(this, 6));

                                                                                            trackBtn = (FloatingActionButton) ((MapBaseBinding) binding.mapBase).trackButton;

                                                                                            trackBtn.setOnClickListener(new ClickHandler(this, 7));

                                                                                            vesselListBtn = (FloatingActionButton) ((MapBaseBinding) binding.mapBase).vesselListButton;

                                                                                            getVesselListButton().setOnClickListener(new ClickHandler(this, 8));

                                                                                            ((FloatingActionButton) ((FragmentMapBinding) binding.firstChild).showMapBtn).setOnClickListener(new ClickHandler(this, 0));

                                                                                            radarButton = (FloatingActionButton) ((MapBaseBinding) binding.mapBase).radarButton;

                                                                                            getRadarButton().setOnClickListener(new ClickHandler(this, 1));

                                                                                            progressBar = (ProgressBar) binding.progressBar;

                                                                                            shipList = (RecyclerView) ((FragmentMapBinding) binding.firstChild).shipList;

                                                                                            filterBar = (FilterBarBinding) ((FragmentMapBinding) binding.firstChild).filterBar;
                                                                                            p0();

                                                                                            LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                                                                                            ListItemAnimator itemAnimator = new ListItemAnimator();

                                                                                            RecyclerView shipsListView = shipList;
                                                                                            if (shipsListView == null) {
                                                                                                rp0.a0("shipList");
                                                                                                throw null;
                                                                                            }

                                                                                            shipsListView.setLayoutManager(layoutManager);
                                                                                            shipsListView = shipList;
                                                                                            if (shipsListView == null) {
                                                                                                rp0.a0("shipList");
                                                                                                throw null;
                                                                                            }

                                                                                            shipsListView.setItemAnimator(itemAnimator);
                                                                                            shipsListView = shipList;
                                                                                            if (shipsListView == null) {
                                                                                                rp0.a0("shipList");
                                                                                                throw null;
                                                                                            }

                                                                                            shipsListView.setAdapter(listAdapter);
                                                                                            p0().c(this, O());
                                                                                            Context context = r0();

                                                                                            // showHelp is read last, from the preferences named
                                                                                            // by PrefsNameProvider under getPrefKey().
                                                                                            // getBoolean gives true when the key is absent, so a
                                                                                            // new install shows the help.
                                                                                            showHelp = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0).getBoolean(getPrefKey(), true);
                                                                                            return rootLayout;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only from branches that set both debugVar and errorView. errorView is the parent
        // searched, either the inflated root or map_base, so getResources works on it.
        Logger2.error("Missing required view with ID: ".concat(errorView.getResources().getResourceName(debugVar)));
        return null;
    }

    /**
     * Checks the mapView field directly instead of calling getMapView, so a layout that never
     * finished Z does not throw. Afterwards binding and filterBar are null; toggleListView and
     * animateFilterBar call getClass on them and throw NullPointerException until Z sets them
     * again.
     */
    @Override
    public final void a0() {
        T = true;

        if (mapView != null) {
            getMapView().c();
        }
        binding = null;
        filterBar = null;
    }

    /**
     * Copies map.s().r and map.s().q.q into the label builder's zoom and latitude, then redraws
     * the scale. A repeats the same steps before its bounds check.
     */
    @Override
    public void d() {
        MapScaleView mapScaleView = this.scaleView;
        if (mapScaleView == null) {
            rp0.a0("scaleView");
            throw null;
        }

        float zoom = map.s().r;

        double latitude = map.s().q.q;

        ScaleLabelBuilder labelBuilder = mapScaleView.labelBuilder;
        labelBuilder.zoom = zoom;
        labelBuilder.latitude = latitude;
        mapScaleView.updateScale();
    }

    /**
     * Besides resetting the button timer, clears isEventToggled so the next non-vessel event in b
     * runs e().
     */
    @Override
    public final void p(LatLng latLng) {
        latLng.getClass();
        resetButtonTimer();
        isEventToggled = false;
    }

    /**
     * Sends nothing when G() returns null or lastBounds is still null. QueryBuilder.instance is
     * created on first use with the context and 6 and reused afterwards. A new empty ArrayList and
     * selectedId go into ShipDataUpdater, which gx1.h receives along with dp0.f(mapViewModel).
     */
    public void loadVessels() {
        Context context = G();

        if (context != null) {

            if (lastBounds != null) {
                MapViewModel mapViewModel = this.mapModel;

                if (mapViewModel == null) {
                    rp0.a0("mapModel");
                    throw null;
                }
                long j = this.selectedId;

                if (QueryBuilder.instance == null) {
                    QueryBuilder.instance = new QueryBuilder(context, 6);
                }

                QueryBuilder anInt = QueryBuilder.instance;

                anInt.getClass();

                ShipInfoDatabase myDatabaseInstance = anInt.build();
                ArrayList arrayList = new ArrayList();
                gx1.h(dp0.f(mapViewModel), null, new ShipDataUpdater(mapViewModel, lastBounds, myDatabaseInstance, j, arrayList, null), 3);
            }
        }
    }

    /**
     * Sets both filter buttons from country and searchQuery. It then shows the bar if either
     * button is visible and hides it otherwise, each way with a 300 ms fade and a 300 ms height
     * animation.
     */
    public final void animateFilterBar() {
        FilterBarBinding filterBarBinding = filterBar;

        filterBarBinding.getClass();
        Button button1 = (Button) filterBarBinding.queryButton;
        Button button2 = (Button) filterBarBinding.countryButton;
        if (country == null) {
            button2.setVisibility(View.GONE);
        } else {
            String country2 = country.isoCode;

            // Turn the two-letter country code into a flag emoji
            int codePointAt = Character.codePointAt(country2, 0);
            // Each letter is offset by 127397 separately. For "FR", 'F' (70) becomes 127467 and
            // 'R' (82) becomes 127479; both are above 0xFFFF, so Character.toChars returns a
            // two-char surrogate pair for each. isoCode needs at least two chars, or codePointAt
            // throws IndexOutOfBoundsException.
            int codePointAt2 = Character.codePointAt(country2, 1);
            int i = codePointAt + 127397;
            int i2 = codePointAt2 + 127397;
            char[] chars = Character.toChars(i);
            chars.getClass();
            String str = new String(chars);
            char[] chars2 = Character.toChars(i2);
            chars2.getClass();

            country2 = str.concat(new String(chars2));
            ListItemModel listItemModel = country;
            listItemModel.getClass();
            // The button text becomes the two flag symbols, a space and listItemModel.label.
            country2 = country2 + " " + listItemModel.label;
            button2.setVisibility(View.VISIBLE);
            button2.setText(country2);
        }
        if (fx1.V(searchQuery)) {
            button1.setVisibility(View.GONE);
        } else {
            button1.setVisibility(View.VISIBLE);
            button1.setText(searchQuery);
        }

        // The root is made visible at alpha 0 and height 0, and requestLayout runs before the
        // fade, so the bar grows from nothing instead of appearing at full size.
        if (button2.getVisibility() == View.VISIBLE || button1.getVisibility() == View.VISIBLE) {
            FilterBarBinding filterBarBinding2 = filterBar;
            filterBarBinding2.getClass();
            ((ConstraintLayout) filterBarBinding2.root).setVisibility(View.VISIBLE);

            FilterBarBinding filterBarBinding3 = filterBar;
            filterBarBinding3.getClass();
            ((ConstraintLayout) filterBarBinding3.root).setAlpha(0.0F);
            FilterBarBinding filterBarBinding4 = filterBar;
            filterBarBinding4.getClass();
            ((ConstraintLayout) filterBarBinding4.root).getLayoutParams().height = 0;
            FilterBarBinding filterBarBinding5 = filterBar;
            filterBarBinding5.getClass();
            ((ConstraintLayout) filterBarBinding5.root).requestLayout();

            FilterBarBinding filterBarBinding6 = filterBar;
            filterBarBinding6.getClass();
            ViewPropertyAnimator animate = ((ConstraintLayout) filterBarBinding6.root).animate();
            animate.alpha(1.0F);
            animate.setDuration(300);
            animate.start();

            FilterBarBinding filterBarBinding7 = filterBar;
            // Measuring with UNSPECIFIED specs lets the content report its own height rather than
            // the 0 just put in the layout params. That height becomes the animation's end value,
            // and each step's value goes to AnimationHandler(this, 0).
            filterBarBinding7.getClass();
            ((ConstraintLayout) filterBarBinding7.root).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int[] heights = new int[2];

            heights[0] = 0;

            FilterBarBinding filterBarBinding8 = filterBar;
            filterBarBinding8.getClass();
            heights[1] = ((ConstraintLayout) filterBarBinding8.root).getMeasuredHeight();
            ValueAnimator ofInt = ValueAnimator.ofInt(heights);

            ofInt.addUpdateListener(new AnimationHandler(this, 0));

            ofInt.setDuration(300);

            ofInt.start();
        } else {
            FilterBarBinding filterBarBinding9 = filterBar;
            filterBarBinding9.getClass();
            ViewPropertyAnimator animate2 = ((ConstraintLayout) filterBarBinding9.root).animate();
            animate2.alpha(0.0F);
            animate2.setDuration(300);
            animate2.start();

            // Hiding animates from the current height down to 0, with each step sent to
            // AnimationHandler(this, 1). AnimationEndHandler(0, this) is attached for the end of
            // the run.
            int[] heights = new int[2];
            FilterBarBinding filterBarBinding10 = filterBar;
            filterBarBinding10.getClass();
            heights[0] = ((ConstraintLayout) filterBarBinding10.root).getHeight();

            heights[1] = 0;
            ValueAnimator ofInt2 = ValueAnimator.ofInt(heights);

            ofInt2.addUpdateListener(new AnimationHandler(this, 1));

            ofInt2.setDuration(300);
            ofInt2.start();

            ofInt2.addListener(new AnimationEndHandler(0, this));
        }
    }


    /**
     * Shows the progress bar and looks up the name and flag for vesselId among the model's
     * overlays. It then hands them, with a new ServerApiClient and an empty lj1 for the result, to
     * ScheduleRefresher through gx1.h.
     */
    public final void loadVessel(long vesselId) {
        View progressBar2 = this.progressBar;

        if (progressBar2 == null) {
            rp0.a0("progressBar");
            throw null;
        }
        progressBar2.setVisibility(View.VISIBLE);
        MapViewModel mapViewModel = this.mapModel;

        if (mapViewModel == null) {
            rp0.a0("mapModel");
            throw null;
        }
        Context context = r0();
        lj1 nameRef = new lj1();
        lj1 flagRef = new lj1();

        // The flag starts as "UNKNOWN", and the name stays unset when no overlay matches or
        // overlays.d() is null.
        flagRef.q = "UNKNOWN";
        VesselOverlay[] vesselOverlays = (VesselOverlay[]) mapViewModel.overlays.d();

        if (vesselOverlays != null) {
            int count = vesselOverlays.length;

            // The loop does not stop at a match, so with duplicate ids the last matching overlay
            // wins. For example, overlays at index 0 and 3 with this id leave index 3's name and
            // flag.
            for (int index = 0; index < count; ++index) {
                VesselOverlay overlay = vesselOverlays[index];

                if (overlay.vesselId == vesselId) {
                    nameRef.q = overlay.name;
                    flagRef.q = overlay.flag;
                }
            }
        }

        ServerApiClient client = new ServerApiClient();
        lj1 resultRef = new lj1();

        gx1.h(dp0.f(mapViewModel), null, new ScheduleRefresher(resultRef, client, vesselId, nameRef, context, flagRef, mapViewModel, null), 3);
    }

    /**
     * Calls W() on the host from E() when that host is a VesselInfoActivity; any other host is
     * skipped. Then this is passed to the map view's a(), the filter bar buttons get ClickHandler
     * 2 and 3, and overlays and status are observed with O() as owner.
     */
    @Override
    public void l0(View view, Bundle savedInstanceState) {

        view.getClass();
        ud0 hostActivity = E();
        ro0 host = null;

        if (hostActivity instanceof VesselInfoActivity) {
            host = (VesselInfoActivity) hostActivity;
        }
        if (host != null) {
            host.W();
        }

        getMapView().a(this);

        // filterBar is set by Z, so this must follow a successful Z, or getClass throws.
        FilterBarBinding filterBarBinding = filterBar;
        filterBarBinding.getClass();
        ((Button) filterBarBinding.countryButton).setOnClickListener(new ClickHandler(this, 2));
        FilterBarBinding filterBarBinding2 = filterBar;
        filterBarBinding2.getClass();
        ((Button) filterBarBinding2.queryButton).setOnClickListener(new ClickHandler(this, 3));

        MapViewModel mapViewModel = this.mapModel;

        if (mapViewModel == null) {
            rp0.a0("mapModel");
            throw null;
        }
        mapViewModel.overlays.e(O(), new LiveDataObserver(new VesselClickHandler(this, 1), 4));

        MapViewModel mapViewModel2 = this.mapModel;

        if (mapViewModel2 == null) {
            rp0.a0("mapModel");
            throw null;
        }
        mapViewModel2.status.e(O(), new LiveDataObserver(new VesselClickHandler(this, 2), 4));
    }

    /**
     * Refreshes the scale as d does, then controls loading with timer. The timer is cancelled on
     * every call and started again only when rp0.b reports that the current bounds differ from
     * lastBounds. Repeated calls with the same bounds leave it stopped.
     */
    @Override
    public final void A() {
        MapScaleView mapScaleView = this.scaleView;
        if (mapScaleView == null) {
            rp0.a0("scaleView");
            throw null;
        }

        float zoom = map.s().r;

        double latitude = map.s().q.q;

        ScaleLabelBuilder labelBuilder = mapScaleView.labelBuilder;
        labelBuilder.zoom = zoom;
        labelBuilder.latitude = latitude;
        mapScaleView.updateScale();

        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer == null) {
            rp0.a0("timer");
            throw null;
        }
        countDownTimer.cancel();

        LatLngBounds a = lastBounds;

        if (!rp0.b(a, map.w().p().u)) {

            // lastBounds is updated before the restart, so anything that reads it after the
            // countdown sees these bounds.
            lastBounds = map.w().p().u;
            CountDownTimer timer2 = this.timer;
            if (timer2 == null) {
                rp0.a0("timer");
                throw null;
            }
            timer2.start();
        }
    }

    /**
     * Inflates gmap_menu and stores four of its items. getClass on each lookup throws
     * NullPointerException if the menu lacks that id.
     */
    @Override
    public final void w(Menu menu, MenuInflater inflater) {
        menu.getClass();
        inflater.getClass();
        inflater.inflate(R.menu.gmap_menu, menu);
        MenuItem findItem = menu.findItem(R.id.change_map);
        findItem.getClass();
        this.mapBtn = findItem;
        MenuItem findItem2 = menu.findItem(R.id.my_fleet_sort);
        findItem2.getClass();
        this.sortBtn = findItem2;
        MenuItem findItem3 = menu.findItem(R.id.search_in_list);
        findItem3.getClass();
        this.searchMenuItem = findItem3;
        MenuItem findItem4 = menu.findItem(R.id.map_filter);
        findItem4.getClass();
        this.mapFilter = findItem4;

        MenuItem menuItem = this.searchMenuItem;
        if (menuItem == null) {
            rp0.a0("searchMenuItem");
            throw null;
        }
        View actionView = menuItem.getActionView();

        actionView.getClass();
        SearchView searchView = (SearchView) actionView;
        searchViewAction = searchView;

        // Integer.MAX_VALUE lifts the width cap so the search field can take the whole bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        String string = M(R.string.hint2);
        string.getClass();
        SpannableString obj = new SpannableString(string);
        // The hint is drawn at 60% size over its whole length; 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        obj.setSpan(new RelativeSizeSpan(0.6F), 0, string.length(), 33);
        searchView = this.searchViewAction;
        if (searchView == null) {
            rp0.a0("searchViewAction");
            throw null;
        }
        searchView.setQueryHint((CharSequence) obj);
        menuItem = this.searchMenuItem;
        if (menuItem == null) {
            rp0.a0("searchMenuItem");
            throw null;
        }
        // The search item starts hidden; toggleListView shows it when the flag ends up false.
        menuItem.setVisible(false);
        searchView = this.searchViewAction;
        if (searchView == null) {
            rp0.a0("searchViewAction");
            throw null;
        }
        searchView.setOnQueryTextListener(new QueryBuilder(12, this));
    }

    /**
     * Swaps which container is visible based on isListShown, flips the flag, and sets the menu to
     * match. change_map shows only when the new value is true; sort, search and filter show only
     * when it is false.
     */
    public final void toggleListView() {
        this.binding.getClass();
        y22.a((ConstraintLayout) this.binding.rootLayout, null);
        ((ConstraintLayout) ((MapBaseBinding) this.binding.mapBase).root).setVisibility(isListShown ? View.GONE : View.VISIBLE);
        ((ConstraintLayout) ((FragmentMapBinding) this.binding.firstChild).root).setVisibility(!isListShown ? View.GONE : View.VISIBLE);
        isListShown = !isListShown;

        MenuItem menuItem = this.mapBtn;
        if (menuItem == null) {
            rp0.a0("mapBtn");
            throw null;
        }
        menuItem.setVisible(isListShown);
        MenuItem menuItem2 = this.sortBtn;
        if (menuItem2 == null) {
            rp0.a0("sortBtn");
            throw null;
        }
        menuItem2.setVisible(!isListShown);
        MenuItem menuItem3 = this.searchMenuItem;
        if (menuItem3 == null) {
            rp0.a0("searchMenuItem");
            throw null;
        }
        menuItem3.setVisible(!isListShown);
        MenuItem menuItem4 = this.mapFilter;
        if (menuItem4 == null) {
            rp0.a0("mapFilter");
            throw null;
        }
        menuItem4.setVisible(!isListShown);
        // With the flag now true the map side is visible and resetButtonTimer runs. With it false
        // the list is visible and updateVesselList rebuilds it from the current filters.
        if (isListShown) {
            resetButtonTimer();
            return;
        }
        updateVesselList();
    }

    public void onVesselSelected(long id) {
    }

    /**
     * Calls o on the map view's q with a new ch2 built from it, then sets T. getMapView throws if
     * Z never assigned mapView.
     */
    @Override
    public void g0() {
        cs2 iPositionDialog = getMapView().q;

        iPositionDialog.getClass();
        iPositionDialog.o(null, new ch2(iPositionDialog));
        T = true;
    }
}
