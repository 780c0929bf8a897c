package com.tools.tallybook.data.entity;

import com.tools.tallybook.MyApplication;
import com.tools.tallybook.util.ResourceUtil;

import java.util.List;

/**
 * One group of assets/level.json: {"default_tittle_id": "yinshi", "child": [Level3Bean, ...]}.
 * default_tittle_id is a string resource name, as in Level3Bean.
 */
public class Level2Bean {
    String default_tittle_id;
    List<Level3Bean> child;

    public void setDefault_tittle_id(String default_tittle_id) {
        this.default_tittle_id = default_tittle_id;
    }

    /**
     * The string resource id named by default_tittle_id, looked up on every call.
     */
    public int getDefault_tittle_id() {
        return ResourceUtil.getStringId(MyApplication.getContext(), default_tittle_id);
    }

    public List<Level3Bean> getChild() {
        return child;
    }

    public void setChild(List<Level3Bean> child) {
        this.child = child;
    }
}
