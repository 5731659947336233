/*
 * Holds the failed page's device id and setup info and passes them on. setArguments reads both
 * from the bundle and, only if a view is attached at that moment, shows online support; called
 * before the view attaches, that prompt is skipped. getDevId prefers the setup info's EseeId over
 * the bare uid, and getExtraBundle writes that choice back under the same keys for the next page.
 */
package com.dalvafen.device.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.device.mvp.contact.X35BaseStationFailedContact;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;

/**
 * 基站添加失败页：参数为 "uid_key" 与 "setup_info"（基站连接页传来）。
 */
public class X35BaseStationFailedPresenter extends BasePresenter<X35BaseStationFailedContact.IView> implements X35BaseStationFailedContact.Presenter {

    private String mUid;
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void init() {
    }

    @Override
    public void setArguments(Bundle argus) {
        if (argus != null) {
            mUid = argus.getString("uid_key");
            Object setupInfo = argus.getSerializable("setup_info");
            // A missing or differently typed value leaves mSetupInfo null.
            if (setupInfo instanceof DeviceSetupInfo) {
                mSetupInfo = (DeviceSetupInfo) setupInfo;
            }
        }
        // Online support is offered unless the ODM config hides it.
        if (getView() != null && !JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
            getView().supportOnlineService();
        }
    }

    @Override
    public String getDevId() {
        if (mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            return mSetupInfo.getEseeId();
        }
        return mUid;
    }

    @Override
    public String getProductPngUrl() {
        // Uses the guide cached for the base station model currently being added; yields null if
        // the guide or its product info is missing.
        String model = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo guideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(model);
        return guideInfo != null && guideInfo.getProductInfo() != null ? guideInfo.getProductInfo().getSideImgUrl() : null;
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        String uid = getDevId();
        if (uid != null) {
            bundle.putString("uid_key", uid);
        }
        if (mSetupInfo != null) {
            bundle.putSerializable("setup_info", mSetupInfo);
        }
        return bundle;
    }
}
