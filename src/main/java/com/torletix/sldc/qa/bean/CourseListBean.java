/*
 * Plain data holder for a course list entry. Most fields are private with getters and setters,
 * while learn_num, tag and type_icon are public and have no accessors. The class holds no logic,
 * so every value is exactly what was last assigned, with null or 0 when nothing was set.
 */
package com.torletix.sldc.qa.bean;

public class CourseListBean {

    /**
     * Public fields have no getters or setters and are read and written directly.
     */
    public String learn_num;
    private String activity_name;//课程名称
    private String subtitle; //副标题
    private String activity_url;//跳转链接
    public String tag; //标签
    public String type_icon;//类型图标
    private String buyer_num;//购买人数
    private String format_sell_amount;//格式化价格
    private String sell_amount;//价格
    /**
     * Explicit 0 matches the Java default that lesson_status and is_grouping also start with when
     * unset.
     */
    private int activity_status = 0;//状态
    private int lesson_status;//生命周期
    private String lesson_url;//跳转链接等
    private String section_id;//小节id
    private String thumb; //课程主图
    private String teacher_name; //老师名字
    private String chat_room_id;//群ID
    /**
     * Kept as an int rather than a boolean; getIs_grouping returns the raw number, so callers must
     * compare it to a number themselves.
     */
    private int is_grouping;//是否在聊天群组


    /**
     * Returns null when no lesson type was ever assigned, since the field has no default value.
     */
    public String getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour here because the class
     * does not serialize itself.
     */
    private String lesson_type;//"1：录播课、2：直播课",

    private String teacher_id;
    private String lesson_id;//课程id
    private String lesson_name;//课程名

    public int getIs_grouping() {
        return is_grouping;
    }

    public void setIs_grouping(int is_grouping) {
        this.is_grouping = is_grouping;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public void setBuyer_num(String buyer_num) {
        this.buyer_num = buyer_num;
    }

    public String getSell_amount() {
        return sell_amount;
    }

    public void setSell_amount(String sell_amount) {
        this.sell_amount = sell_amount;
    }


    public int getLesson_status() {
        return lesson_status;
    }

    public void setLesson_status(int lesson_status) {
        this.lesson_status = lesson_status;
    }

    public String getLesson_url() {
        return lesson_url;
    }

    public void setLesson_url(String lesson_url) {
        this.lesson_url = lesson_url;
    }

    public String getFormat_sell_amount() {
        return format_sell_amount;
    }

    public void setFormat_sell_amount(String format_sell_amount) {
        this.format_sell_amount = format_sell_amount;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }
}
