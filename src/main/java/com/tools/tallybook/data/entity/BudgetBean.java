/*
 * Serializable record of one month's budget amount and its zc total, keyed by year and month; both
 * floats start at 0 until set. getDateTag folds year and month into one integer.
 */
package com.tools.tallybook.data.entity;

import java.io.Serializable;

public class BudgetBean implements Serializable {

    float monthBudgetNum = 0;

    float monthZcNum = 0;

    int year;

    int month;

    public float getMonthBudgetNum() {
        return monthBudgetNum;
    }

    public void setMonthBudgetNum(float monthBudgetNum) {
        this.monthBudgetNum = monthBudgetNum;
    }

    public float getMonthZcNum() {
        return monthZcNum;
    }

    public void setMonthZcNum(float monthZcNum) {
        this.monthZcNum = monthZcNum;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Month is zero-padded to two digits before the string is parsed, so month 7 becomes "07" and
     * month 11 stays "11". For months 1 to 12 the result equals year*100+month, so tags order by
     * year, then month.
     */
    public int getDateTag(){
        String dateTag = year+(month<10?("0"+month):String.valueOf(month));
        return Integer.parseInt(dateTag);
    }

    @Override
    public String toString() {
        return "BudgetBean{" +
                "monthBudgetNum=" + monthBudgetNum +
                ", monthZcNum=" + monthZcNum +
                ", year=" + year +
                ", month=" + month +
                '}';
    }
}
