// Stand-in for nabinbhandari's Android permissions library (com.nabinbhandari.android:permissions, not served): the
// transparent activity that asks for the missing permissions (after the rationale, where the system says one is due)
// and reports the answer to the pending PermissionHandler. Manifest it with a translucent theme.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE = "rationale";
    static final String EXTRA_TITLE = "rationale_title";
    private static final int REQUEST_CODE = 6739;

    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || Permissions.pendingHandler == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) return; // the request is already on screen
        String rationale = getIntent().getStringExtra(EXTRA_RATIONALE);
        boolean rationaleDue = false;
        for (String permission : permissions) rationaleDue |= shouldShowRequestPermissionRationale(permission);
        if (rationale != null && rationaleDue) {
            new AlertDialog.Builder(this)
                    .setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(permissions, REQUEST_CODE))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> deliver(asList(permissions)))
                    .setOnCancelListener(dialog -> deliver(asList(permissions)))
                    .show();
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(asked[i]);
        }
        // An empty answer means the request was interrupted: nothing was granted.
        deliver(asked.length == 0 ? asList(permissions) : denied);
    }

    private void deliver(ArrayList<String> denied) {
        PermissionHandler handler = Permissions.pendingHandler;
        Context context = Permissions.pendingContext;
        Permissions.pendingHandler = null;
        Permissions.pendingContext = null;
        finish();
        if (handler == null) return;
        // A refused permission always goes to onDenied, never to onBlocked or onJustBlocked, even
        // when the system will no longer ask for it.
        if (denied.isEmpty()) handler.onGranted();
        else handler.onDenied(context != null ? context : this, denied);
    }

    private static ArrayList<String> asList(String[] values) {
        ArrayList<String> list = new ArrayList<>();
        for (String value : values) list.add(value);
        return list;
    }
}
