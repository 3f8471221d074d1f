package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alvatia.shipinfo.ui.vessels.VesselListFragment;

import java.util.List;

/**
 * VesselListFragment's callbacks: kind 0 shows the model's vessels in the list, kind 1 opens a
 * tapped row's vessel through the model's ads helper.
 */
public final class VesselListListener implements Observer, VesselListAdapter.ItemListener {
    public final VesselListFragment fragment;
    public final byte kind;

    public VesselListListener(VesselListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.getVesselListAdapter().setItems((PromoData[]) ((List) value).toArray(new PromoData[0]));
    }

    @Override
    public void onVesselClick(PromoData vessel) {
        fragment.getViewModel().adsHelper.showVesselWithAds((BillingActivity) fragment.requireActivity(), vessel.imoNo);
    }
}
