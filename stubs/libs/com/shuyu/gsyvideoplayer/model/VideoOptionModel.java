// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, v5/6 API): a TextureView player on android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.model;

/** A player option (category, name, value) as the ijk engine takes them. */
public class VideoOptionModel {
    private final int category;
    private final String name;
    private final int valueInt;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueInt = valueInt;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getValueInt() {
        return valueInt;
    }
}
