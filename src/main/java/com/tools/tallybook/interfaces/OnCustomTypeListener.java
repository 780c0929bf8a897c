/*
 * Callback that reports the chosen option as a level plus a position index.
 */
package com.tools.tallybook.interfaces;

/**
 * 自定义类型选项选择事件
 */
public interface OnCustomTypeListener {

    void choiceTypeIndex(int level, int position);
}
