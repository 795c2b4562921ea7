/*
 * Callbacks for permission results, with lists of granted or denied permission strings.
 */
package com.torletix.sldc.permissions;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onGranted(List<String> permissionsGranted);

    void onDenied(List<String> permissionsDenied);
}
