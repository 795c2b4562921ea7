/*
 * Defines the contract between an anchor's live-preview controller and its screen: the abstract
 * controller takes user actions such as beauty and filter strength, camera and rotation switches,
 * start and stop, and lifecycle calls, and reports back through the AnchorPreviewUi it holds. The
 * UI side shows or hides the preview surface, sizes it, toggles the start button, and receives
 * start, stop, permission-error and finish notices.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.model;

import android.content.Intent;
import android.view.View;

import com.netease.vcloud.video.effect.VideoEffect;

public class AnchorPreviewContract {

    public static abstract class AnchorPreviewControllerBase {
        /**
         * The controller reaches the view only through this field; nothing here assigns it, so it
         * stays null until set from outside.
         */
        public AnchorPreviewUi ui;

        public abstract void setFilterStrength(int progress);

        public abstract void setBeautyLevel(int progress);

        public abstract void changeConfiguration();

        public abstract void switchFilterTo(VideoEffect.FilterType efLomo);

        public abstract void switchCam();

        public abstract void switchScreenRotate();

        public abstract void tryToStopLivingStreaming();

        public abstract void liveStartStop();

        public abstract void handleIntent(Intent intent);

        public abstract void onDestroy();

        public abstract void onResume();

        public abstract void onPause();

        public abstract void canUse4GNetwork(boolean use);

    }

    public interface  AnchorPreviewUi {
        void setSurfaceView(boolean visible);

        void setStartBtnClickable(boolean isClickable);

        View getDisplaySurfaceView(boolean display);

        void showAudioAnimate(boolean showAudioAnimate);

        void setPreviewSize(boolean isVertical, int videoWidth, int videoHeight);

        void onStartLivingFinished();

        void onStartInit();

        void onCameraPermissionError();

        void onAudioPermissionError();

        void onStopLivingFinished();

        void normalFinish();

        void checkInitVisible(PublishParam publishParam);

        void setFilterSeekBarVisible(boolean visible);


    }


}
