/*
 * Describes one category: three type strings placing it under a first-level "zc" or "sr" type, a
 * level number, an optional name and custom title, and the names, not ids, of its icon and title
 * resources. getIconId and getTittle resolve those names through the application context on each
 * call. In getTittle, a non-empty custom title overrides the resource title.
 */
package com.tools.tallybook.data.entity;

import android.text.TextUtils;

import com.tools.tallybook.MyApplication;
import com.tools.tallybook.util.ResourceUtil;

import java.io.Serializable;

public class Level3Bean implements Serializable {
    String level_1_type;
    String level_2_type;
    String level_3_type;
    String name;
    String custom_tittle;
    String default_icon_id;
    String default_tittle_id;
    int level;

    /**
     * Leaves name and custom_tittle null; Config builds every built-in category with this
     * constructor, passing level 2 when level_3_type is empty and 3 otherwise.
     */
    public Level3Bean(String level_1_type, String level_2_type, String level_3_type, int level, String icon_id,String tittle_id) {
        this.level_1_type = level_1_type;
        this.level_2_type = level_2_type;
        this.level_3_type = level_3_type;
        this.level = level;
        this.default_icon_id = icon_id;
        this.default_tittle_id = tittle_id;
    }

    /**
     * Leaves every field at its default, null strings and level 0, so setters must fill it before
     * getIconId or getTittle give meaningful results.
     */
    public Level3Bean() {

    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_1_type() {
        return level_1_type;
    }

    public void setLevel_1_type(String level_1_type) {
        this.level_1_type = level_1_type;
    }

    public String getLevel_2_type() {
        return level_2_type;
    }

    public void setLevel_2_type(String level_2_type) {
        this.level_2_type = level_2_type;
    }

    public String getLevel_3_type() {
        return level_3_type;
    }

    public void setLevel_3_type(String level_3_type) {
        this.level_3_type = level_3_type;
    }

    public String getDefault_icon_id() {
        return default_icon_id;
    }

    public void setDefault_icon_id(String default_icon_id) {
        this.default_icon_id = default_icon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefault_tittle_id() {
        return default_tittle_id;
    }

    public void setDefault_tittle_id(String default_tittle_id) {
        this.default_tittle_id = default_tittle_id;
    }

    public String getCustom_tittle() {
        return custom_tittle;
    }

    public void setCustom_tittle(String custom_tittle) {
        this.custom_tittle = custom_tittle;
    }

    /**
     * Looks the stored icon name up as a mipmap resource through ResourceUtil on every call;
     * nothing is cached, so a new default_icon_id takes effect on the next call.
     */
    public int getIconId() {
        return ResourceUtil.getMipmapId(MyApplication.getContext(), default_icon_id);
    }

    /**
     * Resolution order: a non-empty custom_tittle wins; otherwise a non-empty default_tittle_id is
     * turned into a string resource id and loaded. Only when both are null or empty is name
     * returned, and name may itself be null. For a Config entry such as canyin with no custom
     * title, the string resource named canyin is loaded.
     */
    public String getTittle() {
        if (TextUtils.isEmpty(custom_tittle)) {
            if (TextUtils.isEmpty(default_tittle_id)) {
                return name;
            }
            int tittleId = ResourceUtil.getStringId(MyApplication.getContext(), default_tittle_id);
            return MyApplication.getContext().getString(tittleId);
        } else {
            return custom_tittle;
        }
    }

    @Override
    public String toString() {
        return "Level3Bean{" +
                "level=" + level +
                ", level_1_type='" + level_1_type + '\'' +
                ", level_2_type='" + level_2_type + '\'' +
                ", level_3_type='" + level_3_type + '\'' +
                ", name='" + name + '\'' +
                ", custom_tittle='" + custom_tittle + '\'' +
                ", icon_id='" + default_icon_id + '\'' +
                ", name_id='" + default_tittle_id + '\'' +
                '}';
    }
}
