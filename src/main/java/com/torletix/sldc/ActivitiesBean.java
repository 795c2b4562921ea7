package com.torletix.sldc;

/** The floating activity entry of ACTIVITY_INDEX: its icon and the page it opens. */
public class ActivitiesBean {
    private String pic_path;
    private String jump_url;

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
