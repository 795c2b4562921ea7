/*
 * Carries one user id and head-picture path and implements Parcelable so the object can travel in
 * an Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user who liked a lot (like_list).
 */
public class LikeBean implements Parcelable {
    public String user_id;
    public String user_headpic;

    public LikeBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field has to be added
     * at the same position in both places, or every later value is read into the wrong field.
     */
    protected LikeBean(Parcel in) {
        user_id = in.readString();
        user_headpic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(user_headpic);
    }

    @Override
    public int describeContents() {
        // None of the contents are file descriptors, so no flags are reported.
        return 0;
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild single objects and
     * arrays.
     */
    public static final Creator<LikeBean> CREATOR = new Creator<LikeBean>() {
        @Override
        public LikeBean createFromParcel(Parcel in) {
            return new LikeBean(in);
        }

        @Override
        public LikeBean[] newArray(int size) {
            return new LikeBean[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public String getUser_headpic() {
        return user_headpic;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_headpic(String user_headpic) {
        this.user_headpic = user_headpic;
    }
}
