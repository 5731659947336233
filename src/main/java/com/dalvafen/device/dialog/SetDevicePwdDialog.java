/*
 * Collects a device password twice, checks it and passes it to an OnClickBtnListener, or reports a
 * skip through the cancel button. initView sets the texts and adjusts hints in union-entrance
 * mode. It swaps the button backgrounds for right-to-left locales, gives each field its own
 * MyTextWatcher that cuts input longer than MAX_PASSWORD_LENGTH, and wires both buttons.
 * OnClickConfirm runs its checks in a fixed order and stops at the first failure with a toast,
 * leaving the dialog open: emptiness (only when mAllowEmpty is false), length, Chinese characters,
 * angle brackets, unsupported special characters, the device password pattern, URL-encoding
 * support, then equality. hideCancelButton switches to mandatory-password mode, and show() clears
 * both fields every time.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceDialogDevicePwdLayoutBinding;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;

import java.util.Locale;

import static com.bravora.modulesrc.SrcStringManager.SRC_adddevice_device_password_cannot_be_empty;
import static com.bravora.modulesrc.SrcStringManager.SRC_adddevice_for_security_password;
import static com.bravora.modulesrc.SrcStringManager.SRC_adddevice_set_device_password;
import static com.bravora.modulesrc.SrcStringManager.SRC_cannot_contain_chinese;
import static com.bravora.modulesrc.SrcStringManager.SRC_confirm;
import static com.bravora.modulesrc.SrcStringManager.SRC_devicesetting_please_enter;
import static com.bravora.modulesrc.SrcStringManager.SRC_login_password_contains_unsupportrd_character;
import static com.bravora.modulesrc.SrcStringManager.SRC_password;
import static com.bravora.modulesrc.SrcStringManager.SRC_password_not_agree;
import static com.bravora.modulesrc.SrcStringManager.SRC_password_tips_length;
import static com.bravora.modulesrc.SrcStringManager.SRC_splash_skip;
import static com.bravora.modulesrc.SrcStringManager.SRC_userInfo_password_determine;

public class SetDevicePwdDialog extends CommonDialog {

    private final static String TAG = "SetDevicePwdDialog";

    /**
     * 密码最大长度
     */
    private final static int MAX_PASSWORD_LENGTH = 20;
    /**
     * Assigned only in onCreate. show() is safe because super.show() creates the dialog first, but
     * hideCancelButton needs the dialog to have been created already.
     */
    private DeviceDialogDevicePwdLayoutBinding mBinding;

    /**
     * 是否允许密码为空，默认为 true
     */
    private boolean mAllowEmpty = true;

    /**
     * 点击按钮的监听器
     */
    private OnClickBtnListener mListener;

    public SetDevicePwdDialog(@NonNull Context context) {
        super(context);
    }

    public SetDevicePwdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceDialogDevicePwdLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        // Back key and outside taps are disabled, so the dialog ends only through Skip or a
        // Confirm that passes every check.
        setCancelable(false);

        initView();
    }

    private void initView() {
        mBinding.deviceDialogTitleTv.setText(SRC_adddevice_set_device_password);
        mBinding.deviceDialogSubtitleTv.setText(SRC_adddevice_for_security_password);
        // In union-entrance mode these hints are replaced below with "label: prompt" strings built
        // from the same resources.
        mBinding.deviceDialogPwdEt.setHint(SRC_password);
        mBinding.deviceDialogConfirmPwdEt.setHint(SRC_userInfo_password_determine);
        mBinding.deviceDialogCancelBtn.setText(SRC_splash_skip);
        mBinding.deviceDialogCommitBtn.setText(SRC_confirm);

        //联合入口页面部分View的布局改变
        if (DisplayUtil.USE_UNION_ENTRANCE) {
            //Title居中显示
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mBinding.deviceDialogTitleTv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.CENTER;
            }

            //各个输入框的提示做修改
            Resources resources = mContext.getResources();
            // Joins the password label and the please-enter prompt with ": " so each hint names
            // its field and asks for input.
            mBinding.deviceDialogPwdEt.setHint(resources.getString(SRC_password) + ": "
                    + resources.getString(SRC_devicesetting_please_enter));
            mBinding.deviceDialogConfirmPwdEt
                    .setHint(resources.getString(SRC_userInfo_password_determine) + ": "
                            + resources.getString(SRC_devicesetting_please_enter));
        }

        //从右到左的布局下对调 “取消” 与 “确定” 的背景
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL) {
            // The RTL test uses the default Locale, not the view's resolved direction.
            // tempDrawable holds the confirm background while the two are exchanged.
            Drawable tempDrawable = mBinding.deviceDialogCommitBtn.getBackground();
            mBinding.deviceDialogCommitBtn
                    .setBackground(mBinding.deviceDialogCancelBtn.getBackground());
            mBinding.deviceDialogCancelBtn.setBackground(tempDrawable);
        }

        //输入框输入文字变化监听
        mBinding.deviceDialogPwdEt.addTextChangedListener(new MyTextWatcher());
        // Each field gets its own watcher instance because MyTextWatcher keeps per-edit state
        // between onTextChanged and afterTextChanged.
        mBinding.deviceDialogConfirmPwdEt.addTextChangedListener(new MyTextWatcher());

        mBinding.deviceDialogCancelBtn.setOnClickListener(this::OnClickCancel);
        mBinding.deviceDialogCommitBtn.setOnClickListener(this::OnClickConfirm);

    }

    /**
     * 点击取消按钮
     */
    public void OnClickCancel(View view) {
        // Skip notifies the listener without a password and always dismisses.
        if (mListener != null) {
            mListener.OnClickCancel();
        }
        dismiss();
    }

    /**
     * 点击确定按钮
     */
    public void OnClickConfirm(View view) {
        String pwd1 = mBinding.deviceDialogPwdEt.getText().toString();
        String pwd2 = mBinding.deviceDialogConfirmPwdEt.getText().toString();

        // Emptiness is rejected only when mAllowEmpty is false; otherwise empty input moves on to
        // the later checks.
        if (!mAllowEmpty && (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2))) {
            JAToast.show(getContext(), SRC_adddevice_device_password_cannot_be_empty);
            return;
        }

        // Length is counted with String.length(), in UTF-16 chars, and either field over 20 fails.
        if (pwd1.length() > MAX_PASSWORD_LENGTH || pwd2.length() > MAX_PASSWORD_LENGTH) {
            JAToast.show(getContext(), SRC_password_tips_length);
            return;
        }

        // Every per-string check runs on both fields before equality, so a mismatched pair that
        // also holds a bad character reports the character problem first.
        if (RegularUtil.isContainChinese(pwd1) || RegularUtil.isContainChinese(pwd2)) {
            JAToast.show(getContext(), SRC_cannot_contain_chinese);
            return;
        }

        if (RegularUtil.isContainAngle(pwd1) || RegularUtil.isContainAngle(pwd2)) {
            JAToast.show(getContext(), SRC_login_password_contains_unsupportrd_character);
            return;
        }

        // Angle brackets, special characters, the pattern check and URL-encoding support all share
        // the same unsupported-character message.
        if (RegularUtil.isContainUnsupportedSpecialChar(pwd1)
                || RegularUtil.isContainUnsupportedSpecialChar(pwd2)) {
            JAToast.show(getContext(), SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if (!(RegularUtil.isDevPwdMatchCorrect(pwd1) && RegularUtil.isDevPwdMatchCorrect(pwd2))) {
            JAToast.show(getContext(), SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if (!(RegularUtil.isURLEncodeSupport(pwd1) && RegularUtil.isURLEncodeSupport(pwd2))) {
            JAToast.show(getContext(), SRC_login_password_contains_unsupportrd_character);
            return;
        }

        // Two strings that pass the earlier checks but differ only fail here, with the
        // not-matching message.
        if (!pwd1.equals(pwd2)) {
            JAToast.show(getContext(), SRC_password_not_agree);
            return;
        }

        if (mListener != null) {
            // Only pwd1 is passed, since it equals pwd2 at this point. The dialog closes even
            // without a listener.
            mListener.OnClickConfirm(pwd1);
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();

        // Clearing fires both watchers with a shrinking edit, which they ignore because mCount is
        // not above mBefore.
        mBinding.deviceDialogPwdEt.setText("");
        mBinding.deviceDialogConfirmPwdEt.setText("");
    }

    /**
     * 隐藏取消按钮，并且设置密码框不允许为空
     */
    public void hideCancelButton() {
        // Takes effect only while the cancel button is still visible. It makes empty passwords
        // invalid, hides Skip and gives Confirm a different background, which replaces any
        // background set by the RTL swap.
        if (mBinding.deviceDialogCancelBtn.getVisibility() != View.GONE) {
            mAllowEmpty = false;
            mBinding.deviceDialogCancelBtn.setVisibility(View.GONE);
            mBinding.deviceDialogCommitBtn.setBackgroundResource(R.drawable.device_seletor_button_bottom_cor);
        }
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        this.mListener = listener;
    }

    public interface OnClickBtnListener {

        void OnClickCancel();

        /**
         * Gets the confirmed password; it can be empty only while mAllowEmpty is true and the
         * RegularUtil checks accept it.
         */
        void OnClickConfirm(String pwd);
    }

    /**
     * Remembers the last edit's start/before/count from onTextChanged so afterTextChanged can
     * locate the inserted characters and cut the overflow out of them.
     */
    private class MyTextWatcher implements TextWatcher {
        private int mStart;
        private int mBefore;
        private int mCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing to do
        }

        @Override
        public void onTextChanged(CharSequence string, int start, int before, int count) {
            mStart = start;
            mBefore = before;
            mCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only growing edits beyond 20 are trimmed, and the cut ends at the end of the
            // inserted text. Example: with 18 chars, pasting 5 at position 4 gives length 23,
            // remain 3 and selection 4+5-3=6, so chars 6..9 go and only the first two pasted chars
            // stay. The deletion re-enters this watcher as a shrinking edit, which is left alone.
            if (s.length() > MAX_PASSWORD_LENGTH && mCount > mBefore) {
                int remain = s.length() - MAX_PASSWORD_LENGTH;
                int selection = mStart + mCount - remain;
                // 取 start 加上新输入的字符减掉多余字符的位置，进行字符剪裁
                s.delete(selection, selection + remain);
                JAToast.show(getContext(), SRC_password_tips_length);
            }
        }
    }
}
