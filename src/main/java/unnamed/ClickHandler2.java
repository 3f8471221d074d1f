package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.companies.CompanySearchFragment;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;

/**
 * One listener class serves many buttons; type picks the action and target must be the matching
 * class, otherwise the cast throws ClassCastException.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        MainActivity activity = null;
        VesselInfoActivity vesselInfoActivity = null;
        Object target = this.target;
        switch(type) {
            case 0:
                ((AdsLoaderDialog)target).dismiss();
                break;
            case 3:
                CompanySearchFragment companyFragment = (CompanySearchFragment)target;
                Snackbar snackbarHandle = companyFragment.snackbar;
                if (snackbarHandle != null && snackbarHandle.isShown()) {
                    Snackbar snackbarController = companyFragment.snackbar;
                    if (snackbarController != null) {
                        snackbarController.dismiss();
                    }
                }
                break;
            case 6:
                ImageFullscreenFragment imageFullscreenFragment = (ImageFullscreenFragment)target;
                // The slideshow timer is stopped and the info pane hidden before the current image
                // is saved.
                imageFullscreenFragment.getTimer().cancel();
                imageFullscreenFragment.getPane().setVisibility(View.GONE);
                ArrayList mediaItems = imageFullscreenFragment.images;
                ViewPager2 viewPager = imageFullscreenFragment.viewPager;
                if (viewPager != null) {
                    String imagePath = (String)mediaItems.get(viewPager.getCurrentItem());
                    // The picture shown in the pager becomes title_pic.jpg in that source's
                    // schedule folder.
                    String titlePicPath = AppUtils.getScheduleDirectory(imageFullscreenFragment.requireContext(), imageFullscreenFragment.sourceId).concat("/title_pic.jpg");
                    // Copy the current image as the title picture
                    FilesKt.copyTo(new File(imagePath), new File(titlePicPath), true, 8192);
                    Toast.makeText(imageFullscreenFragment.requireContext(), R.string.main_pic, 0).show();
                    FragmentActivity hostActivity2 = imageFullscreenFragment.getActivity();
                    // The ship picture is reloaded only when the host is a VesselInfoActivity;
                    // other hosts only show the toast.
                    if (hostActivity2 instanceof VesselInfoActivity) {
                        vesselInfoActivity = (VesselInfoActivity)hostActivity2;
                    }

                    if (vesselInfoActivity != null) {
                        vesselInfoActivity.loadShipPicture();
                    }
                } else {
                    Checks.throwUninitialized("viewPager");
                    throw null;
                }
                break;
        }

    }
}
