/*
 * Shows the user's fleet either as a scrollable ship list or as a Google map, with a button to
 * switch between the two. onCreate gets the view model and data source and builds the list adapter
 * from the current fleet value. onCreateView binds the views, onViewCreated attaches the adapter
 * and observes the model, and onResume asks the model to load the fleet in the current sort order.
 * The listVisible flag drives everything the toggle changes: which view is shown, which menu items
 * are visible, and whether refreshData does any work. Camera callbacks keep the scale bar in step
 * with zoom and latitude, and tapping a marker opens that vessel through the list helper.
 */
package com.alvatia.shipinfo.ui.myfleet;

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

import unnamed.AppBarBinding;
import unnamed.AppConfig;
import unnamed.ArgumentErrors;
import unnamed.ArrayCollection;
import unnamed.BaseFragment;
import unnamed.BindingErrors;
import unnamed.Callback;
import unnamed.CameraIdleListener;
import unnamed.CameraMoveListener;
import unnamed.ClassNames;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ContextCombiner;
import unnamed.ContextElements;
import unnamed.DataSource;
import unnamed.DataSourceProvider;
import unnamed.DelegateAction;
import unnamed.DispatcherPool;
import unnamed.DispatcherRef;
import unnamed.FetchShipsTask;
import unnamed.FragmentBinding;
import unnamed.GoogleMapHolder;
import unnamed.HostActivity;
import unnamed.JobHandle;
import unnamed.Launcher;
import unnamed.ListSorting;
import unnamed.MainActivityListener;
import unnamed.MainBinding;
import unnamed.MainHost;
import unnamed.MapClickListener;
import unnamed.MapLifecycleDelegate;
import unnamed.MapMarker;
import unnamed.MapReadyCallback;
import unnamed.MapStyleHelper;
import unnamed.MapViewDelegate;
import unnamed.MarkerDragListener;
import unnamed.MarkerSelectListener;
import unnamed.MenuCallbacks;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelOwners;
import unnamed.ModelProvider;
import unnamed.ModelScopes;
import unnamed.ModelStore;
import unnamed.MyFleetViewModel;
import unnamed.NotYetImplementedException;
import unnamed.ObservableData;
import unnamed.ObserverAdapter;
import unnamed.Permissions;
import unnamed.RecyclerAdapter;
import unnamed.ScaleState;
import unnamed.Scopes;
import unnamed.ShipCollector;
import unnamed.ShipComparator;
import unnamed.ShipItemAnimator;
import unnamed.ShipsRunnable;
import unnamed.StringRef;
import unnamed.Transitions;
import unnamed.Vessel;
import unnamed.VesselListAdapter;
import unnamed.VesselListHelper;
import unnamed.ViewOwner;
import unnamed.Views;

/**
 * Acts as its own click, map, marker, camera and menu listener, so all of these callbacks share
 * the fields below. The view fields are filled in onCreateView and the menu items in
 * onCreateOptionsMenu.
 */
public final class MyFleetFragment extends BaseFragment implements View.OnClickListener, MapReadyCallback, MapClickListener, MarkerSelectListener, MarkerDragListener, CameraMoveListener, CameraIdleListener, MenuCallbacks {
    public FragmentBinding binding;
    public MyFleetViewModel model;
    public DataSource ds;
    public MapView mapView;
    public GoogleMapHolder googleMap;
    public MenuItem mapBtn;
    public MenuItem sortBtn;
    public MapScaleView scaleView;
    public ProgressBar progressBar;
    public LinearLayout container;
    public Button toggleButton;
    public RecyclerView shipList;
    public VesselListAdapter vesselListAdapter;
    public VesselListHelper vesselListHelper;
    /**
     * When true, the map layout is shown and the list hidden, the map-type item is visible and the
     * sort item hidden. onCreate sets it to false, so the list is shown first.
     */
    public boolean listVisible;
    /**
     * refreshData launches a fleet fetch only while this is empty.
     */
    public String searchQuery = "";
    /**
     * Passed to loadFleet on resume and flipped by the sort menu item, which picks the comparator
     * and the icon.
     */
    public boolean sortAscending = true;

    /**
     * Returns the model's current fleet, or an empty array when the model is unset or holds no
     * value, so callers never get null.
     */
    public final Vessel[] getShips() {
        MyFleetViewModel myFleetViewModel = model;
        if (myFleetViewModel != null) {
            Vessel[] ships = (Vessel[]) myFleetViewModel.fleet.getValue();
            return ships == null ? new Vessel[0] : ships;
        }
        return new Vessel[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These three parts, with the key built below, give the same lookup as a default
        // ViewModelProvider, so the fragment reuses one MyFleetViewModel per view-model store.
        ModelStore store = getViewModelStore();
        ModelFactory factory = ModelOwners.getDefaultFactory(this);
        ModelExtras extras = ModelOwners.getDefaultExtras(this);

        ModelProvider provider = new ModelProvider(store, factory, extras);

        ClassRef modelClass = ClassRefs.of(MyFleetViewModel.class);
        String canonicalName = ClassNames.qualifiedName(modelClass);
        // A class with no qualified name, such as a local or anonymous class, cannot form the key,
        // so that case falls through to the error at the end.
        if (canonicalName != null) {
            model = (MyFleetViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));

            ds = DataSourceProvider.Companion.get(requireContext()).dataSource;
            listVisible = false;

            Vessel[] vessels = getShips();
            // The fleet array is copied into an ArrayList the adapter owns, so sorting it later in
            // onOptionsItemSelected does not reorder the model's array.
            ArrayCollection collection = new ArrayCollection(vessels, false);
            ArrayList<Vessel> filteredShips = new ArrayList<>(collection);

            Callback listener = new Callback(this, (byte) 0);
            vesselListAdapter = new VesselListAdapter(filteredShips, listener);
            HostActivity activity = requireActivity();
            vesselListHelper = new VesselListHelper(activity);
            return;
        }
        ArgumentErrors.raise("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_myfleet, container, false);
        // Tracks which child view was not found, for the error message below
        int missingId = R.id.map_layout;
        // Each lookup sets missingId before it runs, so when a lookup returns null the error names
        // the first view that is missing. For example, if shipslist is absent, missingId is
        // R.id.shipslist.
        RelativeLayout mapLayout = (RelativeLayout) Views.findChild(inflatedView, R.id.map_layout);
        if (mapLayout != null) {
            missingId = R.id.map_progress;
            ProgressBar mapProgress = (ProgressBar) Views.findChild(inflatedView, R.id.map_progress);
            if (mapProgress != null) {
                missingId = R.id.map_view;
                MapView mapViewChild = (MapView) Views.findChild(inflatedView, R.id.map_view);
                if (mapViewChild != null) {
                    missingId = R.id.scaleView;
                    MapScaleView scaleViewChild = (MapScaleView) Views.findChild(inflatedView, R.id.scaleView);
                    if (scaleViewChild != null) {
                        missingId = R.id.shipslist;
                        RecyclerView shipsListChild = (RecyclerView) Views.findChild(inflatedView, R.id.shipslist);
                        if (shipsListChild != null) {
                            missingId = R.id.show_list_btn;
                            Button showListBtn = (Button) Views.findChild(inflatedView, R.id.show_list_btn);
                            if (showListBtn != null) {
                                LinearLayout rootLayout = (LinearLayout) inflatedView;
                                FragmentBinding fragmentBinding = new FragmentBinding(0);
                                fragmentBinding.mapLayout = mapLayout;
                                fragmentBinding.mapProgress = mapProgress;
                                fragmentBinding.mapView = mapViewChild;
                                fragmentBinding.scaleView = scaleViewChild;
                                fragmentBinding.shipsList = shipsListChild;
                                fragmentBinding.showListBtn = showListBtn;
                                fragmentBinding.root = rootLayout;
                                binding = fragmentBinding;

                                mapView = (MapView) binding.mapView;
                                mapView.a(this);
                                mapView.b(savedInstanceState);

                                progressBar = (ProgressBar) binding.mapProgress;
                                scaleView = (MapScaleView) binding.scaleView;

                                ((RelativeLayout) binding.mapLayout).setVisibility(listVisible ? View.VISIBLE : View.GONE);

                                toggleButton = (Button) binding.showListBtn;
                                toggleButton.setText(R.string.map_view);

                                toggleButton.setOnClickListener(this);

                                shipList = (RecyclerView) binding.shipsList;
                                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                                ShipItemAnimator itemAnimator = new ShipItemAnimator();
                                shipList.setLayoutManager(layoutManager);
                                shipList.setItemAnimator(itemAnimator);

                                shipList.setVisibility(listVisible ? View.GONE : View.VISIBLE);

                                this.container = (LinearLayout) binding.root;
                                // Registered against the view lifecycle owner, so the menu
                                // provider goes away with the view rather than with the fragment.
                                requireActivity().addMenuProvider(this, getViewLifecycleOwner());

                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        BindingErrors.raise("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        isCalled = true;

        MapView mapView = this.mapView;
        // The null check covers destroy without a prior onCreateView, because mapView is set only
        // there. If the map created no delegate, dropPending(1) is called instead of onDestroy.
        if (mapView != null) {
            MapLifecycleDelegate lifecycle = mapView.r;
            MapViewDelegate delegate = lifecycle.delegate;
            if (delegate != null) {
                delegate.onDestroy();
            } else {
                lifecycle.dropPending(1);
            }
        }

        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Shown before loading starts; the load-state observer registered below is the one that
        // gets later load results.
        progressBar.setVisibility(View.VISIBLE);

        HostActivity activity = getActivity();
        MainHost mainActivity;
        // The refresh signal is observed only when the host is MainActivity; any other host gets
        // no refresh subscription.
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            ObservableData refreshSignal = mainActivity.refreshSignal;
            ViewOwner owner = getViewLifecycleOwner();
            MainActivityListener refresh = new MainActivityListener(this, mainActivity, (byte) 2);
            refreshSignal.observe(owner, new ObserverAdapter(refresh, (byte) 5));
        }

        MyFleetViewModel fleetModel = model;
        // All observers use the view lifecycle owner, so they are tied to this view instance and
        // not to the longer-lived fragment.
        fleetModel.loadState.observe(getViewLifecycleOwner(), new ObserverAdapter(new Callback(this, (byte) 1), (byte) 5));

        RecyclerView list = shipList;
        VesselListAdapter adapter = vesselListAdapter;
        // The adapter was built once in onCreate, so the same adapter and its list are reattached
        // each time the view is recreated.
        list.setAdapter(adapter);
        model.fleet.observe(getViewLifecycleOwner(), new ObserverAdapter(new Callback(this, (byte) 2), (byte) 5));
        model.fleetUpdates.observe(getViewLifecycleOwner(), new ObserverAdapter(new Callback(this, (byte) 3), (byte) 5));
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new ShipsRunnable(this, (byte) 15);
        // The runnable runs on the main thread 300 ms after the view is created.
        handler.postDelayed(runnable, 300L);
    }

    @Override
    public void onResume() {

        MapView mapView = this.mapView;
        // No null check here, so onResume relies on onCreateView having set mapView.
        MapLifecycleDelegate lifecycle = mapView.r;
        lifecycle.runWhenReady(null, new DelegateAction(lifecycle, (byte) 1));

        // The host's app-bar progress bar is shown only in list mode (listVisible false).
        if (!listVisible) {
            MainActivity mainActivity;
            HostActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            } else {
                mainActivity = null;
            }

            if (mainActivity != null) {
                MainBinding mainBinding = mainActivity.binding;
                ((ProgressBar) ((AppBarBinding) ((GoogleMapHolder) mainBinding.appBar).content).progressBar).setVisibility(View.VISIBLE);
            }
        }

        Context context = getContext();

        // getContext returns null when the fragment is detached; the load is then skipped.
        // Otherwise it is issued with the current sort direction.
        if (context != null) {
            MyFleetViewModel model = this.model;
            DataSource ds = this.ds;
            boolean asc = this.sortAscending;
            model.loadFleet(context, ds, asc, false);
        }

        isCalled = true;
    }

    @Override
    public void onClick(View view) {
        MainHost hostActivity = (MainHost) getActivity();
        // onContentToggled is called only when switching from the list to the map, because
        // listVisible is still the old value at this point.
        if (hostActivity != null && !listVisible) {
            hostActivity.onContentToggled();
        }
        LinearLayout llContainer = container;
        // Called before any visibility changes, so the changes that follow are made after it on
        // the same container.
        Transitions.beginDelayed(llContainer, null);

        ((RelativeLayout) binding.mapLayout).setVisibility(listVisible ? View.GONE : View.VISIBLE);
        shipList.setVisibility(listVisible ? View.VISIBLE : View.GONE);
        toggleButton.setText(listVisible ? R.string.map_view : R.string.list_view);
        listVisible = !listVisible;
        // mapBtn and sortBtn are assigned in onCreateOptionsMenu, so the options menu must already
        // exist before a toggle.
        mapBtn.setVisible(listVisible);
        sortBtn.setVisible(!listVisible);
        refreshData();
    }

    /**
     * Does work only in map mode. With an empty searchQuery it launches FetchShipsTask in the
     * model's scope on a snapshot of the ships; otherwise it repeats the mapView.a(this) call made
     * in onCreateView.
     */
    public final void refreshData() {
        if (listVisible) {
            if (searchQuery.length() == 0) {
                MyFleetViewModel myFleetViewModel = model;
                DataSource datasource = ds;
                Vessel[] vesselsCopy = getShips();
                ShipCollector collector = new ShipCollector();
                StringRef oldQueryWrapper = new StringRef();
                oldQueryWrapper.value = "";
                FetchShipsTask task = new FetchShipsTask(vesselsCopy, datasource, collector, oldQueryWrapper, myFleetViewModel, null, (byte) 1);
                Launcher.launch(ModelScopes.scopeOf(myFleetViewModel), null, task, 3);
                return;
            }
            mapView.a(this);
        }
    }

    @Override
    public void onMapReady(GoogleMapHolder googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnCameraMoveListener(this);
        GoogleMapHolder googleMapHolder = this.googleMap;
        googleMapHolder.setOnCameraIdleListener(this);
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 (0x20) is UI_MODE_NIGHT_YES. For
        // example, uiMode 0x21 masks to 0x20, so the night style is applied.
        int mode = getResources().getConfiguration().uiMode & 0x30;
        if (mode == 32) {
            googleMap.setMapStyle(MapStyleHelper.nightStyle(requireContext()));
        }
        HostActivity activity = requireActivity();
        // 0 is PackageManager.PERMISSION_GRANTED. Without fine location, the my-location layer and
        // its controls stay off.
        int hasPermission = Permissions.check(activity, "android.permission.ACCESS_FINE_LOCATION");
        if (hasPermission == 0) {
            googleMap.enableMyLocation();
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().enableLocationControls();
        }
        googleMap.getUiSettings().applyDefaults();
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerSelectListener(this);
        googleMap.setOnMarkerDragListener(this);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search item is always hidden here, and mapBtn follows the current mode. sortBtn
        // keeps the visibility from the menu resource until the first toggle.
        inflater.inflate(R.menu.gmap_menu, menu);
        MenuItem item = menu.findItem(R.id.change_map);
        mapBtn = item;
        MenuItem sortItem = menu.findItem(R.id.my_fleet_sort);
        sortBtn = sortItem;
        MenuItem searchInListMenuItem = menu.findItem(R.id.search_in_list);

        searchInListMenuItem.setVisible(false);
        MenuItem mapItem = this.mapBtn;
        mapItem.setVisible(this.listVisible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.change_map) {
            GoogleMapHolder map = googleMap;
            // Ignored until onMapReady has stored the map.
            if (map != null) {
                int type = map.getMapType();
                // Toggles between type 1 and type 4, and any other type goes to 1. The icon is set
                // to show the mode the next tap switches to.
                if (type == 1) {
                    googleMap.setMapType(4);
                    item.setIcon(R.drawable.ic_world_map);
                } else {
                    googleMap.setMapType(1);
                    item.setIcon(R.drawable.ic_map_sat);
                }
            }
        }

        if (item.getItemId() == R.id.my_fleet_sort) {
            sortAscending = !sortAscending;
            // The adapter's items are sorted in place: ascending uses comparator 11, descending
            // uses 12. Lists of zero or one item are left alone, and notifyDataSetChanged then
            // rebinds every row.
            RecyclerAdapter adapter = shipList.getAdapter();
            VesselListAdapter adapter2 = null;
            if (adapter instanceof VesselListAdapter) {
                adapter2 = (VesselListAdapter) adapter;
            }
            if (adapter2 != null) {
                boolean ascending = sortAscending;
                ArrayList list = adapter2.items;
                if (ascending) {
                    if (list.size() > 1) {
                        ListSorting.sortWith(list, new ShipComparator((byte) 11));
                    }
                } else if (list.size() > 1) {
                    ListSorting.sortWith(list, new ShipComparator((byte) 12));
                }
                adapter2.notifyDataSetChanged();
            }
            MenuItem sortItem = sortBtn;
            sortItem.setIcon(sortAscending ? R.drawable.ic_sort_numeric : R.drawable.ic_sorting_az);
        }

        // Returns false for every item, including the two handled above.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onItemSelected(MapMarker marker) {
        Object userData = marker.getTag();
        // The marker tag must be a Long vessel id; a null tag or a tag of another type makes this
        // unboxing cast throw.
        long vessLong = (Long) userData;
        VesselListHelper helper = vesselListHelper;
        MainHost host = (MainHost) requireActivity();
        helper.showVessel(host, vessLong);
    }

    @Override
    public void onMarkerDrag(MapMarker marker) {
        throw new NotYetImplementedException("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onCameraIdle() {
        // Only zoom and the latitude of the camera target are passed on, because the ground
        // distance per pixel of a Mercator map depends on both.
        MapScaleView view = scaleView;
        GoogleMapHolder map = googleMap;
        // Reads the camera position twice through the same map field; both reads fill the scale
        // view's shared state before refresh.
        float zoom = map.getCameraPosition().zoom;
        GoogleMapHolder currentMap = googleMap;
        double target = currentMap.getCameraPosition().target.latitude;
        ScaleState state = view.state;
        state.zoom = zoom;
        state.latitude = target;
        view.refresh();
    }

    @Override
    public void onCameraMove() {
        // Same update as onCameraIdle, so the scale bar also tracks the camera while it is still
        // moving.
        MapScaleView view = scaleView;
        GoogleMapHolder map = googleMap;
        float zoom = map.getCameraPosition().zoom;
        GoogleMapHolder currentMap = googleMap;
        double target = currentMap.getCameraPosition().target.latitude;
        ScaleState state = view.state;
        state.zoom = zoom;
        state.latitude = target;
        view.refresh();
    }

    /**
     * Builds a marker image: picks an icon, rotates it by angle degrees, puts it with the title
     * into the vessel_marker layout, and draws that layout to an ARGB_8888 bitmap. For example,
     * type 5 at angle 0 uses ship_pos, while type 5 at angle 90 uses arrow_red turned 90 degrees.
     */
    public final Bitmap createMarkerBitmap(String title, int shipType, int angle) {
        // The plain ship icon is used only for unrotated markers of types 1, 5 and 16
        int iconRes = shipType != 5 && shipType != 1 && shipType != 16 || angle != 0 ? R.drawable.arrow_red
                : R.drawable.ship_pos;

        Bitmap smallMarker = BitmapFactory.decodeResource(getResources(), iconRes);
        AppConfig config = AppConfig.getInstance();
        config.getString("TwinnyTracking");
        config.getString("VpsServerV4");
        config.getString("twinny_img").concat("logo_small/");
        config.getString("twinny_img").concat("banner/");
        config.getString("crewing_logo");

        JobHandle job = new JobHandle();
        DispatcherRef defaultDispatcher = DispatcherPool.shared;
        Scopes.create(ContextCombiner.combine(job, ContextElements.DEFAULT));
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.postRotate(angle);
        // Passing filter true smooths the rotated pixels. For angles that are not multiples of 90,
        // the result is larger than the source to fit the corners.
        Bitmap arrowBmp = Bitmap.createBitmap(smallMarker, 0, 0, smallMarker.getWidth(), smallMarker.getHeight(), rotationMatrix, true);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so it is never attached to a window and must be measured and
        // laid out by hand before it can be drawn.
        View inflate = layoutInflater.inflate(R.layout.vessel_marker, null, false);
        LinearLayout markerView = (LinearLayout) inflate;
        TextView name = (TextView) markerView.findViewById(R.id.marker_title);
        ImageView icon = (ImageView) markerView.findViewById(R.id.marker_icon);
        icon.setImageBitmap(arrowBmp);
        name.setText(title);
        // A spec of size 0 with mode 0 is MeasureSpec.UNSPECIFIED, which lets the layout take
        // whatever size its icon and title need.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        markerView.measure(widthSpec, heightSpec);
        // layout is required: getWidth and getHeight stay 0 until it runs, and Bitmap.createBitmap
        // throws for a zero width or height.
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        Bitmap markerBitmap = Bitmap.createBitmap(markerView.getWidth(), markerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(markerBitmap);
        markerView.draw(canvas);

        return markerBitmap;
    }

}
