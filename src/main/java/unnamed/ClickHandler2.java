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
import com.alvatia.shipinfo.commercial.AdsLoaderDialog;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.companies.CompanySearchFragment;
import com.alvatia.shipinfo.ui.gallery.ImageFullscreenFragment;
import com.alvatia.shipinfo.ui.user_dialogs.AssignAccountDialog;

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
            case 1:
                AssignAccountDialog accountPickerFragment = (AssignAccountDialog)target;
                // The dialog is hidden before the picker opens so it does not stay over the
                // picker.
                Dialog dialog = accountPickerFragment.getDialog();
                if (dialog != null) {
                    dialog.hide();
                }

                // A failure to list accounts or launch the picker is reported under
                // "AssignAccount" and swallowed, so the click never crashes.
                try {
                    List accounts = AccountPickers.listOf("com.google");
                    ArrayList arrayList = new ArrayList(accounts);
                    ChooseAccountOptions options = new ChooseAccountOptions();
                    options.allowedAccountTypes = arrayList;
                    options.alwaysPrompt = true;
                    Intent intent = AccountPickers.newChooseAccountIntent(options);
                    accountPickerFragment.assignLauncher.launch(intent);
                } catch (Exception ex) {
                    UrlBuilder.logError(ex, "AssignAccount");
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                break;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 2:
                SearchBar searchBar = (SearchBar)target;
                EditText input = searchBar.input;
                // With no input field, nothing is cleared and onTextCleared is not called.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }

                    searchBar.onTextCleared();
                }
                break;
*/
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 4:
                LicenseKeyDialog licenseKeyDialog = (LicenseKeyDialog)target;
                // The dialog is dismissed before the callback runs, so the callback gets the
                // entered key after the dialog has closed.
                licenseKeyDialog.dismiss(false, false);
                SuspendFunction1 keyCallback = licenseKeyDialog.positionTracker;
                if (keyCallback != null) {
                    EditText keyEdit = licenseKeyDialog.keyEdit;
                    if (keyEdit != null) {
                        keyCallback.invoke(keyEdit.getText().toString());
                    } else {
                        // Reaching this branch means keyEdit was never set; the check raises an
                        // error, and the throw only ends the branch.
                        Checks.checkNotNull("keyEdit");
                        throw null;
                    }
                }
                break;
            case 5:
                ((Refresher)target).refresh();
                break;
*/
            case 6:
                ImageFullscreenFragment imageFullscreenFragment = (ImageFullscreenFragment)target;
                // The slideshow timer is stopped and the info pane hidden before the current image
                // is saved.
                imageFullscreenFragment.getTimer().cancel();
                imageFullscreenFragment.getInfoPane().setVisibility(View.GONE);
                ArrayList mediaItems = imageFullscreenFragment.images;
                ViewPager2 viewPager = imageFullscreenFragment.viewPager;
                if (viewPager != null) {
                    String imagePath = (String)mediaItems.get(viewPager.getCurrentItem());
                    // The picture shown in the pager becomes title_pic.jpg in that source's
                    // schedule folder.
                    String titlePicPath = AppUtils.getScheduleDirectory(imageFullscreenFragment.requireContext(), imageFullscreenFragment.imo).concat("/title_pic.jpg");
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 7:
                ((SnackbarHost)target).show();
                break;
            case 8:
                ((ErrorReporter)target).report();
                throw null;
            case 9:
                // Toggle between hidden and visible password, keeping the cursor position
                PasswordToggle passwordToggle = (PasswordToggle)target;
                TextView textView = passwordToggle.textView;
                if (textView != null) {
                    // The cursor position is saved first because changing the transformation
                    // method can move it; -1 means no selection, so nothing is restored then.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentView = passwordToggle.textView;
                    boolean hidden = currentView != null && currentView.getTransformationMethod() instanceof PasswordTransformationMethod;

                    if (hidden) {
                        TextView shownView = passwordToggle.textView;
                        shownView.setTransformationMethod(null);
                    } else {
                        TextView hiddenView = passwordToggle.textView;
                        hiddenView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }

                    passwordToggle.update();
                }
                break;
            default:
                PromoDialog promoDialog = (PromoDialog)target;
                // The billing flow starts only when no purchase is already running and product
                // details have loaded; otherwise the basket dialog opens, and only from
                // MainActivity.
                if (!promoDialog.purchasing && promoDialog.productDetails != null) {
                    HostActivity2 requiredActivity = promoDialog.requireHostActivity();
                    ProductDetailsInfo details = promoDialog.productDetails;
                    BillingLifecycle billingLifecycle = BillingLifecycle.lock.getInstance(requiredActivity);
                    billingLifecycle.launchBillingFlow(requiredActivity, details, true);
                } else {
                    HostActivity2 hostActivity = promoDialog.getHostActivity();
                    if (hostActivity instanceof MainActivity) {
                        activity = (MainActivity)hostActivity;
                    }

                    if (activity != null) {
                        activity.showBasketDialog();
                    }
                }

                // The promo dialog closes in both branches.
                promoDialog.dismiss(false, false);
*/
        }

    }
}
