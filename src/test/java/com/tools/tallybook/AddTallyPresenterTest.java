/*
 * Tests the add-entry presenter against a stub view that keeps only the last number text and the
 * done-button state pushed to it. Helper type feeds keys through addNumber, passing the stub's
 * current text, or the placeholder "0.00" until the presenter has pushed one. The tests cover
 * expression evaluation, operator entry and deletion, and the zero and length checks that the
 * keypad relies on.
 */
package com.tools.tallybook;

import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.presenter.AddTallyPresenter;
import com.tools.tallybook.view.IAddTallyView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddTallyPresenterTest extends AppTestBase {

    /**
     * Last text passed to setNumberTxt; it stays null until the presenter pushes one, so a refused
     * key can be told apart from one that left the text unchanged.
     */
    private String number;
    /**
     * Boxed so that null means changeCompleteBtn was never called.
     */
    private Boolean done;
    private AddTallyPresenter presenter;

    @Before
    public void setUp() {
        // Every callback but setNumberTxt and changeCompleteBtn is a no-op, so only those two
        // leave a trace.
        presenter = new AddTallyPresenter(new IAddTallyView() {
            public void initZCRv(List<Level3Bean> list) { }
            public void initSRRv(List<Level3Bean> list) { }
            public void showKeyboard() { }
            public void showInputLayout() { }
            public void setRemarkTxt(String txt) { }
            public void setNumberTxt(String txt) { number = txt; }
            public void changeCompleteBtn(boolean isDone) { done = isDone; }
            public void refreshWithBean(TallyBean bean) { }
        });
    }

    private void type(String... keys) {
        for (String key : keys) {
            // Relies on the presenter pushing the new text after each accepted key; otherwise
            // number would stay stale and the next key would be applied to the wrong text.
            presenter.addNumber(number == null ? "0.00" : number, key);
        }
    }

    @Test
    public void operationFoldsLeftToRightInDecimal() {
        // Folds strictly left to right: 12.5 + 3 = 15.5, then 15.5 - 1 = 14.5. The zero delta
        // requires exact results, so 1.1 + 2.2 must come out as exactly 3.3f.
        assertEquals(14.5f, presenter.operation("12.5 + 3 - 1"), 0f);
        assertEquals(3.3f, presenter.operation("1.1 + 2.2"), 0f);
        assertEquals(2.2f, presenter.operation("3.3 - 1.1"), 0f);
        // A trailing operator with no operand leaves the value as it is.
        assertEquals(5f, presenter.operation("5 + "), 0f);
        assertEquals(-2f, presenter.operation("1 - 3"), 0f);
    }

    @Test
    public void operatorsAreRefusedOnThePlaceholderSwappedAndDeletedWhole() {
        // On the placeholder the operators and delete are refused without any push, so both fields
        // stay null.
        presenter.addAction("0.00");
        presenter.subtractAction("0.00");
        presenter.delete("0.00");
        assertNull(number);
        assertNull(done);

        type("1", "2");
        assertEquals("12", number);
        // An operator is appended between spaces and switches the done button off while the
        // expression is open.
        presenter.subtractAction(number);
        assertEquals("12 - ", number);
        assertFalse(done);
        // A second operator replaces the trailing one instead of being appended.
        presenter.addAction(number);
        assertEquals("12 + ", number);
        // The "0" right after the operator is replaced by the "7", as with "99 + 0" below.
        type("0", "7");
        assertEquals("12 + 7", number);
        // The first delete drops "7"; the second removes " + " as a whole, leaving "12" and
        // turning the done button back on.
        presenter.delete(number);
        presenter.delete(number);
        assertEquals("12", number);
        assertTrue(done);

        // Deleting the last digit returns to the placeholder, and checkIsZero then reports true
        // even for "5".
        presenter.delete(number);
        presenter.delete(number);
        assertEquals("0.00", number);
        assertTrue(presenter.checkIsZero("5"));
    }

    @Test
    public void zeroAndSizeChecksLookAtTheOperandBeingTyped() {
        // Before any key, checkIsZero is true whatever the argument.
        assertTrue(presenter.checkIsZero("12"));
        type("0");
        assertTrue(presenter.checkIsZero("0"));
        assertTrue(presenter.checkIsZero(""));
        // Once typing has started, the argument itself is tested: "0.0" and "3 - 3" do not count
        // as zero, so the check does not evaluate the text to a number.
        assertFalse(presenter.checkIsZero("0.0"));
        assertFalse(presenter.checkIsZero("3 - 3"));

        // Only the last operand is measured: two decimals, or twelve integer digits, mean it is
        // full.
        assertTrue(presenter.checkIsOverSize("3.45"));
        assertFalse(presenter.checkIsOverSize("3.4"));
        assertTrue(presenter.checkIsOverSize("1 + 3.45"));
        assertFalse(presenter.checkIsOverSize("3.45 + 1"));
        assertTrue(presenter.checkIsOverSize("123456789012"));
        assertFalse(presenter.checkIsOverSize("12345678901"));

        presenter.addNumber("99 + 0", "5");
        assertEquals("99 + 5", number);
        // A second point in the operand being typed is refused, so number keeps its earlier value.
        presenter.addNumber("9.5 + 1.2", ".");
        assertEquals("99 + 5", number);
        // A point on an empty operand gets a leading zero.
        presenter.addNumber("9.5 + ", ".");
        assertEquals("9.5 + 0.", number);
    }
}
