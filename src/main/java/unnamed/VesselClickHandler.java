package unnamed;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alvatia.shipinfo.R;

import java.text.MessageFormat;

/**
 * The map screen's listeners: kind 0 a tap on a row of the vessel list (the vessel is looked up),
 * kind 1 the vessels of the visible bounds (counted, put on the map and in the list), kind 2 the
 * id the lookup found (the vessel opens through the ads/licence gate; none found is reported).
 */
public final class VesselClickHandler implements VesselListAdapter.ItemListener, Observer {
    public final MapManagerFragment fragment;
    public final int kind;

    public VesselClickHandler(MapManagerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onVesselClick(PromoData vessel) {
        fragment.loadVessel(vessel.mmsi);
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 2) {
            fragment.hideProgressBar();
            if (value == null) {
                fragment.showNoResults();
                return;
            }
            try {
                new FleetAdsHelper(fragment.requireActivity(), 22).showVesselWithAds((BillingActivity) fragment.requireActivity(), (Long) value);
            } catch (Exception e) {
                Log.e("Ship Info", "imo by mmsi error" + e.getMessage());
            }
            return;
        }
        VesselOverlay[] overlays = (VesselOverlay[]) value;
        fragment.vesselCount.setText(new MessageFormat(fragment.getString(R.string.vessel_count)).format(new Object[]{overlays.length}));
        fragment.vessels.clear();
        for (VesselOverlay overlay : overlays) {
            if (fragment.map != null) {
                overlay.addToMap(fragment.requireContext(), fragment.map);
            }
            PromoData row = new PromoData();
            row.mmsi = overlay.vesselId;
            row.shipName = overlay.name;
            row.shipType = overlay.type;
            row.country = overlay.flag;
            fragment.vessels.add(row);
        }
        fragment.isLoading = false;
        fragment.hideProgressBar();
        fragment.getRadarButton().setVisibility(View.VISIBLE);
        if (overlays.length == 0) {
            fragment.showNoResults();
        } else {
            fragment.showResults();
        }
    }
}
