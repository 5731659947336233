/*
 * Fetches a device's static info from the server by its EseeId and copies the channel count,
 * serial id, derived device id, device type and any third-party info into the shared
 * DeviceSetupInfo. The setup tag fixes the task's mode. In plain mode the task completes with the
 * filled setup info on success, or hands failures to the base timeout and error paths. In
 * third-params mode (THIRD_DEVICE_PARAMS_V2) it completes successfully only for a LINKVISUAL third
 * channel, and otherwise retries through requestRestart or ends with -37 or -32. onTaskInit must
 * pass before onTaskStart sends the request, and onTaskStop cancels a call still in flight by its
 * tag.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.bravora.commonutils.log.JALog;

import java.io.IOException;

public class TaskGetDeviceInfoOnServerV2 extends BaseTask {

    private final static String TAG = "MyTaskGetDeviceInfoV2";

    private DeviceSetupInfo mSetupInfo;
    /**
     * Handle of the pending request, or 0 when there is none. Both the callback and onTaskStop
     * clear it, so onTaskStop only cancels a call that has not answered yet.
     */
    private long mHttpTag;

    /**
     * Bit flags for mRequestType. ALL is JUAN | LINKVISUAL (1 | 2 = 3), and the code tests only
     * the LINKVISUAL bit and the exact LINKVISUAL value.
     */
    public static final int JUAN = 0x01;
    public static final int LINKVISUAL = 0x02;
    public static final int ALL = 0x03;
    private int mRequestType = ALL;

    /**
     * The third channel number that counts as LINKVISUAL; it is compared with getThirdChannel() in
     * the callback.
     */
    private static final int TYPE_LINKVISUAL = 2;
    /**
     * True only for the THIRD_DEVICE_PARAMS_V2 tag and fixed for the instance. It gates the retry
     * logic, so reTry and requestThirdParamsFail do nothing in plain mode.
     */
    private final boolean mFocusThirdParams;
    /**
     * Shared attempt counter, bumped by both reTry and requestThirdParamsFail and compared against
     * RETRY_MAX_COUNT.
     */
    private int mRetryCount;
    /**
     * Per-instance values, so values set in onTaskInit apply only to this instance.
     */
    private long RETRY_DELAY = 5000;
    private int RETRY_MAX_COUNT = 3;

    public TaskGetDeviceInfoOnServerV2(Context context, DeviceSetupTag setupTag, int timeout) {
        super(context, setupTag, timeout);
        mFocusThirdParams = (DeviceSetupTag.THIRD_DEVICE_PARAMS_V2 == setupTag);
        JALog.i(TAG, "exec " + setupTag + " with focus third params [ " + mFocusThirdParams +" ]");
    }

    /**
     * Reads the setup info from objects[0], and in third-params mode only, an optional retry
     * maximum, retry delay and request type at indices 1 to 3. A wrong type or an empty array
     * throws, the exception is caught, and later fields keep their defaults. Init passes only with
     * a setup info whose EseeId is non-empty.
     */
    @Override
    protected boolean onTaskInit(Object... objects) {
        try {
            if (objects != null) {
                mSetupInfo = (DeviceSetupInfo) objects[0];
                if (mFocusThirdParams) {
                    if (objects.length > 1) {

                        RETRY_MAX_COUNT = (Integer) objects[1];

                        if (objects.length > 2) {
                            // The cast unboxes a Long, so an Integer at this index throws and the
                            // 5000 ms default stays.
                            RETRY_DELAY = (long) objects[2];

                            if (objects.length > 3) {
                                mRequestType = (int) objects[3];
                            }
                        }
                    }
                    // Each init in third-params mode starts a fresh retry budget.
                    mRetryCount = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId());
    }

    @Override
    protected void onTaskStart() {
        getDeviceInfo();
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }


    @Override
    protected boolean cancelDelay() {
        return mFocusThirdParams;
    }

    private void getDeviceInfo() {
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceInfo(
                mSetupInfo.getEseeId(), DeviceStaticInfo.class,
                new JAResultListener<Integer, DeviceStaticInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, DeviceStaticInfo deviceStaticInfo, IOException e) {
                        // The tag is cleared before anything else so a later onTaskStop won't
                        // cancel a finished call. Replies that arrive after the task stopped are
                        // dropped.
                        mHttpTag = 0;
                        if (!mIsRunning) return;

                        if (mFocusThirdParams) {
                            JALog.i(TAG, "getDeviceThirdParamV2[" + resultCode + "] -- " + deviceStaticInfo);
                        }

                        // A result code of 1 with a body is success, -1 takes the timeout path,
                        // and any other code is an error.
                        if (resultCode == 1 && deviceStaticInfo != null) {
                            String serialId = deviceStaticInfo.getSn();
                            mSetupInfo.setChannelCount(deviceStaticInfo.getChannel_count());
                            // The device type resets to 0 and becomes 46 below only for a
                            // single-channel device whose id starts with "F".
                            mSetupInfo.setDeviceType(0);
                            // Example: serial "JA123" sets device id "123". Any other serial
                            // leaves the device id already in the setup info untouched, and the
                            // "F" check below then reads that earlier value.
                            if (serialId.startsWith("JA")) {
                                mSetupInfo.setDeviceId(serialId.substring(2));
                            }
                            mSetupInfo.setSerialId(serialId);

                            if (deviceStaticInfo.getChannel_count() == 1 && !TextUtils.isEmpty(mSetupInfo.getDeviceId()) && mSetupInfo.getDeviceId().startsWith("F")) {
                                mSetupInfo.setDeviceType(46);
                            }

                            // The server's third-party info is copied into the http pojo type,
                            // with the channel stored in its string form and left unset when
                            // absent.
                            if (deviceStaticInfo.getThirdDeviceInfo() != null) {
                                DeviceStaticInfo.ThirdDeviceInfo thirdDeviceInfoBack = deviceStaticInfo.getThirdDeviceInfo();
                                ThirdDeviceInfo otherDeviceInfo = new ThirdDeviceInfo();
                                if (deviceStaticInfo.getThirdDeviceInfo().getThirdChannel() != null) {
                                    otherDeviceInfo.setThirdChannel(thirdDeviceInfoBack.getThirdChannel().toString());
                                }
                                otherDeviceInfo.setThirdDeviceId(thirdDeviceInfoBack.getThirdDeviceId());
                                otherDeviceInfo.setThirdParam(thirdDeviceInfoBack.getThirdParam());
                                mSetupInfo.setThirdDeviceInfo(otherDeviceInfo);
                            }

                            // Only third-params mode inspects the third channel. Plain mode
                            // completes with the filled setup info whatever third-party info came
                            // back.
                            if (mFocusThirdParams) {
                                if (deviceStaticInfo.getThirdDeviceInfo() != null && deviceStaticInfo.getThirdDeviceInfo().getThirdChannel() != null) {
                                    // Completes only for channel 2 with the LINKVISUAL bit
                                    // requested. Otherwise LINKVISUAL-only requests retry, and
                                    // other types finish at once with -37.
                                    if (deviceStaticInfo.getThirdDeviceInfo().getThirdChannel() == TYPE_LINKVISUAL && (ALL == mRequestType || (mRequestType&LINKVISUAL) > 0) ) {
                                        // Example: ALL (3) & 2 and LINKVISUAL (2) & 2 are nonzero,
                                        // so channel 2 completes. JUAN (1) & 2 = 0 falls through
                                        // to -37.
                                        requestComplete(mSetupInfo, true);
                                    } else if (mRequestType == LINKVISUAL) {
                                        reTry();
                                    } else {
                                        requestComplete(-37, true);
                                    }
                                } else {
                                    // With no third channel the empty-success state is reported
                                    // first. Then only a LINKVISUAL-only request keeps trying.
                                    updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_SUCCESS_EMPTY);
                                    if (mRequestType == LINKVISUAL) {
                                        reTry();
                                    } else {
                                        requestComplete(-37, true);
                                    }
                                }
                            } else {
                                requestComplete(mSetupInfo, true);
                            }

                        } else if (resultCode == -1) {
                            // In third-params mode a -1 goes to requestThirdParamsFail, which may
                            // restart the task. Plain mode passes the exception when there is one,
                            // else the response body, to the base timeout handler.
                            if (mFocusThirdParams) {
                                requestThirdParamsFail(resultCode, deviceStaticInfo);
                            } else {
                                if (e != null) {
                                    requestTimeout(e, true);
                                }

                                else {
                                    requestTimeout(deviceStaticInfo, true);
                                }
                            }
                        } else {
                            // Third-params mode shares the same failure path here. Because the
                            // code is not -1, only LINKVISUAL-only requests retry, and other types
                            // end with -32.
                            if (mFocusThirdParams) {
                                requestThirdParamsFail(resultCode, deviceStaticInfo);
                            } else {
                                requestError(deviceStaticInfo);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Logs the server's error description to the add-device log collector, restoring one or
     * creating a new one, and sets REQUEST_THIRDPARAM_FAILED. LINKVISUAL-only requests always go
     * through reTry. Other types restart only for code -1 while retries remain.
     */
    private void requestThirdParamsFail(int resultCode, BaseInfo baseInfo) {
        if (!mFocusThirdParams) {
            return;
        }
        if (baseInfo != null) {
            AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
            if (logCollector == null) {
                logCollector = new AddDeviceLog();
            }
            logCollector.msg("THIRD_DEVICE_PARAMS_V2"+baseInfo.getError_description());
        }
        updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_FAILED);
        if (mRequestType == LINKVISUAL) {
            reTry();
        } else {
            // Short-circuit evaluation means the counter only grows for code -1. Example with
            // RETRY_MAX_COUNT 3: the fourth -1 failure makes the count 4 > 3 and completes with
            // -32.
            if (resultCode == -1 && ++mRetryCount <= RETRY_MAX_COUNT) {
                JALog.i(TAG, "getDeviceThirdParamV2 failed: retry ["+mRetryCount+"]");
                requestRestart(RETRY_DELAY);
            } else {
                requestComplete(-32, true);
            }
        }
    }

    /**
     * The counter is incremented before the comparison. With a maximum of 3 there are three
     * restarts after RETRY_DELAY ms each, and the fourth call completes with -32.
     */
    private void reTry() {
        if (!mFocusThirdParams) {
            return;
        }

        if (++mRetryCount <= RETRY_MAX_COUNT) {
            JALog.i(TAG, "getDeviceThirdParamV2 retry ["+mRetryCount+"]");
            requestRestart(RETRY_DELAY);
        } else {
            requestComplete(-32, true);
        }
    }
}
