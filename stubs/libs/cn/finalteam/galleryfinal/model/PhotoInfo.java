// Stand-in for cn.finalteam.galleryfinal (GalleryFinal 1.4): a chosen photo.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * Holds only a path, set once, while GalleryFinal's PhotoInfo also has an id, a size and setters.
 */
public class PhotoInfo implements Serializable {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
