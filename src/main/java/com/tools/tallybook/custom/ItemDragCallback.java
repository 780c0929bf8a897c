/*
 * Lets the user reorder a RecyclerView by long-press dragging in any direction, with swiping
 * turned off. ItemTouchHelper calls onMove each time the held row crosses another, and each call
 * asks the adapter to move its data. The phone vibrates once as a drag starts, and when the finger
 * lifts, clearView asks the adapter to save the order it ended with. The adapter passed in is both
 * the list that is reordered and the one that saves it.
 */
package com.tools.tallybook.custom;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.adapter.EditLevelAddedListAdapter;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.SystemUtil;

// 滑动控制
public class ItemDragCallback extends ItemTouchHelper.Callback {

    /**
     * Needed only to reach the vibrator when a drag begins.
     */
    private Context mContext;
    private EditLevelAddedListAdapter mAdapter;

    public ItemDragCallback(Context context, EditLevelAddedListAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    // 返回可以滑动的方向
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag may go up, down, left or right, so a grid can be reordered too; swipe flags of 0
        // turn swiping off.
        int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //开启长按拖拽
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /* 拖动的时候会回调
        交换数据位置
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 获取拖动的 position
        int fromPosition = viewHolder.getAdapterPosition();
        // 获取目标 position
        int toPosition = target.getAdapterPosition();
        mAdapter.itemMove(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the adapter has moved the item, so the drag
        // continues from the new slot.
        return true;
    }

    // 滑动时回调
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /* 当手指移动或者滑动状态改变的时候会回调该方法
       开启震动
     */
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The vibration fires once when a long press starts a drag, not on release (idle).
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            LogUtil.i("开始拖动");
            SystemUtil.vibrate(mContext, 50);
        }
    }

    /*
        当手指离开屏幕后.该方法会被调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Saving here rather than in onMove writes the order once per drag instead of once per
        // crossed row.
        mAdapter.saveNewOrder();
    }

}
