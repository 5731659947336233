/*
 * Contract for pan-tilt-zoom control. The presenter, bound to IView through IBasePresenter, moves
 * the camera and manages presets, speed, guard position and self-check. It reports back through
 * view methods such as showPresetResult, updateSpeedDialog and updatePtzGuard. The continuous
 * moves share one stop method, scaleIn and scaleOut pair with scaleStop, and the step moves have
 * no stop of their own.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

import java.util.List;

public class PTZControlContact {

    /**
     * This constant preset ceiling of 255 is separate from the int returned by
     * Presenter.getMaxPreset.
     */
    public static final int MAX_PTZ_PRESET_NUMBER = 255;
    public static final String BUNDLE_PTZ_SPEED_OPEN = "ptz_speed_open";
    public static final String BUNDLE_PTZ_PRESET_OPEN = "ptz_preset_open";
    public static final String BUNDLE_PTZ_OPEN = "ptz_open";
    public static final String BUNDLE_PTZ_PRESET_CHANGE = "ptz_preset_change";
    public static final String BUNDLE_ENABLE_STATE = "bundle_enable_state";
    public static final String BUNDLE_PTZ_PRESET_MODE = "ptz_preset_mode";
    public static final String BUNDLE_PTZ_PRESET_NUMBER = "ptz_preset_number";
    public static final String BUNDLE_CHANNEL_OPEN_STATE_LIST="channel_open_state_list";

    public interface IView extends IBaseView {

        GLSurfaceViewOrg getGLSurfaceView();

        void switchCruise(boolean isOpen);

        void notSupportPTZAF();

        void showSpeedLevelDialog();

        void updateSpeedDialog(int ptzSpeedLevel);

        void updatePtzGuard(int guardItem, boolean showGuard);

        void unbindPTZAdjustFunction();

        /**
         * Both preset callbacks carry an opt string alongside their result, so the view can tell
         * which operation produced it.
         */
        void showPresetResult(List<PTZPreset> deviceList, String opt);

        void showNewPresetCapture(boolean isCapture, String opt);

        void configVerticalPTZ();

        void configHorizontalPTZ();

        void updatePtzGesture(boolean showGesture);

        void showHideSelfCheck(boolean isSupportSelfCheck,boolean isSelfChecking);

    }

    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle data);

        void speedLevelSetting();

        void configSpeed();

        void setSpeed(int speedLevel);

        void selectChannel(int channelId);

        void neverTipsGestureEnable();

        void setPtzGestureEnable();

        boolean isNeverTipsGesture();

        /**
         * Unlike isNeverTipsGesture, this query takes the isShouShowPTZ flag as input.
         */
        boolean isPtzGestureEnable(boolean isShouShowPTZ);

        void settingGuard(boolean open, int guard);

        void setEnabled(boolean open);

        boolean isFocusZoomShow();

        boolean isDualCameraDevice();

        boolean isSingleDev();

        boolean isMultiChannelDevice();

        boolean isCruising();

        boolean isSupportCruise();

        boolean isSupportGuardPosition();

        boolean isSupportSelfCheck();

        void selfCheck();

        boolean isGuardEnable();

        int getGuardIndex();

        boolean isThirdPartyPtz();

        void capture4Preset();

        void capture4PresetX35(int channelIndex);

        String getEseeId();

        int getMaxPreset();

        boolean isPresetEmpty();

        int getPresetSize();

        void loadPresetIfChanged();

        /**
         * go moves to a preset position. setPresetPosition returns an int, unlike the void
         * addPreset(int).
         */
        void go(int position);

        int setPresetPosition(int position);

        /**
         * There are two overloads. The String form returns a PTZPreset, while the int form returns
         * nothing, so only the name form hands a preset back.
         */
        PTZPreset addPreset(String name);

        void addPreset(int position);

        boolean isVerticalReverse();

        boolean isHorizontalReverse();

        void moveUp();

        void moveDown();

        void moveLeft();

        void moveRight();

        void stop();

        void moveUpByStep();

        void moveDownByStep();

        void moveRightByStep();

        void moveLeftByStep();

        void zoomIn();

        void zoomOut();

        void focusNear();

        void focusFar();

        /**
         * Varargs parameter: a caller may pass no point at all, and the implementation then
         * receives an empty array.
         */
        void scaleIn(float... point);

        void scaleOut(float... point);

        void scaleStop();

        /**
         * Returns the next preset position as an int. removePreset takes a position in the same
         * int form.
         */
        int genNextPresetPosition();

        void removePreset(int position);

        /**
         * Returns whether a preset name already exists, for the given string.
         */
        boolean checkPresetNameExit(String opt);



    }

}
