/*
 * Keeps one shared queue of actions waiting for permission answers. A request reports already
 * granted permissions to the action at once, queues the action with the rest and asks the system
 * for them. Results passed in later are matched by name to every queued action that asked for
 * them, and an action leaves the queue once it reports being done. Both methods synchronize on the
 * manager because the queue is shared.
 */
package com.torletix.sldc.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Requests runtime permissions for an activity and answers the waiting PermissionsResultActions
 * when the activity passes on its onRequestPermissionsResult (RootBaseActivity does).
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();
    /**
     * For each queued action, the permissions it is still waiting on from the system.
     */
    private final Map<PermissionsResultAction, Set<String>> mPendingPermissions = new HashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        action.registerPermissions(permissions);
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            // Permissions already held count as granted right away; if all are held, the action
            // gets onGranted here and is never queued.
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                action.onResult(permission, Permissions.GRANTED);
            } else {
                needed.add(permission);
            }
        }
        if (!needed.isEmpty()) {
            mPendingActions.add(action);
            mPendingPermissions.put(action, new HashSet<>(needed));
            // The request code is fixed at 1 and never checked, so any result passed in is treated
            // as an answer.
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), 1);
        }
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Results pair with permissions by index.
        for (int i = 0; i < permissions.length; i++) {
            Iterator<PermissionsResultAction> it = mPendingActions.iterator();
            while (it.hasNext()) {
                PermissionsResultAction action = it.next();
                Set<String> asked = mPendingPermissions.get(action);
                if (asked == null || !asked.contains(permissions[i])) continue;
                // Example: an action waiting on camera and microphone stays queued after the
                // camera grant and leaves after the microphone grant; a first denial removes it at
                // once, so its other permission is then skipped.
                if (action.onResult(permissions[i], results[i])) {
                    it.remove();
                    mPendingPermissions.remove(action);
                }
            }
        }
    }
}
