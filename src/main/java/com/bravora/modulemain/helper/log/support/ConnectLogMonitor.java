/*
 * Records how device connections turn out and reports them as analytics logs. One shared instance
 * registers a listener with ConnectLogHelper between beginMonitor and stopMonitor. Each success
 * adds to a per-device count and a summed connect cost in a "setting" preference store. Each
 * failure is uploaded at once, with details of the device when it is in the device list.
 * uploadLocalSuccessData later walks the device list, uploads the stored totals of each device and
 * sets them back to zero. The preference store is created lazily, so the handlers and the upload
 * method work even if initCacheSp was never called.
 */
package com.bravora.modulemain.helper.log.support;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.log.support.ConnectLogHelper;
import com.dalvafen.http.log.ans.DvcConnectFailCollector;
import com.dalvafen.http.log.ans.DvcConnectFailLogger;
import com.dalvafen.http.log.ans.DvcConnectSuccessCollector;
import com.dalvafen.http.log.ans.DvcConnectSuccessLogger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.ANSConstant;
import com.bravora.modulemain.ModuleMain;

import java.util.List;

/**
 * <p><b>@description</b>			监听设备连接相关日志
 */
public class ConnectLogMonitor {

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static volatile ConnectLogMonitor instance;

    private ConnectLogMonitor() {

    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * volatile field means other threads see a fully built object.
     */
    public static ConnectLogMonitor getInstance() {
        if (instance == null) {
            synchronized (ConnectLogMonitor.class) {
                if (instance == null) {
                    instance = new ConnectLogMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the success count and summed cost for each device ID. It is null until initCacheSp
     * runs, and again after resetCacheSp; the success handler and the upload method both recreate
     * it when they find it null.
     */
    private volatile SettingSharePreferencesManager mCacheSp;

    /**
     * Always replaces any existing store with a new one over the application context taken from
     * ModuleMain.
     */
    public void initCacheSp() {
        resetCacheSp();
        ModuleMain moduleMain = ModuleMain.getInstance();
        Context context = moduleMain.getAppContext();
        mCacheSp = new SettingSharePreferencesManager(context, "setting");
    }

    /**
     * Only drops the reference; the next success event or upload builds a new store through
     * initCacheSp.
     */
    public void resetCacheSp() {
        mCacheSp = null;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////

    private final ConnectLogHelper.OnConnectLogListener mConnectListener = new ConnectLogHelper.OnConnectLogListener() {

        // Exceptions from the handler are caught and logged here, so a failing log step never
        // reaches the code inside ConnectLogHelper that fires the callback.
        @Override
        public void onConnectSuccess(String deviceId, int channel, long connectCost) {
            JALog.i("ConnectLog", "onConnectSuccess: " + deviceId + ", " + channel + ", " + connectCost + "");
            try {
                handleConnectSuccess(deviceId, channel, connectCost);
            } catch (Exception e) {
                JALog.e("ConnectLog", "handleConnectSuccess error!", e);
            }
        }

        // Same catch-and-log wrapping as onConnectSuccess.
        @Override
        public void onConnectFailed(String deviceId, int channel, String error) {
            JALog.i("ConnectLog", "onConnectFailed: " + deviceId + ", " + channel + ", " + error);
            try {
                handleConnectFailed(deviceId, channel, error);
            } catch (Exception e) {
                JALog.e("ConnectLog", "handleConnectFailed error!", e);
            }
        }

    };

    /**
     * Registers the one final listener instance, so stopMonitor can unregister that same object.
     */
    public void beginMonitor() {
        JALog.i("ConnectLog", "beginMonitor!");
        ConnectLogHelper.registerConnectListener(mConnectListener);
    }

    public void stopMonitor() {
        JALog.i("ConnectLog", "stopMonitor!");
        ConnectLogHelper.unregisterConnectListener(mConnectListener);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void handleConnectSuccess(String deviceId, int channel, long connectCost) {
        // Lazy creation, because a connect event can arrive before initCacheSp is called.
        if (mCacheSp == null) {
            initCacheSp();
        }
        // 添加到当前数据统计
        int cnt = mCacheSp.getKeyDeviceConnectSuccessCnt(deviceId);
        // Read-add-write on the stored totals: a stored count of 3 with a duration of 1200 and a
        // connectCost of 300 becomes 4 and 1500.
        long duration = mCacheSp.getKeyDeviceConnectSuccessDur(deviceId);
        mCacheSp.setKeyDeviceConnectSuccessCnt(deviceId, cnt + 1);
        mCacheSp.setKeyDeviceConnectSuccessDur(deviceId, duration + connectCost);
    }

    /**
     * Failures are not stored; each one becomes a log that is uploaded straight away. If the
     * device is not in the list, the log carries only the background flag and the message.
     */
    private void handleConnectFailed(String deviceId, int channel, String error) {
        DvcConnectFailCollector logger = new DvcConnectFailLogger();
        logger.recordFromBackground(ApplicationHelper.getInstance().isHotLaunch());
        // A null or empty error gives an empty message; anything else goes through
        // ANSConstant.covertConnectErrorMsg.
        logger.Msg(TextUtils.isEmpty(error) ? "" : ANSConstant.covertConnectErrorMsg(error));
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(deviceId);
        if (wrapper != null) {
            logger.DeviceID(wrapper.getUID());
            logger.DeviceType(wrapper.getDeviceTypeName());
            ThirdDeviceInfo threeInfo = null;
            if (wrapper.getInfo() != null) {
                threeInfo = wrapper.getInfo().getThirdDeviceInfo();
            }
            List<Integer> capabilitiesList = wrapper.getInfo().getCapabilities();
            boolean isIPEraDevice = threeInfo != null && "2".equals(threeInfo.getThirdChannel());
            logger.Ability(capabilitiesList, isIPEraDevice);
            // 对于通道概念的设备，直接先传0
            if (wrapper.getChannelCount() > 1) {
                logger.DeviceNetType(0);
            } else {
                // Devices with a single channel report 2 when their LTE info says it is supported,
                // and 1 otherwise.
                logger.DeviceNetType(wrapper.getLTE().isSupport() ? 2 : 1);
            }
        }
        logger.upload();
    }

    ///////////////////////////////////////////////////////////////

    /**
     * 上传本地缓存的设备成功日志
     * @return true-调用成功
     */
    public boolean uploadLocalSuccessData() {
        // Stays false only if an exception is thrown; a null or empty device list still returns
        // true.
        boolean result = false;
        try {
            if (mCacheSp == null) {
                initCacheSp();
            }
            List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
            if (list != null && !list.isEmpty()) {
                for (DeviceWrapper deviceWrapper : list) {
                    String guid = deviceWrapper.getUID();
                    int cnt = mCacheSp.getKeyDeviceConnectSuccessCnt(guid);
                    long minute = mCacheSp.getKeyDeviceConnectSuccessDur(guid);
                    // A device is uploaded only when both stored values are positive. The values
                    // are set to zero either way, so a device with only one of them positive loses
                    // its data.
                    if (minute > 0 && cnt > 0) {
                        // 真正发送日志
                        realUploadConnectSuccessLog(deviceWrapper, cnt, minute);
                    }
                    // 清空本地数据
                    mCacheSp.setKeyDeviceConnectSuccessCnt(guid, 0);
                    // The reset does not depend on whether the upload worked, because
                    // realUploadConnectSuccessLog returns nothing.
                    mCacheSp.setKeyDeviceConnectSuccessDur(guid, (long) 0);
                }
            }
            result = true;
        } catch (Exception e) {
            JALog.e("ConnectLog", "uploadLocalSuccessData error!", e);
        }
        return result;
    }

    /**
     * sucMinute is the sum of the connectCost values added by handleConnectSuccess, passed on
     * unchanged as the total duration.
     */
    private void realUploadConnectSuccessLog(DeviceWrapper deviceWrapper, int sucCnt, long sucMinute) {
        DvcConnectSuccessCollector logger = new DvcConnectSuccessLogger();
        logger.recordFromBackground(ApplicationHelper.getInstance().isHotLaunch());
        logger.recordSucCount(sucCnt);
        logger.recordSucTotalDuration(sucMinute);
        if (deviceWrapper != null) {
            logger.DeviceID(deviceWrapper.getUID());
            logger.DeviceType(deviceWrapper.getDeviceTypeName());
            ThirdDeviceInfo threeInfo = null;
            if (deviceWrapper.getInfo() != null) {
                threeInfo = deviceWrapper.getInfo().getThirdDeviceInfo();
            }
            logger.Ability(deviceWrapper.getInfo().getCapabilities(),
                    threeInfo != null && "2".equals(threeInfo.getThirdChannel()));
        }
        // The upload result is only logged; the caller never sees it.
        boolean result = logger.upload();
        JALog.i("ConnectLog", "uploadLocalSuccessData " + (deviceWrapper == null ? "" : deviceWrapper.getUID())
                + " : " + (result ? "success" : "failed"));
    }
}
