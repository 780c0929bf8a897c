/*
 * Single callback that passes one Level3Bean back so it can be added again.
 */
package com.tools.tallybook.interfaces;

import com.tools.tallybook.data.entity.Level3Bean;

/**
 * 显示编辑的弹框中的已删除项目的数据适配器的事件交互
 */
public interface EditDeletedAdapterAction {

    void addItem(Level3Bean level3Bean);
}
