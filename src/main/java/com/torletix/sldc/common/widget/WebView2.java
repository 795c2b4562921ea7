package com.torletix.sldc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Web container of the plain web screens (agreements, invitations, upgrade page): an X5WebView.
 */
public class WebView2 extends X5WebView {
    public WebView2(Context context) {
        super(context);
    }

    public WebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
