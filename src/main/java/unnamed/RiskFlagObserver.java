package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.reviews.RateAndInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * When the page's records arrive the progress ends and they fill the list (ReviewPromptTask, with the user's own
 * records marked); the risk card stays only for a corporate (tier 2) licence.
 */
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
        fragment.userDataView.setAdapter(new ReviewPromptTask(fragment, (TranslateTexts[]) records, unlocked, fragment.getVesselId()));
        if (!unlocked) {
            fragment.riskModel.riskLevel.removeObservers(fragment.getViewLifecycleOwner());
            fragment.riskBarLayout.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
