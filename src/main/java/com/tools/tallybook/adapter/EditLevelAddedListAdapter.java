/*
 * Lists the categories in use and supports drag reordering of the backing list. Each row has a
 * delete control that slides the row left to reveal a delete button. Deletions and the final order
 * go out through EditAddedAdapterAction: itemMove changes the list during a drag, and saveNewOrder
 * hands over a copy afterwards.
 */
package com.tools.tallybook.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.tools.tallybook.R;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.interfaces.EditAddedAdapterAction;
import com.tools.tallybook.util.DpiUtil;
import com.tools.tallybook.util.LogUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditLevelAddedListAdapter extends EasyRVAdapter<Level3Bean> {

    private EditAddedAdapterAction mEditAddedAdapterAction;

    public void setAddedAdapterAction(EditAddedAdapterAction action) {
        mEditAddedAdapterAction = action;
    }

    public EditLevelAddedListAdapter(Context context, List<Level3Bean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final Level3Bean item) {
        holder.setImageResource(R.id.delete_iv, R.mipmap.delete_item);
        holder.setImageResource(R.id.icon_iv, item.getIconId());
        holder.setText(R.id.tittle_tv, item.getTittle());
        holder.setVisible(R.id.custom_tv, !TextUtils.isEmpty(item.getCustom_tittle()));
        RelativeLayout content_ll = holder.getView(R.id.content_ll);

        // Rows are recycled, so each bind resets the slide and the tag that records whether the
        // row is open.
        content_ll.setTranslationX(0);
        content_ll.setTag(false);

        holder.setOnClickListener(R.id.delete_iv, view -> {
            // Slides the row 80dp to the left over 200ms; the tag below marks it open.
            ObjectAnimator exit_anim = ObjectAnimator.ofPropertyValuesHolder(content_ll,
                    PropertyValuesHolder.ofFloat("TranslationX",
                            0f, -DpiUtil.dipTopx(80))).setDuration(200);
            exit_anim.start();
            content_ll.setTag(true);
        });

        // A tap on an open row slides it back and marks it closed; a tap on a closed row does
        // nothing.
        content_ll.setOnClickListener(v -> {
            boolean isOpen = (boolean) content_ll.getTag();
            if (isOpen) {
                ObjectAnimator exit_anim = ObjectAnimator.ofPropertyValuesHolder(content_ll,
                        PropertyValuesHolder.ofFloat("TranslationX",
                                -DpiUtil.dipTopx(80), 0f)).setDuration(200);
                exit_anim.start();
                content_ll.setTag(false);
            }
        });

        holder.setOnClickListener(R.id.delete_tv, view -> {
            LogUtil.i("删除：" + position + " " + item.toString());
            if (mEditAddedAdapterAction != null) {
                mEditAddedAdapterAction.deleteItem(item);
            }
        });
    }

    /**
     * Moves the item by swapping it with each neighbour in turn, so the other items keep their
     * order. Moving from 1 to 3 swaps 1 with 2, then 2 with 3, and the items first at 2 and 3 end
     * at 1 and 2.
     */
    public void itemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public void saveNewOrder() {
        // A new list is passed so later drags on mList do not change what the callback received.
        List<Level3Bean> new_order = new ArrayList<>();
        new_order.addAll(mList);
        if (mEditAddedAdapterAction != null) {
            mEditAddedAdapterAction.changedOrder(new_order);
        }
    }
}
