/*
 * Carries a user's nickname, head picture and user id between Android components by writing them
 * to a Parcel.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiverUserInfoBean implements Parcelable {

    public String nickname;
    public String headpic;
    public String user_id;


    /**
     * Reads the three strings in the same order writeToParcel writes them; changing only one of
     * the two orders mixes up the fields.
     */
    protected LiverUserInfoBean(Parcel in) {
        nickname = in.readString();
        headpic = in.readString();
        user_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(headpic);
        dest.writeString(user_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<LiverUserInfoBean> CREATOR = new Creator<LiverUserInfoBean>() {
        @Override
        public LiverUserInfoBean createFromParcel(Parcel in) {
            return new LiverUserInfoBean(in);
        }

        @Override
        public LiverUserInfoBean[] newArray(int size) {
            return new LiverUserInfoBean[size];
        }
    };
}
