/*
 * Keeps the monthly budgets from budget_tb in memory, sorted newest first by date tag, and writes
 * changes back through SqlUtils. The lazily created singleton loads the table on construction. If
 * the table is empty, it inserts a default budget for the current month, with the amount read from
 * SharedPreferences. getMonthBudget creates and stores a default entry for any month not yet
 * present. It also fills in that month's spending, read from TallyMgr each time. Months are 0-11
 * throughout, as Calendar.MONTH gives them.
 */
package com.tools.tallybook.manager;

import com.tools.tallybook.data.Config;
import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.util.DataBaseHelper;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.SharedPreferencesUtil;
import com.tools.tallybook.util.SqlUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预算管理类
 */
public class BudgetMgr {

    /**
     * Created on the first getInstance call; the method is synchronized so two threads cannot each
     * build a copy.
     */
    private static BudgetMgr instance;
    private List<BudgetBean> mBudgetBeanList = new ArrayList<>();

    public static synchronized BudgetMgr getInstance() {
        if (instance == null) {
            instance = new BudgetMgr();
        }
        return instance;
    }


    private BudgetMgr() {
        init();
    }

    /**
     * Loading must come first, because reCalculate sorts whatever list is present at the time.
     */
    private void init() {
        selectAllBudget();
        reCalculate();
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and re-sorts.
     */
    public List<BudgetBean> getBudgetBeanList() {
        return mBudgetBeanList;
    }

    // 查询全部预算
    private void selectAllBudget() {
        mBudgetBeanList = SqlUtils.selectAllFromTable("budget_tb");
        // An empty table gets a row for the current year and month, so after init the list holds
        // at least one budget.
        if (mBudgetBeanList.isEmpty()) {
            addCurrentMonthDefaultBudget(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        }
    }

    // 重新计算排序
    private void reCalculate() {
        // With zero or one entries there is nothing to order.
        if (mBudgetBeanList.isEmpty() || mBudgetBeanList.size() == 1) {
            return;
        }
        int length = mBudgetBeanList.size();
        BudgetBean[] budgetBeans = new BudgetBean[length];
        {
            int i = 0;
            for (BudgetBean budgetBean : mBudgetBeanList) {
                LogUtil.i("排序前的预算列表：" + budgetBean.toString());
                budgetBeans[i] = budgetBean;
                i++;
            }
        }
        // Bubble sort that is descending by getDateTag: an adjacent pair is swapped when the left
        // tag is smaller. For example, tags 3,5,1 become 5,3,1 after the first pass, and the
        // second pass changes nothing. Equal tags are never swapped, so ties keep their loaded
        // order.
        for (int i = 0; i < length - 1; i++) {
            for (int j = 0; j < length - i - 1; j++) {
                LogUtil.i("j=" + j + " size=" + length);
                BudgetBean budgetBean1 = budgetBeans[j];
                BudgetBean budgetBean2 = budgetBeans[j + 1];
                LogUtil.i("budgetBean1=" + budgetBean1.toString());
                LogUtil.i("budgetBean2=" + budgetBean2.toString());
                if (budgetBean1.getDateTag() < budgetBean2.getDateTag()) {
                    budgetBeans[j + 1] = budgetBean1;
                    budgetBeans[j] = budgetBean2;
                }

            }
        }
        // The same list object is cleared and refilled, so references already returned by
        // getBudgetBeanList stay valid.
        mBudgetBeanList.clear();
        Collections.addAll(mBudgetBeanList, budgetBeans);
        for (BudgetBean budgetBean : mBudgetBeanList) {
            LogUtil.i("排序后的预算列表：" + budgetBean.toString());
        }
    }

    /**
     * Inserts the row into budget_tb, then adds a matching bean to the cache and re-sorts, so
     * memory and table stay in step.
     */
    private BudgetBean addCurrentMonthDefaultBudget(int year, int month) {
        // Config.Default_Budget is passed as the default value when the preference key is not set.
        float budget = SharedPreferencesUtil.getFloat(Config.Default_Budget_Key, Config.Default_Budget);
        Map<String, Object> values = new HashMap<>();
        values.put(DataBaseHelper.BudgetTableInfo.budget_money, budget);
        values.put(DataBaseHelper.BudgetTableInfo.year, year);
        values.put(DataBaseHelper.BudgetTableInfo.month, month);
        SqlUtils.addSQLData("budget_tb", values);
        BudgetBean budgetBean = new BudgetBean();
        budgetBean.setMonthBudgetNum(budget);
        budgetBean.setYear(year);
        budgetBean.setMonth(month);
        mBudgetBeanList.add(budgetBean);
        LogUtil.i("新增默认预算列表：" + budgetBean.toString());
        reCalculate();
        return budgetBean;
    }

    /**
     * 修改对应月份的预算
     */
    public void changeMonthBudget(int year, int month, float budget) {
        // Only the first cached entry matching both year and month is changed, in memory and in
        // the table. If no entry matches, nothing is written and no row is created.
        for (BudgetBean budgetBean : mBudgetBeanList) {
            if (budgetBean.getYear() == year && budgetBean.getMonth() == month) {
                budgetBean.setMonthBudgetNum(budget);
                Map<String, Object> where = new HashMap<>();
                where.put(DataBaseHelper.BudgetTableInfo.year, budgetBean.getYear());
                where.put(DataBaseHelper.BudgetTableInfo.month, budgetBean.getMonth());
                Map<String, Object> values = new HashMap<>();
                values.put(DataBaseHelper.BudgetTableInfo.budget_money, budget);
                SqlUtils.updateColumnByWhere("budget_tb", values, where);
                break;
            }
        }
    }

    /**
     * 获取对应月份预算
     *
     * @param month 0-11
     */
    public BudgetBean getMonthBudget(int year, int month) {
        LogUtil.i("获取预算：" + year + " - " + month);
        // When the cache is empty, a default budget for the requested month is added, and the loop
        // below then finds it.
        if (mBudgetBeanList.isEmpty()) {
            addCurrentMonthDefaultBudget(year, month);
        }
        for (BudgetBean budgetBean : mBudgetBeanList) {
            if (budgetBean.getYear() == year && budgetBean.getMonth() == month) {
                // Spending is recomputed from tally_tb on every call, so the returned bean
                // reflects the current entries. The month uses the same 0-11 scale as
                // getZCMoneyOfMonth.
                budgetBean.setMonthZcNum(TallyMgr.getInstance().getZCMoneyOfMonth(year, month));
                return budgetBean;
            }
        }
        // Any month without an entry gets the default budget created and stored on first access,
        // with the month's spending filled in as above.
        BudgetBean budgetBean = addCurrentMonthDefaultBudget(year, month);
        budgetBean.setMonthZcNum(TallyMgr.getInstance().getZCMoneyOfMonth(year, month));
        return budgetBean;
    }
}
