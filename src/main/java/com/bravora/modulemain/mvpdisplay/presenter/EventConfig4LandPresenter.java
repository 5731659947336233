/*
 * Backs the landscape event-configuration screen. setArguments resolves the UID first among
 * devices and then among groups. init does nothing, and configFunction decides from the wrapper's
 * cached display options whether the view binds its full-screen function.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;

import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.EventConfig4LandContact;

public class EventConfig4LandPresenter extends BasePresenter<EventConfig4LandContact.IView> implements EventConfig4LandContact.Presenter {

    private DeviceWrapper mWrapper;

    @Override
    public void setArguments(Bundle args) {
        String uid = args.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    public void configFunction() {
        if (null != mWrapper) {
            DisplayOption cache = mWrapper.getDisplay().getCache();
            // Only a single-channel wrapper whose cached scene for channel 0 is 0 or below gets
            // the full-screen function. A wrapper that was not found does nothing.
            if (mWrapper.getChannelCount() == 1 && cache.getScene(0) <= 0) {
                getView().bindFullScreenFunction();
            }
        }
    }
}
