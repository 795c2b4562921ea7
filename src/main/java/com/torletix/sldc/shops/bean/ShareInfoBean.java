/*
 * Holds the values used to share an item: icon, QR code image, callback and share URLs, thumbnail,
 * title, description, intro text, gain text, poster path, press QR code and a list of tags. Every
 * accessor only stores or returns its field, except getCallback_url. The class implements
 * Serializable, so every field type it holds must support Java serialization too, including
 * TagListBean.
 */
package com.torletix.sldc.shops.bean;

import com.torletix.sldc.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class ShareInfoBean implements Serializable{
    private String share_icon;
    /**
     * Starts as an empty string, so the getter returns "" rather than null until a setter replaces
     * it; passing null to the setter makes the getter return null.
     */
    private String qrcode_img_url = "";

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getQrcode_img_url() {
        return qrcode_img_url;
    }

    public void setQrcode_img_url(String qrcode_img_url) {
        this.qrcode_img_url = qrcode_img_url;
    }
    private String callback_url;

    public String getCallback_url() {
        // The one getter that does not return its field directly: it passes the field through
        // CommonUtils.isNULL with "" as the second argument.
        return CommonUtils.isNULL(callback_url, "");
    }

    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    private String share_url;
    private String share_thumb;
    private String share_title;
    private String share_description;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_thumb() {
        return share_thumb;
    }

    public void setShare_thumb(String share_thumb) {
        this.share_thumb = share_thumb;
    }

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

    /**
     * These fields, along with press_qrcode and tag_list, are public, so callers can read and
     * write them without going through the accessors.
     */
    public String share_intro;
    public String may_gain;
    public String poster_path;

    public String getShare_intro() {
        return share_intro;
    }

    public void setShare_intro(String share_intro) {
        this.share_intro = share_intro;
    }

    public String getMay_gain() {
        return may_gain;
    }

    public void setMay_gain(String may_gain) {
        this.may_gain = may_gain;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }

    public String getPress_qrcode() {
        return press_qrcode;
    }

    public void setPress_qrcode(String press_qrcode) {
        this.press_qrcode = press_qrcode;
    }

    public String press_qrcode;


    public List<TagListBean> tag_list;

    /**
     * An inner class, not a static one, so each instance holds a reference to an enclosing
     * ShareInfoBean and can only be created through one; serializing a tag therefore writes that
     * enclosing bean as well.
     */
    public class TagListBean implements Serializable{
        public int tag_id;
        public String tag_pic;
        public String tag_big_pic;
        public String tag_description;
        public String show_name;
    }
}
