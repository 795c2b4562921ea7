package com.torletix.sldc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that plays its children in turn, every three seconds, from the moment it is shown.
 */
public class VFPlayer extends ViewFlipper {
    public VFPlayer(Context context) {
        this(context, null);
    }

    public VFPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setAutoStart(true);
    }
}
