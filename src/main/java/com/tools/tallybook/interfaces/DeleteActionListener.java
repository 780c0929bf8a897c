/*
 * Callback with two no-argument hooks, one to delete and one to cancel.
 */
package com.tools.tallybook.interfaces;

/**
 * 显示编辑或者删除的弹框/编辑框中删除自定义标签的点击事件
 */
public interface DeleteActionListener {

    void delete();

    void cancel();
}
