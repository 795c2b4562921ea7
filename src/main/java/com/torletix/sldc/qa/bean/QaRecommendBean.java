/*
 * Holds a small set of string values, exposed through getters and setters, and makes them
 * Parcelable with a matched writeToParcel and Parcel constructor that use the same order. Two
 * getters differ from the rest: they pass their field and a fallback string to CommonUtils.isNULL
 * instead of returning the field directly.
 */
package com.torletix.sldc.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torletix.sldc.utils.CommonUtils;

public class QaRecommendBean implements Parcelable {

    private String master_id;
    private String master_name;
    private String master_avatar;
    private String master_level_id;
    private String create_time;
    private String update_time;
    private String master_description;
    private String status;
    private String appraise_price;
    private String answer_times;

    /**
     * Unlike the plain getters, this returns the result of CommonUtils.isNULL given the raw field
     * and an empty string.
     */
    public String getAnswer_times_desc() {
        return CommonUtils.isNULL(answer_times_desc, "");
    }

    public void setAnswer_times_desc(String answer_times_desc) {
        this.answer_times_desc = answer_times_desc;
    }

    /**
     * Passes "0" rather than an empty string as the second argument to CommonUtils.isNULL, so this
     * getter's fallback differs from the one in getAnswer_times_desc.
     */
    public String getAnswer_rate() {
        return CommonUtils.isNULL(answer_rate, "0");
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    private String answer_rate;
    private String answer_times_desc;

    /**
     * The only constructor the class declares. It reads twelve strings in the same order
     * writeToParcel writes them, ending with answer_rate and then answer_times_desc.
     */
    protected QaRecommendBean(Parcel in) {
        master_id = in.readString();
        master_name = in.readString();
        master_avatar = in.readString();
        master_level_id = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        master_description = in.readString();
        status = in.readString();
        appraise_price = in.readString();
        answer_times = in.readString();
        answer_rate = in.readString();
        answer_times_desc = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR. createFromParcel calls the Parcel constructor,
     * and newArray returns an array whose slots are null.
     */
    public static final Creator<QaRecommendBean> CREATOR = new Creator<QaRecommendBean>() {
        @Override
        public QaRecommendBean createFromParcel(Parcel in) {
            return new QaRecommendBean(in);
        }

        @Override
        public QaRecommendBean[] newArray(int size) {
            return new QaRecommendBean[size];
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

    public String getMaster_avatar() {
        return master_avatar;
    }

    public void setMaster_avatar(String master_avatar) {
        this.master_avatar = master_avatar;
    }

    public String getMaster_level_id() {
        return master_level_id;
    }

    public void setMaster_level_id(String master_level_id) {
        this.master_level_id = master_level_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getMaster_description() {
        return master_description;
    }

    public void setMaster_description(String master_description) {
        this.master_description = master_description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppraise_price() {
        return appraise_price;
    }

    public void setAppraise_price(String appraise_price) {
        this.appraise_price = appraise_price;
    }

    public String getAnswer_times() {
        return answer_times;
    }

    public void setAnswer_times(String answer_times) {
        this.answer_times = answer_times;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(master_id);
        dest.writeString(master_name);
        dest.writeString(master_avatar);
        dest.writeString(master_level_id);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeString(master_description);
        dest.writeString(status);
        dest.writeString(appraise_price);
        dest.writeString(answer_times);
        dest.writeString(answer_rate);
        dest.writeString(answer_times_desc);
    }
}
