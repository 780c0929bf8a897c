/*
 * Binds each category item to an icon, a title and a check mark, and shows the mark only on the
 * row whose position equals select_index.
 */
package com.tools.tallybook.adapter;

import android.content.Context;

import com.tools.tallybook.R;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.util.LogUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class AddTallyRvAdapter extends EasyRVAdapter<Level3Bean> {

    /**
     * -1 means no row is marked. The setter refreshes no row, so the caller must notify the old
     * and new positions itself.
     */
    private int select_index = -1;

    public int getSelect_index() {
        return select_index;
    }

    public void setSelect_index(int select_index) {
        this.select_index = select_index;
    }

    public AddTallyRvAdapter(Context context, List<Level3Bean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Level3Bean item) {
        LogUtil.i(item.getTittle());
        holder.setImageResource(R.id.type_iv, item.getIconId());
        holder.setText(R.id.type_tv, item.getTittle());
        holder.setVisible(R.id.selected_iv,select_index == position);
    }
}
