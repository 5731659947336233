/*
 * Collects a new share password. The commit button is dimmed and marked unclickable until the
 * trimmed input is longer than six characters. A commit tap runs the password through a chain of
 * format checks; the first check that fails shows a toast, and only a password that passes every
 * check reaches the listener. The field is cleared on each show, and the soft keyboard is hidden
 * on dismiss.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.databinding.ShareModifypwdDialogBinding;
import com.bravora.modulesrc.SrcStringManager;

public class ShareModifyPwdDialog extends CommonDialog {
    private OnSharePwdModifyClickListener sharePwdModifyClickListener;
    private ShareModifypwdDialogBinding mBinding;

    //最大密码长度
    private static final int MAX_PASSWORD_LENGTH = 20;

    public void setSharePwdModifyClickListener(OnSharePwdModifyClickListener listener){
        this.sharePwdModifyClickListener = listener;
    }

    public ShareModifyPwdDialog (Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ShareModifypwdDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The field starts empty, so the button starts dimmed at 30% opacity and unclickable.
        mBinding.conmitBtn.setAlpha(0.3f);
        mBinding.conmitBtn.setClickable(false);

        mBinding.conmitBtn.setOnClickListener(this::commit);

        mBinding.shareDialogPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed length 6 or less disables the button, so at least 7 characters are
                // needed. "abcdef" stays disabled, while "  abcdefg " counts as 7 and enables it.
                if (s.toString().trim().length() <= 6) {
                    mBinding.conmitBtn.setAlpha(0.3f);
                    mBinding.conmitBtn.setClickable(false);

                } else {
                    mBinding.conmitBtn.setAlpha(1f);
                    mBinding.conmitBtn.setClickable(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the window and its focused view still
        // exist.
        Window window = getWindow();
        if (window != null) {
            View view = window.getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        if (mBinding.shareDialogPwdEt != null) {
            // Clearing the text also fires the watcher, which dims the button again for the new
            // showing.
            mBinding.shareDialogPwdEt.setText("");
        }
    }

    @Override
    public void setTitle(int title) {
        if (mBinding.title != null) {
            mBinding.title.setText(title);
        }
    }

    public void setContent (int content) {
        if (mBinding.content != null) {
            mBinding.content.setText(content);
        }
    }

    public void setCommitBtn(int conmit) {
        if (mBinding.conmitBtn != null) {
            mBinding.conmitBtn.setText(conmit);
        }
    }

    public void commit (View view) {
        // Does nothing without a listener. Checks run in this order and stop at the first failure,
        // so one tap shows at most one message; the listener receives the trimmed password.
        if (sharePwdModifyClickListener == null
                || mBinding.shareDialogPwdEt == null) {
            return;
        }
        String password = mBinding.shareDialogPwdEt.getText().toString().trim();
        // 如果为空，提示不能为空
        if (TextUtils.isEmpty(password)) {
            JAToast.show(getContext(), SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            return;
        }
        // 不能超过20个字符
        if (password.length() > MAX_PASSWORD_LENGTH) {
            JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
            return;
        }
        // 不能出现中文
        if (RegularUtil.isContainChinese(password)) {
            JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
            return;
        }
        // 不能包含尖括号
        if (RegularUtil.isContainAngle(password)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }
        // 不能包含特殊字符
        if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }
        // 过滤特殊字符白名单
        if (!RegularUtil.isDevPwdMatchCorrect(password)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }
        // 不支持URL编码
        if (!RegularUtil.isURLEncodeSupport(password)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        sharePwdModifyClickListener.modifyClick(view, password);
    }

    public interface OnSharePwdModifyClickListener {
        public void modifyClick (View view, String password);
    }
}
