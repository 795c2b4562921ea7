/*
 * Holds the setup of a live session as a Serializable bean with plain getters and setters and no
 * logic. It stores session and channel ids, one push address and three pull addresses, and camera,
 * frame-rate, bitrate and scaling settings. It also keeps a notice, status and permission numbers,
 * and share details. Fields are declared in several places across the class, not all at the top.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.bean;

import com.torletix.sldc.shops.bean.ShareInfoBean;

import java.io.Serializable;

public class LivingInitBean implements Serializable {
    private String live_id;
    private String channel_id;
    private String push_url;
    /**
     * The RTMP, HLS and HTTP pull addresses are kept side by side; nothing here chooses between
     * them.
     */
    private String rtmp_pull_url;
    private String hls_pull_url;
    private String http_pull_url;
    /**
     * camera_site, screen_direction, live_auth, is_qos_on and status are ints and read as 0 when
     * never set; the other fields read as null.
     */
    private int camera_site;
    /**
     * frame_rate and bitrate are kept as strings, so any numeric check or conversion happens
     * outside this bean.
     */
    private String frame_rate;
    private String bitrate;
    private String notice;
    private String scaling_mode;
    /**
     * Unlike ReviewData.screen_direction, which is a String, this value is an int.
     */
    private int screen_direction;
    /**
     * Java serialization writes every non-transient field, so ShareInfoBean must itself be
     * Serializable or writing an instance with share_info set fails with NotSerializableException.
     */
    private ShareInfoBean share_info;
    private String auction_type;

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setCamera_site(int camera_site) {
        this.camera_site = camera_site;
    }

    public int getLive_auth() {
        return live_auth;
    }

    public void setLive_auth(int live_auth) {
        this.live_auth = live_auth;
    }

    /**
     * Declared below its accessors; where a field sits in the class has no effect on behaviour.
     */
    private int live_auth;

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public int getIs_qos_on() {
        return is_qos_on;
    }

    public void setIs_qos_on(int is_qos_on) {
        this.is_qos_on = is_qos_on;
    }

    private String live_name;
    private String cover_image;
    private int is_qos_on;
    private int status;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getRtmp_pull_url() {
        return rtmp_pull_url;
    }

    public void setRtmp_pull_url(String rtmp_pull_url) {
        this.rtmp_pull_url = rtmp_pull_url;
    }

    /**
     * record_live_px is returned exactly as stored; nothing here parses or checks it.
     */
    public String getRecord_live_px() {
        return record_live_px;
    }

    public void setRecord_live_px(String record_live_px) {
        this.record_live_px = record_live_px;
    }

    private String record_live_px;


    public String getHttp_pull_url() {
        return http_pull_url;
    }

    public void setHttp_pull_url(String http_pull_url) {
        this.http_pull_url = http_pull_url;
    }

    public String getHls_pull_url() {
        return hls_pull_url;
    }

    public void setHls_pull_url(String hls_pull_url) {
        this.hls_pull_url = hls_pull_url;
    }

    public int getCamera_site() {
        return camera_site;
    }

    public String getFrame_rate() {
        return frame_rate;
    }

    public void setFrame_rate(String frame_rate) {
        this.frame_rate = frame_rate;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getScaling_mode() {
        return scaling_mode;
    }

    public void setScaling_mode(String scaling_mode) {
        this.scaling_mode = scaling_mode;
    }

    public int getScreen_direction() {
        return screen_direction;
    }

    public void setScreen_direction(int screen_direction) {
        this.screen_direction = screen_direction;
    }
}
