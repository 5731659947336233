/*
 * Contract for a one-key call screen. IView extends IPlayView with call and hang-up results plus
 * three empty default callbacks. Presenter extends IBaseDisplayPresenter<IView> with call, talk,
 * hang-up, camera and audio controls. Its status keys and the codes -1 to 2 equal those in
 * LiveControlContact, which also has a failure code 3 that this file lacks.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import androidx.camera.core.ImageAnalysis;

import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;

public class OneKeyCallControlContact {

    public static final String BUNDLE_CALLING_STATUS = "calling_status";
    public static final String BUNDLE_CALL_STATUS = "call_status";
    /**
     * -1 marks no call so that 0 can mean calling; a status read with a default of 0 therefore
     * looks like an active call.
     */
    public static final int CALL_STATUS_NONE = -1;//一键呼叫默认状态
    public static final int CALL_STATUS_CALLING = 0;//一键呼叫正在话动
    public static final int CALL_STATUS_CALLED = 1;//一键呼叫收到被叫
    public static final int CALL_STATUS_COMMUNICATION = 2;//一键呼叫通话中的状态

    public interface IView extends IPlayView {

        default void onDeviceHangUp() {
        }

        default void onDevMsgClick() {
        }

        default void onCloseResult() {
        }

        void showCallResult(boolean success, boolean isReconnect);

        void showHangupResult(boolean releaseSuccess);

    }

    public interface Presenter extends IBaseDisplayPresenter<IView> {

        void changeScreenVisibility(int[] iViewVisibilities, int[] ivNextTabVisibility, int[] ivPreTabVisibility);

        boolean isDeviceConnected();

        void onResume();

        void onPause();

        boolean isSupportPTZStepCtrl();

        void disableTamperAlarm();

        void reconnectAndPlay();

        void ringOff();

        void registerTalkingCallback(TalkingCallback callback,boolean isHardAudioDecode);

        /**
         * Chooses between cameras with a front flag. getImageAnalyzer returns a CameraX
         * ImageAnalysis.Analyzer, which receives frames once set on an ImageAnalysis use case.
         */
        void usingMobileCamera(boolean usingFront);

        boolean startPlay();

        void stopPlay();

        /**
         * call and talk both take a long-click flag, and releaseTalk and hangup are the matching
         * separate ends.
         */
        void call(boolean isLongClick);

        void releaseTalk();

        void hangup();

        boolean supportPtz();

        void enableTalkRecording(boolean enable);

        void enablePlayerAudio(boolean enable);

        void restorePlayMode();

        boolean isSameDevice(String deviceUid);

        void binocularMessage(LocalAudioAnswerInfo audioInfo);

        ImageAnalysis.Analyzer getImageAnalyzer();

        void forceHDStream();

        void talk(boolean isLongClick);
    }

}
