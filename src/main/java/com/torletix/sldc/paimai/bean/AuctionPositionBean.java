/*
 * Carries one position entry: a link, a picture path, an int type, a now_start string and a
 * background colour, with plain get and set for all but the colour.
 */
package com.torletix.sldc.paimai.bean;

public class AuctionPositionBean {
    private String html_url;
    private String pic_path;
    private int position_type;
    private String now_start;
    /**
     * Public with no accessors, so it is read and written directly and stays null unless assigned.
     */
    public String background_color;

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public String getNow_start() {
        return now_start;
    }

    public void setNow_start(String now_start) {
        this.now_start = now_start;
    }


}
