// Stand-in for cn.finalteam.galleryfinal (GalleryFinal 1.4): EasyPermissions.hasPermissions.
package cn.finalteam.galleryfinal.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class EasyPermissions {
    public static boolean hasPermissions(Context context, String... perms) {
        // There is no SDK level check here, while the library returns true below Android 6.0
        // without asking.
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
