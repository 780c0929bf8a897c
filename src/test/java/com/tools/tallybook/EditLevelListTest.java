/*
 * Tests the category editor opened from the add-entry grid. A simulated drag reorders the list,
 * and the new order shows in the grid after returning. The tabs switch between the expense and
 * income lists. Deleting a category moves it to a second list, from which it can be restored.
 * nextForResult and openEditor are shared with AllTypesTest.
 */
package com.tools.tallybook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.util.DpiUtil;
import com.tools.tallybook.view.activity.AddTallyActivity;
import com.tools.tallybook.view.activity.EditLevelListActivity;
import com.tools.tallybook.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditLevelListTest extends AppTestBase {

    /**
     * Each row goes through row, which scrolls it into view, so off-screen positions are bound
     * before their text is read.
     */
    static List<String> titles(RecyclerView rv, int textId, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(text(row(rv, i), textId));
        }
        return list;
    }

    /** Follows a startActivityForResult: checks its request code and builds the started screen. */
    static <T extends Activity> T nextForResult(Activity from, Class<T> cls, int requestCode, Level_1_Type type) {
        // Takes the start Robolectric recorded and checks its request code, target class and
        // "type" extra. It then builds the target from that exact intent, so the screen sees the
        // extras that were sent.
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        assertEquals(type, started.intent.getSerializableExtra("type"));
        T activity = Robolectric.buildActivity(cls, started.intent).setup().get();
        idle();
        return activity;
    }

    static EditLevelListActivity openEditor(AddTallyActivity addTally) {
        RecyclerView grid = addTally.findViewById(R.id.rv);
        // The last grid cell opens the editor, with request code 1122 and type ZC.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        idle();
        return nextForResult(addTally, EditLevelListActivity.class, 1122, Level_1_Type.ZC);
    }

    private static ItemTouchHelper.Callback dragCallbackOf(RecyclerView rv) throws Exception {
        // ItemTouchHelper attaches itself to the list as an item decoration and keeps its callback
        // in the private field mCallback. The callback is read from decoration 0.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(rv.getItemDecorationAt(0));
    }

    @Test
    public void settingCellOpensEditorAndDraggedOrderShowsInGridOnReturn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.add_ll);
        idleFor(300);
        AddTallyActivity addTally = next(main, AddTallyActivity.class);
        EditLevelListActivity editor = openEditor(addTally);
        RecyclerView added = editor.findViewById(R.id.added_rv);
        assertEquals(asList("Office", "Medical", "Fun"), titles(added, R.id.tittle_tv, 3));

        ItemTouchHelper.Callback callback = dragCallbackOf(added);
        RecyclerView.ViewHolder dragged = added.findViewHolderForAdapterPosition(0);
        // Two onMove calls carry the same holder from position 0 to 1, then to 2; clearView ends
        // the drag as a finger lift would.
        callback.onMove(added, dragged, added.findViewHolderForAdapterPosition(1));
        idle();
        callback.onMove(added, dragged, added.findViewHolderForAdapterPosition(2));
        idle();
        callback.clearView(added, dragged);
        idle();
        assertEquals(asList("Medical", "Fun", "Office"), titles(added, R.id.tittle_tv, 3));

        click(editor, R.id.back);
        assertTrue(editor.isFinishing());
        // A cancelled result is enough for the add-entry screen to reload its grid in the saved
        // order.
        shadowOf(addTally).receiveResult(new Intent(addTally, EditLevelListActivity.class),
                Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(asList("Medical", "Fun", "Office"),
                titles(addTally.findViewById(R.id.rv), R.id.type_tv, 3));
    }

    @Test
    public void tabsSwitchListsAndDeletedCategoryCanBeRestored() {
        AddTallyActivity addTally = Robolectric.buildActivity(AddTallyActivity.class).setup().get();
        idle();
        EditLevelListActivity editor = openEditor(addTally);
        RecyclerView added = editor.findViewById(R.id.added_rv);
        RecyclerView deleted = editor.findViewById(R.id.more_rv);

        click(editor, R.id.sr);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sr_indicator).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.zc_indicator).getVisibility());
        // Income has 7 categories, expense 28; the deleted list stays hidden while it is empty.
        assertEquals(7, added.getAdapter().getItemCount());
        assertEquals("Salary", text(row(added, 0), R.id.tittle_tv));
        click(editor, R.id.zc);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.zc_indicator).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.sr_indicator).getVisibility());
        assertEquals(28, added.getAdapter().getItemCount());
        assertEquals(View.GONE, deleted.getVisibility());

        View first = row(added, 0);
        // The delete icon slides the row's content left by 80 dp to reveal the confirm button; the
        // 300 ms idle lets that slide finish.
        first.findViewById(R.id.delete_iv).performClick();
        idleFor(300);
        // The half-pixel tolerance absorbs rounding in the dp-to-px conversion.
        assertEquals(-DpiUtil.dipTopx(80), first.findViewById(R.id.content_ll).getTranslationX(), 0.5f);
        // Confirming removes "Office": 27 remain, "Medical" moves up, and "Office" appears in the
        // now visible deleted list.
        first.findViewById(R.id.delete_tv).performClick();
        idle();
        assertEquals(27, added.getAdapter().getItemCount());
        assertEquals("Medical", text(row(added, 0), R.id.tittle_tv));
        assertEquals(View.VISIBLE, deleted.getVisibility());
        assertEquals(asList("Office"), titles(deleted, R.id.tittle_tv, deleted.getAdapter().getItemCount()));

        // In the deleted list, the same icon restores the category to position 0 and hides the
        // emptied list again.
        row(deleted, 0).findViewById(R.id.delete_iv).performClick();
        idle();
        assertEquals(28, added.getAdapter().getItemCount());
        assertEquals("Office", text(row(added, 0), R.id.tittle_tv));
        assertEquals(View.GONE, deleted.getVisibility());
    }
}
