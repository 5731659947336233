/*
 * Extends the V2 add-device log into "AddDeviceV3", drawing page events, AP steps, elapsed time
 * and the last page tag from the AddDeviceLogV3EventHelper singleton instead of the V2 manager. It
 * also decodes ability flags out of the device code, records firmware, model and only the length
 * of a password, and joins successive messages into one chain. The capability list given to
 * setAbilityServer is recorded, but it is stripped from the map returned by getContent.
 */
package com.dalvafen.device.log.collector;

import android.text.TextUtils;

import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.utils.ANSConstant;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AddDeviceLogV3 extends AddDeviceLog {

    protected static final String LOG_MODULE_ADD_DEVICE = "AddDeviceV3";
    protected static final String LOG_KEY_EVENT = "Event";
    protected static final String LOG_KEY_TIME = "Time";
    protected static final String LOG_KEY_MODEL = "Model";
    protected static final String LOG_KEY_FW = "FW";
    protected static final String LOG_KEY_QUIT_PAGE = "QuitPage";
    protected static final String LOG_KEY_PWD = "Word";
    protected static final String LOG_KEY_DEVICE_CAP = "Abilityserver";

    private List<String> mDeviceCap;

    /**
     * This static method hides AddDeviceLogCollector.clean(), so calling it through this class
     * resets the V3 event helper rather than the V2 manager.
     */
    public static void clean() {
        mLastCollector = null;
        AddDeviceLogV3EventHelper.getInstance().init();
    }

    @Override
    public void code(String code) {
        super.code(code);
        // Parsing runs even for an empty code that super.code skipped. Flags already set stay set,
        // since none is ever removed.
        parseCodeExtra(code);
    }

    /**
     * 解析code中携带的设备能力
     */
    private void parseCodeExtra(String codeStr) {
        // Each detected ability becomes an entry with value 1; absent abilities are left out
        // rather than recorded as 0.
        CodeExtra codeExtra = new CodeExtra(codeStr);
        if (codeExtra.hasAbility4G()) {
            put("4G", 1);
        }
        if (codeExtra.hasAbilityStaWifi()) {
            put("WiFi", 1);
        }
        if (codeExtra.hasAbilitySonicePairing()) {
            put("SW", 1);
        }
        if (codeExtra.hasAbilityQrPairing()) {
            put("QR", 1);
        }
        if (codeExtra.hasAbilityFisheye()) {
            put("FE", 1);
        }
        if (codeExtra.hasAbilityLinkvisual()) {
            put("LKV", 1);
        }
        if (codeExtra.hasAbilityNVRMatch()) {
            put("NVR", 1);
        }
        if (codeExtra.hasAbilityLimitMatch()) {
            put("SIPC", 1);
        }
        if (codeExtra.hasAbilityBleMatch()) {
            put("BlueTooth", 1);
        }
        if(codeExtra.hasAbilityMultiNet()){
            put("Multi", 1);
        }
        if(codeExtra.hasAbility5GWiFiMatch()){
            put("5GWiFi", 1);
        }
        if(codeExtra.hasAbilityCloudSimMatch()){
            put("CloudCard", 1);
        }
        if(codeExtra.hasAbilityAPNQRPairMatch()){
            put("APN", 1);
        }
        if(codeExtra.hasAbilityBlueToothMatch()){
            put("BlueTooth", 1);
        }
    }

    @Override
    public void FW(String fwVer) {
        if (!TextUtils.isEmpty(fwVer)) {
            put(AddDeviceLogV3.LOG_KEY_FW, fwVer);
        }

    }

    @Override
    public void model(String modelStr) {
        // The literal string "null" is treated like a missing model.
        if (!TextUtils.isEmpty(modelStr) && !"null".equals(modelStr)) {
            put(AddDeviceLogV3.LOG_KEY_MODEL, modelStr);
        }

    }

    @Override
    public void Word(String pwd) {
        // Passwords shorter than three characters are not logged at all; a six-character password
        // is recorded as "6".
        if(!TextUtils.isEmpty(pwd) && pwd.length() >= 3) {
            String promotePwd = String.valueOf(pwd.length());
            put(AddDeviceLogV3.LOG_KEY_PWD, promotePwd);//密码仅记录长度
        }
    }

    @Override
    protected void beforeGenContent() {
        // Unlike the V2 hook, page events go under Event, and this method writes no Step entry.
        put(LOG_KEY_TIME, AddDeviceLogV3EventHelper.getInstance().getStartEndInterval());
        String pageTag = AddDeviceLogV3EventHelper.getInstance().getLastPageTag();
        if (!TextUtils.isEmpty(pageTag)) {
            put(AddDeviceLogV3.LOG_KEY_QUIT_PAGE, pageTag);
        }
        put(LOG_KEY_EVENT, AddDeviceLogV3EventHelper.getInstance().getPageJson());
        JSONArray jsonArray = AddDeviceLogV3EventHelper.getInstance().getApStepJsonArray();
        if (null != jsonArray && jsonArray.length() > 0) {
            put(LOG_KEY_AP_STEP, jsonArray);
        }
        if (get(LOG_KEY_THIRD_TYPE) == null) {
            put(LOG_KEY_THIRD_TYPE, 0);
        }
    }

    @Override
    public void msg(String msg) {
        if (!TextUtils.isEmpty(msg) && !"null".equals(msg)) {
            String originStr = (String) get(LOG_KEY_MSG);
            // The placeholder never overwrites a real message that is already present.
            if (DEFAULT_MSG.equals(msg) && !TextUtils.isEmpty(originStr)) {
                return;
            }
            // New text goes before the old one, so old "timeout" and new "fail" give
            // "fail-timeout". An old value equal to DEFAULT_MSG is replaced instead.
            if (!TextUtils.isEmpty(originStr) && !DEFAULT_MSG.equals(originStr)) {//追加
                put(LOG_KEY_MSG, msg + "-" + originStr);
            } else {
                put(LOG_KEY_MSG, msg);
            }
        }
    }

    @Override
    public void cleanMsg() {
        // Sets Msg to an empty string rather than removing it; msg() then treats it as having no
        // prior message.
        put(LOG_KEY_MSG, "");
    }

    @Override
    public void setAbilityServer(List<Integer> capabilities) {
        super.setAbilityServer(capabilities);
        // A null or empty list keeps the previously converted capabilities and records them again
        // if there are any.
        if (capabilities != null && !capabilities.isEmpty()) {
            this.mDeviceCap = ANSConstant.cap2Content(capabilities);
        }
        if (this.mDeviceCap != null && !this.mDeviceCap.isEmpty()) {
            put(LOG_KEY_DEVICE_CAP, this.mDeviceCap);
        }
    }

    @Override
    public Map<String, Object> getContent() {
        Map<String, Object> content = super.getContent();
        // Abilityserver stays held by the log but is left out of the content map returned here.
        if (content != null) {
            content.remove(LOG_KEY_DEVICE_CAP);
        }
        return content;
    }

    @Override
    public String getAcceptPlatform() {
        return "ALL";
    }

    @Override
    public String getSource() {
        return LOG_MODULE_ADD_DEVICE;
    }
}
