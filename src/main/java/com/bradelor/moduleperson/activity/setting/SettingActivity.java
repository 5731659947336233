package com.bradelor.moduleperson.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.SettingRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.business.cancellation.CancellationActivity;
import com.bradelor.moduleperson.business.password.ModifyPasswordViewModel;
import com.bradelor.moduleperson.databinding.PersonActivitySettingBinding;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterPath;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.modulesrc.SrcStringManager;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The settings page of the personal centre: WeChat alarm binding (where WeChat is there), account
 * cancellation, and logging out at the foot of the list.
 */
@Route(path = RouterPath.ModulePerson.SettingActivity)
public class SettingActivity extends BaseActivity implements SettingRecycleAdapter.onItemClickListener {

    /**
     * Set when this page opens the WeChat binding page, so that page thanks the user once the
     * binding is done and clears the flag.
     */
    public static boolean mIsJumpBind = false;

    private static LineApiClient sLineApiClient;

    private PersonActivitySettingBinding mBinding;
    private SettingRecycleAdapter mAdapter;

    private String mTitleWeChat;
    private String mTitleCancellation;
    private String mTitleLogout;

    /**
     * The LINE client shared by the pages that sign the user out of LINE, built on first use.
     */
    public static LineApiClient getLineApiClient(Context context) {
        if (sLineApiClient == null) {
            synchronized (SettingActivity.class) {
                if (sLineApiClient == null) {
                    sLineApiClient = new LineApiClientBuilder(context.getApplicationContext(), ApplicationHelper.LINE_CHANNELID).build();
                }
            }
        }
        return sLineApiClient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        setThemeTitle(SrcStringManager.SRC_setting);
        initData();
    }

    private void initData() {
        mTitleWeChat = getSourceString(SrcStringManager.SRC_person_bind_wechat);
        mTitleCancellation = getString(R.string.login_log_out_account);
        mTitleLogout = getSourceString(SrcStringManager.SRC_userInfo_logout);

        mAdapter = new SettingRecycleAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mBinding.settingRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.settingRecyclerview.setAdapter(mAdapter);

        // WeChat alarms are offered only to accounts that log in with a password and where WeChat
        // is installed.
        IWXAPI wxApi = ApplicationHelper.getInstance().getWXApi();
        if (UserCache.getInstance().getLoginType() == 0 && wxApi != null && wxApi.isWXAppInstalled()) {
            mAdapter.addClickableItem(mTitleWeChat);
        }
        mAdapter.addClickableItem(mTitleCancellation);
        mAdapter.addFooterItem(mTitleLogout);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, SettingRecycleAdapter.SettingItemInfo info, boolean isCheckedClick) {
        String title = info.getTitle();
        if (title.equals(mTitleWeChat)) {
            mIsJumpBind = true;
            RouterUtil.navigation(RouterPath.ModuleMain.BindWeChatActivity);
        } else if (title.equals(mTitleCancellation)) {
            startActivity(new Intent(this, CancellationActivity.class));
        } else if (title.equals(mTitleLogout)) {
            logout();
        }
    }

    /**
     * Clears the session the way a changed password does, signs out of LINE for LINE accounts,
     * then closes every page and opens the login page.
     */
    private void logout() {
        if (UserCache.getInstance().getLoginType() == 3) {
            ThreadUtils.runOnCacheThread(() -> getLineApiClient(this).logout());
        }
        new ViewModelProvider(this).get(ModifyPasswordViewModel.class).logout(true);
        ApplicationHelper.getInstance().finishAllActivity();
        RouterUtil.build(RouterPath.ModuleLogin.MainLoginActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }
}
