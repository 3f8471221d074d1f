/*
 * Applies each LiveData value of the full reviews page to the fragment, choosing what to do by the
 * kind fixed at construction; the same instance serves one observed value for its whole life.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;
import com.alvatia.shipinfo.ui.settings.EditNickFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The full reviews page's observers, by kind: 0 its reviews and ratings, 1 progress, 2 the user the account picker
 * gave (with an id the user goes on to write; without one a nickname is asked first), 3 the chat, 4 a failure,
 * 5 a request answered (the box empties and the page reloads), 6 a message on its way.
 */
public final class ObserverHandler implements Function1<Object, Object> {
    public final NewReviewsFragment fragment;
    public final byte kind;

    public ObserverHandler(NewReviewsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // Each rating becomes a RowConfig of its category and rate, in the same order.
                ReviewsState state = (ReviewsState) value;
                RowConfig[] rows = new RowConfig[state.ratings.length];
                for (int i = 0; i < rows.length; i++) {
                    rows[i] = new RowConfig(state.ratings[i].category, state.ratings[i].rate);
                }
                fragment.applyViewStates(rows);
                // The rating view shows only in review mode and only when at least one rating
                // arrived; an empty ratings array hides it.
                fragment.rateView.setVisibility(fragment.mode == ReviewsMode.MODE_REVIEW && rows.length > 0 ? View.VISIBLE : View.GONE);
                fragment.listView.setAdapter(new ReviewsAdapter(fragment, state.reviews, fragment.getUserId(), fragment.hasLicense));
                break;
            }
            case 1:
                // Only Boolean.TRUE counts as loading; false or null both clear the loading state
                // and hide the progress.
                fragment.setLoading(Boolean.TRUE.equals(value));
                if (!Boolean.TRUE.equals(value)) fragment.hideProgress();
                break;
            case 2: {
                UserRecord user = (UserRecord) value;
                // A positive id means the account is registered, so it is copied into a
                // BillingActivity host before the message is posted.
                if (user.userId > 0) {
                    if (fragment.getActivity() instanceof BillingActivity) {
                        ((BillingActivity) fragment.getActivity()).userId = user.userId;
                    }
                    fragment.postMessage();
                } else {
                    // The dialog's callback re-enters this same handler with the record it
                    // returns, so a registration that yields an id goes on to post, while one
                    // without an id asks for a nickname again; ACC carries the account name.
                    EditNickFragment dialog = new EditNickFragment(record -> invoke(record));
                    Bundle arguments = new Bundle();
                    arguments.putString("ACC", user.accountName);
                    dialog.setArguments(arguments);
                    dialog.show(fragment.getParentFragmentManager(), "USER_NICK");
                }
                break;
            }
            case 3:
                fragment.floodView.setAdapter(new FloodAdapter(fragment, (TranslateTexts[]) value, fragment.getUserId(), fragment.hasLicense));
                break;
            case 4:
                // Progress is hidden for any failure value, but the snack appears only for TRUE
                // and only in a VesselInfoActivity host.
                fragment.hideProgress();
                if (Boolean.TRUE.equals(value) && fragment.getActivity() instanceof VesselInfoActivity) {
                    ((VesselInfoActivity) fragment.getActivity()).showSnack(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR);
                }
                break;
            case 5:
                fragment.clearInput();
                fragment.loadData();
                break;
            // Reached by kind 6 and by any other kind; the value is dropped when the chat has no
            // FloodAdapter yet, otherwise it is stored as pending and 0 is passed to
            // insertPendingItem.
            default:
                if (fragment.floodView.getAdapter() instanceof FloodAdapter) {
                    FloodAdapter chat = (FloodAdapter) fragment.floodView.getAdapter();
                    chat.pendingItem = (TranslateTexts) value;
                    chat.insertPendingItem(0);
                }
        }
        return Unit.INSTANCE;
    }
}
