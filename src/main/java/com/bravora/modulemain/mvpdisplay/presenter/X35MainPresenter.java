package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulemain.mvpdisplay.contact.X35MainContact;

import java.io.File;

/**
 * Presenter of the main screen: which tabs it offers, where the cloud, store and ad entries lead,
 * and the cloud support and unread count it passes on to the view.
 */
public class X35MainPresenter extends BasePresenter<X35MainContact.IView> implements X35MainContact.Presenter,
        CloudRefreshEvent.OnCloudRefreshListener, CloudRefreshEvent.OnCustomerStoreRefreshListener {

    private static final String TAG = "X35MainPresenter";

    private Bundle mArguments;
    /**
     * Link of the store the user's devices belong to, once one has been reported.
     */
    private String mBelongStoreUrl;

    @Override
    protected void init() {

    }

    @Override
    public void serArgument(Bundle bundle) {
        mArguments = bundle;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        CloudRefreshEvent.getInstance().addOnCloudRefreshListener(this);
        CloudRefreshEvent.getInstance().addOnCustomerStoreRefreshListener(this);
        if (getView() != null) {
            getView().handleUnreadMessage(UserCache.getInstance().getUnReadMessageNum());
        }
    }

    @Override
    public void onDetach() {
        CloudRefreshEvent.getInstance().removeOnCloudRefreshListener(this);
        CloudRefreshEvent.getInstance().removeOnCustomerStoreRefreshListener(this);
        super.onDetach();
    }

    @Override
    public void onCloudRefresh(boolean isSuccess) {
        if (getView() != null) {
            getView().cloudSupportChange(isSuccess);
        }
    }

    @Override
    public void onCustomerStoreRefresh(String uid, String url) {
        if (!TextUtils.isEmpty(url)) {
            mBelongStoreUrl = url;
        }
    }

    /**
     * In local mode the view is asked to log in and null is returned.
     */
    @Override
    public Bundle handleCloudStore() {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            if (getView() != null) {
                getView().showLoginAccount();
            }
            return null;
        }
        Bundle bundle = new Bundle();
        if (!HabitCache.enableCloudStore() && supportIOT4G()) {
            bundle.putInt("from", 22);
            bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_BOTTOM_TAB_RECHARGE.referTag);
        } else {
            bundle.putInt("from", 12);
            bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_BOTTOM_TAB_CLOUD_SERVICE.referTag);
        }
        return bundle;
    }

    /**
     * The ad link the splash screen passed on: store links give the store bundle (once), others
     * open in the browser and give null.
     */
    @Override
    public Bundle handleAdSkip(Intent intent) {
        if (intent == null) {
            return null;
        }
        String skipUrl = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_SKURL);
        if (TextUtils.isEmpty(skipUrl)) {
            return null;
        }
        // handled once: a recreated screen does not open it again
        intent.removeExtra(ApplicationHelper.BUNDLE_KEY_SKURL);
        Bundle bundle = null;
        if (skipUrl.contains("cloudstore") || skipUrl.contains("iotstore")) {
            if (OpenAPIManager.getInstance().isLocalMode()) {
                if (getView() != null) {
                    getView().showLoginAccount();
                }
            } else {
                bundle = new Bundle();
                bundle.putInt("from", skipUrl.contains("cloudstore") ? 12 : 22);
            }
        } else if (getView() != null) {
            getView().startBrowserWithIntent(Uri.parse(skipUrl));
        }
        return bundle;
    }

    @Override
    public boolean supportCloudStore() {
        return HabitCache.enableCloudStore();
    }

    @Override
    public boolean supportCustomStore() {
        return JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle() != null
                && !TextUtils.isEmpty(JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getStoreUrl());
    }

    @Override
    public String handleBelongStoreUrl() {
        return mBelongStoreUrl;
    }

    @Override
    public boolean supportCustomerStore() {
        return !TextUtils.isEmpty(mBelongStoreUrl);
    }

    @Override
    public boolean supportDemoCenter() {
        return JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo() != null
                && !JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo().isEmpty();
    }

    /**
     * Path of an installer package already downloaded for this app, or null when there is none.
     */
    @Override
    public String getExistApkRout() {
        if (getContext() == null) {
            return null;
        }
        String path = FileUtil.getDownloadApk(AppVersionUtil.getAppName(getContext()) + ".apk");
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return path;
    }

    @Override
    public boolean supportContactUS() {
        return JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle() != null
                && JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().isEnable();
    }

    /**
     * Photos and recordings are reached from the personal centre, not from a tab of their own.
     */
    @Override
    public boolean supportPhoto() {
        return false;
    }

    /**
     * Which cloud tab to show: service (cloud and 4G data), cloud only, 4G recharge only, or none.
     */
    @Override
    public int getCloudIotTabStatus() {
        boolean cloud = HabitCache.enableCloudStore();
        boolean iot = supportIOT4G();
        if (cloud && iot) {
            return X35MainContact.TAB_STATUS_SERVICE;
        }
        if (cloud) {
            return X35MainContact.TAB_STATUS_CLOUD;
        }
        if (iot) {
            return X35MainContact.TAB_STATUS_IOT;
        }
        return X35MainContact.TAB_STATUS_NONE;
    }

    @Override
    public boolean supportIOT4G() {
        return HabitCache.getIOT4G() == 1;
    }
}
