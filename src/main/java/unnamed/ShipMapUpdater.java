package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.alvatia.shipinfo.R;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class ShipMapUpdater implements SuspendFunction1 {
    public final int kind;
    public final MapManagerFragment owner;

    public ShipMapUpdater(MapManagerFragment shipMapFragment, int kind) {
        this.kind = kind;
        this.owner = shipMapFragment;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        m52 result = m52.a;
        MapManagerFragment shipMapFragment = this.owner;
        switch (kind) {
            case 0: {
                VesselEntry entry = (VesselEntry) obj;
                if (entry != null) {
                    long id = entry.id;
                    shipMapFragment.showVessel(id);
                }
                return result;
            }
            case 1: {
                VesselOverlay[] vessels = (VesselOverlay[]) obj;
                Object[] args = new Object[1];
                String pattern = shipMapFragment.M(R.string.vessel_count);
                ArrayList shownVessels = shipMapFragment.shownVessels;
                int length = vessels.length;
                args[0] = Integer.valueOf(length);
                String text = new MessageFormat(pattern).format(args);
                TextView textView = shipMapFragment.vesselCountLabel;
                if (textView != null) {
                    textView.setText(text);
                    if (vessels.length == 0) {
                        shipMapFragment.onNoVessels();
                        shipMapFragment.hideProgress();
                        shipMapFragment.updateMarkers();
                    } else {
                        if (shownVessels.size() > 4000) {
                            Log.e("Ship Info Pos", "Clear map");
                            GoogleMapWrapper googleMap = shipMapFragment.map;
                            googleMap.getClass();
                            googleMap.clear();
                            shownVessels.clear();
                            shipMapFragment.onMapCleared();
                        }
                        for (VesselOverlay vessel : vessels) {
                            GoogleMapWrapper googleMap2 = shipMapFragment.map;
                            if (googleMap2 != null) {
                                long id = vessel.id;
                                String name = vessel.name;
                                String type = vessel.type;
                                VesselEntry entry = new VesselEntry(name, type, vessel.flag, vessel.destination, id);
                                if (!shownVessels.contains(entry)) {
                                    shownVessels.add(entry);
                                    vessel.addToMap(shipMapFragment.r0(), googleMap2);
                                }
                            }
                        }
                        shipMapFragment.hideProgress();
                        shipMapFragment.updateMarkers();
                    }
                    return result;
                }
                Checks.throwUninitialized("vesselCountLabel");
                throw null;
            }
            default: {
                Long l = (Long) obj;
                if (l == null) {
                    shipMapFragment.hideProgress();
                    shipMapFragment.onVesselNotFound();
                } else {
                    try {
                        shipMapFragment.hideProgress();
                        ud0 activity = shipMapFragment.p0();
                        FleetAdsHelper helper = new FleetAdsHelper(activity, 22);
                        helper.showVesselWithAds((BillingActivity) shipMapFragment.p0(), l);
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
