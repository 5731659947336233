/*
 * Loads alert messages for the user's devices and drives the message screen's view.
 * requestDevMessage starts a chain that asks one device at a time for its messages. The chain adds
 * a placeholder group for each device whose request fails or that lacks share permission, then
 * hands the sorted groups to the view through getMessageResult on the handler thread.
 * requestDevCacheMessage does the same from each device's local cache on a background thread.
 * requestMsgDot groups devices by alarm node and merges the per-day dot marks each node returns.
 * handleModifyPwdToServer reconnects a temporary device with a new password before changing it on
 * the server, and onDetach resets the shared counter, flag and handler so late callbacks stop
 * touching the view.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.mvpdisplay.contact.X35AlertMessageContact;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class X35AlertMessagePresenter extends BasePresenter<X35AlertMessageContact.IView> implements X35AlertMessageContact.Presenter, Observer {

    private static final String TAG = "X35AlertMsgPresenter";

    /**
     * Generation counter for requestDevMessage chains. Each new request takes the next value, and
     * a running chain stops once the counter no longer equals the value it started with. onDetach
     * sets it to 0, which matches no chain because incrementAndGet starts at 1.
     */
    private AtomicInteger mRequestAllTag;
    /**
     * Raised before a cache load and cleared by getMessageResult or onDetach. The background cache
     * loop polls it, so a delivered result or detaching abandons a pending cache load. It is
     * volatile because the cache thread reads it.
     */
    private volatile boolean mRequestCache;
    /**
     * Counts down once per alarm-node group in requestMsgDot and is replaced on each call.
     */
    private CountDownLatch mDotNodeGroupCDL;
    private int[] groupDotMark;//各天的消息点标记
    /**
     * Created lazily in requestTimeAllow with a day-only pattern, used to cut timestamps to local
     * midnight.
     */
    private SimpleDateFormat mDateFormat;
    private DeviceListHelper mListHelper;
    /**
     * Bound in init to the looper of the calling thread, and every view update is posted through
     * it. onDetach nulls it, so callbacks that see null skip the view.
     */
    private Handler mHandler;

    @Override
    protected void init() {
        // A Handler built without a looper uses the current thread's looper, so later posts run on
        // the thread that called init.
        mHandler = new Handler();
        mRequestAllTag = new AtomicInteger(0);
    }

    @Override
    public void requestDevMessage(String type, String[] devIDList, String[] global, int time, int outtime, int pageSize) {
        // The checks run in this order. No IDs or an empty global device list gives
        // deviceListEmpty; IDs that all fail to resolve give requestFailed(false); no network
        // gives requestFailed(true). Only resolved devices are passed on.
        if (devIDList.length > 0) {
            if (DeviceListManager.getDefault().getListSize() <= 0) {
                getView().deviceListEmpty();
                return;
            }

            List<DeviceWrapper> tempList = new ArrayList<>();
            DeviceWrapper temp;
            for (String devID : devIDList) {
                temp = DeviceListManager.getDefault().findDevice(devID);
                if (temp != null) {
                    tempList.add(temp);
                }
            }

            if (tempList.isEmpty()) {
                getView().requestFailed(false);
                return;
            }

            if (!NetworkUtil.isNetworkConnected(getContext())) {
                getView().requestFailed(true);
                return;
            }

            // incrementAndGet makes this request the current generation, so any chain still
            // running from an earlier call stops at its next step. The result list starts empty
            // and is filled as each device answers.
            getAllDeviceMessageWithTag(type, tempList, global, time, outtime, pageSize, mRequestAllTag.incrementAndGet(), new ArrayList<>());
        } else {
            getView().deviceListEmpty();
        }
    }

    @Override
    public void requestDevCacheMessage(String[] devIDList, int startTime, int endTime) {
        // Unknown device IDs are dropped, and nothing reaches the view when none of them resolve.
        if (devIDList.length > 0) {
            List<DeviceWrapper> tempList = new ArrayList<>();
            DeviceWrapper temp;
            for (String devID : devIDList) {
                temp = DeviceListManager.getDefault().findDevice(devID);
                if (temp != null) {
                    tempList.add(temp);
                }
            }

            if (tempList.isEmpty()) {
                return;
            }

            // Set before the task starts so the task's first check passes. If a network result is
            // delivered first, getMessageResult clears it and this load is dropped.
            mRequestCache = true;
            ThreadUtils.runOnCacheThread(() -> {
                if (!mRequestCache) {
                    return;
                }

                List<AlertMessageList> localCacheDevList = new ArrayList<>();
                for (DeviceWrapper wrapper : tempList) {
                    if (!mRequestCache) {
                        break;
                    }
                    // Only replies with status true and a non-null list are kept. Whatever
                    // localCacheDevList holds when the loop ends is what gets reported.
                    wrapper.getAlarm().getCacheMessage(startTime, endTime, (status, response) -> {
                        if (status && response != null) {
                            localCacheDevList.add(response);
                        }
                    });
                }
                if (mRequestCache) {
                    // Reported with type "other" so the unread total is refreshed, and with
                    // iscache true so the view can tell these groups apart from network results.
                    getMessageResult("other", localCacheDevList, true, startTime);
                }
            });
        }
    }

    @Override
    public Bundle getBundle(AlertMessageList deviceData, int position) {
        // Returns null when the group is empty, the device is unknown, or checkDevStateCorrect
        // finds wrong credentials, which also prompts the view. position must be a valid index
        // into the group's list.
        if (deviceData.getList() != null && !deviceData.getList().isEmpty()) {
            AlertMessageInfo messageInfo = deviceData.getList().get(position);
            String eseeID = messageInfo.getEseeid();
            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(eseeID);
            if (wrapper != null && checkDevStateCorrect(wrapper)) {
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", eseeID);
                bundle.putInt("channel", messageInfo.getChannel());
                bundle.putInt("from", 7);
                // Entries with time 0 are the "no message" placeholders that readAllMessage skips,
                // so only real messages are attached under "extra".
                if (messageInfo.getTime() > 0) {
                    bundle.putSerializable("extra", messageInfo);
                }
                return bundle;
            }
        }
        return null;
    }

    @Override
    public List<String> getAllSupportDevID() {
        // Collects UIDs, in device-list order, for devices whose alarm feature reports support. An
        // empty device list gives an empty list.
        List<String> eseeIDs = new ArrayList<>();
        List<DeviceWrapper> wrappers = DeviceListManager.getDefault().getList();
        if (!wrappers.isEmpty()) {
            for (DeviceWrapper one : wrappers) {
                if (one.getAlarm().isSupport()) {
                    eseeIDs.add(one.getUID());
                }
            }
        }
        return eseeIDs;
    }

    @Override
    public boolean isNoSharePermissionDev(String devID) {
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(devID);
        // True only for a shared device whose share grant fails isAllow(16). Own devices and
        // unknown IDs return false.
        return wrapper != null && wrapper.isFromShare() && !wrapper.getShare().isAllow(16);
    }

    @Override
    public void handleModifyPwdToServer(DeviceWrapper wrapper, String pwd) {
        DeviceInfo deviceInfo = wrapper.getInfo();
        // Without device info, or without network, it only hides the loading dialog. Otherwise the
        // existing connection is dropped and a temporary device is built from a copy of the info
        // with the new password. The connection result of that temporary device decides what
        // happens next.
        if (deviceInfo != null) {
            if (getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
                return;
            }
            // The existing connection is closed before the temporary device with the new
            // credentials connects.
            wrapper.getDevice().disconnect();
            DeviceInfo temp = new DeviceInfo();
            temp.setThirdDeviceInfo(deviceInfo.getThirdDeviceInfo());
            temp.setEseeid(deviceInfo.getEseeid());
            temp.setPort(deviceInfo.getPort());
            temp.setCapabilities(deviceInfo.getCapabilities());
            temp.setTutkid(deviceInfo.getTutkid());
            temp.setSystem(deviceInfo.getSystem());
            temp.setDevice_user(deviceInfo.getDevice_user());
            temp.setDevice_password(pwd);
            // verify is derived from the current time, the user name and the new password, so it
            // is recomputed here for the new password.
            temp.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), deviceInfo.getDevice_user(), pwd));
            temp.setMonopoly(deviceInfo.getMonopoly());
            temp.setSerial_id(deviceInfo.getSerial_id());
            temp.setChannel_count(deviceInfo.getChannel_count());
            // Only the copy carries the new password; deviceInfo itself is not changed here.
            final DeviceWrapper tempWrapper = DeviceListManager.getDefault().createTemporaryDevice(temp, true);
            tempWrapper.getDevice().registerEventCallback(new DeviceEventCallback() {
                // Guards against a repeated connected state starting a second server update.
                private final AtomicBoolean mConnected = new AtomicBoolean(false);

                @Override
                public void onConnectChanged(MonitorDevice device, int connectState, int lastReason) {
                    super.onConnectChanged(device, connectState, lastReason);
                    // If the view is gone, the callback removes itself so nothing more is
                    // reported.
                    if (getView() == null) {
                        tempWrapper.getDevice().unregisterEventCallback(this);
                        return;
                    }
                    boolean removeCallBack = false;
                    switch (connectState) {
                        case 6:
                            // 连接成功后修改服务器上的密码
                            if (mConnected.getAndSet(true)) {
                                return;
                            }
                            // Only the first state 6 gets here. The server change is made on the
                            // original wrapper, and its result also reaches the view through the
                            // ListViewListener set in initHelper.
                            initHelper();
                            mListHelper.modifyServerPassword(wrapper, pwd, 1, viewCommand -> {
                                // The reply is posted to the handler and posted again before the
                                // dialog is hidden. Each step rechecks the view because it may
                                // detach in between.
                                Handler handler = mHandler;
                                if (handler == null) {
                                    return;
                                }
                                handler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    if (mHandler != null) {
                                        mHandler.post(() -> {
                                            if (getView() == null) {
                                                return;
                                            }
                                            getView().hideLoadingDialog();
                                        });
                                    }
                                });
                            });
                            // States 6, 10, 11, 2 and 3 unregister the callback. States 0 and 1,
                            // and any other value, keep it listening for a later state.
                            removeCallBack = true;
                            break;
                        case 10:
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().hideLoadingDialog();
                                    getView().showToast(SrcStringManager.SRC_password_not_match);
                                });
                            }
                            removeCallBack = true;
                            break;
                        case 11:
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().hideLoadingDialog();
                                    getView().showToast(SrcStringManager.SRC_connection_timeout);
                                });
                            }
                            removeCallBack = true;
                            break;
                        case 2:
                        case 3:
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().hideLoadingDialog();
                                    getView().showToast(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                                });
                            }
                            removeCallBack = true;
                            break;
                        case 0:
                        case 1:
                        default:
                            break;
                    }
                    if (removeCallBack) {
                        tempWrapper.getDevice().unregisterEventCallback(this);
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            });
            // connect is called only after the callback is registered, so the first state change
            // is delivered to it.
            tempWrapper.getDevice().connect();
        } else if (getView() != null) {
            getView().hideLoadingDialog();
        }
    }

    @Override
    public void readAllMessage(final List<AlertMessageList> alertMessageLists, RequestCallback<List<AlertMessageList>> callback) {
        // Marks every message read on a background thread and zeroes each group's unread count.
        // The callback then runs on the handler thread with the same list. When the input is null
        // or empty, the callback is called immediately with false and null.
        if (alertMessageLists != null && !alertMessageLists.isEmpty()) {
            ThreadUtils.runOnCacheThread(() -> {
                for (AlertMessageList messageList : alertMessageLists) {
                    // Groups with no messages, or with only the single time-0 placeholder, are
                    // left untouched.
                    if (messageList.getList_count() <= 0 ||
                            (messageList.getList_count() == 1 && messageList.getList().get(0).getTime() == 0)) {
                        // 分组数量为0或者只有一条无消息提示
                    } else {
                        List<AlertMessageInfo> list = messageList.getList();
                        String devID = null;
                        if (list != null && !list.isEmpty()) {
                            for (int i1 = 0; i1 < list.size(); i1++) {
                                // The device is looked up by the eseeid of the last entry, so one
                                // lookup serves the whole group.
                                devID = list.get(i1).getEseeid();
                                list.get(i1).setRead(true);
                            }
                        }
                        if (!TextUtils.isEmpty(devID)) {
                            DeviceWrapper one = DeviceListManager.getDefault().findDevice(devID);
                            if (one != null) {
                                one.getAlarm().readAllMessage(messageList);
                                one.getAlarm().clearUnreadCount(messageList);
                            }
                        }
                        messageList.setUnread_count(0);
                    }
                }
                // If the view has detached, the callback is not called at all.
                if (getView() == null) {
                    return;
                }
                Handler handler = mHandler;
                if (callback != null && handler != null) {
                    handler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        callback.result(true, alertMessageLists);
                    });
                }
            });
        } else {
            if (callback != null) {
                callback.result(false, null);
            }
        }
    }

    @Override
    public void readMessage(AlertMessageList alertMessageList, int index, RequestCallback<AlertMessageList> callback) {
        // getList() must be non-null because isEmpty is called on it directly. When the list is
        // empty or index is not below its size, the callback gets false and null at once.
        if (alertMessageList != null && !alertMessageList.getList().isEmpty() && alertMessageList.getList().size() > index) {
            ThreadUtils.runOnCacheThread(() -> {
                if (alertMessageList.getList_count() <= 0 ||
                        (alertMessageList.getList_count() == 1 && alertMessageList.getList().get(0).getTime() == 0)) {
                    // 分组数量为0或者只有一条无消息提示
                } else {
                    AlertMessageInfo info = alertMessageList.getList().get(index);
                    if (info != null) {
                        info.setRead(true);
                        String devID = info.getEseeid();
                        if (!TextUtils.isEmpty(devID)) {
                            DeviceWrapper one = DeviceListManager.getDefault().findDevice(devID);
                            if (one != null) {
                                one.getAlarm().readMessage(info);
                                one.getAlarm().clearUnreadCount(alertMessageList);
                            }
                        }
                    }
                    // The whole group's unread count drops to 0 after a single message is read.
                    alertMessageList.setUnread_count(0);
                }

                if (getView() == null) {
                    return;
                }
                Handler handler = mHandler;
                if (callback != null && handler != null) {
                    handler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        callback.result(true, alertMessageList);
                    });
                }
            });
        } else {
            if (callback != null) {
                callback.result(false, null);
            }
        }
    }

    @Override
    public boolean requestTimeAllow(int time) {
        // Both the current time and the target are cut to local midnight by formatting and
        // re-parsing with the day-only pattern, then compared in seconds. Example: a target 2 days
        // before today gives 172800, which is below 259200, so the result is true. Exactly 3 days
        // gives 259200, so the result is false. Future days give a negative interval and are
        // allowed, and a failed parse is allowed too.
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
        Date nowDate = mDateFormat.parse(mDateFormat.format(new Date()), new ParsePosition(0));
        // time is in seconds. Multiplying by 1000L keeps the math in long, since an int product
        // would overflow for current epoch values.
        Date targetDate = mDateFormat.parse(mDateFormat.format(time * 1000L), new ParsePosition(0));
        int nowTime = 0;
        if (nowDate != null) {
            nowTime = (int) (nowDate.getTime() / 1000);
        }
        int deviceTime = 0;
        if (targetDate != null) {
            deviceTime = (int) (targetDate.getTime() / 1000);
        }

        int interval = (nowTime - deviceTime); // 门坎值判断
        return nowDate == null || targetDate == null || interval < 3 * 24 * 60 * 60; // 3天
    }

    private boolean checkDevStateCorrect(DeviceWrapper wrapper) {
        // When the connect description is the wrong user name or password string, shared devices
        // and devices with monopoly "1" get showDevPwdIncorrect. Other devices are asked for a new
        // password. All three cases return false.
        if (wrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            if (wrapper.isFromShare()) { // 分享设备
                getView().showDevPwdIncorrect(wrapper);
            } else if ("1".equals(wrapper.getInfo().getMonopoly())) {
                getView().showDevPwdIncorrect(wrapper);
            } else {
                getView().shouldInputNewPwdForDev(wrapper);
            }
            return false;
        }
        return true;
    }

    private void getAllDeviceMessageWithTag(final String type, List<DeviceWrapper> tempList, String[] global, int time, int outtime, int pageSize, int tag, List<AlertMessageList> result) {
        // Walks tempList one device at a time, consuming it in place. Each step removes the head
        // and then skips it, adds a placeholder, or waits for the request callback before
        // recursing. Requests are therefore sequential, and result keeps arrival order until it is
        // sorted. An empty list sends the gathered result to getMessageResult.
        if (tempList != null && !tempList.isEmpty()) {
            // A newer request or onDetach changed the tag, so this chain drops its data without
            // reporting anything.
            if (mRequestAllTag.get() != tag) {
                // 如果标记发生改变，清空所有命令
                tempList.clear();
                result.clear();
                return;
            }

            final DeviceWrapper temp = tempList.remove(0);
            if (!temp.getAlarm().isSupport()) {
                // 当前设备不支持
                getAllDeviceMessageWithTag(type, tempList, global, time, outtime, pageSize, tag, result);
                return;
            }

            // Devices outside the window of requestTimeAllow are left out entirely, with no
            // placeholder.
            if (!allowRequestMessage(temp, time)) {
                getAllDeviceMessageWithTag(type, tempList, global, time, outtime, pageSize, tag, result);
                return;
            }

            if (temp.isFromShare() && !temp.getShare().isAllow(16)) {
                // 权限不足
                result.add(getSpecialTypeMessageList(4, temp, time));
                getAllDeviceMessageWithTag(type, tempList, global, time, outtime, pageSize, tag, result);
                return;
            }

            // Registers this presenter so device status changes reach update. onDetach removes it
            // from every listed device.
            temp.addObserver(this);
            temp.getAlarm().updatePMNodeIfNeed();
            // pageSize falls back to outtime when it is 0 or negative.
            temp.getAlarm().refreshAlertMessage(null, time, outtime, pageSize > 0 ? pageSize : outtime, global, null, (status, response) -> {
                AlertMessageList temps;
                if (status && response != null) {
                    temps = response;
                } else {
                    // A failed or empty reply still yields one type 3 placeholder for this device.
                    temps = getSpecialTypeMessageList(3, temp, time);
                }

                result.add(temps);
                getAllDeviceMessageWithTag(type, tempList, global, time, outtime, pageSize, tag, result);
            });
        } else {
            getMessageResult(type, result, false, time);
        }
    }

    /**
     * Builds a placeholder group with zero counts, the device's nickname and start time, and a
     * single entry carrying only the device UID. Code that reads get(0) from every group therefore
     * still works.
     */
    private AlertMessageList getSpecialTypeMessageList(int type, DeviceWrapper temp, int time) {
        AlertMessageList temps;
        temps = new AlertMessageList();
        temps.setSpecialMessageType(type);
        temps.setCount(0);
        temps.setList_count(0);
        temps.setDevName(temp.getNickname());
        temps.setStart(time);
        List<AlertMessageInfo> messageList = new ArrayList<>();

        AlertMessageInfo messageInfo = new AlertMessageInfo();
        messageInfo.setEseeid(temp.getUID());
        messageList.add(messageInfo);
        temps.setList(messageList);
        return temps;
    }

    private void getMessageResult(String type, List<AlertMessageList> result, boolean iscache, int time) {
        // Clearing the flag here stops any cache load still running once a result, from network or
        // cache, is delivered.
        mRequestCache = false;
        // The sort reads the first entry of each group, so every group needs at least one entry,
        // and placeholders provide one. Newest comes first: a group whose first entry has time 200
        // sorts before one with time 100.
        Collections.sort(result, (o1, o2) -> {
            AlertMessageInfo rs1 = o1.getList().get(0);
            AlertMessageInfo rs2 = o2.getList().get(0);
            return Long.compare(rs2.getTime(), rs1.getTime());
        });
        int unreadCount = 0;
        // Example: groups with unread counts 2, 0 and 3 give a total of 5.
        for (AlertMessageList it : result) {
            unreadCount += it.getUnread_count();
        }
        int finalUnreadCount = unreadCount;
        Handler handler = mHandler;
        // If the view is already gone, nothing is posted.
        if (handler != null && getView() != null) {
            handler.post(() -> {
                if (getView() == null) {
                    return;
                }
                if (!"load_more".equals(type)) {
                    getView().updateUnreadCount(finalUnreadCount); // 加载更多不重新计算，加载更多只显示新增的
                }
                getView().messageArrived(result, iscache, time);
            });
        }
    }

    private boolean allowRequestMessage(DeviceWrapper temp, int time) {
        // Ignores the device and applies only the date window.
        return requestTimeAllow(time);
    }

    /**
     * 云服务是否需要购买
     */
    public boolean shouldPromptBuyCloud(DeviceWrapper device) {
        // True only for a device that has at most one channel, supports cloud, is not shared,
        // lacks LTE support and has no bought service. From here, the repeated conditions in
        // isPayService already hold, so only hasBought(0) decides there.
        return device.getChannelCount() <= 1 && device.getCloud().isSupport() && !device.isFromShare() && !device.getLTE().isSupport() && !isPayService(device);
    }

    /**
     * 当前云服务是否已经支付
     */
    private boolean isPayService(DeviceWrapper dev) {
        return dev.getChannelCount() <= 1 && dev.getCloud().isSupport() && !dev.isFromShare() && dev.getCloud().hasBought(0);
    }

    private void initHelper() {
        // The helper is created once and destroyed in onDetach. The current activity must be an
        // AppCompatActivity because its fragment manager is needed.
        if (mListHelper == null) {
            mListHelper = new DeviceListHelper();
            AppCompatActivity activity = (AppCompatActivity) ApplicationHelper.getInstance().getCurrentActivity();
            mListHelper.init(activity, activity.getSupportFragmentManager(), new ListViewListener() {
                @Override
                public void onListViewCallback(ViewCommand command) {
                    if (getView() == null) {
                        return;
                    }
                    // 修改密码结果
                    if (command.type == 17) {
                        // On a type 17 command the dialog is hidden and "device_pwd_changed" is
                        // broadcast whatever the result. A result other than 1 also shows the
                        // failure toast.
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().hideLoadingDialog();
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("device_pwd_changed"));
                            if (command.result != 1) {
                                getView().showToast(SrcStringManager.SRC_password_change_failure);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void requestMsgDot(int dayCount) {
        // Without devices or without network, the view gets seven zero marks at once.
        if (DeviceListManager.getDefault().getListSize() <= 0 || !NetworkUtil.isNetworkConnected(getContext())) {
            getView().updateDayTabDot(new int[]{0, 0, 0, 0, 0, 0, 0});
            return;
        }

        List<String> devIds = getAllSupportDevID();
        // Groups devices by alarm node so that one request covers each node. Devices A and B on
        // the same node give the value "A","B" (quoted and comma separated), which is later
        // wrapped as ["A","B"]. Devices without a node are logged and left out.
        final Map<String, String> mNodeMap = new HashMap<>();
        for (String devID : devIds) {
            DeviceWrapper temp = DeviceListManager.getDefault().findDevice(devID);
            if (temp == null) {
                continue;
            }
            String nodeIP = temp.getAlarm().getPMNode();
            if (TextUtils.isEmpty(nodeIP)) {
                Log.w(TAG, "requestMsgDot: " + devID + " has empty node ip!");
            } else {
                String devIDList = mNodeMap.get(nodeIP);
                if (devIDList == null) {
                    mNodeMap.put(nodeIP, "\"" + devID + "\"");
                } else {
                    mNodeMap.put(nodeIP, devIDList + ",\"" + devID + "\"");
                }
            }
        }

        ThreadUtils.runOnCacheThread(() -> {
            // 同节点圈组数量
            mDotNodeGroupCDL = new CountDownLatch(mNodeMap.size());
            groupDotMark = new int[]{0, 0, 0, 0, 0, 0, 0};
            for (Map.Entry<String, String> entry : mNodeMap.entrySet()) {
                String devListJSON = entry.getValue();
                // Splits the group string back into IDs and picks the first one that still
                // resolves to a device. That device sends the request for the whole group; null
                // makes the group count down straight away.
                DeviceWrapper temp = Opt.of(devListJSON).map(s -> {
                    List<String> devIDArr = new ArrayList<>();
                    String[] devIDs = s.split(",");
                    for (String quotedID : devIDs) {
                        devIDArr.add(quotedID.replace("\"", ""));
                    }
                    return devIDArr;
                }).map(devList -> {
                    for (String devID : devList) {
                        DeviceWrapper device = DeviceListManager.getDefault().findDevice(devID);
                        if (device != null) {
                            return device;
                        }
                    }
                    return null;
                }).get();
                // dayCount is passed on as the time argument of checkExistMessage.
                checkDotByNodeIPGroup(temp, dayCount, "[" + devListJSON + "]");
            }
            CountDownLatch latch = mDotNodeGroupCDL;
            if (latch != null) {
                try {
                    // Waits at most 6 seconds. Groups that have not answered by then are simply
                    // absent from the marks posted to the view.
                    latch.await(6, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Handler handler = mHandler;
            if (handler != null) {
                handler.post(() -> {
                    if (getView() != null) {
                        getView().updateDayTabDot(groupDotMark); // 更新界面消息标签
                    }
                });
            }
        });
    }

    private void checkDotByNodeIPGroup(DeviceWrapper device, int time, String deviceListJSON) {
        // Asks the node for the dot marks of every device in the JSON array and merges them into
        // groupDotMark on the handler thread. The latch counts down after a merge or after a null
        // reply.
        if (device == null) {
            if (mDotNodeGroupCDL != null) {
                mDotNodeGroupCDL.countDown();
            }
            return;
        }
        device.getAlarm().checkExistMessage(time, deviceListJSON, (status, dot) -> {
            if (mHandler != null && getView() != null) {
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    if (dot != null) {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                // 将同圈组数据加入其中
                                int mix = Math.min(dot.length, groupDotMark.length);
                                for (int i = 0; i < mix; i++) {
                                    if (dot[i] > 0) {
                                        groupDotMark[i] = dot[i];
                                    }
                                }
                                if (mDotNodeGroupCDL != null) {
                                    mDotNodeGroupCDL.countDown();
                                }
                            });
                        }
                    } else if (mDotNodeGroupCDL != null) {
                        // 错误
                        mDotNodeGroupCDL.countDown();
                    }
                });
            }
        });
    }

    @Override
    public void onDetach() {
        // Resets shared state so pending work stops. Tag 0 ends request chains, queued handler
        // posts are dropped and later ones are skipped, the cache flag ends cache loads, and the
        // helper is destroyed.
        super.onDetach();

        if (mRequestAllTag != null) {
            mRequestAllTag.set(0);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mRequestCache = false;

        if (mListHelper != null) {
            mListHelper.destroy();
            mListHelper = null;
        }

        // Observers are added per device in getAllDeviceMessageWithTag, so the observer is removed
        // from every listed device.
        List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
        if (list != null && !list.isEmpty()) {
            for (DeviceWrapper wr : list) {
                wr.removeObserver(this);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Forwards status changes from devices observed during message requests. Arguments that
        // are not a DeviceWrapper are ignored.
        if (getView() != null && arg instanceof DeviceWrapper) {
            DeviceWrapper device = (DeviceWrapper) arg;
            getView().receiveDevStatusChange(device);
        }
    }
}
