/*
 * Screen for adding a custom category. It reads level.json from assets as Level2Bean groups and
 * shows them in a vertical list. When the adapter reports a child was picked, that Level3Bean is
 * kept and its icon is shown. Done requires both a pick and a typed name. It then writes the
 * "type" extra's level-1 value and the name onto the bean, adds it through a freshly initialised
 * AddTallyModel to the ZC or SR list, and closes.
 */
package com.tools.tallybook.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tools.tallybook.R;
import com.tools.tallybook.adapter.AllTypesAdapter;
import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.Level2Bean;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.model.AddTallyModel;
import com.tools.tallybook.util.AppUtil;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllTypesActivity extends BaseActivity {
    /**
     * The same list instance backs the adapter, so filling it in initViews and calling
     * notifyDataSetChanged shows the groups.
     */
    private List<Level2Bean> mLevel2BeanList = new ArrayList<>();
    private RecyclerView all_rv;
    private AllTypesAdapter mAllTypesAdapter;
    private EditText tittle_et;
    private ImageView ico_iv;
    /**
     * Read from the "type" extra in doOnCreate. It chooses the title, the bean's level-1 type and
     * which model list receives it.
     */
    private Level_1_Type level_1_type = null;
    /**
     * Null until a child is picked, and done refuses to save while it is null.
     */
    private Level3Bean customBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentViewId() {
        setRootViewId(R.layout.activity_all_types);
    }

    @Override
    public void findViews() {
        ico_iv = findViewById(R.id.ico_iv);
        tittle_et = findViewById(R.id.tittle_et);
        all_rv = findViewById(R.id.types_rv);
    }

    @Override
    public void initViews() {
        // The icon stays hidden until a category is picked.
        ico_iv.setVisibility(View.GONE);
        all_rv.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        mAllTypesAdapter = new AllTypesAdapter(mContext,mLevel2BeanList,R.layout.item_level_2);
        mAllTypesAdapter.setOnCustomTypeListener((grandPos, childPos) -> {
            // grandPos indexes the level-2 group and childPos the child within it. A later pick
            // replaces the earlier one.
            Level3Bean bean = mLevel2BeanList.get(grandPos).getChild().get(childPos);
            customBean = bean;
            ico_iv.setImageResource(bean.getIconId());
            ico_iv.setVisibility(View.VISIBLE);
        });
        all_rv.setAdapter(mAllTypesAdapter);
        String jsonStr = AppUtil.getFileFromAssets(mContext,"level.json");
        // fastjson maps the JSON array onto Level2Bean objects.
        List<Level2Bean> list = JSONArray.parseArray(jsonStr,Level2Bean.class);

        mLevel2BeanList.addAll(list);
        mAllTypesAdapter.notifyDataSetChanged();

    }

    @Override
    public void addViewsListener() {
        findViewById(R.id.back).setOnClickListener(v -> {
            onBackPressed();
        });
        findViewById(R.id.done).setOnClickListener(v -> {
            if (customBean == null){
                ToastUtil.showToast(getString(R.string.please_select_a_category_first));
                return;
            }
            if (TextUtils.isEmpty(tittle_et.getText().toString())){
                ToastUtil.showToast(getString(R.string.please_set_the_category_name_first));
                return;
            }
            // The typed name becomes both the level-3 type and the custom title, so entering
            // "Coffee" sets both to "Coffee".
            customBean.setLevel_1_type(level_1_type.getValue());
            customBean.setLevel_3_type(tittle_et.getText().toString());
            customBean.setCustom_tittle(tittle_et.getText().toString());
            LogUtil.i("新增分类:" + customBean.toString());
            AddTallyModel addTallyModel = new AddTallyModel();
            // A new model is made for each save, and initData runs before the add call.
            addTallyModel.initData();
            // Any type other than ZC is added to the SR list.
            if (level_1_type == Level_1_Type.ZC){
                addTallyModel.addZCBean(customBean);
            }else {
                addTallyModel.addSRBean(customBean);
            }
            onBackPressed();
        });
    }

    @Override
    public void doOnCreate() {
        AppUtil.setStatusBarMode(mActivity,false);
        setBaseStatusViewColor(ContextCompat.getColor(mContext,R.color.theme_color));
        level_1_type = (Level_1_Type) getIntent().getSerializableExtra("type");
        TextView tittle_tv = findViewById(R.id.tittle);
        // Any type other than ZC gets the add_income_category title.
        if (level_1_type == Level_1_Type.ZC){
            tittle_tv.setText(R.string.add_spending_category);
        }else {
            tittle_tv.setText(R.string.add_income_category);
        }
    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void doOnResume() {

    }

    @Override
    public void doOnStop() {

    }

    @Override
    public void doOnPause() {

    }

    @Override
    public void doOnDestroy() {

    }

    @Override
    public void eventBusMsg(MessageEvent eventMsg) {

    }
}
