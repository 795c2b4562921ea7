// Stand-in for com.app.hubert.guide (NewbieGuide): shows the pages over the activity, dimming all but the
// highlights; a tap moves to the next page and the last one removes the guide. Shown labels are kept in preferences.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private final Builder builder;
    private final SharedPreferences sp;
    private FrameLayout overlay;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        if (builder.guidePages.isEmpty() || (!builder.alwaysShow && sp.getInt(builder.label, 0) > 0)) return;
        final ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        overlay = new GuideLayout(builder.activity);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sp.edit().putInt(builder.label, sp.getInt(builder.label, 0) + 1).apply();
        current = 0;
        showPage();
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
    }

    private void showPage() {
        overlay.removeAllViews();
        GuidePage page = builder.guidePages.get(current);
        LayoutInflater inflater = LayoutInflater.from(builder.activity);
        if (page.getLayoutResId() != 0) {
            View v = inflater.inflate(page.getLayoutResId(), overlay, false);
            overlay.addView(v);
            for (int id : page.getClickToDismissIds()) {
                View d = v.findViewById(id);
                if (d != null) d.setOnClickListener(x -> next());
            }
        }
        for (HighLight h : page.getHighLights()) {
            RelativeGuide rg = h.getRelativeGuide();
            if (rg == null) continue;
            View v = inflater.inflate(rg.layout, overlay, false);
            overlay.addView(v);
            v.post(() -> {
                RectF r = h.getRectF(overlay);
                switch (rg.gravity) {
                    case Gravity.LEFT: v.setX(r.left - v.getWidth() - rg.padding); v.setY(r.top); break;
                    case Gravity.RIGHT: v.setX(r.right + rg.padding); v.setY(r.top); break;
                    case Gravity.BOTTOM: v.setX(r.left); v.setY(r.bottom + rg.padding); break;
                    default: v.setX(r.left); v.setY(r.top - v.getHeight() - rg.padding);
                }
            });
        }
        overlay.invalidate();
    }

    private void next() {
        if (current < builder.guidePages.size() - 1) {
            current++;
            showPage();
        } else {
            remove();
        }
    }

    public void remove() {
        if (overlay == null || overlay.getParent() == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(v -> next());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            // Every highlight is cut as a rounded rectangle of radius round, unlike NewbieGuide,
            // which draws each in its own HighLight.Shape, such as a circle or oval.
            for (HighLight h : builder.guidePages.get(current).getHighLights()) {
                canvas.drawRoundRect(h.getRectF(this), h.getRound(), h.getRound(), clear);
            }
        }
    }
}
