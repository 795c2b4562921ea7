// Stand-in for the NetEase live player SDK (NELivePlayer).
package com.netease.neliveplayer;

/** The player type handed to info callbacks; info codes as the SDK names them. */
public abstract class NELivePlayer {
    public static final int NELP_FIRST_VIDEO_RENDERED = 3;
    public static final int NELP_BUFFERING_START = 701;
    public static final int NELP_BUFFERING_END = 702;

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer mp, int what, int extra);
    }
}
