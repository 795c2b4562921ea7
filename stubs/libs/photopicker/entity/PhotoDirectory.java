// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.entity;

import java.util.ArrayList;
import java.util.List;

/** A media folder (bucket) and its photos or videos. */
public class PhotoDirectory {
    private String id;
    private String coverPath;
    private String name;
    private List<Photo> photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                paths.add(photo.getPath());
            }
        }
        return paths;
    }

    public void addPhoto(Photo photo) {
        photos.add(photo);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoDirectory && id != null && id.equals(((PhotoDirectory) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
