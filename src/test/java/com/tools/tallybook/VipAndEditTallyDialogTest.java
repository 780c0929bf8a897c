/*
 * Runs the VIP screen and the keypad dialog for adding a tally under Robolectric. showDialog
 * starts MainActivity, shows an EditTallyDialog whose listener flattens each result into the
 * handed list, and returns the dialog's decor view so that key ids resolve inside the dialog.
 * press clicks keys in order, letting the looper idle after each one. One test enters an
 * expression, evaluates it, picks a date, adds a remark and confirms. The other checks that the
 * keypad refuses zero amounts, stacked operators, a second point and a third decimal digit.
 */
package com.tools.tallybook;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.tools.tallybook.view.activity.MainActivity;
import com.tools.tallybook.view.activity.VipActivity;
import com.tools.tallybook.view.dialog.EditTallyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VipAndEditTallyDialogTest extends AppTestBase {

    /**
     * Gets a new list for each test method, because JUnit creates a new instance per test.
     */
    private final List<Object> handed = new ArrayList<>();

    private View showDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditTallyDialog dialog = EditTallyDialog.newInstance();
        dialog.setOnAddTallyListener((money, date, remark) ->
                handed.addAll(Arrays.asList(money, date[0], date[1], date[2], remark)));
        dialog.show(main.getSupportFragmentManager());
        idle();
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static void press(View keypad, int... ids) {
        for (int id : ids) {
            keypad.findViewById(id).performClick();
            // Idling after every click lets posted work finish before the next key reads the
            // display.
            idle();
        }
    }

    @Test
    public void vipOpensAndBackClosesIt() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertEquals(ContextCompat.getColor(vip, R.color.vip_color), vip.getWindow().getStatusBarColor());
        click(vip, R.id.back);
        assertTrue(vip.isFinishing());
    }

    @Test
    public void editTallyDialogComputesAndHandsAmountDateAndRemark() {
        View keypad = showDialog();
        press(keypad, R.id.key_1, R.id.key_2, R.id.key_point, R.id.key_5, R.id.key_add,
                R.id.key_3, R.id.key_subtract, R.id.key_1);
        assertEquals("12.5 + 3 - 1", text(keypad, R.id.number));
        // Confirm stays hidden while the entry still holds an operator; pressing equals evaluates
        // 12.5 + 3 - 1 = 14.5.
        assertEquals(View.GONE, keypad.findViewById(R.id.key_done).getVisibility());
        press(keypad, R.id.dengyu);
        assertEquals("14.5", text(keypad, R.id.number));

        press(keypad, R.id.key_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, and the label shows it one-based as "1/5".
        picker.updateDate(2024, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1/5", text(keypad, R.id.date_tv));
        ((EditText) keypad.findViewById(R.id.bz)).setText("Gift");

        press(keypad, R.id.key_done);
        // The amount arrives as the float 14.5f.
        assertEquals(Arrays.asList(14.5f, 2024, 0, 5, "Gift"), handed);
        // Confirming a valid amount closes the dialog.
        assertFalse(keypad.isAttachedToWindow());
    }

    @Test
    public void editTallyDialogRefusesZeroDoubleOperatorsAndThirdDecimals() {
        View keypad = showDialog();
        press(keypad, R.id.key_done);
        assertEquals("The amount cannot be 0", lastToast());
        press(keypad, R.id.key_add, R.id.key_delete);
        assertEquals("", text(keypad, R.id.number));
        // A point on an empty entry becomes "0.", and confirming that zero shows a second toast.
        press(keypad, R.id.key_point, R.id.key_done);
        assertEquals("0.", text(keypad, R.id.number));
        assertEquals(2, ShadowToast.shownToastCount());
        press(keypad, R.id.key_0, R.id.key_5);
        assertEquals("0.05", text(keypad, R.id.number));
        press(keypad, R.id.key_delete, R.id.key_delete, R.id.key_delete);

        // A second operator right after the first one does not stack.
        press(keypad, R.id.key_5, R.id.key_add, R.id.key_subtract);
        assertEquals("5 + ", text(keypad, R.id.number));
        // Delete removes the whole " + " and brings back the confirm key.
        press(keypad, R.id.key_delete);
        assertEquals("5", text(keypad, R.id.number));
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.key_done).getVisibility());
        // Subtract followed by a bare point, then equals, leaves the value at 5.
        press(keypad, R.id.key_subtract, R.id.key_point, R.id.dengyu);
        assertEquals("5", text(keypad, R.id.number));

        // The second point is ignored, and a third decimal digit is refused with a toast.
        press(keypad, R.id.key_point, R.id.key_5, R.id.key_point, R.id.key_5, R.id.key_5);
        assertEquals("5.55", text(keypad, R.id.number));
        assertEquals("That number is too long", lastToast());
        // Because every confirm was refused, the listener never fired and the dialog is still
        // shown.
        assertTrue(handed.isEmpty());
        assertTrue(keypad.isAttachedToWindow());
    }
}
