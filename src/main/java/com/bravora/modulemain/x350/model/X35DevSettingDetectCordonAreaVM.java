/*
 * Backs the screen where the user marks which part of the picture motion detection watches: either
 * a grid of selected cells (region mode) or drawn lines (line mode). initData reads the saved
 * motion type and posts load action codes for the view, choosing them by battery device and saved
 * type. Unless a battery device has no saved type, it also restores the mode and the custom switch
 * after a short delay. Mode taps are ignored until onRealPlay marks the live view as playing. The
 * view hands its edits in through setAreaGrid and setCordonLine, and saveCordonConfig writes them
 * to the device together with the mode in one session.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDetectCordonAreaVM extends X35BaseSettingVM {

    /**
     * Mode values are compared with the saved motion type and sent back as the motion type when
     * saving.
     */
    public static final String LINE_MODE = "line";
    public static final String REGION_MODE = "region";

    public final MutableLiveData<String> mode = new MutableLiveData<>();
    /**
     * One-shot events the view reacts to: selectAll marks every cell, clearAll empties the
     * drawing, and clearAllDialog asks the user to confirm clearing first.
     */
    public final SingleLiveEvent<Void> selectAll = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> clearAll = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> clearAllDialog = new SingleLiveEvent<>();

    /**
     * True when the user has set a custom area or line rather than the whole frame.
     */
    public final MutableLiveData<Boolean> customEnabled = new MutableLiveData<>();

    /**
     * Set by onRealPlay and never reset in this class; until it is set, the area and cordon taps
     * do nothing.
     */
    private boolean mPlaying;
    private Handler mHandler;
    /**
     * Latest edits from the view; a null list means no edit, and saving then leaves that device
     * field unchanged.
     */
    private List<Long> areaData;
    private List<RemoteInfo.LineClass> lineData;

    public X35DevSettingDetectCordonAreaVM(@NonNull Application application) {
        super(application);
    }

    public static final int ACTION_LOAD_PIR = 1;
    public static final int ACTION_LOAD_CORDON = 1 << 1;
    /**
     * Equals the two load flags combined (1 | 2), so a receiver testing bits sees both loads
     * requested.
     */
    public static final int ACTION_LOAD_PIR_AND_CORDON = 3;
    /**
     * Posted only after the device confirms a save.
     */
    public static final int ACTION_SAVE_RESULT_OK = 4097;

    @Override
    public void initData(@NonNull Intent intent) {
        super.initData(intent);
        mHandler = new Handler(Looper.getMainLooper());
        String saved = mDeviceOption.getMotionType(false);
        // A battery device with no saved type only loads PIR and skips restoring the mode below.
        if (mDeviceWrapper.isBatteryDev() && saved == null) {
            postAction(() -> ACTION_LOAD_PIR);
        } else {
            if (mDeviceWrapper.isBatteryDev() && saved != null) {
                postAction(() -> ACTION_LOAD_PIR_AND_CORDON);
            } else {
                postAction(() -> ACTION_LOAD_CORDON);
            }
            // Runs 150 ms later on the main looper, which lets customEnabled use setValue here.
            mHandler.postDelayed(() -> {
                // 根据已保存的检测模式恢复界面状态
                if (saved != null) {
                    mode.postValue(saved);
                    if (saved.equals(REGION_MODE)) {
                        // In region mode the setting counts as custom when at least one grid cell
                        // is unselected.
                        customEnabled.setValue(!isAllArea());
                    } else if (saved.equals(LINE_MODE)) {
                        // In line mode the setting counts as custom when any saved line text
                        // exists.
                        customEnabled.setValue(!TextUtils.isEmpty(getMotionAreaLine()));
                    }
                }
            }, 150);
        }
    }

    public void onClickArea() {
        if (!mPlaying) {
            return;
        }
        // Only sets the mode when it changes, so observers are not told about a repeat tap.
        if (!REGION_MODE.equals(mode.getValue())) {
            mode.setValue(REGION_MODE);
        }
    }

    public void onClickCordon() {
        if (!mPlaying) {
            return;
        }
        if (!LINE_MODE.equals(mode.getValue())) {
            mode.setValue(LINE_MODE);
        }
    }

    public void setAreaGrid(List<Long> data) {
        this.areaData = data;
    }

    public void setCordonLine(List<RemoteInfo.LineClass> data) {
        this.lineData = data;
    }

    public void onClickClear() {
        clearAllDialog.call();
    }

    public void onClickSelectAll() {
        selectAll.call();
    }

    public MonitorDevice getDevice() {
        return mDevice;
    }

    public DeviceWrapper getDeviceWrapper() {
        return mDeviceWrapper;
    }

    /**
     * The thumbnail key is the numeric device id for IP/DDNS devices and the UID for the rest,
     * always with index 0.
     */
    public ThumbInfo getDeviceThumb() {
        String source;
        if (mDeviceWrapper.isIPDDNSDev()) {
            source = String.valueOf(mDeviceWrapper.getInfo().getDevice_id());
        } else {
            source = mDeviceWrapper.getUID();
        }
        return ThumbManager.getInstance().getThumb(source, 0);
    }

    public Integer[] getVideoResolution() {
        return mDeviceOption.getVideoResolution();
    }

    public Integer[] getMotionAreaRect() {
        return mDeviceOption.getMotionAreaRect();
    }

    public void onSurfaceCreated() {
        // Connects channel 0 only when it is neither connected nor connecting, so a recreated
        // surface does not start a second connection.
        if (!mDevice.isConnected(0) && !mDevice.isConnecting(0)) {
            mDevice.connect(0);
        }
    }

    public void onRealPlay() {
        mPlaying = true;
    }

    /**
     * checkedSet true means the switch was changed by code, so nothing happens. Turning custom on
     * clears the drawing for the user to draw; turning it off returns to region mode with every
     * cell selected.
     */
    public void onCustomCheckedChanged(boolean checked, boolean checkedSet) {
        if (checkedSet) {
            return;
        }
        if (checked) {
            clearAll.call();
        } else {
            mode.setValue(REGION_MODE);
            selectAll.call();
        }
        customEnabled.setValue(checked);
        VibrateUtils.getInstance().shortVibrate();
    }

    /**
     * Never returns null; a missing grid becomes an empty list.
     */
    public List<Long> getMotionAreaGrid() {
        List<Long> list = mDeviceOption.getMotionAreaGrid(false);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public int getMotionAreaMaxLine() {
        return mDeviceOption.getMotionAreaMaxLine();
    }

    public String getMotionAreaLine() {
        return mDeviceOption.getMotionAreaLine(false);
    }

    /**
     * Builds one session: channel setting only on multi-channel devices, the mode (region if none
     * chosen), and the grid and lines as JSON only when edited. Loading shows only if commit
     * returns 0, and the listener hides it.
     */
    public void saveCordonConfig() {
        final SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        String mode = this.mode.getValue();
        if (mode == null) {
            mode = REGION_MODE;
        }
        if (areaData != null) {
            session.setMotionAreaGrid(JAGson.getInstance().toJson(areaData));
        }
        if (lineData != null) {
            session.setMotionAreaLine(JAGson.getInstance().toJson(lineData));
        }
        session.setMotionType(mode);
        final int exit = session.usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, msgId, param1, param2) -> {
                    dismissLoading();
                    if (msgId == 0) {
                        postAction(() -> ACTION_SAVE_RESULT_OK);
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit();
        if (exit == 0) {
            showLoading();
        }
    }

    /**
     * rect[0] is the row count and rect[1] the column count; each row is a long whose bits mark
     * columns, leftmost column at the highest bit. With rect {2, 3}, a row value of 7 (111)
     * passes, while 6 (110) fails at y = 2 because bit 0 is clear.
     */
    private boolean isAllArea() {
        Integer[] rect = getMotionAreaRect();
        List<Long> data = getMotionAreaGrid();
        // An empty grid counts as not the whole area, so the custom switch then reads as on.
        if (data.isEmpty()) {
            return false;
        }
        int x;
        int y;
        // 每行的数值按位表示各格子是否选中
        for (x = 0; x < rect[0]; ++x) {
            long value = data.get(x);
            for (y = 0; y < rect[1]; ++y) {
                if ((value >> (rect[1] - 1 - y) & 1) != 1) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mHandler != null) {
            // Drops the pending restore callback so it cannot touch LiveData after the model is
            // cleared.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * @return 是否是双 Lens 设备
     */
    public boolean isDualCameraDevice() {
        return mDeviceWrapper.isDualCameraDevice();
    }

    /**
     * @return 是否要显示 Down Lens 状态
     */
    public boolean shouldShowDownCamera() {
        return mDeviceWrapper.isLensSupportLinkageDevice();
    }
}
