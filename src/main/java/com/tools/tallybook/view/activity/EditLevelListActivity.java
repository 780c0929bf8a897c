/*
 * Edits the category list for one top-level type, either ZC or SR, as two lists: added entries and
 * deleted entries. The presenter loads the data and calls back refreshAddedRv, refreshDeletedRv
 * and changeType. Each list is filled in place, and each adapter was built over that same list.
 * When an entry is removed from either list, it is deleted through the presenter and then the
 * other list is refreshed. Every list change and tab switch goes through mEditLevelListPresenter,
 * which is created in doOnCreate.
 */
package com.tools.tallybook.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tools.tallybook.R;
import com.tools.tallybook.adapter.EditLevelAddedListAdapter;
import com.tools.tallybook.adapter.EditLevelDeletedListAdapter;
import com.tools.tallybook.custom.ItemDragCallback;
import com.tools.tallybook.custom.ScrollRecycleView;
import com.tools.tallybook.data.Config;
import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.interfaces.EditAddedAdapterAction;
import com.tools.tallybook.presenter.EditLevelListPresenter;
import com.tools.tallybook.util.AppUtil;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.view.IEditLevelListView;

import java.util.ArrayList;
import java.util.List;

public class EditLevelListActivity extends BaseActivity implements IEditLevelListView {

    private TextView mZCTv , mSRTv;
    private View mZCLine , mSRLine;
    private List<Level3Bean> mAddedDataList = new ArrayList<>();
    private List<Level3Bean> mDeletedDataList = new ArrayList<>();
    private EditLevelAddedListAdapter mAddedListAdapter;
    private EditLevelDeletedListAdapter mDeletedListAdapter;
    private ScrollRecycleView added_rv , more_rv;
    private View middle_line;
    private EditLevelListPresenter mEditLevelListPresenter;

    @Override
    public void setContentViewId() {
        setRootViewId(R.layout.activity_edit_level_list);
    }

    @Override
    public void doOnCreate() {
        //设置手机状态栏的模式及颜色
        AppUtil.setStatusBarMode(mActivity , false);
        setBaseStatusViewColor(ContextCompat.getColor(mContext, R.color.theme_color));

        // The type comes in as a serializable extra under the "type" key and is cast to
        // Level_1_Type; it is null if the extra is missing. The presenter is asked to load that
        // type straight away.
        Level_1_Type in_type = (Level_1_Type)getIntent().getSerializableExtra("type");
        mEditLevelListPresenter = new EditLevelListPresenter(this);
        mEditLevelListPresenter.changeRvAdapter(in_type);
    }

    @Override
    public void doOnResume() {

    }

    @Override
    public void doOnPause() {

    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void doOnStop() {

    }

    @Override
    public void doOnDestroy() {

    }


    @Override
    public void findViews() {
        added_rv = findViewById(R.id.added_rv);
        more_rv = findViewById(R.id.more_rv);
        mZCTv = findViewById(R.id.zc);
        mSRTv = findViewById(R.id.sr);
        mZCLine = findViewById(R.id.zc_indicator);
        mSRLine = findViewById(R.id.sr_indicator);
        middle_line = findViewById(R.id.middle_line);
    }

    @Override
    public void initViews() {
        //已添加item表
        added_rv.setLayoutManager(new LinearLayoutManager(mContext , LinearLayoutManager.VERTICAL , false){
            // Vertical scrolling is turned off in this layout manager, so the added list never
            // scrolls by itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAddedListAdapter = new EditLevelAddedListAdapter(mContext , mAddedDataList , R.layout.item_edit_level);
        mAddedListAdapter.setAddedAdapterAction(new EditAddedAdapterAction() {
            @Override
            public void deleteItem(Level3Bean level3Bean) {
                // The position is looked up before anything is removed, because it is needed for
                // both the list removal and the adapter notifications.
                int position = mAddedDataList.indexOf(level3Bean);
                mEditLevelListPresenter.deleteItemFromAdded(level3Bean);    //持久删除
                mAddedDataList.remove(position);
                mAddedListAdapter.notifyItemRemoved(position);
                // notifyItemRangeChanged rebinds the rows after the removed one. For example,
                // deleting position 1 of 5 leaves 4 items, so rows 1 to 3 are rebound (count 4 - 1
                // = 3).
                mAddedListAdapter.notifyItemRangeChanged(position, mAddedDataList.size()-position);
                // The deleted list is reloaded so the entry just removed shows up there.
                mEditLevelListPresenter.refreshDeletedList();    //把被删除的放进已删除的list
            }

            @Override
            public void changedOrder(List<Level3Bean> list) {
                //更改mAddedDataList的位置顺序，并且要持久更新
                mAddedDataList.clear();
                mAddedDataList.addAll(list);
                mEditLevelListPresenter.changeOrder(list);
            }
        });
        added_rv.setAdapter(mAddedListAdapter);

        //拖拽事件绑定
        ItemTouchHelper.Callback callback = new ItemDragCallback(mContext , mAddedListAdapter);
        // Drag reordering is attached only to the added list. The deleted list gets no
        // ItemTouchHelper.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(added_rv);

        //已删除item表
        more_rv.setLayoutManager(new LinearLayoutManager(mContext , LinearLayoutManager.VERTICAL , false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mDeletedListAdapter = new EditLevelDeletedListAdapter(mContext , mDeletedDataList , R.layout.item_edit_level);
        // This mirrors deleteItem in the opposite direction: the entry is deleted through the
        // presenter, removed locally, and then the added list is reloaded.
        mDeletedListAdapter.setDeletedAdapterAction(level3Bean -> {
            int position = mDeletedDataList.indexOf(level3Bean);
            mEditLevelListPresenter.deleteItemFromDeleted(level3Bean);    //持久删除
            mDeletedDataList.remove(position);
            mDeletedListAdapter.notifyItemRemoved(position);
            mDeletedListAdapter.notifyItemRangeChanged(position, mDeletedDataList.size()-position);
            mEditLevelListPresenter.refreshAddedList();    //刷新已添加的list
            // This path never calls refreshDeletedRv, so the divider and the deleted list are
            // hidden here once the last entry is gone.
            middle_line.setVisibility(mDeletedDataList.isEmpty() ? View.GONE : View.VISIBLE);
            more_rv.setVisibility(mDeletedDataList.isEmpty() ? View.GONE : View.VISIBLE);
        });
        more_rv.setAdapter(mDeletedListAdapter);
    }

    @Override
    public void addViewsListener() {
        //返回
        findViewById(R.id.back).setOnClickListener(view -> {
            onBackPressed();
        });
        //自定义项目
        findViewById(R.id.custom).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AllTypesActivity.class);
            // The type is taken from the presenter, so the custom screen gets whichever tab is
            // currently shown, not the type this activity was started with.
            intent.putExtra("type" , mEditLevelListPresenter.getType());
            // Request code CODE_CUSTOM_TYPE is matched in onActivityResult.
            startActivityForResult(intent , Config.CODE_CUSTOM_TYPE);
        });
        mZCTv.setOnClickListener(view -> {
            mEditLevelListPresenter.changeRvAdapter(Level_1_Type.ZC);
        });
        mSRTv.setOnClickListener(view -> {
            mEditLevelListPresenter.changeRvAdapter(Level_1_Type.SR);
        });
    }

    @Override
    public void changeType(Level_1_Type type) {
        // Any value other than ZC, including null, gets the SR styling. The selected tab is 18sp,
        // white and bold, with its indicator shown. The other tab is 15sp and light. Its indicator
        // is set to INVISIBLE rather than GONE, so it keeps its space and the header does not
        // shift.
        if (type == Level_1_Type.ZC){
            mZCTv.setTextSize(18);
            mZCTv.setTextColor(Color.WHITE);
            mZCTv.setTypeface(Typeface.DEFAULT_BOLD);
            mZCLine.setVisibility(View.VISIBLE);
            mSRTv.setTextSize(15);
            mSRTv.setTextColor(Color.parseColor("#C9BBFF"));
            mSRTv.setTypeface(Typeface.DEFAULT);
            mSRLine.setVisibility(View.INVISIBLE);
        }else {
            mZCTv.setTextSize(15);
            mZCTv.setTextColor(Color.parseColor("#C9BBFF"));
            mZCTv.setTypeface(Typeface.DEFAULT);
            mZCLine.setVisibility(View.INVISIBLE);
            mSRTv.setTextSize(18);
            mSRTv.setTextColor(Color.WHITE);
            mSRTv.setTypeface(Typeface.DEFAULT_BOLD);
            mSRLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshAddedRv(List<Level3Bean> addedList) {
        // On null or empty input the list is only hidden. The old contents of mAddedDataList stay
        // in the list.
        if (addedList != null && !addedList.isEmpty()){
            added_rv.setVisibility(View.VISIBLE);
            mAddedDataList.clear();
            mAddedDataList.addAll(addedList);
            mAddedListAdapter.notifyDataSetChanged();
        }else {
            // The log text is meant for the added list, although its wording differs from the
            // deleted-list message.
            LogUtil.i("已删添加列表为空");
            added_rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshDeletedRv(List<Level3Bean> deletedList) {
        // This path is the only place here that shows the middle divider again once items exist.
        if (deletedList != null && !deletedList.isEmpty()){
            middle_line.setVisibility(View.VISIBLE);
            more_rv.setVisibility(View.VISIBLE);
            mDeletedDataList.clear();
            mDeletedDataList.addAll(deletedList);
            mDeletedListAdapter.notifyDataSetChanged();
        }else {
            LogUtil.i("已删除列表为空");
            more_rv.setVisibility(View.GONE);
            middle_line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The added list is reloaded for this request code whatever resultCode the custom screen
        // returns, so the refresh also happens when the user just backs out.
        if (requestCode == Config.CODE_CUSTOM_TYPE){
            mEditLevelListPresenter.refreshAddedList();
        }
    }

    @Override
    public void eventBusMsg(MessageEvent msg) {

    }
}
