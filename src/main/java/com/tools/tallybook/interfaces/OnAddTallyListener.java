/*
 * Callback that delivers an entry's amount, creation-time array and remark together.
 */
package com.tools.tallybook.interfaces;

/**
 * 记账界面的数字键盘的完成按钮的点击事件
 */
public interface OnAddTallyListener {

    void tallyInfo(float money, int[] createTime, String remark);
}
