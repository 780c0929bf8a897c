/*
 * Draws a pie or ring chart from a list of named slices whose proportions are percentages, with an
 * optional colour legend to the right of the circle. The setters only store values. Calling show
 * redraws the chart, either at once or through a one-second animation that grows every slice from
 * zero. onMeasure fixes the size that onDraw uses for the circle's centre and radius, and drawing
 * stops at the slice that pushes the running total past 100.
 */
package com.tools.tallybook.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {

    private static final String TAG = "PieChartView";

    /**
     * Held by reference: the getter returns this same list, so changes made to it show on the next
     * draw.
     */
    private List<PieChartBean> mPieChartBeanList = new ArrayList<>();

    private int backgroundColor = Color.parseColor("#dadada");
    private float strokeWidth = dipToPx(10);
    private PieType pieType = PieType.PIE;
    private boolean showAnim = true;
    private boolean showText = true;

    private float mWidth = 0.0f;
    private float mHeight = 0.0f;
    /**
     * Scale from 0 to 1 applied to every sweep angle; show's animator moves it, and it keeps its
     * last value afterwards.
     */
    private float mShowFloat = 1f;

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width follows the spec for EXACTLY and AT_MOST, so wrap_content takes all the offered
        // width; an UNSPECIFIED width measures as 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0.f;
        }
        // Only an exact height is kept; wrap_content or an unspecified height gives a fixed 15 dp
        // strip.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    private float dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The ±0.5 is added to the float result and nothing truncates it, so at density 2 a 10 dp
        // input returns 20.5.
        return (dip >= 0 ? 1 : -1) * 0.5f + dip * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        if (pieType == PieType.STROKE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        float radius = mWidth / 2 < mHeight / 2 ? mWidth / 2 : mHeight / 2;
        // The backing circle is drawn 5 dp inside half the shorter side, in the background colour,
        // filled for PIE and as a ring for STROKE.
        canvas.drawCircle(mWidth / 2, mHeight / 2, radius - dipToPx(5), paint);

        // The legend column starts 20 px past the circle's right edge plus half a stroke; each row
        // moves down by the text height plus 15.
        float showX = mWidth / 2 + radius + strokeWidth / 2 + 20;
        float showY = 10;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dipToPx(10));
        Rect bounds = new Rect();
        // Only the height of these sample glyphs is used, as the side of each legend square.
        textPaint.getTextBounds("测试Demo123.", 0, 10, bounds);
        int height = bounds.height();
        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        // 累计占比
        float percent = 0;
        float startAngle = 0;
        for (PieChartBean pieChartBean : mPieChartBeanList) {
            boolean isLast = false;
            percent += pieChartBean.getProportion();
            float sweep;
            // With slices of 60, 30 and 20, the running totals are 60, 90 and 110; the third slice
            // is cut to 20 - 10 = 10 and ends the loop, so later slices are neither drawn nor
            // listed.
            if (percent > 100) {
                sweep = pieChartBean.getProportion() - (percent - 100);
                isLast = true;
            } else {
                sweep = pieChartBean.getProportion();
            }
            paint.setColor(pieChartBean.getColor());
            // The arc's box is inset by half the stroke width so a STROKE ring stays inside the
            // radius; PIE mode uses the same box.
            float startX = mWidth / 2 - radius + strokeWidth / 2;
            float startY = mHeight / 2 - radius + strokeWidth / 2;
            float endX = mWidth / 2 + radius - strokeWidth / 2;
            float endY = mHeight / 2 + radius - strokeWidth / 2;
            // A percentage becomes degrees: 60 at full scale is 216, and halfway through the
            // animation it is 108.
            float sweepAngle = sweep * 360 / 100 * mShowFloat;
            canvas.drawArc(startX, startY, endX, endY, startAngle, sweepAngle, pieType == PieType.PIE, paint);
            rectPaint.setColor(pieChartBean.getColor());
            if (showText) {
                float endX2 = showX + height;
                float endY2 = showY + height;
                canvas.drawRect(showX, showY, endX2, endY2, rectPaint);
                canvas.drawText(pieChartBean.name, endX2 + 10, endY2 - 4, textPaint);
                showY += height + 15;
            }
            // Adding the scaled sweep keeps the slices end to end at every animation step, all
            // starting from angle 0 (3 o'clock).
            startAngle += sweepAngle;
            if (isLast)
                break;
        }
    }





    public List<PieChartBean> getPieChartBeanList() {
        return mPieChartBeanList;
    }

    public void setPieChartBeanList(List<PieChartBean> pieChartBeanList) {
        mPieChartBeanList = pieChartBeanList;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Overrides the View method to store only the backing circle's colour; it neither sets the
     * view's background nor redraws.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public PieType getPieType() {
        return pieType;
    }

    public void setPieType(PieType pieType) {
        this.pieType = pieType;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    /**
     * 显示
     */
    public void show() {
        // With no slices, only an error is logged and nothing is redrawn.
        if (mPieChartBeanList.isEmpty()) {
            Log.e("TAG", "占比成分列表为空");
            return;
        }
        if (isShowAnim()) {
            ValueAnimator va = new ValueAnimator();
            va.setFloatValues(0f, 1f);
            va.setDuration(1000);
            va.addUpdateListener(valueAnimator -> {
                // Each frame of the 1000 ms animation stores the animated scale and redraws.
                mShowFloat = (float) valueAnimator.getAnimatedValue();
                invalidate();
            });
            va.start();
        } else {
            invalidate();
        }
    }


    public enum PieType {
        PIE, STROKE
    }

    /**
     * 饼状图成分
     */
    public static class PieChartBean {
        /**
         * proportion is a percentage of the whole circle, read by onDraw; name is the legend
         * label.
         */
        String name;
        float proportion;
        int color;

        public PieChartBean() {
        }

        public PieChartBean(String name, float proportion, int color) {
            this.name = name;
            this.proportion = proportion;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getProportion() {
            return proportion;
        }

        public void setProportion(float proportion) {
            this.proportion = proportion;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        @Override
        public String toString() {
            return "PieChartBean{" +
                    "name='" + name + '\'' +
                    ", proportion=" + proportion +
                    ", color=" + color +
                    '}';
        }
    }
}
