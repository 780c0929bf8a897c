/*
 * Loads the lxts, zts and zbs counts from TallyMgr in initData and passes monthly budget lookups
 * through to BudgetMgr. The counts keep their last values until initData runs again.
 */
package com.tools.tallybook.model;

import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.manager.BudgetMgr;
import com.tools.tallybook.manager.TallyMgr;

public class MeModel extends BaseModel {
    private int lxts; //连续天数
    private int zts; //总天数
    private int zbs; //总笔数


    @Override
    public void initData() {
        lxts = TallyMgr.getInstance().getContinuousTallyDays();
        zts = TallyMgr.getInstance().getTotalTallyDays();
        zbs = TallyMgr.getInstance().getTotalTallyNumber();

        // The returned instance is unused; only the side effects of getInstance matter here.
        BudgetMgr.getInstance();
    }


    public int getLxts() {
        return lxts;
    }

    public void setLxts(int lxts) {
        this.lxts = lxts;
    }

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }

    public int getZbs() {
        return zbs;
    }

    public void setZbs(int zbs) {
        this.zbs = zbs;
    }

    /**
     * @param year  full year
     * @param month 0-11
     */
    public BudgetBean getMonthBudget(int year, int month) {
        return BudgetMgr.getInstance().getMonthBudget(year, month);
    }
}
