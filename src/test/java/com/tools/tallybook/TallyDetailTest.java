/*
 * Follows one income entry from the home list into TallyDetailActivity, then edits it through
 * AddTallyActivity or deletes it through a confirm dialog, and checks the stored row, the detail
 * texts and the home list afterwards. openDetail seeds the entry, gives it a remark through an
 * update, starts MainActivity into the main field and taps the first row. main stays set because
 * both tests read home's views after the entry changes.
 */
package com.tools.tallybook;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.adapter.AddTallyRvAdapter;
import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.util.TimeUtils;
import com.tools.tallybook.view.activity.AddTallyActivity;
import com.tools.tallybook.view.activity.MainActivity;
import com.tools.tallybook.view.activity.TallyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TallyDetailTest extends AppTestBase {

    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private final int month = Calendar.getInstance().get(Calendar.MONTH);
    /**
     * Kept so the home list can be checked once the detail or edit screen has changed the entry.
     */
    private MainActivity main;

    /** Stores a bonus (income) with a remark, starts Home and taps its row. */
    private TallyDetailActivity openDetail() {
        addTally("sr", "jiangjin", 200f, year, month, 5);
        // It is the only entry, so index 0 is it; the remark is added through an update because
        // addTally is given none here.
        TallyBean stored = TallyMgr.getInstance().getAllTalliesOrder().get(0);
        stored.setRemark("bonus");
        TallyMgr.getInstance().updateTally(stored);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView rv = main.findViewById(R.id.tally_list_rv);
        // The tap must land on the row's tally_ll view; next() then returns the activity it
        // started.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tally_ll).performClick();
        return next(main, TallyDetailActivity.class);
    }

    private static int iconOf(TallyDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.tally_type_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheRowAndEditUpdatesTheSameRow() {
        TallyDetailActivity detail = openDetail();
        TallyBean stored = TallyMgr.getInstance().getAllTalliesOrder().get(0);
        // Before the edit, the stored title "jiangjin" shows with ico_canyin; after saving, the
        // title and icon come from the selected Bonus type.
        assertEquals(R.mipmap.ico_canyin, iconOf(detail));
        assertEquals("jiangjin", text(detail.getWindow().getDecorView(), R.id.tally_type_name_tv));
        assertEquals("200.0", text(detail.getWindow().getDecorView(), R.id.tally_money_tv));
        // Months are shown 1-based and not zero padded, and the time text comes from create_time.
        assertEquals(year + "-" + (month + 1) + "-5", text(detail.getWindow().getDecorView(), R.id.tally_date_tv));
        assertEquals(TimeUtils.getDateStringFromMillisecond(stored.getCreate_time(), TimeUtils.DateType.YYYY_MM_DD_HH_MM),
                text(detail.getWindow().getDecorView(), R.id.tally_time_tv));
        assertEquals("bonus", text(detail.getWindow().getDecorView(), R.id.tally_remark_tv));

        click(detail, R.id.edit);
        AddTallyActivity edit = next(detail, AddTallyActivity.class);
        View screen = edit.getWindow().getDecorView();
        // The editor opens filled in: the amount without ".0", the remark, the date as month.day,
        // the income tab checked, and the grid selection on the Bonus cell.
        assertEquals("200", text(screen, R.id.number));
        assertEquals("bonus", text(screen, R.id.bz));
        assertEquals((month + 1) + ".5", text(screen, R.id.date_tv));
        assertEquals(R.id.sr, ((RadioGroup) edit.findViewById(R.id.type_rg)).getCheckedRadioButtonId());
        RecyclerView grid = edit.findViewById(R.id.rv);
        int selected = ((AddTallyRvAdapter) grid.getAdapter()).getSelect_index();
        assertEquals("Bonus", text(grid.findViewHolderForAdapterPosition(selected).itemView, R.id.type_tv));

        click(edit, R.id.bz);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_remark_et)).setText("bonus paid");
        // The remark dialog is cancelled, not confirmed, yet the assert on the detail screen below
        // expects "bonus paid" to be saved.
        input.cancel();
        idle();
        // Saving finishes the editor with "Updated", and there is still one row with the same id
        // and money, so the entry was updated rather than added again.
        click(edit, R.id.key_done);
        assertTrue(edit.isFinishing());
        assertEquals("Updated", lastToast());
        assertEquals(1, TallyMgr.getInstance().getTotalTallyNumber());
        TallyBean updated = TallyMgr.getInstance().getAllTalliesOrder().get(0);
        assertEquals(stored.getId(), updated.getId());
        assertEquals(200f, updated.getMoney(), 0f);
        // The detail screen, which is still open, must show the saved values.
        assertEquals("200.0", text(detail.getWindow().getDecorView(), R.id.tally_money_tv));
        assertEquals("bonus paid", text(detail.getWindow().getDecorView(), R.id.tally_remark_tv));
        assertEquals("Bonus", text(detail.getWindow().getDecorView(), R.id.tally_type_name_tv));
        assertEquals(R.mipmap.ico_sr_2, iconOf(detail));
        RecyclerView home = main.findViewById(R.id.tally_list_rv);
        // Income rows on home carry a plus sign.
        assertEquals("+200", text(home, R.id.tally_money_tv));
        assertEquals("bonus paid", text(home, R.id.tally_remark_tv));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheRowAndHomeEmpties() {
        TallyDetailActivity detail = openDetail();
        click(detail, R.id.delete_iv);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DeleteTallyDialog");
        // "no" leaves the row and keeps the detail open; the dialog is looked up by its tag again
        // for the second tap.
        dialog.getDialog().findViewById(R.id.no).performClick();
        idle();
        assertEquals(1, TallyMgr.getInstance().getTotalTallyNumber());
        assertFalse(detail.isFinishing());

        click(detail, R.id.delete_iv);
        dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DeleteTallyDialog");
        // "yes" deletes the only row and closes the detail with "Deleted", and home shows its
        // empty view.
        dialog.getDialog().findViewById(R.id.yes).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertEquals("Deleted", lastToast());
        assertEquals(0, TallyMgr.getInstance().getTotalTallyNumber());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_rl).getVisibility());
    }
}
