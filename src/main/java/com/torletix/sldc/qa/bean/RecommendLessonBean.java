/*
 * Holds one recommended lesson's ids, name and thumbnail as text, each null until set. Being
 * Serializable lets it travel in an Intent or Bundle.
 */
package com.torletix.sldc.qa.bean;

import java.io.Serializable;

/**
 * 相似课程推荐
 */
public class RecommendLessonBean implements Serializable {
    private String lesson_id;
    private String section_id;
    private String lesson_name;
    private String thumb;

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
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
}
