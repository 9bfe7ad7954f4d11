// Stand-in for nabinbhandari's Android permissions library (com.nabinbhandari.android:permissions, not served): checks
// runtime permissions; grants at hand answer at once, the rest are asked for through PermissionsActivity.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class Permissions {
    /** The request in flight: a handler can't travel in an Intent. */
    static PermissionHandler pendingHandler;
    static Context pendingContext;

    private Permissions() {}

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        pendingHandler = handler;
        pendingContext = context;
        Intent intent = new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .putExtra(PermissionsActivity.EXTRA_RATIONALE, rationale)
                .putExtra(PermissionsActivity.EXTRA_TITLE, (options != null ? options : new Options()).rationaleDialogTitle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Permissions refused for good get no dialog leading to the app's settings here; they come
        // back from the system request as denied.
        context.startActivity(intent);
    }

    public static class Options {
        String rationaleDialogTitle = "Permissions Required";

        /** Title of the dialog that shows the rationale before asking again. */
        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }
    }
}
