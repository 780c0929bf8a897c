/*
 * Single callback that hands over the newly entered budget as a float.
 */
package com.tools.tallybook.interfaces;

/**
 * 修改预算弹框的保存按钮的点击事件
 */
public interface EditBudgetListener {

    void changedBudgetNumber(float budgetNumber);
}
