/*
 * Shows each level-2 group as a title over a four-column grid of its level-3 items, and tracks one
 * selection across all groups as a pair of indices. Each bind builds a new Level2RvAdapter for the
 * group and restores its highlight if the group holds the selection. On a click it moves the
 * highlight, refreshes the cells or group that lost it, then reports the pair to the
 * OnCustomTypeListener.
 */
package com.tools.tallybook.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tools.tallybook.R;
import com.tools.tallybook.custom.ScrollRecycleView;
import com.tools.tallybook.data.entity.Level2Bean;
import com.tools.tallybook.interfaces.OnCustomTypeListener;
import com.tools.tallybook.util.LogUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class AllTypesAdapter extends EasyRVAdapter<Level2Bean> {

    /**
     * Positions of the selected group and of the selected item within it; both stay -1 until the
     * first click.
     */
    private int level_2_index = -1;
    private int level_3_index = -1;

    private OnCustomTypeListener mOnCustomTypeListener;

    public void setOnCustomTypeListener(OnCustomTypeListener listener) {
        mOnCustomTypeListener = listener;
    }

    public AllTypesAdapter(Context context, List<Level2Bean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, Level2Bean item) {
        holder.setText(R.id.level_name, mContext.getString(item.getDefault_tittle_id()));
        ScrollRecycleView rv = holder.getView(R.id.level_2_rv);
        // Vertical scrolling is turned off so the grid lays out in full inside the outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(gridLayoutManager);
        Level2RvAdapter level2RvAdapter = new Level2RvAdapter(mContext, item.getChild(), R.layout.item_level_3);
        if (position == level_2_index) {
            level2RvAdapter.setSelect_index(level_3_index);
        }
        level2RvAdapter.setOnItemClickListener((v, level3_position, item3) -> {
            // Same group: re-clicking the marked cell changes nothing, but the pair is still
            // reported below.
            if (position == level_2_index) {
                if (level_3_index != level3_position){
                    level2RvAdapter.setSelect_index(level3_position);
                    level2RvAdapter.notifyItemChanged(level3_position);
                    if (level_3_index != -1){
                        level2RvAdapter.notifyItemChanged(level_3_index);
                    }
                }
            } else {
                if (level_2_index != -1){
                    // The group rebind runs on a later layout pass, after the indices below are
                    // updated, so the old group comes back with no highlight.
                    notifyItemChanged(level_2_index);
                }
                level2RvAdapter.setSelect_index(level3_position);
                level2RvAdapter.notifyItemChanged(level3_position);
            }
            level_2_index = position;
            level_3_index = level3_position;
            LogUtil.i("选中项：level2=" + level_2_index + " level3=" + level_3_index);
            if (null != mOnCustomTypeListener) {
                mOnCustomTypeListener.choiceTypeIndex(level_2_index, level_3_index);
            }
        });
        rv.setAdapter(level2RvAdapter);
    }
}
