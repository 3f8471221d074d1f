/*
 * Shows a full-screen loading dialog with a progress bar and an OK button, then decides whether to
 * request an interstitial ad. It digests the device's Android ID with MD5 to build an identity
 * string. It then decrypts and parses a stored license and checks the license against that
 * identity. A valid license, or a subscribed value equal to TRUE, dismisses the dialog at once.
 * Otherwise an interstitial load starts, and its outcome is handed to an AdLoadCallback that
 * receives both the context and this dialog.
 */
package com.alvatia.shipinfo.commercial;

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
import androidx.fragment.app.DialogFragment;

import com.alvatia.shipinfo.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import unnamed.AdLoadCallback;
import unnamed.BillingLifecycle;
import unnamed.Checks;
import unnamed.ClickHandler2;
import unnamed.License;
import unnamed.LicenseParser;
import unnamed.LicenseCipher;
import unnamed.LoaderBinding;
import unnamed.Logger2;
import unnamed.PrefsNameProvider;
import unnamed.UrlBuilder;
import unnamed.ViewBinder;

public final class AdsLoaderDialog  extends DialogFragment {
    //region Initialisation

    public LoaderBinding binding;

    /**
     * Looks up the progress bar, OK button and "smile" text in turn. The first missing one is
     * reported by resource name.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        inflater.getClass();
        View rootView = inflater.inflate(R.layout.ads_loader, container, false);
        int id = R.id.load_progress;
        ProgressBar loader = (ProgressBar) ViewBinder.findChildViewById(rootView, R.id.load_progress);
        if (loader != null) {
            id = R.id.ok_button;
            Button okBtn = (Button) ViewBinder.findChildViewById(rootView, R.id.ok_button);
            if (okBtn != null) {
                id = R.id.smile;
                TextView smile = (TextView) ViewBinder.findChildViewById(rootView, R.id.smile);
                if (smile != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    this.binding = new LoaderBinding((ConstraintLayout)rootView, loader, okBtn, smile);
                    // The OK button's clicks go to a ClickHandler2 built with 0 and this dialog.
                    okBtn.setOnClickListener(new ClickHandler2(0, this));
                    LoaderBinding constraintDialogBinding = this.binding;
                    constraintDialogBinding.getClass();
                    ConstraintLayout rootConstraint = (ConstraintLayout) constraintDialogBinding.root;
                    rootConstraint.getClass();
                    return rootConstraint;
                }
            }
        }

        // Reached only when a lookup returned null. If Logger2.fail returns, the method returns
        // null.
        String resourceName = rootView.getResources().getResourceName(id);
        Logger2.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView, so the binding must not be used once the view is
        // destroyed.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            window.getClass();
            // Both dimensions use MATCH_PARENT, so the dialog covers the whole screen with the
            // win_bg2 background.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            window = dialog.getWindow();
            window.getClass();
            window.setBackgroundDrawableResource(R.drawable.win_bg2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            view.getClass();
            Context ctx = view.getContext();
            ctx.getClass();

            // With a valid license or premium state the dialog is dismissed at once.
            SharedPreferences storage = ctx.getSharedPreferences(PrefsNameProvider.prefsName(ctx), 0);
            // The cipher is used only to decrypt the stored "CL" value read below.
            LicenseCipher cpt = new LicenseCipher(6);
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
            // getClass() throws NullPointerException if the Android ID is null.
            androidId.getClass();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            // The identity string is built from the MD5 digest of the Android ID through
            // UrlBuilder helpers and is passed to isValidFor below.
            String identity = UrlBuilder.asString(
                    UrlBuilder.joinToString(UrlBuilder.digestString(charset, androidId, charset, digest), "", 30));

            // Read stored license and try to parse.
            String compactLicense = storage.getString("CL", null);
            // license stays null when nothing is stored, when decryption returns null, or when
            // parsing throws. A parse error is logged under "License". In all three cases the
            // subscription check runs next.
            License license = null;
            if (compactLicense != null) {
                String licenseData = cpt.decrypt(compactLicense);
                if (licenseData != null) {
                    try {
                        license = LicenseParser.parse(licenseData);
                    } catch (Exception ex) {
                        UrlBuilder.logException(ex, "License");
                    }
                }
            }

            // A missing license counts as no license, so isValidFor is called only on a parsed
            // license.
            boolean hasLicense = license != null ? license.isValidFor(identity) : false;
            if (hasLicense) {
                // Dismiss immediately.
                dismiss();

            } else if (Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE)) {
                // Only a subscribed value equal to Boolean.TRUE dismisses the dialog here.
                dismiss();
            } else {
                // The ad unit id comes from the shipinfo_interstitial string resource. getClass()
                // throws if it is null.
                String adId = ctx.getString(R.string.shipinfo_interstitial);
                adId.getClass();

                AdRequest loadCallback = new AdRequest.Builder().build();
                // The load is callback-based, so onViewCreated returns before any ad arrives.
                // AdLoadCallback handles the result.
                InterstitialAd.load(ctx, adId, loadCallback, new AdLoadCallback(ctx, this));
            }
        } catch (Throwable error) { throw rethrow(error);}
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as it is. This lets
        // checked exceptions such as MessageDigest's NoSuchAlgorithmException leave onViewCreated
        // without a throws clause.
        throw (T) thrown;
    }
    //endregion;
}
