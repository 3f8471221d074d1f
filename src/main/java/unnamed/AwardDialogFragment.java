package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Tells the user that the vessel page was opened with a reward. */
public final class AwardDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(com.alvatia.shipinfo.R.string.award)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
