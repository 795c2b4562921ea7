package com.torletix.sldc.paimai.livereview;

/**
 * What a player controller tells the screen that shows the video.
 */
public interface PlayerContract {

    interface PlayerUi {
        void setFileName(String name);

        void showLoading(boolean show);

        /**
         * @return whether the screen handled the end of playback
         */
        boolean onCompletion();

        /**
         * @return whether the screen handled the error
         */
        boolean onError(String errorInfo);

        void onBufferingUpdate();

        void onSeekComplete();

        void showAudioAnimate(boolean show);
    }
}
