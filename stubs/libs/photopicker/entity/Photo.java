// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.entity;

import java.io.Serializable;

/** An image or a video of the media store; videoTime is the video's duration in ms. */
public class Photo implements Serializable {
    private final int id;
    private final String path;
    private final long size;
    private final long videoTime;

    public Photo(int id, String path, long size, long videoTime) {
        this.id = id;
        this.path = path;
        this.size = size;
        this.videoTime = videoTime;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getVideoTime() {
        return videoTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && ((Photo) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
