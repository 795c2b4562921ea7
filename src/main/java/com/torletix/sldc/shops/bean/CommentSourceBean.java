package com.torletix.sldc.shops.bean;

/**
 * A picture or video of an evaluation; type 0 picture, 1 video.
 */
public class CommentSourceBean {
    public String type;
    public String pic_path;
    public String video_path;
    public String video_time;

    public String getType() {
        return type;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getVideo_time() {
        return video_time;
    }
}
