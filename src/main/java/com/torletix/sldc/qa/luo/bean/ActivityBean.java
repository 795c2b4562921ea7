/*
 * Holds one activity's details as parsed from a server reply: its schedule, content, location, fee
 * and payment state, plus three nested groups for share, payment-page and client-payment data.
 * Field names follow the reply's snake_case keys. Every nested type also implements Serializable,
 * so the whole object graph can be serialized together. The class only stores values and does no
 * parsing, validation or conversion of its own.
 */
package com.torletix.sldc.qa.luo.bean;

import java.io.Serializable;

/**
 * 专栏活动详情（报名、支付信息）
 */
public class ActivityBean implements Serializable {
    private String activity_name;
    private String activity_map_url;
    /**
     * The signup window and event times are kept as text exactly as received. Nothing here parses
     * or compares them, so callers that need real dates have to convert them.
     */
    private String apply_start_time;
    private String apply_end_time;
    private String start_time;
    private String end_time;
    private String content;
    private String cover_url;
    private String video_url;
    /**
     * The fee and the click count are held as text rather than numbers. Any arithmetic or
     * comparison means the caller has to parse them first.
     */
    private String format_apply_fee;
    private String format_click_num;
    private String format_create_time;
    private String location;
    /**
     * Both coordinates sit in this one string. This class does not split them, so the separator
     * depends on whatever the server sends.
     */
    private String lon_lat;
    /**
     * Java ints default to 0, so when is_pay or pay_result is missing from the reply the value
     * reads as 0. A missing key therefore cannot be told apart from an explicit 0.
     */
    private int is_pay;
    private int pay_result;
    private String order_id;
    /**
     * These three nested objects stay null when their keys are absent, so callers must check for
     * null before reading inner fields.
     */
    private ShareInfoBean share_info;
    private PayInfoBean pay_info;
    private CorePayBean core_pay;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_map_url() {
        return activity_map_url;
    }

    public void setActivity_map_url(String activity_map_url) {
        this.activity_map_url = activity_map_url;
    }

    public String getApply_start_time() {
        return apply_start_time;
    }

    public void setApply_start_time(String apply_start_time) {
        this.apply_start_time = apply_start_time;
    }

    public String getApply_end_time() {
        return apply_end_time;
    }

    public void setApply_end_time(String apply_end_time) {
        this.apply_end_time = apply_end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getFormat_apply_fee() {
        return format_apply_fee;
    }

    public void setFormat_apply_fee(String format_apply_fee) {
        this.format_apply_fee = format_apply_fee;
    }

    public String getFormat_click_num() {
        return format_click_num;
    }

    public void setFormat_click_num(String format_click_num) {
        this.format_click_num = format_click_num;
    }

    public String getFormat_create_time() {
        return format_create_time;
    }

    public void setFormat_create_time(String format_create_time) {
        this.format_create_time = format_create_time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLon_lat() {
        return lon_lat;
    }

    public void setLon_lat(String lon_lat) {
        this.lon_lat = lon_lat;
    }

    /**
     * Returns 0 both when the server sent 0 and when it sent nothing, because of the int default.
     */
    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getPay_result() {
        return pay_result;
    }

    public void setPay_result(int pay_result) {
        this.pay_result = pay_result;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public void setPay_info(PayInfoBean pay_info) {
        this.pay_info = pay_info;
    }

    public CorePayBean getCore_pay() {
        return core_pay;
    }

    public void setCore_pay(CorePayBean core_pay) {
        this.core_pay = core_pay;
    }

    /**
     * The four share fields are title, description, thumbnail and URL. DetailsBean subclasses this
     * type without change, so both beans map the same keys.
     */
    public static class ShareInfoBean implements Serializable {
        private String share_title;
        private String share_description;
        private String share_thumb;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

        public String getShare_thumb() {
            return share_thumb;
        }

        public void setShare_thumb(String share_thumb) {
            this.share_thumb = share_thumb;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * Payment-page data: a page URL and a price description text, both stored as received.
     */
    public static class PayInfoBean implements Serializable {
        private String html_url;
        private String price_description;

        public String getHtml_url() {
            return html_url;
        }

        public void setHtml_url(String html_url) {
            this.html_url = html_url;
        }

        public String getPrice_description() {
            return price_description;
        }

        public void setPrice_description(String price_description) {
            this.price_description = price_description;
        }
    }

    /**
     * Client payment request parameters, all kept as strings, including the timestamp. Each value
     * is passed on exactly as the server sent it, and nothing in this class computes or checks the
     * sign field.
     */
    public static class CorePayBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
