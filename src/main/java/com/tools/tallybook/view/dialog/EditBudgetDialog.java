/*
 * Dialog for entering a budget amount, in one of two modes chosen by whether a BudgetBean was
 * passed in. With no bean it edits the default budget and saves it straight to SharedPreferences
 * under Config.Default_Budget_Key. With a bean it titles itself with that month, pre-fills the
 * current amount and hands the new value to the EditBudgetListener. onCreate reads the bean from
 * arguments before onCreateDialog calls initViews, which wires input and buttons. A confirmed
 * value always posts Change_Budget_Num and dismisses; input that is not a number keeps the dialog
 * open.
 */
package com.tools.tallybook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.tallybook.R;
import com.tools.tallybook.data.Config;
import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.evnetBus.EventBusCode;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.interfaces.EditBudgetListener;
import com.tools.tallybook.util.DpiUtil;
import com.tools.tallybook.util.SharedPreferencesUtil;
import com.tools.tallybook.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class EditBudgetDialog extends BaseDialogFragment {

    /**
     * null selects default-budget mode; otherwise it holds the month whose budget is being
     * changed.
     */
    private BudgetBean mBudgetBean = null;
    private EditBudgetListener mEditBudgetListener;
    private EditText mEditText;

    public static EditBudgetDialog newInstance() {
        return new EditBudgetDialog();
    }

    /**
     * The bean goes into the fragment arguments, which the framework restores if the fragment is
     * recreated.
     */
    public static EditBudgetDialog newInstance(BudgetBean budgetBean) {
        EditBudgetDialog dialogFragment = new EditBudgetDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BEAN", budgetBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public EditBudgetDialog setEditBudgetListener(EditBudgetListener editBudgetListener) {
        mEditBudgetListener = editBudgetListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument newInstance sets no arguments, so mBudgetBean stays null.
        if (getArguments() != null) {
            mBudgetBean = (BudgetBean) getArguments().getSerializable("BEAN");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //获取LayoutInflater实例后，主要调用inflater.inflate(layoutRes, parent)方法加载出布局
        contentView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.dialog_edit_budget, null);
        //创建出Dialog并配置它的样式
        mDialog = new Dialog(getLifecycleActivity(), R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕显示view
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        //获取window对象及其属性
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = DpiUtil.getWidth() - DpiUtil.dipTopx(60F);
        //将属性设置给窗体
        window.setAttributes(wlp);
        initViews();
        return mDialog;
    }

    @Override
    protected void eventBusMsg(MessageEvent messageEvent) {
    }

    @Override
    protected void initViews() {
        mEditText = contentView.findViewById(R.id.budget_et);
        //无需按返回键自动弹出输入法
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // Focus is taken before the keyboard is shown so that typing goes into this field.
        mEditText.requestFocus();
        //自动弹出输入法
        mEditText.post(() -> SystemUtil.showSoftInput(mEditText));
        if (mBudgetBean != null) {
            TextView tittleTv = contentView.findViewById(R.id.tittle);
            // Month is zero-based, so month 0 shows "1月预算".
            tittleTv.setText((mBudgetBean.getMonth() + 1) + "月预算");
            String number = String.valueOf(mBudgetBean.getMonthBudgetNum());
            mEditText.setText(number);
            // Places the cursor after the pre-filled text, e.g. "1500.0" puts it at position 6.
            mEditText.setSelection(number.length());
        }
        contentView.findViewById(R.id.yes).setOnClickListener(v -> {
            float number;
            try {
                // Float.parseFloat ignores surrounding whitespace; an empty field throws and lands
                // in the catch below.
                number = Float.parseFloat(mEditText.getText().toString());
            } catch (NumberFormatException e) {
                // 输入为空或不是数字时保持弹窗
                return;
            }
            // Default mode writes storage here; month mode leaves saving to the listener.
            if (mBudgetBean == null) {
                SharedPreferencesUtil.putFloat(Config.Default_Budget_Key, number);
            } else {
                // In month mode without a listener the value is dropped, but the event below is
                // still posted.
                if (mEditBudgetListener != null) {
                    mEditBudgetListener.changedBudgetNumber(number);
                }
            }
            // Posted in both modes so subscribers can reload the budget figures before the dialog
            // closes.
            EventBus.getDefault().post(new MessageEvent(EventBusCode.Change_Budget_Num));
            dismiss();
        });
        contentView.findViewById(R.id.no).setOnClickListener(v -> dismiss());
    }
}
