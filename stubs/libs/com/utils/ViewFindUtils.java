// Stand-in for com.utils.ViewFindUtils (helper module from the FlycoDialog demo): typed findViewById.
package com.utils;

import android.app.Activity;
import android.view.View;

public class ViewFindUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
