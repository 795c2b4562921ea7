// Stand-in for the NetEase live streaming (capture) SDK: no camera, no network; reports stream state to the handler.
package com.netease.vcloud.video.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** Preview surface of the capture SDK. */
public class NeteaseView extends SurfaceView {
    public NeteaseView(Context context) {
        super(context);
    }

    public NeteaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
