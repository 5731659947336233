/*
 * A password prompt for logging in to a device, returning a user name and password to the caller.
 * onCreate inflates the layout and initView reshapes it into a single centred password field with
 * one confirm button: the subtitle, user-name field and cancel button are hidden. Each show clears
 * both fields and applies an optional window dim. OnClickConfirm validates the password, falls
 * back to "admin" for an empty user name, calls the listener, and then dismisses unless
 * mConfirmDismiss is false. The dialog cannot be cancelled by the back key or by an outside touch,
 * so it is closed only through confirm or a caller's dismiss.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceDialogDevicePwdLayoutBinding;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设备登录密码输入弹窗
 */
public class DevicePwdDialog extends CommonDialog {
    private static final String TAG = "DevicePwdDialog";

    /**
     * Upper bound checked against the password's character count in OnClickConfirm.
     */
    private static final int MAX_PASSWORD_LENGTH = 20;
    /**
     * Limit passed to LimitStringTool.limitByteCount for the user-name field.
     */
    private static final int MAX_USER_NAME_LENGTH = 25;

    /**
     * -1 means "leave the theme's dim untouched"; any other value is clamped into 0..1 in show.
     */
    private float mDim = -1;
    /**
     * When false, confirming reports the values but leaves the dialog open, for instance so the
     * caller can close it after a check.
     */
    private boolean mConfirmDismiss = true;
    private OnClickBtnListener mListener;

    private DeviceDialogDevicePwdLayoutBinding mBinding;

    /**
     * Public so callers can restyle or read the views, but they are only non-null after onCreate
     * has run.
     */
    public TextView mTitleTv;
    public TextView mSubTitleTv;
    public EditText mUserEt;
    public EditText mPwdEt;
    public Button mCancelBtn;
    public Button mCommitBtn;
    public TextView mDescTv, mDescBottomTv;
    public CheckBox mCheckBox;

    public DevicePwdDialog(Context context) {
        super(context);
    }

    public DevicePwdDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceDialogDevicePwdLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        mTitleTv = mBinding.deviceDialogTitleTv;
        mSubTitleTv = mBinding.deviceDialogSubtitleTv;
        // The binding's "pwd" view is used as the user-name field and the "confirm pwd" view as
        // the password field.
        mUserEt = mBinding.deviceDialogPwdEt;
        mPwdEt = mBinding.deviceDialogConfirmPwdEt;
        mDescTv = mBinding.deviceDialogDescTv;
        mDescBottomTv = mBinding.deviceDialogDescBottomTv;
        mCancelBtn = mBinding.deviceDialogCancelBtn;
        mCommitBtn = mBinding.deviceDialogCommitBtn;
        mCheckBox = mBinding.passwordEyeCb;

        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
        if (titleLayoutParams != null) {
            titleLayoutParams.gravity = Gravity.CENTER;
        }
        mTitleTv.setText(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
        mSubTitleTv.setVisibility(View.GONE);
        mUserEt.setVisibility(View.GONE);
        mPwdEt.setHint(SrcStringManager.SRC_devicesetting_please_enter);

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mPwdEt.getLayoutParams();
        if (marginLayoutParams != null) {
            // The margins are converted from dp so that the spacing around the only visible field
            // stays the same across screen densities.
            marginLayoutParams.topMargin = (int) DisplayUtil.dip2px(mContext, 31);
            marginLayoutParams.bottomMargin = (int) DisplayUtil.dip2px(mContext, 22);
        }

        mCancelBtn.setVisibility(View.GONE);
        mCommitBtn.setBackgroundResource(R.drawable.device_seletor_button_bottom_cor);
        mCommitBtn.setText(SrcStringManager.SRC_confirm);

        // The watcher is attached to the user-name field, so the byte limit applies to user names
        // rather than to passwords.
        mBinding.deviceDialogPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onDialogTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.deviceDialogCommitBtn.setOnClickListener(this::OnClickConfirm);
    }

    /**
     * When the tool returns a result, the text and cursor position of the user-name field are
     * replaced with it; a null result leaves the typed text as it is.
     */
    public void onDialogTextChanged(CharSequence s, int start, int before, int count) {
        LimitStringTool.LimitString result = LimitStringTool.limitByteCount(s.toString(), start, before, count, MAX_USER_NAME_LENGTH);
        if (result != null) {
            mUserEt.setText(result.toString());
            mUserEt.setSelection(result.getSelectPosition());
        }
    }

    /**
     * An empty password skips every check and is passed on as an empty string. A non-empty
     * password must pass the checks in this order, and the first one that fails shows its toast
     * and returns without notifying the listener or dismissing.
     */
    public void OnClickConfirm(View v) {
        String userName = mUserEt.getText().toString();
        String password = mPwdEt.getText().toString();

        if (!TextUtils.isEmpty(password)) {
            if (password.length() > MAX_PASSWORD_LENGTH) {
                JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
                return;
            } else if (RegularUtil.isContainChinese(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
                return;
            } else if (RegularUtil.isContainAngle(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            } else if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            } else if (!RegularUtil.isDevPwdMatchCorrect(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            } else if (!RegularUtil.isURLEncodeSupport(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            }
        }
        // The user-name field is hidden by default, so unless a caller makes it visible and fills
        // it in, "admin" is sent.
        if (TextUtils.isEmpty(userName)) {
            userName = "admin";
        }
        if (mListener != null) {
            mListener.OnClickConfirm(userName, password);
        }
        if (mConfirmDismiss) {
            dismiss();
        }

    }

    @Override
    public void show() {
        // super.show() comes first because it triggers onCreate on the first show; only after that
        // are mUserEt and mPwdEt non-null and can be cleared.
        super.show();
        mUserEt.setText("");
        mPwdEt.setText("");
        Window window = getWindow();
        if (null != window) {
            if (mDim != -1) {
                // Clamping rewrites the field, so for example a dim of 1.5 is stored and applied
                // as 1, and -0.3 becomes 0.
                if (mDim < 0) {
                    mDim = 0;
                } else if (mDim > 1) {
                    mDim = 1;
                }
                window.setDimAmount(mDim);
            }
        }
    }

    @Override
    public void dismiss() {
        //关闭时若输入法是打开状态，先关闭输入法
        if (null != getContext()) {
            // Hides the soft keyboard attached to the focused view before the window goes away.
            // After dismissal the window token would no longer be valid for hiding it.
            View view = getWindow().getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        super.dismiss();
    }

    public void setConfirmDismiss(boolean confirmDismiss) {
        this.mConfirmDismiss = confirmDismiss;
    }

    public void setDim(float dim) {
        this.mDim = dim;
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        this.mListener = listener;
    }

    public interface OnClickBtnListener {
        void OnClickConfirm(String username, String password);
    }

    /**
     * The null check allows this call before onCreate, but in that case the call has no effect. A
     * disabled field also gets a faded hint colour.
     */
    public void setUserEnable(boolean state) {
        if (mUserEt != null) {
            mUserEt.setEnabled(state);
            if (state) {
                mUserEt.setHintTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            } else {
                mUserEt.setHintTextColor(mContext.getResources().getColor(R.color.common_utils_black_20_transparent));
            }
        }
    }
}
