/*
 * Holds one post in full as a Serializable bean. It carries content, media (forum_pic, video,
 * video_image, video_time), coordinates, counters and like state, with the author in UserInfoBean,
 * share data in ShareInfoBean and a tag in TagInfoBean. Likes are split into two separate
 * LikeListBean lists. Each getter returns its field unchanged except getLike_vip_level, which
 * turns a null or empty value into "0". Java serialization of an instance also writes out every
 * object it references, so each referenced type must itself be serializable.
 */
package com.torletix.sldc.home.bean;

import android.text.TextUtils;

import com.torletix.sldc.fabu.bean.UserInfoBean;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.shops.bean.TagInfoBean;

import java.io.Serializable;
import java.util.List;

public class PostDetailBean implements Serializable {

    private String cid;

    /**
     * apptype, sldc_client, token, site, sldc_versions, systemVersion and deviceVersion are plain
     * strings; this class never fills them itself.
     */
    private String apptype;
    /**
     * del_auth is an int, so it reads 0 when absent or never set.
     */
    private int del_auth;
    private String is_anonymity;//是否匿名
    private String sldc_client;
    private String token;
    private String site;
    private String create_time;//时间
    private String content;//内容
    private String sldc_versions;//版本
    /**
     * like_num, share_num, comment_num, xinxi_click and high_click are stored as text. Any
     * arithmetic on them needs a parse, and parsing throws on an empty or non-numeric value.
     */
    private String like_num;
    private String xinxi_id;
    private String longitude;//东经
    private ShareInfoBean share_info;

    private String video;
    /**
     * forum_type is an int that defaults to 0; this class gives no meaning to particular numbers.
     */
    private int forum_type;
    private String video_image;
    private String video_time;

    private String systemVersion;
    private String user_id;
    private String share_num;
    private String comment_num;
    private String deviceVersion;
    /**
     * latitude and longitude are kept as text; nothing here checks their format or range.
     */
    private String latitude;
    private String forum_pic;
    private String xinxi_click;
    private String high_click;
    /**
     * is_like is an int defaulting to 0, while is_anonymity is a String, so the two flags are
     * tested in different ways.
     */
    private int is_like;
    private String list_type;

    /**
     * like_list and like_list_vip are separate; nothing here merges them or keeps them in step,
     * and either is null until set.
     */
    private List<LikeListBean> like_list;

    private List<LikeListBean> like_list_vip;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's list.
     */
    public List<LikeListBean> getLike_list_vip() {
        return like_list_vip;
    }

    public void setLike_list_vip(List<LikeListBean> like_list_vip) {
        this.like_list_vip = like_list_vip;
    }

    public List<LikeListBean> getLike_list() {
        return like_list;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through here.
     */
    public void setLike_list(List<LikeListBean> like_list) {
        this.like_list = like_list;
    }

    /**
     * user_info is declared among the methods but is an ordinary private field; it stays null
     * until set.
     */
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getIs_anonymity() {
        return is_anonymity;
    }

    public void setIs_anonymity(String is_anonymity) {
        this.is_anonymity = is_anonymity;
    }

    public String getSldc_client() {
        return sldc_client;
    }

    public void setSldc_client(String sldc_client) {
        this.sldc_client = sldc_client;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSldc_versions() {
        return sldc_versions;
    }

    public void setSldc_versions(String sldc_versions) {
        this.sldc_versions = sldc_versions;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getXinxi_id() {
        return xinxi_id;
    }

    public void setXinxi_id(String xinxi_id) {
        this.xinxi_id = xinxi_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getForum_pic() {
        return forum_pic;
    }

    public void setForum_pic(String forum_pic) {
        this.forum_pic = forum_pic;
    }

    public String getXinxi_click() {
        return xinxi_click;
    }

    public void setXinxi_click(String xinxi_click) {
        this.xinxi_click = xinxi_click;
    }

    public String getHigh_click() {
        return high_click;
    }

    public void setHigh_click(String high_click) {
        this.high_click = high_click;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getForum_type() {
        return forum_type;
    }

    public void setForum_type(int forum_type) {
        this.forum_type = forum_type;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public int getDel_auth() {
        return del_auth;
    }

    public void setDel_auth(int del_auth) {
        this.del_auth = del_auth;
    }

    /**
     * Uses TextUtils.isEmpty, which is true for null and for a zero-length string. For example,
     * null gives "0", "" gives "0" and "20" comes back as "20". A string of spaces is not empty
     * and is returned unchanged.
     */
    public String getLike_vip_level() {

        return TextUtils.isEmpty(like_vip_level) ? "0" : like_vip_level;
    }

    /**
     * Stores the raw value, including null or empty, because the "0" default is applied only on
     * read.
     */
    public void setLike_vip_level(String like_vip_level) {
        this.like_vip_level = like_vip_level;
    }

    /**
     * This is the only field whose getter alters what it returns.
     */
    private String like_vip_level;

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    /**
     * tag_info stays null until set, and its getter hands that null back as is.
     */
    private TagInfoBean tag_info;

    public TagInfoBean getTag_info() {
        return tag_info;
    }

    public void setTag_info(TagInfoBean tag_info) {
        this.tag_info = tag_info;
    }
}
