/*
 * A full-screen dialog that decides whether an interstitial ad has to load before the user goes
 * on. onCreateView inflates the layout and wraps the progress bar, OK button and text view in
 * binding. onViewCreated then checks three things in order: an interstitial already held in
 * AppUtils.interstitialLoader, a stored license that matches a hash of the device's Android ID,
 * and an active subscription in the billing state. If any check passes, loading ends through
 * finishLoading(false, false); otherwise an ad request starts and AdLoadCallback gets the result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvatia.shipinfo.R;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class AdsLoaderDialog extends BaseDialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public LicenseVerifier binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.ads_loader, container, false);
        // i always holds the ID of the view being looked up, so the failure message names the
        // first missing one; for example, if the button is absent, i is ok_button.
        int i = R.id.load_progress;
        ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.load_progress);
        if (progressBar != null) {
            i = R.id.ok_button;
            Button button = (Button) ViewBinder.findChildViewById(inflate, R.id.ok_button);
            if (button != null) {
                i = R.id.smile;
                TextView textView = (TextView) ViewBinder.findChildViewById(inflate, R.id.smile);
                if (textView != null) {
                    this.binding = new LicenseVerifier((ConstraintLayout) inflate, progressBar, button, textView, 2, false);
                    // The OK button gets a click handler that holds a reference to this dialog.
                    button.setOnClickListener(new ClickHandler2(0, this));
                    LicenseVerifier licenseVerifier = this.binding;
                    return (ConstraintLayout) licenseVerifier.root;
                }
            }
        }
        // Reached only when one of the three views is missing; if Logger2.fail returns, the method
        // returns null.
        Logger2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy so the fragment does not keep it alive.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // -1 is MATCH_PARENT for width and height, so the dialog fills the screen; this runs
            // in onStart because the dialog's window exists by then.
            window.setLayout(-1, -1);
            Window window2 = dialog.getWindow();
            window2.setBackgroundDrawableResource(R.drawable.win_bg2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Context context = view.getContext();
            // An interstitial that is already loaded skips the license and subscription checks
            // entirely.
            if (AppUtils.interstitialLoader != null) {
                finishLoading(false, false);
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
            StringCipher stringCipher = new StringCipher(6);
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            MessageDigest digest = MessageDigest.getInstance("");
            Charset charset = StandardCharsets.UTF_8;
            // The Android ID is digested and encoded into a string, and the stored license is
            // matched against that string, not the raw ID.
            String hashedId = UrlBuilder.asString(UrlBuilder.encode(UrlBuilder.digest(charset, androidId, charset, digest), "", 30));
            License parseLicense = null;
            // With no stored value, or a cipher that returns null, parseLicense stays null and
            // control falls through to the subscription check.
            String string = sharedPreferences.getString("", null);
            if (string != null) {
                String i = stringCipher.decode(string);
                if (i != null) {
                    try {
                        parseLicense = LicenseParser.parse(i);
                    } catch (Exception e) {
                        UrlBuilder.logError(e, "License");
                    }
                }
            }
            if (parseLicense != null ? parseLicense.matches(hashedId) : false) {
                finishLoading(false, false);
            } else if (rp0.b(BillingLifecycle.subscribed.d(), Boolean.TRUE)) {
                finishLoading(false, false);
            } else {
                // Reached only with no matching license and no subscription; AdLoadCallback
                // receives the context and this dialog to handle the load result.
                r4 adRequest = new r4(0);
                s4 request = new s4(adRequest);
                String string2 = context.getString(R.string.shipinfo_interstitial);
                qp0.b(context, string2, request, new AdLoadCallback(context, this));
            }
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included, so the override needs no
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
