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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.position.scale.MapScaleView;
import com.alvatia.shipinfo.ui.search.filter.SearchFilterDialog;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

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

/**
 * This is an abstract base with a map pane and a ship list pane, switched by toggleListMap.
 * Subclasses supply onMapDataChanged and the preference key for the help view.
 */
public abstract class MapManagerFragment extends we0 implements yb1, rk0, pk0, qk0, ok0, nk0, p31 {
    public d01 mapModel;
    public mw3 map;
    public mz rootBinding;
    public MapView mapView;
    public h05 filterBarBinding;
    /**
     * listShown == true means the map pane is visible and the list pane is hidden. toggleListMap
     * hides rootBinding.u, the map binding, while listShown is still true, then flips the flag.
     * Menu visibility in toggleListMap and onCreate-time menu setup depend on this meaning.
     */
    public boolean listShown = true;
    public boolean markerSelected;
    public LatLngBounds visibleBounds;
    public yz0 timer;
    public yz0 buttonTimer;
    public yz0 refreshTimer;
    public long requestId;
    public hu fleetFilter;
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
    public final List<md1> sortOptions = un.N(new md1[]{new bw((byte) 0), new bw((byte) 1)});
    public final ArrayList<ad2> ships = new ArrayList<>();
    public final bi0 shipAdapter = new bi0(new wz0(this, (byte) 0));
    public boolean showHelp = true;
    public boolean resetPending = true;
    public boolean sortNumeric = true;
    public String searchText = "";
    public boolean autoCenter = true;

    public abstract void onMapDataChanged();

    public abstract String getHelpPrefKey();

    @Override
    public final void r(LatLng point) {
        showHelpView();
        markerSelected = false;
        hideView(this, this.weatherPanel);
    }

    @Override
    public final void B() {

        // The scale bar is refreshed from the current zoom and the latitude of the camera target
        // before the reload timer is handled.
        MapScaleView scaleView = this.scaleView;
        if (scaleView == null) {
            qq0.r("scaleView");
            throw null;
        }
        mw3 mapInstance = this.map;
        mapInstance.getClass();
        float zoom = mapInstance.q().s;
        mw3 mapInstance2 = this.map;
        mapInstance2.getClass();
        e01 scaleModel = scaleView.r;
        scaleModel.c = zoom;
        double latitude = mapInstance2.q().r.r;
        scaleModel.d = latitude;
        scaleView.a();

        CountDownTimer countDownTimer3 = this.timer;
        if (countDownTimer3 == null) {
            qq0.r("timer");
            throw null;
        }
        // Cancel before deciding, so each bounds change restarts the countdown from its full
        // length.
        countDownTimer3.cancel();

        // The timer was cancelled above on every call, so it runs again only when the visible
        // bounds differ from the stored ones. A burst of callbacks therefore restarts one
        // countdown instead of triggering a reload per call. Callbacks with unchanged bounds leave
        // the timer stopped.
        if (!qq0.b(this.visibleBounds, this.map.t().m().v)) {
            this.map.getClass();
            this.visibleBounds = this.map.t().m().v;
            CountDownTimer countDownTimer;
            countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.start();
            } else {
                qq0.r("timer");
                throw null;
            }
        }

    }

    @Override
    public void i() {
        MapScaleView scaleView = this.scaleView;
        if (scaleView == null) {
            qq0.r("scaleView");
            throw null;
        }
        mw3 mapInstance = this.map;
        mapInstance.getClass();
        float zoom = mapInstance.q().s;
        mw3 mapInstance2 = this.map;
        mapInstance2.getClass();
        double latitude = mapInstance2.q().r.r;
        e01 scaleModel = scaleView.r;
        scaleModel.c = zoom;
        scaleModel.d = latitude;
        scaleView.a();
    }

    public final void showProgress() {
        View view = this.progressBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        } else {
            qq0.r("progressBar");
            throw null;
        }
    }

    public final void hideProgress() {
        View view = this.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            qq0.r("progressBar");
            throw null;
        }
    }

    /**
     * buttonTimer is always cancelled first. While showHelp is true the help view is shown and the
     * timer stays stopped; otherwise the timer starts again from full length.
     */
    public void showHelpView() {

        CountDownTimer countDownTimer = this.buttonTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            qq0.r("buttonTimer");
            throw null;
        }

        View view;
        if (showHelp) {
            view = this.helpView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                return;
            } else {
                qq0.r("helpView");
                throw null;
            }
        } else {
            countDownTimer = this.buttonTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            } else {
                qq0.r("buttonTimer");
                throw null;
            }
        }
    }

    /**
     * This acts only once mapView is bound, and then requires the mapFilter menu item to exist.
     */
    public void hideMapFilter() {
        if (this.mapView != null) {
            MenuItem item = this.mapFilter;
            if (item != null) {
                item.setVisible(false);
                return;
            } else {
                qq0.r("mapFilter");
                throw null;
            }
        }
    }

    @Override
    public void z(mw3 googleMap) {
        map = googleMap;
        googleMap.H(this);
        map.G(this);
        map.D(f01.b(this.t0()));
        final int PERMISSION_STATUS_GRANTED = PackageManager.PERMISSION_GRANTED;
        final int checkPermission = fd4.c(r0(), Manifest.permission.ACCESS_FINE_LOCATION);
        final int checkPermissionCoarse = fd4.c(r0(), Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location layer is enabled only when at least one of fine or coarse location is
        // granted. Without either, that block is skipped entirely, but the v() call below still
        // runs.
        if (checkPermission == PERMISSION_STATUS_GRANTED || checkPermissionCoarse == PERMISSION_STATUS_GRANTED) {
            // Access to the location has been granted to the app.
            googleMap.F();
            googleMap.w().r(false);
            googleMap.w().s();
        }
        googleMap.w().v();
        // Register this fragment for the remaining map events.
        googleMap.K(this);
        googleMap.I(this);
        googleMap.J(this);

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
        // Markers kept in the model are added again to each newly delivered map, so the map shows
        // what the model already holds. If setting the info window adapter threw, the method
        // returned above and this step is skipped.
        l01[] items = (l01[]) mapModel.b.d();
        if (items != null) {
            for (l01 clusterItem : items) {
                Context context = this.getMapView().getContext();
                context.getClass();
                clusterItem.a(context, this.map);
            }
        }
    }

    public void onVesselSelected(wg0 details) {
    }

    /**
     * A marker tap has two paths. If the delegate reply is nonzero and the tag is a Long, the tag
     * is used as the vessel id and the selection state is left unchanged. Otherwise the tap
     * alternates between c() and e(), driven by markerSelected. A RemoteException aborts the whole
     * tap.
     */
    @Override
    public final void d(k01 marker) {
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
        if (isTrackerMarker && marker.b() instanceof Long) {
            Object o = marker.b();
            o.getClass();
            loadVesselDetails((Long) o);
            return;
        }

        if (this.markerSelected) {
            marker.c();
        } else {
            marker.e();
        }

        // The flip must come after the branch above, since the branch reads the old value.
        markerSelected = !markerSelected;

    }

    @Override
    public final void t(k01 marker) {
        d(marker);
    }

    /**
     * The progress indicator is shown before the lookup starts.
     */
    public final void loadVesselDetails(long id) {

        showProgress();
        final d01 model = this.mapModel;
        final Context context = t0();

        hl1 itemId = new hl1();
        hl1 flag = new hl1();
        flag.r = "UNKNOWN";
        // Among the stored items, the last one whose a equals id supplies itemId and flag. If none
        // matches, itemId.r stays unset and flag stays "UNKNOWN".
        l01[] items = (l01[]) model.b.d();
        if (items != null) {
            for (l01 clusterItem : items) {
                if (clusterItem.a == id) {
                    itemId.r = clusterItem.d;
                    flag.r = clusterItem.i;
                }
            }
        }

        final t7 mutex = new t7();
        hl1 result = new hl1();

        qj0.w(jb2.o(model), null, new b01(result, mutex, id, itemId, context, flag, model, null), 3);

    }

    public final void toggleListMap() {

        v62.a((ConstraintLayout) rootBinding.w, null);

        ((ConstraintLayout) ((e4) rootBinding.u).a).setVisibility(listShown ? View.GONE : View.VISIBLE);
        ((ConstraintLayout) ((i62) rootBinding.t).s).setVisibility(!listShown ? View.GONE : View.VISIBLE);
        listShown = !listShown;

        // The menu follows the new state. The map button is visible only while the map is shown;
        // sort, search and filter are visible only while the list is shown. These MenuItem fields
        // are set in w(), so the menu must be created before this runs.
        mapBtn.setVisible(listShown);
        sortBtn.setVisible(!listShown);
        searchMenuItem.setVisible(!listShown);
        mapFilter.setVisible(!listShown);

        if (listShown) {
            showHelpView();
        } else {
            updateShipList();
        }
    }

    public final void updateHeader() {

        final Button filterText = (Button) filterBarBinding.u;
        final Button fleetText = (Button) filterBarBinding.t;

        if (fleetFilter == null) {
            fleetText.setVisibility(View.GONE);
        } else {
            // Turn the two-letter country code into a flag emoji
            String flag = fleetFilter.a;
            int flagStart = -127397;
            // The offset -127397 maps an ASCII capital letter onto its Unicode regional indicator
            // symbol. For example 'U' (85) becomes 127482 (U+1F1FA) and 'S' (83) becomes 127480
            // (U+1F1F8), and the two together render as one flag. The code needs at least two
            // characters in fleetFilter.a, or codePointAt throws. Lowercase letters land outside
            // the indicator range.
            String flagString = new String(Character.toChars(Character.codePointAt(flag, 0) - flagStart)) +
                    new String(Character.toChars(Character.codePointAt(flag, 1) - flagStart));
            flagString += " " + fleetFilter.b;
            fleetText.setVisibility(View.VISIBLE);
            fleetText.setText(flagString);
        }
        // When t02.F(searchText) holds, no text filter applies, and the search chip is hidden.
        // updateShipList uses the same test to skip text filtering.
        if (t02.F(searchText)) {
            filterText.setVisibility(View.GONE);
        } else {
            filterText.setVisibility(View.VISIBLE);
            filterText.setText(searchText);
        }

        final ConstraintLayout filterBar = (ConstraintLayout) filterBarBinding.s;
        // The bar is shown when either the fleet chip or the search chip is visible, and collapsed
        // when neither is.
        final boolean shown = fleetText.getVisibility() == View.VISIBLE || filterText.getVisibility() == View.VISIBLE;
        // Every call that has something to show replays the expand animation from height 0 and
        // alpha 0, even if the bar was already open.
        if (shown) {
            filterBar.setVisibility(View.VISIBLE);
            filterBar.setAlpha(0f);
            filterBar.getLayoutParams().height = 0;
            filterBar.requestLayout();
            filterBar.animate().alpha(1f).setDuration(300).start();

            // Animate height change
            filterBar.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ValueAnimator animator = ValueAnimator.ofInt(0, filterBar.getMeasuredHeight());
            animator.addUpdateListener(new vz0(this, (byte) 0));
            animator.setDuration(300);
            animator.start();
            return;
        }
        filterBar.animate().alpha(0f).setDuration(300).start();

        // The collapse starts from the current height. The xz0 listener added after start() runs
        // when the animation ends.
        ValueAnimator animator = ValueAnimator.ofInt(filterBar.getHeight(), 0);
        animator.addUpdateListener(new vz0(this, (byte) 1));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new xz0(this, (byte) 0));
    }

    /**
     * The panel animates out 20 px down over 250 ms, and only when it is currently visible. A
     * missing panel binding fails through the null check.
     */
    public final void hideWeatherPanel() {
        View weatherPanel = this.weatherPanel;
        if (weatherPanel != null) {
            if (weatherPanel.getVisibility() == View.VISIBLE) {
                weatherPanel.animate()
                        .alpha(0f)
                        .translationY(20f)
                        .setDuration(250)
                        .withEndAction(new tz0(weatherPanel, (byte) 0))
                        .start();
            }
            return;
        }
        qq0.r("weatherPanel");
        throw null;
    }

    /**
     * This does nothing when the fragment has no context or when no bounds have been recorded yet,
     * that is, before the first bounds change in B().
     */
    public void updateVisibleShips() {
        final Context context = I();
        if (context != null) {
            LatLngBounds latLngBounds = this.visibleBounds;
            if (latLngBounds != null) {
                d01 mapModel = this.mapModel;
                // requestId is copied at launch, so the request carries the value current when it
                // started. A later change to the field does not alter it.
                long id = this.requestId;
                uw dataSource = yv.b.q(context).a;
                ArrayList mapList = new ArrayList();

                qj0.w(jb2.o(mapModel), null, new c01(mapModel, latLngBounds, dataSource, id, mapList, null), 3);

                return;
            }
        }
    }

    /**
     * Ships are cleared from the list and from the model even when no map exists yet. Setting an
     * empty array rather than null gives observers of mapModel.b an empty marker set.
     */
    public final void clearShips() {
        mw3 map = this.map;
        if (map != null) {
            map.n();
        }
        ships.clear();
        mapModel.b.i(new l01[0]);
    }

    @Override
    public void Z(Bundle bundle) {
        // The model comes from a provider built on this fragment's store, using the standard
        // default key plus the canonical class name. A recreated fragment therefore receives the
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
        // All three timers are created here, before any view or map callback can reach them. Until
        // then, the cancel and start calls in B() and showHelpView() would hit the null checks.
        timer = new yz0(this, (byte) 0);
        buttonTimer = new yz0(this, (byte) 1);
        refreshTimer = new yz0(this, (byte) 2);
    }

    @Override
    public View a0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.fragment_mapmanager, viewGroup, false);
        // i tracks the id of the first required view that is not found, so the single error at the
        // end can name it. Each branch that fails sets i and falls through to that message, and
        // the method returns null.
        int i = R.id.list_base;
        View listBase = zx.d(inflate, R.id.list_base);
        if (listBase != null) {
            View filterBarView = zx.d(listBase, R.id.filter_bar);
            if (filterBarView != null) {
                h05 filterBar = h05.m(filterBarView);
                RecyclerView shipsList = (RecyclerView) zx.d(listBase, R.id.shipslist);
                if (shipsList == null) {
                    i = R.id.shipslist;
                } else {
                    FloatingActionButton toMapBtn = (FloatingActionButton) zx.d(listBase, R.id.show_map_btn);
                    if (toMapBtn != null) {
                        i62 listBinding = new i62((ConstraintLayout) listBase, filterBar, shipsList, toMapBtn, (byte) 8);
                        View mapBase = zx.d(inflate, R.id.map_base);
                        if (mapBase != null) {
                            View helpLay = zx.d(mapBase, R.id.help_view);
                            if (helpLay != null) {
                                ImageButton closeBtn = (ImageButton) zx.d(helpLay, R.id.close_btn);
                                if (closeBtn == null) {
                                    i = R.id.close_btn;
                                } else if (((TextView) zx.d(helpLay, R.id.textView8)) == null) {
                                    i = R.id.textView8;
                                } else {
                                    TextView txtPosition = (TextView) zx.d(helpLay, R.id.txt_position);
                                    if (txtPosition == null) {
                                        i = R.id.txt_position;
                                    } else {
                                        TextView txtRadar = (TextView) zx.d(helpLay, R.id.txt_radar);
                                        if (txtRadar == null) {
                                            i = R.id.txt_radar;
                                        } else if (((TextView) zx.d(helpLay, R.id.txt_share_map)) == null) {
                                            i = R.id.txt_share_map;
                                        } else if (((TextView) zx.d(helpLay, R.id.txt_vessel_list)) == null) {
                                            i = R.id.txt_vessel_list;
                                        } else {
                                            TextView txtVesselTrack = (TextView) zx.d(helpLay, R.id.txt_vessel_track);
                                            if (txtVesselTrack == null) {
                                                i = R.id.txt_vessel_track;
                                            } else if (((TextView) zx.d(helpLay, R.id.txt_weather)) == null) {
                                                i = R.id.txt_weather;
                                            } else {
                                                mz helpBinding = new mz((ConstraintLayout) helpLay, closeBtn, txtPosition, txtRadar, txtVesselTrack, (byte) 5);
                                                MapView gMapView = (MapView) zx.d(mapBase, R.id.map_view);
                                                if (gMapView != null) {
                                                    FloatingActionButton radarBtn = (FloatingActionButton) zx.d(mapBase, R.id.radarButton);
                                                    if (radarBtn == null) {
                                                        i = R.id.radarButton;
                                                    } else {
                                                        MapScaleView scaleView = (MapScaleView) zx.d(mapBase, R.id.scaleView);
                                                        if (scaleView == null) {
                                                            i = R.id.scaleView;
                                                        } else {
                                                            FloatingActionButton shareBtn = (FloatingActionButton) zx.d(mapBase, R.id.shareButton);
                                                            if (shareBtn == null) {
                                                                i = R.id.shareButton;
                                                            } else {
                                                                FloatingActionButton trackBtn = (FloatingActionButton) zx.d(mapBase, R.id.trackButton);
                                                                if (trackBtn == null) {
                                                                    i = R.id.trackButton;
                                                                } else {
                                                                    FloatingActionButton vesselBtn = (FloatingActionButton) zx.d(mapBase, R.id.vesselButton);
                                                                    if (vesselBtn == null) {
                                                                        i = R.id.vesselButton;
                                                                    } else {
                                                                        TextView vesselCount = (TextView) zx.d(mapBase, R.id.vessel_count);
                                                                        if (vesselCount == null) {
                                                                            i = R.id.vessel_count;
                                                                        } else {
                                                                            FloatingActionButton vesselListBtn = (FloatingActionButton) zx.d(mapBase, R.id.vesselListButton);
                                                                            if (vesselListBtn == null) {
                                                                                i = R.id.vesselListButton;
                                                                            } else {
                                                                                FloatingActionButton weatherBtn = (FloatingActionButton) zx.d(mapBase, R.id.weatherButton);
                                                                                if (weatherBtn == null) {
                                                                                    i = R.id.weatherButton;
                                                                                } else {
                                                                                    View weatherPanel = zx.d(mapBase, R.id.weather_panel);
                                                                                    if (weatherPanel == null) {
                                                                                        i = R.id.weather_panel;
                                                                                    } else {
                                                                                        // missingId is set to the next id before each
                                                                                        // lookup. When the chain stops, it already holds the
                                                                                        // id of the view that was absent, and that value is
                                                                                        // copied into i below.
                                                                                        int missingId = R.id.tvAirTemp;
                                                                                        TextView tvAirTemp = (TextView) zx.d(weatherPanel, R.id.tvAirTemp);
                                                                                        if (tvAirTemp != null) {
                                                                                            missingId = R.id.tvPressure;
                                                                                            TextView tvPressure = (TextView) zx.d(weatherPanel, R.id.tvPressure);
                                                                                            if (tvPressure != null) {
                                                                                                missingId = R.id.tvUpdated;
                                                                                                TextView tvUpdated = (TextView) zx.d(weatherPanel, R.id.tvUpdated);
                                                                                                if (tvUpdated != null) {
                                                                                                    missingId = R.id.tvWaterTemp;
                                                                                                    TextView tvWaterTemp = (TextView) zx.d(weatherPanel, R.id.tvWaterTemp);
                                                                                                    if (tvWaterTemp != null) {
                                                                                                        missingId = R.id.tvWaveDir;
                                                                                                        TextView tvWaveDir = (TextView) zx.d(weatherPanel, R.id.tvWaveDir);
                                                                                                        if (tvWaveDir != null) {
                                                                                                            missingId = R.id.tvWaves;
                                                                                                            TextView tvWaves = (TextView) zx.d(weatherPanel, R.id.tvWaves);
                                                                                                            if (tvWaves != null) {
                                                                                                                missingId = R.id.tvWeatherTitle;
                                                                                                                if (((TextView) zx.d(weatherPanel, R.id.tvWeatherTitle)) != null) {
                                                                                                                    missingId = R.id.tvWind;
                                                                                                                    TextView tvWind = (TextView) zx.d(weatherPanel, R.id.tvWind);
                                                                                                                    if (tvWind != null) {
                                                                                                                        missingId = R.id.tvWindGust;
                                                                                                                        TextView tvWindGust = (TextView) zx.d(weatherPanel, R.id.tvWindGust);
                                                                                                                        if (tvWindGust != null) {
                                                                                                                            fv2 weatherBinding = new fv2(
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

                                                                                                                            e4 mapBinding = new e4(0);
                                                                                                                            mapBinding.a = (ConstraintLayout) mapBase;
                                                                                                                            mapBinding.b = helpBinding;
                                                                                                                            mapBinding.d = gMapView;
                                                                                                                            mapBinding.c = radarBtn;
                                                                                                                            mapBinding.e = scaleView;
                                                                                                                            mapBinding.f = shareBtn;
                                                                                                                            mapBinding.g = trackBtn;
                                                                                                                            mapBinding.h = vesselBtn;
                                                                                                                            mapBinding.i = vesselCount;
                                                                                                                            mapBinding.j = vesselListBtn;
                                                                                                                            mapBinding.k = weatherBtn;
                                                                                                                            mapBinding.l = weatherBinding;
                                                                                                                            ProgressBar mapProgress = (ProgressBar) zx.d(inflate, R.id.map_progress);
                                                                                                                            if (mapProgress != null) {
                                                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                                                                rootBinding = new mz(
                                                                                                                                        constraintLayout, listBinding,
                                                                                                                                        mapBinding, mapProgress, constraintLayout, (byte) 1);
                                                                                                                                constraintLayout.getClass();
                                                                                                                                mapView = (MapView) ((e4) rootBinding.u).d;
                                                                                                                                getMapView().b(bundle);
                                                                                                                                this.scaleView = (MapScaleView) ((e4) rootBinding.u).e;
                                                                                                                                helpView = (ConstraintLayout) ((mz) ((e4) rootBinding.u).b).s;
                                                                                                                                this.vesselCount = (TextView) ((e4) rootBinding.u).i;
                                                                                                                                ((ImageButton) ((mz) ((e4) rootBinding.u).b).t).setOnClickListener(new uz0(this, (byte) 6));
                                                                                                                                this.shareBtn = (FloatingActionButton) ((e4) rootBinding.u).f;
                                                                                                                                getShareButton().setOnClickListener(new uz0(this, (byte) 7));
                                                                                                                                this.vesselBtn = (FloatingActionButton) ((e4) rootBinding.u).h;
                                                                                                                                getVesselButton().setOnClickListener(new uz0(this, (byte) 8));
                                                                                                                                this.trackBtn = (FloatingActionButton) ((e4) rootBinding.u).g;
                                                                                                                                this.trackBtn.setOnClickListener(new uz0(this, (byte) 9));
                                                                                                                                this.vesselListBtn = (FloatingActionButton) ((e4) rootBinding.u).j;
                                                                                                                                getVesselListButton().setOnClickListener(new uz0(this, (byte) 0));
                                                                                                                                ((FloatingActionButton) ((i62) rootBinding.t).v).setOnClickListener(new uz0(this, (byte) 1));
                                                                                                                                radarButton = (FloatingActionButton) ((e4) rootBinding.u).c;
                                                                                                                                getRadarButton().setOnClickListener(new uz0(this, (byte) 2));
                                                                                                                                this.weatherBtn = (FloatingActionButton) ((e4) rootBinding.u).k;
                                                                                                                                this.weatherBtn.setOnClickListener(new uz0(this, (byte) 3));
                                                                                                                                this.weatherPanel = (MaterialCardView) ((fv2) ((e4) rootBinding.u).l).i;
                                                                                                                                this.progressBar = (ProgressBar) rootBinding.v;
                                                                                                                                this.shipList = (RecyclerView) ((i62) rootBinding.t).u;
                                                                                                                                filterBarBinding = (h05) ((i62) rootBinding.t).t;
                                                                                                                                r0();
                                                                                                                                LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                                                                                                                                ez itemAnimator = new ez();
                                                                                                                                shipList.setLayoutManager(layoutManager);
                                                                                                                                shipList.setItemAnimator(itemAnimator);
                                                                                                                                shipList.setAdapter(shipAdapter);
                                                                                                                                r0().e(this, P());
                                                                                                                                Context context = t0();
                                                                                                                                // The help preference defaults to true, so the help
                                                                                                                                // view shows until the stored flag under
                                                                                                                                // getHelpPrefKey() says otherwise. This overwrites
                                                                                                                                // the field's initial value on every view creation.
                                                                                                                                showHelp = context.getSharedPreferences(
                                                                                                                                        zf1.b(context),
                                                                                                                                        Context.MODE_PRIVATE
                                                                                                                                ).getBoolean(getHelpPrefKey(), true);
                                                                                                                                return constraintLayout;
                                                                                                                            } else {
                                                                                                                                qy0.g("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.map_progress)));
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
        qy0.g("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public void n0(View view, Bundle bundle) {
        view.getClass();
        b8 activity = F();
        if (activity instanceof VesselInfoActivity) {
            ((VesselInfoActivity) activity).g0();
        }
        getMapView().a(this);

        final h05 filterBar = filterBarBinding;
        filterBar.getClass();
        ((Button) filterBar.t).setOnClickListener(new uz0(this, (byte) 4));
        filterBar.getClass();
        ((Button) filterBar.u).setOnClickListener(new uz0(this, (byte) 5));

        d01 mapModel = this.mapModel;
        final l51 markersData = mapModel.b;
        hg0 P = this.P();
        final wz0 markersCallback = new wz0(this, (byte) 1);
        // Both observers are bound to the view lifecycle owner from P(), so they stop with the
        // view rather than with the fragment.
        markersData.e(P, new v40(markersCallback, (byte) 4));

        final d01 mapModel2 = this.mapModel;
        final l51 requestData = mapModel2.c;
        hg0 P2 = this.P();
        final wz0 requestCallback = new wz0(this, (byte) 2);
        requestData.e(P2, new v40(requestCallback, (byte) 4));

    }

    @Override
    public final void b0() {
        // U must be set to true here because the overridden call does not reach super.
        this.U = true;
        if (mapView != null) {
            yz lifecycleHelper = getMapView().r;
            nu0 delegate = lifecycleHelper.a;
            // If the map's delegate was never created, the destroy is recorded as state 1 on the
            // helper instead of being forwarded.
            if (delegate != null) {
                delegate.onDestroy();
            } else {
                lifecycleHelper.c(1);
            }
        }
        // Both bindings are cleared after the map delegate is destroyed. Any later call that reads
        // rootBinding or filterBarBinding, such as toggleListMap or updateHeader, fails until a0
        // runs again. The mapView field itself is kept.
        rootBinding = null;
        filterBarBinding = null;
    }

    @Override
    public void m0() {
        U = true;
        // On this lifecycle step the model's c value is reset to 0.
        mapModel.c.g(0L);
    }

    @Override
    public void j0() {
        yz lifecycleHelper = getMapView().r;
        lifecycleHelper.getClass();
        lifecycleHelper.d(null, new zk2(lifecycleHelper, (byte) 1));
        U = true;
    }

    /**
     * The radar button is hidden and resetPending is raised before the reload, so the next result
     * is handled as a fresh load.
     */
    public void resetMap() {
        getRadarButton().setVisibility(View.GONE);
        resetPending = true;
        showProgress();
        updateVisibleShips();
    }

    @Override
    public final void w(Menu menu, MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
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
        // Integer.MAX_VALUE lets the search view take the full toolbar width instead of its
        // default cap.
        searchViewAction.setMaxWidth(Integer.MAX_VALUE);
        String searchLabel = N(R.string.hint2);
        searchLabel.getClass();
        SpannableString spannable = new SpannableString(searchLabel);
        // The hint is drawn at 60 % of normal size. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        // so text typed at either end does not take the span.
        spannable.setSpan(new RelativeSizeSpan(0.6f), 0, searchLabel.length(), 33);
        searchViewAction.setQueryHint(spannable);
        // Search starts hidden because the map pane is shown first; toggleListMap shows it
        // together with the list.
        searchMenuItem.setVisible(false);
        searchViewAction.setOnQueryTextListener(new aq1(this, (byte) 14));
    }

    @Override
    public final boolean e(MenuItem item) {
        item.getClass();
        if (item.getItemId() == R.id.change_map) {
            mw3 map = this.map;
            if (map != null) {
                // The map type alternates between 1 and 4, and the icon is swapped in step.
                if (map.s() == 1) {
                    map.getClass();
                    map.E(4);
                    item.setIcon(R.drawable.ic_world_map);
                } else {
                    map.getClass();
                    map.E(1);
                    item.setIcon(R.drawable.ic_map_sat);
                }
            }
        }
        if (item.getItemId() == R.id.my_fleet_sort) {
            // The sort mode flips, the list is rebuilt in the new order, and the icon then
            // reflects the new mode.
            sortNumeric = !sortNumeric;
            updateShipList();
            this.sortBtn.setIcon(sortNumeric ? R.drawable.ic_sort_numeric : R.drawable.ic_sorting_az);
        }
        if (item.getItemId() == R.id.map_filter) {
            bk0 callback = new bk0(this, (byte) 12);
            SearchFilterDialog fltrDlg = new SearchFilterDialog();
            fltrDlg.filterAdapter = callback;
            fltrDlg.F0(this.r0().x(), null);
        }
        // false is returned for every item, including the ones handled above.
        return false;
    }

    public final MapView getMapView() {
        MapView view = this.mapView;
        if (view != null) {
            return view;
        }
        qq0.r("mapView");
        throw null;
    }

    public final FloatingActionButton getShareButton() {
        FloatingActionButton shareButton = this.shareBtn;
        if (shareButton != null) {
            return shareButton;
        }
        qq0.r("shareBtn");
        throw null;
    }

    public final FloatingActionButton getVesselButton() {
        FloatingActionButton vesselButton = this.vesselBtn;
        if (vesselButton != null) {
            return vesselButton;
        }
        qq0.r("vesselBtn");
        throw null;
    }

    public final FloatingActionButton getVesselListButton() {
        FloatingActionButton vesselListButton = this.vesselListBtn;
        if (vesselListButton != null) {
            return vesselListButton;
        }
        qq0.r("vesselListBtn");
        throw null;
    }

    public final FloatingActionButton getRadarButton() {
        FloatingActionButton radarButton = this.radarButton;
        if (radarButton != null) {
            return radarButton;
        }
        qq0.r("radarButton");
        throw null;
    }

    public void onMapPrepared() {
    }

    public void onLoadStarted() {
        showProgress();
    }

    public void onLoadFinished() {
    }

    public void onFleetChanged(long ownerId) {
    }

    /**
     * Sorting comes first and filtering second, so both filters keep the chosen order. Numeric and
     * alphabetic order use different w6 comparators, chosen by sortNumeric.
     */
    public final void updateShipList() {
        final List<ad2> sortedShips = this.sortNumeric
                ? tn.i0(this.ships, new w6((byte) 5))
                : tn.i0(this.ships, new w6((byte) 6));
        final List<ad2> filteredFlag;
        if (this.fleetFilter == null) {
            filteredFlag = sortedShips;
        } else {
            List arrayList = new ArrayList();
            for (ad2 ad2 : sortedShips) {
                hu fleetFlag = this.fleetFilter;
                fleetFlag.getClass();
                // Fleet filtering keeps only ships whose c equals fleetFilter.c.
                if (ad2.c.equals(fleetFlag.c)) {
                    arrayList.add(ad2);
                }
            }
            filteredFlag = arrayList;
        }

        final List<ad2> filteredText;
        if (t02.F(this.searchText)) {
            filteredText = filteredFlag;
        } else {
            List arrayList = new ArrayList();
            for (ad2 ad2 : filteredFlag) {
                // Only ships whose e equals searchText exactly pass; there is no partial or
                // case-insensitive match.
                if (ad2.e.equals(this.searchText)) {
                    arrayList.add(ad2);
                }
            }
            filteredText = arrayList;
        }
        Object[] array = filteredText.toArray(new ad2[0]);
        array.getClass();
        ad2[] shipsArray = (ad2[]) array;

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
    }

    public static void hideView(MapManagerFragment fragment, View view) {
        view.animate()
                .alpha(0f)
                .translationY(20f)
                .setDuration(250)
                .withEndAction(new tz0(view, (byte) 0))
                .start();
    }
}
