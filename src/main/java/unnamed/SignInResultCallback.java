package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

/**
 * The account picker's answer to the full reviews page: the account's user id is asked from the server (as the
 * reviews page does, ShipImageTask kind 5) and comes to the page's user model. The kind tells the call sites apart.
 */
public final class SignInResultCallback implements ActivityResultCallback<ActivityResult> {
    public final NewReviewsFragment fragment;
    public final byte kind;

    public SignInResultCallback(NewReviewsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        fragment.hideProgress();
        Intent data = result.getData();
        String account = result.getResultCode() == -1 && data != null ? data.getStringExtra("authAccount") : null;
        if (account == null || StringUtils.isBlank(account)) {
            return;
        }
        UserViewModel userModel = fragment.userModel;
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(userModel), null,
                new ShipImageTask(new UserHolder(), new Accumulator(), account, userModel, fragment.requireActivity(), null, 5), 3);
    }
}
