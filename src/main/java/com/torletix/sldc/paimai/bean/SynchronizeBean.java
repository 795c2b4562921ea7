/*
 * Carries one auction's or auction meeting's data, mostly as strings behind get/set pairs, and
 * lets Android move it between components as a Parcelable. A Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must walk the same fields in the same order, and
 * CREATOR joins the two when the platform rebuilds an instance. Only twenty string fields and live
 * cross a parcel; every other field comes back at its declared default.
 */
package com.torletix.sldc.paimai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SynchronizeBean implements Parcelable {

    /**
     * The older string fields start as "" so a fresh instance returns empty text rather than null,
     * but the Parcel constructor overwrites them with whatever readString returns, which is null
     * if null was written.
     */
    private String auction_id = "";
    private String auction_name = "";
    private String auction_bond = "";
    private String pic_path = "";
    private String auction_state = "";
    private String auction_start_time = "";
    private String auction_end_time = "";
    private String company = "";
    private String pre_show_time = "";
    private String offline_address = "";
    /**
     * Boxed Long that stays null until set; it is not written to the Parcel, so a rebuilt copy
     * loses it.
     */
    private Long sumServiceAndLocalTime;
    private String cur_time = "";
    private String pause = "";
    /**
     * May stay null; writeParcelable and readParcelable carry a null through as null.
     */
    private LiveBean live = null;
    private String auction_bond_coefficient="";
    /**
     * share_info and the strings from company_id to meeting_state have no initializer and start as
     * null; the strings are parceled, share_info is not.
     */
    private ShareInfoBean share_info;
    private String company_id;
    private String meeting_name;
    private String logo_url;
    private String meeting_start_time_cn;
    private String meeting_desc;
    private String meeting_state_desc;
    private String meeting_state;
    /**
     * auction_list and the three public strings after it can be used directly as well as through
     * accessors; none of the four is parceled, so after unmarshalling auction_list is a new empty
     * list and the other three are null.
     */
    public List<AuctionListBean> auction_list = new ArrayList<AuctionListBean>();
    public String auction_goods_count;
    public String lot_sn_range;
    public String can_start;


    /**
     * Plain holder for sharing text and links with no checks; it is not Parcelable and is left out
     * of writeToParcel, so share_info is null on a rebuilt instance.
     */
    public static class ShareInfoBean {
        private String share_url;
        private String share_title;
        private String share_thumb;
        private String share_description;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_thumb() {
            return share_thumb;
        }

        public void setShare_thumb(String share_thumb) {
            this.share_thumb = share_thumb;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }
    }

    /**
     * Returns the held list itself rather than a copy, so a caller's changes show up in this bean.
     */
    public List<AuctionListBean> getAuction_list() {
        return auction_list;
    }

    public void setAuction_list(List<AuctionListBean> auction_list) {
        this.auction_list = auction_list;
    }

    /**
     * Unlike most getters, this one passes the field through CommonUtils.isNULL with "0" as the
     * second argument instead of returning it as stored.
     */
    public String getAuction_bond_coefficient() {
        return CommonUtils.isNULL(auction_bond_coefficient,"0");
    }

    public void setAuction_bond_coefficient(String auction_bond_coefficient) {
        this.auction_bond_coefficient = auction_bond_coefficient;
    }


    public String getPause() {
        return pause;
    }

    public void setPause(String pause) {
        this.pause = pause;
    }


    public Long getSumServiceAndLocalTime() {
        return sumServiceAndLocalTime;
    }

    public void setSumServiceAndLocalTime(Long sumServiceAndLocalTime) {
        this.sumServiceAndLocalTime = sumServiceAndLocalTime;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }


    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String auction_name) {
        this.auction_name = auction_name;
    }

    public String getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(String auction_bond) {
        this.auction_bond = auction_bond;
    }


    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * Passes the field through CommonUtils.isNULL with "" as the second argument, the same way
     * getAuction_bond_coefficient uses "0".
     */
    public String getAuction_state() {
        return CommonUtils.isNULL(auction_state,"");
    }

    public void setAuction_state(String auction_state) {
        this.auction_state = auction_state;
    }

    public String getAuction_start_time() {
        return auction_start_time;
    }

    public void setAuction_start_time(String auction_start_time) {
        this.auction_start_time = auction_start_time;
    }

    public String getAuction_end_time() {
        return auction_end_time;
    }

    public void setAuction_end_time(String auction_end_time) {
        this.auction_end_time = auction_end_time;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPre_show_time() {
        return pre_show_time;
    }

    public void setPre_show_time(String pre_show_time) {
        this.pre_show_time = pre_show_time;
    }

    public String getOffline_address() {
        return offline_address;
    }

    public void setOffline_address(String offline_address) {
        this.offline_address = offline_address;
    }


    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getMeeting_name() {
        return meeting_name;
    }

    public void setMeeting_name(String meeting_name) {
        this.meeting_name = meeting_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getMeeting_start_time_cn() {
        return meeting_start_time_cn;
    }

    public void setMeeting_start_time_cn(String meeting_start_time_cn) {
        this.meeting_start_time_cn = meeting_start_time_cn;
    }

    public String getMeeting_desc() {
        return meeting_desc;
    }

    public void setMeeting_desc(String meeting_desc) {
        this.meeting_desc = meeting_desc;
    }

    public String getMeeting_state_desc() {
        return meeting_state_desc;
    }

    public void setMeeting_state_desc(String meeting_state_desc) {
        this.meeting_state_desc = meeting_state_desc;
    }

    public String getMeeting_state() {
        return meeting_state;
    }

    public void setMeeting_state(String meeting_state) {
        this.meeting_state = meeting_state;
    }

    /**
     * Leaves every field at its declared initializer, so the fields with "" return empty text and
     * the rest return null or an empty list.
     */
    public SynchronizeBean() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them, twenty strings with
     * live at the thirteenth slot; adding, dropping or moving a line here without the same change
     * there shifts every later field onto its neighbour's value.
     */
    public SynchronizeBean(Parcel in) {
        auction_id = in.readString();
        auction_name = in.readString();
        auction_bond = in.readString();
        pic_path = in.readString();
        auction_state = in.readString();
        auction_start_time = in.readString();
        auction_end_time = in.readString();
        company = in.readString();
        pre_show_time = in.readString();
        offline_address = in.readString();
        cur_time = in.readString();
        pause = in.readString();
        // LiveBean's class loader is passed so that readParcelable can load the class named in the
        // parcel.
        live = in.readParcelable(LiveBean.class.getClassLoader());
        auction_bond_coefficient = in.readString();
        company_id = in.readString();
        meeting_name = in.readString();
        logo_url = in.readString();
        meeting_start_time_cn = in.readString();
        meeting_desc = in.readString();
        meeting_state_desc = in.readString();
        meeting_state = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auction_id);
        dest.writeString(auction_name);
        dest.writeString(auction_bond);
        dest.writeString(pic_path);
        dest.writeString(auction_state);
        dest.writeString(auction_start_time);
        dest.writeString(auction_end_time);
        dest.writeString(company);
        dest.writeString(pre_show_time);
        dest.writeString(offline_address);
        dest.writeString(cur_time);
        dest.writeString(pause);
        // live is written between pause and auction_bond_coefficient, the same slot where the
        // constructor reads it.
        dest.writeParcelable(live, flags);
        dest.writeString(auction_bond_coefficient);
        dest.writeString(company_id);
        dest.writeString(meeting_name);
        dest.writeString(logo_url);
        dest.writeString(meeting_start_time_cn);
        dest.writeString(meeting_desc);
        dest.writeString(meeting_state_desc);
        dest.writeString(meeting_state);
    }

    /**
     * Android finds this static field by name to unmarshal instances; createFromParcel hands off
     * to the Parcel constructor and newArray supplies typed arrays of the requested size.
     */
    public static final Creator<SynchronizeBean> CREATOR = new Creator<SynchronizeBean>() {
        @Override
        public SynchronizeBean createFromParcel(Parcel in) {
            return new SynchronizeBean(in);
        }

        @Override
        public SynchronizeBean[] newArray(int size) {
            return new SynchronizeBean[size];
        }
    };
}
