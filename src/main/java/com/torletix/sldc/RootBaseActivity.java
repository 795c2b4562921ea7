/*
 * Checks which requested permissions are still missing and asks the system for only those. The
 * answer is turned into calls on the one stored PermissionListener. Every result, whatever its
 * request code, is also passed to PermissionsManager.
 */
package com.torletix.sldc;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torletix.sldc.permissions.PermissionListener;
import com.torletix.sldc.permissions.PermissionsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the app's activities: runtime permission requests answered through a PermissionListener
 * (and through PermissionsManager for the screens that use it).
 */
public class RootBaseActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSION = 100;
    /**
     * Only one listener is kept; a second requestPermission before the first answer replaces it.
     */
    private PermissionListener mPermissionListener;

    public Context getRootContext() {
        return this;
    }

    public void requestPermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // With nothing missing, no dialog is shown and onGranted runs at once, so listener must
        // not be null here.
        if (needed.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs before the request-code check, so PermissionsManager sees the results of every
        // request.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        // An interrupted request answers with empty arrays: a cancellation, neither granted nor denied.
        if (requestCode != REQUEST_PERMISSION || mPermissionListener == null || permissions.length == 0) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Example: CAMERA granted and RECORD_AUDIO denied gives onGranted with [CAMERA], then
        // onDenied with [RECORD_AUDIO]. If every permission is granted, only the no-argument
        // onGranted runs.
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            if (!granted.isEmpty()) mPermissionListener.onGranted(granted);
            mPermissionListener.onDenied(denied);
        }
    }
}
