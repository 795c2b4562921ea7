/*
 * Carries one collected item between Android components as a Parcelable, with plain accessors for
 * its nine fields. writeToParcel writes the ints and strings in declaration order, and the
 * protected Parcel constructor reads them back in that order. That constructor is the only one
 * here, and CREATOR exposes it to the platform. Both ends must stay in step field by field.
 */
package com.torletix.sldc.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectBean implements Parcelable {
    /**
     * Must stay public, static, final and named CREATOR for Android to find it when unparceling.
     */
    public static final Creator<CollectBean> CREATOR = new Creator<CollectBean>() {
        @Override
        public CollectBean createFromParcel(Parcel source) {
            return new CollectBean(source);
        }

        @Override
        public CollectBean[] newArray(int size) {
            return new CollectBean[size];
        }
    };

    private int collect_id;
    private String collect_cover;
    private String collect_name;
    private String collect_status;
    private String collect_cate;
    private String listen_button;
    /**
     * An int here while listen_num below is a String, so the two use different parcel calls.
     */
    private int result_price;
    private int is_pay_result;
    private String listen_num;

    /**
     * The order is one int, five strings, two ints, then one string. A readInt where a string was
     * written would misalign every field after it.
     */
    protected CollectBean(Parcel in) {
        this.collect_id = in.readInt();
        this.collect_cover = in.readString();
        this.collect_name = in.readString();
        this.collect_status = in.readString();
        this.collect_cate = in.readString();
        this.listen_button = in.readString();
        this.result_price = in.readInt();
        this.is_pay_result = in.readInt();
        this.listen_num = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.collect_id);
        dest.writeString(this.collect_cover);
        dest.writeString(this.collect_name);
        dest.writeString(this.collect_status);
        dest.writeString(this.collect_cate);
        dest.writeString(this.listen_button);
        dest.writeInt(this.result_price);
        dest.writeInt(this.is_pay_result);
        dest.writeString(this.listen_num);
    }

    public int getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }

    public String getCollect_cover() {
        return collect_cover;
    }

    public void setCollect_cover(String collect_cover) {
        this.collect_cover = collect_cover;
    }

    public String getCollect_name() {
        return collect_name;
    }

    public void setCollect_name(String collect_name) {
        this.collect_name = collect_name;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public String getCollect_cate() {
        return collect_cate;
    }

    public void setCollect_cate(String collect_cate) {
        this.collect_cate = collect_cate;
    }

    public String getListen_button() {
        return listen_button;
    }

    public void setListen_button(String listen_button) {
        this.listen_button = listen_button;
    }

    public int getResult_price() {
        return result_price;
    }

    public void setResult_price(int result_price) {
        this.result_price = result_price;
    }

    public int getIs_pay_result() {
        return is_pay_result;
    }

    public void setIs_pay_result(int is_pay_result) {
        this.is_pay_result = is_pay_result;
    }

    public String getListen_num() {
        return listen_num;
    }

    public void setListen_num(String listen_num) {
        this.listen_num = listen_num;
    }
}
