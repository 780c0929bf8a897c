package com.tools.tallybook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tools.tallybook.evnetBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's dialogs. Each dialog builds mDialog and contentView itself in onCreateDialog
 * and then calls initViews. The dialog is registered with EventBus from onCreate to onDestroy.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View contentView;
    protected Dialog mDialog;
    protected Context mContext;

    private OnDismissDialogListener mOnDismissDialogListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The activity hosting this dialog.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * The listener is called every time the dialog is dismissed.
     */
    public BaseDialogFragment setOnDismissDialogListener(OnDismissDialogListener listener) {
        mOnDismissDialogListener = listener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissDialogListener != null) {
            mOnDismissDialogListener.onDismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        eventBusMsg(event);
    }

    protected abstract void initViews();

    protected abstract void eventBusMsg(MessageEvent messageEvent);

    public interface OnDismissDialogListener {
        void onDismiss();
    }
}
