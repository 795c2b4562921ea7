/*
 * Holds a master's id and name and can travel through Android Parcels. The only constructor reads
 * from a Parcel, so instances come from CREATOR or a subclass. The constructor and writeToParcel
 * must keep the same field order, id then name.
 */
package com.torletix.sldc.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MasterInfo implements Parcelable {
    private String master_id;
    private String master_name;

    /**
     * Reads in the order writeToParcel writes, id first and then name; swapping either side would
     * put each value in the other field.
     */
    protected MasterInfo(Parcel in) {
        master_id = in.readString();
        master_name = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(master_id);
        dest.writeString(master_name);
    }

    /**
     * 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<MasterInfo> CREATOR = new Creator<MasterInfo>() {
        public MasterInfo createFromParcel(Parcel in) {
            return new MasterInfo(in);
        }

        public MasterInfo[] newArray(int size) {
            return new MasterInfo[size];
        }
    };

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }


}
