// Stand-in for com.app.hubert.guide (NewbieGuide): a highlighted view.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    /**
     * Only ROUND_RECTANGLE exists in this stub; NewbieGuide's Shape also has CIRCLE, RECTANGLE and
     * OVAL.
     */
    public enum Shape {
        ROUND_RECTANGLE
    }

    final View view;
    final int round;
    final int padding;
    final HighlightOptions options;

    HighLight(View view, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    public RectF getRectF(View target) {
        int[] a = new int[2];
        int[] b = new int[2];
        view.getLocationInWindow(a);
        target.getLocationInWindow(b);
        return new RectF(a[0] - b[0] - padding, a[1] - b[1] - padding,
                a[0] - b[0] + view.getWidth() + padding, a[1] - b[1] + view.getHeight() + padding);
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return options == null ? null : options.relativeGuide;
    }
}
