/*
 * Bottom sheet with year and month pickers that reports the chosen pair when its complete button
 * is pressed. newInstance stores the starting year and month as arguments, onCreate copies them
 * over the current-date defaults, and initViews preselects them in the pickers. Each picker's
 * selection listener overwrites the matching field. The complete button passes both fields to the
 * listener and dismisses; closing the dialog by a touch outside reports nothing.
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
import com.tools.tallybook.custom.MonthPicker;
import com.tools.tallybook.custom.YearPicker;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.util.DpiUtil;

import java.util.Calendar;

public class MonthPickDialog extends BaseDialogFragment {

    private OnMonthPickListener mOnMonthPickListener;

    /**
     * Defaults come from Calendar, where month is zero-based; they are replaced whenever the
     * dialog is built through newInstance.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR);
    int month = Calendar.getInstance().get(Calendar.MONTH);


    public static MonthPickDialog newInstance(int year, int month) {
        MonthPickDialog fragment = new MonthPickDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("YEAR", year);
        bundle.putInt("MONTH", month);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MonthPickDialog setOnMonthPickListener(OnMonthPickListener onMonthPickListener) {
        mOnMonthPickListener = onMonthPickListener;
        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // newInstance always writes both keys, so getInt's zero default is never used on that
            // path.
            year = getArguments().getInt("YEAR");
            month = getArguments().getInt("MONTH");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.dialog_month_pick, null);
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
        MonthPicker monthPicker = contentView.findViewById(R.id.month_picker);
        yearPicker.setSelectedYear(year);
        // The lambda parameters shadow the fields, so this. targets the field that the complete
        // button later reads.
        yearPicker.setOnSelectedListener((year) -> this.year = year);
        monthPicker.setSelectedMonth(month);
        monthPicker.setOnSelectedListener((month) -> this.month = month);

        contentView.findViewById(R.id.complete).setOnClickListener( v -> {
            if (mOnMonthPickListener != null) {
                // Sends the last values picked, or the starting ones if neither picker was
                // touched.
                mOnMonthPickListener.selectMonth(year, month);
            }
            dismiss();
        });


    }

    @Override
    protected void eventBusMsg(MessageEvent messageEvent) {

    }

    public interface OnMonthPickListener {
        void selectMonth(int year, int month);
    }

}
