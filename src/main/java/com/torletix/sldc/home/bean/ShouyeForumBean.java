/*
 * Models one home-feed forum post as a mutable bean that Android can pass between components
 * through a Parcel. A post is either picture-text or video and can also carry auction fields, live
 * data, likes, comments and author info in nested beans. Many getters swap null or empty values
 * for a fixed fallback, so views can read them without null checks. Only some fields cross a
 * Parcel. writeToParcel and the Parcel constructor must list those fields in the same order and
 * with the same types, and any field left out of that pair comes back at its declared default
 * after a round trip.
 */
package com.torletix.sldc.home.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.ShareInfo;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts, flags and ids are mostly kept as Strings, so callers must parse them before doing
 * arithmetic; only high_click, is_like, list_type, is_following, is_h5_visiable and pic_num are
 * ints.
 */
public class ShouyeForumBean implements Parcelable {
    private String latitude;
    private String cid;
    private String share_num;
    private String comment_num;
    private String is_anonymity;
    private String site;
    // ==========视频字段
    private String video_image;// 视频第一帧
    private String video_time;// 视频时长
    private String forum_type;// 1,视频;0,图文
    private String pic_text;
    /**
     * The live field is not written to the Parcel, so a bean rebuilt from a Parcel has live set to
     * null.
     */
    private LiveBean live;
    private String auction_bond;

    /**
     * pic_num is not parcelled, so a bean rebuilt from a Parcel reports 0 here whatever was set
     * before.
     */
    public int getPic_num() {
        return pic_num;
    }

    public void setPic_num(int pic_num) {
        this.pic_num = pic_num;
    }

    private int pic_num=0;

    private String create_time;
    private String content;
    private String video;// 视频地址
    private String userid;
    private String like_num;
    private String xinxi_id;
    private String shengji_id;
    private String longitude;
    /**
     * goods, auction_info, class_name and topic are public and read or written directly, without
     * accessors; none of them is parcelled, so they are null after a Parcel round trip.
     */
    public List<StoreGoodsDetailBean> goods;// 挂载拍卖品
    private String xinxi_click;
    private int high_click;
    private int is_like;
    private int list_type;
    private int is_following;

    /**
     * forum_pic is parcelled, but like_list, like_list_vip, comment_list and user_info are not;
     * after a round trip those four are null, and the three list getters then return empty lists.
     */
    private List<String> forum_pic;
    private List<LikeListBean> like_list;
    private List<LikeListBean> like_list_vip;
    private List<CommentListBean> comment_list;

    private UserInfoBean user_info;
    private List<AuctionGoodsBean> lots;
    LikeListBean list;
    private String auction_id;
    private String auction_type;
    private String auction_state;
    private String auction_start_time;
    private String auction_end_time;
    private String pic_path;
    private String lot_total_click;
    private String auction_goods_count;
    private String total_offer_num;
    private String html_url;
    private String auction_name;
    private String cur_time;
    public RecommendItemBean auction_info;//直播拍卖品
    public String class_name;
    public Topic topic;
    /**
     * Falls back to "0" when forum_type is null or empty, so an untyped post takes the
     * picture-text branch of the field's 1/0 convention; for example, null gives "0", "" gives "0"
     * and "1" gives "1".
     */
    public String getForum_type() {
        return TextUtils.isEmpty(forum_type) ? "0" : forum_type;
    }

    public void setForum_type(String forum_type) {
        this.forum_type = forum_type;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getPic_text() {
        return pic_text;
    }

    public void setPic_text(String pic_text) {
        this.pic_text = pic_text;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String mLatitude) {
        this.latitude = mLatitude;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String mCid) {
        this.cid = mCid;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String mShare_num) {
        this.share_num = mShare_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String mComment_num) {
        this.comment_num = mComment_num;
    }

    /**
     * Null or empty maps to "0", so a post with no anonymity flag reads the same as one explicitly
     * sent as "0".
     */
    public String getIs_anonymity() {
        return TextUtils.isEmpty(is_anonymity) ? "0" : is_anonymity;
    }

    public void setIs_anonymity(String mIs_anonymity) {
        this.is_anonymity = mIs_anonymity;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String mSite) {
        this.site = mSite;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String mCreate_time) {
        this.create_time = mCreate_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String mContent) {
        this.content = mContent;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String mVideo) {
        this.video = mVideo;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String mUserid) {
        this.userid = mUserid;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String mLike_num) {
        this.like_num = mLike_num;
    }

    /**
     * Returns "" instead of null, so callers can compare or concatenate the id without a null
     * check; an id that is genuinely empty and one that was never set look the same.
     */
    public String getXinxi_id() {
        return TextUtils.isEmpty(xinxi_id) ? "" : xinxi_id;
    }

    public void setXinxi_id(String mXinxi_id) {
        this.xinxi_id = mXinxi_id;
    }

    public String getShengji_id() {
        return shengji_id;
    }

    public void setShengji_id(String mShengji_id) {
        this.shengji_id = mShengji_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String mLongitude) {
        this.longitude = mLongitude;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * Plain holder with public fields and no accessors or defaults; any field may be null or 0 if
     * the source omitted it.
     */
    public static class Topic {
        public String tid;
        public String tname;
        public String thumb;
        public int title_image_height;
        public int title_image_width;
    }

    /**
     * Author details for a post. user_id and headpic go through CommonUtils.isNULL with "" as the
     * fallback, while vip, level_pic and vip_pic use TextUtils.isEmpty. is_following starts at 1
     * here, whereas the outer bean's is_following is an int that defaults to 0; the two are
     * separate values.
     */
    public static class UserInfoBean {
        private String user_id;
        private String headpic;
        private String nickname;
        private String level;
        private String vip;
        private String level_pic;
        private String vip_pic;
        public String vip_level;
        private int is_following=1;

        public int getIs_following() {
            return is_following;
        }

        public void setIs_following(int is_following) {
            this.is_following = is_following;
        }

        public String getUser_id() {
            return CommonUtils.isNULL(user_id, "");
        }

        public void setUser_id(String mUser_id) {
            this.user_id = mUser_id;
        }

        public String getHeadpic() {
            return CommonUtils.isNULL(headpic, "");
        }

        public void setHeadpic(String mHeadpic) {
            this.headpic = mHeadpic;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String mNickname) {
            this.nickname = mNickname;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String mLevel) {
            this.level = mLevel;
        }

        /**
         * Null or empty becomes "-1" rather than "", so Integer.parseInt on the result still
         * succeeds; for example, null gives "-1" and "2" gives "2".
         */
        public String getVip() {
            return TextUtils.isEmpty(vip) ? "-1" : vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getLevel_pic() {
            return TextUtils.isEmpty(level_pic) ? "" : level_pic;
        }

        public void setLevel_pic(String level_pic) {
            this.level_pic = level_pic;
        }

        public String getVip_pic() {
            return TextUtils.isEmpty(vip_pic) ? "" : vip_pic;
        }

        public void setVip_pic(String vip_pic) {
            this.vip_pic = vip_pic;
        }

    }

    /**
     * One entry of a like list. parentid has no accessor, and this type is not Parcelable, which
     * is one reason the like lists are left out of the outer parcel.
     */
    public static class LikeListBean {
        private String user_id;
        private String nickname;
        private String headpic;
        private int parentid;

        private String vip_name;

        private int vip;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String mUser_id) {
            this.user_id = mUser_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String mNickname) {
            this.nickname = mNickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String mHeadpic) {
            this.headpic = mHeadpic;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * One comment preview; user_id is an int here, unlike the String ids used elsewhere in this
     * bean.
     */
    public static class CommentListBean {
        private int user_id;
        private String nickname;
        private String content;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int mUser_id) {
            this.user_id = mUser_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String mNickname) {
            this.nickname = mNickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String mContent) {
            this.content = mContent;
        }
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getXinxi_click() {
        return xinxi_click;
    }

    public void setXinxi_click(String mXinxi_click) {
        this.xinxi_click = mXinxi_click;
    }

    public int getHigh_click() {
        return high_click;
    }

    public void setHigh_click(int mHigh_click) {
        this.high_click = mHigh_click;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int mIs_like) {
        this.is_like = mIs_like;
    }

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int mList_type) {
        this.list_type = mList_type;
    }

    public int getIs_following() {
        return is_following;
    }

    public void setIs_following(int is_following) {
        this.is_following = is_following;
    }

    /**
     * When the field is null this returns a new ArrayList that is not stored, so items added to it
     * are lost; call setForum_pic to attach a list. The other list getters below behave the same
     * way.
     */
    public List<String> getForum_pic() {
        return forum_pic == null ? new ArrayList<>() : forum_pic;
    }

    public void setForum_pic(List<String> mForum_pic) {
        this.forum_pic = mForum_pic;
    }

    public List<LikeListBean> getLike_list() {
        return like_list == null ? new ArrayList<>() : like_list;
    }

    public void setLike_list(List<LikeListBean> like_list) {
        this.like_list = like_list;
    }

    public List<LikeListBean> getLike_list_vip() {
        return like_list_vip == null ? new ArrayList<>() : like_list_vip;
    }

    public void setLike_list_vip(List<LikeListBean> like_list_vip) {
        this.like_list_vip = like_list_vip;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list == null ? new ArrayList<>() : comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * lots is parcelled through AuctionGoodsBean.CREATOR; a null list written by writeTypedList is
     * read back as null, which this getter turns into an empty list.
     */
    public List<AuctionGoodsBean> getLots() {
        return lots == null ? new ArrayList<>() : lots;
    }

    public void setLots(List<AuctionGoodsBean> lots) {
        this.lots = lots;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String mAuction_id) {
        this.auction_id = mAuction_id;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String mAuction_type) {
        this.auction_type = mAuction_type;
    }

    /**
     * Null or empty becomes "", so string comparisons against a state code never throw on a
     * missing state.
     */
    public String getAuction_state() {
        return TextUtils.isEmpty(auction_state) ? "" : auction_state;
    }

    public void setAuction_state(String mAuction_state) {
        this.auction_state = mAuction_state;
    }

    public String getAuction_start_time() {
        return auction_start_time;
    }

    public void setAuction_start_time(String mAuction_start_time) {
        this.auction_start_time = mAuction_start_time;
    }

    public String getAuction_end_time() {
        return auction_end_time;
    }

    public void setAuction_end_time(String mAuction_end_time) {
        this.auction_end_time = mAuction_end_time;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String mPic_path) {
        this.pic_path = mPic_path;
    }

    public String getLot_total_click() {
        return lot_total_click;
    }

    public void setLot_total_click(String mLot_total_click) {
        this.lot_total_click = mLot_total_click;
    }

    public String getAuction_goods_count() {
        return auction_goods_count;
    }

    public void setAuction_goods_count(String mAuction_goods_count) {
        this.auction_goods_count = mAuction_goods_count;
    }

    public String getTotal_offer_num() {
        return total_offer_num;
    }

    public void setTotal_offer_num(String mTotal_offer_num) {
        this.total_offer_num = mTotal_offer_num;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String mHtml_url) {
        this.html_url = mHtml_url;
    }

    public ShouyeForumBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: 19 strings from latitude to xinxi_click,
     * five ints ending with is_h5_visiable, the forum_pic string list, the lots typed list, then
     * 14 strings from auction_id to like_vip_level. Adding or removing a field means changing both
     * methods at the same position, because one missing read shifts every later value into the
     * wrong field.
     */
    protected ShouyeForumBean(Parcel in) {
        this.latitude = in.readString();
        this.cid = in.readString();
        this.share_num = in.readString();
        this.comment_num = in.readString();
        this.pic_text = in.readString();
        this.is_anonymity = in.readString();
        this.site = in.readString();
        this.video_image = in.readString();
        this.video_time = in.readString();
        this.forum_type = in.readString();
        this.create_time = in.readString();
        this.content = in.readString();
        this.video = in.readString();
        this.userid = in.readString();
        this.like_num = in.readString();
        this.xinxi_id = in.readString();
        this.shengji_id = in.readString();
        this.longitude = in.readString();
        this.xinxi_click = in.readString();
        this.high_click = in.readInt();
        this.is_like = in.readInt();
        this.list_type = in.readInt();
        this.is_following = in.readInt();
        this.is_h5_visiable = in.readInt();
        // createStringArrayList pairs with writeStringList; a null forum_pic written as null is
        // read back as null, and getForum_pic then returns an empty list.
        this.forum_pic = in.createStringArrayList();
        // createTypedArrayList needs the same element CREATOR that matches how writeTypedList
        // wrote each AuctionGoodsBean.
        this.lots = in.createTypedArrayList(AuctionGoodsBean.CREATOR);
        this.auction_id = in.readString();
        this.auction_type = in.readString();
        this.auction_state = in.readString();
        this.auction_bond = in.readString();
        this.auction_start_time = in.readString();
        this.auction_end_time = in.readString();
        this.pic_path = in.readString();
        this.lot_total_click = in.readString();
        this.auction_goods_count = in.readString();
        this.total_offer_num = in.readString();
        this.html_url = in.readString();
        this.auction_name = in.readString();
        this.cur_time = in.readString();
        // like_vip_level is the last value in the stream and must stay last in writeToParcel too;
        // like_vip_level_db is not read here and keeps its "" default.
        this.like_vip_level=in.readString();
    }

    public int getIs_h5_visiable() {
        return is_h5_visiable;
    }

    public void setIs_h5_visiable(int is_h5_visiable) {
        this.is_h5_visiable = is_h5_visiable;
    }

    private int is_h5_visiable=0;//0可见 1不可见

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ShouyeForumBean> CREATOR = new Creator<ShouyeForumBean>() {
        @Override
        public ShouyeForumBean createFromParcel(Parcel in) {
            return new ShouyeForumBean(in);
        }

        @Override
        public ShouyeForumBean[] newArray(int size) {
            return new ShouyeForumBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no parcelled field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order below is the contract that the Parcel constructor reads against; keep
        // the two lists aligned one-to-one.
        parcel.writeString(latitude);
        parcel.writeString(cid);
        parcel.writeString(share_num);
        parcel.writeString(comment_num);
        parcel.writeString(pic_text);
        parcel.writeString(is_anonymity);
        parcel.writeString(site);
        parcel.writeString(video_image);
        parcel.writeString(video_time);
        parcel.writeString(forum_type);
        parcel.writeString(create_time);
        parcel.writeString(content);
        parcel.writeString(video);
        parcel.writeString(userid);
        parcel.writeString(like_num);
        parcel.writeString(xinxi_id);
        parcel.writeString(shengji_id);
        parcel.writeString(longitude);
        parcel.writeString(xinxi_click);
        parcel.writeInt(high_click);
        parcel.writeInt(is_like);
        parcel.writeInt(list_type);
        parcel.writeInt(is_following);
        // is_h5_visiable is written after the four other ints and before the lists, matching its
        // read position.
        parcel.writeInt(is_h5_visiable);
        parcel.writeStringList(forum_pic);
        parcel.writeTypedList(lots);
        parcel.writeString(auction_id);
        parcel.writeString(auction_type);
        parcel.writeString(auction_state);
        parcel.writeString(auction_bond);
        parcel.writeString(auction_start_time);
        parcel.writeString(auction_end_time);
        parcel.writeString(pic_path);
        parcel.writeString(lot_total_click);
        parcel.writeString(auction_goods_count);
        parcel.writeString(total_offer_num);
        parcel.writeString(html_url);
        parcel.writeString(auction_name);
        parcel.writeString(cur_time);
        parcel.writeString(like_vip_level);
    }

    /**
     * Starts as "" and is never parcelled; the getter also turns a null passed to the setter back
     * into "", so reads never see null.
     */
    private String like_vip_level_db = "";

    public String getLike_vip_level_db() {
        return TextUtils.isEmpty(like_vip_level_db) ? "" : like_vip_level_db;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    /**
     * share_info is not parcelled, so it is null after a round trip.
     */
    private ShareInfo share_info;


    public void setLike_vip_level_db(String like_vip_level_db) {
        this.like_vip_level_db = like_vip_level_db;
    }

    private String like_vip_level;

    /**
     * Null or empty becomes "0". Unlike like_vip_level_db, this value does cross the Parcel as the
     * final string.
     */
    public String getLike_vip_level() {
        return TextUtils.isEmpty(like_vip_level) ? "0" : like_vip_level;
    }

    public void setLike_vip_level(String like_vip_level) {
        this.like_vip_level = like_vip_level;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String mCur_time) {
        this.cur_time = mCur_time;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String mAuction_name) {
        this.auction_name = mAuction_name;
    }

    public String getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(String auction_bond) {
        this.auction_bond = auction_bond;
    }
}
