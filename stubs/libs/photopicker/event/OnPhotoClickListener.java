// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
