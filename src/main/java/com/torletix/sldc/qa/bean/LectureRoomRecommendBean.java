/*
 * Plain data holder for a recommended item: link, raw and formatted amount, jump type, ids, status
 * and type icons, thumb and title, mostly private with accessors. tag and sub_title are public
 * fields without accessors. The class holds no logic, so getters return exactly what was set, or
 * null and 0 when nothing was.
 */
package com.torletix.sldc.qa.bean;

public class LectureRoomRecommendBean {
    private String activity_url;
    private String format_sell_amount;
    /**
     * Stored as an int, unlike the other fields, and 0 when never set.
     */
    private int jump_type;
    private String num_desc;
    private String object_id;
    private String other_id;
    private String sell_amount;
    private String status_icon;

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getFormat_sell_amount() {
        return format_sell_amount;
    }

    public void setFormat_sell_amount(String format_sell_amount) {
        this.format_sell_amount = format_sell_amount;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getNum_desc() {
        return num_desc;
    }

    public void setNum_desc(String num_desc) {
        this.num_desc = num_desc;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getSell_amount() {
        return sell_amount;
    }

    public void setSell_amount(String sell_amount) {
        this.sell_amount = sell_amount;
    }

    public String getStatus_icon() {
        return status_icon;
    }

    public void setStatus_icon(String status_icon) {
        this.status_icon = status_icon;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    /**
     * Declared after the accessors that use them; in Java field position does not affect
     * behaviour.
     */
    private String thumb;
    private String title;
    private String type_icon;
    /**
     * Public and without accessors, so these two are read and written directly.
     */
    public String tag;
    public String sub_title;
}
