/*
 * A wheel picker of consecutive years, 2000 to 2050 unless a range is set, that reports each wheel
 * selection to one optional listener as a plain year; years are selected by value through their
 * index in the list.
 */
package com.tools.tallybook.custom;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class YearPicker extends WheelPicker<Integer> {

    private OnSelectedListener mListener;

    public YearPicker(Context context) {
        this(context, null);
    }

    public YearPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemMaximumWidthText("0000");
        updateYear();
        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            public void onWheelSelected(Integer item, int position) {
                if (mListener != null)
                    mListener.onSelected(item);
            }
        });
    }

    private void updateYear() {
        List<Integer> years = new ArrayList<>();
        for (int i = 2000; i <= 2050; i++)
            years.add(i);
        setDataList(years);
    }

    /**
     * Both ends are included, so 2020 and 2022 give three years; a start after the end gives an
     * empty list.
     */
    public void setYearRange(int start, int end) {
        List<Integer> years = new ArrayList<>();
        for (int i = start; i <= end; i++)
            years.add(i);
        setDataList(years);
    }

    public void setSelectedYear(int year) {
        // The index is the offset from the first year, so 2024 in the default range is position
        // 24; a year outside the list gives -1, which falls back to position 0, the first year.
        int position = getDataList().indexOf(year);
        setSelectedId(Math.max(position, 0), true);
    }

    public void setSelectedYear(int year, boolean animated) {
        int position = getDataList().indexOf(year);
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
        void onSelected(int year);
    }

}
