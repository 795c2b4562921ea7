/*
 * Draws five pairs of bars on both sides of a centred text, their heights following a sine wave
 * that moves while recording. startRecord notes the start time and begins a 100 ms tick that
 * updates time and redraws. The tick stops when the view leaves the window, which also clears the
 * recording flag.
 */
package com.torletix.sldc.qa.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音中的声波动画和计时文字；startRecord 起计时，time 为已录毫秒数。
 */
public class SLDCVoiceView extends View {
    private static final int BARS = 5;
    /**
     * Tick interval in milliseconds, and also the step of the bar animation.
     */
    private static final long FRAME = 100;
    public int time;
    private long startTime;
    private boolean recording;
    private String text = "";
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                time = (int) (SystemClock.elapsedRealtime() - startTime);
                invalidate();
                postDelayed(this, FRAME);
            }
        }
    };

    public SLDCVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#ed544f"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void startRecord() {
        startTime = SystemClock.elapsedRealtime();
        time = 0;
        recording = true;
        // Removing first keeps repeated starts from running two ticks at once.
        removeCallbacks(tick);
        post(tick);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 dp of height; the parent's spec can cap or override it.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cy = h / 2;
        float textWidth = textPaint.measureText(text);
        float barWidth = w / 40;
        // Advances by one every 100 ms of recording; when not recording it stays 0 and the bars
        // hold still.
        long phase = recording ? (SystemClock.elapsedRealtime() - startTime) / FRAME : 0;
        for (int i = 0; i < BARS; i++) {
            // Level runs from 0.3 to 1.0: at phase 0 the first bar gets sin 0, so 0.3, and each
            // later bar is two steps ahead in the wave.
            float level = 0.3f + 0.7f * Math.abs((float) Math.sin((phase + i * 2) * 0.6));
            float half = h / 2 * level * 0.8f;
            // The bars start two bar widths beyond the text's edge and are spaced two widths
            // apart, each one bar width (a fortieth of the view) wide, mirrored on both sides.
            float offset = textWidth / 2 + barWidth * (2 + i * 2);
            canvas.drawRect(w / 2 - offset - barWidth, cy - half, w / 2 - offset, cy + half, barPaint);
            canvas.drawRect(w / 2 + offset, cy - half, w / 2 + offset + barWidth, cy + half, barPaint);
        }
        // Shifting by half of ascent plus descent centres the glyphs vertically on cy.
        canvas.drawText(text, w / 2, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recording = false;
        removeCallbacks(tick);
    }
}
