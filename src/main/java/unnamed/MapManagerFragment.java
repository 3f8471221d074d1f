package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.transition.TransitionManager;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.position.scale.MapScaleView;
import com.alvatia.shipinfo.ui.search.filter.SearchFilterDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Abstract base for fragments that show vessels both on a map and in a list. Subclasses supply the
 * preference key that stores whether help is shown, and their own reload logic. The map, menu and
 * view-binding fields are filled in stages (Y, Z, w, u), so each getter below is only valid after
 * its stage has run.
 */
public abstract class MapManagerFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnInfoWindowLongClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, MenuProvider {

    public abstract String getPrefKey();

    public abstract void reloadData();

    public MenuItem mapBtn;
    public MenuItem sortBtn;
    public MenuItem searchMenuItem;
    public MenuItem mapFilter;
    public SearchView searchViewAction;
    public MapScaleView scaleView;
    public boolean isEventToggled;
    public LatLngBounds lastBounds;
    public MapViewModel mapModel;
    public CountdownTimerTask timer;
    public MapView mapView;
    public TextView vesselCount;
    public View helpView;
    public ProgressBar progressBar;
    public FloatingActionButton radarButton;
    /**
     * Read before its flip in toggleListView; see the visibility rule there.
     */
    public boolean isListShown = true;
    public FloatingActionButton shareBtn;
    public FloatingActionButton vesselBtn;
    public FloatingActionButton trackBtn;
    public FloatingActionButton vesselListBtn;
    public GoogleMap map;
    public RecyclerView shipList;
    public CountdownTimerTask buttonTimer;
    public FilterBarBinding filterBar;
    public final ArrayList<PromoData> vessels = new ArrayList<>();
    public final VesselListAdapter listAdapter = new VesselListAdapter(null, new VesselClickHandler(this, 0));
    public boolean showHelp = true;
    public boolean isLoading = true;
    public boolean isSortNumeric = true;
    public ListItemModel country;
    /**
     * An empty query is treated the same as no query by the list filter and the filter bar.
     */
    public String searchQuery = "";
    public long selectedId;
    public MapManagerBinding binding;
    public boolean isActive = true;

    /**
     * Fails when the map view has not been bound yet, rather than returning null.
     */
    public final MapView getMapView() {
        MapView mapView = this.mapView;
        if (mapView == null) {
            Checks.throwUninitialized("mapView");
            throw null;
        }
        return mapView;
    }

    @Override
    public final void onInfoWindowLongClick(Marker event) {
        onInfoWindowClick(event);
    }

    @Override
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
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
*/
    public final void onInfoWindowClick(Marker event) {
        boolean isVessel = event.isInfoWindowShown();

        // A marker with the flag set and a Long tag opens that vessel and leaves the toggle as it
        // is. Every other marker alternates between event.e() and event.c() on successive taps.
        if (isVessel && event.getTag() instanceof Long) {
            loadVessel((Long) event.getTag());
            return;
        }

        if (isEventToggled)
            event.hideInfoWindow();
        else
            event.showInfoWindow();

        isEventToggled = !isEventToggled;
    }

    /**
     * Fails when called before Z has bound the radar button.
     */
    public final FloatingActionButton getRadarButton() {
        FloatingActionButton radarButton = this.radarButton;
        if (radarButton == null) {
            Checks.throwUninitialized("radarButton");
            throw null;
        }
        return radarButton;
    }

    public void onLayoutReady() {
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {

        // Pressing the change-map button switches the map between type 1 and type 4. The icon set
        // afterwards matches the new type.
        if (menuItem.getItemId() == R.id.change_map) {

            if (map != null) {
                if (map.getMapType() == 1) {
                    map.setMapType(4);
                    menuItem.setIcon(R.drawable.ic_world_map);
                } else {
                    map.setMapType(1);
                    menuItem.setIcon(R.drawable.ic_map_sat);
                }
            }
        }

        if (menuItem.getItemId() == R.id.my_fleet_sort) {
            // Flipping the sort order rebuilds the list at once and swaps the sort icon to match.
            isSortNumeric = !isSortNumeric;
            updateVesselList();
            MenuItem menuItem2 = this.sortBtn;

            if (menuItem2 == null) {
                Checks.throwUninitialized("sortBtn");
                throw null;
            }
            menuItem2.setIcon(isSortNumeric ? R.drawable.ic_sort_numeric : R.drawable.ic_sorting_az);

        }

        if (menuItem.getItemId() == R.id.map_filter) {
            SearchFilterDialog filterDialog = new SearchFilterDialog();
            filterDialog.filterAdapter = new MapCallback(10, this);
            filterDialog.show(requireActivity().getSupportFragmentManager(), null);
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    public final void updateVesselList() {

        List<PromoData> sourceList;
        // Sort first, then keep the chosen country, then apply the search text. A null country
        // skips the country step.
        if (isSortNumeric) {
            sourceList = CollectionsKt.sortedWith(vessels, Comparator.comparingLong(vessel -> vessel.imoNo));
        } else {
            sourceList = CollectionsKt.sortedWith(vessels, Comparator.comparing(vessel -> vessel.shipName));
        }

        List<PromoData> filteredList;
        if (country != null) {
            filteredList = new ArrayList<>();
            for (PromoData vessel : sourceList) {
                if (vessel.country.equals(country.code)) {
                    filteredList.add(vessel);
                }
            }
        } else {
            filteredList = sourceList;
        }

        // When StringsKt.isBlank(searchQuery) is false, only vessels whose name equals the query exactly
        // (case-sensitive String.equals) are kept. Otherwise the country-filtered list passes
        // through unchanged.
        if (!StringsKt.isBlank(searchQuery)) {
            sourceList = new ArrayList<>();
            for (PromoData vessel : filteredList) {
                if (vessel.shipName.equals(searchQuery)) {
                    sourceList.add(vessel);
                }
            }
        } else {
            sourceList = filteredList;
        }

        PromoData[] nullable = sourceList.toArray(new PromoData[0]);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        // The adapter's items are replaced first and displayedItems is rebuilt from them. Both
        // stay in step before refresh, and a null array leaves the displayed list empty.
        listAdapter.items = nullable;
        ArrayList displayedItems = listAdapter.displayedItems;
        displayedItems.clear();
        PromoItem[] items = (PromoItem[]) listAdapter.items;
        if (items != null) {
            List itemList = Arrays.asList(items);
            displayedItems.addAll(itemList);
        }
        listAdapter.refresh();
*/
        // The adapter's items are replaced and the list is redrawn.
        listAdapter.setItems(nullable);
    }


    public final FloatingActionButton getShareButton() {
        FloatingActionButton shareBtn = this.shareBtn;

        if (shareBtn == null) {
            Checks.throwUninitialized("shareBtn");
            throw null;
        }
        return shareBtn;
    }

    public final FloatingActionButton getVesselButton() {
        FloatingActionButton vesselBtn = this.vesselBtn;

        if (vesselBtn == null) {
            Checks.throwUninitialized("vesselBtn");
            throw null;
        }
        return vesselBtn;
    }

    public final FloatingActionButton getVesselListButton() {
        FloatingActionButton vesselListBtn = this.vesselListBtn;

        if (vesselListBtn == null) {
            Checks.throwUninitialized("vesselListBtn");
            throw null;
        }
        return vesselListBtn;
    }

    /**
     * Requires the progress bar from Z.
     */
    public final void hideProgressBar() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        progressBar2.setVisibility(View.GONE);
    }

    public void hideMapFilter() {
        // mapView is checked, but mapFilter must also be set, which means the menu must already
        // have been created.
        if (mapView != null) {
            MenuItem menuItem = this.mapFilter;
            if (menuItem == null) {
                Checks.throwUninitialized("mapFilter");
                throw null;
            }
            menuItem.setVisible(false);
        }
    }

    public void onMapHidden() {
    }

    @Override
    public void onMapReady(GoogleMap googleMapWrapper) {

        this.map = googleMapWrapper;
        map.setOnCameraMoveListener(this);
        map.setOnCameraIdleListener(this);

        map.setMapStyle(MapStyles.load(requireContext()));
        int fineLocation = ContextCompat.checkSelfPermission(requireActivity(), "android.permission.ACCESS_FINE_LOCATION");
        int coarseLocation = ContextCompat.checkSelfPermission(requireActivity(), "android.permission.ACCESS_COARSE_LOCATION");
        // 0 is PackageManager.PERMISSION_GRANTED. Location features are turned on when either the
        // fine or the coarse permission is granted.
        if (fineLocation == 0 || coarseLocation == 0) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setCompassEnabled(true);
        }
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setOnMapClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setOnInfoWindowLongClickListener(this);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        // The info adapter is installed through a remote call. If that call fails, the method
        // returns before the stored overlays are added to the map.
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
            oc2.g(e);
            return;
        }
*/
        // The info window adapter is installed before the stored overlays are added to the map.
        MapCallback infoAdapter = new MapCallback(requireActivity());
        googleMapWrapper.setInfoWindowAdapter(infoAdapter);

        MapViewModel mapViewModel = this.mapModel;

        if (mapViewModel == null) {
            Checks.throwUninitialized("mapModel");
            throw null;
        }

        // Overlays already held by the model are added once the map arrives. Vessels loaded before
        // the map was ready still appear on it.
        VesselOverlay[] vesselOverlays = (VesselOverlay[]) mapViewModel.overlays.getValue();
        if (vesselOverlays != null) {
            for (VesselOverlay vesselOverlay : vesselOverlays) {
                Context context = getMapView().getContext();
                context.getClass();

                vesselOverlay.addToMap(context, googleMapWrapper);
            }
        }
    }

    public void startLoading() {
        // The radar button is hidden and isLoading is set before loading starts. Neither is undone
        // in this method.
        getRadarButton().setVisibility(View.GONE);

        isLoading = true;
        ProgressBar progressBar2 = this.progressBar;

        if (progressBar2 == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        progressBar2.setVisibility(View.VISIBLE);
        loadVessels();
    }

    public void onFilterBarUpdated() {
    }

    public void resetButtonTimer() {
        // Cancel first so that a later start restarts the countdown from zero rather than leaving
        // an earlier run pending.
        CountDownTimer countDownTimer = this.buttonTimer;

        if (countDownTimer == null) {
            Checks.throwUninitialized("buttonTimer");
            throw null;
        }
        countDownTimer.cancel();

        // While help is enabled the help view stays visible and the countdown is not restarted.
        if (showHelp) {

            View view = this.helpView;
            if (view == null) {
                Checks.throwUninitialized("helpView");
                throw null;
            }
            view.setVisibility(View.VISIBLE);

        } else {

            CountDownTimer countDownTimer2 = this.buttonTimer;
            if (countDownTimer2 == null) {
                Checks.throwUninitialized("buttonTimer");
                throw null;
            }
            countDownTimer2.start();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        sa2 store = l();

        qa2 factory = H();

        // The view model is looked up under the same default key the lifecycle library uses, so
        // the fragment shares it with other lookups of MapViewModel.
        xr1 viewModelProvider = p70.d(factory, store, factory, f());
        km kClass = mj1.a(MapViewModel.class);
        String className = oi0.b(kClass);

        if (className != null) {
            mapModel = (MapViewModel) viewModelProvider.k(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            // Both timers are created here, before the view exists. A, resetButtonTimer and the
            // getters rely on them being non-null.
            timer = new CountdownTimerTask(this, 0);
            buttonTimer = new CountdownTimerTask(this, 1);
            return;
        }
        // A class without a canonical name cannot be a view model. In that case mapModel and both
        // timers stay unset.
        o1.g("Local and anonymous classes can not be ViewModels");

*/
        mapModel = new ViewModelProvider(this).get(MapViewModel.class);
        // Both timers are created here, before the view exists. onCameraIdle, resetButtonTimer
        // and the getters rely on them being non-null.
        timer = new CountdownTimerTask(this, 0);
        buttonTimer = new CountdownTimerTask(this, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        inflater.getClass();

        View inflate = inflater.inflate(R.layout.fragment_mapmanager, container, false);

        // Id and parent of the view whose absence is reported at the end
        int debugVar;
        View errorView;
        View listBase = ViewBinder.findChildViewById(inflate, R.id.list_base);
        FragmentMapBinding mapBinding;

        if (listBase == null) {
            debugVar = R.id.list_base;

            errorView = inflate;

        } else {

            View filterBarView = ViewBinder.findChildViewById(listBase, R.id.filter_bar);
            if (filterBarView == null) {
                Logger2.error("Missing required view with ID: ".concat(listBase.getResources().getResourceName(R.id.filter_bar)));
                return null;

            } else {

                FilterBarBinding filterBarBinding = FilterBarBinding.bind(filterBarView);
                RecyclerView shipsList = (RecyclerView) ViewBinder.findChildViewById(listBase, R.id.shipslist);

                if (shipsList == null) {
                    Logger2.error("Missing required view with ID: ".concat(listBase.getResources().getResourceName(R.id.shipslist)));
                    return null;

                } else {

                    FloatingActionButton showMapBtn = (FloatingActionButton) ViewBinder.findChildViewById(listBase, R.id.show_map_btn);
                    if (showMapBtn == null) {
                        Logger2.error("Missing required view with ID: ".concat(listBase.getResources().getResourceName(R.id.show_map_btn)));
                        return null;
                    }
                    mapBinding = new FragmentMapBinding((ConstraintLayout) listBase, filterBarBinding, shipsList, showMapBtn, 5);
                    View mapBaseView = ViewBinder.findChildViewById(inflate, R.id.map_base);
                    if (mapBaseView == null) {
                        debugVar = R.id.map_base;
                        errorView = inflate;

                    } else {
                        View helpBase = ViewBinder.findChildViewById(mapBaseView, R.id.help_view);
                        if (helpBase == null) {
                            Logger2.error("Missing required view with ID: ".concat(mapBaseView.getResources().getResourceName(R.id.help_view)));
                            return null;

                        } else {

                            ImageButton closeBtn = (ImageButton) ViewBinder.findChildViewById(helpBase, R.id.close_btn);

                            if (closeBtn == null) {
                                Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.close_btn)));
                                return null;

                            } else {

                                if (ViewBinder.findChildViewById(helpBase, R.id.textView8) == null) {
                                    Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.textView8)));
                                    return null;
                                } else {

                                    TextView txtPosition = (TextView) ViewBinder.findChildViewById(helpBase, R.id.txt_position);
                                    if (txtPosition == null) {
                                        Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_position)));
                                        return null;

                                    } else {

                                        TextView txtRadar = (TextView) ViewBinder.findChildViewById(helpBase, R.id.txt_radar);
                                        if (txtRadar == null) {
                                            Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_radar)));
                                            return null;

                                        } else {

                                            if (ViewBinder.findChildViewById(helpBase, R.id.txt_share_map) == null) {
                                                Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_share_map)));
                                                return null;

                                            } else {

                                                if (ViewBinder.findChildViewById(helpBase, R.id.txt_vessel_list) == null) {
                                                    Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_vessel_list)));
                                                    return null;

                                                } else {

                                                    TextView txtVesselTrack = (TextView) ViewBinder.findChildViewById(helpBase, R.id.txt_vessel_track);
                                                    if (txtVesselTrack == null) {
                                                        Logger2.error("Missing required view with ID: ".concat(helpBase.getResources().getResourceName(R.id.txt_vessel_track)));
                                                        return null;

                                                    } else {

                                                        MapManagerBinding helpBinding = new MapManagerBinding((ConstraintLayout) helpBase, closeBtn, txtPosition, txtRadar, txtVesselTrack, 5);
                                                        MapView mapView1 = (MapView) ViewBinder.findChildViewById(mapBaseView, R.id.map_view);
                                                        if (mapView1 == null) {
                                                            debugVar = R.id.map_view;
                                                            errorView = mapBaseView;

                                                        } else {
                                                            FloatingActionButton radarButton1 = (FloatingActionButton) ViewBinder.findChildViewById(mapBaseView, R.id.radarButton);
                                                            if (radarButton1 == null) {
                                                                debugVar = R.id.radarButton;
                                                                errorView = mapBaseView;

                                                            } else {
                                                                MapScaleView scaleView1 = (MapScaleView) ViewBinder.findChildViewById(mapBaseView, R.id.scaleView);
                                                                if (scaleView1 == null) {
                                                                    debugVar = R.id.scaleView;
                                                                    errorView = mapBaseView;

                                                                } else {
                                                                    FloatingActionButton shareButton1 = (FloatingActionButton) ViewBinder.findChildViewById(mapBaseView, R.id.shareButton);
                                                                    if (shareButton1 == null) {
                                                                        debugVar = R.id.shareButton;
                                                                        errorView = mapBaseView;

                                                                    } else {
                                                                        FloatingActionButton trackButton1 = (FloatingActionButton) ViewBinder.findChildViewById(mapBaseView, R.id.trackButton);
                                                                        if (trackButton1 == null) {
                                                                            debugVar = R.id.trackButton;
                                                                            errorView = mapBaseView;

                                                                        } else {
                                                                            FloatingActionButton vesselButton = (FloatingActionButton) ViewBinder.findChildViewById(mapBaseView, R.id.vesselButton);
                                                                            if (vesselButton == null) {
                                                                                debugVar = R.id.vesselButton;
                                                                                errorView = mapBaseView;

                                                                            } else {
                                                                                TextView vesselCountView = (TextView) ViewBinder.findChildViewById(mapBaseView, R.id.vessel_count);
                                                                                if (vesselCountView == null) {
                                                                                    debugVar = R.id.vessel_count;
                                                                                    errorView = mapBaseView;

                                                                                } else {
                                                                                    FloatingActionButton vesselListButton = (FloatingActionButton) ViewBinder.findChildViewById(mapBaseView, R.id.vesselListButton);
                                                                                    if (vesselListButton == null) {
                                                                                        debugVar = R.id.vesselListButton;
                                                                                        errorView = mapBaseView;

                                                                                    } else {
                                                                                        ConstraintLayout mapBase = (ConstraintLayout) mapBaseView;
                                                                                        MapBaseBinding mapBaseBinding = new MapBaseBinding(mapBase, helpBinding, mapView1, radarButton1, scaleView1, shareButton1, trackButton1, vesselButton, vesselCountView, vesselListButton);
                                                                                        ProgressBar mapProgress = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.map_progress);
                                                                                        if (mapProgress == null) {
                                                                                            Logger2.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.map_progress)));
                                                                                            return null;

                                                                                        } else {

                                                                                            ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                                                                                            binding = new MapManagerBinding(rootLayout, mapBinding, mapBaseBinding, mapProgress, rootLayout, 1);
                                                                                            rootLayout.getClass();

                                                                                            mapView = (MapView) ((MapBaseBinding) binding.mapBase).mapView;

                                                                                            // The saved state goes to the map view straight
                                                                                            // after the binding resolves, before listeners or
                                                                                            // the list are wired.
                                                                                            getMapView().onCreate(savedInstanceState);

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

                                                                                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                                                                                            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

                                                                                            RecyclerView shipsListView = shipList;
                                                                                            if (shipsListView == null) {
                                                                                                Checks.throwUninitialized("shipList");
                                                                                                throw null;
                                                                                            }

                                                                                            shipsListView.setLayoutManager(layoutManager);
                                                                                            shipsListView = shipList;
                                                                                            if (shipsListView == null) {
                                                                                                Checks.throwUninitialized("shipList");
                                                                                                throw null;
                                                                                            }

                                                                                            shipsListView.setItemAnimator(itemAnimator);
                                                                                            shipsListView = shipList;
                                                                                            if (shipsListView == null) {
                                                                                                Checks.throwUninitialized("shipList");
                                                                                                throw null;
                                                                                            }

                                                                                            shipsListView.setAdapter(listAdapter);
                                                                                            requireActivity().addMenuProvider(this, getViewLifecycleOwner());
                                                                                            Context context = requireContext();

                                                                                            // The help flag defaults to true, so help shows
                                                                                            // until the subclass's key is stored as false.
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

        Logger2.error("Missing required view with ID: ".concat(errorView.getResources().getResourceName(debugVar)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // binding and filterBar are cleared after the view goes. animateFilterBar and
        // toggleListView called after this fail on their getClass checks.
        super.onDestroyView();

        // The map view is only released when onCreateView got far enough to assign it.
        if (mapView != null) {
            getMapView().onDestroy();
        }
        binding = null;
        filterBar = null;
    }

    @Override
    public void onCameraMove() {
        MapScaleView mapScaleView = this.scaleView;
        if (mapScaleView == null) {
            Checks.throwUninitialized("scaleView");
            throw null;
        }

        // The zoom and latitude are passed to the scale's label builder before it is redrawn,
        // since the scale length depends on both.
        float zoom = map.getCameraPosition().zoom;

        double latitude = map.getCameraPosition().target.latitude;

        LabelBuilder labelBuilder = mapScaleView.labelBuilder;
        labelBuilder.zoom = zoom;
        labelBuilder.latitude = latitude;
        mapScaleView.refreshScale();
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        latLng.getClass();
        resetButtonTimer();
        // A map tap resets the toggle, so the next tap on a non-vessel marker always starts with
        // event.e().
        isEventToggled = false;
    }

    public void loadVessels() {
        Context context = getContext();

        if (context != null) {

            // Nothing loads until lastBounds has been set by a bounds change in A, and nothing
            // loads without a context.
            if (lastBounds != null) {
                MapViewModel mapViewModel = this.mapModel;

                if (mapViewModel == null) {
                    Checks.throwUninitialized("mapModel");
                    throw null;
                }
                long j = this.selectedId;

                // The query builder is created on first use and then reused for every later load.
                if (QueryBuilder.instance == null) {
                    QueryBuilder.instance = new QueryBuilder(context, 6);
                }

                QueryBuilder anInt = QueryBuilder.instance;

                anInt.getClass();

                ShipInfoDatabase myDatabaseInstance = anInt.getDatabase();
                ArrayList arrayList = new ArrayList();
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(mapViewModel), null, new ShipDataUpdater(mapViewModel, lastBounds, myDatabaseInstance, j, arrayList, null), 3);
            }
        }
    }

    public final void animateFilterBar() {
        FilterBarBinding filterBarBinding = filterBar;

        filterBarBinding.getClass();
        Button button1 = (Button) filterBarBinding.regionButton;
        Button button2 = (Button) filterBarBinding.countryButton;
        if (country == null) {
            button2.setVisibility(View.GONE);
        } else {
            String country2 = country.code;

            // Turn the two-letter country code into a flag emoji
            int codePointAt = Character.codePointAt(country2, 0);
            int codePointAt2 = Character.codePointAt(country2, 1);
            // 127397 is the distance from 'A' (65) to the first regional indicator symbol
            // (U+1F1E6, 127462). "DE" therefore gives 68+127397=127465 and 69+127397=127466, and
            // the pair renders as one flag. Only uppercase A to Z land in that range, and a code
            // shorter than two characters makes codePointAt throw.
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
            country2 = country2 + " " + listItemModel.label;
            button2.setVisibility(View.VISIBLE);
            button2.setText(country2);
        }
        if (StringsKt.isBlank(searchQuery)) {
            button1.setVisibility(View.GONE);
        } else {
            button1.setVisibility(View.VISIBLE);
            button1.setText(searchQuery);
        }

        // The bar is shown when either the country or the query button is visible, and hidden only
        // when both are gone.
        if (button2.getVisibility() == View.VISIBLE || button1.getVisibility() == View.VISIBLE) {
            FilterBarBinding filterBarBinding2 = filterBar;
            filterBarBinding2.getClass();
            ((ConstraintLayout) filterBarBinding2.root).setVisibility(View.VISIBLE);

            // It starts at alpha 0 and height 0, so the fade and the height animation both grow
            // from nothing.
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

            // The bar is measured after requestLayout to get the target height for the 0-to-height
            // animation.
            FilterBarBinding filterBarBinding7 = filterBar;
            filterBarBinding7.getClass();
            ((ConstraintLayout) filterBarBinding7.root).measure(-2, -2);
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

            // The collapse runs from the current height to 0 over the same 300 ms as the fade. The
            // end listener is attached after start.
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


    public final void loadVessel(long vesselId) {
        View progressBar2 = this.progressBar;

        if (progressBar2 == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        // The progress bar is shown here and is not hidden in this method.
        progressBar2.setVisibility(View.VISIBLE);
        MapViewModel mapViewModel = this.mapModel;

        if (mapViewModel == null) {
            Checks.throwUninitialized("mapModel");
            throw null;
        }
        Context context = requireContext();
        ResultHolder nameRef = new ResultHolder();
        ResultHolder flagRef = new ResultHolder();

        // The flag defaults to "UNKNOWN" when no overlay matches the id. The loop does not stop on
        // a match, so with duplicate ids the last overlay wins.
        flagRef.value = "UNKNOWN";
        VesselOverlay[] vesselOverlays = (VesselOverlay[]) mapViewModel.overlays.getValue();

        if (vesselOverlays != null) {
            int count = vesselOverlays.length;

            for (int index = 0; index < count; ++index) {
                VesselOverlay overlay = vesselOverlays[index];

                if (overlay.vesselId == vesselId) {
                    nameRef.value = overlay.name;
                    flagRef.value = overlay.flag;
                }
            }
        }

        ServerApiClient client = new ServerApiClient();
        ResultHolder resultRef = new ResultHolder();

        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(mapViewModel), null, new ScheduleRefresher(resultRef, client, vesselId, nameRef, context, flagRef, mapViewModel), 3);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        view.getClass();
        FragmentActivity hostActivity = getActivity();
        VesselInfoActivity host = null;

        // Only a VesselInfoActivity host gets W() called; any other host is left alone.
        if (hostActivity instanceof VesselInfoActivity) {
            host = (VesselInfoActivity) hostActivity;
        }
        if (host != null) {
            host.onPageResumed();
        }

        getMapView().getMapAsync(this);

        FilterBarBinding filterBarBinding = filterBar;
        filterBarBinding.getClass();
        ((Button) filterBarBinding.countryButton).setOnClickListener(new ClickHandler(this, 2));
        FilterBarBinding filterBarBinding2 = filterBar;
        filterBarBinding2.getClass();
        ((Button) filterBarBinding2.regionButton).setOnClickListener(new ClickHandler(this, 3));

        MapViewModel mapViewModel = this.mapModel;

        if (mapViewModel == null) {
            Checks.throwUninitialized("mapModel");
            throw null;
        }
        // Both observers are bound to the view's owner, so they stop together with it.
        mapViewModel.overlays.observe(getViewLifecycleOwner(), new VesselClickHandler(this, 1));

        MapViewModel mapViewModel2 = this.mapModel;

        if (mapViewModel2 == null) {
            Checks.throwUninitialized("mapModel");
            throw null;
        }
        mapViewModel2.result.observe(getViewLifecycleOwner(), new VesselClickHandler(this, 2));
    }

    @Override
    public final void onCameraIdle() {
        MapScaleView mapScaleView = this.scaleView;
        if (mapScaleView == null) {
            Checks.throwUninitialized("scaleView");
            throw null;
        }

        float zoom = map.getCameraPosition().zoom;

        double latitude = map.getCameraPosition().target.latitude;

        LabelBuilder labelBuilder = mapScaleView.labelBuilder;
        labelBuilder.zoom = zoom;
        labelBuilder.latitude = latitude;
        mapScaleView.refreshScale();

        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer == null) {
            Checks.throwUninitialized("timer");
            throw null;
        }
        countDownTimer.cancel();

        // The cancel above runs on every call. The timer is restarted only when the visible bounds
        // differ from lastBounds, so a run of changing calls keeps pushing its finish back. A call
        // with unchanged bounds leaves the timer cancelled.
        LatLngBounds a = lastBounds;

        if (!Checks.areEqual(a, map.getProjection().getVisibleRegion().latLngBounds)) {

            // lastBounds is stored before the timer starts, so loadVessels, which reads it,
            // queries the newest bounds.
            lastBounds = map.getProjection().getVisibleRegion().latLngBounds;
            CountDownTimer timer2 = this.timer;
            if (timer2 == null) {
                Checks.throwUninitialized("timer");
                throw null;
            }
            timer2.start();
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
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
            Checks.throwUninitialized("searchMenuItem");
            throw null;
        }
        View actionView = menuItem.getActionView();

        actionView.getClass();
        SearchView searchView = (SearchView) actionView;
        searchViewAction = searchView;

        // Integer.MAX_VALUE lets the search view expand across the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        String string = getString(R.string.hint2);
        string.getClass();
        SpannableString obj = new SpannableString(string);
        // The hint is drawn at 60% of the normal text size. 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        obj.setSpan(new RelativeSizeSpan(0.6F), 0, string.length(), 33);
        searchView = this.searchViewAction;
        if (searchView == null) {
            Checks.throwUninitialized("searchViewAction");
            throw null;
        }
        searchView.setQueryHint((CharSequence) obj);
        menuItem = this.searchMenuItem;
        if (menuItem == null) {
            Checks.throwUninitialized("searchMenuItem");
            throw null;
        }
        // Search starts hidden; toggleListView shows it together with sort and filter.
        menuItem.setVisible(false);
        searchView = this.searchViewAction;
        if (searchView == null) {
            Checks.throwUninitialized("searchViewAction");
            throw null;
        }
        searchView.setOnQueryTextListener(new MapCallback(12, this));
    }

    public final void toggleListView() {
        this.binding.getClass();
        // Visibility is set from the flag's old value. With the flag true the map base goes GONE
        // and the list root becomes VISIBLE, then the flag is inverted.
        TransitionManager.beginDelayedTransition((ConstraintLayout) this.binding.rootLayout, null);
        ((ConstraintLayout) ((MapBaseBinding) this.binding.mapBase).root).setVisibility(isListShown ? View.GONE : View.VISIBLE);
        ((ConstraintLayout) ((FragmentMapBinding) this.binding.firstChild).root).setVisibility(!isListShown ? View.GONE : View.VISIBLE);
        isListShown = !isListShown;

        MenuItem menuItem = this.mapBtn;
        if (menuItem == null) {
            Checks.throwUninitialized("mapBtn");
            throw null;
        }
        // After the flip, the map button is shown only when the flag is true, and sort, search and
        // filter only when it is false.
        menuItem.setVisible(isListShown);
        MenuItem menuItem2 = this.sortBtn;
        if (menuItem2 == null) {
            Checks.throwUninitialized("sortBtn");
            throw null;
        }
        menuItem2.setVisible(!isListShown);
        MenuItem menuItem3 = this.searchMenuItem;
        if (menuItem3 == null) {
            Checks.throwUninitialized("searchMenuItem");
            throw null;
        }
        menuItem3.setVisible(!isListShown);
        MenuItem menuItem4 = this.mapFilter;
        if (menuItem4 == null) {
            Checks.throwUninitialized("mapFilter");
            throw null;
        }
        menuItem4.setVisible(!isListShown);
        // A true flag restarts the help/button countdown. A false flag rebuilds the vessel list
        // from the current sort, country and query.
        if (isListShown) {
            resetButtonTimer();
            return;
        }
        updateVesselList();
    }

    public void onVesselSelected(long id) {
    }

    // Steps of the subclasses: the loaded vessels shown or none found, a failed load, the map's
    // buttons hidden, the action (radar) button, location denied.
    public void showResults() {
    }

    public void showNoResults() {
    }

    public void showLoadError() {
    }

    public void hideResultViews() {
    }

    public void showInfoDialog() {
    }

    public void onPermissionDenied() {
    }

    @Override
    public void onLowMemory() {
        getMapView().onLowMemory();
        super.onLowMemory();
    }
}
