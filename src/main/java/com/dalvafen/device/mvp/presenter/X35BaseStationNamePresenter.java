/*
 * Renames one device, looked up by the uid in the arguments, and reports the outcome to the view.
 * modifyDevNick checks the typed name and makes it unique among the other devices' names. It then
 * sends the name to the server and, on success, queries the device's options to choose between a
 * "no TF card" result and a plain success. Network and device replies are posted through a Handler
 * created in init and cleared in onDetach, so replies that arrive after detach never reach the
 * view. An atomic flag blocks a second rename while one is in flight, and mLastModifyName lets an
 * unchanged name skip the server call.
 */
package com.dalvafen.device.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dalvafen.device.mvp.contact.X35BaseStationNameContact;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class X35BaseStationNamePresenter extends BasePresenter<X35BaseStationNameContact.IView> implements X35BaseStationNameContact.Presenter {

    /**
     * Device entry found by uid; when the uid is not in the list it stays null, the getters return
     * "" and modifyDevNick reports failure at once.
     */
    private DeviceWrapper mWrapper;
    /**
     * Name the server last accepted, starting from the current nickname; submitting it again goes
     * straight to the option query.
     */
    private String mLastModifyName;
    /**
     * Set just before the server request and cleared when the option reply is handled or the
     * server reports failure; modifyDevNick returns silently while it is set.
     */
    private final AtomicBoolean mModifying = new AtomicBoolean(false);
    /**
     * Replies from the network and device listeners are posted through this; onDetach nulls it so
     * later replies are dropped.
     */
    private Handler mHandler;

    @Override
    protected void init() {
        mHandler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandler != null) {
            // Drops view updates that are still queued; nulling the field then stops new ones from
            // being posted.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setArguments(Bundle argus) {
        // Same key that getExtraBundle writes, so the uid carries over to the next screen.
        String uid = argus.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper != null) {
            mLastModifyName = mWrapper.getNickname();
        }
    }

    @Override
    public String getDevUID() {
        return mWrapper != null ? mWrapper.getUID() : "";
    }

    @Override
    public String getDevNick() {
        return mWrapper != null ? mWrapper.getNickname() : "";
    }

    @Override
    public void modifyDevNick(final String nick) {
        if (mWrapper == null) {
            getView().modifyDevNickResult(false, null);
            return;
        }

        //为空时为上次修改值
        if (mLastModifyName == null) {
            mLastModifyName = mWrapper.getNickname();
        }

        //与修改值一样
        if (mLastModifyName.equals(nick)) {
            // An unchanged name still goes through the option query, so the view gets the same
            // TF-card check as after a real rename.
            getOptions();
            return;
        }

        //名字为空或含表情,不符合要求
        if (TextUtils.isEmpty(nick) || NickHandleTool.isContainEmoji(nick)) {
            // Empty names and names with emoji both get the "cannot be empty" message.
            getView().modifyDevNickResult(false, getContext().getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty));
            return;
        }

        //判断限制长度
        if (LimitStringTool.isMoreThanLimitCount(nick, 25)) {
            getView().modifyDevNickResult(false,getContext().getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15));
            return;
        }
        //判断是否正在修改
        if (mModifying.get()) {
            // Repeated submits while a request runs get no callback, so the view keeps waiting for
            // the first result.
            return;
        }

        final String finalNick;
        //检测名称是否存在
        List<String> nicks = new ArrayList<>();
        // Collects the nicknames of every other device; the device's own entry is skipped by uid,
        // so keeping its own name is not a clash.
        List<DeviceWrapper> wrappers = DeviceListManager.getDefault().getList();
        for (DeviceWrapper wrapper : wrappers) {
            if (!mWrapper.getUID().equals(wrapper.getUID())) {
                nicks.add(wrapper.getNickname());
            }
        }
        if (NickHandleTool.isNickExist(nick, nicks)) {
            // On a clash the name is replaced by NickHandleTool.genNewNick, so the stored name can
            // differ from what was typed.
            finalNick = NickHandleTool.genNewNick(nick, nicks);
        } else {
            finalNick = nick;
        }
        // Set only after every check has passed, so a rejected name never leaves the flag stuck.
        mModifying.set(true);

        //请求修改
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mWrapper.getInfo().getDevice_id(), null, null, null, finalNick,
                mWrapper.getInfo().getDevicetype(), mWrapper.getChannelCount(), mWrapper.getInfo().getSerial_id(),
                mWrapper.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, BaseInfo data, IOException error) {
                        // The view is checked before posting and again inside the runnable,
                        // because it can detach in between.
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                // Code 1 means success; the flag stays set here and is cleared by
                                // the listener in getOptions.
                                if (resultCode.intValue() == 1) {
                                    mLastModifyName = finalNick;
                                    getOptions();
                                } else {
                                    getView().modifyDevNickResult(false, getContext().getString(SrcStringManager.SRC_devicesetting_setup_fail));
                                    mModifying.set(false);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 判断是否有内置存储卡
     */
    private void getOptions() {
        if (mWrapper != null) {
            // One-shot session, closed after it finishes, that reads TF-card state plus channel
            // status and info, connecting automatically if needed.
            mWrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish().addListener((device, id, code, msg) -> {
                if (getView() != null && mHandler != null) {
                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        mModifying.set(false);
                        // Only id 0 with TF-card status "no_tfcard" goes to devNotHasTfCard; any
                        // other id or status counts as a successful rename.
                        if (id == 0 &&
                                "no_tfcard".equals(device.getOptions().getTFCardStatus())) {
                            getView().devNotHasTfCard();
                        } else {
                            getView().modifyDevNickResult(true, null);
                        }
                    });
                }
            }).appendTFCardManager(false).appendChannelStatus().appendChannelInfo().autoConnect(true).commit();
        }
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        return bundle;
    }

    @Override
    public String getProductPngUrl() {
        // The image comes from the cached guide for the model currently being added, not from
        // mWrapper; it is null when that guide or its product info is missing.
        String model = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo guideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(model);
        return guideInfo != null && guideInfo.getProductInfo() != null ? guideInfo.getProductInfo().getSideImgUrl() : null;
    }

}
