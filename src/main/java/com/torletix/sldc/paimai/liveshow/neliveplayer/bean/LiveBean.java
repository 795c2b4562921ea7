/*
 * Holds the live-stream fields and is passed between Android components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so adding or
 * moving a field means changing both in the same way.
 */
package com.torletix.sldc.paimai.liveshow.neliveplayer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "live" object the server nests in auctions, lots and sync-sale messages: stream state and addresses.
 */
public class LiveBean implements Parcelable {
    public int status;//1开播
    public int live_auth;//1可开播
    public String rtmp_pull_url;
    public String push_url;
    public String record_live_px;
    public int camera_site;//0后置 1前置
    public String notice;
    /**
     * The only field without a getter, though it still goes through the Parcel.
     */
    public String scaling_mode;

    public LiveBean() {
    }

    /**
     * The order must match writeToParcel field for field. A mismatch shifts every later value, for
     * example reading a string where an int was written.
     */
    protected LiveBean(Parcel in) {
        status = in.readInt();
        live_auth = in.readInt();
        rtmp_pull_url = in.readString();
        push_url = in.readString();
        record_live_px = in.readString();
        camera_site = in.readInt();
        notice = in.readString();
        scaling_mode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(live_auth);
        dest.writeString(rtmp_pull_url);
        dest.writeString(push_url);
        dest.writeString(record_live_px);
        dest.writeInt(camera_site);
        dest.writeString(notice);
        dest.writeString(scaling_mode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are set.
        return 0;
    }

    public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
        @Override
        public LiveBean createFromParcel(Parcel in) {
            return new LiveBean(in);
        }

        @Override
        public LiveBean[] newArray(int size) {
            // Returns an array of nulls for the Parcel machinery to fill.
            return new LiveBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public int getLive_auth() {
        return live_auth;
    }

    public String getRtmp_pull_url() {
        return rtmp_pull_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getRecord_live_px() {
        return record_live_px;
    }

    public int getCamera_site() {
        return camera_site;
    }

    public String getNotice() {
        return notice;
    }
}
