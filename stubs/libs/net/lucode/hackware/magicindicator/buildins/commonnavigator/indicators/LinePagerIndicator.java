// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator 1.x): LinePagerIndicator, a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private List<Integer> mColors;
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(PositionData d) {
        return mMode == MODE_MATCH_EDGE ? d.mLeft : mMode == MODE_WRAP_CONTENT ? d.mContentLeft : d.mLeft + (d.width() - mLineWidth) / 2;
    }

    private float right(PositionData d) {
        return mMode == MODE_MATCH_EDGE ? d.mRight : mMode == MODE_WRAP_CONTENT ? d.mContentRight : d.mLeft + (d.width() + mLineWidth) / 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList.isEmpty() || position >= mPositionDataList.size()) return;
        if (mColors != null && !mColors.isEmpty()) {
            int cur = mColors.get(position % mColors.size());
            int next = mColors.get((position + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(positionOffset, cur, next));
        }
        PositionData current = mPositionDataList.get(position);
        // At the last position this stub uses the last title again as the next one, so the line
        // stays put. MagicIndicator instead imitates a title one width beyond the end.
        PositionData next = mPositionDataList.get(Math.min(position + 1, mPositionDataList.size() - 1));
        // Both ends move linearly with positionOffset. MagicIndicator passes the offset through
        // start and end interpolators, which are linear only by default; this stub has none.
        mLineRect.left = left(current) + (left(next) - left(current)) * positionOffset;
        mLineRect.right = right(current) + (right(next) - right(current)) * positionOffset;
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setMode(int mode) {
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) throw new IllegalArgumentException("mode " + mode + " not supported.");
        mMode = mode;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
