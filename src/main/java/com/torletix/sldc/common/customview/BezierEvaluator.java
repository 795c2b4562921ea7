/*
 * Computes points on a cubic Bézier curve for a PointF property animation. The animator supplies
 * the start and end values, and the two inner control points are fixed when the evaluator is
 * built. Each call returns a newly allocated point.
 */
package com.torletix.sldc.common.customview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF>
{
    // 两个控制点
    private PointF pointF1;
    private PointF pointF2;

    // 传入两个控制点
    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    // fraction表示执行时间的百分比
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {

        // The four weights always sum to 1. At fraction 0.5 they are 0.125, 0.375, 0.375 and
        // 0.125, so x = 0.125·start + 0.375·c1 + 0.375·c2 + 0.125·end, and y is computed the same
        // way.
        float time = fraction;
        float timeLeft = 1.0f - time;
        //创建点对象
        PointF point = new PointF();
        //结合公式计算x坐标
        point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                + 3 * timeLeft * timeLeft * time * (pointF1.x)
                + 3 * timeLeft * time * time * (pointF2.x)
                + time * time * time * (endValue.x);
        // 计算y坐标
        point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                + 3 * timeLeft * timeLeft * time * (pointF1.y)
                + 3 * timeLeft * time * time * (pointF2.y)
                + time * time * time * (endValue.y);
        //返回点对象
        return point;
    }
}
