/*
 * Holds main-screen UI state, mostly as LiveData: each observable is backed by a private
 * MutableLiveData and exposed through a public LiveData field that points at the same object, so
 * only this class can post values. messageCenterFullScreen is the exception, since it is public
 * and callers can write to it. Community availability is recomputed on each query from region,
 * language and a cached switch. The device-list load event is published at most once.
 */
package com.bravora.modulemain.mvpdisplay.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.device.utils.LanguageTool;
import com.bravora.commonutils.cache.HabitCache;

public class MainActivityViewModel extends ViewModel {

    public static final String TAG = "MainActivityViewModel";
    private MutableLiveData<String> showCommunityTitleMutable;
    public LiveData<String> showCommunityTitle;

    private MutableLiveData<Boolean> onDeviceListLoadCompleteEventMutable;
    public LiveData<Boolean> onDeviceListLoadCompleteEvent;

    /**
     * Starts at false and, unlike the other observables, has no read-only wrapper, so any holder
     * of the view model can set it directly.
     */
    public MutableLiveData<Boolean> messageCenterFullScreen;

    public LiveData<Boolean> communityFullScreen;
    private MutableLiveData<Boolean> communityFullScreenMutable;

    /**
     * 是否需要将顶部消息和发现TAB恢复的标志
     */
    private boolean needAdjustMessageAndFindTab;

    /**
     * 最近一次判断的社区功能是否可用的结果
     */
    private boolean isCommunityEnable;

    /**
     * 当前设备列表页显示的TAB名称
     */
    private String mDeviceListTabName = "";

    public MainActivityViewModel() {
        showCommunityTitleMutable = new MutableLiveData<>();
        showCommunityTitle = showCommunityTitleMutable;

        onDeviceListLoadCompleteEventMutable = new MutableLiveData<>();
        onDeviceListLoadCompleteEvent = onDeviceListLoadCompleteEventMutable;

        messageCenterFullScreen = new MutableLiveData<>(false);

        communityFullScreenMutable = new MutableLiveData<>(false);
        communityFullScreen = communityFullScreenMutable;
    }

    public void setDeviceListTabName(String tabName) {
        mDeviceListTabName = tabName;
    }

    public void setShowCommunityTitle(String title) {
        showCommunityTitleMutable.setValue(title);
    }

    public boolean isCommunityEnable() {
        // Recomputed on every call instead of returning the stored field; all three checks must be
        // true, and the result is also written to isCommunityEnable.
        isCommunityEnable = LanguageTool.isChina() && LanguageTool.isChinese() && HabitCache.getCommunityEnable();
        return isCommunityEnable;
    }

    public void onDeviceListLoadCompleteEvent() {
        // Makes the event one-shot: the first call moves the value from null to true and notifies
        // observers, and later calls see true and return, so observers are not triggered again.
        if (onDeviceListLoadCompleteEvent.getValue() != null && onDeviceListLoadCompleteEvent.getValue()) {
            return;
        }
        onDeviceListLoadCompleteEventMutable.setValue(true);
    }

    public void setCommunityFullScreenFromDeviceList() {

    }


    public void setCommunityFullScreen(boolean isFulScreen) {

    }

    public void setCommunityRenderIsComplete(boolean isComplete) {


    }


    public boolean isShowFindInBottom() {
        return HabitCache.enableCommunityShowInBottom();
    }

    public boolean isNeedAdjustMessageAndFindTab() {
        return needAdjustMessageAndFindTab;
    }

    public void setNeedAdjustMessageAndFindTab(boolean needAdjustMessageAndFindTab) {
        this.needAdjustMessageAndFindTab = needAdjustMessageAndFindTab;
    }
}
