/*
 * Fetches a device's third-party parameters from the HTTP device API by its Esee id and, for the
 * LinkVisual channel, stores them on the DeviceSetupInfo. onTaskInit takes the setup info plus
 * optional retry count, retry delay and a request-type bit mask; onTaskStart sends one request,
 * and its callback either completes the task, records an error code, or schedules another attempt
 * through requestRestart. mTaskTag guards against handling a callback twice, and mRetryCount is
 * shared by every retry path so all of them draw on the same RETRY_MAX_COUNT.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.pojo.device.ThirdParamLinkVisual;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取第三方设备参数
 */

public class TaskGetThirdParams extends BaseTask {

    private static final String TAG = "MyTaskGetThirdParams";

    public static final int JUAN = 1;
    public static final int LINKVISUAL = 1 << 1;
    /**
     * Bit flags for mRequestType; ALL is 1 | 2 = 3, so it has both bits set.
     */
    public static final int ALL = JUAN | LINKVISUAL;

    /**
     * Only the LINKVISUAL bit and exact equality with LINKVISUAL change behaviour below; a request
     * type of JUAN alone still sends the same request.
     */
    private int mRequestType = ALL;
    /**
     * Per-instance values, so values passed to onTaskInit apply only to this instance. With the
     * defaults, a failing request is retried up to 3 times, 5000 ms apart, which is 4 requests
     * before giving up.
     */
    private long RETRY_DELAY = 5000;
    private int RETRY_MAX_COUNT = 3;

    private DeviceSetupInfo mSetupInfo;
    /**
     * Counts attempts after the first; it is reset to 0 in onTaskInit when parameters are given.
     */
    private int mRetryCount;

    /**
     * Holds the tag returned for the pending request and is set to 0 once a result is handled.
     */
    private long mTaskTag;

    public TaskGetThirdParams(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        // Parameters are positional, so a retry delay can only be passed along with a retry count,
        // and a request type only with both. Each cast fails with an exception on a wrong boxed
        // type, for example an Integer where the long delay is expected.
        if (params.length > 0) {
            mSetupInfo = (DeviceSetupInfo) params[0];
            if (params.length > 1) {
                RETRY_MAX_COUNT = (int) params[1];
                if (params.length > 2) {
                    RETRY_DELAY = (long) params[2];
                    if (params.length > 3) {
                        mRequestType = (int) params[3];
                    }
                }
            }
            mRetryCount = 0;
        }
        // The task refuses to start without an Esee id, because that id is the only key sent in
        // the request.
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId());
    }

    @Override
    protected boolean cancelDelay() {
        return true;
    }

    @Override
    protected void onTaskStart() {
        getDeviceThirdParam(mSetupInfo.getEseeId());
    }

    @Override
    protected void onTaskStop() {
        // Clearing mIsRunning makes a result that arrives later return early in the callback
        // instead of completing or retrying.
        mIsRunning = false;
    }

    private void getDeviceThirdParam(String eseeId) {
        mTaskTag = OpenAPIManager.getInstance().getDeviceController().getDeviceThirdParam(eseeId, DeviceThirdParamInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, final BaseInfo baseInfo, IOException exception) {
                // A tag of 0 means a result for this request was already handled, so a repeated
                // callback does nothing.
                if (mTaskTag == 0) {
                    //标签已经被释放，说明已经走过回调，不再响应
                    return;
                }
                //更改标签状态，表明结果已经反馈
                mTaskTag = 0;
                JALog.i(TAG, "getDeviceThirdParam[" + resultCode + "] -- " + baseInfo);
                if (!mIsRunning) {
                    return;
                }
                // Success needs both resultCode 1 and a body whose "ack" field is the string
                // "200"; anything else, including a body that is not valid JSON, falls through to
                // the failure handling below.
                if (resultCode == 1 && baseInfo != null) {
                    //HTTP请求成功
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(baseInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null && "200".equals(jsonObject.optString("ack"))) {
                        //数据解析成功
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if (jsonData != null) {
                            // optInt returns 0 when thirdChannel is missing, which takes the
                            // default branch and so yields no LinkVisual data.
                            int thirdChannel = jsonData.optInt("thirdChannel");
                            String thirdParam = jsonData.optString("thirdParam");

                            updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_SUCCESS);

                            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
                            if (collector == null) {
                                collector = new AddDeviceLogV3();
                            }
                            ThirdParamLinkVisual paramLinkVisual = null;
                            switch (thirdChannel) {
                                case 1:
                                    collector.thirdType(0);
                                    break;
                                case 2:
                                    collector.thirdType(1);
                                    // Example: with mRequestType JUAN (1), 1 & 2 is 0, so a
                                    // channel 2 reply is not parsed and the task completes with
                                    // -37 below. With ALL or LINKVISUAL the thirdParam JSON is
                                    // parsed into ThirdParamLinkVisual.
                                    if (mRequestType == ALL || (mRequestType & LINKVISUAL) > 0) {
                                        //当前请求需要联陆类型数据，则将数据解析出来
                                        paramLinkVisual = JAGson.getInstance()
                                                .fromJson(thirdParam, ThirdParamLinkVisual.class);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            if (paramLinkVisual != null) {
                                //解析出联陆的数据，则保存下
                                ThirdDeviceInfo thirdDeviceInfo = mSetupInfo.getThirdDeviceInfo();
                                if (thirdDeviceInfo == null) {
                                    thirdDeviceInfo = new ThirdDeviceInfo();
                                }

                                thirdDeviceInfo.setThirdDeviceId("");
                                thirdDeviceInfo.setThirdParam(paramLinkVisual);
                                thirdDeviceInfo.setThirdChannel(thirdChannel + "");
                                mSetupInfo.setThirdDeviceInfo(thirdDeviceInfo);

                                //添加操作完成
                                requestComplete(mSetupInfo, true);
                            } else {
                                //只需要联陆数据，但当前的目标数据（联陆）不存在，开始重试
                                if (mRequestType == LINKVISUAL) {
                                    reTry();
                                } else {
                                    //请求完成，但最终没有联陆相关的数据
                                    requestComplete(-37, true);
                                }
                            }
                        } else {
                            // An ack of 200 without a data object counts as an empty result:
                            // LINKVISUAL-only requests retry, any other type ends with -32.
                            updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_SUCCESS_EMPTY);
                            if (mRequestType == LINKVISUAL) {
                                //需要解析联陆数据，但本次请求没结果，尝试重试
                                reTry();
                            } else {
                                //本次请求没结果，直接返回失败
                                requestComplete(-32, true);
                            }
                        }
                        // Returning here keeps a successful HTTP reply, whatever its data, out of
                        // the failure path below.
                        return;
                    }
                }

                // Only a returned body carries an error description to log; with a null body just
                // the failure state is recorded.
                if (baseInfo != null) {
                    //请求已经返回错误，则添加异常日志
                    AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
                    if (collector == null) {
                        collector = new AddDeviceLog();
                    }
                    collector.msg(baseInfo.getError_description());
                }

                updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_FAILED);
                // LINKVISUAL-only requests retry on any failure, while other types retry only for
                // resultCode -1, each attempt consuming one unit of mRetryCount. Example with
                // defaults: the fourth consecutive -1 failure makes mRetryCount 4, which exceeds
                // 3, so the task ends with -32.
                if (mRequestType == LINKVISUAL) {
                    //第三方数据获取失败，则重试
                    reTry();
                } else if (resultCode == -1 && ++mRetryCount <= RETRY_MAX_COUNT) {
                    //重试
                    JALog.i(TAG, "getDeviceThirdParam failed: retry [" + mRetryCount + "]");
                    requestRestart(RETRY_DELAY);
                } else {
                    //最终没有获取到相关数据，直接完成任务
                    requestComplete(-32, true);
                }
            }
        });
    }

    private void reTry() {
        // Pre-increment means the retry that raises the count to RETRY_MAX_COUNT is still allowed;
        // with a maximum of 0 the first retry request ends the task at once.
        if (++mRetryCount <= RETRY_MAX_COUNT) {
            //重试
            JALog.i(TAG, "getDeviceThirdParam retry [" + mRetryCount + "]");
            requestRestart(RETRY_DELAY);
        } else {
            requestComplete(-32, true);
        }
    }
}
