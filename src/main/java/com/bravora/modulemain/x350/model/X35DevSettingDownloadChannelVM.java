/*
 * Lists the channels of a multi-channel device under one section, one row per channel tagged with
 * its index, or posts an empty-view message when there are none. Selecting a channel opens the
 * card video download page, passing the screen's original extras plus the channel and the current
 * time.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingDownloadChannelVM extends X35BaseSettingCommonListVM {
    private static final String TAG = "X35DevSettingDownloadChannelVM";

    private Intent mIntent;
    private boolean hasData;

    public X35DevSettingDownloadChannelVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(@NonNull Intent intent) {
        super.initData(intent);
        mIntent = intent;
        addSection(getString(SrcStringManager.SRC_devicesetting_base_station_channel_1));
        // Stops at whichever is smaller, the device maximum or the wrapper's channel count; a
        // channel with no camera info gets an empty name.
        for (int i = 0; i < mDeviceOption.getMaxChannel(); i++) {
            if (i >= mDeviceWrapper.getChannelCount()) {
                break;
            }
            addCommonItem(mDeviceWrapper.getCameraInfo(i) != null ? mDeviceWrapper.getCameraInfo(i).getName() : "")
                    .withItemTag(String.valueOf(i));
            hasData = true;
        }
        if (hasData) {
            postItems();
        } else {
            showEmpty(getString(SrcStringManager.SRC_devicesetting_No_pairing_channel));
        }
    }

    public final SingleLiveEvent<String> emptyView = new SingleLiveEvent<>();

    private void showEmpty(String text) {
        emptyView.postValue(text);
    }

    public void gotoDownloadPage(int channel) {
        // Reuses the intent extras from initData, so it must be called after initData.
        Bundle bundle = mIntent.getExtras();
        bundle.putLong("key_select_info_time", System.currentTimeMillis());
        bundle.putInt("channel", channel);
        RouterUtil.navigation("/ModuleMain/TFCardVideoDownloadActivity", bundle);
    }
}
