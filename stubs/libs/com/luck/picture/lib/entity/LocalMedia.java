// Stand-in for com.luck.picture.lib (PictureSelector 2.0.x): a chosen image or video.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;
    private final long duration;
    private final int width;
    private final int height;

    public LocalMedia(String path, long duration, String pictureType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
