/*
 * Backs the category-editing screen, which shows an added list and a deleted list for either
 * expenses or incomes. changeRvAdapter picks the type and loads both lists from the model. Delete
 * and reorder calls go to the model's methods for the current type and don't touch the view, so
 * callers follow them with refreshAddedList or refreshDeletedList to redraw.
 */
package com.tools.tallybook.presenter;

import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.model.AddTallyModel;
import com.tools.tallybook.view.IEditLevelListView;

import java.util.List;

public class EditLevelListPresenter extends IBasePresenter {
    private IEditLevelListView mIEditLevelListView;

    private AddTallyModel mAddTallyModel;

    /**
     * Null until the first changeRvAdapter call; until then every type check falls to the income
     * branch.
     */
    private Level_1_Type type=null;

    public EditLevelListPresenter(IEditLevelListView editLevelListView) {
        this.mIEditLevelListView = editLevelListView;
        this.mAddTallyModel = new AddTallyModel();

        init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mAddTallyModel.initData();
    }

    @Override
    protected void refreshView() {

    }

    public Level_1_Type getType() {
        return type;
    }

    public void deleteItemFromAdded(Level3Bean entity) {
        if (type == Level_1_Type.ZC) {
            mAddTallyModel.deleteZCBean(entity);
        } else {
            mAddTallyModel.deleteSRBean(entity);
        }
    }

    public void deleteItemFromDeleted(Level3Bean bean) {
        if (type == Level_1_Type.ZC) {
            mAddTallyModel.deleteZCBeanFromDeleted(bean);
        } else {
            mAddTallyModel.deleteSRBeanFromDeleted(bean);
        }
    }

    /**
     * Hands the whole reordered list to the model for the current type.
     */
    public void changeOrder(List<Level3Bean> beans) {
        if (type == Level_1_Type.ZC) {
            mAddTallyModel.refreshZCLevel3Beans(beans);
        } else {
            mAddTallyModel.refreshSRLevel3Beans(beans);
        }
    }

    public void changeRvAdapter(Level_1_Type checkedId) {
        // Picking the type already shown returns without reloading; the first call always passes
        // because type starts null.
        if (type != null && type == checkedId) {
            return;
        }

        type = checkedId;
        // The view learns the new type before its lists are refilled.
        mIEditLevelListView.changeType(type);
        if (type == Level_1_Type.ZC) {//支出
            refreshZCAddedList();
            refreshZCDeletedList();
        } else {//收入
            refreshSRAddedList();
            refreshSRDeletedList();
        }
    }

    /**
     * 刷新已添加分类列表数据
     */
    public void refreshAddedList() {
        if (type == Level_1_Type.ZC) {//支出
            refreshZCAddedList();
        } else {//收入
            refreshSRAddedList();
        }
    }

    /**
     * 刷新已删除列表数据
     */
    public void refreshDeletedList() {
        if (type == Level_1_Type.ZC) {//支出
            refreshZCDeletedList();
        } else {//收入
            refreshSRDeletedList();
        }
    }

    private void refreshZCAddedList() {
        mIEditLevelListView.refreshAddedRv(mAddTallyModel.getZCLevel3Beans());
    }

    private void refreshZCDeletedList() {
        mIEditLevelListView.refreshDeletedRv(mAddTallyModel.getZCHadDeletedLevel3Beans());
    }

    private void refreshSRAddedList() {
        mIEditLevelListView.refreshAddedRv(mAddTallyModel.getSRLevel3Beans());
    }

    private void refreshSRDeletedList() {
        mIEditLevelListView.refreshDeletedRv(mAddTallyModel.getSRHadDeletedLevel3Beans());
    }
}
