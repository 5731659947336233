/*
 * Runs the shared last step of account deletion for several screens. Subclasses supply a view
 * binding and call showConfirmDialog. The dialog's confirm button triggers onDialogConfirmClick,
 * which by default sends the delete request. The server reply becomes a success flag and an error
 * code, is recorded as steps in the cancellation log, and is passed to onCancellationResult. On
 * success, that method uploads the log and runs logout, which wipes cached user data and opens the
 * login page. Subclasses override onDialogConfirmClick to verify the user first and then call
 * deleteAndClearAccount themselves.
 */
package com.bradelor.moduleperson.business.cancellation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.business.cancellation.dialog.CancellationConfirmDialog;
import com.bradelor.moduleperson.log.CancellationLogCollector;
import com.bradelor.moduleperson.log.CancellationLogger;
import com.bradelor.moduleperson.pojo.CancellationResultInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast2;

import java.io.IOException;
import java.util.Locale;

public abstract class BaseCancellationConfirmActivity<VB extends ViewBinding> extends BaseActivity {

    /**
     * Created by bindView inside onCreate, so subclasses may touch it only after calling
     * super.onCreate.
     */
    protected VB mBinding;

    /**
     * Step log for the deletion flow. Subclasses may replace it after super.onCreate. Whichever
     * instance is held here is the one uploaded on success or in onDestroy.
     */
    protected CancellationLogCollector collector;

    /**
     * 是否注销成功
     */
    protected boolean isCancellationSuccess = false;

    /**
     * 注销确认弹窗
     */

     private CommonTipDialog mConfirmDialog;

     protected UserCache mUserCache;
    private View mView;

    /**
     * Called once from onCreate, before setContentView, so the root of the returned binding
     * becomes this screen's layout.
     */
    protected abstract VB bindView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindView();
        setContentView(mBinding.getRoot());
        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c56));
        mView = findViewById(R.id.common_title_back_iv);
        if (mView != null) {
            // In a right-to-left locale the back arrow is turned 180 degrees so it points the way
            // the layout reads.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    ViewCompat.LAYOUT_DIRECTION_RTL) {
                mView.setRotation(180);
            }
            mView.setOnClickListener(this::onClickBack);
        }
        //获取步骤数据收集
        collector = CancellationLogger.restoreFromMemory();
        // A new log is started when none is kept in memory (an earlier page's upload cleared it).
        if (collector == null){
            collector = new CancellationLogger();
        }
        // Marks step 1 on whichever log was restored or started; subclasses may set another step
        // afterwards.
        collector.Step(1);
        
        //获取用户信息数据
        mUserCache = UserCache.getInstance();
    }

    void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After a successful deletion, back runs the full logout instead of only closing this
        // page, so it leads to the login page rather than to earlier screens.
        if(isCancellationSuccess){
            logout();
        }else {     
            finish();
        }
    }

    protected void showConfirmDialog() {
        // The dialog is built once and reused. A repeated call shows it again only if it has been
        // closed, so taps never stack copies.
        if (mConfirmDialog == null) {
            mConfirmDialog = new CancellationConfirmDialog(this, view -> onDialogConfirmClick());
            mConfirmDialog.show();
        }

        if (!mConfirmDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    protected void onDialogConfirmClick() {
        showLoading();
        deleteAndClearAccount();
    }

    protected void deleteAndClearAccount() {
        mHttpTag =
                OpenAPIManager.getInstance().getUserController().deleteAndClearAccount(
                        UserCache.getInstance().getAccessToken(), CancellationResultInfo.class,
                        new JAResultListener<Integer, CancellationResultInfo>() {
                            @Override
                            public void onResultBack(Integer integer,
                                                     CancellationResultInfo cancellationResultInfo, IOException e) {
                                // Cleared as soon as the answer arrives, before the UI work is
                                // posted to the main thread.
                                mHttpTag = 0;
                                runOnUiThread(() -> {
                                    dismissLoading();
                                    boolean isSuccess = false;
                                    // Only an ack of exactly "200" counts as success. Any other
                                    // ack is written to the log as its message. A null reply
                                    // counts as failure with error code -1.
                                    if(cancellationResultInfo != null) {
                                        if("200".equals(cancellationResultInfo.getAck())){
                                            isSuccess = true;
                                        }else {
                                            collector.Msg(cancellationResultInfo.getAck());
                                        }
                                    }
                                    // Logs step 3 on success and step 2 on failure. For example,
                                    // ack "500" gives step 2 with message "500".
                                    collector.Step(isSuccess ? 3 : 2);
                                    onCancellationResult(isSuccess,
                                            cancellationResultInfo != null ?
                                                    cancellationResultInfo.getError() : -1);
                                });
                            }
                        });
    }

    protected void onCancellationResult(boolean isSuccess, int errorCode) {
        this.isCancellationSuccess = isSuccess;
        // The log is uploaded before logout, because logout closes every activity.
        if (isSuccess) {
            collector.upload();
            logout();
        } else {
            JAToast2.makeText(this,
                    ServerErrorCodeToString.getBackString(this, errorCode), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wipes the stored login. Pushes are unbound with the token before it is cleared, and login
     * type 3 also logs out the client from SettingActivity.getLineApiClient on a cache thread.
     * Cached credentials and bindings are then reset and local API use is turned off. Finally
     * every activity is closed and the login page is opened with is_cancellation set to true.
     */
    private void logout(){
        UserCache.getInstance().setJmPopAdEnabled(true);
        unBindPush(mUserCache.getAccessToken());
        if (mUserCache.getLoginType() == 3) {
            ThreadUtils.runOnCacheThread(() -> SettingActivity.getLineApiClient(this).logout());
        }
        mUserCache.setUserName("");
        mUserCache.setExpireIn(0);
        mUserCache.setAccessToken("");
        mUserCache.setUserPassword("");
        mUserCache.setBindMobile(null);
        mUserCache.setBindMail(null);
        mUserCache.setWeChatToken("");
        mUserCache.setWeChatBindState(-1);
        mUserCache.setLineBindState(false);
        mUserCache.setAppStatement(1);
        HabitCache.setDeviceListCache("");
        HabitCache.setSingleDevice(false);
        HabitCache.setNotRemindPromo(false);
        OpenAPIManager.getInstance().enableLocalAPI(false);
        ApplicationHelper.getInstance().finishAllActivity();
        RouterUtil.build("/ModuleLogin/MainLoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("is_cancellation", true).navigation(this);
    }

    /**
     * 取消绑定推送
     * @param userToken
     */
    private void unBindPush(String userToken) {
        // Push unbinding is skipped when no listener is registered with ApplicationHelper.
        ApplicationHelper.PushServiceListener listener = ApplicationHelper.getPushServiceListener();
        if (null != listener) {
            listener.unBindPush(userToken);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mConfirmDialog != null && mConfirmDialog.isShowing()){
            mConfirmDialog.dismiss();
        }
        // Covers exits without success, such as a failed attempt or leaving early, so the log is
        // still sent once.
        if (collector != null && !collector.isUploaded()){
            collector.upload();
        }
    }
}
