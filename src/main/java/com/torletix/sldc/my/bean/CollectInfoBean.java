/*
 * Holds one question-card record as plain private fields with paired getters and setters and no
 * logic of its own. Nothing is derived or checked: each setter stores its argument as given and
 * each getter returns the stored value, so prices and counts stay in whatever text form they were
 * set. Unset object fields read as null and unset int or long fields read as 0, so callers must
 * tell a missing value from a real zero themselves. SoundRecordingBean carries an instance of it
 * in its collect_info field.
 */
package com.torletix.sldc.my.bean;

import java.util.List;

public class CollectInfoBean {

    /**
     * Counts such as click, like_num and comment_num are held as String, not int, so any
     * arithmetic or comparison needs a parse that can fail on null or non-numeric text.
     */
    private String click;
    private String collect_id;
    private String collect_description;
    /**
     * is_anonymity and is_like are String flags while is_feedback, is_star and is_free_time are
     * int flags, so a check on the first kind compares text and a check on the second compares
     * numbers; comparing a String flag to an int never matches.
     */
    private String is_anonymity;
    /**
     * An int, so an unset status reads as 0 and can't be told apart from a status whose value is
     * 0.
     */
    private int collect_status;

    private String create_time_format;
    private String high_click;//高值关注人数
    private String is_like;  //是否赞过
    private String like_list_vip;//普通赞过用户头像
    private String like_vip_level;//最多显示用户等级
    private String like_num;
    /**
     * The list is stored and returned by reference with no copy, so changes a caller makes to the
     * returned list show up in this bean; it is null until setSource is called.
     */
    private List<SourceBean> source;
    private String create_time;
    private String user_id;
    private String master_id;
    /**
     * A String, so a test against a number must use text equality such as
     * "1".equals(getAnswer_num()); == on strings compares identity, not content.
     */
    private String answer_num;//问题推荐至大师后  变为1
    private int already_answerd;//问题卡片 有没有被回答   1为回答
    private int bind_master;//0只提问 1提问并推荐大师
    /**
     * Both prices are Strings kept side by side; nothing here links appraise_price to
     * real_appraise_price, so a caller that shows both reads each one directly.
     */
    private String appraise_price;//原价
    private String real_appraise_price;//真实价格
    /**
     * answer_end_time, cur_time and time_interval are long and set independently; this class never
     * derives one from another, so a caller that combines them owns that calculation and its
     * units.
     */
    private long answer_end_time;//下次支付截至时间
    private  int is_feedback;//是否已经追问
    private String answer_price;//价格
    private String comment_num;
    private int answer_is_open;
    private long cur_time;
    private long time_interval;
    private String like_list;//获得所有赞过的用户
    /**
     * update_time, create_time and create_time_format are three separate String fields; setting
     * one never changes the others.
     */
    private String update_time;//更新时间
    private int is_free_time;
    private int is_star;//追问的是否被打星
    /**
     * answer_time_limit and answer_time_limit_cn are stored separately and not kept in step, so
     * setting one leaves the other as it was.
     */
    private int answer_time_limit;
    private String answer_time_limit_cn;

    public int getAnswer_time_limit() {
        return answer_time_limit;
    }

    public void setAnswer_time_limit(int answer_time_limit) {
        this.answer_time_limit = answer_time_limit;
    }

    public String getAnswer_time_limit_cn() {
        return answer_time_limit_cn;
    }

    public void setAnswer_time_limit_cn(String answer_time_limit_cn) {
        this.answer_time_limit_cn = answer_time_limit_cn;
    }

    public long getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(long time_interval) {
        this.time_interval = time_interval;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    public int getAlready_answerd() {
        return already_answerd;
    }

    public void setAlready_answerd(int already_answerd) {
        this.already_answerd = already_answerd;
    }

    public int getBind_master() {
        return bind_master;
    }

    public void setBind_master(int bind_master) {
        this.bind_master = bind_master;
    }

    public String getReal_appraise_price() {
        return real_appraise_price;
    }

    public void setReal_appraise_price(String real_appraise_price) {
        this.real_appraise_price = real_appraise_price;
    }

    public int getIs_feedback() {
        return is_feedback;
    }

    public void setIs_feedback(int is_feedback) {
        this.is_feedback = is_feedback;
    }

    public String getAppraise_price() {
        return appraise_price;
    }

    public void setAppraise_price(String appraise_price) {
        this.appraise_price = appraise_price;
    }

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

    public int getIs_free_time() {
        return is_free_time;
    }

    public void setIs_free_time(int is_free_time) {
        this.is_free_time = is_free_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public int getAnswer_is_open() {
        return answer_is_open;
    }

    public void setAnswer_is_open(int answer_is_open) {
        this.answer_is_open = answer_is_open;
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

    public String getAnswer_price() {
        return answer_price;
    }

    public void setAnswer_price(String answer_price) {
        this.answer_price = answer_price;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getCollect_description() {
        return collect_description;
    }

    public void setCollect_description(String collect_description) {
        this.collect_description = collect_description;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getIs_anonymity() {
        return is_anonymity;
    }

    public void setIs_anonymity(String is_anonymity) {
        this.is_anonymity = is_anonymity;
    }

    public int getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }

    public String getCreate_time_format() {
        return create_time_format;
    }

    public void setCreate_time_format(String create_time_format) {
        this.create_time_format = create_time_format;
    }

    public String getHigh_click() {
        return high_click;
    }

    public void setHigh_click(String high_click) {
        this.high_click = high_click;
    }

    public String getLike_list() {
        return like_list;
    }

    public void setLike_list(String like_list) {
        this.like_list = like_list;
    }

    public String getLike_list_vip() {
        return like_list_vip;
    }

    public void setLike_list_vip(String like_list_vip) {
        this.like_list_vip = like_list_vip;
    }

    public String getLike_vip_level() {
        return like_vip_level;
    }

    public void setLike_vip_level(String like_vip_level) {
        this.like_vip_level = like_vip_level;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public List<SourceBean> getSource() {
        return source;
    }

    public void setSource(List<SourceBean> source) {
        this.source = source;
    }
}
