/*
 * Parcelable holder of five String fields, with plain getters and setters. The Parcel constructor
 * and writeToParcel use the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.torletix.sldc.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectInfoBean implements Parcelable {

    /**
     * collect_id : 2
     * collect_description :
     * answer_user_id : 2
     * user_id : 2
     * main_pic :
     */

    private String collect_id;
    private String collect_description;
    private String answer_user_id;
    private String user_id;
    private String main_pic;

    /**
     * Fields are read in the order writeToParcel writes them; any change to one method must be
     * mirrored in the other, or values land in the wrong fields.
     */
    protected CollectInfoBean(Parcel in) {
        collect_id = in.readString();
        collect_description = in.readString();
        answer_user_id = in.readString();
        user_id = in.readString();
        main_pic = in.readString();
    }

    /**
     * Each field is written with writeString, which also accepts null, so unset fields survive the
     * round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(collect_id);
        dest.writeString(collect_description);
        dest.writeString(answer_user_id);
        dest.writeString(user_id);
        dest.writeString(main_pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android finds it by name and uses createFromParcel to rebuild an
     * instance, and newArray to build typed arrays.
     */
    public static final Creator<CollectInfoBean> CREATOR = new Creator<CollectInfoBean>() {
        @Override
        public CollectInfoBean createFromParcel(Parcel in) {
            return new CollectInfoBean(in);
        }

        @Override
        public CollectInfoBean[] newArray(int size) {
            return new CollectInfoBean[size];
        }
    };

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getCollect_description() {
        return collect_description;
    }

    public void setCollect_description(String collect_description) {
        this.collect_description = collect_description;
    }

    public String getAnswer_user_id() {
        return answer_user_id;
    }

    public void setAnswer_user_id(String answer_user_id) {
        this.answer_user_id = answer_user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }
}
