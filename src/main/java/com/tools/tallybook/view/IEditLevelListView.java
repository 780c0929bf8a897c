/*
 * Callbacks for the category-editing screen: redraw the added and deleted category lists, and
 * switch the Level_1_Type being edited.
 */
package com.tools.tallybook.view;

import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.Level3Bean;

import java.util.List;

public interface IEditLevelListView extends IBaseView{

    public void refreshAddedRv(List<Level3Bean> list);

    public void refreshDeletedRv(List<Level3Bean> list);

    public void changeType(Level_1_Type type);
}
