/*
 * Hosts a Google map and a vessel list in one screen and switches between them, with a filter bar,
 * a help overlay, a weather card and a row of floating buttons. onCreate builds the view model and
 * three countdown timers. onCreateView binds every required view or gives up with no view, and
 * onViewCreated requests the map and observes the model's overlay and request LiveData. Once the
 * map is ready, camera callbacks keep the scale bar current and record the visible bounds that
 * updateVisibleShips loads ships for. The ships list, sortNumeric, fleetFilter and searchText
 * together feed updateShipList, which sorts and filters into the adapter.
 */
package com.alvatia.shipinfo.ui.mapmanager;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.transition.TransitionManager;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.AnimationEndHandler;
import unnamed.AnimationHandler;
import unnamed.BaseFragment;
import unnamed.Checks;
import unnamed.ClickHandler;
import unnamed.CountdownTimerTask;
import unnamed.CoroutineBuilders;
import unnamed.FilterBarBinding;
import unnamed.FragmentMapBinding;
import unnamed.LabelBuilder;
import unnamed.ListItemModel;
import unnamed.Logger2;
import unnamed.MapBaseBinding;
import unnamed.MapCallback;
import unnamed.MapManagerBinding;
import unnamed.MapStyles;
import unnamed.MapViewModel;
import unnamed.ObserverAdapter;
import unnamed.PrefsNameProvider;
import unnamed.PromoData;
import unnamed.QueryBuilder;
import unnamed.ResultHolder;
import unnamed.ScheduleRefresher;
import unnamed.ServerApiClient;
import unnamed.ShipDataUpdater;
import unnamed.ShipInfoDatabase;
import unnamed.ShipMapUpdater;
import unnamed.VesselListAdapter;
import unnamed.VesselOverlay;
import unnamed.ViewBinder;
import unnamed.WeatherBinding;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.ad2;
import unnamed.am2;
import unnamed.aq1;
import unnamed.b01;
import unnamed.b8;
import unnamed.bi0;
import unnamed.bk0;
import unnamed.bw;
import unnamed.c01;
import unnamed.d01;
import unnamed.d65;
import unnamed.dv3;
import unnamed.e01;
import unnamed.e4;
import unnamed.ez;
import unnamed.f01;
import unnamed.fd4;
import unnamed.fv2;
import unnamed.g72;
import unnamed.gv2;
import unnamed.h05;
import unnamed.hg0;
import unnamed.hl1;
import unnamed.hu;
import unnamed.i62;
import unnamed.il1;
import unnamed.jb2;
import unnamed.jm;
import unnamed.k01;
import unnamed.l01;
import unnamed.l1;
import unnamed.l51;
import unnamed.md1;
import unnamed.mw3;
import unnamed.mz;
import unnamed.ne2;
import unnamed.nk0;
import unnamed.nu;
import unnamed.nu0;
import unnamed.oe2;
import unnamed.ok0;
import unnamed.p31;
import unnamed.pk0;
import unnamed.qj0;
import unnamed.qk0;
import unnamed.qq0;
import unnamed.qy0;
import unnamed.rk0;
import unnamed.ru1;
import unnamed.su1;
import unnamed.t02;
import unnamed.t7;
import unnamed.tn;
import unnamed.tz0;
import unnamed.un;
import unnamed.uw;
import unnamed.uz0;
import unnamed.v40;
import unnamed.v62;
import unnamed.vz0;
import unnamed.w6;
import unnamed.we0;
import unnamed.wg0;
import unnamed.wz0;
import unnamed.x82;
import unnamed.xz0;
import unnamed.yb1;
import unnamed.yj2;
import unnamed.yv;
import unnamed.yz;
import unnamed.yz0;
import unnamed.zf1;
import unnamed.zk2;
import unnamed.zn;
import unnamed.zx;
*/

public abstract class MapManagerFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnInfoWindowLongClickListener, MenuProvider {
    /**
     * Created in onCreate from this fragment's view model store. Its overlays LiveData holds the
     * VesselOverlay array drawn on the map, its result LiveData is observed in onViewCreated, and
     * its viewModelScope runs both the vessel-detail and visible-ships loads.
     */
    public MapViewModel mapModel;
    /**
     * Stays null until onMapReady stores it. The camera listeners are registered only in
     * onMapReady, after this field is set, so onCameraIdle and onCameraMove can call getClass on
     * it as a null check. clearShips and onMenuItemSelected test it for null instead.
     */
    public GoogleMap map;
    /**
     * Assigned in onCreateView after every required view is found, and set back to null in
     * onDestroyView, so it is usable only while the fragment has a view.
     */
    public MapManagerBinding rootBinding;
    /**
     * Set in onCreateView just before its onCreate is forwarded. It is then used by every
     * lifecycle forwarder through getMapView, which throws while it is null.
     */
    public MapView mapView;
    /**
     * Taken from the list part of rootBinding in onCreateView and cleared in onDestroyView.
     * updateHeader and onViewCreated read its two buttons and its root.
     */
    public FilterBarBinding filterBarBinding;
    /**
     * Flipped by toggleListMap after the layers swap. Once a toggle has run, true means the map
     * layer is visible and the list hidden, and false means the reverse. Before any toggle, the
     * layout's own visibility applies.
     */
    public boolean listShown = true;
    /**
     * A single flag for the whole fragment, not one per marker. onInfoWindowClick inverts it on
     * each toggle, and onMapClick resets it to false so that the next info-window tap shows the
     * window.
     */
    public boolean markerSelected;
    /**
     * The only write is in onCameraIdle, when the visible region differs from the value stored
     * here. It stays null until the first such change, and updateVisibleShips returns without
     * loading while it is null.
     */
    public LatLngBounds visibleBounds;
    /**
     * Cancelled on every camera idle and started again only when the visible bounds changed.
     */
    public CountdownTimerTask timer;
    /**
     * Cancelled on every showHelpView call. It is started again only when the help overlay is not
     * to be shown.
     */
    public CountdownTimerTask buttonTimer;
    public CountdownTimerTask refreshTimer;
    /**
     * Passed unchanged into each ShipDataUpdater that updateVisibleShips launches.
     */
    public long requestId;
    /**
     * A null value means no country filter. Otherwise its code supplies the flag shown on the
     * country chip, and its label must equal a ship's country for that ship to stay in the list.
     */
    public ListItemModel fleetFilter;
    public FloatingActionButton vesselBtn;
    public TextView vesselCount;
    public FloatingActionButton trackBtn;
    public FloatingActionButton shareBtn;
    public FloatingActionButton vesselListBtn;
    public FloatingActionButton weatherBtn;
    public FloatingActionButton radarButton;
    public View weatherPanel;
    public ProgressBar progressBar;
    public MapScaleView scaleView;
    public MenuItem mapBtn;
    public MenuItem sortBtn;
    public MenuItem searchMenuItem;
    public MenuItem mapFilter;
    public SearchView searchViewAction;
    public View helpView;
    public RecyclerView shipList;
    /**
     * Index 0 orders by mmsi ascending, and index 1 orders by shipName using String's natural
     * order, which compares by character code. That order is case-sensitive, so "Zulu" sorts
     * before "alpha" because uppercase letters have lower codes.
     */
    public final List<Comparator<PromoData>> sortOptions = CollectionsKt.listOf(Comparator.comparingLong(ship -> ship.mmsi), Comparator.comparing(ship -> ship.shipName));
    /**
     * The full, unfiltered ship set. updateShipList reads it without changing it, and clearShips
     * empties it.
     */
    public final ArrayList<PromoData> ships = new ArrayList<>();
    /**
     * One adapter for the fragment's whole lifetime. onCreateView attaches it to the RecyclerView,
     * and updateShipList replaces its rows.
     */
    public final VesselListAdapter shipAdapter = new VesselListAdapter(null, new ShipMapUpdater(this, 0));
    /**
     * Reloaded from shared preferences in onCreateView under getHelpPrefKey(), with true when the
     * key is absent. showHelpView reads it to choose between showing the overlay and restarting
     * buttonTimer.
     */
    public boolean showHelp = true;
    /**
     * Set to true by resetMap each time a reload of the visible vessels is requested.
     */
    public boolean resetPending = true;
    /**
     * True selects the mmsi comparator and false the name comparator. The sort menu item inverts
     * it.
     */
    public boolean sortNumeric = true;
    /**
     * Kept non-null, with the empty string as its starting value. Any blank value turns off the
     * name filter in updateShipList and hides the search chip in updateHeader.
     */
    public String searchText = "";
    public boolean autoCenter = true;

    public abstract void onMapDataChanged();

    /**
     * Names the shared-preferences boolean that onCreateView reads into showHelp. When no value is
     * stored under the key, the default of true applies.
     */
    public abstract String getHelpPrefKey();

    @Override
    public final void onMapClick(LatLng point) {
        // A tap on empty map brings back the help overlay, or restarts the button countdown when
        // help is turned off.
        showHelpView();
        // Clearing the flag makes the next info-window tap show a window rather than hide one.
        markerSelected = false;
        // hideView does not check visibility first, so the fade runs even when the weather card is
        // already gone.
        hideView(this, this.weatherPanel);
    }

    @Override
    public final void onCameraIdle() {

        // The scale label depends on both zoom and the camera target's latitude, because the
        // ground distance of one screen pixel in Web Mercator shrinks toward the poles.
        MapScaleView scaleView = this.scaleView;
        if (scaleView == null) {
            Checks.throwUninitialized("scaleView");
            throw null;
        }
        GoogleMap mapInstance = this.map;
        mapInstance.getClass();
        float zoom = mapInstance.getCameraPosition().zoom;
        GoogleMap mapInstance2 = this.map;
        mapInstance2.getClass();
        LabelBuilder scaleModel = scaleView.labelBuilder;
        scaleModel.zoom = zoom;
        double latitude = mapInstance2.getCameraPosition().target.latitude;
        scaleModel.latitude = latitude;
        scaleView.refreshScale();

        // The timer is needed on every idle, so a missing timer fails here before the bounds are
        // compared.
        CountDownTimer countDownTimer3 = this.timer;
        if (countDownTimer3 == null) {
            Checks.throwUninitialized("timer");
            throw null;
        }
        // The cancel is unconditional, and the restart happens only when the bounds changed. A pan
        // that ends elsewhere restarts the countdown. A tap that leaves the view where it was
        // cancels any pending countdown and does not start a new one.
        countDownTimer3.cancel();

        // On a change, the new visible region is stored before the timer starts, so whatever runs
        // when the countdown ends sees the latest bounds.
        if (!Checks.areEqual(this.visibleBounds, this.map.getProjection().getVisibleRegion().latLngBounds)) {
            this.map.getClass();
            this.visibleBounds = this.map.getProjection().getVisibleRegion().latLngBounds;
            CountDownTimer countDownTimer;
            countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.start();
            } else {
                Checks.throwUninitialized("timer");
                throw null;
            }
        }

    }

    @Override
    public void onCameraMove() {
        // This runs on every frame of a camera gesture. It updates only the scale bar and leaves
        // the timer alone, so loading waits for onCameraIdle.
        MapScaleView scaleView = this.scaleView;
        if (scaleView == null) {
            Checks.throwUninitialized("scaleView");
            throw null;
        }
        GoogleMap mapInstance = this.map;
        mapInstance.getClass();
        float zoom = mapInstance.getCameraPosition().zoom;
        GoogleMap mapInstance2 = this.map;
        mapInstance2.getClass();
        double latitude = mapInstance2.getCameraPosition().target.latitude;
        LabelBuilder scaleModel = scaleView.labelBuilder;
        scaleModel.zoom = zoom;
        scaleModel.latitude = latitude;
        scaleView.refreshScale();
    }

    /**
     * Throws through Checks if called before onCreateView has bound the progress bar.
     */
    public final void showProgress() {
        View view = this.progressBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        } else {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
    }

    /**
     * GONE, rather than INVISIBLE, also removes the bar from layout. Like showProgress, this
     * throws before the view is bound.
     */
    public final void hideProgress() {
        View view = this.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
    }

    /**
     * Each call restarts the countdown from the beginning, because the timer is always cancelled
     * first.
     */
    public void showHelpView() {

        CountDownTimer countDownTimer = this.buttonTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            Checks.throwUninitialized("buttonTimer");
            throw null;
        }

        View view;
        // With help enabled, the overlay is shown and the countdown stays cancelled. With help
        // disabled, only the countdown restarts.
        if (showHelp) {
            view = this.helpView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                return;
            } else {
                Checks.throwUninitialized("helpView");
                throw null;
            }
        } else {
            countDownTimer = this.buttonTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            } else {
                Checks.throwUninitialized("buttonTimer");
                throw null;
            }
        }
    }

    /**
     * Does nothing until onCreateView has set mapView. After that it requires the menu to have
     * been created, since the mapFilter item comes from onCreateMenu.
     */
    public void hideMapFilter() {
        if (this.mapView != null) {
            MenuItem item = this.mapFilter;
            if (item != null) {
                item.setVisible(false);
                return;
            } else {
                Checks.throwUninitialized("mapFilter");
                throw null;
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The field is stored before any listener is registered, so every callback below can read
        // this.map.
        map = googleMap;
        googleMap.setOnCameraMoveListener(this);
        map.setOnCameraIdleListener(this);
        // Applies the style that MapStyles.load builds from this fragment's context before any
        // marker is added.
        map.setMapStyle(MapStyles.load(this.requireContext()));
        final int PERMISSION_STATUS_GRANTED = PackageManager.PERMISSION_GRANTED;
        final int checkPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        final int checkPermissionCoarse = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either fine or coarse permission is enough to turn on the my-location layer. Without
        // both, the layer stays off.
        if (checkPermission == PERMISSION_STATUS_GRANTED || checkPermissionCoarse == PERMISSION_STATUS_GRANTED) {
            // Access to the location has been granted to the app.
            googleMap.setMyLocationEnabled(true);
            // The location dot is shown while the map's own my-location button stays hidden. The
            // compass is enabled only in this branch.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(true);
        }
        // Zoom controls are enabled whether or not location permission was granted.
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Register this fragment for the remaining map events.
        googleMap.setOnMapClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnInfoWindowLongClickListener(this);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        aq1 infoWindowAdapter = new aq1(
                this.r0());
        yj2 delegate = (d65) googleMap.s;
        try {
            am2 adapterWrapper = new am2(googleMap, infoWindowAdapter);
            Parcel parcel = delegate.G0();
            dv3.d(parcel, adapterWrapper);
            delegate.M0(parcel, 33);
        } catch (RemoteException e) {
            g72.g(e);
            return;
        }
*/
        MapCallback infoWindowAdapter = new MapCallback(
                this.requireActivity());
        // Info windows for every marker are drawn by this adapter, which is built from the hosting
        // activity.
        googleMap.setInfoWindowAdapter(infoWindowAdapter);
        // Markers kept in the model are added again to each newly delivered map, so the map shows
        // what the model already holds.
        VesselOverlay[] items = (VesselOverlay[]) mapModel.overlays.getValue();
        // A map can be delivered again after the view is recreated. When the model holds no array
        // yet, nothing is added, and the observer set up in onViewCreated handles later arrays.
        if (items != null) {
            for (VesselOverlay clusterItem : items) {
                // Each overlay is added using the MapView's context rather than the fragment's.
                Context context = this.getMapView().getContext();
                context.getClass();
                clusterItem.addToMap(context, this.map);
            }
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onVesselSelected() {
    }

    // Steps of the screens: the radar button (by default the vessels of the view are loaded
    // again), the track button, a load that found none, a failed load, the map's buttons shown
    // and hidden, the screen shown again, the location permission denied.
    public void openPortSearch() {
        // A subclass that overrides this and still wants the reload must call resetMap itself.
        resetMap();
    }

    /**
     * Empty hook. The period argument comes from the caller and is not used here.
     */
    public void loadTrack(long period) {
    }

    public void showNoResult() {
    }

    public void showLoadError() {
    }

    public void showMapContent() {
    }

    public void hideMapControls() {
    }

    /**
     * Called from onHiddenChanged each time the fragment is shown again after being hidden.
     */
    public void onShown() {
    }

    // Nothing to turn off here: onMapReady enables the location layer only with the permission.
    public void disableLocationFeatures() {
    }

    /**
     * Fragment hide and show transactions call this method. Adding the fragment for the first time
     * does not, so onShown does not run on first display.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible is handled. Hiding leaves the map and timers as they are.
        if (!hidden) {
            onShown();
        }
    }

    /**
     * A marker tap has two paths. If its info window is shown and the tag is a Long, the tag
     * is used as the vessel id and the selection state is left unchanged. Otherwise the tap
     * alternates between hiding and showing the info window, driven by markerSelected.
     */
    @Override
    public final void onInfoWindowClick(Marker marker) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        boolean isTrackerMarker;
        try {
            yj2 delegate = (gv2) marker.a;
            Parcel parcel = delegate.g0(delegate.G0(), 13);
            int loaded = dv3.a;
            // The reply is read as a boolean: any nonzero int counts as true.
            isTrackerMarker = parcel.readInt() != 0;
            parcel.recycle();
        } catch (RemoteException e) {
            g72.g(e);
            return;
        }
*/
        boolean isTrackerMarker = marker.isInfoWindowShown();
        // Example: a shown window whose marker tag is 12345L leads to loadVesselDetails(12345). A
        // tag of Integer 12345 fails the Long test and falls through to the hide/show toggle.
        if (isTrackerMarker && marker.getTag() instanceof Long) {
            Object o = marker.getTag();
            o.getClass();
            loadVesselDetails((Long) o);
            return;
        }

        // Because the flag is shared by all markers, tapping windows on two different markers in
        // turn alternates hide and show between them, not per marker.
        if (this.markerSelected) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }

        // The flag is inverted only on the toggle path. A details load leaves it as it was.
        markerSelected = !markerSelected;

    }

    @Override
    public final void onInfoWindowLongClick(Marker marker) {
        // A long press on an info window runs exactly the same logic as a tap.
        onInfoWindowClick(marker);
    }

    public final void loadVesselDetails(long id) {

        // The spinner appears before the coroutine is launched. Nothing in this method hides it
        // again.
        showProgress();
        final MapViewModel model = this.mapModel;
        final Context context = requireContext();

        // These boxes carry the vessel's name and flag, along with the later result, into
        // ScheduleRefresher, which receives the same holder objects.
        ResultHolder itemId = new ResultHolder();
        ResultHolder flag = new ResultHolder();
        flag.value = "UNKNOWN";
        // Among the stored items, the last one whose id equals id supplies its name and flag. If
        // none matches, itemId stays unset and flag stays "UNKNOWN".
        VesselOverlay[] items = (VesselOverlay[]) model.overlays.getValue();
        if (items != null) {
            for (VesselOverlay clusterItem : items) {
                // Every match overwrites the previous one. Example: overlays [id 5 named "X", id
                // 7, id 5 named "Y"] with id 5 leave "Y" and that overlay's flag.
                if (clusterItem.vesselId == id) {
                    itemId.value = clusterItem.name;
                    flag.value = clusterItem.flag;
                }
            }
        }

        // A new client is created for each call, so separate detail loads do not share one.
        final ServerApiClient mutex = new ServerApiClient();
        ResultHolder result = new ResultHolder();

        // The work runs in the model's viewModelScope, which is cancelled only when the view model
        // is cleared. The load can therefore outlive this fragment's view.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(model), null, new ScheduleRefresher(result, mutex, id, itemId, context, flag, model), 3);

    }

    public final void toggleListMap() {

        // Visibility changes made after this call inside the root layout are animated. A null
        // transition selects the default AutoTransition.
        TransitionManager.beginDelayedTransition((ConstraintLayout) rootBinding.rootLayout, null);

        ((ConstraintLayout) ((MapBaseBinding) rootBinding.mapBase).root).setVisibility(listShown ? View.GONE : View.VISIBLE);
        ((ConstraintLayout) ((FragmentMapBinding) rootBinding.firstChild).root).setVisibility(!listShown ? View.GONE : View.VISIBLE);
        // The flip follows the visibility change, so the flag describes the layer that just became
        // visible, with true meaning the map.
        listShown = !listShown;

        // The menu follows the new state. The map button is visible only while the map is shown;
        // sort, search and filter are visible only while the list is shown. These MenuItem fields
        // are set in onCreateMenu(), so the menu must be created before this runs.
        mapBtn.setVisible(listShown);
        sortBtn.setVisible(!listShown);
        searchMenuItem.setVisible(!listShown);
        mapFilter.setVisible(!listShown);

        // Returning to the map brings back the help overlay or its countdown. Opening the list
        // rebuilds its rows from ships with the current sort and filters.
        if (listShown) {
            showHelpView();
        } else {
            updateShipList();
        }
    }

    public final void updateHeader() {

        // The region button is used as the search-text chip and the country button as the fleet
        // chip.
        final Button filterText = (Button) filterBarBinding.regionButton;
        final Button fleetText = (Button) filterBarBinding.countryButton;

        if (fleetFilter == null) {
            fleetText.setVisibility(View.GONE);
        } else {
            // Turn the two-letter country code into a flag emoji
            String flag = fleetFilter.code;
            // Subtracting this negative constant adds 127397 to each letter. Example: "DE" gives
            // 68+127397=127465 and 69+127397=127466, two regional indicator symbols that render as
            // a flag. The code needs at least two characters, or codePointAt(flag, 1) throws.
            // Lowercase letters land outside the regional indicator range.
            int flagStart = -127397;
            String flagString = new String(Character.toChars(Character.codePointAt(flag, 0) - flagStart)) +
                    new String(Character.toChars(Character.codePointAt(flag, 1) - flagStart));
            // The chip text is the flag, a space and the filter's label.
            flagString += " " + fleetFilter.label;
            fleetText.setVisibility(View.VISIBLE);
            fleetText.setText(flagString);
        }
        // When searchText is blank, no text filter applies, and the search chip is hidden.
        // updateShipList uses the same test to skip text filtering.
        if (StringsKt.isBlank(searchText)) {
            filterText.setVisibility(View.GONE);
        } else {
            filterText.setVisibility(View.VISIBLE);
            filterText.setText(searchText);
        }

        final ConstraintLayout filterBar = (ConstraintLayout) filterBarBinding.root;
        // The bar animates in when at least one chip is visible, and animates out only when both
        // are gone.
        final boolean shown = fleetText.getVisibility() == View.VISIBLE || filterText.getVisibility() == View.VISIBLE;
        if (shown) {
            filterBar.setVisibility(View.VISIBLE);
            // Alpha and height are reset to 0 even when the bar is already showing, so every call
            // with an active filter replays the full expand.
            filterBar.setAlpha(0f);
            filterBar.getLayoutParams().height = 0;
            filterBar.requestLayout();
            filterBar.animate().alpha(1f).setDuration(300).start();

            // Animate height change
            filterBar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ValueAnimator animator = ValueAnimator.ofInt(0, filterBar.getMeasuredHeight());
            // The bar's height is applied on each animation frame by this handler.
            animator.addUpdateListener(new AnimationHandler(this, 0));
            animator.setDuration(300);
            animator.start();
            return;
        }
        // The fade-out starts at the same moment as the height collapse below, and both last 300
        // ms.
        filterBar.animate().alpha(0f).setDuration(300).start();

        // The collapse starts from the current height. The end listener added after start() runs
        // when the animation ends.
        ValueAnimator animator = ValueAnimator.ofInt(filterBar.getHeight(), 0);
        animator.addUpdateListener(new AnimationHandler(this, 1));
        animator.setDuration(300);
        animator.start();
        // The listener runs when the 300 ms collapse animation finishes.
        animator.addListener(new AnimationEndHandler(0, this));
    }

    public final void hideWeatherPanel() {
        View weatherPanel = this.weatherPanel;
        if (weatherPanel != null) {
            // The fade runs only when the card is visible, so repeated calls do not restart it.
            if (weatherPanel.getVisibility() == View.VISIBLE) {
                weatherPanel.animate()
                        .alpha(0f)
                        .translationY(20f)
                        .setDuration(250)
                        .withEndAction(() -> weatherPanel.setVisibility(View.GONE))
                        .start();
            }
            return;
        }
        // Reached only when the card was never bound.
        Checks.throwUninitialized("weatherPanel");
        throw null;
    }

    /**
     * This does nothing when the fragment has no context or when no bounds have been recorded yet,
     * that is, before the first bounds change in onCameraIdle().
     */
    public void updateVisibleShips() {
        // getContext returns null once the fragment is detached, and then no load starts.
        final Context context = getContext();
        if (context != null) {
            LatLngBounds latLngBounds = this.visibleBounds;
            if (latLngBounds != null) {
                MapViewModel mapModel = this.mapModel;
                long id = this.requestId;
                // The ship database is looked up from the context on each call.
                ShipInfoDatabase dataSource = QueryBuilder.getShipDatabase(context);
                // A fresh empty list goes to each load, so loads do not share a results list.
                ArrayList mapList = new ArrayList();

                // The visible-ships query runs in the model's viewModelScope using the bounds
                // captured just above. A later camera change does not alter a load that is already
                // running.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(mapModel), null, new ShipDataUpdater(mapModel, latLngBounds, dataSource, id, mapList, null), 3);

                return;
            }
        }
    }

    /**
     * Ships are cleared from the list and from the model even when no map exists yet. Setting an
     * empty array rather than null gives observers of mapModel.overlays an empty marker set.
     */
    public final void clearShips() {
        // GoogleMap.clear removes every marker, polyline, polygon and overlay, not only vessel
        // markers.
        GoogleMap map = this.map;
        if (map != null) {
            map.clear();
        }
        // Only the master list is emptied. The adapter keeps its rows until updateShipList runs
        // again.
        ships.clear();
        mapModel.overlays.setValue(new VesselOverlay[0]);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The model comes from a provider built on this fragment's store, using the standard
        // default key plus the canonical class name. A recreated fragment therefore receives the
        // same model instance as before.
        super.onCreate(bundle);
        mapModel = new ViewModelProvider(this).get(MapViewModel.class);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        // same d01 instance as before. A local or anonymous class has no canonical name; in that
        // case the method returns early and leaves mapModel and all three timers null.
        super.Z(bundle);
        oe2 store = n();
        ne2 defaultViewModelProviderFactory = su1.g(this);
        nu defaultViewModelCreationExtras = su1.f(this);
        defaultViewModelProviderFactory.getClass();
        defaultViewModelCreationExtras.getClass();
        ru1 provider = new ru1(store, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        jm modelClass = il1.a(d01.class);
        String canonicalName = x82.q(modelClass);
        if (canonicalName == null) {
            l1.o("Local and anonymous classes can not be ViewModels");
            return;
        }
        mapModel = (d01) provider.m(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
*/
        // All three timers are created here, before any view or map callback can reach them. Until
        // then, the cancel and start calls in onCameraIdle() and showHelpView() would hit the null checks.
        timer = new CountdownTimerTask(this, 0);
        // buttonTimer is the countdown that showHelpView cancels and restarts.
        buttonTimer = new CountdownTimerTask(this, 1);
        refreshTimer = new CountdownTimerTask(this, 2);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_mapmanager, viewGroup, false);
        // i records the id of the first required view found missing. Each failed lookup sets it
        // and falls through to the single error log at the end.
        int i = R.id.list_base;
        View listBase = ViewBinder.findChildViewById(inflate, R.id.list_base);
        if (listBase != null) {
            View filterBarView = ViewBinder.findChildViewById(listBase, R.id.filter_bar);
            if (filterBarView != null) {
                FilterBarBinding filterBar = FilterBarBinding.bind(filterBarView);
                RecyclerView shipsList = (RecyclerView) ViewBinder.findChildViewById(listBase, R.id.shipslist);
                if (shipsList == null) {
                    i = R.id.shipslist;
                } else {
                    FloatingActionButton toMapBtn = (FloatingActionButton) ViewBinder.findChildViewById(listBase, R.id.show_map_btn);
                    if (toMapBtn != null) {
                        FragmentMapBinding listBinding = new FragmentMapBinding((ConstraintLayout) listBase, filterBar, shipsList, toMapBtn, (byte) 8);
                        View mapBase = ViewBinder.findChildViewById(inflate, R.id.map_base);
                        if (mapBase != null) {
                            View helpLay = ViewBinder.findChildViewById(mapBase, R.id.help_view);
                            if (helpLay != null) {
                                ImageButton closeBtn = (ImageButton) ViewBinder.findChildViewById(helpLay, R.id.close_btn);
                                if (closeBtn == null) {
                                    i = R.id.close_btn;
                                } else if (((TextView) ViewBinder.findChildViewById(helpLay, R.id.textView8)) == null) {
                                    i = R.id.textView8;
                                } else {
                                    TextView txtPosition = (TextView) ViewBinder.findChildViewById(helpLay, R.id.txt_position);
                                    if (txtPosition == null) {
                                        i = R.id.txt_position;
                                    } else {
                                        TextView txtRadar = (TextView) ViewBinder.findChildViewById(helpLay, R.id.txt_radar);
                                        if (txtRadar == null) {
                                            i = R.id.txt_radar;
                                        } else if (((TextView) ViewBinder.findChildViewById(helpLay, R.id.txt_share_map)) == null) {
                                            i = R.id.txt_share_map;
                                        } else if (((TextView) ViewBinder.findChildViewById(helpLay, R.id.txt_vessel_list)) == null) {
                                            i = R.id.txt_vessel_list;
                                        } else {
                                            TextView txtVesselTrack = (TextView) ViewBinder.findChildViewById(helpLay, R.id.txt_vessel_track);
                                            if (txtVesselTrack == null) {
                                                i = R.id.txt_vessel_track;
                                            } else if (((TextView) ViewBinder.findChildViewById(helpLay, R.id.txt_weather)) == null) {
                                                i = R.id.txt_weather;
                                            } else {
                                                MapManagerBinding helpBinding = new MapManagerBinding((ConstraintLayout) helpLay, closeBtn, txtPosition, txtRadar, txtVesselTrack, (byte) 5);
                                                MapView gMapView = (MapView) ViewBinder.findChildViewById(mapBase, R.id.map_view);
                                                if (gMapView != null) {
                                                    FloatingActionButton radarBtn = (FloatingActionButton) ViewBinder.findChildViewById(mapBase, R.id.radarButton);
                                                    if (radarBtn == null) {
                                                        i = R.id.radarButton;
                                                    } else {
                                                        MapScaleView scaleView = (MapScaleView) ViewBinder.findChildViewById(mapBase, R.id.scaleView);
                                                        if (scaleView == null) {
                                                            i = R.id.scaleView;
                                                        } else {
                                                            FloatingActionButton shareBtn = (FloatingActionButton) ViewBinder.findChildViewById(mapBase, R.id.shareButton);
                                                            if (shareBtn == null) {
                                                                i = R.id.shareButton;
                                                            } else {
                                                                FloatingActionButton trackBtn = (FloatingActionButton) ViewBinder.findChildViewById(mapBase, R.id.trackButton);
                                                                if (trackBtn == null) {
                                                                    i = R.id.trackButton;
                                                                } else {
                                                                    FloatingActionButton vesselBtn = (FloatingActionButton) ViewBinder.findChildViewById(mapBase, R.id.vesselButton);
                                                                    if (vesselBtn == null) {
                                                                        i = R.id.vesselButton;
                                                                    } else {
                                                                        TextView vesselCount = (TextView) ViewBinder.findChildViewById(mapBase, R.id.vessel_count);
                                                                        if (vesselCount == null) {
                                                                            i = R.id.vessel_count;
                                                                        } else {
                                                                            FloatingActionButton vesselListBtn = (FloatingActionButton) ViewBinder.findChildViewById(mapBase, R.id.vesselListButton);
                                                                            if (vesselListBtn == null) {
                                                                                i = R.id.vesselListButton;
                                                                            } else {
                                                                                FloatingActionButton weatherBtn = (FloatingActionButton) ViewBinder.findChildViewById(mapBase, R.id.weatherButton);
                                                                                if (weatherBtn == null) {
                                                                                    i = R.id.weatherButton;
                                                                                } else {
                                                                                    View weatherPanel = ViewBinder.findChildViewById(mapBase, R.id.weather_panel);
                                                                                    if (weatherPanel == null) {
                                                                                        i = R.id.weather_panel;
                                                                                    } else {
                                                                                        // missingId is set before each weather lookup, so
                                                                                        // when one fails the id of that view is already
                                                                                        // recorded. Example: if tvPressure is absent,
                                                                                        // missingId is tvPressure, and it is copied into i
                                                                                        // below.
                                                                                        int missingId = R.id.tvAirTemp;
                                                                                        TextView tvAirTemp = (TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvAirTemp);
                                                                                        if (tvAirTemp != null) {
                                                                                            missingId = R.id.tvPressure;
                                                                                            TextView tvPressure = (TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvPressure);
                                                                                            if (tvPressure != null) {
                                                                                                missingId = R.id.tvUpdated;
                                                                                                TextView tvUpdated = (TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvUpdated);
                                                                                                if (tvUpdated != null) {
                                                                                                    missingId = R.id.tvWaterTemp;
                                                                                                    TextView tvWaterTemp = (TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvWaterTemp);
                                                                                                    if (tvWaterTemp != null) {
                                                                                                        missingId = R.id.tvWaveDir;
                                                                                                        TextView tvWaveDir = (TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvWaveDir);
                                                                                                        if (tvWaveDir != null) {
                                                                                                            missingId = R.id.tvWaves;
                                                                                                            TextView tvWaves = (TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvWaves);
                                                                                                            if (tvWaves != null) {
                                                                                                                missingId = R.id.tvWeatherTitle;
                                                                                                                if (((TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvWeatherTitle)) != null) {
                                                                                                                    missingId = R.id.tvWind;
                                                                                                                    TextView tvWind = (TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvWind);
                                                                                                                    if (tvWind != null) {
                                                                                                                        missingId = R.id.tvWindGust;
                                                                                                                        TextView tvWindGust = (TextView) ViewBinder.findChildViewById(weatherPanel, R.id.tvWindGust);
                                                                                                                        if (tvWindGust != null) {
                                                                                                                            WeatherBinding weatherBinding = new WeatherBinding(
                                                                                                                                    tvAirTemp,
                                                                                                                                    tvPressure,
                                                                                                                                    tvUpdated,
                                                                                                                                    tvWaterTemp,
                                                                                                                                    tvWaveDir,
                                                                                                                                    tvWaves,
                                                                                                                                    tvWind,
                                                                                                                                    tvWindGust,
                                                                                                                                    (MaterialCardView) weatherPanel
                                                                                                                            );

                                                                                                                            // The weather button and weather card are set on the
                                                                                                                            // binding after it is constructed.
                                                                                                                            MapBaseBinding mapBinding = new MapBaseBinding((ConstraintLayout) mapBase, helpBinding, gMapView, radarBtn, scaleView, shareBtn, trackBtn, vesselBtn, vesselCount, vesselListBtn);
                                                                                                                            mapBinding.weatherButton = weatherBtn;
                                                                                                                            mapBinding.weatherBinding = weatherBinding;
                                                                                                                            ProgressBar mapProgress = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.map_progress);
                                                                                                                            if (mapProgress != null) {
                                                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                                                                rootBinding = new MapManagerBinding(
                                                                                                                                        constraintLayout, listBinding,
                                                                                                                                        mapBinding, mapProgress, constraintLayout, (byte) 1);
                                                                                                                                constraintLayout.getClass();
                                                                                                                                mapView = (MapView) ((MapBaseBinding) rootBinding.mapBase).mapView;
                                                                                                                                // MapView requires its host to forward lifecycle
                                                                                                                                // calls. This forwards onCreate with the saved
                                                                                                                                // state, and the lifecycle overrides below forward
                                                                                                                                // the rest.
                                                                                                                                getMapView().onCreate(bundle);
                                                                                                                                this.scaleView = (MapScaleView) ((MapBaseBinding) rootBinding.mapBase).scaleView;
                                                                                                                                helpView = (ConstraintLayout) ((MapManagerBinding) ((MapBaseBinding) rootBinding.mapBase).helpBinding).root;
                                                                                                                                this.vesselCount = (TextView) ((MapBaseBinding) rootBinding.mapBase).vesselCount;
                                                                                                                                ((ImageButton) ((MapManagerBinding) ((MapBaseBinding) rootBinding.mapBase).helpBinding).firstChild).setOnClickListener(new ClickHandler(this, 6));
                                                                                                                                this.shareBtn = (FloatingActionButton) ((MapBaseBinding) rootBinding.mapBase).shareButton;
                                                                                                                                getShareButton().setOnClickListener(new ClickHandler(this, 7));
                                                                                                                                this.vesselBtn = (FloatingActionButton) ((MapBaseBinding) rootBinding.mapBase).vesselButton;
                                                                                                                                getVesselButton().setOnClickListener(new ClickHandler(this, 8));
                                                                                                                                this.trackBtn = (FloatingActionButton) ((MapBaseBinding) rootBinding.mapBase).trackButton;
                                                                                                                                this.trackBtn.setOnClickListener(new ClickHandler(this, 9));
                                                                                                                                this.vesselListBtn = (FloatingActionButton) ((MapBaseBinding) rootBinding.mapBase).vesselListButton;
                                                                                                                                getVesselListButton().setOnClickListener(new ClickHandler(this, 0));
                                                                                                                                ((FloatingActionButton) ((FragmentMapBinding) rootBinding.firstChild).showMapBtn).setOnClickListener(new ClickHandler(this, 1));
                                                                                                                                radarButton = (FloatingActionButton) ((MapBaseBinding) rootBinding.mapBase).radarButton;
                                                                                                                                getRadarButton().setOnClickListener(new ClickHandler(this, 2));
                                                                                                                                this.weatherBtn = (FloatingActionButton) ((MapBaseBinding) rootBinding.mapBase).weatherButton;
                                                                                                                                this.weatherBtn.setOnClickListener(new ClickHandler(this, 3));
                                                                                                                                this.weatherPanel = ((WeatherBinding) ((MapBaseBinding) rootBinding.mapBase).weatherBinding).card;
                                                                                                                                this.progressBar = (ProgressBar) rootBinding.progressBar;
                                                                                                                                this.shipList = (RecyclerView) ((FragmentMapBinding) rootBinding.firstChild).shipList;
                                                                                                                                filterBarBinding = (FilterBarBinding) ((FragmentMapBinding) rootBinding.firstChild).filterBar;
                                                                                                                                // requireActivity throws IllegalStateException when
                                                                                                                                // the fragment is not attached.
                                                                                                                                requireActivity();
                                                                                                                                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                                                                                                                                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                                                                                                                                shipList.setLayoutManager(layoutManager);
                                                                                                                                shipList.setItemAnimator(itemAnimator);
                                                                                                                                shipList.setAdapter(shipAdapter);
                                                                                                                                // The menu provider is tied to the view's lifecycle
                                                                                                                                // owner, so it is removed when the view is destroyed
                                                                                                                                // and added again with a new view.
                                                                                                                                requireActivity().addMenuProvider(this, getViewLifecycleOwner());
                                                                                                                                Context context = requireContext();
                                                                                                                                showHelp = context.getSharedPreferences(
                                                                                                                                        PrefsNameProvider.prefsName(context),
                                                                                                                                        Context.MODE_PRIVATE
                                                                                                                                ).getBoolean(getHelpPrefKey(), true);
                                                                                                                                // The root ConstraintLayout serves as the fragment's
                                                                                                                                // view.
                                                                                                                                return constraintLayout;
                                                                                                                            } else {
                                                                                                                                Logger2.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.map_progress)));
                                                                                                                                // With a null view, the fragment has no content and
                                                                                                                                // onViewCreated does not run.
                                                                                                                                return null;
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
                                                                                        // Reached when a weather-card lookup failed, and the
                                                                                        // recorded id is passed on to the common error log.
                                                                                        i = missingId;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    i = R.id.map_view;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                i = R.id.help_view;
                            }
                        } else {
                            i = R.id.map_base;
                        }
                    } else {
                        i = R.id.show_map_btn;
                    }
                }
            } else {
                i = R.id.filter_bar;
            }
        }
        // Only the first missing id is logged, because the nested checks stop at the first
        // failure.
        Logger2.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        FragmentActivity activity = getActivity();
        // Only a VesselInfoActivity host is told that the page resumed. Other hosts skip this
        // step.
        if (activity instanceof VesselInfoActivity) {
            ((VesselInfoActivity) activity).onPageResumed();
        }
        // onMapReady is delivered asynchronously on the main thread, so map stays null for a while
        // after this returns.
        getMapView().getMapAsync(this);

        final FilterBarBinding filterBar = filterBarBinding;
        // getClass serves as a null check on the binding set in onCreateView.
        filterBar.getClass();
        ((Button) filterBar.countryButton).setOnClickListener(new ClickHandler(this, 4));
        filterBar.getClass();
        ((Button) filterBar.regionButton).setOnClickListener(new ClickHandler(this, 5));

        // The overlay observer redraws markers when the model's VesselOverlay array changes.
        MapViewModel mapModel = this.mapModel;
        final MutableLiveData markersData = mapModel.overlays;
        LifecycleOwner P = this.getViewLifecycleOwner();
        final ShipMapUpdater markersCallback = new ShipMapUpdater(this, 1);
        // Both observers are bound to the view lifecycle owner, so they stop with the
        // view rather than with the fragment.
        markersData.observe(P, new ObserverAdapter(markersCallback, 4));

        final MapViewModel mapModel2 = this.mapModel;
        final MutableLiveData requestData = mapModel2.result;
        LifecycleOwner P2 = this.getViewLifecycleOwner();
        final ShipMapUpdater requestCallback = new ShipMapUpdater(this, 2);
        // The same owner-bound observation applies to the model's result value, handled by
        // ShipMapUpdater index 2.
        requestData.observe(P2, new ObserverAdapter(requestCallback, 4));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // mapView is set late in onCreateView, so it stays null when view binding failed, and the
        // destroy is skipped.
        if (mapView != null) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            yz lifecycleHelper = getMapView().r;
            nu0 delegate = lifecycleHelper.a;
            // If the map's delegate was never created, the destroy is recorded as state 1 on the
            // helper instead of being forwarded.
            if (delegate != null) {
                delegate.onDestroy();
            } else {
                lifecycleHelper.c(1);
            }
*/
            getMapView().onDestroy();
        }
        // Both bindings are cleared after the map delegate is destroyed. Any later call that reads
        // rootBinding or filterBarBinding, such as toggleListMap or updateHeader, fails until onCreateView
        // runs again. The mapView field itself is kept.
        rootBinding = null;
        // Observers and the menu provider are bound to the view lifecycle owner, so they are gone
        // by this point as well.
        filterBarBinding = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The map is stopped after the fragment's own onStop. onStart mirrors this by starting it
        // after super.
        getMapView().onStop();
        // On this lifecycle step the model's request is reset to 0.
        mapModel.result.setValue(0L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map resumes after the fragment, and onPause below pauses it before the fragment, so
        // the map is active only while the fragment is.
        getMapView().onResume();
    }

    @Override
    public void onPause() {
        getMapView().onPause();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        getMapView().onStart();
    }

    public void resetMap() {
        // The radar button is hidden while a reload is pending, and the progress bar is shown
        // before the load starts.
        getRadarButton().setVisibility(View.GONE);
        resetPending = true;
        showProgress();
        // The reload uses the last bounds recorded by onCameraIdle. When none exist yet, only the
        // progress bar and flag change.
        updateVisibleShips();
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
        // The gmap_menu resource must contain all four item ids below. getClass on a missing item
        // throws NullPointerException.
        menuInflater.inflate(R.menu.gmap_menu, menu);
        MenuItem findItem = menu.findItem(R.id.change_map);
        findItem.getClass();
        mapBtn = findItem;
        MenuItem findItem2 = menu.findItem(R.id.my_fleet_sort);
        findItem2.getClass();
        sortBtn = findItem2;
        MenuItem findItem3 = menu.findItem(R.id.search_in_list);
        findItem3.getClass();
        searchMenuItem = findItem3;
        MenuItem findItem4 = menu.findItem(R.id.map_filter);
        findItem4.getClass();
        mapFilter = findItem4;
        View actionView = searchMenuItem.getActionView();
        actionView.getClass();
        android.view.View actionView2 = actionView;
        searchViewAction = (SearchView) actionView2;
        // Without this limit, SearchView caps its width and does not fill the toolbar.
        searchViewAction.setMaxWidth(Integer.MAX_VALUE);
        String searchLabel = getString(R.string.hint2);
        searchLabel.getClass();
        SpannableString spannable = new SpannableString(searchLabel);
        // The hint is drawn at 60 percent of normal size. The flag value 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannable.setSpan(new RelativeSizeSpan(0.6f), 0, searchLabel.length(), 33);
        searchViewAction.setQueryHint(spannable);
        // Search starts hidden. toggleListMap shows it only while the list is visible.
        searchMenuItem.setVisible(false);
        // Query text changes go to MapCallback with index 12 and this fragment.
        searchViewAction.setOnQueryTextListener(new MapCallback(12, this));
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        item.getClass();
        if (item.getItemId() == R.id.change_map) {
            GoogleMap map = this.map;
            if (map != null) {
                // Type 1 is GoogleMap.MAP_TYPE_NORMAL and 4 is MAP_TYPE_HYBRID. Any type other
                // than normal, including satellite or terrain, switches back to normal. The icon
                // shows the type the next tap selects.
                if (map.getMapType() == 1) {
                    map.getClass();
                    map.setMapType(4);
                    item.setIcon(R.drawable.ic_world_map);
                } else {
                    map.getClass();
                    map.setMapType(1);
                    item.setIcon(R.drawable.ic_map_sat);
                }
            }
        }
        // The list is rebuilt with the new order before the sort icon is switched to match it.
        if (item.getItemId() == R.id.my_fleet_sort) {
            sortNumeric = !sortNumeric;
            updateShipList();
            this.sortBtn.setIcon(sortNumeric ? R.drawable.ic_sort_numeric : R.drawable.ic_sorting_az);
        }
        if (item.getItemId() == R.id.map_filter) {
            MapCallback callback = new MapCallback(10, this);
            SearchFilterDialog fltrDlg = new SearchFilterDialog();
            // Results of the country filter dialog come back through MapCallback index 10.
            fltrDlg.filterAdapter = callback;
            fltrDlg.show(this.requireActivity().getSupportFragmentManager(), null);
        }
        // Returning false marks no item as consumed, so other menu handlers still receive the
        // selection.
        return false;
    }

    /**
     * Throws through Checks until onCreateView has set mapView, so lifecycle calls must not run
     * after a failed view binding.
     */
    public final MapView getMapView() {
        MapView view = this.mapView;
        if (view != null) {
            return view;
        }
        Checks.throwUninitialized("mapView");
        throw null;
    }

    public final FloatingActionButton getShareButton() {
        FloatingActionButton shareButton = this.shareBtn;
        if (shareButton != null) {
            return shareButton;
        }
        Checks.throwUninitialized("shareBtn");
        throw null;
    }

    public final FloatingActionButton getVesselButton() {
        FloatingActionButton vesselButton = this.vesselBtn;
        if (vesselButton != null) {
            return vesselButton;
        }
        Checks.throwUninitialized("vesselBtn");
        throw null;
    }

    public final FloatingActionButton getVesselListButton() {
        FloatingActionButton vesselListButton = this.vesselListBtn;
        if (vesselListButton != null) {
            return vesselListButton;
        }
        Checks.throwUninitialized("vesselListBtn");
        throw null;
    }

    public final FloatingActionButton getRadarButton() {
        FloatingActionButton radarButton = this.radarButton;
        if (radarButton != null) {
            return radarButton;
        }
        Checks.throwUninitialized("radarButton");
        throw null;
    }

    public void onMapPrepared() {
    }

    /**
     * By default a load start only shows the spinner. Subclasses that override this method decide
     * whether to keep it.
     */
    public void onLoadStarted() {
        showProgress();
    }

    public void onLoadFinished() {
    }

    public void onFleetChanged(long ownerId) {
    }

    /**
     * Sorting comes first and filtering second, so both filters keep the chosen order. Numeric and
     * alphabetic order use the two sortOptions comparators, chosen by sortNumeric.
     */
    public final void updateShipList() {
        // sortedWith returns a new list, so ships keeps its own order and each call sorts from
        // scratch.
        final List<PromoData> sortedShips = this.sortNumeric
                ? CollectionsKt.sortedWith(this.ships, sortOptions.get(0))
                : CollectionsKt.sortedWith(this.ships, sortOptions.get(1));
        final List<PromoData> filteredFlag;
        if (this.fleetFilter == null) {
            filteredFlag = sortedShips;
        } else {
            List arrayList = new ArrayList();
            for (PromoData ad2 : sortedShips) {
                ListItemModel fleetFlag = this.fleetFilter;
                fleetFlag.getClass();
                // Fleet filtering keeps only ships whose country is the filter's.
                if (ad2.country.equals(fleetFlag.label)) {
                    arrayList.add(ad2);
                }
            }
            filteredFlag = arrayList;
        }

        final List<PromoData> filteredText;
        if (StringsKt.isBlank(this.searchText)) {
            filteredText = filteredFlag;
        } else {
            List arrayList = new ArrayList();
            for (PromoData ad2 : filteredFlag) {
                // Ships whose name holds searchText, in any case, pass.
                if (StringsKt.contains(ad2.shipName, this.searchText, true)) {
                    arrayList.add(ad2);
                }
            }
            filteredText = arrayList;
        }
        // An empty filter result yields a zero-length array, so the adapter shows no rows.
        Object[] array = filteredText.toArray(new PromoData[0]);
        array.getClass();
        PromoData[] shipsArray = (PromoData[]) array;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        final bi0 shipAdapter = this.shipAdapter;
        // The adapter's f array and its d list are both replaced with the filtered result, and
        // then the adapter is refreshed. A null array leaves d empty.
        shipAdapter.f = shipsArray;

        ArrayList q = shipAdapter.d;
        q.clear();
        ad2[] elements = (ad2[]) shipAdapter.f;
        if (elements != null) {
            zn.T(q, elements);
        }
        shipAdapter.d();
*/
        final VesselListAdapter shipAdapter = this.shipAdapter;
        // The adapter's rows are replaced with the filtered result, and the list is redrawn.
        shipAdapter.setItems(shipsArray);
    }

    /**
     * Unlike hideWeatherPanel, this fades the view whether or not it is visible. A null view
     * throws NullPointerException. The view ends at alpha 0 and translationY 20, so showing it
     * again requires resetting both.
     */
    public static void hideView(MapManagerFragment fragment, View view) {
        view.animate()
                .alpha(0f)
                .translationY(20f)
                .setDuration(250)
                .withEndAction(() -> view.setVisibility(View.GONE))
                .start();
    }
}
