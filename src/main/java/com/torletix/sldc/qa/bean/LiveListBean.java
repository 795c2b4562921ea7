/*
 * Describes one entry in a list of live rooms: the host's id and name, live status, chat-room id,
 * cover image, whether a replay exists, online count and a swiper state. Every method only gets or
 * sets one field. Int fields read 0 and strings read null when a value is never set.
 */
package com.torletix.sldc.qa.bean;

public class LiveListBean {
    /**
     * 用户id
     */
    private String chair_id;
    /**
     * 主持人名字
     */
    private String chair_name;
    // 直播状态 1-直播中,2-未直播（私信列表为开播提醒）3-已设置开播提醒
    private int live_status;
    /**
     * 聊天历史id
     */
    private String chat_room_id;
    /**
     * 头图
     */
    private String pic_path;
    /***
     * 是否有直播回放
     */
    private int has_live_history;
    /**
     * 在线人数
     */
    private String room_people_num;
    /**
     * Int state stored as given; no codes are interpreted here, so every reader must agree on
     * their meaning.
     */
    private int swiper_state;

    public int getSwiper_state() {
        return swiper_state;
    }

    public void setSwiper_state(int swiper_state) {
        this.swiper_state = swiper_state;
    }

    public String getRoom_people_num() {
        return room_people_num;
    }

    public void setRoom_people_num(String room_people_num) {
        this.room_people_num = room_people_num;
    }

    /**
     * Int flag stored as the source gives it; 0 is also what an unset value reads as, so the two
     * cases look the same.
     */
    public int getHas_live_history() {
        return has_live_history;
    }

    public void setHas_live_history(int has_live_history) {
        this.has_live_history = has_live_history;
    }

    public String getChair_id() {
        return chair_id;
    }

    public void setChair_id(String chair_id) {
        this.chair_id = chair_id;
    }

    public String getChair_name() {
        return chair_name;
    }

    public void setChair_name(String chair_name) {
        this.chair_name = chair_name;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * Returns the raw code; a value outside the documented 1 to 3 passes through unchanged, and 0
     * means it was never set.
     */
    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }
}
