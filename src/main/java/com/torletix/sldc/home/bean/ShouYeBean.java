/*
 * Flat holder that extends ZuiXinBean and adds seventeen string fields and three lists, each with
 * a plain getter and setter. No field is parsed, defaulted or checked. Every count and flag
 * therefore arrives as a string and stays null until set, and callers convert values as needed.
 * The lists are stored and returned by reference, so editing a returned list changes this object's
 * data directly.
 */
package com.torletix.sldc.home.bean;

import com.torletix.sldc.fabu.tag.TagInfo;
import java.util.List;

/**
 * 首页帖子（旧版列表）
 */
public class ShouYeBean extends ZuiXinBean {
    private String area;
    private String guanzhu_type;
    private String level;
    private String levelname;
    private String mingxing;
    private String jingpin;
    private String pinglun;
    /**
     * Nothing here derives pinglun_count from pingLuns or from pinglun. Callers set each one on
     * its own, so they must keep them consistent when one changes.
     */
    private String pinglun_count;
    private String see_number;
    private String share_url;
    private String time;
    private String titleName;
    private String titpic;
    private String userId;
    /**
     * zan, zan_type and zanlist are independent fields, and the class never computes one from
     * another.
     */
    private String zan;
    private String zan_type;
    /**
     * Holds raw strings, unlike pingLuns, which holds PingLunBean objects that each carry a name
     * and a content.
     */
    private List<String> zanlist;
    private List<PingLunBean> pingLuns;
    private String content;
    /**
     * Each TagInfo carries pic_x, pic_y and margin values. Because the getter returns this same
     * list, changing it through the getter changes this post's tags.
     */
    private List<TagInfo> tagInfos;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGuanzhu_type() {
        return guanzhu_type;
    }

    public void setGuanzhu_type(String guanzhu_type) {
        this.guanzhu_type = guanzhu_type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getMingxing() {
        return mingxing;
    }

    public void setMingxing(String mingxing) {
        this.mingxing = mingxing;
    }

    public String getJingpin() {
        return jingpin;
    }

    public void setJingpin(String jingpin) {
        this.jingpin = jingpin;
    }

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    public String getPinglun_count() {
        return pinglun_count;
    }

    public void setPinglun_count(String pinglun_count) {
        this.pinglun_count = pinglun_count;
    }

    public String getSee_number() {
        return see_number;
    }

    public void setSee_number(String see_number) {
        this.see_number = see_number;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitpic() {
        return titpic;
    }

    public void setTitpic(String titpic) {
        this.titpic = titpic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getZan_type() {
        return zan_type;
    }

    public void setZan_type(String zan_type) {
        this.zan_type = zan_type;
    }

    public List<String> getZanlist() {
        return zanlist;
    }

    public void setZanlist(List<String> zanlist) {
        this.zanlist = zanlist;
    }

    public List<PingLunBean> getPingLuns() {
        return pingLuns;
    }

    public void setPingLuns(List<PingLunBean> pingLuns) {
        this.pingLuns = pingLuns;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TagInfo> getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(List<TagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }
}
