/*
 * Holds one answer row as fields with plain accessors. like_num is a String while listen_num and
 * sound_time are ints, so code that adds or sorts likes must parse the text first. create_time and
 * create_time_format are separate strings, and nothing here derives one from the other.
 */
package com.torletix.sldc.my.bean;

public class AnswerList_AnswerBean {

    private String answer_id;
    private String create_time;
    /**
     * Text, not a number: a value such as "12" must be parsed before adding one for a new like.
     */
    private String like_num;
    private int listen_num;
    private int sound_time;
    private String sound_url;
    /**
     * An int flag stored as given; no check keeps it to 0 or 1.
     */
    private int is_like;
    private String create_time_format;
    /**
     * Null until set, like every String field here.
     */
    private String play_title;


    public String getPlay_title() {
        return play_title;
    }

    public void setPlay_title(String play_title) {
        this.play_title = play_title;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getListen_num() {
        return listen_num;
    }

    public void setListen_num(int listen_num) {
        this.listen_num = listen_num;
    }

    public int getSound_time() {
        return sound_time;
    }

    public void setSound_time(int sound_time) {
        this.sound_time = sound_time;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getCreate_time_format() {
        return create_time_format;
    }

    public void setCreate_time_format(String create_time_format) {
        this.create_time_format = create_time_format;
    }
}
