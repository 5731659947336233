/*
 * Backs a second demo-centre screen that loads demo sections with their icons and tracks plays
 * through activity results. refreshData refreshes the shared demo list and then, on the handler,
 * builds an insertion-ordered map from each section name to its icon; a null list yields an empty
 * map. playDemoWithSection picks URL playback or a player bundle and remembers the demo. In
 * onActivityResult, request 1234 reports and counts that play, while request 1235 with RESULT_OK
 * reloads the sections.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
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
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCentreContact;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class X35DemoCentrePresenter extends BasePresenter<X35DemoCentreContact.IView> implements X35DemoCentreContact.Presenter {

    private static final String TAG = "X35DemoCentrePresenter";
    private Handler mHandler;
    private DemosInfo mOperateInfo;

    @Override
    protected void init() {
        mHandler = new Handler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1235 needs RESULT_OK, whereas 1234 counts the play whatever the result code, as
        // long as a demo was remembered.
        if (requestCode == 1235 && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (requestCode == 1234 && null != mOperateInfo) {
            OpenAPIManager.getInstance().getDeviceController().getShareIdToPlayCount(mOperateInfo.getShareid(), BaseInfo.class, null);
            mOperateInfo.setPlaycount(mOperateInfo.getPlaycount() + 1);
            getView().refreshItem(mOperateInfo);
            // Reset so a repeated result cannot count the same play twice.
            mOperateInfo = null;
        }
    }

    @Override
    public void refreshData() {
        if (null == getContext()) return;
        DeviceListManager.getDefault().getDemo().refresh(new OnListChangedListener() {

            @Override
            public void onRefreshCompleted(int newDevCount, boolean offline) {
                if (null == getView() || null == mHandler) {
                    return;
                }
                mHandler.post(()->{
                    // The context is checked again as well, since the map is built later on the
                    // handler.
                    if (null == getView() || null == getContext()) return;
                    List<String> tempList = DeviceListManager.getDefault().getDemo().getVideoSectionList();
                    // LinkedHashMap keeps the list order, so sections A, B, C reach the view as A,
                    // B, C, each paired with its icon.
                    Map<String, String> typeMap = new LinkedHashMap<>();

                    if (null == tempList) {
                        getView().onNewDataCome(typeMap);
                    } else {
                        for (int i = 0; i < tempList.size(); i++) {
                            String type = tempList.get(i);
                            String icon = DeviceListManager.getDefault().getDemo().getVideoSectionIcon(type);
                            typeMap.put(type, icon);
                        }
                        getView().onNewDataCome(typeMap);
                    }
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
    public void playDemoWithSection(String section, DemosInfo operateInfo) {
        // Same URL rule as the list screen, but mOperateInfo is set only when the view reports
        // that the system player started.
        if ((operateInfo.getDdns_mode() == 2 && null != operateInfo.getUrl())
                && (!TextUtils.isEmpty(section) && (section.contains("教学") || section.contains("Teach")))) {
            if (getView().playVideoWithUrlUseSysPlayer(operateInfo.getUrl())) {
                mOperateInfo = operateInfo;
            }
        } else {
            Activity topAct = ApplicationHelper.getInstance().getCurrentActivity();
            // When the foreground activity's class name ends with V3, nothing is opened and
            // mOperateInfo is left unchanged.
            if ( null != topAct && topAct.getClass().getSimpleName().endsWith("V3")) {
                return;
            }

            Bundle demoBundle = new Bundle();
            demoBundle.putInt("from", 11);
            demoBundle.putString("uid_key", operateInfo.getUID());
            demoBundle.putInt("channel", operateInfo.getChannelid());
            // This bundle also carries return_pre_page, alongside from=11, the UID and the
            // channel.
            demoBundle.putBoolean("return_pre_page", true);
            getView().playVideoWithBundle(demoBundle);
            mOperateInfo = operateInfo;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Forgets the remembered demo, so a result that arrives after detach does not count a
        // play.
        mOperateInfo = null;
    }

}
