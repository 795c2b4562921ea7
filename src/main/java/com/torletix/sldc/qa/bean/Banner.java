/*
 * Parcelable holder for a banner entry: picture path, lot, auction and arc ids, jump fields and a
 * nested Share. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR calls that constructor. A field added to the class has to be added at the same
 * position in both methods, or every later field shifts. getAuction_type falls back to "0" when no
 * type is set.
 */
package com.torletix.sldc.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torletix.sldc.paimai.bean.Share;

public class Banner implements Parcelable {

    private String lot_id;//拍品id
    private String auction_id;
    private String pic_path;//图片路径
    private String banner_type;
    private String html_url;
    private Share share;
    private String arc_id;
    private String jump_type;
    private String category;
    private String version_id;
    private String jump_url;
    private String auction_type;

    /**
     * Read order must mirror writeToParcel; swapping two readString calls would silently swap
     * those two values, because the Parcel carries no field names.
     */
    protected Banner(Parcel in) {
        lot_id = in.readString();
        auction_id = in.readString();
        pic_path = in.readString();
        banner_type = in.readString();
        html_url = in.readString();
        // Share is read with its own class loader so its CREATOR can be found; a null written by
        // writeParcelable comes back as null.
        share = in.readParcelable(Share.class.getClassLoader());
        arc_id = in.readString();
        jump_type = in.readString();
        category = in.readString();
        version_id = in.readString();
        jump_url = in.readString();
        auction_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lot_id);
        dest.writeString(auction_id);
        dest.writeString(pic_path);
        dest.writeString(banner_type);
        dest.writeString(html_url);
        // flags are passed through so Share is written under the same write conditions as the
        // banner.
        dest.writeParcelable(share, flags);
        dest.writeString(arc_id);
        dest.writeString(jump_type);
        dest.writeString(category);
        dest.writeString(version_id);
        dest.writeString(jump_url);
        dest.writeString(auction_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by reflection to rebuild a Banner; it is the only path
     * to the protected Parcel constructor.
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

    /**
     * Null and "" both become "0", so callers comparing the type never see an empty value.
     */
    public String getAuction_type() {
        if (TextUtils.isEmpty(auction_type)) {
            return "0";
        }
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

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
}
