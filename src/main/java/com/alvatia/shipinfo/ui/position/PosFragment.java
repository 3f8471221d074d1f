/*
 * Shows one vessel on a map page. Its position comes either from LoadPositionAction or from a copy
 * the host VesselInfoActivity keeps for up to ten minutes; it is held in vesselPosition, framed by
 * animateToPosition and drawn as a marker whose snippet lists position, speed, status, route and
 * times. The fragment-scoped ApiPositionMerger carries imo and mmsi, launches track loads and
 * exposes three LiveData caches. onViewCreated observes those caches, and onMapReady reads them to
 * draw a track polyline and port markers. Follow-up steps run later as DelayedAction posts with
 * small integer codes on the fragment's Handler. onCreate must fill the model before the base
 * class's onCreate runs.
 */
package com.alvatia.shipinfo.ui.position;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.ServerApiClient;
import unnamed.ApiServerConfig;
import unnamed.TaggedCallback;
import unnamed.TrackLoadTask;
import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;
import unnamed.QueryBuilder;
import unnamed.CachedPosition;
import unnamed.StringUtils;
import unnamed.CoroutineBuilders;
import unnamed.Logger3;
import unnamed.ExecutorProvider;
import unnamed.UriUtils;
import unnamed.ShipInfoDatabase;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.Check;
import unnamed.RemoteErrors;
import unnamed.ClassNameUtil;
import unnamed.MapEvent;
import unnamed.CoroutineScopes;
import unnamed.UrlBuilder;
import unnamed.PositionData;
import unnamed.StoreOwner;
*/
import unnamed.SnackType;
import unnamed.SnackbarHost;
import unnamed.PortInfo;
import unnamed.DelayedAction;
import unnamed.CameraCallback;
import unnamed.PositionCallback;
import unnamed.LoadPositionAction;
import unnamed.AddMarkerAction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import unnamed.ApiPositionMerger;
import unnamed.Checks;
import unnamed.ShipInfo;

public final class PosFragment extends MapManagerFragment {

    /**
     * The position currently framed and drawn. onPositionLoaded compares against it to skip
     * re-animating an equal position, and onMapReady nulls it to force that animation.
     */
    public ShipInfo vesselPosition;
    public ApiPositionMerger model;
    /**
     * Dropped whenever the map is cleared or a new position result arrives, since the marker it
     * pointed to is gone or about to be replaced.
     */
    public Marker vesselMarker;
    /**
     * Bound to the looper of the thread that constructs the fragment. getHandler rebuilds it on
     * the current looper if it is ever null.
     */
    public Handler handler;
    /**
     * Set only after a position that is not stale has loaded. onResume resets it whenever no fresh
     * cached position exists.
     */
    public boolean hasPosition;
    /**
     * True while onMapReady's track polyline is on the map. refreshMap then clears the whole map
     * first and waits 100 ms instead of 5 ms.
     */
    public boolean trackShown;

    public final String helpKey;

    public PosFragment() {
        helpKey = "POS_HELP_1";
        // Looper.myLooper() is null on a thread without a looper, so requireNonNull makes
        // construction fail there.
        handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        // The page clears its own map (resetMap, refreshMap): the vessels around, when they first come, leave its marker and track.
        resetPending = false;
    }

    // Gives outside callers access to the base refreshMap().
    public static void callSuperRefreshMap(PosFragment fragment) {
        fragment.superRefreshMap();
    }

    @Override
    public final String getHelpPrefKey() {
        return helpKey;
    }

    @Override
    public final void showLoadError() {
        // Snackbars are shown only when the host is a VesselInfoActivity; any other host silently
        // gets no message.
        FragmentActivity host = this.getHostActivity();
        SnackbarHost snackbarHost;
        if (host instanceof VesselInfoActivity) {
            snackbarHost = (VesselInfoActivity) host;
        } else {
            snackbarHost = null;
        }

        if (snackbarHost != null) {
            snackbarHost.showSnack(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR);
        }

    }

    @Override
    public final void hideMapControls() {
        getShareButton().setVisibility(View.GONE);
        getVesselButton().setVisibility(View.GONE);
        // trackBtn must be set before this runs. When it is null, Checks.throwUninitialized is
        // called, and throw null raises a NullPointerException if that call returns.
        FloatingActionButton trackBtn = this.trackBtn;
        if (trackBtn == null) {
            Checks.throwUninitialized("trackBtn");
            throw null;
        }
        trackBtn.setVisibility(View.GONE);
        getVesselListButton().setVisibility(View.GONE);
        getRadarButton().setVisibility(View.GONE);
    }

    /**
     * Empties the map and the ship list, then frames the vessel again and posts DelayedAction code
     * 4 after 500 ms. The marker reference is dropped first because map.clear() removes the marker
     * itself.
     */
    public final void resetMap() {
        this.vesselMarker = null;
        GoogleMap map = this.map;
        if (map != null) {
            map.clear();
        }

        ships.clear();
        autoCenter = false;
        // Does nothing when there is no vessel position yet or the map is not ready.
        animateToPosition(100);
        this.getHandler().postDelayed(new DelayedAction(this, 4), 500L);
    }

    @Override
    public final void showMapContent() {
        this.getShareButton().setVisibility(View.VISIBLE);
        FloatingActionButton button = this.getVesselListButton();
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        byte visibility;
        // The list button shows when ships are known or the list is open. For example, with 3
        // ships and the list closed, the list button shows and the radar button is hidden; with no
        // ships and the list closed, only the radar button shows.
        if (!this.ships.isEmpty() || this.listShown) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        button.setVisibility(visibility);
        this.getVesselButton().setVisibility(View.VISIBLE);
        FloatingActionButton trackBtn = this.trackBtn;
        if (trackBtn == null) {
            Checks.throwUninitialized("trackBtn");
            throw null;
        }
        trackBtn.setVisibility(View.VISIBLE);
        button = this.getRadarButton();
        // Not the exact opposite of the list button rule: when the list is open, both buttons stay
        // visible.
        if (!this.ships.isEmpty() && !this.listShown) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        button.setVisibility(visibility);
        super.showMapContent();
    }

    /**
     * After a track has been drawn, the map and ship list are cleared and the camera is re-framed
     * before the step runs. trackShown is reset, so the next refresh takes the short 5 ms path.
     */
    public final void refreshMap() {
        long delay;
        if (this.trackShown) {
            GoogleMap map = this.map;
            if (map != null) {
                map.clear();
            }

            this.ships.clear();
            this.animateToPosition(100);
            this.trackShown = false;
            delay = 100L;
        } else {
            delay = 5L;
        }

        this.getHandler().postDelayed(new DelayedAction(this, 7), delay);
    }

    /** The vessels around have changed: the list follows them and the map's buttons are shown. */
    @Override
    public final void onMapDataChanged() {
        updateShipList();
        showMapContent();
    }

    /** The vessel button: the camera goes back to the vessel. */
    @Override
    public final void onVesselSelected() {
        animateToPosition(100);
    }

    @Override
    public final void loadTrack(long period) {
        View progressBar = this.progressBar;
        if (progressBar == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.VISIBLE);
        ApiPositionMerger model = this.getModel();
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(model), null, new TrackLoadTask(model, period, null, 0), 3);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(model), null, new TrackLoadTask(model, period, null, 1), 3);
    }

    /**
     * model is assigned in onCreate, so calling this earlier reaches Checks.throwUninitialized.
     */
    public final ApiPositionMerger getModel() {
        ApiPositionMerger model = this.model;
        if (model != null) {
            return model;
        } else {
            Checks.throwUninitialized("model");
            throw null;
        }
    }

    /**
     * Returns the host's cached position only when it is not stale and was stored after now −
     * 600000 ms. For example, a copy stored 599 s ago is reused, while one stored exactly 600 s
     * ago is not. Any other host gives null.
     */
    public final ShipInfo getCachedPosition() {
        CachedPosition cached = null;
        FragmentActivity host = getHostActivity();

        VesselInfoActivity activity;
        if (host instanceof VesselInfoActivity) {
            activity = (VesselInfoActivity) host;
        } else {
            activity = null;
        }

        if (activity != null) {
            cached = activity.cachedPosition;
        }

        if (cached != null) {
            ShipInfo position = cached.position;
            // only positions younger than ten minutes are reused
            if (!position.isStale() && cached.time > System.currentTimeMillis() - 600000L) {
                return position;
            }
        }

        return null;
    }

    /**
     * A null result posts code 8 after 600 ms and shows the no_position error. A non-null one is
     * animated to with the given delay only if it differs from the current position, written back
     * to the host's cache with the current time, and clears any snackbar. Then a stale position
     * posts code 1 after 600 ms and shows out_of_range, while a fresh one sets hasPosition; every
     * non-null result also posts code 2 after 3000 ms.
     */
    public final void onPositionLoaded(ShipInfo newPos, int delay) {
        SnackbarHost snackbarHost = null;
        this.vesselMarker = null;
        if (newPos == null) {
            this.getHandler().postDelayed(new DelayedAction(this, 8), 600L);
            FragmentActivity host = this.getHostActivity();
            if (host instanceof VesselInfoActivity) {
                snackbarHost = (VesselInfoActivity) host;
            }

            if (snackbarHost != null) {
                snackbarHost.showSnack(R.string.no_position, SnackType.SNACK_TYPE_ERROR);
            }

        } else {
            if (!Checks.areEqual(this.vesselPosition, newPos)) {
                this.vesselPosition = newPos;
                this.animateToPosition(delay);
            }

            FragmentActivity host = this.getHostActivity();
            VesselInfoActivity activity;
            if (host instanceof VesselInfoActivity) {
                activity = (VesselInfoActivity) host;
            } else {
                activity = null;
            }

            if (activity != null) {
                // Caches vesselPosition rather than newPos, which may be the earlier object that
                // compared equal. The timestamp is refreshed either way, so getCachedPosition
                // treats it as new for another ten minutes.
                activity.cachedPosition = new CachedPosition(Objects.requireNonNull(this.vesselPosition), System.currentTimeMillis());
            }

            FragmentActivity host1 = this.getHostActivity();
            SnackbarHost snackbarHost1;
            if (host1 instanceof VesselInfoActivity) {
                snackbarHost1 = (VesselInfoActivity) host1;
            } else {
                snackbarHost1 = null;
            }

            if (snackbarHost1 != null) {
                snackbarHost1.dismissSnack();
            }

            // Checked on the kept position, so a stale result still replaces the old one but does
            // not set hasPosition.
            if (this.vesselPosition.isStale()) {
                this.getHandler().postDelayed(new DelayedAction(this, 1), 600L);
                FragmentActivity host2 = this.getHostActivity();
                if (host2 instanceof VesselInfoActivity) {
                    snackbarHost = (VesselInfoActivity) host2;
                }

                if (snackbarHost != null) {
                    snackbarHost.showSnack(R.string.out_of_range, SnackType.SNACK_TYPE_INFO);
                }
            } else {
                this.hasPosition = true;
            }
            this.getHandler().postDelayed(new DelayedAction(this, 2), 3000L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.autoCenter = false;
        FragmentActivity hostActivity = this.requireHostActivity();
        if (QueryBuilder.instance == null) {
            QueryBuilder.instance = new QueryBuilder(hostActivity, 6);
        }
        ShipInfoDatabase db = QueryBuilder.instance.getDatabase();
        long noId = 0L;
        long mmsi = noId;

        try {
            FragmentActivity host = this.getHostActivity();

            VesselInfoActivity activity;
            if (host instanceof VesselInfoActivity) {
                activity = (VesselInfoActivity) host;
            } else {
                activity = null;
            }

            // Looks up the mmsi from the database by the host's imo (0 without a
            // VesselInfoActivity host). Any exception, such as a NumberFormatException from a
            // non-numeric string, leaves mmsi at 0.
            mmsi = Long.parseLong(db.getMmsi(activity != null ? activity.imo : 0L));
        } catch (Exception e) {
            mmsi = 0L;
        }

        ViewModelProvider provider = new ViewModelProvider(this);
        // getCanonicalName() is null only for local or anonymous classes. In that case the model
        // is never created, super.onCreate is skipped, and Checks.throwIllegalArgument is reached
        // instead.
        String qualifiedName = ApiPositionMerger.class.getCanonicalName();
        if (qualifiedName != null) {
            // The key matches the default key ViewModelProvider builds for a class, so this
            // returns the same fragment-scoped instance across configuration changes.
            this.model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), ApiPositionMerger.class);
            ApiPositionMerger model = this.getModel();
            FragmentActivity host = this.getHostActivity();
            VesselInfoActivity activity;
            if (host instanceof VesselInfoActivity) {
                activity = (VesselInfoActivity) host;
            } else {
                activity = null;
            }

            model.imo = activity != null ? activity.imo : noId;
            this.getModel().mmsi = mmsi;
            ApiPositionMerger model1 = this.getModel();
            Context context = this.requireContext();
            // A fresh client and config are assigned on every onCreate, even when the ViewModel
            // instance was kept from before.
            model1.apiV7Config = new ServerApiClient();
            model1.settings = new ApiServerConfig();
            if (QueryBuilder.instance == null) {
                QueryBuilder.instance = new QueryBuilder(context, 6);
            }
            QueryBuilder.instance.getDatabase();

            FragmentActivity host1 = this.getHostActivity();
            SnackbarHost snackbarHost = null;
            if (host1 instanceof VesselInfoActivity) {
                snackbarHost = (VesselInfoActivity) host1;
            }
            if (snackbarHost != null) {
                View background = snackbarHost.backgroundView;
                if (background != null) {
                    background.setBackgroundResource(R.color.map_background);
                }
            }

            // Runs only after imo, mmsi, client and config are set on the model.
            super.onCreate(savedInstanceState);
            return;
        }
        Checks.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    public final Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        }
        return this.handler;
    }

    /**
     * Frames the vessel at zoom 13 when it is at anchor or moored and zoom 8 otherwise, animating
     * over 1000 ms. The delay is handed to CameraCallback. Without a position or a ready map,
     * nothing happens.
     */
    public final void animateToPosition(int delay) {
        ShipInfo position = this.vesselPosition;
        if (position != null) {
            float zoom = position.isAtAnchorOrMoored() ? 13.0F : 8.0F;
            GoogleMap map = this.map;
            if (map != null) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(position.latitude, position.longitude), zoom);
                CameraCallback callback = new CameraCallback(delay, 6, this);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                try {
                    BinderProxy2 delegate = (MapDelegateProxy) map.delegate;
                    FragmentResult wrappedUpdate = (FragmentResult) update.value;
                    CancelableCallbackStub callbackStub = new CancelableCallbackStub(callback);
                    Parcel parcel = delegate.obtainData();
                    ParcelUtils.writeBinder(parcel, wrappedUpdate);
                    // animation duration in milliseconds
                    parcel.writeInt(1000);
                    ParcelUtils.writeBinder(parcel, callbackStub);
                    delegate.transact(parcel, 7);
                } catch (RemoteException e) {
                    RemoteErrors.rethrow(e);
                }
*/
                // animation duration in milliseconds
                map.animateCamera(update, 1000, callback);
            }
        }
    }

    /**
     * Tells the host the page is showing. When no fresh cached position exists, hasPosition is
     * cleared and LoadPositionAction runs once the map is ready; otherwise onMapReady reuses the
     * cache.
     */
    @Override
    public final void onResume() {
        super.onResume();

        FragmentActivity host = this.getHostActivity();
        VesselInfoActivity activity = null;
        if (host instanceof VesselInfoActivity) {
            activity = (VesselInfoActivity) host;
        }

        if (activity != null) {
            activity.onPageResumed();
        }

        if (this.getCachedPosition() == null) {
            this.hasPosition = false;
            this.getMapView().getMapAsync(map -> new LoadPositionAction(this).run());
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        if (this.vesselPosition != null) {
            ShipInfo cached = this.getCachedPosition();
            if (cached != null) {
                // Nulling first makes onPositionLoaded see the cached copy as new, so the camera
                // animates to it.
                this.vesselPosition = null;
                this.onPositionLoaded(cached, 100);
            }

            map.setOnMarkerClickListener(new TaggedCallback(15, this));
            List track = (List) getModel().secondCache.getValue();
            if (track != null) {
                this.trackShown = true;
                map.clear();
                this.showVesselMarker();

                PolylineOptions polylineOptions = new PolylineOptions();
                // The unchecked cast means any element that is not a LatLng throws
                // ClassCastException during this loop.
                for (LatLng value : (Iterable<LatLng>) track) {
                    polylineOptions.add(value);
                }

                                // PolylineOptions.width is in screen pixels.
                                polylineOptions.width(5.0F);
                polylineOptions.color(-65536);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                try {
                    BinderProxy2 delegate = (MapDelegateProxy) map.delegate;
                    Parcel parcel = delegate.obtainData();
                    ParcelUtils.writeParcelable(parcel, polylineOptions);
                    parcel = delegate.transactForReply(parcel, 9);
                    IBinder binder = parcel.readStrongBinder();
                    int stubState = PolylineDelegateStub.state;

                    final PolylineDelegate poliline;
                    if (binder == null) {
                        poliline = null;
                    } else {
                        // The local interface is used inside the same process; otherwise calls go
                        // through a binder proxy.
                        IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                        poliline = iinterface instanceof PolylineDelegate ? (PolylineDelegate) iinterface : new BinderInterfaceProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 4);
                    }

                    // The reply parcel is recycled only after the binder has been read from it.
                    parcel.recycle();
                    CoroutineScopes.checkNotNull(poliline);
                } catch (RemoteException e) {
                    RemoteErrors.rethrow(e);
                    return;
                }
*/
                map.addPolyline(polylineOptions);

                double latitude = this.vesselPosition.latitude;
                double longitude = this.vesselPosition.longitude;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 4.0F));
            }

            // Ports are drawn only while a track is shown, and only once thirdCache holds an
            // array.
            if (this.trackShown) {
                PortInfo[] ports = (PortInfo[]) this.getModel().thirdCache.getValue();
                if (ports != null) {
                    for (PortInfo port : ports) {
                        MarkerOptions portMarker = new MarkerOptions();
                        double latitude = port.latitude;
                        double longitude = port.longitude;
                        portMarker.position(new LatLng(latitude, longitude));
                        portMarker.title(Logger3.join(port.code, " ", port.name));

                        // The port icon is decoded again for every port, so each marker gets its
                        // own bitmap descriptor.
                        portMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_port)));
                        portMarker.snippet(null);
                        // addMarker can return null, and then no tag is set. Otherwise the port id
                        // is stored as the marker's tag.
                        Marker added = map.addMarker(portMarker);
                        if (added != null) {
                            added.setTag(port.id);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity host = this.getHostActivity();
        SnackbarHost snackbarHost;
        if (host instanceof VesselInfoActivity) {
            snackbarHost = (VesselInfoActivity) host;
        } else {
            snackbarHost = null;
        }

        if (snackbarHost != null) {
            snackbarHost.dismissSnack();
        }

        this.getHandler().postDelayed(new DelayedAction(this, 0), 200L);
        RecyclerView shipList = this.shipList;
        if (shipList != null) {
            shipList.setNestedScrollingEnabled(false);
            LiveData state = this.getModel().firstCache;
            LifecycleOwner owner = this.getViewLifecycleOwner();
            PositionCallback func = new PositionCallback(this, 0);
            state.observe(owner, func::handle);
            state = this.getModel().secondCache;
            owner = this.getViewLifecycleOwner();
            func = new PositionCallback(this, 1);
            state.observe(owner, func::handle);
            state = this.getModel().thirdCache;
            owner = this.getViewLifecycleOwner();
            func = new PositionCallback(this, 2);
            state.observe(owner, func::handle);
        } else {
            Checks.throwUninitialized("shipList");
            throw null;
        }
    }

    /**
     * Builds the vessel marker only when a position and a context exist. The title is the host's
     * currentTitle or an empty string. The snippet joins, in order: coordinates, speed and course,
     * status, optional route/ETA/UTC ETA, optional draught, optional vessel time and the received
     * time. The marker is added once the map is ready.
     */
    public final void showVesselMarker() {
        ShipInfo position = this.vesselPosition;
        FragmentActivity host = getHostActivity();
        MarkerOptions marker = null;
        VesselInfoActivity activity;
        if (host instanceof VesselInfoActivity) {
            activity = (VesselInfoActivity) host;
        } else {
            activity = null;
        }
        String name;
        if (activity == null || (name = activity.currentTitle) == null) {
            name = "";
        }
        if (position != null) {
            double lon = position.longitude;
            double lat = position.latitude;
            if (getContext() != null) {
                int icon;
                float course = (float) position.course;
                LatLng latLng = new LatLng(lat, lon);
                String rec;
                int rank;
                List deta;
                marker = new MarkerOptions();
                marker.position(latLng);
                // A course of exactly −1 is drawn with rotation 0.
                marker.rotation(course == -1.0f ? 0f : course);
                marker.title(name);
                Context context = requireContext();
                rank = position.rank;
                deta = new ArrayList();

                String format = context.getString(R.string.lat_lon);
                deta.add(String.format(format, Arrays.copyOf(new Object[]{
                        ShipInfo.formatCoordinate(0, lat), ShipInfo.formatCoordinate(1, lon)
                        }, 2)));

                format = context.getString(R.string.speed_cource);

                // timestamps below this value are in seconds, otherwise in milliseconds
                long timestamp = position.timestamp;
                // Timestamps below the threshold are treated as seconds and multiplied by 1000.
                // For example, 1,700,000,000 becomes 1,700,000,000,000 ms. The position counts as
                // old when it is more than 7,200,000 ms (two hours) before now.
                boolean posOld = System.currentTimeMillis() - (timestamp * (long)((timestamp < 2524600800L) ? 1000 : 1)) > 7200000;
                // A speed of exactly −1 shows "---". Otherwise one decimal in the default locale,
                // for example 12.34 as "12.3", is joined with the "* " separator when posOld, else
                // " ", and the knots string.
                String sPos = position.speed == -1.0 ? "---" : Logger3.join(String.format("%.1f", Arrays.copyOf(new Object[]{position.speed}, 1)), posOld ? "* " : " ", context.getString(R.string.kn));
                // Only a course above 0 is shown, in whole degrees, so 0 also shows "---".
                String sCource = position.course > 0.0 ? String.format("%.0f \u00b0", Arrays.copyOf(new Object[]{position.course}, 1)) : "---";

                deta.add(String.format(format, Arrays.copyOf(new Object[]{sPos, sCource}, 2)));

                format = context.getString(R.string.vessel_status);

                Resources resources = context.getResources();
                String[] aisstatus = resources.getStringArray(R.array.ais_status);

                // navStatus indexes the ais_status array directly; a value outside the array
                // throws ArrayIndexOutOfBoundsException.
                String s = aisstatus[position.navStatus];
                deta.add(String.format(format, Arrays.copyOf(new Object[]{s}, 1)));

                rec = context.getString(R.string.info_rec);
                rec = String.format(rec, Arrays.copyOf(new Object[]{UriUtils.formatDate(position.timestamp, context, false, 28)}, 1));

                String dest = position.destination;
                if (StringUtils.isBlank(dest)) {
                    dest = context.getString(R.string.unknown);
                }

                String eta = UriUtils.formatDate(position.etaLt, context, true, 24);
                String etaUtc = UriUtils.formatDate(position.eta, context, true, 24);

                // If either the destination or the local ETA text differs from the unknown string,
                // all three route lines are added, including the one that reads unknown.
                if (!dest.equals(context.getString(R.string.unknown)) || !eta.equals(context.getString(R.string.unknown))) {
                    format = context.getString(R.string.route1);
                    deta.add(String.format(format, Arrays.copyOf(new Object[]{dest}, 1)));
                    format = context.getString(R.string.ETA);
                    deta.add(String.format(format, Arrays.copyOf(new Object[]{eta}, 1)));

                    format = context.getString(R.string.ETA_UTC);
                    deta.add(String.format(format, Arrays.copyOf(new Object[]{etaUtc}, 1)));
                }

                // A draught of 0 or below adds no line.
                if (position.draught > 0.0) {
                    format = context.getString(R.string.draft);
                    deta.add(String.format(format, Arrays.copyOf(new Object[]{String.format("%.1f", Arrays.copyOf(new Object[]{position.draught}, 1))}, 1)));
                }

                if (rank != -1) {
                    format = context.getString(R.string.vessel_time);
                    // rank is read as an offset in seconds from the current time. For example,
                    // rank 3600 gives now + 3,600,000 ms; −1 skips the line.
                    long time = System.currentTimeMillis() + (long) (rank * 1000);
                    Log.d("GMT time", "ts = " + time);
                    deta.add(String.format(format, Arrays.copyOf(new Object[]{UriUtils.formatDate(time, context, true, true, true)}, 1)));
                }

                deta.add(rec);

                String detas = TextUtils.join("<br>", deta);

                marker.snippet(detas);
                // ship_pos is kept only when the vessel is at anchor or moored and its course is 0
                // or below. For example, moored with course 90 still gets arrow_red.
                icon = R.drawable.ship_pos;

                double course2 = position.course;
                if (!position.isAtAnchorOrMoored() || course2 > 0.0) {
                    icon = R.drawable.arrow_red;
                }

                marker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), icon)));
            }
        }

        if (marker != null) {
            MarkerOptions options = marker;
            // options is an effectively final copy for the lambda, which adds the marker through
            // AddMarkerAction once the map is ready.
            getMapView().getMapAsync(map -> new AddMarkerAction(this, options).run());
        }
    }

    /**
     * Despite the name, this does not call the base refreshMap. It waits for the map and runs
     * LoadPositionAction, the same load onResume starts.
     */
    private void superRefreshMap() {
        getMapView().getMapAsync(map -> new LoadPositionAction(this).run());
    }
}
