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

public final class FleetFragment extends rd0 implements View.OnClickListener, z91, nj0, lj0, mj0, kj0, jj0, v11 {

    public FleetViewModel model;
    public ShipRepository ds;
    public MapView mapView;
    public ProgressBar mapProgress;
    public MapScaleView scaleView;
    public List vessels;
    public VesselListAdapter vesselListAdapter;
    public VesselListHelper vesselListHelper;
    public String searchQuery = "";
    public boolean showingList;
    public boolean sortNumeric = true;
    public MenuItem mapBtn;
    public MenuItem sortBtn;
    public RecyclerView shipList;
    public Button toggleButton;
    public LinearLayout container;
    public w84 map;
    public FleetViews views;

    @Override
    public final void u(w84 googleMap) {
        this.map = googleMap;
        googleMap.L(this);
        w84 current = this.map;
        // getClass() calls like this one act as null checks, so a null value throws
        // NullPointerException at this point.
        current.getClass();
        current.K(this);

        // Night mode: (uiMode & UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
        if ((L().getConfiguration().uiMode & 0x30) == 32) {
            googleMap.H(MapStyleLoader.nightStyle(r0()));
        }

        // Location features are enabled only when the permission check returns 0, the granted
        // value; without the permission they are skipped.
        if (ky0.c(p0(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            googleMap.J();
            googleMap.z().t(true);
            googleMap.z().u();
        }
        googleMap.z().w();

        googleMap.O(this);
        googleMap.M(this);
        googleMap.N(this);
    }

    /**
     * Keeps the scale bar in step with the camera's zoom and centre latitude. The body is the same
     * as d(), so change both together.
     */
    @Override
    public final void A() {
        MapScaleView scale = this.scaleView;
        if (scale == null) {
            // This pattern aborts with an exception when the named field was never assigned; the
            // string is the field's name.
            rp0.a0("scaleView");
            throw null;
        }

        w84 current = this.map;
        current.getClass();
        float zoom = current.s().r;
        w84 current1 = this.map;
        current1.getClass();
        double latitude = current1.s().q.q;
        ScaleModel scaleModel = scale.model;
        scaleModel.zoom = zoom;
        scaleModel.latitude = latitude;
        scale.refresh();
    }

    @Override
    public final void d() {
        MapScaleView scale = this.scaleView;
        if (scale == null) {
            rp0.a0("scaleView");
            throw null;
        }

        w84 current = this.map;
        current.getClass();
        float zoom = current.s().r;
        w84 current1 = this.map;
        current1.getClass();
        double latitude = current1.s().q.q;
        ScaleModel scaleModel = scale.model;
        scaleModel.zoom = zoom;
        scaleModel.latitude = latitude;
        scale.refresh();
    }

    @Override
    public final boolean c(MenuItem item) {
        item.getClass();
        if (item.getItemId() == R.id.change_map) {
            w84 current = this.map;
            // A tap before the map is ready leaves the map type and icon unchanged.
            if (current != null) {
                current.getClass();
                int mapType = current.u();
                w84 current1 = this.map;
                // Map type 1 switches to 4, and any other type switches back to 1; the icon is
                // updated to match.
                if (mapType == 1) {
                    current1.getClass();
                    current1.I(4);
                    item.setIcon(R.drawable.ic_world_map);
                } else {
                    current1.getClass();
                    current1.I(1);
                    item.setIcon(R.drawable.ic_map_sat);
                }
            }
        }

        if (item.getItemId() == R.id.my_fleet_sort) {
            // The order comes from the query, so flipping it requires a reload before the adapter
            // gets a fresh array.
            this.sortNumeric ^= true;
            this.reloadVessels();
            Collection list = this.vessels;
            if (list != null) {
                VesselListAdapter adapter = this.vesselListAdapter;
                if (adapter == null) {
                    rp0.a0("vesselListAdapter");
                    throw null;
                }

                adapter.setItems((Vessel[]) list.toArray(new Vessel[0]));
            }

            MenuItem sort = this.sortBtn;
            if (sort == null) {
                rp0.a0("sortBtn");
                throw null;
            }

            sort.setIcon(this.sortNumeric ? R.drawable.ic_sort_numeric : R.drawable.ic_sorting_az);
        }

        // Returns false for every item.
        return false;
    }

    /**
     * Reads the stored ship ids. With no ids, the list becomes empty, an info snackbar is shown
     * and the repository is not queried.
     */
    public final void reloadVessels() {
        String[] ids = FleetStorage.shipIds(FleetStorage.read(p0()));
        if (ids.length == 0) {
            this.vessels = new ArrayList<>();
            ((MainActivity) p0()).showSnackbarForResource(R.string.fleet_empty, SnackType.SNACK_TYPE_INFO, -1);
        } else {
            ShipRepository repository = this.ds;
            if (repository == null) {
                rp0.a0("ds");
                throw null;
            }

            this.vessels = repository.queryShips(ids, "", "", this.sortNumeric);
        }

        View toggle = this.toggleButton;
        if (toggle == null) {
            rp0.a0("toggleButton");
            throw null;
        }

        // The toggle is GONE with no ids and VISIBLE otherwise.
        toggle.setVisibility(ids.length == 0 ? 8 : 0);
    }

    @Override
    public final void Y(Bundle savedInstanceState) {
        super.Y(savedInstanceState);
        sa2 store = l();
        qa2 factory = H();
        xr1 provider = p70.d(factory, store, factory, f());
        km modelClass = mj1.a(FleetViewModel.class);
        String className = oi0.b(modelClass);
        // A null class name means a local or anonymous class, which ends at the failure below.
        if (className != null) {
            this.model = (FleetViewModel) provider.k(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            Context context = r0();
            // The builder is created lazily on first use and then shared.
            if (QueryBuilder.instance == null) {
                QueryBuilder.instance = new QueryBuilder(context, 6);
            }

            QueryBuilder builder = QueryBuilder.instance;
            builder.getClass();
            this.ds = builder.build();
            // The fragment starts with the list visible and the map hidden.
            this.showingList = false;
            List list = this.vessels;
            // On first creation vessels is still null, so the adapter starts with null; otherwise
            // it receives a copy of the current list.
            this.vesselListAdapter = new VesselListAdapter(list != null ? new ArrayList(list) : null, new ZoomListenerImpl(this, 0));
            this.vesselListHelper = new VesselListHelper(p0(), 22);
            return;
        }

        Exceptions.fail("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        int visible = 0;
        // viewId tracks the last child looked up, so the error below names the view that was
        // missing.
        View root = inflater.inflate(R.layout.fragment_myfleet, container, false);
        int viewId = R.id.map_layout;
        RelativeLayout mapLayout = (RelativeLayout) un3.g(root, R.id.map_layout);
        if (mapLayout != null) {
            viewId = R.id.map_progress;
            ProgressBar progress = (ProgressBar) un3.g(root, R.id.map_progress);
            if (progress != null) {
                viewId = R.id.map_view;
                MapView mapViewFound = (MapView) un3.g(root, R.id.map_view);
                if (mapViewFound != null) {
                    viewId = R.id.scaleView;
                    MapScaleView scale = (MapScaleView) un3.g(root, R.id.scaleView);
                    if (scale != null) {
                        viewId = R.id.shipslist;
                        RecyclerView list = (RecyclerView) un3.g(root, R.id.shipslist);
                        if (list != null) {
                            viewId = R.id.show_list_btn;
                            Button toggle = (Button) un3.g(root, R.id.show_list_btn);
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
                                (this.mapView = (MapView) current.mapView).a(this);
                                MapView map = this.mapView;
                                if (map == null) {
                                    rp0.a0("mapView");
                                    throw null;
                                }

                                // The map view receives the saved state before the fragment uses
                                // it.
                                map.b(savedInstanceState);
                                current = this.views;
                                current.getClass();
                                this.mapProgress = (ProgressBar) current.progress;
                                current = this.views;
                                current.getClass();
                                this.scaleView = (MapScaleView) current.scaleView;
                                current = this.views;
                                current.getClass();
                                ((RelativeLayout) current.mapLayout).setVisibility(this.showingList ? 0 : 8);
                                current = this.views;
                                current.getClass();
                                (this.toggleButton = (Button) current.toggle).setText(R.string.map_view);
                                View toggleView = this.toggleButton;
                                if (toggleView == null) {
                                    rp0.a0("toggleButton");
                                    throw null;
                                }

                                toggleView.setOnClickListener(this);
                                current = this.views;
                                current.getClass();
                                this.shipList = (RecyclerView) current.shipList;
                                LinearLayoutManager manager = new LinearLayoutManager(1);
                                wy animator = new wy();
                                RecyclerView ships = this.shipList;
                                if (ships == null) {
                                    rp0.a0("shipList");
                                    throw null;
                                }

                                ships.setLayoutManager(manager);
                                ships = this.shipList;
                                if (ships == null) {
                                    rp0.a0("shipList");
                                    throw null;
                                }

                                ships.setItemAnimator(animator);
                                View shipsView = this.shipList;
                                if (shipsView == null) {
                                    rp0.a0("shipList");
                                    throw null;
                                }

                                shipsView.setVisibility(this.showingList ? 8 : visible);
                                current = this.views;
                                current.getClass();
                                LinearLayout rootView = (LinearLayout) current.root;
                                rootView.getClass();
                                this.container = rootView;
                                p0().c(this, O());
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }

        Logger2.error("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
        // Returns null when any required child is absent.
        return null;
    }

    @Override
    public final void a0() {
        T = true;
        MapView map = this.mapView;
        // The map view is destroyed only if one was created.
        if (map != null) {
            if (map == null) {
                rp0.a0("mapView");
                throw null;
            }
            map.c();
        }

        // The binding is dropped here; later reads of views throw at their getClass() check.
        this.views = null;
    }

    @Override
    public final void g0() {
        MapView map = this.mapView;
        if (map == null) {
            rp0.a0("mapView");
            throw null;
        }

        // Resumes the map view's delegate
        cs2 delegate = map.q;
        delegate.getClass();
        delegate.o(null, new ch2(delegate));
        // Reloads on every resume, so changes to the stored fleet appear when the user returns.
        this.reloadVessels();
        Collection list = this.vessels;
        if (list != null) {
            VesselListAdapter adapter = this.vesselListAdapter;
            if (adapter == null) {
                rp0.a0("vesselListAdapter");
                throw null;
            }

            adapter.setItems((Vessel[]) list.toArray(new Vessel[0]));
        }

        T = true;
    }

    @Override
    public final void l0(View view, Bundle savedInstanceState) {
        view.getClass();
        ud0 activity = E();
        BillingActivity host;
        if (activity instanceof MainActivity) {
            host = (MainActivity) activity;
        } else {
            host = null;
        }

        // The host tracker is observed only when the host is a MainActivity.
        if (host != null) {
            r31 stateTracker = host.stateTracker;
            cf0 owner = O();
            ZoomListenerImpl callback = new ZoomListenerImpl(this, 1);
            stateTracker.e(owner, new LiveDataObserver(callback, 5));
        }

        FleetViewModel viewModel = this.model;
        if (viewModel == null) {
            rp0.a0("model");
            throw null;
        }

        r31 vesselsData = viewModel.vessels;
        // Observers are bound to O() and stop with that owner.
        cf0 owner = O();
        ZoomListenerImpl callback = new ZoomListenerImpl(this, 2);
        vesselsData.e(owner, new LiveDataObserver(callback, 5));
        RecyclerView ships = this.shipList;
        if (ships == null) {
            rp0.a0("shipList");
            throw null;
        }

        VesselListAdapter adapter = this.vesselListAdapter;
        if (adapter == null) {
            rp0.a0("vesselListAdapter");
            throw null;
        }

        ships.setAdapter(adapter);
        // Runs the deferred task on the main thread 300 ms after view setup.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(12, this), 300L);
    }

    @Override
    public final void onClick(View view) {
        BillingActivity host = (BillingActivity) E();
        // The interstitial is only considered when leaving the list, while showingList is still
        // false.
        if (host != null && !this.showingList) {
            host.showInterstitialIfDue();
        }

        LinearLayout layout = this.container;
        if (layout == null) {
            rp0.a0("container");
            throw null;
        }

        y22.a(layout, null);
        FleetViews current = this.views;
        current.getClass();
        View mapLayout = (RelativeLayout) current.mapLayout;
        boolean listShown = this.showingList;
        int visible = 0;
        mapLayout.setVisibility(listShown ? 8 : 0);
        View ships = this.shipList;
        if (ships == null) {
            rp0.a0("shipList");
            throw null;
        }

        ships.setVisibility(!this.showingList ? 8 : visible);
        TextView toggle = this.toggleButton;
        if (toggle == null) {
            rp0.a0("toggleButton");
            throw null;
        }

        toggle.setText(this.showingList ? R.string.map_view : R.string.list_view);
        // Visibility and text above were set from the old showingList value, so the flip has to
        // happen after them. Moving it earlier inverts the whole toggle.
        boolean nowShowingList = this.showingList ^= true;
        MenuItem mapItem = this.mapBtn;
        if (mapItem == null) {
            rp0.a0("mapBtn");
            throw null;
        }

        // After the flip, the map button shows only with the map visible and the sort button only
        // with the list visible.
        mapItem.setVisible(nowShowingList);
        MenuItem sortItem = this.sortBtn;
        if (sortItem == null) {
            rp0.a0("sortBtn");
            throw null;
        }

        sortItem.setVisible(!this.showingList);
        this.refreshData();
    }

    public final void refreshData() {
        // Does nothing unless showingList is true. With an empty searchQuery it loads through the
        // view model; otherwise it passes this to the map view.
        if (this.showingList) {
            if (this.searchQuery.length() == 0) {
                FleetViewModel viewModel = this.model;
                if (viewModel == null) {
                    rp0.a0("model");
                    throw null;
                }

                ShipRepository repository = this.ds;
                if (repository == null) {
                    rp0.a0("ds");
                    throw null;
                }

                List list = this.vessels;
                // vessels must already be set by reloadVessels, or this throws.
                list.getClass();
                Accumulator accumulator = new Accumulator();
                lj1 result = new lj1();
                result.q = "";
                // Loads in the view model's coroutine scope
                gx1.h(dp0.f(viewModel), null, new VesselLoadTask(list, repository, accumulator, result, viewModel, null, 1), 3);
                return;
            }

            MapView map = this.mapView;
            if (map == null) {
                rp0.a0("mapView");
                throw null;
            }

            map.a(this);
            return;
        }
    }

    /**
     * Uses ship_pos only when navStatus is 5, 1 or 16 and heading is 0; otherwise uses arrow_red
     * rotated by heading degrees. For example, navStatus 1 with heading 0 gives ship_pos, and
     * navStatus 1 with heading 90 gives arrow_red turned 90 degrees.
     */
    public final Bitmap createMarkerBitmap(String title, int navStatus, int heading) {
        int iconRes = navStatus != 5 && navStatus != 1 && navStatus != 16 || heading != 0 ? R.drawable.arrow_red
                : R.drawable.ship_pos;
        Bitmap icon = BitmapFactory.decodeResource(L(), iconRes);
        AppConfig config = AppConfig.getInstance();
        config.getClass();
        String trackingUrl = config.getValue("TwinnyTracking");
        config.getValue("VpsServerV4");
        nx1.Q(trackingUrl, "v1", "img/logo_small/");
        nx1.Q(trackingUrl, "v1", "img/banner/");
        icon.getClass();
        Matrix matrix = new Matrix();
        matrix.postRotate(heading);
        // A heading that is not a right angle enlarges the bounds, so a 40x40 icon at 45 degrees
        // becomes about 57x57.
        Bitmap rotated = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
        View inflated = I().inflate(R.layout.vessel_marker, null, false);
        inflated.getClass();
        View marker = (LinearLayout) inflated;
        TextView titleView = (TextView) marker.findViewById(R.id.marker_title);
        ((ImageView) marker.findViewById(R.id.marker_icon)).setImageBitmap(rotated);
        titleView.setText(title);
        // A spec of 0 is UNSPECIFIED with size 0, so the marker measures to its natural size
        // before it is laid out at the origin and drawn.
        marker.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        Bitmap result = Bitmap.createBitmap(marker.getWidth(), marker.getHeight(), Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(result));
        return result;
    }

    @Override
    public final void b(oy0 marker) {
        // The tag must be a non-null Long vessel id: a null tag throws here and any other type
        // fails the cast.
        Object tag = marker.b();
        tag.getClass();
        long vesselId = (Long) tag;
        VesselListHelper helper = this.vesselListHelper;
        if (helper == null) {
            rp0.a0("vesselListHelper");
            throw null;
        }

        helper.showVesselWithAds((BillingActivity) p0(), vesselId);
    }

    @Override
    public final void t(oy0 marker) {
        throw new k81("An operation is not implemented: Not yet implemented");
    }

    /**
     * Search stays hidden. Sort shows only while the list is visible and holds at least one
     * vessel, with null vessels counted as none.
     */
    @Override
    public final void w(Menu menu, MenuInflater inflater) {
        menu.getClass();
        inflater.getClass();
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
            rp0.a0("mapBtn");
            throw null;
        }

        map.setVisible(this.showingList);
        MenuItem sort = this.sortBtn;
        if (sort == null) {
            rp0.a0("sortBtn");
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
    public final void p(LatLng point) {
        // Only null-checks the point; taps on the map are otherwise ignored.
        point.getClass();
    }
}
