/*
 * Turns provisioning failure codes into a de-duplicated list of readable messages under Msg, along
 * with device type and ability fields. A log passes verification only after a known code is added,
 * and shouldUpload gives callers the same check. Server capabilities are stored and checked only
 * when content is built.
 */
package com.dalvafen.http.log.ans;

import com.bravora.commonutils.utils.ANSConstant;

import java.util.ArrayList;
import java.util.List;

public class CollectFailMsgLogger extends CommonANSLogger implements CollFailMsgCollector {

    /**
     * The same list instance is put under Msg each time, so later additions appear in the map
     * entry.
     */
    private final List<String> mMsgList = new ArrayList<>();

    private List<Integer> mCapabilities;

    @Override
    public void setAbilityServer(List<Integer> capabilities) {
        mCapabilities = capabilities;
    }

    @Override
    public void setDeviceAbility(int set) {
        // Ability is put only when the converted list is non-empty. An empty result leaves any
        // earlier Ability in place.
        List<String> ability = ANSConstant.coverDeviceAbilityBySet(set);
        if (!ability.isEmpty()) {
            put("Ability", ability);
        }
    }

    @Override
    public void setDeviceType(int type) {
        DeviceType(ANSConstant.covertDeviceTypeByCode(type));
    }

    @Override
    public void addFailCode(int code) {
        String msg = null;
        switch (code) {
            case 0:
                msg = "无异常";
                break;
            case 1:
                msg = "密码错误";
                break;
            case 2:
                msg = "ESSID不存在";
                break;
            case 3:
                msg = "DHCP失败";
                break;
            case 4:
                msg = "外网不通";
                break;
            case 5:
                msg = "绑定失败";
                break;
            case 6:
                msg = "WiFi链接失败";
                break;
            case 7:
                msg = "蓝牙配网信息接收超时";
                break;
            default:
                break;
        }
        // Unknown codes give null and are dropped, and a repeated code is kept once. For example,
        // codes 1, 1, 4 give [密码错误, 外网不通].
        if (msg != null && !mMsgList.contains(msg)) {
            mMsgList.add(msg);
            put("Msg", mMsgList);
        }
    }

    @Override
    protected boolean verifySelf() {
        // Msg exists only after a known code, so even code 0, 无异常, makes the log pass.
        return get("Msg") != null;
    }

    @Override
    public boolean shouldUpload() {
        return verifySelf();
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        // When server capabilities contain 39, the device type is replaced at build time by the
        // conversion of code 255, overriding setDeviceType.
        if (mCapabilities != null && mCapabilities.contains(39)) {
            DeviceType(ANSConstant.covertDeviceTypeByCode(255));
        }
    }

    @Override
    public String getSource() {
        return "collect_fail_msg";
    }
}
