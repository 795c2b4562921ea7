/*
 * Holds one banner entry, made up of its image, target ids, link, share data and type codes, and
 * moves it as a Parcelable. The Parcel constructor reads twelve values in the order writeToParcel
 * writes them, so the two must change together; CREATOR feeds the constructor. Only that Parcel
 * constructor is declared, so Java supplies no no-argument constructor. getAuction_type is the
 * only accessor that shapes its result.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Banner implements Parcelable {
    private String lot_id;//拍品id
    private String auction_id;//	专场id
    private String pic_path;//图片链接
    private String banner_type;//	跳转类型 0:不跳转 1:H5跳转 2:拍品详情 3:专场详情
    private String html_url;//H5链接
    private Share share;
    private String arc_id;//	文章id
    private String jump_type;//跳转类型

    /**
     * Gives "0" when the field is null or empty, without storing it, so writeToParcel still writes
     * the raw value. Example: null gives "0", "" gives "0", and "4" gives "4".
     */
    public String getAuction_type() {
        return TextUtils.isEmpty(auction_type) ? "0" : auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    private String auction_type;//专场类型 （1生片售卖2竞价和高拍3是新高拍4固拍）


    /**
     * Follows writeToParcel's order exactly. category, version_id and jump_url are declared lower
     * in the class but are still read here at their parcel positions, before auction_type, which
     * comes last.
     */
    protected Banner(Parcel in) {
        lot_id = in.readString();
        auction_id = in.readString();
        pic_path = in.readString();
        banner_type = in.readString();
        html_url = in.readString();
        // Uses Share's class loader so the framework can locate its CREATOR; a null share written
        // by writeParcelable comes back null.
        share = in.readParcelable(Share.class.getClassLoader());
        arc_id = in.readString();
        jump_type = in.readString();
        category = in.readString();
        version_id = in.readString();
        jump_url = in.readString();
        auction_type = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray gives a typed array
     * of nulls of the requested size.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }


    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public String getLot_id() {
        return lot_id;
    }

    public void setLot_id(String lot_id) {
        this.lot_id = lot_id;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getArc_id() {
        return arc_id;
    }

    public void setArc_id(String arc_id) {
        this.arc_id = arc_id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private String category;//类型 ['热拍','时尚','综艺','莲藕','钻石','潮牌','美妆'],
    private String version_id;
    private String jump_url;

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lot_id);
        dest.writeString(auction_id);
        dest.writeString(pic_path);
        dest.writeString(banner_type);
        dest.writeString(html_url);
        dest.writeParcelable(share, flags);
        dest.writeString(arc_id);
        dest.writeString(jump_type);
        dest.writeString(category);
        dest.writeString(version_id);
        dest.writeString(jump_url);
        dest.writeString(auction_type);
    }
}
