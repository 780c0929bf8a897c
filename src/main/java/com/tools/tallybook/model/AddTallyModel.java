/*
 * Keeps two category lists, ZC and SR, each with a matching list of deleted entries, and mirrors
 * every change into Constants.sACache as a JSON array under the matching key. The getters rebuild
 * each in-memory list from the cache, so initData or the getters must run before the add and
 * delete methods. The ZC and SR lists fall back to the defaults in Config when nothing is cached.
 * Add methods reject a duplicate level-2/level-3 pair and insert at the front. Delete methods move
 * entries with an empty custom title into the deleted list, the FromDeleted methods move them
 * back, and each mutation rewrites the whole affected list to the cache.
 */
package com.tools.tallybook.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.tools.tallybook.MyApplication;
import com.tools.tallybook.R;
import com.tools.tallybook.data.Config;
import com.tools.tallybook.data.Constants;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddTallyModel extends BaseModel {
    /**
     * Cache keys; each holds the full list serialized with fastjson, which is read back through
     * getAsJSONArray and parsed again into Level3Bean objects.
     */
    public static final String ZC_BEANS_KEY = "ZC_BEANS";
    public static final String SR_BEANS_KEY = "SR_BEANS";
    public static final String ZC_BEANS_HAD_DELETED_KEY = "ZC_BEANS_HAD_DELETED";
    public static final String SR_BEANS_HAD_DELETED_KEY = "SR_BEANS_HAD_DELETED";
    private List<Level3Bean> mZCLevel3Beans = new ArrayList<>();
    private List<Level3Bean> mSRLevel3Beans = new ArrayList<>();
    private List<Level3Bean> mZCHadDeletedLevel3Beans = new ArrayList<>();
    private List<Level3Bean> mSRHadDeletedLevel3Beans = new ArrayList<>();


    /**
     * The deleted lists are loaded too, so a delete adds to the cached deleted list.
     */
    @Override
    public void initData() {
        getZCLevel3Beans();
        getSRLevel3Beans();
        getZCHadDeletedLevel3Beans();
        getSRHadDeletedLevel3Beans();
    }

    /**
     * Two beans count as the same category when both their level-2 and level-3 types are equal,
     * whatever their other fields; on a match a toast is shown, nothing is stored and false is
     * returned.
     */
    public boolean addZCBean(Level3Bean bean) {
        if (!mZCLevel3Beans.isEmpty()) {
            for (Level3Bean level3Bean : mZCLevel3Beans) {
                LogUtil.i("已添加的类型：" + level3Bean.toString());
                if (level3Bean.getLevel_2_type().equals(bean.getLevel_2_type()) && level3Bean.getLevel_3_type().equals(bean.getLevel_3_type())) {
                    ToastUtil.showToast(MyApplication.getContext().getString(R.string.this_category_already_exists));
                    return false;
                }
            }
        }
        // Newest entries go first, and the whole list is serialized again so the cache matches
        // memory.
        mZCLevel3Beans.add(0, bean);
        Constants.sACache.put(ZC_BEANS_KEY, JSONArray.toJSONString(mZCLevel3Beans));
        return true;
    }

    public void deleteZCBean(Level3Bean level3Bean) {
        if (!mZCLevel3Beans.isEmpty()) {
            // contains and remove rely on Level3Bean's equals, so a bean not equal to a stored one
            // is ignored without any message.
            if (mZCLevel3Beans.contains(level3Bean)) {
                mZCLevel3Beans.remove(level3Bean);
                Constants.sACache.put(ZC_BEANS_KEY, JSONArray.toJSONString(mZCLevel3Beans));
                if (TextUtils.isEmpty(level3Bean.getCustom_tittle())) {
                    //只有默认样式的才被保存
                    mZCHadDeletedLevel3Beans.add(0, level3Bean);
                    Constants.sACache.put(ZC_BEANS_HAD_DELETED_KEY, JSONArray.toJSONString(mZCHadDeletedLevel3Beans));
                }
            }
        }
    }

    public boolean addSRBean(Level3Bean level3Bean) {
        if (!mSRLevel3Beans.isEmpty()) {
            for (Level3Bean level3Bean1 : mSRLevel3Beans) {
                if (level3Bean1.getLevel_2_type().equals(level3Bean.getLevel_2_type()) && level3Bean1.getLevel_3_type().equals(level3Bean.getLevel_3_type())) {
                    ToastUtil.showToast(MyApplication.getContext().getString(R.string.this_category_already_exists));
                    return false;
                }
            }
        }
        mSRLevel3Beans.add(0, level3Bean);
        Constants.sACache.put(SR_BEANS_KEY, JSONArray.toJSONString(mSRLevel3Beans));
        return true;
    }

    public void deleteSRBean(Level3Bean level3Bean) {
        if (!mSRLevel3Beans.isEmpty()) {
            if (mSRLevel3Beans.contains(level3Bean)) {
                mSRLevel3Beans.remove(level3Bean);
                Constants.sACache.put(SR_BEANS_KEY, JSONArray.toJSONString(mSRLevel3Beans));
                if (TextUtils.isEmpty(level3Bean.getCustom_tittle())) {
                    mSRHadDeletedLevel3Beans.add(0, level3Bean);
                    Constants.sACache.put(SR_BEANS_HAD_DELETED_KEY, JSONArray.toJSONString(mSRHadDeletedLevel3Beans));
                }
            }
        }
    }

    /**
     * Moves a bean from the ZC deleted list to the front of the ZC list and persists both lists;
     * unlike addZCBean it does not look for a matching type pair first.
     */
    public void deleteZCBeanFromDeleted(Level3Bean level3Bean) {
        if (!mZCHadDeletedLevel3Beans.isEmpty()) {
            if (mZCHadDeletedLevel3Beans.contains(level3Bean)) {
                mZCHadDeletedLevel3Beans.remove(level3Bean);
                Constants.sACache.put(ZC_BEANS_HAD_DELETED_KEY, JSONArray.toJSONString(mZCHadDeletedLevel3Beans));

                mZCLevel3Beans.add(0, level3Bean);
                Constants.sACache.put(ZC_BEANS_KEY, JSONArray.toJSONString(mZCLevel3Beans));
            }
        }
    }

    /**
     * Same move for SR: the deleted list is written to the cache first, then the SR list.
     */
    public void deleteSRBeanFromDeleted(Level3Bean level3Bean) {
        if (!mSRHadDeletedLevel3Beans.isEmpty()) {
            if (mSRHadDeletedLevel3Beans.contains(level3Bean)) {
                mSRHadDeletedLevel3Beans.remove(level3Bean);
                Constants.sACache.put(SR_BEANS_HAD_DELETED_KEY, JSONArray.toJSONString(mSRHadDeletedLevel3Beans));

                mSRLevel3Beans.add(0, level3Bean);
                Constants.sACache.put(SR_BEANS_KEY, JSONArray.toJSONString(mSRLevel3Beans));
            }
        }
    }


    /**
     * Replaces the ZC contents and persists them. Passing the list returned by getZCLevel3Beans
     * would leave it empty, because clear runs before addAll copies from that same object.
     */
    public void refreshZCLevel3Beans(List<Level3Bean> list) {
        mZCLevel3Beans.clear();
        mZCLevel3Beans.addAll(list);

        Constants.sACache.put(ZC_BEANS_KEY, JSONArray.toJSONString(mZCLevel3Beans));
    }

    public void refreshSRLevel3Beans(List<Level3Bean> list) {
        mSRLevel3Beans.clear();
        mSRLevel3Beans.addAll(list);

        Constants.sACache.put(SR_BEANS_KEY, JSONArray.toJSONString(mSRLevel3Beans));
    }

    /**
     * Reads the cache again on each call, discarding in-memory state. With no cached array the
     * field is replaced by a new list filled from Config.ZCLevel3BeanList, so a list obtained
     * earlier from this getter no longer tracks later changes; the defaults reach the cache only
     * on the next mutation.
     */
    public List<Level3Bean> getZCLevel3Beans() {
        mZCLevel3Beans.clear();
        org.json.JSONArray array = Constants.sACache.getAsJSONArray(ZC_BEANS_KEY); //是否已经设置了缓存 [{},{}]
        if (array == null) {
            mZCLevel3Beans = new ArrayList<>(Config.ZCLevel3BeanList.length);
            Collections.addAll(mZCLevel3Beans, Config.ZCLevel3BeanList);
        } else {
            mZCLevel3Beans.addAll(JSONArray.parseArray(array.toString(), Level3Bean.class));
        }

        return mZCLevel3Beans;
    }

    /**
     * Same as the ZC getter, with Config.SRLevel3BeanList as the default.
     */
    public List<Level3Bean> getSRLevel3Beans() {
        mSRLevel3Beans.clear();
        org.json.JSONArray array = Constants.sACache.getAsJSONArray(SR_BEANS_KEY); //是否已经设置了缓存 [{},{}]
        if (array == null) {
            mSRLevel3Beans = new ArrayList<>(Config.SRLevel3BeanList.length);
            Collections.addAll(mSRLevel3Beans, Config.SRLevel3BeanList);
        } else {
            mSRLevel3Beans.addAll(JSONArray.parseArray(array.toString(), Level3Bean.class));
        }

        return mSRLevel3Beans;
    }

    /**
     * With nothing cached the deleted list stays empty; there is no default.
     */
    public List<Level3Bean> getZCHadDeletedLevel3Beans() {
        mZCHadDeletedLevel3Beans.clear();
        org.json.JSONArray array = Constants.sACache.getAsJSONArray(ZC_BEANS_HAD_DELETED_KEY); //是否已经设置了缓存 [{},{}]
        if (array != null) {
            mZCHadDeletedLevel3Beans.addAll(JSONArray.parseArray(array.toString(), Level3Bean.class));
        }

        return mZCHadDeletedLevel3Beans;
    }

    public List<Level3Bean> getSRHadDeletedLevel3Beans() {
        mSRHadDeletedLevel3Beans.clear();
        org.json.JSONArray array = Constants.sACache.getAsJSONArray(SR_BEANS_HAD_DELETED_KEY); //是否已经设置了缓存 [{},{}]
        if (array != null) {
            mSRHadDeletedLevel3Beans.addAll(JSONArray.parseArray(array.toString(), Level3Bean.class));
        }

        return mSRHadDeletedLevel3Beans;
    }
}
