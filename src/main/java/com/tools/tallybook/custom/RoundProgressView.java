/*
 * Draws a circular progress arc with a sweep-gradient colour over a background ring, for progress
 * values from 0 up to a maximum. Settings come from XML attributes in init and from setters. init
 * and setStrokeWidth build the two paints, and onDraw builds the arc box and gradient shader on
 * first use and then reuses them. At full progress the arc covers MaxAngle degrees, leaving an
 * equal gap on each side of the start angle, and it runs clockwise or counter-clockwise.
 */
package com.tools.tallybook.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tools.tallybook.R;

/**
 * <p>Description  : 圆形百分比进度条.</p>
 */
public class RoundProgressView extends View {

    private int backgroundColor;
    private int startColor;
    private int endColor;
    private Paint mPaint, mBgPaint;
    private float mWidth;
    private float maxPro = 1;
    /**
     * Clamped to maxPro by setProgress; onDraw divides it by maxPro to get the fraction of
     * MaxAngle that is drawn.
     */
    private float progress = 0;
    private RectF rectBlackBg;
    /**
     * Stroke width in dp; strokeWidthPx holds it in pixels.
     */
    private float strokeWidth = 5;
    private float mHeight = 0.0f;
    private float startAngle = -90;  // 进度起点角度
    private boolean isClockwise = false; // 是否顺时针
    private float strokeWidthPx = 0;
    /**
     * Degrees drawn at full progress; the remaining 360 - MaxAngle becomes the gap at the start
     * angle.
     */
    private int MaxAngle = 350;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        backgroundColor = ContextCompat.getColor(context, R.color.white);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView);
        maxPro = typedArray.getFloat(R.styleable.RoundProgressView_max, 1);
        progress = typedArray.getFloat(R.styleable.RoundProgressView_progress, 0);
        // The attribute default of 0 replaces the field's -90, so with no XML value the arc starts
        // near 3 o'clock.
        startAngle = typedArray.getFloat(R.styleable.RoundProgressView_startAngle, 0);
        // Orientation value 1, which is also the default, means clockwise; any other value means
        // counter-clockwise.
        isClockwise = typedArray.getInt(R.styleable.RoundProgressView_orientation, 1) == 1;
        // getDimension already converts the layout's unit to pixels.
        strokeWidthPx = typedArray.getDimension(R.styleable.RoundProgressView_strokeWidth, dipToPx(strokeWidth));
        backgroundColor = typedArray.getColor(R.styleable.RoundProgressView_bgColor, ContextCompat.getColor(context, R.color.white));
        startColor = typedArray.getColor(R.styleable.RoundProgressView_startColor, ContextCompat.getColor(context, R.color.theme_color));
        endColor = typedArray.getColor(R.styleable.RoundProgressView_endColor, ContextCompat.getColor(context, R.color.theme_color));
        typedArray.recycle();
        // The paints take their widths from strokeWidthPx here; setStrokeWidth builds them again.
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Sizing works as in the pie chart: width comes from EXACTLY or AT_MOST specs, and height
        // is 15 dp unless it is exact. The background circle's radius follows the width only.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bgStartX = strokeWidthPx / 2;
        float bgStartY = strokeWidthPx / 2;
        float bgEndX = mWidth - strokeWidthPx / 2;
        float bgEndY = mHeight - strokeWidthPx / 2;
        canvas.drawCircle(mWidth / 2, mHeight / 2, (mWidth - strokeWidthPx) / 2, mBgPaint);
        // The arc rect is built on the first draw only; later size changes do not move it.
        if (rectBlackBg == null) {
            rectBlackBg = new RectF(bgStartX, bgStartY, bgEndX, bgEndY);
        }
        // The gradient is built once and kept on the paint, so start or end colours set later take
        // effect only after setStrokeWidth makes new paints.
        Shader shader = mPaint.getShader();
        if (shader == null) {
            int[] colors = new int[]{startColor, endColor};
            SweepGradient gradient = new SweepGradient(mWidth / 2, mHeight / 2, colors, null);
            Matrix matrix = new Matrix();
            // Rotating by startAngle lines the gradient's seam up with the start angle.
            matrix.setRotate(startAngle, mWidth / 2, mHeight / 2);
            gradient.setLocalMatrix(matrix);
            mPaint.setShader(gradient);
        }
        // At full progress a square cap closes the ring; below it, round caps soften both ends.
        // Exact equality holds once setProgress clamps an input at or above maxPro.
        if (progress == maxPro) {
            mPaint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        // With MaxAngle 350, clockwise and start angle -90, the arc starts at -90 + 5 = -85 and at
        // progress 0.5 of 1 sweeps 175 degrees; counter-clockwise flips the sign of both the
        // offset and the sweep.
        canvas.drawArc(rectBlackBg, startAngle + (360 - MaxAngle) / 2f * (isClockwise ? 1 : -1), MaxAngle * (progress / maxPro) * (isClockwise ? 1 : -1), false, mPaint);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Both paints draw at half the pixel stroke width.
        mPaint.setStrokeWidth(strokeWidthPx / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeWidth(strokeWidthPx / 2);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setColor(backgroundColor);
    }

    private float dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (dip >= 0 ? 1 : -1) * 0.5f + dip * density;
    }

    /**
     * Sets the sizes onDraw uses without a new measure; the next onMeasure pass overwrites them.
     */
    public void setSize(int Width, int height) {
        this.mWidth = Width;
        this.mHeight = height;
    }

    public void setStartColor(int color) {
        this.startColor = color;
    }

    public void setEndColor(int color) {
        this.endColor = color;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        if (mBgPaint != null)
            mBgPaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The new paints drop the cached gradient, and clearing the box makes onDraw rebuild both;
        // nothing here triggers a redraw.
        strokeWidthPx = dipToPx(strokeWidth);
        initPaint();
        rectBlackBg = null;
    }

    public void setMaxPro(float maxPro) {
        this.maxPro = maxPro;
    }

    public void setProgress(float progress) {
        // Values above maxPro are cut to it before the view redraws.
        this.progress = Math.min(progress, maxPro);
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setClockwise(boolean isClockwise) {
        this.isClockwise = isClockwise;
    }

    public void setMaxAngle(int maxAngle) {
        this.MaxAngle = maxAngle;
    }
}
