package com.torletix.sldc.paimai.liveshow.liveroom.controller.panel;

import java.io.Serializable;

/**
 * Which buttons the live room's input bar shows: the voice/text switch, the more-functions button and the emoji
 * button.
 */
public class InputConfig implements Serializable {
    public boolean isTextAudioSwitchShow = true;
    public boolean isMoreFunctionShow = true;
    public boolean isEmojiButtonShow = true;

    public InputConfig() {
    }

    public InputConfig(boolean isTextAudioSwitchShow, boolean isMoreFunctionShow, boolean isEmojiButtonShow) {
        this.isTextAudioSwitchShow = isTextAudioSwitchShow;
        this.isMoreFunctionShow = isMoreFunctionShow;
        this.isEmojiButtonShow = isEmojiButtonShow;
    }
}
