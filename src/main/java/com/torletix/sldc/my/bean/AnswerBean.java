/*
 * Plain holder for one answer's audio and pricing details: ids and text as strings, flags and
 * counters as ints, and two long timestamps, with one getter and setter per field and no logic
 * between them.
 */
package com.torletix.sldc.my.bean;

public class AnswerBean {
    /**
     * Kept as a string, unlike the int counters below.
     */
    private String answer_id;
    private long answer_end_time;//答题结束时间
    private long cur_time;//当前时间
    /**
     * An int flag like free_status; no setter here checks its range.
     */
    private int is_pay;//是否已付费
    private int free_status;//是否免费，1：免费，0：收费
    private int is_like;//是否喜欢

    private String play_title;//标题
    private String gain;//好处

    /**
     * The audio length is held as an int; this class sets no unit for it.
     */
    private int sound_time;
    /**
     * Counters are 0 on a new instance and change only through their setters.
     */
    private int pay_num;
    private int like_num;
    private int listen_num;
    /**
     * Null until set.
     */
    private String sound_url;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    /**
     * The class never subtracts cur_time from this value. Any remaining-time figure must be worked
     * out by the caller, with both values in the same unit.
     */
    public long getAnswer_end_time() {
        return answer_end_time;
    }

    public void setAnswer_end_time(long answer_end_time) {
        this.answer_end_time = answer_end_time;
    }

    public long getCur_time() {
        return cur_time;
    }

    public void setCur_time(long cur_time) {
        this.cur_time = cur_time;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getFree_status() {
        return free_status;
    }

    public void setFree_status(int free_status) {
        this.free_status = free_status;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getPlay_title() {
        return play_title;
    }

    public void setPlay_title(String play_title) {
        this.play_title = play_title;
    }

    public String getGain() {
        return gain;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public int getSound_time() {
        return sound_time;
    }

    public void setSound_time(int sound_time) {
        this.sound_time = sound_time;
    }

    public int getPay_num() {
        return pay_num;
    }

    public void setPay_num(int pay_num) {
        this.pay_num = pay_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getListen_num() {
        return listen_num;
    }

    public void setListen_num(int listen_num) {
        this.listen_num = listen_num;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }
}
