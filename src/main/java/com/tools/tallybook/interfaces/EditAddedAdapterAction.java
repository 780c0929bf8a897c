/*
 * Callbacks from the added-items list: remove one Level3Bean, or report the whole reordered list.
 */
package com.tools.tallybook.interfaces;

import com.tools.tallybook.data.entity.Level3Bean;

import java.util.List;

/**
 * 显示编辑的弹框中的已添加项目的数据适配器的事件交互
 */
public interface EditAddedAdapterAction {

    void deleteItem(Level3Bean level3Bean);

    void changedOrder(List<Level3Bean> data);
}
