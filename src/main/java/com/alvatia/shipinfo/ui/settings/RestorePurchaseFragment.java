/*
 * Builds a diagnostics text screen and starts a billing check. a0 inflates the layout, verifies
 * the copy button, OK button and output view, and keeps the output view that appendLine extends.
 * n0 then appends application, build and device lines, adds a license block when the stored
 * license passes its device-hash check, and finally connects the billing repository and posts a
 * DeferredAction one second later. onClick serves both buttons by view tag, and c0 drops the
 * binding; appendLine works only after a0 has set resultScreen.
 */
package com.alvatia.shipinfo.ui.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppInfoHelper;
import unnamed.BillingRepository;
import unnamed.DateFormatter;
import unnamed.DeferredAction;
import unnamed.ErrorUtils;
import unnamed.License;
import unnamed.LicenseParser;
import unnamed.Outlines;
import unnamed.StringCodec;
import unnamed.ViewBindingHolder;
import unnamed.b8;
import unnamed.jc2;
import unnamed.kf0;
import unnamed.mf0;
import unnamed.qq0;
import unnamed.un;
import unnamed.we0;
import unnamed.zf1;
import unnamed.zx;

/** Shows application, device and license info and starts the purchase restore check. */
public final class RestorePurchaseFragment extends we0 implements View.OnClickListener {

    public TextView resultScreen;

    public ViewBindingHolder binding;

    /**
     * Inflates the layout without attaching it, points both buttons at this fragment's onClick and
     * underlines them by OR-ing UNDERLINE_TEXT_FLAG into their paint flags, then returns the
     * LinearLayout root.
     */
    @Override
    public final View a0(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(com.alvatia.shipinfo.R.layout.fragment_restore_purchases, container, false);
        // missingId always names the view being looked up, so a null lookup reports that view;
        // e.g. a layout without ok_btn fails with ok_btn's resource name and the method returns
        // null.
        int missingId = com.alvatia.shipinfo.R.id.copy_btn;
        AppCompatButton copyBtn = (AppCompatButton) zx.d(view, com.alvatia.shipinfo.R.id.copy_btn);
        if (copyBtn != null) {
            missingId = com.alvatia.shipinfo.R.id.ok_btn;
            AppCompatButton okBtn = (AppCompatButton) zx.d(view, com.alvatia.shipinfo.R.id.ok_btn);
            if (okBtn != null) {
                missingId = com.alvatia.shipinfo.R.id.output_screen;
                TextView output = (TextView) zx.d(view, com.alvatia.shipinfo.R.id.output_screen);
                if (output != null) {
                    ViewBindingHolder binding = new ViewBindingHolder((LinearLayout) view, copyBtn, okBtn, output);
                    this.binding = binding;
                    this.resultScreen = output;
                    copyBtn.setOnClickListener(this);
                    copyBtn.setPaintFlags(copyBtn.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
                    AppCompatButton okButton = (AppCompatButton) binding.okButton;
                    okButton.setOnClickListener(this);
                    okButton.setPaintFlags(okButton.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
                    LinearLayout root = (LinearLayout) binding.root;
                    return root;
                }
            }
        }
        ErrorUtils.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Sets U and releases the binding; resultScreen keeps its reference.
     */
    @Override
    public final void c0() {
        U = true;
        this.binding = null;
    }

    /**
     * Output order is fixed: application info, separator, optional license block, billing step.
     * Any throwable, including checked ones from MessageDigest, is rethrown unchanged by
     * sneakyThrow.
     */
    @Override
    public final void n0(final View view, final Bundle savedInstanceState) {
        try {
            Context ctx = t0();
            AppInfoHelper helper = new AppInfoHelper(ctx, (byte) 0);
            this.appendLine("Application Info:");
            // The build suffix is 1 only when the installer is one of these two packages, else 0;
            // e.g. build 120 installed by com.android.vending prints "120.1", and a null installer
            // prints "120.0".
            ArrayList installers = new ArrayList<>(un.N(new String[]{"com.android.vending", "com.google.android.feedback"}));
            String inst = AppInfoHelper.getInstallerPackage(ctx, ctx.getPackageName());
            int flags = (inst != null && installers.contains(inst) ? 1 : 0);
            // Stays "unknown" if the lookup throws or versionName is null; the error is swallowed
            // so the report continues.
            String version = "unknown";
            try {
                String v = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
                if (v != null) { version = v; }
            } catch (Exception ignored) {}
            this.appendLine("Version: " + version + ", Build: " + helper.getBuildNumber() + "." + flags);
            this.appendLine("Android SDK: ".concat(AppInfoHelper.getSdkVersion()));
            this.appendLine("Device: ".concat(AppInfoHelper.getDeviceName()));
            this.appendLine(helper.describe());
            this.appendLine("*********************************\n");
            String androidId;
            String hash;
            License license = null;
            String licStr;
            Context this_ = t0();
            // The license is read from key CL of the preferences file named by zf1.b, decoded with
            // StringCodec and parsed, and it is checked against the MD5 of the UTF-8 ANDROID_ID; a
            // missing key, a null decode or a parse error leaves license null.
            SharedPreferences settingsStore = this_.getSharedPreferences(zf1.b(this_), 0);
            StringCodec hlp = new StringCodec((byte)0x6);
            androidId = Settings.Secure.getString(this_.getContentResolver(), Settings.Secure.ANDROID_ID);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            hash = Outlines.formatHash(Outlines.joinBytes(Outlines.digest(charset, androidId, charset, md5), "", 30));
            licStr = settingsStore.getString("CL", null);
            if (licStr != null) {
                String sl = hlp.decode(licStr);
                if (sl != null) {
                    try {
                        license = LicenseParser.parse(sl);
                    } catch (Exception e) {
                        Outlines.logError(e, "License");
                    }
                }
            }
            // Only a license valid for this hash prints; the block rereads and reparses the stored
            // value, then formats the name and expiry, printing nothing if that second parse
            // yields null.
            if (license != null ? license.isValidFor(hash) : false) {
                license = null;
                licStr = settingsStore.getString("CL", null);
                if (licStr != null) {
                    String sl = hlp.decode(licStr);
                    if (sl != null) {
                        try {
                            license = LicenseParser.parse(sl);
                        } catch (Exception e) {
                            Outlines.logError(e, "License");
                        }
                    }
                }
                String corporateLic = null;
                if (license != null) {
                    corporateLic = "Corporate License: " + license.name + "\nExpired: " +
                            DateFormatter.format(license.expiry, this_, false, 20) + "\n";
                }
                if (corporateLic != null) { this.appendLine(corporateLic); }
            }

            // connect() runs first and DeferredAction is posted to the current thread's looper
            // 1000 ms later; requireNonNull throws if this thread has no looper.
            BillingRepository biRep =
                    BillingRepository.Companion.getInstance(
                            r0());
            jc2 billing = new jc2();
            biRep.connect();
            Looper myLooper = Looper.myLooper();
            new Handler(Objects.requireNonNull(myLooper))
                    .postDelayed(
                            new DeferredAction(biRep, this, billing, (byte)0x5),
                            1000L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dispatches on the view's tag: "ok" passes a new kf0 to w on the object from act.x() when F()
     * is non-null; "copy" puts the whole output text on the clipboard as plain text labelled
     * "text". Other tags or a null view do nothing.
     */
    @Override
    public final void onClick(final View v) {
        if (qq0.b(v != null ? v.getTag() : null, (Object)"ok")) {
            b8 act = this.F();
            if (act != null) {
                mf0 nav =
                        act.x();
                nav.w(new kf0(nav, null, -1, 0), false);
            }
        }

        if (qq0.b(v != null ? v.getTag() : null, (Object)"copy")) {
                Context context = this.F();
                ClipboardManager cm =
                        (ClipboardManager)(
                                context != null ? context.getSystemService("clipboard") : null);
                ClipData clipData = ClipData.newPlainText("text",
                        resultScreen.getText());
                cm.setPrimaryClip(clipData);
                return;
        }
    }

    /**
     * Rebuilds the text as old text, a newline and the line, so each entry starts on its own line;
     * if the view starts empty, the first line is blank.
     */
    public final void appendLine(final String line) {
        TextView resultScreen1 = this.resultScreen;
        resultScreen1.setText(this.resultScreen.getText() + "\n" + line);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
