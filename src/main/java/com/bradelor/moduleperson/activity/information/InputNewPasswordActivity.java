/*
 * Lets a signed-in user set a new password, given the old one in the intent extra oldPwdStr and
 * the access token from UserCache. Both entry fields start masked, and each eye icon toggles its
 * own field between masked and plain text. A confirm tap runs the local checks in order and, only
 * when all pass, sends the old and new passwords to modifyPasswordByOld. The reply either posts a
 * message to mHandler or shows a failure toast, and cancel just finishes the screen.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityInputNewPasswordBinding;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class InputNewPasswordActivity extends BaseActivity {

    /**
     * Eye icons: SHOW_IMG marks a field shown as plain text, HIDE_IMG a masked one.
     */
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show;
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden;
    /**
     * Message codes that the password-change callback sends to mHandler.
     */
    private static final int MODIFY_ERROR = 1;
    private static final int MODIFY_SUCCESS = 0;
    /**
     * Error code taken from the reply body when the server returns 1 together with a body.
     */
    private int mFailCode;
    private String oldPwdStr;
    private String mAccessToken;
    private PersonActivityInputNewPasswordBinding mBinding;
    /**
     * Receives MODIFY_SUCCESS and MODIFY_ERROR from the password-change callback.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case MODIFY_SUCCESS:
                    break;
                case MODIFY_ERROR:
                    break;

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityInputNewPasswordBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Old password passed in by the caller; it is sent unchanged with the new one, and is null
        // if the extra is absent.
        oldPwdStr = getIntent().getStringExtra("oldPwdStr");
        mAccessToken = UserCache.getInstance().getAccessToken();

        // Both fields start masked with the hidden icon, which matches the toggles: any method
        // other than HideReturnsTransformationMethod counts as masked.
        mBinding.newPwdShowOrHideIv.setImageResource(HIDE_IMG);
        mBinding.newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        int index = mBinding.newPwdEt.getText().length();
        // Moves the cursor to the end of any existing text.
        mBinding.newPwdEt.setSelection(index);

        mBinding.againPwdShowOrHideIv.setImageResource(HIDE_IMG);
        mBinding.againPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        int index1 = mBinding.againPwdEt.getText().length();
        mBinding.againPwdEt.setSelection(index1);

        mBinding.cancelSetPwd.setOnClickListener(this::onClickCancel);
        mBinding.confirmSetPwd.setOnClickListener(this::onClickConfirm);
        mBinding.newPwdShowOrHideIv.setOnClickListener(this::onClickNewPwdHideOrShow);
        mBinding.againPwdShowOrHideIv.setOnClickListener(this::onClickAgainPwdHideOrShow);
    }

    //点击取消修改
    void onClickCancel (View view){
        // Leaves without sending anything.
        finish();
    }

    //点击进行修改
    void onClickConfirm (View view){
        // Checks run in order and the first failure shows its toast and stops: "abc12" in both
        // fields fails the 6 to 20 character rule before the match check is reached, while two
        // different 8-character passwords pass every rule but the last.
        String newPwdStr;
        String newPwdAgain;
        newPwdStr = mBinding.newPwdEt.getText().toString();
        newPwdAgain = mBinding.againPwdEt.getText().toString();

        //判断输入密码是否正确
        if (TextUtils.isEmpty(newPwdStr) || TextUtils.isEmpty(newPwdAgain)) {
            Toast.makeText(this, "Password can not be blank", Toast.LENGTH_SHORT).show();
        } else if (newPwdStr.length() < 6 || newPwdStr.length() > 20 || newPwdAgain.length() < 6 || newPwdAgain.length() > 20) {
            Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
        } else if (RegularUtil.isContainChinese(newPwdStr) || RegularUtil.isContainChinese(newPwdAgain)) {
            Toast.makeText(this, "can not contain chinese", Toast.LENGTH_SHORT).show();
        } else if (RegularUtil.isContainSpace(newPwdStr) || RegularUtil.isContainSpace(newPwdAgain)) {
            Toast.makeText(this, "can not contain space", Toast.LENGTH_SHORT).show();
        } else if (!newPwdStr.equals(newPwdAgain)) {
            Toast.makeText(this, "Two inputted password inconsistencies", Toast.LENGTH_SHORT).show();
        } else {
            //修改密码
            OpenAPIManager.getInstance().getUserController().modifyPasswordByOld(mAccessToken, oldPwdStr,
                    newPwdStr, new TypeToken<LoginUserInfo>(){}.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                        // The listener gets the server result, the body parsed as LoginUserInfo
                        // through the TypeToken type, and an IOException.
                        @Override
                        public void onResultBack(Integer result, LoginUserInfo baseInfo, IOException e) {
                            // A result of 1 with a non-null body is treated as a failure carrying
                            // baseInfo.getError(). A result of 1 with a null body counts as
                            // success. Any other result is a failed change, told to the user.
                            if (result == 1) {
                                if (baseInfo != null) {
                                    // The server's error code is stored before the failure message
                                    // is sent, so it is there when the message is handled.
                                    mFailCode = baseInfo.getError();
                                    mHandler.sendEmptyMessage(MODIFY_ERROR);
                                    //设置修改失败
                                    return;
                                }
                                //设置修改成功
                                mHandler.sendEmptyMessage(MODIFY_SUCCESS);
                                return;
                            }
                            // The callback may run off the main thread, so the toast is posted
                            // with runOnUiThread.
                            runOnUiThread(() -> Toast.makeText(InputNewPasswordActivity.this,
                                    SrcStringManager.SRC_password_change_failure, Toast.LENGTH_SHORT).show());
                        }
                    });
        }
    }

    /**
     * Toggles the new-password field: plain text becomes masked with the hidden icon, otherwise
     * the text is shown with the show icon; either way the cursor is moved back to the end.
     */
    void onClickNewPwdHideOrShow (View view) {
        // The check compares against the shared HideReturnsTransformationMethod instance by
        // identity, which holds because only getInstance() values are ever set on this field.
        if (mBinding.newPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            int index = mBinding.newPwdEt.getText().length();
            mBinding.newPwdEt.setSelection(index);
            mBinding.newPwdShowOrHideIv.setImageResource(HIDE_IMG);
        } else {
            mBinding.newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            int index = mBinding.newPwdEt.getText().length();
            mBinding.newPwdEt.setSelection(index);
            mBinding.newPwdShowOrHideIv.setImageResource(SHOW_IMG);
        }
    }

    /**
     * Same toggle as onClickNewPwdHideOrShow, applied to the confirmation field and its own icon.
     */
    void onClickAgainPwdHideOrShow (View view) {
        if (mBinding.againPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.againPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

            int index = mBinding.againPwdEt.getText().length();
            mBinding.againPwdEt.setSelection(index);
            mBinding.againPwdShowOrHideIv.setImageResource(HIDE_IMG);

        } else {
            mBinding.againPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            int index = mBinding.againPwdEt.getText().length();
            mBinding.againPwdEt.setSelection(index);
            mBinding.againPwdShowOrHideIv.setImageResource(SHOW_IMG);

        }
    }


}
