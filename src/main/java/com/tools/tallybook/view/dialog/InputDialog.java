/*
 * Bottom sheet for editing a remark beside a displayed amount; it reports the remark when it
 * closes. newInstance stores both strings as arguments and onCreate reads them back.
 * onCreateDialog then builds the window and calls initViews, which fills the fields, opens the
 * soft keyboard and starts polling the input's position on screen. The dialog closes itself once
 * the input drops below its first measured position. onDismiss passes the current text to the
 * listener however the dialog was closed: by the poll, by a touch outside or by a call to dismiss.
 */
package com.tools.tallybook.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.tallybook.R;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.util.DpiUtil;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.SystemUtil;

public class InputDialog extends BaseDialogFragment {

    private OnInputCompleteListener mOnInputCompleteListener;
    private EditText mEditText;
    /**
     * Filled from the arguments in onCreate, which runs before onCreateDialog, so both are set by
     * the time initViews reads them.
     */
    String remark;
    String money;

    public static InputDialog newInstance(String remark, String money) {
        InputDialog fragment = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("remark", remark);
        bundle.putString("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    public InputDialog setOnInputCompleteListener(OnInputCompleteListener onInputCompleteListener) {
        mOnInputCompleteListener = onInputCompleteListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            remark = getArguments().getString("remark");
            money = getArguments().getString("money");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.dialog_input, null);
        mDialog = new Dialog(getLifecycleActivity(), R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = DpiUtil.getWidth();
        window.setAttributes(params);
        initViews();
        return mDialog;
    }

    @Override
    protected void initViews() {
        mEditText = contentView.findViewById(R.id.input_remark_et);
        TextView lInputMoneyTv = contentView.findViewById(R.id.input_money_tv);
        mEditText.setText(remark);
        // Places the cursor after the existing remark.
        mEditText.setSelection(remark.length());
        lInputMoneyTv.setText(money);
        // Posted so the keyboard is requested once the queued view work has run, not during dialog
        // construction.
        mEditText.post(() -> SystemUtil.showSoftInput(mEditText));
        Handler lHandler = new Handler();
        // close the dialog once the input moves down (soft keyboard hidden)
        lHandler.postDelayed(new Runnable() {
            public void run() {
                int[] loc = new int[2];
                mEditText.getLocationOnScreen(loc);
                LogUtil.i("输入框位置：" + loc[0] + " - " + loc[1]);
                // The first reading, taken 200 ms after setup, is the baseline with the keyboard
                // up; any later reading with a larger y means the input has moved down.
                if (firstPositionY == 0) {
                    firstPositionY = loc[1];
                } else if (loc[1] > firstPositionY) {
                    dismiss();
                    return;
                }
                // Polls every 200 ms until the dialog is dismissed, however that happens.
                if (mDialog.isShowing()) lHandler.postDelayed(this, 200);
            }
        }, 200);
    }

    /**
     * Screen y of the input at its first reading; 0 means it has not been measured yet.
     */
    private int firstPositionY = 0;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // mEditText is assigned in initViews during onCreateDialog, so it exists before any
        // dismissal can happen.
        if (mOnInputCompleteListener != null) {
            mOnInputCompleteListener.input(mEditText.getText().toString());
        }
    }

    @Override
    protected void eventBusMsg(MessageEvent messageEvent) {

    }

    public interface OnInputCompleteListener {
        void input(String result);
    }
}
