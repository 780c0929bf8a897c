/*
 * Centered confirmation dialog for deleting a tally. The caller attaches a DeleteActionListener
 * through the chained setter before showing it. "yes" forwards to the listener's delete, and "no"
 * or a touch outside closes it. onCreateDialog builds the window and then calls initViews, which
 * binds the two buttons on the inflated contentView.
 */
package com.tools.tallybook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.tools.tallybook.R;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.interfaces.DeleteActionListener;
import com.tools.tallybook.util.DpiUtil;

/**
 * 删除账单弹窗
 */
public class DeleteTallyDialog extends BaseDialogFragment {

    /**
     * May be null; "yes" then does nothing.
     */
    private DeleteActionListener mDeleteActionListener;

    public static DeleteTallyDialog newInstance() {
        return new DeleteTallyDialog();
    }

    /**
     * Returns this so the call can be chained straight into show(), as TallyDetailActivity does.
     */
    public DeleteTallyDialog setDeleteActionListener(DeleteActionListener deleteActionListener) {
        mDeleteActionListener = deleteActionListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //获取LayoutInflater实例后，主要调用inflater.inflate(layoutRes, parent)方法加载出布局
        contentView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.dialog_delete_tally, null);
        //创建出Dialog并配置它的样式
        mDialog = new Dialog(getLifecycleActivity(), R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕显示view
        mDialog.setContentView(contentView);
        // A touch outside closes the dialog the same way "no" does, without calling the listener.
        mDialog.setCanceledOnTouchOutside(true);
        //获取window对象及其属性
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Width is the DpiUtil.getWidth value minus dipTopx(60F), split evenly on both sides by
        // the center gravity.
        wlp.width = DpiUtil.getWidth() - DpiUtil.dipTopx(60F);
        //将属性设置给窗体
        window.setAttributes(wlp);
        // Must run after contentView is inflated, because initViews looks up the buttons inside
        // it.
        initViews();
        return mDialog;
    }

    @Override
    protected void eventBusMsg(MessageEvent messageEvent) {
    }

    @Override
    protected void initViews() {
        contentView.findViewById(R.id.yes).setOnClickListener(v -> {
            // "yes" does not dismiss by itself; closing is left to the listener's delete.
            if (mDeleteActionListener != null) {
                mDeleteActionListener.delete();
            }
        });
        contentView.findViewById(R.id.no).setOnClickListener(v -> dismiss());
    }
}
