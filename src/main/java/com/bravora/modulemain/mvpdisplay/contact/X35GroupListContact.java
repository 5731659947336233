/*
 * Declares the group list screen's presenter and view, plus the click codes they share. The
 * presenter loads groups, deletes a group, builds Bundles to edit or play a group, forwards new
 * intents and changes a device's battery state. The view shows the list, loading state, share
 * messages and results. The click codes 0x01 to 0x05 overlap the device list's click values, so
 * they should only be compared with each other.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.List;

/**
 * 组列表契约类
 */
public class X35GroupListContact {

    //点击组的内容区域
    public static final int TYPE_CLICK_CONTENT = 0x01;
    //点击组删除按钮
    public static final int TYPE_CLICK_DELETE = 0x02;
    //点击组管理按钮
    public static final int TYPE_CLICK_EDIT = 0x03;
    //点击组回放按钮
    public static final int TYPE_CLICK_PLAYBACK = 0x04;
    //点击组添加按钮
    public static final int TYPE_CLICK_ADD = 0x05;

    /**
     * The bound is written out as X35GroupListContact.IView, which is the same type as the short
     * IView name.
     */
    public static interface Presenter extends IBasePresenter<X35GroupListContact.IView> {
        /**
         * 请求组列表数据
         */
        void requestListData();

        /**
         * 处理组删除按钮点击事件
         *
         * @param group 组设备信息
         */
        void deleteGroup(DeviceWrapper group);

        /**
         * 处理组管理按钮点击事件
         *
         * @param group 组设备信息
         * @return 返回回调事件上下文
         */
        Bundle editGroup(DeviceWrapper group);

        /**
         * 处理组播放事件
         *
         * @param group      组设备信息
         * @param isPlayback 是否回放
         * @return 返回回调事件上下文
         */
        Bundle handleGroupPlay(DeviceWrapper group, boolean isPlayback);

        /**
         * This forwards the hosting screen's new intent, so the screen must pass that call through
         * for the presenter to see it.
         */
        void onNewIntent(Intent intent);

        void changeBatteryBusy(DeviceWrapper deviceWrapper, boolean isNormalWork);
    }

    public static interface IView extends IBaseView {
        /**
         * This reports only a success flag, not which group was removed.
         */
        void handleGroupDelete(boolean success);

        void handleListData(List<DeviceWrapper> deviceList, boolean needUpdate);

        void refreshItem(DeviceWrapper group);

        void handleGroupAdd();

        /**
         * showLoading and dismissLoading form a pair, so each show should be followed by a dismiss
         * on every path, including failures.
         */
        void showLoading();

        void dismissLoading();

        /**
         * This has the same signature as handleShareMessage on the device list view.
         */
        void handleShareMessage(String devUid, int role, String devName, String shareUrl, boolean moreDevice, long createTime);

    }
}
