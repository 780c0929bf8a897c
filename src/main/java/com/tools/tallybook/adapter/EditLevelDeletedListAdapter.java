/*
 * Lists categories that have been removed, each with an add icon in the delete_iv slot. Tapping
 * that icon passes the bound item to EditDeletedAdapterAction.addItem; if no action is set, the
 * tap does nothing.
 */
package com.tools.tallybook.adapter;

import android.content.Context;

import com.tools.tallybook.R;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.interfaces.EditDeletedAdapterAction;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class EditLevelDeletedListAdapter extends EasyRVAdapter<Level3Bean> {

    private EditDeletedAdapterAction mDeletedAdapterAction;

    public void setDeletedAdapterAction(EditDeletedAdapterAction action) {
        mDeletedAdapterAction = action;
    }

    public EditLevelDeletedListAdapter(Context context, List<Level3Bean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Level3Bean item) {
        holder.setImageResource(R.id.delete_iv, R.mipmap.add_item);
        holder.setImageResource(R.id.icon_iv, item.getIconId());
        holder.setText(R.id.tittle_tv, item.getTittle());
        // The move handle is hidden for every row in this list.
        holder.setVisible(R.id.move_iv, false);
        holder.setOnClickListener(R.id.delete_iv, view -> {
            if (mDeletedAdapterAction != null) {
                mDeletedAdapterAction.addItem(item);
            }
        });
    }
}
