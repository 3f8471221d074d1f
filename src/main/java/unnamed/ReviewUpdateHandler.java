package unnamed;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The review editor's observers, by kind: 0 the user's record (its text, and delete offered),
 * 1 the user's rating (the bar takes input), 2 a comment sent and 3 a review deleted (the editor
 * closes), 4 an error (a snack).
 */
public final class ReviewUpdateHandler implements Function1<Object, Object> {
    private final MessageComposeFragment fragment;
    private final int kind;

    public ReviewUpdateHandler(MessageComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        fragment.hideProgress();
        switch (kind) {
            case 0:
                if (value != null) {
                    fragment.userText.setText((String) value);
                    if (fragment.deleteMenuItem != null) fragment.deleteMenuItem.setVisible(true);
                }
                break;
            case 1:
                if (value != null) fragment.ratingBar.setRating((float) ((VesselRating) value).rate);
                fragment.ratingBar.setEnabled(true);
                break;
            case 2:
            case 3:
                fragment.isSubmitting = false;
                if (fragment.getActivity() instanceof VesselInfoActivity) {
                    ((VesselInfoActivity) fragment.getActivity()).popEditFragment();
                }
                break;
            default:
                if (Boolean.TRUE.equals(value) && fragment.getActivity() instanceof SnackbarHost) {
                    ((SnackbarHost) fragment.getActivity()).showSnackbar(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR);
                }
        }
        return Unit.INSTANCE;
    }
}
