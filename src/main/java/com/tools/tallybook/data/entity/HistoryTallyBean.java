/*
 * Plain mutable holder pairing a year and month with three float values, sr, zc and jy, read and
 * written through getters and setters. Unlike the other beans here it does not implement
 * Serializable and has no date tag.
 */
package com.tools.tallybook.data.entity;

public class HistoryTallyBean {
    /**
     * The three floats are stored exactly as set; no method here computes one from the others.
     */
    float sr;
    float zc;
    float jy;
    int year;
    int month;

    public float getSr() {
        return sr;
    }

    public void setSr(float sr) {
        this.sr = sr;
    }

    public float getZc() {
        return zc;
    }

    public void setZc(float zc) {
        this.zc = zc;
    }

    public float getJy() {
        return jy;
    }

    public void setJy(float jy) {
        this.jy = jy;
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

    @Override
    public String toString() {
        return "HistoryTallyBean{" +
                "sr=" + sr +
                ", zc=" + zc +
                ", jy=" + jy +
                ", year=" + year +
                ", month=" + month +
                '}';
    }
}
