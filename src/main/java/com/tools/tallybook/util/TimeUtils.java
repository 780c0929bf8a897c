/*
 * Turns calendar numbers and epoch milliseconds into display text for the app's current language.
 * Each language-aware formatter asks LanguageUtils in a fixed order (English, then Philippines,
 * Indonesia and India) and falls back to bare numbers joined with string resources for any other
 * language. Month names come from the static arrays through the getMonthOf helpers, which take a
 * 1-based month, while getTallyDate takes the 0-based Calendar month and adds one before calling
 * them. Weekday names come from Android string arrays through getWeekDay, and fixed numeric
 * patterns come from the DateType enum.
 */
package com.tools.tallybook.util;

import android.content.Context;

import com.tools.tallybook.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Every month array holds twelve names with January at index 0, and the getMonthOf helpers
     * read them with month - 1.
     */
    public final static String[] Months_Philippines = {"Enero", "Pebrero", "Marso", "Abril", "May", "Hunyo", "Hulyo", "Agosto", "Setyembre", "Oktubre", "Nobyembre", "Disyembre"};
    public final static String[] Months_Philippines_Short = {"Ene", "Peb", "Mar", "Abr", "May", "Hun", "Hul", "Ago", "Set", "Okt", "Nob", "Dis"};

    public final static String[] Months_English = {"January","February","March","April","May","June","July","August","September","October","November","December"};
    public final static String[] Months_English_Short = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sept","Oct","Nov","Dec"};
    public final static String[] Months_Indonesia = {"Januari","Februari","Maret","April","Mei","Juni","Juli","Agustus","September","Oktober","November","Desember"};
    public final static String[] Months_Indonesia_Short = {"Jan","Feb","Mar","Apr","Mei","Jun","Jul","Agu","Sept","Oct","Nov","Des"};
    public final static String[] Months_India = {"जनवरी","फ़रवरी","मार्च","अप्रैल","मई","जून","जुलाई","अगस्त","सितंबर","अक्टूबर","नवंबर","दिसंबर"};

    /**
     * i is a Calendar.DAY_OF_WEEK value from 1 (Sunday) to 7 and is decremented to index the
     * resource array, so entry 0 of each array must be Sunday's name. Only English honours short_;
     * every other language always reads the full week array.
     */
    public static String getWeekDay(Context context, int i, boolean short_) {
        i--;
        if(LanguageUtils.isEnglish(context)) {
            if(short_) {
                return context.getResources().getStringArray(R.array.week_sort)[i];
            }else {
                return context.getResources().getStringArray(R.array.week)[i];
            }
        }else {
            return context.getResources().getStringArray(R.array.week)[i];
        }
    }

    public static String getTallyDate(Context context, int year, int month, int date) {
        // The calendar starts at the current moment and only year, month and day are replaced,
        // which is all DAY_OF_WEEK needs; month is 0-based here, and with the default lenient
        // calendar a day past the month's end rolls into the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, date);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if(LanguageUtils.isEnglish(context)) {
            // Example: month 0 and date 22 in English give "Jan 22nd, " followed by the year, two
            // spaces and the full weekday name.
            return getMonthOfEnglish(month + 1, true) + " " + getEnglishDateString(date) +", "+year+"  " + getWeekDay(context, weekDay, false);
        }else if(LanguageUtils.isPhilippines(context)){
            return getMonthOfPhilippines(month + 1, true) +" "+ date +", "+year+"  " + getWeekDay(context, weekDay, false);
        }else if(LanguageUtils.isIndonesia(context)){
            return getMonthOfIndonesia(month + 1, true) +" "+ date +", "+year+"  " + getWeekDay(context, weekDay, false);
        }else if(LanguageUtils.isIndia(context)){
            return getMonthOfIndia(month + 1, true) +" "+ date +", "+year+"  " + getWeekDay(context, weekDay, false);
        }else {
            // The fallback leaves out the year and prints the 1-based month number followed by the
            // R.string.month text, then the day and the R.string.date text.
            return (month + 1) + context.getString(R.string.month) + date + context.getString(R.string.date) + " " + getWeekDay(context, weekDay, false);
        }
    }

    public static String getEnglishDateString(int date) {
        String dateStr = date+"";
        // 11, 12 and 13 take "th" despite their last digit
        if(date % 100 >= 11 && date % 100 <= 13) {
            return dateStr+"th";
        }else if(dateStr.endsWith("1")) {
            return dateStr+"st";
        }else if(dateStr.endsWith("2")){
            return dateStr+"nd";
        }else if(dateStr.endsWith("3")){
            return dateStr+"rd";
        }else {
            return dateStr+"th";
        }
    }

    public static int getDaysFromMillisecond(Long timestamp) {
        // The reference point is the end of today, 23:59:59 local time with the current
        // milliseconds kept, and whole days back to timestamp are counted by integer division by
        // 86400000, the milliseconds in a day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        int result = (int) ((calendar.getTimeInMillis()-timestamp)/86400000l);
        // One day is added when timestamp is not an exact multiple of a day since the epoch; for
        // example, a 1.5-day gap gives 1 from the division and then 2. A null timestamp throws on
        // unboxing.
        if(timestamp%86400000l>0)return result+1;
        else return result;
    }

    public static String getDateStringFromMillisecond(Long timestamp, DateType dateType) {
        // A new SimpleDateFormat is built on each call with the default locale and time zone,
        // using the pattern that dateType holds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateType.type);
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * month is 1-based, from 1 to 12; any other value throws ArrayIndexOutOfBoundsException, as it
     * does in the other getMonthOf helpers.
     */
    public static String getMonthOfEnglish(int month, boolean short_){
        if(short_) {
            return Months_English_Short[month-1];
        }else {
            return Months_English[month-1];
        }
    }

    public static String getMonthOfIndonesia(int month, boolean short_){
        if(short_) {
            return Months_Indonesia_Short[month-1];
        }else {
            return Months_Indonesia[month-1];
        }
    }

    public static String getMonthOfPhilippines(int month, boolean short_){
        if(short_) {
            return Months_Philippines_Short[month-1];
        }else {
            return Months_Philippines[month-1];
        }
    }
    /**
     * The short_ flag is ignored because only the full-name array exists here.
     */
    public static String getMonthOfIndia(int month, boolean short_){
        return Months_India[month-1];
    }

    /**
     * Takes a 1-based month, unlike getTallyDate; unlisted languages get the number followed by
     * the R.string.month text.
     */
    public static String getMonthText(Context context, int month, boolean short_) {
        if(LanguageUtils.isEnglish(context)){
            return getMonthOfEnglish(month, short_);
        }else if(LanguageUtils.isPhilippines(context)){
            return getMonthOfPhilippines(month, short_);
        }else if(LanguageUtils.isIndonesia(context)) {
            return getMonthOfIndonesia(month, short_);
        }else if(LanguageUtils.isIndia(context)){
            return getMonthOfIndia(month, short_);
        }else {
            return month + context.getString(R.string.month);
        }
    }

    /**
     * Short names are always requested, yet India still gets the full name because its helper
     * ignores the flag; the fallback joins year, R.string.year, month and R.string.month with no
     * spaces.
     */
    public static String getYearMonthText(Context context, int year, int month) {
        if(LanguageUtils.isEnglish(context)){
            return year + " " + getMonthOfEnglish(month, true);
        }else if(LanguageUtils.isPhilippines(context)){
            return year + " " + getMonthOfPhilippines(month, true);
        }else if(LanguageUtils.isIndonesia(context)) {
            return year + " " + getMonthOfIndonesia(month, true);
        }else if(LanguageUtils.isIndia(context)){
            return year + " " + getMonthOfIndia(month, true);
        }else {
            return year + context.getString(R.string.year) + month + context.getString(R.string.month);
        }
    }

    /**
     * Each constant carries a SimpleDateFormat pattern that getDateStringFromMillisecond reads; HH
     * is the 24-hour clock, so five past one in the afternoon prints as "13:05".
     */
    public enum DateType {
        YYYY_MM_DD("yyyy-MM-dd"),
        HH_MM("HH:mm"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

        String type;
        DateType(String type){
            this.type = type;
        }
    }
}
