/*
 * Holds the setup data for a live room: an access flag, host and chat-room ids, an online count
 * kept as text, share data, a share switch and a poster. Each method only reads or writes one
 * field, so values arrive through the setters or, for poster_info, by direct field access.
 */
package com.torletix.sldc.qa.bean;

import com.torletix.sldc.qa.course.model.InitModel;
import com.torletix.sldc.shops.bean.ShareInfoBean;

public class LiveInitBean {
    /**
     * Plain int, so it reads 0 until a setter assigns it.
     */
    private int live_auth;
    /**
     * 用户id
     */
    private String chair_id;
    /**
     * 聊天历史id
     */
    private String chat_room_id;
    /**
     * 在线人数
     */
    private String room_people_num;
    /**
     * Uses the shops package ShareInfoBean, not the nested class of the same name in QaListBean.
     */
    private ShareInfoBean share_info;
    private int show_share;

    public int getShow_share() {
        return show_share;
    }

    public void setShow_share(int show_share) {
        this.show_share = show_share;
    }

    public int getLive_auth() {
        return live_auth;
    }

    public void setLive_auth(int live_auth) {
        this.live_auth = live_auth;
    }

    public String getChair_id() {
        return chair_id;
    }

    public void setChair_id(String chair_id) {
        this.chair_id = chair_id;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getRoom_people_num() {
        return room_people_num;
    }

    public void setRoom_people_num(String room_people_num) {
        this.room_people_num = room_people_num;
    }

    /**
     * Public with no accessors, unlike the other fields, so callers read and write it directly; it
     * stays null until assigned.
     */
    public InitModel.DetailInitBean.Poster poster_info;

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }
}
