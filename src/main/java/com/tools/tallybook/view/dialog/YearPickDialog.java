/*
 * Bottom sheet with a single year picker that reports the chosen year when its complete button is
 * pressed. newInstance puts the starting year into the arguments and onCreate reads it over the
 * current-year default. initViews limits the picker's range, preselects the year and records each
 * new selection. The complete button passes the recorded year to the listener and dismisses;
 * closing the dialog any other way reports nothing.
 */
package com.tools.tallybook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.tallybook.R;
import com.tools.tallybook.custom.YearPicker;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.util.DpiUtil;

import java.util.Calendar;

public class YearPickDialog extends BaseDialogFragment {

    private OnYearPickListener mOnYearPickListener;

    /**
     * Holds the current year unless the arguments supply one.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR);


    public static YearPickDialog newInstance(int year) {
        YearPickDialog fragment = new YearPickDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("YEAR", year);
        fragment.setArguments(bundle);
        return fragment;
    }

    public YearPickDialog setOnYearPickListener(OnYearPickListener onYearPickListener) {
        mOnYearPickListener = onYearPickListener;
        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            year = getArguments().getInt("YEAR");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.dialog_year_pick, null);
        mDialog = new Dialog(getLifecycleActivity(), R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = DpiUtil.getWidth();
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_anim);
        initViews();
        return mDialog;
    }

    @Override
    protected void initViews() {
        YearPicker yearPicker = contentView.findViewById(R.id.year_picker);
        // The choices run from 2000 up to the current year.
        yearPicker.setYearRange(2000, Calendar.getInstance().get(Calendar.YEAR));
        yearPicker.setSelectedYear(year);
        // The lambda parameter shadows the field, so this. updates the year that the complete
        // button sends.
        yearPicker.setOnSelectedListener((year) -> this.year = year);

        contentView.findViewById(R.id.complete).setOnClickListener( v -> {
            if (mOnYearPickListener != null) {
                // Sends the starting year if the picker was never changed.
                mOnYearPickListener.selectYear(year);
            }
            dismiss();
        });


    }

    @Override
    protected void eventBusMsg(MessageEvent messageEvent) {

    }

    public interface OnYearPickListener {
        void selectYear(int year);
    }

}
