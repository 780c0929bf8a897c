/*
 * Drives the add-entry screen's keypad and category list. Each digit, point, plus, minus and
 * delete key takes the current display text, works out the new text and pushes it to the view, and
 * operation evaluates the finished expression to a float. The text is a left-to-right chain of
 * amounts joined by " + " or " - ", and each key edits only the last amount. checkIsZero and
 * isInitState decide when the "0.00" placeholder is replaced rather than appended to. The chosen
 * income or expense type, its category list and the entry date are held here for the view to read
 * back.
 */
package com.tools.tallybook.presenter;

import android.text.TextUtils;

import com.tools.tallybook.MyApplication;
import com.tools.tallybook.R;
import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.model.AddTallyModel;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.ToastUtil;
import com.tools.tallybook.view.IAddTallyView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddTallyPresenter extends IBasePresenter {
    private IAddTallyView mAddTallyView;

    private AddTallyModel mAddTallyModel;

    /**
     * Starts on the expense type; changeRvAdapter switches it together with mLevel3Beans.
     */
    private Level_1_Type mLevel1Type=Level_1_Type.ZC;
    /**
     * One list object for the life of the presenter: changeRvAdapter refills it in place and
     * passes the same instance to the view, so anything holding it sees the new categories.
     */
    private List<Level3Bean> mLevel3Beans = new ArrayList<>();

    /**
     * True while the display shows the "0.00" placeholder. While it is set, checkIsZero treats any
     * text as zero. The first digit or point typed clears it, as does showing a stored amount
     * (leaveInitState), and deleting the last character sets it again.
     */
    private boolean isInitState=true;

    /**
     * Entry date, set to today in initData and replaced by resetDate; month uses Calendar.MONTH
     * numbering, so January is 0.
     */
    private int year,month,date;

    public AddTallyPresenter(IAddTallyView addTallyView) {
        this.mAddTallyView = addTallyView;
        this.mAddTallyModel = new AddTallyModel();

        // The view and model are assigned before init(), because init runs initData, which calls
        // the model.
        init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mAddTallyModel.initData();
        year= Calendar.getInstance().get(Calendar.YEAR);
        month=Calendar.getInstance().get(Calendar.MONTH);
        date=Calendar.getInstance().get(Calendar.DATE);
    }

    @Override
    protected void refreshView() {

    }

    public Level_1_Type getLevel1Type() {
        return mLevel1Type;
    }

    public List<Level3Bean> getLevel3Beans() {
        return mLevel3Beans;
    }

    /**
     * R.id.zc selects expense categories; any other id falls through to income.
     */
    public void changeRvAdapter(int checkedId) {
        if (checkedId == R.id.zc) {
            mLevel1Type = Level_1_Type.ZC;
            mLevel3Beans.clear();
            mLevel3Beans.addAll(mAddTallyModel.getZCLevel3Beans());
            mAddTallyView.initZCRv(mLevel3Beans);
        } else {
            mLevel1Type = Level_1_Type.SR;
            mLevel3Beans.clear();
            mLevel3Beans.addAll(mAddTallyModel.getSRLevel3Beans());
            mAddTallyView.initSRRv(mLevel3Beans);
        }
    }

    /**
     * Stores the values unchanged, so callers pass the month zero-based as initData does.
     */
    public void resetDate(int year,int month ,int date) {
        this.year=year;
        this.month=month;
        this.date=date;
    }

    /**
     * The display shows a stored amount instead of the placeholder, so the keys work on it.
     */
    public void leaveInitState() {
        isInitState=false;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDate() {
        return date;
    }

    /**
     * 删除末尾的数字
     * @param oldNum
     */
    public void delete(String oldNum) {
        // Nothing is deleted while the placeholder shows or the text is zero, so a lone "0" stays.
        if (checkIsZero(oldNum)) {
            return;
        }

        String newNum = "";
        // A trailing operator is three characters (space, sign, space) and is removed whole: "12 +
        // " becomes "12".
        if(oldNum.endsWith(" + ") || oldNum.endsWith(" - ")) {
            newNum = oldNum.substring(0, oldNum.length() - 3);
        } else {
            newNum = oldNum.substring(0, oldNum.length() - 1);
        }

        mAddTallyView.setNumberTxt(newNum);
        // Completion is enabled only when no operator is left in the text.
        mAddTallyView.changeCompleteBtn((!newNum.contains(" + ") && !newNum.contains(" - ")));
        // Deleting the last character, e.g. "5" to "", brings back the placeholder and its state,
        // so the next key replaces it.
        if (TextUtils.isEmpty(newNum)) {
            mAddTallyView.setNumberTxt("0.00");
            isInitState=true;
        }
    }

    /**
     * 添加金钱数字
     * 34.02
     * @param oldNum
     * @param num
     */
    public void addNumber(String oldNum, String num) {
        String moneyNumber = "";
        String replaceText = "";

        // Splits off the amount being typed: for "12 + 3" the last operator is at index 2, so
        // moneyNumber is "3" and replaceText "12 + ", which is put back in front unchanged.
        int plusIndex = oldNum.lastIndexOf(" + ");
        int minusIndex = oldNum.lastIndexOf(" - ");
        int operandIndex = 0;//正在输入的加数或减数在字符串中的下标
        if (Math.max(plusIndex, minusIndex) > 0) {
            operandIndex = Math.max(plusIndex, minusIndex) + 3;
            moneyNumber = oldNum.substring(operandIndex);
            replaceText = oldNum.substring(0, operandIndex);
        } else  {
            moneyNumber = oldNum;
        }

        // A second decimal point in the same operand is ignored. The placeholder's point doesn't
        // count, so "." on "0.00" gives "0.".
        if (num.equals(".") && moneyNumber.contains(".") && !isInitState) {
            return;
        }

        // A zero amount is replaced rather than appended to: "0" then "5" gives "5", and the
        // placeholder then "." gives "0."; the first key also leaves the placeholder state.
        if (checkIsZero(moneyNumber)) {
            if (isInitState) {
                isInitState = false;
            }
            if (num.equals(".")) {
                moneyNumber = "0";
            } else {
                moneyNumber = "";
            }
        } else {
            // Non-zero amounts are capped by checkIsOverSize; the key is dropped with a toast.
            if (checkIsOverSize(moneyNumber)) {
                ToastUtil.showToast(MyApplication.getContext().getString(R.string.maximum_value_exceeded));
                return;
            }
        }

        mAddTallyView.setNumberTxt(replaceText + moneyNumber + num);
    }

    /**
     * 判断是否为初始状态或 0
     * @param oldNum
     * @return
     */
    public boolean checkIsZero(String oldNum) {
        // Any text counts as zero while the placeholder shows, whatever it reads.
        if (isInitState) {
            return true;
        }
        if (TextUtils.isEmpty(oldNum)) {
            return true;
        }
        // Text with an operator, or containing "0.", counts as non-zero without parsing, so a
        // half-typed "0." or "0.0" is extended rather than reset; anything else reaching
        // parseFloat must be a plain number.
        if(oldNum.contains("+") || oldNum.contains("-") || oldNum.contains("0.")) {
            return false;
        }
        if (Float.parseFloat(oldNum) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Looks only at the last amount, cut out as in addNumber, and returns true when it already has
     * 12 or more characters or two digits after the point, so one more key would pass the limit.
     */
    public boolean checkIsOverSize(String oldNum) {

        String moneyNumber = "";

        int plusIndex = oldNum.lastIndexOf(" + ");
        int minusIndex = oldNum.lastIndexOf(" - ");
        int operandIndex = 0;//正在输入的加数或减数在字符串中的下标
        if (Math.max(plusIndex, minusIndex) > 0) {
            operandIndex = Math.max(plusIndex, minusIndex) + 3;
            moneyNumber = oldNum.substring(operandIndex);
        } else  {
            moneyNumber = oldNum;
        }


        if (!TextUtils.isEmpty(moneyNumber) && moneyNumber.length() >= 12) {
            return true;
        }

        int pointIndex = moneyNumber.indexOf(".");
        // For "0.53" the point is at 1 and 1 + 3 = 4 <= 4, so a third decimal is refused, while
        // "0.5" (4 > 3) still takes one.
        if (pointIndex >= 0 && pointIndex + 3 <= moneyNumber.length()) {
            return true;
        }

        return false;
    }

    /**
     * 点击了+号
     * @param oldNum
     */
    public void addAction(String oldNum) {
        if (checkIsZero(oldNum)) {
            return;
        }

        String newNum = "";
        // An operator pressed right after another replaces it: "12 + " then minus gives "12 - ".
        if(oldNum.endsWith(" + ") || oldNum.endsWith(" - ")) {
            newNum = oldNum.substring(0, oldNum.length() - 3);
        } else {
            newNum = oldNum;
        }
        mAddTallyView.setNumberTxt(newNum + " + ");
        // An expression ending in an operator can't be completed until another amount is typed.
        mAddTallyView.changeCompleteBtn(false);
    }

    /**
     * 点击了-号
     * @param oldNum
     */
    public void subtractAction(String oldNum) {
        if (checkIsZero(oldNum)) {
            return;
        }

        String newNum = "";
        if(oldNum.endsWith(" + ") || oldNum.endsWith(" - ")) {
            newNum = oldNum.substring(0, oldNum.length() - 3);
        } else {
            newNum = oldNum;
        }
        // Same rules as addAction, ending the text with " - ".
        mAddTallyView.setNumberTxt(newNum + " - ");
        mAddTallyView.changeCompleteBtn(false);
    }

    /**
     * 计算+、-运算结果
     * @param formula
     * @return
     */
    public float operation(String formula) {
        LogUtil.i("开始计算");
        float result = 0;//总结果
        int currentNumIndex = 0;//当前的加数或减数是第几个数
        float currentNum = 0;//当前的加数或减数
        boolean isAdd = true;//是否是加法，false为减法
        int sub_index = 0;//当前的加号或减号的下标
        boolean isContinue = true;//循环是否继续
        String validFormula = formula;
        while (isContinue) {
            int plusIndex = validFormula.indexOf(" + ");//第一个加号
            int minusIndex = validFormula.indexOf(" - ");//第一个减号

            LogUtil.i("第一个加号=" + plusIndex + " 第一个减号=" + minusIndex);
            // With no operator left, the rest of the string is the final amount and this pass is
            // the last.
            if (plusIndex == -1 && minusIndex == -1) {//公式处理完了，跳出循环
                isContinue = false;
                sub_index = validFormula.length();
            } else if (plusIndex >= 0 && minusIndex >= 0) {
                sub_index = Math.min(plusIndex, minusIndex);
            } else if (plusIndex < 0) {
                if (minusIndex >= 0) {
                    sub_index = minusIndex;
                } else {
                    sub_index = 0;
                }
            } else {
                sub_index = plusIndex;
            }
            LogUtil.i("sub_index=" + sub_index);
            // A zero index means the remaining string is empty, as after a trailing operator: "12
            // + " returns 12, and an empty formula returns 0.
            if (sub_index > 0) {
                currentNum = Float.parseFloat(validFormula.substring(0, sub_index));
                currentNumIndex++;
                LogUtil.i("第" + currentNumIndex + "个数=" + currentNum);

                if (currentNumIndex == 1) {//第一次运算
                    result = currentNum;
                } else {
                    if (isAdd) {
                        LogUtil.i("加法");
                        // BigDecimal built from Float.toString combines the amounts as the
                        // decimals they print as, and rounds back to float only once.
                        BigDecimal bigDecimal = new BigDecimal(Float.toString(result));
                        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(currentNum));
                        result=bigDecimal.add(bigDecimal1).floatValue();
                    } else {
                        LogUtil.i("减法");
                        BigDecimal bigDecimal = new BigDecimal(Float.toString(result));
                        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(currentNum));
                        result=bigDecimal.subtract(bigDecimal1).floatValue();
                    }
                }
                LogUtil.i("结果=" + result);
                if (isContinue) {
                    //将公式收缩
                    validFormula = validFormula.substring(sub_index);
                    // The operator just before the next amount decides whether it is added or
                    // subtracted; the three-character operator is then dropped.
                    if (validFormula.startsWith(" + ")) {
                        isAdd = true;
                    } else {
                        isAdd = false;
                    }
                    validFormula = validFormula.substring(3);
                }
            }
        }

        return result;
    }
}
