package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.reviews.RateAndInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** When the page's records arrive the progress ends; the risk bar stays only for a corporate (tier 2) licence. */
public final class RiskFlagObserver implements Function1<Object, Object> {
    private final RateAndInfoFragment fragment;
    private final boolean unlocked;

    public RiskFlagObserver(RateAndInfoFragment fragment, boolean unlocked) {
        this.fragment = fragment;
        this.unlocked = unlocked;
    }

    @Override
    public Object invoke(Object records) {
        fragment.hideProgress();
        if (!unlocked) {
            fragment.riskBarLayout.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
