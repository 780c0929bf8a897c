package com.tools.tallybook.data;

/**
 * Top level of a category: spending (ZC) or income (SR). getValue() is the string stored as
 * level_1_type in Config and as lv_1_label of saved tallies.
 */
public enum Level_1_Type {
    ZC("zc"),
    SR("sr");

    private final String value;

    Level_1_Type(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
