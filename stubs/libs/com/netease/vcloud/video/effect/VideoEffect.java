// Stand-in for the NetEase live streaming (capture) SDK: no camera, no network; reports stream state to the handler.
package com.netease.vcloud.video.effect;

public class VideoEffect {
    public enum FilterType {
        none, clean, nature, calm, brooklyn
    }
}
