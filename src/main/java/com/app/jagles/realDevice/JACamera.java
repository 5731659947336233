/*
 * Camera for one channel. It builds its event, talk, PTZ and battery helpers the first time each
 * is asked for, binds each helper to this camera and caches it in an inherited field for later
 * calls. PTZ and battery are created only when the camera's options allow them, so those getters
 * can return null; while the field stays null the check runs again on the next call.
 */
package com.app.jagles.realDevice;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.battery.Battery;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.TalkSession;

public class JACamera extends MonitorCamera {

    public JACamera(int channel) {
        super(channel);
    }

    public JACamera(CamProperty property) {
        super(property);
    }

    @Override
    public Events getEvents() {
        if (mEvents == null) {
            mEvents = new JAEvent();
            mEvents.bindCamera(this);
        }
        return mEvents;
    }

    @Override
    public TalkSession getTalkSession(Context context) {
        if (mTalk == null) {
            mTalk = new JATalk();
            mTalk.bindCamera(this);
            // Talk also binds the connector, once, at creation; every call then asks the helper
            // for a session with the given context.
            mTalk.bindConnector(getConnector());
        }
        return mTalk.getSession(context);
    }

    @Override
    public PTZ getPTZ() {
        if (mPTZ == null) {
            Boolean isSupport = getOptions().supportPTZ();
            // Unknown support is treated as supported
            if (isSupport == null || isSupport) {
                mPTZ = new JAPTZController();
                mPTZ.bindCamera(this);
            }
        }
        return mPTZ;
    }

    @Override
    public Battery getBattery() {
        if (mBattery == null) {
            Integer status = getOptions().getChannelStatus(getChannel());
            // A battery needs a non-null, non-zero channel status and a non-empty battery status
            // other than "none" in any letter case; for example, status 1 with "None" creates no
            // battery.
            if (status != null && status != 0) {
                String batteryStatus = getOptions().getChannelBatteryStatus(getChannel());
                if (!TextUtils.isEmpty(batteryStatus) && !"none".equals(batteryStatus.toLowerCase())) {
                    mBattery = new JABattery();
                    mBattery.bindCamera(this);
                }
            }
        }
        return mBattery;
    }
}
