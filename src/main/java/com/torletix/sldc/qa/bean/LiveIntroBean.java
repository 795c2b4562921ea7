/*
 * Carries a live room's introduction: the host's id, name, intro text and picture list, the
 * chat-room id, cover image, online count, reminder flag, access flag, start time, share data,
 * playback link and a swiper state. It implements Serializable, so an instance can be passed as
 * one serialised value. That only works if every non-null field, including the share object and
 * the nested picture beans, is itself serialisable. Every method is a plain getter or setter.
 */
package com.torletix.sldc.qa.bean;

import com.torletix.sldc.shops.bean.ShareInfoBean;

import java.io.Serializable;
import java.util.List;

public class LiveIntroBean implements Serializable {
    /**
     * 用户id
     */
    private String chair_id;
    /**
     * 主持人简介
     */
    private String chair_intro;
    /**
     * 主持人名字
     */
    private String chair_name;
    /**
     * 聊天历史id
     */
    private String chat_room_id;
    /**
     * 头图
     */
    private String pic_path;
    /**
     * 在线人数
     */
    private String room_people_num;
    /**
     * 是否有设置开播提醒 1已设置 0未设置
     */
    private int is_remind;
    /**
     * Int with no initial value, so it is 0 until a setter or deserialiser assigns it.
     */
    private int live_auth;
    /**
     * 开播时间
     */
    private String start_time;
    /**
     * Serialising this object also serialises this field, so when it is non-null its type must be
     * serialisable or writing the whole bean fails with NotSerializableException.
     */
    private ShareInfoBean share_info;
    /**
     * Stored as a string and null until set; nothing here checks it before it is returned.
     */
    private String playback_url;
    /**
     * Int state stored as given; no meaning for its values is applied in this class.
     */
    private int swiper_state;

    public int getSwiper_state() {
        return swiper_state;
    }

    public void setSwiper_state(int swiper_state) {
        this.swiper_state = swiper_state;
    }

    public String getPlayback_url() {
        return playback_url;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public String getChair_id() {
        return chair_id;
    }

    public void setChair_id(String chair_id) {
        this.chair_id = chair_id;
    }

    public String getChair_intro() {
        return chair_intro;
    }

    public void setChair_intro(String chair_intro) {
        this.chair_intro = chair_intro;
    }

    public String getChair_name() {
        return chair_name;
    }

    public void setChair_name(String chair_name) {
        this.chair_name = chair_name;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getRoom_people_num() {
        return room_people_num;
    }

    public void setRoom_people_num(String room_people_num) {
        this.room_people_num = room_people_num;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getLive_auth() {
        return live_auth;
    }

    public void setLive_auth(int live_auth) {
        this.live_auth = live_auth;
    }

    /**
     * Null until set, because no empty list is created here; callers must check it before
     * iterating.
     */
    private List<ChairIntroPicBean> chair_intro_pic;

    /**
     * Returns the stored list itself, so changes made to it through the returned reference show in
     * this bean.
     */
    public List<ChairIntroPicBean> getChair_intro_pic() {
        return chair_intro_pic;
    }

    public void setChair_intro_pic(List<ChairIntroPicBean> chair_intro_pic) {
        this.chair_intro_pic = chair_intro_pic;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to an enclosing LiveIntroBean.
     * Creating one outside needs an outer instance, and serialising it also serialises that outer
     * object.
     */
    public class ChairIntroPicBean implements Serializable {
        private String pic_path;

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }
    }
}
