/*
 * Describes one live or replay list entry through public string fields and read-only getters.
 * Values are set by assigning the fields directly. The host's head picture sits in a nested
 * UserInfo object.
 */
package com.torletix.sldc.paimai.bean;

/**
 * One entry of the live / replay lists (live_list, live_playback).
 */
public class LiveBean {
    public String type;//0直播 1回放
    public String auction_id;
    public String auction_name;
    public String auction_type;//0,1 直播拍 2同步拍
    public String chat_room_id;
    public String cover_image;
    public String into_msg;
    public String live_id;
    /**
     * A count kept as text, so it must be parsed before any arithmetic.
     */
    public String peoples;
    public String video_url;
    /**
     * Null unless assigned, so getUser_info().getHeadpic() needs a null check first.
     */
    public UserInfo user_info;

    /**
     * Holds only the head picture of the entry's user.
     */
    public static class UserInfo {
        public String headpic;

        public String getHeadpic() {
            return headpic;
        }
    }

    public String getType() {
        return type;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getInto_msg() {
        return into_msg;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getPeoples() {
        return peoples;
    }

    public String getVideo_url() {
        return video_url;
    }

    public UserInfo getUser_info() {
        return user_info;
    }
}
