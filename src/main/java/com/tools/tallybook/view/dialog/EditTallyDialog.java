/*
 * Bottom-anchored keypad dialog for entering an amount, optionally as a chain of additions and
 * subtractions, together with a date and a remark. The digit, point and delete keys edit the
 * expression string held in the number text view. The plus and minus keys append an operator and
 * swap the done key for the equals key; pressing equals evaluates the chain through operation()
 * and brings the done key back. Done rejects a zero amount, passes the parsed amount, the chosen
 * year, month and day and the remark to the listener, then dismisses; if no listener was set,
 * nothing is reported.
 */
package com.tools.tallybook.view.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.tallybook.R;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.interfaces.OnAddTallyListener;
import com.tools.tallybook.util.DpiUtil;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.ToastUtil;

import java.util.Calendar;

public class EditTallyDialog extends BaseDialogFragment {

    /**
     * Equals key; it takes the done key's place while the text holds an operator.
     */
    private ImageView dengyuIv;
    private TextView doneTv;
    private TextView dateTv;
    private TextView numberTv;

    private boolean isDone = true; //完成或 + -
    private OnAddTallyListener mOnAddTallyListener;
    private EditText mEditText;

    /**
     * The date handed to the listener starts at today and is replaced by the picker. month is
     * zero-based as in Calendar, so March is 2.
     */
    int year;
    int month;
    int date;

    public void setOnAddTallyListener(OnAddTallyListener mOnAddTallyListener) {
        this.mOnAddTallyListener = mOnAddTallyListener;
    }

    public EditTallyDialog() {
    }

    public static EditTallyDialog newInstance() {
        return new EditTallyDialog();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.dialog_edit_tallt, null);
        mDialog = new Dialog(getLifecycleActivity(), R.style.EditTallyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Shows the dialog as a full-width sheet along the bottom of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = DpiUtil.getWidth();
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_anim);
        // initViews must come after setContentView because every key is looked up through
        // contentView.
        initViews();
        return mDialog;
    }

    @Override
    protected void initViews() {
        mEditText = contentView.findViewById(R.id.bz);
        numberTv = contentView.findViewById(R.id.number);
        dateTv = contentView.findViewById(R.id.date_tv);
        doneTv = contentView.findViewById(R.id.key_done);
        dengyuIv = contentView.findViewById(R.id.dengyu);
        // Starts in done mode; the equals key appears only after an operator is added.
        dengyuIv.setVisibility(View.GONE);

        // Each key passes the current text and its character to addNumber, which decides whether
        // and how to append.
        contentView.findViewById(R.id.key_0).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "0");
        });

        contentView.findViewById(R.id.key_1).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "1");
        });
        contentView.findViewById(R.id.key_2).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "2");
        });
        contentView.findViewById(R.id.key_3).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "3");
        });
        contentView.findViewById(R.id.key_4).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "4");
        });
        contentView.findViewById(R.id.key_5).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "5");
        });
        contentView.findViewById(R.id.key_6).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "6");
        });
        contentView.findViewById(R.id.key_7).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "7");
        });
        contentView.findViewById(R.id.key_8).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "8");
        });
        contentView.findViewById(R.id.key_9).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), "9");
        });
        contentView.findViewById(R.id.key_point).setOnClickListener(v -> {
            addNumber(numberTv.getText().toString(), ".");
        });
        contentView.findViewById(R.id.key_delete).setOnClickListener(v -> {
            delete(numberTv.getText().toString());
        });

        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH);
        date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        contentView.findViewById(R.id.key_date).setOnClickListener(v -> {
            // The callback's parameters shadow the fields, hence the this. prefix. The picker
            // reopens on the last date chosen. Month is shown one-based: picking March 5 stores
            // month 2 and displays 3/5.
            new DatePickerDialog(mContext, (DatePicker view, int year, int month, int dayOfMonth) -> {
                this.year = year;
                this.month = month;
                this.date = dayOfMonth;
                String str = (month + 1) + "/" + dayOfMonth;
                dateTv.setText(str);
            }, year, month, date).show();
        });

        contentView.findViewById(R.id.key_add).setOnClickListener(v -> {
            addAction(numberTv.getText().toString());
        });


        contentView.findViewById(R.id.key_subtract).setOnClickListener(v -> {
            subtractAction(numberTv.getText().toString());
        });

        dengyuIv.setOnClickListener(v -> {
            // Collapses the expression to its value. A whole result such as 9.0 is shown as 9,
            // while 7.5 stays as it is.
            float result = operation();
            String resultStr = String.valueOf(result);
            if (resultStr.endsWith(".0")) {
                resultStr = resultStr.substring(0,resultStr.length() -2);
            }
            numberTv.setText(resultStr);
            changeCompleteBtn(true);
        });

        doneTv.setOnClickListener(v -> {
            String numberStr = numberTv.getText().toString();
            // Done is shown only while the text holds no operator, so here the text parses as a
            // plain number; empty text counts as zero and is refused.
            if (checkIsZero(numberStr)) {
                ToastUtil.showToast(getString(R.string.amount_cannot_be_0));
                return;
            }
            if (mOnAddTallyListener != null) {
                mOnAddTallyListener.tallyInfo(Float.parseFloat(numberStr), new int[]{year,month,date}, mEditText.getText().toString());
            }
            dismiss();
        });
    }

    /**
     * true shows the done key and hides equals, and false does the reverse, so exactly one of the
     * two is visible after each call.
     */
    private void changeCompleteBtn(boolean complete) {
        if (complete) {
            dengyuIv.setVisibility(View.GONE);
            doneTv.setVisibility(View.VISIBLE);
        } else {
            dengyuIv.setVisibility(View.VISIBLE);
            doneTv.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the operator with a space on each side. addNumber, delete and operation all search
     * for this three-character form, so it must stay the same in every method.
     */
    private void addAction(String numberStr) {
        if (checkIsZero(numberStr)) {//为0无法切换到运算
            return;
        }
        if (numberStr.endsWith(" + ") || numberStr.endsWith(" - ")) {//已经以运算符结尾
            return;
        }
        numberTv.setText(numberStr + " + ");
        changeCompleteBtn(false);

    }

    /**
     * Same guards as addAction, but appends a minus.
     */
    private void subtractAction(String numberStr) {
        if (checkIsZero(numberStr)) {//为0无法切换到运算
            return;
        }
        if (numberStr.endsWith(" + ") || numberStr.endsWith(" - ")) {//已经以运算符结尾
            return;
        }
        numberTv.setText(numberStr + " - ");
        changeCompleteBtn(false);
    }

    private void delete(String numberStr) {
        // A zero still being typed after its point, as "0.0", can be deleted back to "0".
        if (checkIsZero(numberStr) && !numberStr.contains(".")) {
            return;
        }
        String result = null;
        // An operator goes as a whole three-character unit, so "12 + " becomes "12"; otherwise one
        // character goes, so "12.5" becomes "12.".
        if (numberStr.endsWith(" + ") || numberStr.endsWith(" - ")) {
            result = numberStr.substring(0, numberStr.length() - 3);
        } else {
            result = numberStr.substring(0, numberStr.length() - 1);
        }
        numberTv.setText(result);
        // The key state is decided from the text left after the deletion.
        if (result.contains(" + ") || result.contains(" - ")) {
            changeCompleteBtn(false);
        } else {
            changeCompleteBtn(true);
        }
    }

    /**
     * Only the operand after the last operator is checked and edited. For "12 + 3" and key "4",
     * signIndex is 2, lastNumberStr is "3" and beforeNumberStr is "12 + ", giving "12 + 34". An
     * operator is appended only after a nonempty, nonzero number, so a found sign always sits past
     * index 0.
     */
    private void addNumber(String numberStr, String number) {
        String finalStr = null;
        int signIndex = Math.max(numberStr.lastIndexOf(" + "), numberStr.lastIndexOf(" - "));
        String lastNumberStr;
        String beforeNumberStr;
        if (signIndex > 0) {
            lastNumberStr = numberStr.substring(signIndex + 3);
            beforeNumberStr = numberStr.substring(0, signIndex + 3);
        } else {
            lastNumberStr = numberStr;
            beforeNumberStr = "";
        }
        if (number.equals(".") && lastNumberStr.contains(".")) {//已经有 . 不在添加
            return;
        }
        if (checkIsZero(lastNumberStr) && !lastNumberStr.contains(".")) {//为0，不添加到字符串中
            // A zero operand is replaced, so "0" followed by "5" gives "5", not "05", and "." gives
            // "0.". One still being typed after its point, as "0." or "0.0", is kept and grows.
            finalStr = number.equals(".") ? "0." : number;
        } else {
            // Caps each operand below 12 characters and at two decimal places.
            if (checkIsOverSize(lastNumberStr)) {
                ToastUtil.showToast(mContext.getString(R.string.maximum_value_exceeded));
                return;
            }
            finalStr = lastNumberStr + number;
        }
        numberTv.setText(beforeNumberStr + finalStr);
    }

    /**
     * Empty text counts as zero, and "0", "0." and "0.00" all parse to 0. Text with an operator,
     * such as "5 + 2", does not parse and is not zero.
     */
    private boolean checkIsZero(String numberStr) {
        if (TextUtils.isEmpty(numberStr)) {
            return true;
        }
        float number;
        try {
            number = Float.parseFloat(numberStr);
        } catch (NumberFormatException e) {//含运算符的算式不视为0
            return false;
        }
        return number == 0f;
    }

    //是否已经超过金额上限或已有两位小数
    private boolean checkIsOverSize(String number) {
        // Measures only the operand after the last operator. addNumber already passes a bare
        // operand, so for that caller this step changes nothing.
        int signIndex = Math.max(number.lastIndexOf(" + "), number.lastIndexOf(" - "));
        if (signIndex > 0) {
            number = number.substring(signIndex + 3);
        }
        if (!TextUtils.isEmpty(number) && number.length() >= 12) {
            return true;
        }
        int pointIndex = number.indexOf(".");
        // True once two digits follow the point: in "1.25" the point is at 1 and the length is 4,
        // and 1 + 3 <= 4 holds; "1.2" gives 4 <= 3, which is false.
        return pointIndex >= 0 && pointIndex + 3 <= number.length();
    }

    /**
     * Evaluates strictly left to right: each pass takes the earliest operator and applies the one
     * met before the current operand. Tracing "10 - 3 + 2": 10 seeds the result; the minus sets
     * isAdd false and leaves "3 + 2"; 10 - 3 gives 7; the plus leaves "2"; 7 + 2 gives 9.
     */
    private float operation() {
        LogUtil.i("开始计算");
        float result = 0; //结果
        int index = 0;
        boolean isContinue = true;
        boolean isAdd = true;
        String operationDataStr = numberTv.getText().toString();
        while (isContinue) {
            int addIndex = operationDataStr.indexOf(" + ");
            int subtractIndex = operationDataStr.indexOf(" - ");
            int signIndex = addIndex;
            // With no operator left, the rest is the final operand and the loop ends after it.
            if (addIndex == -1 && subtractIndex == -1) {
                signIndex = operationDataStr.length();
                isContinue = false;
            } else if (addIndex >= 0 && subtractIndex >= 0) {
                signIndex = Math.min(addIndex, subtractIndex);
            } else if (addIndex < 0) {
                signIndex = subtractIndex >= 0 ? subtractIndex : 0;
            }
            //以运算符结尾时剩余为空，不参与计算
            if (signIndex > 0) {
                float lastData = Float.parseFloat(operationDataStr.substring(0, signIndex));
                LogUtil.i("第" + (index + 1) + "个数=" + lastData);
                // The first operand only seeds result; each later one is combined with it by the
                // operator that preceded it.
                if (index != 0) {
                    if (isAdd) {
                        LogUtil.i("加法");
                        lastData += result;
                    } else {
                        LogUtil.i("减法");
                        lastData = result - lastData;
                    }
                }
                result = lastData;
                LogUtil.i("结果=" + result);
                if (isContinue) {
                    String tempStr = operationDataStr.substring(signIndex);
                    isAdd = tempStr.startsWith(" + ");
                    // Drops the three-character operator so the next pass starts at the next
                    // operand.
                    operationDataStr = tempStr.substring(3);
                }
                index++;
            }
        }

        return result;
    }

    @Override
    protected void eventBusMsg(MessageEvent messageEvent) {

    }
}
