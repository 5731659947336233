/*
 * Backs a demo-centre list. getData refreshes the shared demo list and hands its video section
 * names to the view through the handler. playDemo opens a demo either by URL or through a bundle
 * for the player, and keeps that demo in mOperateInfo. When onNewIntent arrives, it increments the
 * remembered demo's play count, refreshes its row, reports the play to the server once and then
 * forgets it. onDetach drops pending handler messages and nulls the handler, which the refresh
 * callback checks before posting.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCenterContact;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DemoCenterPresenter extends BasePresenter<X35DemoCenterContact.IView> implements X35DemoCenterContact.Presenter {

    private DemosInfo mOperateInfo;
    private Handler mHandler;

    @Override
    protected void init() {
        // Created without an explicit looper, so posted work runs on the looper of the thread that
        // calls init.
        mHandler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void getData() {
        if (null == getContext()) return;
        DeviceListManager.getDefault().getDemo().refresh(new OnListChangedListener() {

            @Override
            public void onRefreshCompleted(int newDevCount, boolean offline) {
                // Skips posting once detached, since onDetach sets mHandler to null.
                if (null == getView() || null == mHandler) {
                    return;
                }
                mHandler.post(()->{
                    if (null == getView()) return;
                    List<String> tempList = DeviceListManager.getDefault().getDemo().getVideoSectionList();
                    getView().onDataResult(tempList);
                });
            }

            @Override
            public void onCameraCountChanged(DeviceWrapper item, int total, int oldTotal) {

            }

            @Override
            public void onDeviceRemoved(DeviceWrapper item) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceWrapper item) {

            }

            @Override
            public void onDeviceAdded(DeviceWrapper item) {

            }


            @Override
            public void onCommandResult(int command) {

            }
        }, getContext());
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (null == mOperateInfo) {
            return;
        }
        // The count is raised locally; the server call below passes a null callback, so its reply
        // is not used here.
        mOperateInfo.setPlaycount(mOperateInfo.getPlaycount() + 1);
        if (null != getView()) {
            getView().refreshItem(mOperateInfo);
        }
        OpenAPIManager.getInstance().getDeviceController().getShareIdToPlayCount(mOperateInfo.getShareid(), BaseInfo.class, null);
        // Cleared so a later intent with no new play does not count again.
        mOperateInfo = null;
    }

    @Override
    public void playDemo(String category, DemosInfo demosInfo) {
        // URL playback needs ddns mode 2, a non-null URL and a non-empty category containing
        // either teaching marker. Every other demo goes to the player as a bundle with from=11
        // plus the demo's UID and channel, and a data-use toast is added on mobile networks.
        if ((demosInfo.getDdns_mode() == 2 && null != demosInfo.getUrl())
                && (!TextUtils.isEmpty(category) && (category.contains("教学") || category.contains("Teach")))) {
            getView().playDemoWithUrl(demosInfo.getUrl());
            mOperateInfo = demosInfo;
        } else {
            Bundle demoBundle = new Bundle();
            demoBundle.putInt("from", 11);
            demoBundle.putString("uid_key", demosInfo.getUID());
            demoBundle.putInt("channel", demosInfo.getChannelid());
            getView().playDemoWithBundle(demoBundle);
            mOperateInfo = demosInfo;
            if (NetworkUtil.isMobile(getContext())) {
                getView().showToast(SrcStringManager.SRC_preview_data_consumption);
            }
        }
    }

    @Override
    public Bundle getMoreDemo(String category) {
        Bundle catBundle = new Bundle();
        catBundle.putString("video_type", category);
        return catBundle;
    }
}
