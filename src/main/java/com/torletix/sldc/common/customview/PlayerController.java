package com.torletix.sldc.common.customview;

/**
 * Controls of a stream player: open and play, stop, and free the player.
 */
public interface PlayerController {
    void openVideo();

    void resetVideo();

    void resetResource();
}
