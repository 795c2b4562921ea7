/*
 * Carries a set of profile values, mostly strings plus two ints and a list of CateListBean
 * entries, through plain getters and setters, and flattens them into an Android Parcel so the
 * object can be passed between Android components. writeToParcel and the Parcel constructor are a
 * matched pair: the constructor reads back each value in the same sequence and with the same type
 * that writeToParcel wrote it. CREATOR is the hook Android uses to reach that constructor. No
 * setter checks its argument, so nulls and any string content are stored as given.
 */
package com.torletix.sldc.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QaMainPagerDetail implements Parcelable {

    private String master_id;
    private String user_id;
    private String master_avatar;
    private String master_status;

    public String getQuestion_button_show() {
        return question_button_show;
    }

    private String master_name;
    private String experience;
    private String master_description;
    private String appraise_price;
    private String adr;

    public String getAnswer_rate() {
        return answer_rate;
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    private String answer_rate;

    public void setQuestion_button_show(String question_button_show) {
        this.question_button_show = question_button_show;
    }

    private String question_button_show;

    public String getMaster_status() {
        return master_status;
    }

    public void setMaster_status(String master_status) {
        this.master_status = master_status;
    }

    /**
     * seller_id and is_seller are ints, unlike the surrounding string fields, so they hold 0 until
     * set and travel through the parcel with writeInt and readInt rather than writeString.
     */
    private int seller_id;
    private int is_seller;
    private String answer_times;
    private String followers;
    private String is_following;
    private String total_like_num;
    /**
     * Each entry is a CateListBean holding a cid and a cname string.
     */
    private List<CateListBean> cate_list;
    private String background_image;


    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }


    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getMaster_description() {
        return master_description;
    }

    public void setMaster_description(String master_description) {
        this.master_description = master_description;
    }

    public String getAppraise_price() {
        return appraise_price;
    }

    public void setAppraise_price(String appraise_price) {
        this.appraise_price = appraise_price;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public int getIs_seller() {
        return is_seller;
    }

    public void setIs_seller(int is_seller) {
        this.is_seller = is_seller;
    }

    public String getAnswer_times() {
        return answer_times;
    }

    public void setAnswer_times(String answer_times) {
        this.answer_times = answer_times;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getIs_following() {
        return is_following;
    }

    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }

    public String getTotal_like_num() {
        return total_like_num;
    }

    public void setTotal_like_num(String total_like_num) {
        this.total_like_num = total_like_num;
    }

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

    /**
     * A plain holder of two strings; it does not implement Parcelable itself.
     */
    public static class CateListBean {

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

    /**
     * This is the only constructor the class declares, so there is no no-argument constructor. A
     * Parcel carries no field names, and each read takes the next value in line, so the reads must
     * follow writeToParcel exactly. For example, seller_id is the tenth value written, with
     * writeInt, so it must be the tenth value read, with readInt; moving it would misalign every
     * read after it.
     */
    protected QaMainPagerDetail(Parcel in) {
        master_id = in.readString();
        user_id = in.readString();
        master_avatar = in.readString();
        master_status = in.readString();
        master_name = in.readString();
        experience = in.readString();
        master_description = in.readString();
        appraise_price = in.readString();
        adr = in.readString();
        seller_id = in.readInt();
        is_seller = in.readInt();
        answer_times = in.readString();
        followers = in.readString();
        // answer_rate comes after followers here and in writeToParcel, not in declaration order;
        // only the match between the two sequences matters.
        answer_rate = in.readString();
        is_following = in.readString();
        total_like_num = in.readString();
        background_image = in.readString();
        question_button_show = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots all start as null.
     */
    public static final Creator<QaMainPagerDetail> CREATOR = new Creator<QaMainPagerDetail>() {
        @Override
        public QaMainPagerDetail createFromParcel(Parcel in) {
            return new QaMainPagerDetail(in);
        }

        @Override
        public QaMainPagerDetail[] newArray(int size) {
            return new QaMainPagerDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(master_id);
        dest.writeString(user_id);
        dest.writeString(master_avatar);
        dest.writeString(master_status);
        dest.writeString(master_name);
        dest.writeString(experience);
        dest.writeString(master_description);
        dest.writeString(appraise_price);
        dest.writeString(adr);
        dest.writeInt(seller_id);
        dest.writeInt(is_seller);
        dest.writeString(answer_times);
        dest.writeString(followers);
        dest.writeString(answer_rate);
        dest.writeString(is_following);
        dest.writeString(total_like_num);
        dest.writeString(background_image);
        dest.writeString(question_button_show);
    }



    /**
     * A public field read and written directly, with no accessor, and declared apart from the
     * other fields.
     */
    public String ask_all_times;
}
