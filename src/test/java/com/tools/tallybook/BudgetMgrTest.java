/*
 * Tests monthly budgets in BudgetMgr. A month with no stored budget gets the default (3000, or the
 * "Default_Budget" preference once set) together with that month's expense total. Changes persist
 * and are listed newest month first, checked both on the live manager and on one rebuilt from
 * storage.
 */
package com.tools.tallybook;

import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.manager.BudgetMgr;
import com.tools.tallybook.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BudgetMgrTest extends AppTestBase {

    /**
     * Drops the singleton so that getInstance builds a new manager, which shows only what was
     * persisted.
     */
    private static BudgetMgr fresh() {
        ReflectionHelpers.setStaticField(BudgetMgr.class, "instance", null);
        return BudgetMgr.getInstance();
    }

    /**
     * Returns -1 when no budget exists for that month; months count from 0.
     */
    private static float budgetOf(BudgetMgr mgr, int year, int month) {
        for (BudgetBean bean : mgr.getBudgetBeanList()) {
            if (bean.getYear() == year && bean.getMonth() == month) return bean.getMonthBudgetNum();
        }
        return -1;
    }

    @Test
    public void monthWithoutBudgetGetsTheDefaultAndChangesPersist() {
        addTally("zc", "food", 40f, 2020, 4, 1);
        BudgetBean first = BudgetMgr.getInstance().getMonthBudget(2020, 4);
        // Month 4 had no budget yet, so it gets 3000, along with the 40 already spent in it.
        assertEquals(3000f, first.getMonthBudgetNum(), 0f);
        assertEquals(40f, first.getMonthZcNum(), 0f);
        // The new default applies only to months created afterwards: month 4 keeps its own value
        // and later gets 500, while month 5 takes 1234.
        SharedPreferencesUtil.putFloat("Default_Budget", 1234f);
        assertEquals(1234f, BudgetMgr.getInstance().getMonthBudget(2020, 5).getMonthBudgetNum(), 0f);
        BudgetMgr.getInstance().changeMonthBudget(2020, 4, 500f);
        // Month 0 of 2019 was never created, so changing it stores nothing and it is absent after
        // the reload.
        BudgetMgr.getInstance().changeMonthBudget(2019, 0, 700f);

        BudgetMgr reloaded = fresh();
        assertEquals(500f, budgetOf(reloaded, 2020, 4), 0f);
        assertEquals(1234f, budgetOf(reloaded, 2020, 5), 0f);
        assertEquals(-1f, budgetOf(reloaded, 2019, 0), 0f);
    }

    @Test
    public void budgetsAreListedNewestMonthFirst() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        BudgetMgr.getInstance().getMonthBudget(2020, 9);
        BudgetMgr.getInstance().getMonthBudget(2021, 0);
        BudgetMgr.getInstance().getMonthBudget(2020, 10);
        BudgetMgr.getInstance().getMonthBudget(2019, 11);
        // The current month comes first although the test never asks for it, so the manager adds
        // that month itself. The rest run 2021/0, 2020/10, 2020/9, 2019/11.
        List<String> expected = Arrays.asList(year + "/" + month, "2021/0", "2020/10", "2020/9", "2019/11");
        assertEquals(expected, months(BudgetMgr.getInstance()));
        assertEquals(expected, months(fresh()));
    }

    private static List<String> months(BudgetMgr mgr) {
        List<String> months = new ArrayList<>();
        for (BudgetBean bean : mgr.getBudgetBeanList()) months.add(bean.getYear() + "/" + bean.getMonth());
        return months;
    }
}
