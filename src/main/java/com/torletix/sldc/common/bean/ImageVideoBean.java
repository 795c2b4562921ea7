/*
 * Holds the type, picture URL and video URL of one media item, and is Parcelable so it can travel
 * in Intents and Bundles. writeToParcel and the Parcel constructor move the three strings in the
 * same order: type, picUrl, videoUrl. CREATOR is the static entry point Android uses to rebuild
 * instances and arrays.
 */
package com.torletix.sldc.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of a post/order/evaluation shown in the big-picture viewer; type "1" is a video.
 */
public class ImageVideoBean implements Parcelable {
    private String type;
    private String picUrl;
    private String videoUrl;

    public ImageVideoBean() {
    }

    /**
     * Reads must follow the write order in writeToParcel; a new field has to go into both at the
     * same position.
     */
    protected ImageVideoBean(Parcel in) {
        type = in.readString();
        picUrl = in.readString();
        videoUrl = in.readString();
    }

    /**
     * Android finds this through its exact public static name CREATOR.
     */
    public static final Creator<ImageVideoBean> CREATOR = new Creator<ImageVideoBean>() {
        @Override
        public ImageVideoBean createFromParcel(Parcel in) {
            return new ImageVideoBean(in);
        }

        @Override
        public ImageVideoBean[] newArray(int size) {
            return new ImageVideoBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(picUrl);
        dest.writeString(videoUrl);
    }
}
