package com.tools.tallybook.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.tools.tallybook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing VISIBLE_COUNT items of its data list, with the selected item in the
 * middle. It scrolls and flings by touch, always comes to rest on one item and then reports that
 * item to the OnWheelChangeListener.
 */
public class WheelPicker<T> extends View {

    private static final int VISIBLE_COUNT = 5;

    private List<T> mDataList = new ArrayList<>();
    private String mItemMaximumWidthText = "";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mSelectedColor;
    private final int mNormalColor;

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * Scroll offset in pixels; position i is in the middle when it equals i * mItemHeight.
     */
    private int mScrollY;
    private float mLastY;
    private int mCurrentPosition;

    private OnWheelChangeListener<T> mOnWheelChangeListener;

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mItemHeight = (int) (textSize * 2.5f);
        mSelectedColor = ContextCompat.getColor(context, R.color.theme_color);
        mNormalColor = ContextCompat.getColor(context, R.color.gray_a5);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, dataList.size() - 1));
        mScroller.forceFinished(true);
        mScrollY = mCurrentPosition * mItemHeight;
        invalidate();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * The widest text an item can have; the wheel is measured to fit it.
     */
    public void setItemMaximumWidthText(String text) {
        mItemMaximumWidthText = text;
        requestLayout();
    }

    /**
     * Moves the wheel to position, scrolling there when animated, and reports the item once the
     * wheel is at rest.
     */
    public void setCurrentPosition(int position, boolean animated) {
        mScroller.forceFinished(true);
        if (animated) {
            mScroller.startScroll(0, mScrollY, 0, position * mItemHeight - mScrollY);
            invalidate();
        } else {
            mScrollY = position * mItemHeight;
            invalidate();
            settle();
        }
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        mOnWheelChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) mPaint.measureText(mItemMaximumWidthText) + mItemHeight
                + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        float half = mItemHeight / 2f;
        // Lines above and below the middle slot.
        mPaint.setColor(mNormalColor);
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mPaint);
        int middle = Math.round((float) mScrollY / mItemHeight);
        for (int i = middle - VISIBLE_COUNT / 2 - 1; i <= middle + VISIBLE_COUNT / 2 + 1; i++) {
            if (i < 0 || i >= mDataList.size()) {
                continue;
            }
            float offset = i * mItemHeight - mScrollY;
            // Items fade the further they are from the middle.
            float fraction = Math.min(1f, Math.abs(offset) / (mItemHeight * (VISIBLE_COUNT / 2f + 0.5f)));
            mPaint.setColor(Math.abs(offset) < half ? mSelectedColor : mNormalColor);
            mPaint.setAlpha((int) (255 * (1f - fraction * 0.8f)));
            canvas.drawText(String.valueOf(mDataList.get(i)), centerX, centerY + offset + baselineShift, mPaint);
        }
        mPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - mLastY);
                mLastY += dy;
                mScrollY = Math.max(0, Math.min(mScrollY - dy, maxScrollY()));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, maxScrollY());
                    // The fling ends on an item instead of between two.
                    mScroller.setFinalY(Math.round((float) mScroller.getFinalY() / mItemHeight) * mItemHeight);
                } else {
                    int target = Math.round((float) mScrollY / mItemHeight) * mItemHeight;
                    mScroller.startScroll(0, mScrollY, 0, target - mScrollY);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished()) {
                settle();
            }
        }
    }

    private int maxScrollY() {
        return Math.max(0, (mDataList.size() - 1) * mItemHeight);
    }

    /**
     * Takes the item in the middle as selected and reports it.
     */
    private void settle() {
        if (mDataList.isEmpty()) {
            return;
        }
        mCurrentPosition = Math.max(0, Math.min(Math.round((float) mScrollY / mItemHeight), mDataList.size() - 1));
        mScrollY = mCurrentPosition * mItemHeight;
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelSelected(mDataList.get(mCurrentPosition), mCurrentPosition);
        }
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
