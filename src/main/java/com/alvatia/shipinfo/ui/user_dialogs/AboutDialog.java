package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import java.text.MessageFormat;

import unnamed.DialogListener;
import unnamed.ShipDatabase;
import unnamed.VersionCompat;
import unnamed.c6;
import unnamed.h6;
import unnamed.p01;
import unnamed.u02;

/** Dialog showing the app version, build and total ship count. */
public final class AboutDialog extends ShipInfoDialog {

    @Override
    public final Dialog C0(
            final Bundle savedInstanceState) {
        Context ctx0 = this.t0();
        ShipDatabase db = ShipDatabase.Companion.getInstance(ctx0);
        p01 dlgBuilder = new p01(r0());
        dlgBuilder.s(com.alvatia.shipinfo.R.string.app_name);
        Context ctx = this.r0();
        // Both strings stay "unknown" if the package lookup fails, and the database version is
        // still appended, e.g. "unknown.12".
        String version = "unknown";
        String build = version;
        try {
            PackageInfo pInfo =
                    ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            String v = pInfo.versionName;
            if (v != null) { version = v; }
        } catch (Exception e) { /* no-op */ }

        try {
            PackageInfo pInfo =
                    ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // From API 28 the long version code is read; older versions use the int versionCode
            // field.
            String v = String.valueOf(Build.VERSION.SDK_INT >= 28 ? VersionCompat.getLongVersionCode(pInfo) : pInfo.versionCode);
            build = v;
        } catch (Exception e) { /* no-op */ }

        // Build is the version code, a dot, then the database meta version; 57 and 12 give
        // "57.12".
        build = build + "." + ShipDatabase.Companion.getInstance(t0()).data.meta.version;
        Object buildValue = build;
        // Each resource is a MessageFormat pattern with {0}. Apostrophes in it act as quotes, and
        // the numeric ship count is grouped by locale, e.g. 12345 shows as "12,345" in English.
        String versionText = new MessageFormat(this.N(com.alvatia.shipinfo.R.string.version)).format(new Object[]{version});
        String buildText = new MessageFormat(this.N(com.alvatia.shipinfo.R.string.build)).format(new Object[]{buildValue});
        String totalText = new MessageFormat(this.N(com.alvatia.shipinfo.R.string.total_ship)).format(new Object[]{db.data.countShips()});
        String info =
                u02.h(
                        "\n            " + versionText + "\n            " + buildText + "\n            " + totalText + "\n            "
                );

        ((c6) dlgBuilder.t).g = info;
        dlgBuilder.q(new DialogListener(this, (byte) 0));
        dlgBuilder.r(android.R.string.ok, null);
        h6 dialog = dlgBuilder.a();
        this.applyDialogStyle(dialog);
        return (Dialog) dialog;
    }

}
