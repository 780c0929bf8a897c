/*
 * One bookkeeping record: amount, creation time, year, month and day parts, icon resource name,
 * title, remark and three label levels. It also holds two display fields, isDailyFirst and
 * dailyNumber, whose values are set from outside rather than derived here. There is no explicit
 * constructor, so every field keeps Java's default until set. getIcon turns icon_id into a mipmap
 * id on demand, and getDateTag packs the day into a single integer.
 */
package com.tools.tallybook.data.entity;

import com.tools.tallybook.MyApplication;
import com.tools.tallybook.util.ResourceUtil;

import java.io.Serializable;

public class TallyBean implements Serializable {
    /**
     * Stored as given; the class never assigns it, so it stays 0 until setId is called.
     */
    int id;
    //产生本条记录的时间
    long create_time;
    //记账的金额
    float money;
    //年
    int year;
    //月
    int month;
    //日
    int date;
    //本条记录的icon_id
    String icon_id;
    //本条记录标题
    String tittle;
    //备注
    String remark;
    //第一等级标签,内容如 zc、sr 等
    String lv_1_label;
    //第二等级标签，常量识别，翻译
    String lv_2_label;
    //第三等级标签，常量识别，翻译
    String lv_3_label;
    //记录每日第一笔收入、支出，默认false
    boolean isDailyFirst = false;
    //列表展示使用的 当天收支的总和
    float dailyNumber = 0f;

    /**
     * Defaults to false and changes only through setDailyFirst; no logic in this class decides
     * which record is first in its day.
     */
    public boolean isDailyFirst() {
        return isDailyFirst;
    }

    public void setDailyFirst(boolean dailyFirst) {
        isDailyFirst = dailyFirst;
    }

    /**
     * Starts at 0f and is kept apart from money; no method here sums a day's records into it.
     */
    public float getDailyNumber() {
        return dailyNumber;
    }

    public void setDailyNumber(float dailyNumber) {
        this.dailyNumber = dailyNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getLv_1_label() {
        return lv_1_label;
    }

    public void setLv_1_label(String lv_1_label) {
        this.lv_1_label = lv_1_label;
    }

    public String getLv_2_label() {
        return lv_2_label;
    }

    public void setLv_2_label(String lv_2_label) {
        this.lv_2_label = lv_2_label;
    }

    public String getLv_3_label() {
        return lv_3_label;
    }

    public void setLv_3_label(String lv_3_label) {
        this.lv_3_label = lv_3_label;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon_id() {
        return icon_id;
    }

    /**
     * Resolves icon_id by name as a mipmap resource on every call; getIcon_id returns the raw
     * name, while this returns the resource id.
     */
    public int getIcon() {
        return ResourceUtil.getMipmapId(MyApplication.getContext(), icon_id);
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    //本条记录的dateTag，格式为：年 + 两位月 + 两位日
    public int getDateTag() {
        // Month and day are zero-padded separately, so month 3 and day 9 append "03" then "09".
        // The integer equals year*10000+month*100+date for normal months and days. A four-digit
        // year keeps it at most 99991231, well within int range.
        String dateTag = year + (month < 10 ? ("0" + month) : String.valueOf(month));
        dateTag = dateTag + (date < 10 ? ("0" + date) : String.valueOf(date));
        return Integer.parseInt(dateTag);
    }

    @Override
    public String toString() {
        return "TallyBean{" +
                "id=" + id +
                ", create_time=" + create_time +
                ", money=" + money +
                ", year=" + year +
                ", month=" + month +
                ", date=" + date +
                ", icon_id='" + icon_id + '\'' +
                ", tittle='" + tittle + '\'' +
                ", remark='" + remark + '\'' +
                ", lv_1_label='" + lv_1_label + '\'' +
                ", lv_2_label='" + lv_2_label + '\'' +
                ", lv_3_label='" + lv_3_label + '\'' +
                ", isDailyFirst=" + isDailyFirst +
                ", dailyNumber=" + dailyNumber +
                '}';
    }
}
