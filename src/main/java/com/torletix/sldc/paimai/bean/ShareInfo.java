/*
 * Adds one string, can_get_gain, to ShareInfoBean and makes the result Parcelable. SaleScene nests
 * it as share_info. Its Parcel constructor and writeToParcel carry only can_get_gain.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torletix.sldc.shops.bean.ShareInfoBean;

public class ShareInfo extends ShareInfoBean implements Parcelable {
    private String can_get_gain;

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public ShareInfo() {
    }

    /**
     * Reads only can_get_gain, so any ShareInfoBean state is left as constructed.
     */
    protected ShareInfo(Parcel in) {
        can_get_gain = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the single write, matching the single read in the constructor.
        dest.writeString(can_get_gain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCan_get_gain() {
        return can_get_gain;
    }

    public void setCan_get_gain(String can_get_gain) {
        this.can_get_gain = can_get_gain;
    }
}
