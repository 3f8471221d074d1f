/*
 * Shows the vessels whose IMO numbers are stored in a fleet directory, either as a scrollable ship
 * list or as a Google map with a scale bar, and one toggle button switches between the two.
 * onCreateView binds the views, onViewCreated attaches the observers and the adapter, and each
 * resume reloads the vessels from the fleet directory and the database. The showingList flag is
 * shared by the toggle, the menu and refreshData: while it is true the map is visible and the list
 * is hidden. Camera callbacks feed zoom and latitude into the scale view, and menu items switch
 * the map type and the sort order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.position.scale.MapScaleView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import android.transition.TransitionManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;

import kotlin.NotImplementedError;
import kotlin.text.StringsKt;

/**
 * Registered as its own click, map, camera and menu listener, so every callback below reads and
 * writes the same fields; map is set only once onMapReady has run.
 */
public final class FleetFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnInfoWindowLongClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, MenuProvider {

    public FleetViewModel model;
    public ShipInfoDatabase ds;
    public MapView mapView;
    public ProgressBar mapProgress;
    public MapScaleView scaleView;
    /**
     * Ship records filled by reloadVessels. The field is null until the first reload, and its
     * elements are copied into the adapter as a PromoData array.
     */
    public List vessels;
    public VesselListAdapter vesselListAdapter;
    public FleetAdsHelper vesselListHelper;
    /**
     * Only assigned here at its declaration; while it stays empty, refreshData loads ship data in
     * a coroutine instead of requesting the map again.
     */
    public String searchQuery = "";
    /**
     * True while the map layout is visible and the ship list is hidden. It starts false, so the
     * list is shown first, and onClick flips it.
     */
    public boolean showingList;
    /**
     * Sort flag passed to queryShips; the sort menu item toggles it and also chooses its icon from
     * the new value.
     */
    public boolean sortNumeric = true;
    public MenuItem mapBtn;
    public MenuItem sortBtn;
    public RecyclerView shipList;
    public Button toggleButton;
    public LinearLayout container;
    public GoogleMap map;
    /**
     * View binding set in onCreateView and cleared in onDestroyView, so any code that reads it
     * must run while the view exists.
     */
    public FleetViews views;

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored before anything else because the camera callbacks registered next read this
        // field.
        this.map = googleMap;
        googleMap.setOnCameraMoveListener(this);
        GoogleMap current = this.map;
        current.getClass();
        current.setOnCameraIdleListener(this);

        // Night mode: (uiMode & UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
        if ((getResources().getConfiguration().uiMode & 0x30) == 32) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_night));
        }

        // The value 0 is PackageManager.PERMISSION_GRANTED. Without fine location permission the
        // my-location layer, its button and the compass stay off, because setMyLocationEnabled
        // needs that permission.
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
        }
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        googleMap.setOnMapClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnInfoWindowLongClickListener(this);
    }

    @Override
    public final void onCameraIdle() {
        // The scale label depends on both the zoom and the latitude of the camera target. Both are
        // copied into the label builder before refreshScale redraws it.
        MapScaleView scale = this.scaleView;
        if (scale == null) {
            Checks.throwUninitialized("scaleView");
            throw null;
        }

        GoogleMap current = this.map;
        current.getClass();
        float zoom = current.getCameraPosition().zoom;
        GoogleMap current1 = this.map;
        current1.getClass();
        double latitude = current1.getCameraPosition().target.latitude;
        LabelBuilder scaleModel = scale.labelBuilder;
        scaleModel.zoom = zoom;
        scaleModel.latitude = latitude;
        scale.refreshScale();
    }

    @Override
    public final void onCameraMove() {
        // Same update as onCameraIdle, but run on every camera movement, so the scale follows the
        // map while it moves and not only after it settles.
        MapScaleView scale = this.scaleView;
        if (scale == null) {
            Checks.throwUninitialized("scaleView");
            throw null;
        }

        GoogleMap current = this.map;
        current.getClass();
        float zoom = current.getCameraPosition().zoom;
        GoogleMap current1 = this.map;
        current1.getClass();
        double latitude = current1.getCameraPosition().target.latitude;
        LabelBuilder scaleModel = scale.labelBuilder;
        scaleModel.zoom = zoom;
        scaleModel.latitude = latitude;
        scale.refreshScale();
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        item.getClass();
        // Types 1 and 4 are GoogleMap.MAP_TYPE_NORMAL and MAP_TYPE_HYBRID, and each press switches
        // between them. If the map is not ready yet, the press has no effect.
        if (item.getItemId() == R.id.change_map) {
            GoogleMap current = this.map;
            if (current != null) {
                current.getClass();
                int mapType = current.getMapType();
                GoogleMap current1 = this.map;
                if (mapType == 1) {
                    current1.getClass();
                    current1.setMapType(4);
                    item.setIcon(R.drawable.ic_world_map);
                } else {
                    current1.getClass();
                    current1.setMapType(1);
                    item.setIcon(R.drawable.ic_map_sat);
                }
            }
        }

        // Flips the sort order, then queries the database again so the adapter gets the list in
        // the new order.
        if (item.getItemId() == R.id.my_fleet_sort) {
            this.sortNumeric ^= true;
            this.reloadVessels();
            Collection list = this.vessels;
            if (list != null) {
                VesselListAdapter adapter = this.vesselListAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("vesselListAdapter");
                    throw null;
                }

                adapter.setItems((PromoData[]) list.toArray(new PromoData[0]));
            }

            MenuItem sort = this.sortBtn;
            if (sort == null) {
                Checks.throwUninitialized("sortBtn");
                throw null;
            }

            sort.setIcon(this.sortNumeric ? R.drawable.ic_sort_numeric : R.drawable.ic_sorting_az);
        }

        // Returning false reports the item as not handled, so the other menu handlers still
        // receive it.
        return false;
    }

    /**
     * Rebuilds vessels from the IMO numbers found in the fleet directory. If none are found, the
     * list becomes empty, an info snackbar is shown and the toggle button is hidden. Otherwise the
     * database is queried with both text filters empty and the current sort order. Callers push
     * the result into the adapter themselves.
     */
    public final void reloadVessels() {
        String[] ids = AppUtils.listImoNumbers(AppUtils.getMyFleetDirectory(requireActivity()));
        if (ids.length == 0) {
            this.vessels = new ArrayList<>();
            ((MainActivity) requireActivity()).showSnackbarForResource(R.string.fleet_empty, SnackType.SNACK_TYPE_INFO, -1);
        } else {
            ShipInfoDatabase repository = this.ds;
            if (repository == null) {
                Checks.throwUninitialized("ds");
                throw null;
            }

            this.vessels = repository.queryShips(ids, "", "", this.sortNumeric);
        }

        View toggle = this.toggleButton;
        if (toggle == null) {
            Checks.throwUninitialized("toggleButton");
            throw null;
        }

        // Hides the list/map toggle when there is nothing to show; for example, zero IMO numbers
        // gives GONE.
        toggle.setVisibility(ids.length == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the same default key that ViewModelProvider.get(Class) uses, so this lookup
        // returns the same model instance for this fragment.
        ViewModelProvider provider = new ViewModelProvider(this);
        String className = FleetViewModel.class.getCanonicalName();
        if (className != null) {
            this.model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), FleetViewModel.class);
            Context context = requireContext();
            // Creates the query builder singleton on first use; later fragments reuse the existing
            // instance and its database.
            if (QueryBuilder.instance == null) {
                QueryBuilder.instance = new QueryBuilder(context, 6);
            }

            QueryBuilder builder = QueryBuilder.instance;
            builder.getClass();
            this.ds = builder.getDatabase();
            this.showingList = false;
            List list = this.vessels;
            // On a fresh instance vessels is still null here, so the adapter starts with null
            // items and is filled in onResume. When a list already exists, it is copied into a new
            // ArrayList.
            this.vesselListAdapter = new VesselListAdapter(list != null ? new ArrayList(list) : null, new ZoomListenerImpl(this, 0));
            this.vesselListHelper = new FleetAdsHelper(requireActivity(), 22);
            return;
        }

        // getCanonicalName returns null only for local and anonymous classes, and those cannot be
        // given a key.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        int visible = 0;
        View root = inflater.inflate(R.layout.fragment_myfleet, container, false);
        // viewId always holds the ID looked up last, so when a lookup returns null the log message
        // below names that exact ID. For example, a layout without shipslist logs the shipslist
        // resource name.
        int viewId = R.id.map_layout;
        RelativeLayout mapLayout = (RelativeLayout) ViewBinder.findChildViewById(root, R.id.map_layout);
        if (mapLayout != null) {
            viewId = R.id.map_progress;
            ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(root, R.id.map_progress);
            if (progress != null) {
                viewId = R.id.map_view;
                MapView mapViewFound = (MapView) ViewBinder.findChildViewById(root, R.id.map_view);
                if (mapViewFound != null) {
                    viewId = R.id.scaleView;
                    MapScaleView scale = (MapScaleView) ViewBinder.findChildViewById(root, R.id.scaleView);
                    if (scale != null) {
                        viewId = R.id.shipslist;
                        RecyclerView list = (RecyclerView) ViewBinder.findChildViewById(root, R.id.shipslist);
                        if (list != null) {
                            viewId = R.id.show_list_btn;
                            Button toggle = (Button) ViewBinder.findChildViewById(root, R.id.show_list_btn);
                            if (toggle != null) {
                                LinearLayout rootLayout = (LinearLayout) root;
                                FleetViews binding = new FleetViews(0);
                                binding.mapLayout = mapLayout;
                                binding.progress = progress;
                                binding.mapView = mapViewFound;
                                binding.scaleView = scale;
                                binding.shipList = list;
                                binding.toggle = toggle;
                                binding.root = rootLayout;
                                this.views = binding;
                                rootLayout.getClass();
                                FleetViews current = this.views;
                                current.getClass();
                                (this.mapView = (MapView) current.mapView).getMapAsync(this);
                                MapView map = this.mapView;
                                if (map == null) {
                                    Checks.throwUninitialized("mapView");
                                    throw null;
                                }

                                // MapView needs its host's lifecycle events passed on to it. This
                                // onCreate is matched by the onResume, onPause and onDestroy calls
                                // in the methods below.
                                map.onCreate(savedInstanceState);
                                current = this.views;
                                current.getClass();
                                this.mapProgress = (ProgressBar) current.progress;
                                current = this.views;
                                current.getClass();
                                this.scaleView = (MapScaleView) current.scaleView;
                                current = this.views;
                                current.getClass();
                                ((RelativeLayout) current.mapLayout).setVisibility(this.showingList ? View.VISIBLE : View.GONE);
                                current = this.views;
                                current.getClass();
                                (this.toggleButton = (Button) current.toggle).setText(R.string.map_view);
                                View toggleView = this.toggleButton;
                                if (toggleView == null) {
                                    Checks.throwUninitialized("toggleButton");
                                    throw null;
                                }

                                toggleView.setOnClickListener(this);
                                current = this.views;
                                current.getClass();
                                this.shipList = (RecyclerView) current.shipList;
                                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                                DefaultItemAnimator animator = new DefaultItemAnimator();
                                RecyclerView ships = this.shipList;
                                if (ships == null) {
                                    Checks.throwUninitialized("shipList");
                                    throw null;
                                }

                                ships.setLayoutManager(manager);
                                ships = this.shipList;
                                if (ships == null) {
                                    Checks.throwUninitialized("shipList");
                                    throw null;
                                }

                                ships.setItemAnimator(animator);
                                View shipsView = this.shipList;
                                if (shipsView == null) {
                                    Checks.throwUninitialized("shipList");
                                    throw null;
                                }

                                shipsView.setVisibility(this.showingList ? 8 : visible);
                                current = this.views;
                                current.getClass();
                                LinearLayout rootView = (LinearLayout) current.root;
                                rootView.getClass();
                                this.container = rootView;
                                // Tied to the view lifecycle owner, so the menu items go away when
                                // the view is destroyed.
                                requireActivity().addMenuProvider(this, getViewLifecycleOwner());
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }

        // Reached when any required child view is missing; the fragment is then left without a
        // view.
        Logger2.error("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Destroys the map only if onCreateView got far enough to assign it, then drops the
        // binding so the fragment does not keep the old view hierarchy.
        super.onDestroyView();
        MapView map = this.mapView;
        if (map != null) {
            if (map == null) {
                Checks.throwUninitialized("mapView");
                throw null;
            }
            map.onDestroy();
        }

        this.views = null;
    }

    @Override
    public final void onResume() {
        MapView map = this.mapView;
        if (map == null) {
            Checks.throwUninitialized("mapView");
            throw null;
        }

        // Resumes the map view's delegate
        map.onResume();
        // Reloads the fleet on every resume, so the list matches the fleet directory each time the
        // user returns.
        this.reloadVessels();
        Collection list = this.vessels;
        if (list != null) {
            VesselListAdapter adapter = this.vesselListAdapter;
            if (adapter == null) {
                Checks.throwUninitialized("vesselListAdapter");
                throw null;
            }

            adapter.setItems((PromoData[]) list.toArray(new PromoData[0]));
        }

        super.onResume();
    }

    @Override
    public final void onPause() {
        MapView map = this.mapView;
        // Pauses the map view's delegate; onResume resumes it
        if (map != null) {
            map.onPause();
        }

        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        FragmentActivity activity = getActivity();
        BillingActivity host;
        // The state tracker is observed only when the host is a MainActivity; under any other host
        // that observer is skipped.
        if (activity instanceof MainActivity) {
            host = (MainActivity) activity;
        } else {
            host = null;
        }

        if (host != null) {
            MutableLiveData stateTracker = host.stateTracker;
            LifecycleOwner owner = getViewLifecycleOwner();
            ZoomListenerImpl callback = new ZoomListenerImpl(this, 1);
            stateTracker.observe(owner, callback);
        }

        FleetViewModel viewModel = this.model;
        if (viewModel == null) {
            Checks.throwUninitialized("model");
            throw null;
        }

        LiveData vesselsData = viewModel.vessels;
        LifecycleOwner owner = getViewLifecycleOwner();
        ZoomListenerImpl callback = new ZoomListenerImpl(this, 2);
        // Both observers use the view lifecycle owner, so they stop with the view and are added
        // again on the next onViewCreated.
        vesselsData.observe(owner, callback);
        RecyclerView ships = this.shipList;
        if (ships == null) {
            Checks.throwUninitialized("shipList");
            throw null;
        }

        VesselListAdapter adapter = this.vesselListAdapter;
        if (adapter == null) {
            Checks.throwUninitialized("vesselListAdapter");
            throw null;
        }

        ships.setAdapter(adapter);
        // Runs the task on the main thread after a 300 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(12, this), 300L);
    }

    @Override
    public final void onClick(View view) {
        // An interstitial may be shown only when switching away from the list, that is, while
        // showingList is still false.
        BillingActivity host = (BillingActivity) getActivity();
        if (host != null && !this.showingList) {
            host.showInterstitialIfDue();
        }

        LinearLayout layout = this.container;
        if (layout == null) {
            Checks.throwUninitialized("container");
            throw null;
        }

        // Must be called before the visibility changes so that the layout change below is
        // animated.
        TransitionManager.beginDelayedTransition(layout, null);
        FleetViews current = this.views;
        current.getClass();
        View mapLayout = (RelativeLayout) current.mapLayout;
        boolean listShown = this.showingList;
        int visible = 0;
        // Visibilities are set from the old value of showingList, and the flag is flipped only
        // afterwards. Starting from false: the map becomes visible, the list becomes GONE, the
        // button reads list_view, and showingList becomes true.
        mapLayout.setVisibility(listShown ? View.GONE : View.VISIBLE);
        View ships = this.shipList;
        if (ships == null) {
            Checks.throwUninitialized("shipList");
            throw null;
        }

        ships.setVisibility(!this.showingList ? 8 : visible);
        TextView toggle = this.toggleButton;
        if (toggle == null) {
            Checks.throwUninitialized("toggleButton");
            throw null;
        }

        toggle.setText(this.showingList ? R.string.map_view : R.string.list_view);
        boolean nowShowingList = this.showingList ^= true;
        MenuItem mapItem = this.mapBtn;
        if (mapItem == null) {
            Checks.throwUninitialized("mapBtn");
            throw null;
        }

        // The menu items follow the new state: the map-type item shows only with the map, and the
        // sort item only with the list.
        mapItem.setVisible(nowShowingList);
        MenuItem sortItem = this.sortBtn;
        if (sortItem == null) {
            Checks.throwUninitialized("sortBtn");
            throw null;
        }

        sortItem.setVisible(!this.showingList);
        this.refreshData();
    }

    /**
     * Does nothing while the list is shown. With the map shown and an empty search query, it
     * starts ShipImageTask on the current vessels with a fresh accumulator and a result holder set
     * to an empty string. With a non-empty query it requests the map again, which runs onMapReady
     * again.
     */
    public final void refreshData() {
        if (this.showingList) {
            if (this.searchQuery.length() == 0) {
                FleetViewModel viewModel = this.model;
                if (viewModel == null) {
                    Checks.throwUninitialized("model");
                    throw null;
                }

                ShipInfoDatabase repository = this.ds;
                if (repository == null) {
                    Checks.throwUninitialized("ds");
                    throw null;
                }

                List list = this.vessels;
                // Throws if reloadVessels has not filled vessels yet.
                list.getClass();
                Accumulator accumulator = new Accumulator();
                ResultHolder result = new ResultHolder();
                result.value = "";
                // Loads in the view model's coroutine scope
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, new ShipImageTask(list, repository, accumulator, result, viewModel, null, 1), 3);
                return;
            }

            MapView map = this.mapView;
            if (map == null) {
                Checks.throwUninitialized("mapView");
                throw null;
            }

            map.getMapAsync(this);
            return;
        }
    }

    /**
     * Draws a map marker into a bitmap: the icon rotated by heading, plus the title, laid out with
     * the vessel_marker layout.
     */
    public final Bitmap createMarkerBitmap(String title, int navStatus, int heading) {
        // The ship_pos icon is used only when heading is 0 and navStatus is 5, 1 or 16; every
        // other combination uses arrow_red. For example, navStatus 1 with heading 90 gives the
        // arrow.
        int iconRes = navStatus != 5 && navStatus != 1 && navStatus != 16 || heading != 0 ? R.drawable.arrow_red
                : R.drawable.ship_pos;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), iconRes);
        AppConfig config = AppConfig.getInstance();
        config.getClass();
        String trackingUrl = config.getString("TwinnyTracking");
        config.getString("VpsServerV4");
        StringsKt.replace(trackingUrl, "v1", "img/logo_small/", false);
        StringsKt.replace(trackingUrl, "v1", "img/banner/", false);
        icon.getClass();
        Matrix matrix = new Matrix();
        // Rotates the icon by heading degrees; createBitmap with filtering produces a new bitmap
        // that holds the rotated icon.
        matrix.postRotate(heading);
        Bitmap rotated = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
        View inflated = getLayoutInflater().inflate(R.layout.vessel_marker, null, false);
        inflated.getClass();
        View marker = (LinearLayout) inflated;
        TextView titleView = (TextView) marker.findViewById(R.id.marker_title);
        ((ImageView) marker.findViewById(R.id.marker_icon)).setImageBitmap(rotated);
        titleView.setText(title);
        // A measure spec of 0 is UNSPECIFIED, so the marker takes its natural size. Layout is
        // needed before drawing, because a view that has not been laid out has zero width and
        // createBitmap rejects a zero size.
        marker.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        Bitmap result = Bitmap.createBitmap(marker.getWidth(), marker.getHeight(), Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(result));
        return result;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        // The marker tag must be the vessel id as a Long. A missing tag fails at getClass, and a
        // tag of any other type fails at the cast.
        Object tag = marker.getTag();
        tag.getClass();
        long vesselId = (Long) tag;
        FleetAdsHelper helper = this.vesselListHelper;
        if (helper == null) {
            Checks.throwUninitialized("vesselListHelper");
            throw null;
        }

        helper.showVesselWithAds((BillingActivity) requireActivity(), vesselId);
    }

    @Override
    public final void onInfoWindowLongClick(Marker marker) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        menu.getClass();
        inflater.getClass();
        // Search is hidden here. The map-type item appears only with the map, and the sort item
        // only with the list and at least one vessel; null vessels counts as size 0, which hides
        // it.
        inflater.inflate(R.menu.gmap_menu, menu);
        MenuItem mapItem = menu.findItem(R.id.change_map);
        mapItem.getClass();
        this.mapBtn = mapItem;
        MenuItem sortItem = menu.findItem(R.id.my_fleet_sort);
        sortItem.getClass();
        this.sortBtn = sortItem;
        MenuItem searchItem = menu.findItem(R.id.search_in_list);
        boolean sortVisible = false;
        searchItem.setVisible(false);
        MenuItem map = this.mapBtn;
        if (map == null) {
            Checks.throwUninitialized("mapBtn");
            throw null;
        }

        map.setVisible(this.showingList);
        MenuItem sort = this.sortBtn;
        if (sort == null) {
            Checks.throwUninitialized("sortBtn");
            throw null;
        }

        if (!this.showingList) {
            Collection list = this.vessels;
            if ((list != null ? list.size() : 0) > 0) {
                sortVisible = true;
            }
        }

        sort.setVisible(sortVisible);
    }

    @Override
    public final void onMapClick(LatLng point) {

        // Only checks that the clicked point is non-null; the click has no other effect.
        point.getClass();
    }
}
