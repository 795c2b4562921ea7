/*
 * Parcelable holder of seven String fields for an order record, with getters and setters. It can
 * be built empty through the public no-arg constructor and filled by setters, or rebuilt from a
 * Parcel through CREATOR. The Parcel constructor reads fields in the same order writeToParcel
 * writes them, so the two methods have to change together.
 */
package com.torletix.sldc.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomeBean implements Parcelable {

    /**
     * order_type : 11
     * order_state : 1
     * create_time :
     * order_amount :
     * order_type_cn:已完成
     * order_state_cn:已付款
     * create_time_format:提现日期
     */

    private String order_type;
    private String order_state;
    private String create_time;
    private String order_amount;
    private String order_type_cn;
    private String order_state_cn;
    private String create_time_format;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public IncomeBean() {
    }

    /**
     * Seven readString calls in the same order as writeToParcel; inserting a field in only one of
     * the two shifts every value after it.
     */
    protected IncomeBean(Parcel in) {
        order_type = in.readString();
        order_state = in.readString();
        create_time = in.readString();
        order_amount = in.readString();
        order_type_cn = in.readString();
        order_state_cn = in.readString();
        create_time_format = in.readString();
    }

    /**
     * Every field goes through writeString, which also accepts null, so unset fields come back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_type);
        dest.writeString(order_state);
        dest.writeString(create_time);
        dest.writeString(order_amount);
        dest.writeString(order_type_cn);
        dest.writeString(order_state_cn);
        dest.writeString(create_time_format);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel and to create
     * typed arrays.
     */
    public static final Creator<IncomeBean> CREATOR = new Creator<IncomeBean>() {
        @Override
        public IncomeBean createFromParcel(Parcel in) {
            return new IncomeBean(in);
        }

        @Override
        public IncomeBean[] newArray(int size) {
            return new IncomeBean[size];
        }
    };

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_type_cn() {
        return order_type_cn;
    }

    public void setOrder_type_cn(String order_type_cn) {
        this.order_type_cn = order_type_cn;
    }

    public String getOrder_state_cn() {
        return order_state_cn;
    }

    public void setOrder_state_cn(String order_state_cn) {
        this.order_state_cn = order_state_cn;
    }

    public String getCreate_time_format() {
        return create_time_format;
    }

    public void setCreate_time_format(String create_time_format) {
        this.create_time_format = create_time_format;
    }
}
