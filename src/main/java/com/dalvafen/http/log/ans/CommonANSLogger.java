/*
 * Base logger that gathers common device fields and writes them into the event content.
 * DeviceType, EntranceName, Status, msg and Msg call put at once. Ability, model, device ID,
 * channel count and network type are held in fields and written only by beforeGenContent, so a
 * subclass that overrides it must call super to keep them. The base fails verifySelf, and the
 * subclasses here override that check.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.dalvafen.http.log.CommonStsLog;
import com.bravora.commonutils.utils.ANSConstant;

import java.util.ArrayList;
import java.util.List;

public class CommonANSLogger extends CommonStsLog implements CommonANSCollector {

    protected String mDeviceType;
    protected String mDeviceNetType;
    protected List<String> mAbility;
    protected String mModel;
    protected String mDeviceID;
    protected int mChannelCnt;

    @Override
    protected void beforeGenContent() {
        // Each field is written only when set: non-empty lists and strings, and a channel count
        // above zero.
        if (mAbility != null && !mAbility.isEmpty()) {
            put("Abilityserver", mAbility);
        }
        if (!TextUtils.isEmpty(mDeviceID)) {
            put("DeviceID", mDeviceID);
        }
        if (!TextUtils.isEmpty(mModel)) {
            put("Model", mModel);
        }
        if (mChannelCnt > 0) {
            put("ChannelCnt", mChannelCnt);
        }
        if (!TextUtils.isEmpty(mDeviceNetType)) {
            put("DeviceNetType", mDeviceNetType);
        }

        // A failure in getLogUid is printed and the uid key is left out, while the fields already
        // put are kept.
        try{
            put("uid", getLogUid());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean verifySelf() {
        return false;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public void Ability(List<Integer> abilities, boolean... abilityCloud) {
        // Repeated calls append to the same list, so abilities from both calls appear and
        // duplicates are kept. A true first flag adds "linkvisual" even when the capability list
        // is null.
        if (abilities != null && !abilities.isEmpty()) {
            if (mAbility == null) {
                mAbility = new ArrayList<>();
            }
            mAbility.addAll(ANSConstant.cap2Content(abilities));
        }
        if(abilityCloud != null && abilityCloud.length > 0 && abilityCloud[0]) {
            if (mAbility == null) {
                mAbility = new ArrayList<>();
            }
            mAbility.add("linkvisual");
        }
    }

    @Deprecated
    @Override
    public void Ability(List<Integer> abilities) {

    }

    @Deprecated
    @Override
    public void DeviceType(int type) {

    }

    @Override
    public void DeviceType(String type) {
        if(!TextUtils.isEmpty(type)) {
            put("DeviceType", type);
        }
    }

    @Override
    public void Model(String model) {
        // Empty strings and the literal text "null" are ignored, so an earlier valid model is
        // kept.
        if(!TextUtils.isEmpty(model) && !"null".equals(model)) {
            mModel = model;
        }
    }

    @Override
    public void DeviceID(String devID) {
        mDeviceID = devID;
    }

    @Override
    public void ChannelCnt(int cnt) {
        mChannelCnt = cnt;
    }

    @Override
    public void DeviceNetType(int type) {
        // Codes 0, 1 and 2 each select a fixed label; any other code leaves the previous value,
        // which is null if none was set.
        switch (type) {
            case 0:
                mDeviceNetType = "UNDEFINED(多通道)";
                break;
            case 1:
                mDeviceNetType = "Wi-Fi";
                break;
            case 2:
                mDeviceNetType = "4G";
                break;

        }
    }

    @Override
    public void EntranceName(String name) {
        if (!TextUtils.isEmpty(name)) {
            put("Entrancename", name);
        }
    }

    @Override
    public void Status(String status) {
        if (!TextUtils.isEmpty(status)) {
            put("Status", status);
        }
    }

    @Override
    public void msg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            List<String> msgList = new ArrayList<>();
            msgList.add(msg);
            put("msg", msgList);
        }
    }

    @Override
    public void Msg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            List<String> msgList = new ArrayList<>();
            msgList.add(msg);
            put("Msg", msgList);
        }
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }
}
