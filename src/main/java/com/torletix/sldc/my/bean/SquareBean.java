/*
 * Holds one square-list entry for a collection item (id, cover, name, category, current price,
 * status, listen fields, pay result, title, type) plus an optional nested poster record, and
 * carries it between Android components through Parcel. The Parcel constructor and writeToParcel
 * form a pair that must handle the same fields in the same order, and CREATOR hands that
 * constructor to the framework. Some getters pass their field through CommonUtils.isNULL with an
 * empty-string argument, while the rest return the raw field, which may be null.
 */
package com.torletix.sldc.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torletix.sldc.utils.CommonUtils;

/**
 * 广场实体
 */

public class SquareBean  implements Parcelable{
    /**
     * The only int among the entry's own fields, so it is the first value in the parcel; it stays
     * 0 when the bean is built with the no-argument constructor.
     */
    private int collect_id;
    private String collect_cover;//藏品主图
    private String collect_name;//藏品名称
    private String collect_cate;
    private String collect_cur_price;
    private String collect_status;
    private String listen_button;
    private String listen_num;
    private String is_pay_result;
    private String title;
    private String type;
    /**
     * Optional; when it is null the parcel carries only a 0 flag in its place and no user values.
     */
    private UserInfoBean user_info;
    /**
     * Reads back in writeToParcel's order: the int id, ten strings, then a presence flag. A
     * nonzero flag means three more values follow (head picture, nickname, user id).
     * UserInfoBean's private fields can be set directly here because it is a nested class.
     */
    protected SquareBean(Parcel in) {
        collect_id = in.readInt();
        collect_cover = in.readString();
        collect_name = in.readString();
        collect_cate = in.readString();
        collect_cur_price = in.readString();
        collect_status = in.readString();
        listen_button = in.readString();
        listen_num = in.readString();
        is_pay_result = in.readString();
        title = in.readString();
        type = in.readString();
        if (in.readInt() != 0) {
            user_info = new UserInfoBean();
            user_info.headpic = in.readString();
            user_info.nickname = in.readString();
            user_info.user_id = in.readInt();
        }
    }




    @Override
    public int describeContents() {
        // 0 tells the framework the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in step with the Parcel constructor: one int first, then ten strings, then the
        // user info, in the same sequence.
        parcel.writeInt(collect_id);
        parcel.writeString(collect_cover);
        parcel.writeString(collect_name);
        parcel.writeString(collect_cate);
        parcel.writeString(collect_cur_price);
        parcel.writeString(collect_status);
        parcel.writeString(listen_button);
        parcel.writeString(listen_num);
        parcel.writeString(is_pay_result);
        parcel.writeString(title);
        parcel.writeString(type);
        // Writing 1 or 0 lets the reader know whether user values follow; with user_info null the
        // parcel ends right after this 0.
        parcel.writeInt(user_info != null ? 1 : 0);
        if (user_info != null) {
            parcel.writeString(user_info.headpic);
            parcel.writeString(user_info.nickname);
            parcel.writeInt(user_info.user_id);
        }
    }
    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<SquareBean> CREATOR = new Creator<SquareBean>() {
        @Override
        public SquareBean createFromParcel(Parcel in) {
            return new SquareBean(in);
        }

        @Override
        public SquareBean[] newArray(int size) {
            return new SquareBean[size];
        }
    };
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getListen_button() {
        return listen_button;
    }

    public String getIs_pay_result() {
        return is_pay_result;
    }

    public void setIs_pay_result(String is_pay_result) {
        this.is_pay_result = is_pay_result;
    }

    public void setListen_button(String listen_button) {
        this.listen_button = listen_button;
    }

    public String getListen_num() {
        return listen_num;
    }

    public void setListen_num(String listen_num) {
        this.listen_num = listen_num;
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

    /**
     * Unlike most getters here, this one passes the field through CommonUtils.isNULL with "" as
     * the second argument; getCollect_status and UserInfoBean.getNickname do the same.
     */
    public String getCollect_name() {
        return CommonUtils.isNULL(collect_name,"");
    }

    public void setCollect_name(String collect_name) {
        this.collect_name = collect_name;
    }

    public String getCollect_cate() {
        return collect_cate;
    }

    public void setCollect_cate(String collect_cate) {
        this.collect_cate = collect_cate;
    }

    public String getCollect_cur_price() {
        return collect_cur_price;
    }

    public void setCollect_cur_price(String collect_cur_price) {
        this.collect_cur_price = collect_cur_price;
    }

    public String getCollect_status() {
        return CommonUtils.isNULL(collect_status,"");
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Leaves every field at its Java default: collect_id 0, and all strings and user_info null.
     */
    public SquareBean() {
    }

    /**
     * Poster details for the entry. It has no Parcel code of its own, so SquareBean writes and
     * reads its three fields inline.
     */
    public static class UserInfoBean{
        private String headpic;//用户头像
        private String nickname;
        private int user_id;//用户id

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getNickname() {
            return CommonUtils.isNULL(nickname,"");
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

    }

}
