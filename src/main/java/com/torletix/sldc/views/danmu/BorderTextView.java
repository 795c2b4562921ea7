/*
 * A TextView that draws a five-pixel border in a color given at construction, then draws its text
 * on top.
 */
package com.torletix.sldc.views.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {

    /**
     * 0 is a fully transparent ARGB color, but both constructors overwrite it.
     */
    private int border_color = 0;

    public BorderTextView(Context context,int color) {
        this(context, null,color);
    }

    public BorderTextView(Context context, AttributeSet attrs,int color) {
        super(context, attrs);
        border_color = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(border_color);//边框颜色
        paint.setStrokeWidth(5);//边框线宽
        //分别画四条边
        canvas.drawLine(0, 0, this.getWidth(), 0, paint);
        canvas.drawLine(0, 0, 0, this.getHeight(), paint);
        canvas.drawLine(this.getWidth(), 0, this.getWidth(), this.getHeight(), paint);
        canvas.drawLine(0, this.getHeight(), this.getWidth(), this.getHeight(), paint);
        // This is called after the border so the text paints over the lines.
        super.onDraw(canvas);
    }
}
