/*
 * Carries an appraiser's profile, price and category list between Android components as a
 * Parcelable. writeToParcel writes the eight string fields in a fixed order, and the protected
 * Parcel constructor reads them back in the same order, with CREATOR linking the two for the
 * platform. cate_list is not written to the parcel. A bean read back through CREATOR therefore
 * holds the empty list from its initializer, not the sender's categories.
 */
package com.torletix.sldc.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppraiserBean implements Parcelable{

    /**
     * Android looks up this field by the name CREATOR to rebuild beans from a parcel, so it must
     * stay public, static and final.
     */
    public static final Creator<AppraiserBean> CREATOR = new Creator<AppraiserBean>() {
        @Override
        public AppraiserBean createFromParcel(Parcel source) {
            return new AppraiserBean(source);
        }

        @Override
        public AppraiserBean[] newArray(int size) {
            return new AppraiserBean[size];
        }
    };

    private String simple_desc;
    private String followers;
    private String master_id;
    private String user_id;
    private String master_avatar;
    private String master_name;
    private String appraise_price;
    private String master_description;
    /**
     * Starts as an empty list, so getCate_list returns null only after setCate_list is given null.
     */
    private List<ClassListBean> cate_list = new ArrayList<>();

    /**
     * No-arg constructor for building a bean field by field through the setters.
     */
    public AppraiserBean() {
    }

    /**
     * The read order must match writeToParcel exactly. A new field needs its read and write at the
     * same position, or every later string shifts by one slot.
     */
    protected AppraiserBean(Parcel in) {
        this.simple_desc = in.readString();
        this.followers = in.readString();
        this.master_id = in.readString();
        this.user_id = in.readString();
        this.master_avatar = in.readString();
        this.master_name = in.readString();
        this.appraise_price = in.readString();
        this.master_description = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.simple_desc);
        dest.writeString(this.followers);
        dest.writeString(this.master_id);
        dest.writeString(this.user_id);
        dest.writeString(this.master_avatar);
        dest.writeString(this.master_name);
        dest.writeString(this.appraise_price);
        dest.writeString(this.master_description);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public void setSimple_desc(String simple_desc) {
        this.simple_desc = simple_desc;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getMaster_avatar() {
        return master_avatar;
    }

    public void setMaster_avatar(String master_avatar) {
        this.master_avatar = master_avatar;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public String getAppraise_price() {
        return appraise_price;
    }

    public void setAppraise_price(String appraise_price) {
        this.appraise_price = appraise_price;
    }

    public String getMaster_description() {
        return master_description;
    }

    public void setMaster_description(String master_description) {
        this.master_description = master_description;
    }

    public List<ClassListBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<ClassListBean> cate_list) {
        this.cate_list = cate_list;
    }


    /**
     * Static nested pair of category id and name; because it is static, it needs no AppraiserBean
     * instance to be created.
     */
    public static class ClassListBean {

        private String cid;
        private String cname;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
}
