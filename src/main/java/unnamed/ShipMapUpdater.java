/*
 * Function1 callback and vessel-list item listener for the map manager fragment, with one class
 * filling three roles chosen by kind. Row clicks arrive through onVesselClick and take the same
 * invoke path. Each branch returns Unit and works directly on the fragment's state: its map, its
 * ships list, its resetPending flag, its count label and its progress and no-result views.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;
import com.google.android.gms.maps.GoogleMap;

import java.text.MessageFormat;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The map screen's listeners: kind 0 a tap on a row of the vessel list (the vessel is looked up),
 * kind 1 the vessels of the visible bounds (counted, put on the map and in the list; a reset load
 * starts from an empty map), kind 2 the id the lookup found (the vessel opens through the
 * ads/licence gate; none found is reported; 0 is no request).
 */

public final class ShipMapUpdater implements Function1, VesselListAdapter.ItemListener {
    /**
     * Kind 0 and kind 1 pick those two branches; any other value takes the default branch, which
     * expects a Long.
     */
    public final int kind;
    public final MapManagerFragment owner;

    public ShipMapUpdater(MapManagerFragment shipMapFragment, int kind) {
        this.kind = kind;
        this.owner = shipMapFragment;
    }

    @Override
    public void onVesselClick(PromoData vessel) {
        // Row clicks reuse invoke, so the instance must have kind 0 for the PromoData cast there.
        invoke(vessel);
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        MapManagerFragment shipMapFragment = this.owner;
        switch (kind) {
            case 0: {
                PromoData entry = (PromoData) obj;
                if (entry != null) {
                    // The row's mmsi is the id handed to loadVesselDetails; a null row is ignored.
                    long id = entry.mmsi;
                    shipMapFragment.loadVesselDetails(id);
                }
                return result;
            }
            case 1: {
                VesselOverlay[] vessels = (VesselOverlay[]) obj;
                Object[] args = new Object[1];
                String pattern = shipMapFragment.getString(R.string.vessel_count);
                ArrayList shownVessels = shipMapFragment.ships;
                int length = vessels.length;
                args[0] = Integer.valueOf(length);
                // MessageFormat puts the number of vessels in this load, for example 37, into the
                // vessel_count pattern; it counts what this load returned, not what the map
                // already shows.
                String text = new MessageFormat(pattern).format(args);
                TextView textView = shipMapFragment.vesselCount;
                // All map work sits inside this label check; with no label set, nothing is drawn
                // and the branch ends by throwing.
                if (textView != null) {
                    textView.setText(text);
                    // A reset load (the first, or a new filter) replaces what the map shows.
                    if (shipMapFragment.resetPending && shipMapFragment.map != null) {
                        shipMapFragment.resetPending = false;
                        shipMapFragment.map.clear();
                        shownVessels.clear();
                    }
                    if (vessels.length == 0) {
                        // An empty result still hides the progress indicator and calls
                        // onMapDataChanged, after showing the no-result view.
                        shipMapFragment.showNoResult();
                        shipMapFragment.hideProgress();
                        shipMapFragment.onMapDataChanged();
                    } else {
                        // Past 4000 tracked vessels the map and the list are wiped before the new
                        // batch is added, and onMapPrepared runs again; here map must be non-null,
                        // because getClass() throws NullPointerException on null.
                        if (shownVessels.size() > 4000) {
                            Log.e("Ship Info Pos", "Clear map");
                            GoogleMap googleMap = shipMapFragment.map;
                            googleMap.getClass();
                            googleMap.clear();
                            shownVessels.clear();
                            shipMapFragment.onMapPrepared();
                        }
                        for (VesselOverlay vessel : vessels) {
                            GoogleMap googleMap2 = shipMapFragment.map;
                            // With no map, each vessel is skipped, yet progress is still hidden
                            // below.
                            if (googleMap2 != null) {
                                long id = vessel.vesselId;
                                String name = vessel.name;
                                String type = vessel.type;
                                PromoData entry = new PromoData();
                                entry.mmsi = id;
                                entry.shipName = name;
                                entry.shipType = type;
                                entry.country = vessel.flag;
                                // The PromoData serves as the key for contains, so duplicates
                                // depend on PromoData.equals; a vessel already listed is neither
                                // added again nor drawn again.
                                if (!shownVessels.contains(entry)) {
                                    shownVessels.add(entry);
                                    vessel.addToMap(shipMapFragment.requireActivity(), googleMap2);
                                }
                            }
                        }
                        shipMapFragment.hideProgress();
                        shipMapFragment.onMapDataChanged();
                    }
                    return result;
                }
                Checks.throwUninitialized("vesselCountLabel");
                throw null;
            }
            default: {
                Long l = (Long) obj;
                // 0 means no request and returns at once without touching progress; null means the
                // lookup found nothing.
                if (l != null && l == 0L) {
                    return result;
                }
                if (l == null) {
                    shipMapFragment.hideProgress();
                    shipMapFragment.showNoResult();
                } else {
                    try {
                        shipMapFragment.hideProgress();
                        FragmentActivity activity = shipMapFragment.requireActivity();
                        FleetAdsHelper helper = new FleetAdsHelper(activity, 22);
                        // The fragment's activity must be a BillingActivity for this cast; errors
                        // while opening the vessel are only logged with an imo by mmsi error
                        // prefix, after progress has already been hidden.
                        helper.showVesselWithAds((BillingActivity) shipMapFragment.requireActivity(), l);
                    } catch (Exception e) {
                        String message = e.getMessage();
                        if (message == null) {
                            message = "unknown";
                        }
                        Log.e("Ship Info", "imo by mmsi error" + message);
                    }
                }
                return result;
            }
        }
    }
}
