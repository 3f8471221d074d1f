/*
 * Builds an about dialog whose message has three formatted lines. They give the app version name,
 * a build string made of the package version code and the ship database version joined by a dot,
 * and the ship count from the database. Dismissal is passed to DialogListener.
 */
package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import java.text.MessageFormat;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;

import kotlin.text.StringsKt;

import unnamed.DialogListener;
import unnamed.QueryBuilder;
import unnamed.ShipInfoDatabase;

/** Dialog showing the app version, build and total ship count. */
public final class AboutDialog extends ShipInfoDialog {

    @Override
    public final Dialog onCreateDialog(
            final Bundle savedInstanceState) {
        Context ctx0 = this.requireContext();
        ShipInfoDatabase db = QueryBuilder.getShipDatabase(ctx0);
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(requireActivity());
        dlgBuilder.setTitle(com.alvatia.shipinfo.R.string.app_name);
        Context ctx = this.requireActivity();
        String version = "unknown";
        String build = version;
        try {
            PackageInfo pInfo =
                    ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            String v = pInfo.versionName;
            if (v != null) { version = v; }
        } catch (Exception e) { /* no-op */ }

        // Version code comes from PackageInfoCompat on API 28 and up, else from the int
        // versionCode; on any lookup failure build stays "unknown".
        try {
            PackageInfo pInfo =
                    ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            String v = String.valueOf(Build.VERSION.SDK_INT >= 28 ? PackageInfoCompat.getLongVersionCode(pInfo) : pInfo.versionCode);
            build = v;
        } catch (Exception e) { /* no-op */ }

        // E.g. version code 57 with database version 12 gives "57.12"; a failed lookup gives
        // "unknown.12".
        build = build + "." + QueryBuilder.getShipDatabase(requireContext()).versionInfo.version;
        Object buildValue = build;
        // Each resource string is a MessageFormat pattern filled with a single argument.
        String versionText = new MessageFormat(this.getString(com.alvatia.shipinfo.R.string.version)).format(new Object[]{version});
        String buildText = new MessageFormat(this.getString(com.alvatia.shipinfo.R.string.build)).format(new Object[]{buildValue});
        String totalText = new MessageFormat(this.getString(com.alvatia.shipinfo.R.string.total_ship)).format(new Object[]{db.countShips()});
        // trimIndent strips the shared leading indentation and the blank first and last lines,
        // leaving the three texts on separate lines.
        String info =
                StringsKt.trimIndent(
                        "\n            " + versionText + "\n            " + buildText + "\n            " + totalText + "\n            "
                );

        dlgBuilder.setMessage(info);
        dlgBuilder.setOnDismissListener(new DialogListener(this, (byte) 0));
        dlgBuilder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = dlgBuilder.create();
        this.applyDialogStyle(dialog);
        return (Dialog) dialog;
    }

}
