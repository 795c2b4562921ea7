// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.event;

import photopicker.entity.Photo;

public interface OnItemCheckListener {
    /** Returns whether the check change may happen. */
    boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount, int mediaType);
}
