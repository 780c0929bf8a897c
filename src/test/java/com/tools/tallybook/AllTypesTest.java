/*
 * Tests the screen for creating a custom category. Icon groups are loaded from the level.json
 * asset, one row per group, each with its own nested grid. Picking an icon and entering a new
 * name, then pressing done, puts the category at the front of the list for the type passed in the
 * "type" extra. The tests also cover the toasts shown when the icon is missing, the name is empty
 * or the name already exists.
 */
package com.tools.tallybook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.model.AddTallyModel;
import com.tools.tallybook.util.AppUtil;
import com.tools.tallybook.view.activity.AddTallyActivity;
import com.tools.tallybook.view.activity.AllTypesActivity;
import com.tools.tallybook.view.activity.EditLevelListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.tools.tallybook.EditLevelListTest.nextForResult;
import static com.tools.tallybook.EditLevelListTest.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllTypesTest extends AppTestBase {

    /**
     * Each group row holds its own grid, level_2_rv; the cell is clicked inside that group's grid.
     */
    private static void pickIcon(AllTypesActivity activity, int group, int cell) {
        RecyclerView grid = row(activity.findViewById(R.id.types_rv), group).findViewById(R.id.level_2_rv);
        row(grid, cell).performClick();
        idle();
    }

    private static void done(AllTypesActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.tittle_et)).setText(name);
        click(activity, R.id.done);
    }

    private static AllTypesActivity start() {
        // Opens the screen for expenses, with the same "type" extra the editor sends.
        Intent intent = new Intent().putExtra("type", Level_1_Type.ZC);
        AllTypesActivity activity = Robolectric.buildActivity(AllTypesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static List<Level3Bean> zcList() {
        // Reads the expense list through a new AddTallyModel on each call, independent of any open
        // screen.
        return new AddTallyModel().getZCLevel3Beans();
    }

    @Test
    public void customCategoryGoesToFrontOfEditorsCurrentType() {
        AddTallyActivity addTally = Robolectric.buildActivity(AddTallyActivity.class).setup().get();
        idle();
        EditLevelListActivity editor = openEditor(addTally);
        click(editor, R.id.sr);
        click(editor, R.id.custom);
        // On the income tab, the editor starts this screen with request code 2000 and type SR.
        AllTypesActivity allTypes = nextForResult(editor, AllTypesActivity.class, 2000, Level_1_Type.SR);
        assertEquals(editor.getString(R.string.add_income_category), text(allTypes.getWindow().getDecorView(), R.id.tittle));
        RecyclerView groups = allTypes.findViewById(R.id.types_rv);
        // One group row for each element of the level.json array.
        assertEquals(JSONArray.parseArray(AppUtil.getFileFromAssets(allTypes, "level.json")).size(),
                groups.getAdapter().getItemCount());
        assertEquals(editor.getString(R.string.yule), text(row(groups, 1), R.id.level_name));

        pickIcon(allTypes, 1, 0);
        assertEquals(View.VISIBLE, allTypes.findViewById(R.id.ico_iv).getVisibility());
        done(allTypes, "Concerts");
        assertTrue(allTypes.isFinishing());

        // Robolectric does not deliver activity results by itself; a cancelled result is handed
        // over, and the editor still reloads its lists.
        shadowOf(editor).receiveResult(new Intent(editor, AllTypesActivity.class), Activity.RESULT_CANCELED, null);
        idle();
        RecyclerView added = editor.findViewById(R.id.added_rv);
        // Eight rows: the seven income categories seen in EditLevelListTest plus "Concerts" at the
        // front, marked as custom.
        assertEquals(8, added.getAdapter().getItemCount());
        View first = row(added, 0);
        assertEquals("Concerts", text(first, R.id.tittle_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.custom_tv).getVisibility());
        // The expense list keeps its 28 entries, since the new category went to income.
        assertEquals(28, zcList().size());
    }

    @Test
    public void doneNeedsIconAndNewNameElseToastsAndAddsNothing() {
        AllTypesActivity activity = start();
        done(activity, "Coffee");
        // Without an icon, done only toasts.
        assertEquals(activity.getString(R.string.please_select_a_category_first), lastToast());
        pickIcon(activity, 0, 1);
        // An icon with an empty name is refused with a different toast, and the screen stays open.
        done(activity, "");
        assertEquals(activity.getString(R.string.please_set_the_category_name_first), lastToast());
        assertFalse(activity.isFinishing());
        assertEquals(28, zcList().size());

        done(activity, "Coffee");
        assertEquals("Coffee", zcList().get(0).getTittle());

        // A second screen with a different icon but the same name is refused, so the list grows by
        // one only: 28 + 1 = 29.
        AllTypesActivity again = start();
        pickIcon(again, 0, 2);
        done(again, "Coffee");
        assertEquals(activity.getString(R.string.this_category_already_exists), lastToast());
        assertEquals(29, zcList().size());
    }
}
