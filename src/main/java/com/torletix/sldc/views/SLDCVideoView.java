package com.torletix.sldc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills the whole space it is given (the splash video), not the video's aspect ratio.
 */
public class SLDCVideoView extends VideoView {
    public SLDCVideoView(Context context) {
        super(context);
    }

    public SLDCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
