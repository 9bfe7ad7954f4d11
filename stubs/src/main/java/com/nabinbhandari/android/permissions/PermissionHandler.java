// Stand-in for nabinbhandari's Android permissions library (com.nabinbhandari.android:permissions, not served): the
// result handler of Permissions.check.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    /** All asked permissions are granted. */
    public abstract void onGranted();

    /** Some asked permissions were refused. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {}

    /** Permissions refused for good before this request; true when the handler dealt with them. */
    public boolean onBlocked(Context context, ArrayList<String> blockedList) {
        // This stub's PermissionsActivity never calls onBlocked or onJustBlocked: every refusal
        // reaches onDenied, unlike the real library.
        return false;
    }

    /** Permissions refused for good in this request; by default reported as denied. */
    public void onJustBlocked(Context context, ArrayList<String> justBlockedList, ArrayList<String> deniedPermissions) {
        onDenied(context, deniedPermissions);
    }
}
