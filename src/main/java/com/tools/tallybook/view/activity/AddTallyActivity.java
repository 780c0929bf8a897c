/*
 * Screen for entering a new tally entry, or editing one passed in as the "BEAN" extra.
 * AddTallyPresenter owns the amount arithmetic, the chosen date and the current category list. The
 * activity forwards each key press with the current amount text, and the presenter answers through
 * setNumberTxt, changeCompleteBtn and initZCRv/initSRRv. On done, the selected Level3Bean, amount,
 * date and remark become a TallyBean that goes to TallyMgr as an add or an update, and the screen
 * closes. The adapter must exist before refreshWithBean runs, because it selects a cell in it.
 */
package com.tools.tallybook.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.R;
import com.tools.tallybook.adapter.AddTallyRvAdapter;
import com.tools.tallybook.data.Config;
import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.presenter.AddTallyPresenter;
import com.tools.tallybook.util.AppUtil;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.ToastUtil;
import com.tools.tallybook.view.IAddTallyView;
import com.tools.tallybook.view.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增记账项
 */
public class AddTallyActivity extends BaseActivity implements IAddTallyView {

    /**
     * dateTv shows the chosen day as month+1 "." day. numberTv holds the amount text that every
     * key handler sends to the presenter.
     */
    private TextView dateTv, numberTv;
    private EditText mEditText;
    private RecyclerView mRecyclerView;
    /**
     * The keypad area: showKeyboard makes it visible, and showInputLayout hides it while the
     * remark dialog is open.
     */
    private ViewGroup mEditVg;

    /**
     * Replaced with a new adapter on each initZCRv or initSRRv call. Its select index is the
     * position used to read the presenter's category list on done.
     */
    private AddTallyRvAdapter mAddTallyRvAdapter = null;

    private AddTallyPresenter mAddTallyPresenter;
    private RadioGroup mRadioGroup;

    private TextView doneTv;
    private ImageView dengyuIv;

    /**
     * The entry being edited. It stays null for a new entry, and on done this is what chooses
     * between addNewTally and updateTally.
     */
    private TallyBean mTallyBean = null;

    @Override
    public void setContentViewId() {
        setRootViewId(R.layout.activity_add_tally);
    }

    @Override
    public void findViews() {
        mRecyclerView = findViewById(R.id.rv);
        mEditVg = findViewById(R.id.edit_layout);
        mEditText = findViewById(R.id.bz);
        numberTv = findViewById(R.id.number);
        dateTv = findViewById(R.id.date_tv);
        doneTv = findViewById(R.id.key_done);
        dengyuIv = findViewById(R.id.dengyu);
        // Starts hidden so only the done key shows. changeCompleteBtn(false) is what brings it
        // back.
        dengyuIv.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        // Category grid with four cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
    }

    @Override
    public void addViewsListener() {
        findViewById(R.id.back).setOnClickListener(v -> {
            onBackPressed();
        });
        mRadioGroup = findViewById(R.id.type_rg);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Passes the checked radio id to the same changeRvAdapter call that doOnCreate makes
            // with R.id.zc and onActivityResult makes after category editing.
            mAddTallyPresenter.changeRvAdapter(checkedId);
        });
        findViewById(R.id.cancel).setOnClickListener(v -> {
            onBackPressed();
        });
        findViewById(R.id.key_0).setOnClickListener(v -> {
            // Each digit key sends the current text along with the pressed key. The presenter
            // works out the next text, so the view keeps no amount state of its own.
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"0");
        });
        findViewById(R.id.key_1).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"1");
        });
        findViewById(R.id.key_2).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"2");
        });
        findViewById(R.id.key_3).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"3");
        });
        findViewById(R.id.key_4).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"4");
        });
        findViewById(R.id.key_5).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"5");
        });
        findViewById(R.id.key_6).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"6");
        });
        findViewById(R.id.key_7).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"7");
        });
        findViewById(R.id.key_8).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"8");
        });
        findViewById(R.id.key_9).setOnClickListener(v -> {
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),"9");
        });
        findViewById(R.id.key_point).setOnClickListener(v -> {
            // The point key takes the same addNumber path; this class does no checks of its own on
            // the text.
            mAddTallyPresenter.addNumber(numberTv.getText().toString(),".");
        });
        findViewById(R.id.key_delete).setOnClickListener(v -> {
            // Delete also sends only the current text, and the presenter returns the shortened
            // value through the view callbacks.
            mAddTallyPresenter.delete(numberTv.getText().toString());
        });
        findViewById(R.id.key_date).setOnClickListener(view-> {
            // DatePickerDialog uses zero-based months, and the presenter's values seed it. The raw
            // month goes to resetDate, so it is stored zero-based. Only the label adds one: month
            // 0 and day 5 show as "1.5".
            DatePickerDialog dialog = new DatePickerDialog(mContext, (datePicker, year, month, dayOfMonth) -> {
                mAddTallyPresenter.resetDate(year,month,dayOfMonth);
                String tip = (month + 1) + "." + dayOfMonth;
                dateTv.setText(tip);
            }, mAddTallyPresenter.getYear(), mAddTallyPresenter.getMonth(), mAddTallyPresenter.getDate());
            dialog.show();
        });
        findViewById(R.id.key_add).setOnClickListener(view -> {
            // Add and subtract pass the current text so the presenter can build the pending
            // expression.
            mAddTallyPresenter.addAction(numberTv.getText().toString());
        });
        findViewById(R.id.key_subtract).setOnClickListener(view -> {
            mAddTallyPresenter.subtractAction(numberTv.getText().toString());
        });
        mEditText.setOnClickListener(view -> {
            // Tapping the remark field opens InputDialog through showInputLayout instead of
            // editing in place.
            showInputLayout();
        });
        dengyuIv.setOnClickListener(view -> {
            // The result is turned into text. A whole value such as 12.0 prints as "12.0" and is
            // trimmed to "12", while 12.5 stays "12.5". Then changeCompleteBtn(true) swaps
            // dengyuIv back to the done key.
            String number = String.valueOf(mAddTallyPresenter.operation(numberTv.getText().toString()));
            if (number.endsWith(".0")){
                number = number.substring(0,number.length() - 2);
            }
            setNumberTxt(number);
            changeCompleteBtn(true);
        });
        doneTv.setOnClickListener(v -> {
            String numberStr = numberTv.getText().toString();
            // A zero amount is rejected with a toast before anything is built or saved.
            if (mAddTallyPresenter.checkIsZero(numberStr)){
                ToastUtil.showToast(getString(R.string.amount_cannot_be_0));
                return;
            }
            // A null mTallyBean means add mode. Otherwise the edited entry's id is kept through
            // updateTally.
            if (mTallyBean == null){
                // The category is read from the presenter's list at the adapter's select index.
                // The settings cell added in initZCRv/initSRRv sits past that list's end and never
                // becomes the selection, because clicking it opens the editor. The amount is
                // parsed straight from numberTv's text.
                addNewTally(mAddTallyPresenter.getLevel3Beans().get(mAddTallyRvAdapter.getSelect_index()),
                        Float.parseFloat(numberStr),
                        new int[]{mAddTallyPresenter.getYear(),mAddTallyPresenter.getMonth(),mAddTallyPresenter.getDate()},
                        mEditText.getText().toString());
            }else {
                updateTally(mAddTallyPresenter.getLevel3Beans().get(mAddTallyRvAdapter.getSelect_index()),
                        Float.parseFloat(numberStr),
                        new int[]{mAddTallyPresenter.getYear(),mAddTallyPresenter.getMonth(),mAddTallyPresenter.getDate()},
                        mEditText.getText().toString());
            }

        });
    }

    @Override
    public void doOnCreate() {
        AppUtil.setStatusBarMode(mActivity,false);
        setBaseStatusViewColor(ContextCompat.getColor(mContext,R.color.theme_color));
        // Created here, and every listener and callback above reads mAddTallyPresenter.
        mAddTallyPresenter = new AddTallyPresenter(this);
        // Requested before the edit bean is applied, since refreshWithBean sets a selection in
        // mAddTallyRvAdapter.
        mAddTallyPresenter.changeRvAdapter(R.id.zc);

        // If the extra is absent, mTallyBean stays null and the screen is in add mode.
        this.mTallyBean = (TallyBean) getIntent().getSerializableExtra("BEAN");
        if (mTallyBean != null){
            refreshWithBean(mTallyBean);
        }
    }

    @Override
    public void initZCRv(List<Level3Bean> list) {
        // Copies the given list so the added settings cell does not touch the caller's list.
        // Positions 0..n-1 then match the presenter's getLevel3Beans, and position n is the
        // settings cell.
        List<Level3Bean> list1 = new ArrayList<>();
        list1.addAll(list);
        list1.add(new Level3Bean("","","",0,"setting","setting"));
        mAddTallyRvAdapter = new AddTallyRvAdapter(mContext,list1,R.layout.item_add_tally);
        mRecyclerView.setAdapter(mAddTallyRvAdapter);
        mAddTallyRvAdapter.setOnItemClickListener((view, pos, bean) -> {
            // The last cell is the settings entry. It opens the category editor, and request code
            // CODE_REFRESH_LIST is matched in onActivityResult.
            if (pos == list1.size() - 1){
                Intent intent = new Intent(mContext,EditLevelListActivity.class);
                intent.putExtra("type", mAddTallyPresenter.getLevel1Type());
                mActivity.startActivityForResult(intent, Config.CODE_REFRESH_LIST);
            }else {
                // Marks the new cell and redraws both it and the old one. oldIndex is skipped when
                // negative, since then no cell was selected before.
                int oldIndex = mAddTallyRvAdapter.getSelect_index();
                mAddTallyRvAdapter.setSelect_index(pos);
                mAddTallyRvAdapter.notifyItemChanged(pos);
                if (oldIndex >= 0){
                    mAddTallyRvAdapter.notifyItemChanged(oldIndex);
                }
                // Choosing a category brings up the keypad for the amount.
                showKeyboard();
            }
        });
    }

    @Override
    public void initSRRv(List<Level3Bean> list) {
        // Same as initZCRv: a copied list with one trailing settings cell, and the same click
        // rules.
        List<Level3Bean> list1 = new ArrayList<>();
        list1.addAll(list);
        list1.add(new Level3Bean("","","",0,"setting","setting"));

        mAddTallyRvAdapter = new AddTallyRvAdapter(mContext,list1,R.layout.item_add_tally);
        mRecyclerView.setAdapter(mAddTallyRvAdapter);
        mAddTallyRvAdapter.setOnItemClickListener((view, pos, bean) -> {
            // The last position is the settings cell, which opens the category editor with the
            // current Level_1_Type and CODE_REFRESH_LIST.
            if (pos == list1.size() - 1){
                Intent intent = new Intent(mContext,EditLevelListActivity.class);
                intent.putExtra("type", mAddTallyPresenter.getLevel1Type());
                mActivity.startActivityForResult(intent, Config.CODE_REFRESH_LIST);
            }else {
                // Moves the selection and redraws the old and new cells, skipping a negative old
                // index.
                int oldIndex = mAddTallyRvAdapter.getSelect_index();
                mAddTallyRvAdapter.setSelect_index(pos);
                mAddTallyRvAdapter.notifyItemChanged(pos);
                if (oldIndex >= 0){
                    mAddTallyRvAdapter.notifyItemChanged(oldIndex);
                }
                showKeyboard();
            }
        });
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
    public void showKeyboard() {
        LogUtil.i("显示键盘");
        // Only makes the keypad visible and changes no other state.
        mEditVg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInputLayout() {
        // Hides the keypad while the dialog is open. The dialog gets the current remark and
        // amount, writes the entered text back into mEditText, and shows the keypad again on
        // dismiss.
        mEditVg.setVisibility(View.GONE);
        InputDialog.newInstance(mEditText.getText().toString(),numberTv.getText().toString())
                .setOnInputCompleteListener(content -> mEditText.setText(content))
                .setOnDismissDialogListener(()->{
                    showKeyboard();
                }).show(getSupportFragmentManager());
    }

    @Override
    public void eventBusMsg(MessageEvent event) {

    }

    @Override
    public void setRemarkTxt(String txt) {
        mEditText.setText(txt);
    }

    @Override
    public void setNumberTxt(String txt) {
        numberTv.setText(txt);
    }

    @Override
    public void changeCompleteBtn(boolean isDone) {
        // After each call exactly one of dengyuIv and doneTv is visible: true shows done, and
        // false shows dengyuIv.
        if (isDone){
            dengyuIv.setVisibility(View.GONE);
            doneTv.setVisibility(View.VISIBLE);
        }else {
            dengyuIv.setVisibility(View.VISIBLE);
            doneTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshWithBean(TallyBean bean) {
        setRemarkTxt(bean.getRemark());
        // Trims a whole amount the same way as the dengyuIv handler, so 25.0 becomes "25".
        String number = String.valueOf(bean.getMoney());
        if (number.endsWith(".0")){
            number = number.substring(0,number.length() - 2);
        }
        setNumberTxt(number);
        mAddTallyPresenter.leaveInitState();
        mAddTallyPresenter.resetDate(bean.getYear(),bean.getMonth(),bean.getDate());
        // The bean's month is zero-based like the picker's, so the label adds one.
        String tip = (bean.getMonth() + 1) + "." + bean.getDate();
        dateTv.setText(tip);

        // Any lv_1 label other than ZC's value is shown under R.id.sr.
        if (bean.getLv_1_label().equals(Level_1_Type.ZC.getValue())){
            mRadioGroup.check(R.id.zc);
        }else {
            mRadioGroup.check(R.id.sr);
        }

        // Looks for the first category whose level-2 and level-3 types both match the entry's
        // labels and selects that position. If none match, the selection is left as it was, and
        // the keypad is still shown.
        int index = 0;
        for (Level3Bean level3Bean : mAddTallyPresenter.getLevel3Beans()) {
            if (level3Bean.getLevel_2_type().equals(bean.getLv_2_label())
                    && level3Bean.getLevel_3_type().equals(bean.getLv_3_label())){
                mAddTallyRvAdapter.setSelect_index(index);
                mAddTallyRvAdapter.notifyDataSetChanged();
                break;
            }
            index++;
        }
        showKeyboard();
    }

    /**
     * Builds a new TallyBean from the category, amount, dateArr as {year, zero-based month, day}
     * and remark. It stamps create_time with the current time, takes the level-1 label from the
     * presenter's current type, saves it through TallyMgr, then closes the screen and shows a
     * toast.
     */
    private void addNewTally(Level3Bean level3Bean,float money,int[] dateArr,String remark){
        LogUtil.i("新增记账：数目=" + money + " 时间=" + dateArr[0] + "/" + dateArr[1] + "/" + dateArr[2] + " 备注=" + remark);
        TallyBean tallyBean = new TallyBean();
        tallyBean.setCreate_time(System.currentTimeMillis());
        tallyBean.setYear(dateArr[0]);
        tallyBean.setMonth(dateArr[1]);
        tallyBean.setDate(dateArr[2]);
        tallyBean.setIcon_id(level3Bean.getDefault_icon_id());
        tallyBean.setTittle(level3Bean.getTittle());
        tallyBean.setLv_1_label(mAddTallyPresenter.getLevel1Type().getValue());
        tallyBean.setLv_2_label(level3Bean.getLevel_2_type());
        tallyBean.setLv_3_label(level3Bean.getLevel_3_type());
        tallyBean.setMoney(money);
        tallyBean.setRemark(remark);
        TallyMgr.getInstance().addTally(tallyBean);

        onBackPressed();
        ToastUtil.showToast(getString(R.string.added_successfully));
    }

    /**
     * Same fields as addNewTally, but it carries over mTallyBean's id so TallyMgr.updateTally can
     * find the stored entry. create_time is reset to now, not kept.
     */
    private void updateTally(Level3Bean level3Bean,float money,int[] dateArr,String remark){
        LogUtil.i("更新记账：数目=" + money + " 时间=" + dateArr[0] + "/" + dateArr[1] + "/" + dateArr[2] + " 备注=" + remark);
        TallyBean tallyBean = new TallyBean();
        tallyBean.setId(mTallyBean.getId());
        tallyBean.setCreate_time(System.currentTimeMillis());
        tallyBean.setYear(dateArr[0]);
        tallyBean.setMonth(dateArr[1]);
        tallyBean.setDate(dateArr[2]);
        tallyBean.setIcon_id(level3Bean.getDefault_icon_id());
        tallyBean.setTittle(level3Bean.getTittle());
        tallyBean.setLv_1_label(mAddTallyPresenter.getLevel1Type().getValue());
        tallyBean.setLv_2_label(level3Bean.getLevel_2_type());
        tallyBean.setLv_3_label(level3Bean.getLevel_3_type());
        tallyBean.setMoney(money);
        tallyBean.setRemark(remark);
        TallyMgr.getInstance().updateTally(tallyBean);

        onBackPressed();
        ToastUtil.showToast(getString(R.string.update_completed));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the category editor reloads the list for the checked radio, whatever
        // resultCode is, so reordered or added categories show. This builds a new adapter.
        if (requestCode == Config.CODE_REFRESH_LIST){
            LogUtil.i("更新顺序");
            mAddTallyPresenter.changeRvAdapter(mRadioGroup.getCheckedRadioButtonId());
        }
    }
}
