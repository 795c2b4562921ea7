/*
 * Holds a share title, description and picture path and implements Parcelable so they can be
 * passed between screens. The three strings are written and read in the same fixed order. There
 * are no setters, so values come from assigning the public fields.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Share texts and picture path that a banner or web page carries to its share pop-up.
 */
public class Share implements Parcelable {
    public String share_title;
    public String share_description;
    public String share_pic;

    public Share() {
    }

    /**
     * Reads title, description and picture in the order writeToParcel writes them. Changing one
     * order without the other shifts the values between fields.
     */
    protected Share(Parcel in) {
        share_title = in.readString();
        share_description = in.readString();
        share_pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(share_title);
        dest.writeString(share_description);
        dest.writeString(share_pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to rebuild a Share or an array
     * of them.
     */
    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    public String getShare_title() {
        return share_title;
    }

    public String getShare_description() {
        return share_description;
    }

    public String getShare_pic() {
        return share_pic;
    }
}
