package com.torletix.sldc.permissions;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Answer to a PermissionsManager request: onGranted once all are granted, onDenied at the first refusal. */
public abstract class PermissionsResultAction {
    private final Set<String> mPermissions = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }

    /** Returns true once this action is done (all granted or one denied). */
    synchronized boolean onResult(String permission, int result) {
        return onResult(permission, result == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED);
    }

    synchronized boolean onResult(String permission, Permissions result) {
        mPermissions.remove(permission);
        if (result == Permissions.DENIED) {
            onDenied(permission);
            return true;
        }
        if (mPermissions.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
