/*
 * A RecyclerView whose height is capped at a set pixel value, because it always measures with an
 * AT_MOST height spec in place of the parent's.
 */
package com.tools.tallybook.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecycleView extends RecyclerView {

    private int maxHeight = 0;  // 展示view 的最大高度

    public ScrollRecycleView(Context context) {
        super(context);
    }

    public ScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor turns off overscroll; the other two keep the default.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With no cap, Integer.MAX_VALUE >> 2 stays within the 30 bits a MeasureSpec keeps for
        // size.
        int maxHeightSpec = maxHeight == 0 ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, maxHeightSpec);
    }
}
