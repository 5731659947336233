/*
 * Backs a group list screen: it refreshes the group list through GroupListManager using one shared
 * callback, deletes groups, builds navigation Bundles for editing and playing a group, and reacts
 * to intents delivered back to the screen. Every manager callback is posted onto mHandler and
 * checks getView() again before touching the view, and onDetach drops any posts still pending.
 * handleGroupPlay stores the chosen wrapper in mHandleWrapper, and a later onNewIntent with from
 * 10 uses it. changeBatteryBusy records the group in mDormancyDeviceGroup, so the private overload
 * can later clear the busy flags of that same group.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.mvpdisplay.contact.X35GroupListContact;

public class X35GroupListPresenter extends BasePresenter<X35GroupListContact.IView> implements X35GroupListContact.Presenter {

    private static final String TAG = "X35GroupListPresenter";

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * presenter; every view update below goes through it.
     */
    private final Handler mHandler = new Handler();

    /**
     * Time of the last accepted play request, used for the 300 ms debounce in handleGroupPlay.
     */
    private long mPlayMillisTime;

    /**
     * Set in handleGroupPlay; onNewIntent reads and clears it only when from is 10 and the result
     * extra is true, so after a failure it stays set.
     */
    private DeviceWrapper mHandleWrapper;

    private DeviceWrapper mDormancyDeviceGroup;

    /**
     * Shared by every refresh request. Each method checks the view both before posting and inside
     * the posted runnable, because the view can detach in between.
     */
    private final ListChangedCallback mListChangedCallback = new ListChangedCallback() {
        @Override
        public void onCommandResult(int resultCode) {
            if (getView() == null) {
                return;
            }

            // Only -1 and -2 cause any action. A result of -2 waits 1500 ms and then refreshes
            // again, which repeats for as long as -2 keeps coming back. Any other code waits 50 ms
            // and then does nothing; for example, 0 ends with no view call.
            mHandler.postDelayed(() -> {
                if (getView() == null) {
                    return;
                }

                if (resultCode == -1) {
                    getView().handleListData(null, false);
                } else if (resultCode == -2) {
                    requestListData();
                }
            }, resultCode == -2 ? 1500 : 50);
        }

        @Override
        public void onRefreshCompleted(int from, final boolean cached) {
            if (getView() == null) {
                return;
            }

            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                // The list is read from the manager when the runnable runs, not when the callback
                // fired.
                getView().handleListData(GroupListManager.getDefault().getList(), cached);
            });
        }
    };

    @Override
    protected void init() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A null token removes all pending callbacks and messages, so a delayed retry from the -2
        // path cannot run after detach.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (getView() == null) {
            return;
        }

        int from = intent.getIntExtra("from", 0);
        if (from == 1) {
            getView().handleGroupAdd();
        } else if (from == 10) {
            // Clears the busy flags of the remembered group whether or not the result was a
            // success.
            changeBatteryBusy(false);

            boolean isSuccess = intent.getBooleanExtra("result", false);
            if (mHandleWrapper != null && isSuccess) {
                getView().refreshItem(mHandleWrapper);
                mHandleWrapper = null;
            }
        } else if (from == 8) {
            String targetUid = intent.getStringExtra("share_uid");
            String token = intent.getStringExtra("share_url");

            // Both share extras are needed; if either is missing, or the device is not found,
            // nothing reaches the view.
            if (targetUid == null || token == null) {
                return;
            }

            DeviceWrapper entity = DeviceListManager.getDefault().findDevice(targetUid);
            if (entity == null) {
                return;
            }

            boolean isForever = intent.getBooleanExtra("share_forever_share", false);
            long validTime = intent.getLongExtra("share_valid_time", 0);
            int mode = intent.getIntExtra("share_permission", 0);

            getView().handleShareMessage(targetUid, mode, entity.getNickname(), token, isForever, validTime);
        }
    }

    @Override
    public void requestListData() {
        //拉取设备列表
        GroupListManager.getDefault().refresh(mListChangedCallback);
    }

    @Override
    public void deleteGroup(DeviceWrapper wrapper) {
        // A second delete on the same wrapper while one is still pending is ignored.
        if (wrapper.isRemoving()) {
            return;
        }

        getView().showLoading();
        //标记删除中
        wrapper.setRemoving(true);

        // On success the removing flag stays true. On a non-zero code it is reset so the user can
        // try again.
        GroupListManager.getDefault().delete(wrapper, new ListChangedCallback() {
            @Override
            public void onCommandResult(final int resultCode) {
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }

                    getView().dismissLoading();

                    if (resultCode == 0) {
                        getView().handleGroupDelete(true);
                    } else {
                        //取消删除中标记
                        wrapper.setRemoving(false);
                        getView().handleGroupDelete(false);
                    }
                });
            }
        });
    }

    @Override
    public Bundle editGroup(DeviceWrapper wrapper) {
        if (wrapper.isRemoving()) {
            return null;
        }

        Bundle bundle = new Bundle();
        // The group id is converted to a String by concatenation; handleGroupPlay uses the same
        // "uid_key" key.
        bundle.putString("uid_key", wrapper.getGroupInfo().getGroup_id()+"");

        return bundle;
    }

    @Override
    public Bundle handleGroupPlay(DeviceWrapper wrapper, boolean isPlayback) {
        if (wrapper.isRemoving()) {
            return null;
        }

        // 防频繁点击
        if (System.currentTimeMillis() - mPlayMillisTime < 300) {
            // For example, an accepted tap at 1000 ms followed by one at 1200 ms returns null,
            // while one at 1300 ms passes because 300 is not less than 300. The timestamp is
            // updated only on accepted taps.
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getGroupInfo().getGroup_id()+"");
        bundle.putInt("from", isPlayback ? 5 : 4);

        mPlayMillisTime = System.currentTimeMillis();
        mHandleWrapper = wrapper;

        return bundle;
    }

    private void changeBatteryBusy(boolean isBusy) {
        Opt.ofNullable(mDormancyDeviceGroup).ifPresent(device -> {
            changeBatteryBusy(mDormancyDeviceGroup, isBusy);
        });
    }

    @Override
    public void changeBatteryBusy(DeviceWrapper wrapper, boolean isBusy) {
        // If the manager's list is null, nothing happens and mDormancyDeviceGroup keeps its old
        // value.
        Opt.ofNullable(GroupListManager.getDefault().getList()).ifPresent(wrapperList -> {
            if (wrapperList.contains(wrapper)) {
                mDormancyDeviceGroup = wrapper;
                // For a group wrapper, each channel is mapped to its parent device's wrapper. For
                // any other wrapper, getRealWrapper returns the wrapper itself, so the same flag
                // is set once per channel.
                int size = wrapper.getChannelCount();
                for (int i = 0; i < size; i++) {
                    DeviceWrapper realWrapper = getRealWrapper(wrapper, i);
                    if (realWrapper != null && realWrapper.isBatteryDev()) {
                        realWrapper.setBatteryBusyStatus(isBusy);
                    }
                }
            } else {
                mDormancyDeviceGroup = null;
            }
        });
    }

    private DeviceWrapper getRealWrapper(DeviceWrapper mWrapper, int currentChannel) {
        if (mWrapper.isGroup()) {
            // Relies on the parent device's extra holding a DeviceWrapper; any other type makes
            // this cast throw.
            return (DeviceWrapper) mWrapper.getDevice().getCamera(currentChannel).getParentDevice().getExtra();
        }
        return mWrapper;
    }
}
