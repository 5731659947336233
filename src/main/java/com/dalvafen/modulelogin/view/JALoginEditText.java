/*
 * Compound login input view built from a data-bound layout: a labelled EditText with a clear
 * button, a password eye toggle, an optional area-code prefix, an alert row, a history icon, a
 * bottom tip, and bottom and inner action links. The constructor reads the hint and label
 * attributes and installs the watchers. Callers then choose the behaviour with setEditType and
 * switch the extra rows on and off with the show/hide pairs. The action layout stays visible while
 * either the clear button or the eye toggle is showing. getText trims whitespace, and textTrim
 * writes the trimmed value back when focus leaves the field.
 */
package com.dalvafen.modulelogin.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvafen.http.log.ans.UserLoginBtnClickLogger;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.country.CountryAreaDialog;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.databinding.ViewJaLoginEdittextBinding;

public class JALoginEditText extends ConstraintLayout {
    /**
     * Makes showAreaText set the default country and the click listener only on its first call;
     * later calls just show the group and keep whatever area the user picked.
     */
    private boolean mInitAreaTextClickListener = false;
    /** 输入框类型 */
    public enum EditType {
        /** 手机号 */
        PHONE,
        /** 邮箱 */
        EMAIL,
        /** 密码 */
        PASSWORD,
        /** 验证码 */
        VERIFY_CODE,
        /** 正常文本 */
        NORMAL
    }

    private ViewJaLoginEdittextBinding mBinding;

    public JALoginEditText(Context context) {
        this(context, null);
    }

    public JALoginEditText(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which does all of the
        // setup.
        this(context, attrs, -1);
    }

    public JALoginEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent is true, so the inflated views become children of this ConstraintLayout
        // and are reached only through mBinding.
        mBinding = ViewJaLoginEdittextBinding.inflate(LayoutInflater.from(context), this, true);
        // Attributes that are absent come back as null, which leaves the label and hint empty.
        // recycle must run after the reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JAEditText);
        String hint = typedArray.getString(R.styleable.JAEditText_hint);
        String label = typedArray.getString(R.styleable.JAEditText_label);
        typedArray.recycle();

        mBinding.editLabel.setText(label);
        mBinding.editText.setHint(hint);
        //设置关闭
        mBinding.editText.addTextChangedListener(new ClearTextWatcher(mBinding.editText, mBinding.clearInputView) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (mBinding.clearInputView.getVisibility() == View.VISIBLE){
                    mBinding.actionLayout.setVisibility(View.VISIBLE);
                } else if (mBinding.passwordEyeCb.getVisibility() == View.GONE) {
                    mBinding.actionLayout.setVisibility(View.GONE);
                }
            }
        });
        // Leaving the field trims its text in place, and the input line's checked state follows
        // the focus.
        mBinding.editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                textTrim();
            }
            mBinding.inputLine.setChecked(hasFocus);
        });
    }

    /**
     * 去除两边的空格
     */
    public void textTrim() {
        // Writes back the trimmed getText() value, so "  abc " becomes "abc". Because this sets
        // the text, every text watcher runs again, including the one that controls the clear
        // button.
        mBinding.editText.setText(getText());
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Sends focus requests to the inner EditText, so focusing this view places the cursor in
        // the input.
        return mBinding.editText.requestFocus(direction, previouslyFocusedRect);
    }

    public void setLabelText(CharSequence text) {
        mBinding.editLabel.setText(text);
    }

    public void setHint(CharSequence text) {
        mBinding.editText.setHint(text);
    }

    public void setEditType(EditType type) {
        // Resets to an unmasked state with the eye hidden first, so switching away from PASSWORD
        // does not keep the masking or the toggle. The action layout is hidden only if the clear
        // button is not using it as well.
        mBinding.passwordEyeCb.setVisibility(View.GONE);
        mBinding.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        if (mBinding.clearInputView.getVisibility() == View.GONE) {
            mBinding.actionLayout.setVisibility(View.GONE);
        }
        switch (type) {
            case PHONE:
                initPhoneEditText();
                break;
            case EMAIL:
                initEmailEditText();
                break;
            case PASSWORD:
                initPswEditText();
                break;

            case VERIFY_CODE:
                initCodeEditText();
                break;
            case NORMAL:
            default:
                initNormalEditText();
                break;
        }
    }

    private void initPhoneEditText() {
        mBinding.editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    private void initEmailEditText() {
        mBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    private void initPswEditText() {
        // TYPE_CLASS_TEXT together with PasswordTransformationMethod masks the characters; the eye
        // toggle swaps between masked and plain display.
        mBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mBinding.actionLayout.setVisibility(View.VISIBLE);
        mBinding.passwordEyeCb.setVisibility(View.VISIBLE);
        // When the toggle is checked the text is shown, and when it is unchecked the text is
        // masked.
        mBinding.passwordEyeCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor to the end of the text after each toggle.
            mBinding.editText.setSelection(mBinding.editText.getText().toString().length());
        });
    }

    private void initCodeEditText() {
        mBinding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initNormalEditText() {
        mBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void addTextWatcher(TextWatcher watcher) {
        mBinding.editText.addTextChangedListener(watcher);
    }

    public void setText(CharSequence text) {
        // Null becomes empty text, so the EditText is always given a non-null value.
        if (text == null) {
            text = "";
        }
        mBinding.editText.setText(text);
        // 长度过滤器可能截断文本，按实际长度放置光标
        mBinding.editText.setSelection(mBinding.editText.length());
    }

    /**
     * Returns trimmed text, so callers never see leading or trailing spaces even while they are
     * still on screen; input made only of spaces gives an empty string.
     */
    public String getText() {
        return mBinding.editText.getText().toString().trim();
    }

    /**
     * 显示区号文字
     */
    public void showAreaText() {
        mBinding.groupArea.setVisibility(View.VISIBLE);
        if (!mInitAreaTextClickListener){
            mInitAreaTextClickListener = true;
            // The default country is read from LoginDataCache only on this first call.
            mBinding.mobileAreaTv.setText(LoginDataCache.getDefaultCountry(getContext()));
            mBinding.mobileAreaTv.setOnClickListener(v -> {
                // Logs click code 4 before the country dialog opens.
                UserLoginBtnClickLogger.clickAndUpload(4);
                showAreaDialog();
            });
        }
    }

    /**
     * 隐藏区号文字
     */
    public void hideAreaText() {
        mBinding.groupArea.setVisibility(View.GONE);
    }

    /**
     * 弹出地区对话框
     */
    private void showAreaDialog() {
        // The dialog callback writes the chosen entry's value into the area text, which
        // getAreaText then returns.
        new CountryAreaDialog(getContext(), bean -> mBinding.mobileAreaTv.setText(bean.getValue())).show();
    }

    /**
     * 获取区号内容
     *
     * @return 区号
     */
    public String getAreaText() {
        return mBinding.mobileAreaTv.getText().toString();
    }

    /**
     * If this is called before the first showAreaText, showAreaText overwrites the value with the
     * default country.
     */
    public void setAreaText(String areaText) {
        mBinding.mobileAreaTv.setText(areaText);
    }

    /**
     * 显示报错
     *
     * @param alertText 报错信息
     */
    public void showErrorTip(CharSequence alertText) {
        mBinding.alertIcon.setVisibility(View.VISIBLE);
        mBinding.alertIcon.setImageResource(R.drawable.login_input_alert);
        // Clears the tint so the alert drawable keeps its own colours; it also clears any click
        // listener left over from showActionTip.
        mBinding.alertIcon.setImageTintList(null);
        mBinding.inputAlertTv.setVisibility(View.VISIBLE);
        mBinding.inputAlertTv.setTextColor(Color.parseColor("#FFFC4242"));
        mBinding.inputAlertTv.setText(alertText);
        mBinding.inputAlertTv.setOnClickListener(null);
    }

    /**
     * 显示提示
     *
     * @param alertText     提示文字
     * @param onClickListener 点击跳转事件
     */
    public void showActionTip(CharSequence alertText, OnClickListener onClickListener) {
        mBinding.alertIcon.setVisibility(View.VISIBLE);
        mBinding.alertIcon.setImageResource(R.drawable.login_ic_question);
        // The icon and the text are both tinted with src_c1, and the tip text becomes clickable
        // through the given listener.
        mBinding.alertIcon.setImageTintList(getResources().getColorStateList(R.color.src_c1));
        mBinding.inputAlertTv.setVisibility(View.VISIBLE);
        mBinding.inputAlertTv.setTextColor(getResources().getColor(R.color.src_c1));
        mBinding.inputAlertTv.setText(alertText);
        mBinding.inputAlertTv.setOnClickListener(onClickListener);
    }

    /**
     * 显示提示
     *
     * @param alertText 提示文字
     */
    public void showTip(CharSequence alertText) {
        // Hides the icon and leaves the text colour as it was, which may still be the red of an
        // error or the src_c1 of an action tip.
        mBinding.alertIcon.setVisibility(View.GONE);
        mBinding.inputAlertTv.setVisibility(View.VISIBLE);
        mBinding.inputAlertTv.setText(alertText);
        mBinding.inputAlertTv.setOnClickListener(null);
    }

    /**
     * 隐藏提示和报错
     */
    public void hideAlertView() {
        // Empties the icon and text and drops the listener, so no earlier tip can still be clicked
        // while hidden.
        mBinding.alertIcon.setImageDrawable(null);
        mBinding.alertIcon.setVisibility(View.GONE);
        mBinding.inputAlertTv.setText("");
        mBinding.inputAlertTv.setVisibility(View.GONE);
        mBinding.inputAlertTv.setOnClickListener(null);
    }

    /**
     * 添加历史记录点击event
     *
     * @param onClickListener 历史记录的点击event
     */
    public void showHistoryAction(OnClickListener onClickListener) {
        mBinding.historyIv.setVisibility(View.VISIBLE);
        // Passing null keeps the icon visible but with no click handler; hideHistoryAction both
        // hides the icon and removes the handler.
        mBinding.historyIv.setOnClickListener(onClickListener);
    }

    /**
     * 隐藏历史记录点击事件
     */
    public void hideHistoryAction() {
        mBinding.historyIv.setVisibility(View.GONE);
        mBinding.historyIv.setOnClickListener(null);
    }

    /**
     * 设置底部文字提示
     *
     * @param bottomTip 底部文字提示
     */
    public void showBottomTip(CharSequence bottomTip) {
        mBinding.bottomTipTv.setVisibility(View.VISIBLE);
        mBinding.bottomTipTv.setText(bottomTip);
    }

    /**
     * 设置TextView的最大宽度
     */
    public void setBottomTipMaxWidth(int dp) {
        // The width is given in dp and converted to pixels through dpToPx.
        mBinding.bottomTipTv.setMaxWidth(dpToPx(dp));
    }

    public void hideBottomTextView() {
        // INVISIBLE, unlike GONE, keeps the tip's space in the layout, so the views around it do
        // not move.
        mBinding.bottomTipTv.setVisibility(INVISIBLE);
    }

    /**
     * 设置右侧文字按钮是否可见
     *
     * @param isVisible 是否可见
     */
    public void setBottomRightVisible(boolean isVisible) {
        mBinding.bottomRightActionTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBottomLeftAction(String title,OnClickListener onClickListener){
        mBinding.bottomLeftActionTv.setVisibility(View.VISIBLE);
        mBinding.bottomLeftActionTv.setText(title);
        mBinding.bottomLeftActionTv.setOnClickListener(onClickListener);
    }

    public void setBottomRightAction(String title, OnClickListener onClickListener) {
        mBinding.bottomRightActionTv.setVisibility(View.VISIBLE);
        mBinding.bottomRightActionTv.setText(title);
        mBinding.bottomRightActionTv.setOnClickListener(onClickListener);
    }

    public void addInnerAction(String title, OnClickListener onClickListener) {
        TextView textView = createTextView(title, onClickListener);
        mBinding.innerActionLayout.setVisibility(View.VISIBLE);
        // A divider goes only between actions, never before the first one; three calls give text,
        // line, text, line, text.
        if (mBinding.innerActionLayout.getChildCount() > 0){
            mBinding.innerActionLayout.addView(createLineView());
        }
        mBinding.innerActionLayout.addView(textView);
    }

    private View createLineView() {
        View lineView = new View(getContext());
        lineView.setBackgroundColor(Color.parseColor("#BBBBBB"));
        // The divider is 1dp wide and 11dp tall, with 11dp margins on each side.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(dpToPx(1), dpToPx(11));
        params.leftMargin = dpToPx(11);
        params.rightMargin = dpToPx(11);
        lineView.setLayoutParams(params);
        return lineView;
    }

    private TextView createTextView(String title, OnClickListener onClickListener) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextColor(getResources().getColor(R.color.src_c1));
        // setTextSize(float) uses sp units, so this is 10sp.
        textView.setTextSize(10);
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    public void clearInnerActions() {
        // Removes both the action texts and their dividers, so the next addInnerAction starts
        // again with no leading divider.
        mBinding.innerActionLayout.removeAllViews();
        mBinding.innerActionLayout.setVisibility(View.GONE);
    }

    public void setEditable(boolean editable) {
        // Turns off focus, touch focus and the enabled state together, so a read-only field cannot
        // get the cursor. The input line becomes invisible but still takes up its space.
        mBinding.editText.setFocusable(editable);
        mBinding.editText.setFocusableInTouchMode(editable);
        mBinding.editText.setEnabled(editable);
        if (editable) {
            mBinding.inputLine.setVisibility(View.VISIBLE);
        } else {
            mBinding.inputLine.setVisibility(View.INVISIBLE);
        }
    }

    private int dpToPx(float dpValue) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Rounds to the nearest pixel. At density 2.75, 11dp gives 11*2.75+0.5 = 30.75, which the
        // cast truncates to 30.
        return (int)(dpValue * dm.density + 0.5f);
    }

    public void setMaxLength(int maxLength) {
        // Both branches replace the whole filter array. A non-negative value sets a single length
        // filter (0 blocks all input); a negative value removes every filter, including any set
        // elsewhere.
        if (maxLength >= 0){
            mBinding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }else {
            mBinding.editText.setFilters(new InputFilter[]{});
        }
    }
}
