/*
 * A wheel picker holding the months 1 to 12 that reports each wheel selection to one optional
 * listener as a plain month number; months are selected by value through their index in the list.
 */
package com.tools.tallybook.custom;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class MonthPicker extends WheelPicker<Integer> {

    private OnSelectedListener mListener;

    public MonthPicker(Context context) {
        this(context, null);
    }

    public MonthPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemMaximumWidthText("00");
        updateMonth();
        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            public void onWheelSelected(Integer item, int position) {
                // Selections made before a listener is set are dropped.
                if (mListener != null)
                    mListener.onSelected(item);
            }
        });
    }

    //设置月份
    private void updateMonth() {
        List<Integer> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++)
            months.add(i);
        setDataList(months);
    }

    public void setSelectedMonth(int month) {
        // Months sit at index month - 1, so 3 gives position 2; a value not in the list, such as
        // 13, gives -1, which max turns into position 0 (month 1).
        int position = getDataList().indexOf(month);
        setSelectedId(Math.max(position, 0), true);
    }

    public void setSelectedMonth(int month, boolean animated) {
        int position = getDataList().indexOf(month);
        setSelectedId(Math.max(position, 0), animated);
    }

    public void setSelectedId(int position) {
        setSelectedId(position, true);
    }

    public void setSelectedId(int position, boolean animated) {
        setCurrentPosition(position, animated);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(int month);
    }

}
