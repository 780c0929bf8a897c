/*
 * Binds each level-3 item as an icon cell inside a group's grid, and shows the selected mark only
 * where the position equals select_index.
 */
package com.tools.tallybook.adapter;

import android.content.Context;

import com.tools.tallybook.R;
import com.tools.tallybook.data.entity.Level3Bean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class Level2RvAdapter extends EasyRVAdapter<Level3Bean> {

    /**
     * -1 means no cell is marked. Setting it redraws nothing, so AllTypesAdapter notifies the
     * changed cells itself.
     */
    private int select_index = -1;

    public int getSelect_index() {
        return select_index;
    }

    public void setSelect_index(int select_index) {
        this.select_index = select_index;
    }

    public Level2RvAdapter(Context context, List<Level3Bean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Level3Bean item) {
        holder.setImageResource(R.id.type_iv, item.getIconId());
        holder.setVisible(R.id.selected_iv, select_index == position);
    }
}
