package com.dalvafen.bussiness.device.talk;

import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TalkSession {

    /**
     * Source-only marker for voiceType arguments. It lists no values itself, so the allowed range
     * is VOICE_ORIGIN to VOICE_JOKER below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VOICE_TYPE {
    }

    int VOICE_ORIGIN = 0;// 0 - 关闭
    int VOICE_UNCLE = 1;// 1 - 大叔
    int VOICE_JOKER = 2;// 2 - 小丑

    /**
     * 发起对讲呼叫
     *
     * @param needCall 是否需要呼叫
     * @param callback 对讲交互回调{@link TalkSessionCallback}
     */
    TalkSession call(boolean needCall, TalkSessionCallback callback);

    /**
     * 开启或者关闭录音
     *
     * @param enable true:开启录音，false:关闭录音
     */
    void enableRecording(boolean enable);

    /**
     * 是否处于通话中
     */
    boolean isCalling();

    /**
     * 是否处于对讲中
     */
    boolean isTalking();

    /**
     * 是否已连接对讲，该状态表示{@link #call(boolean, TalkSessionCallback)}调用成功
     */
    boolean isConnected();

    /**
     * 取消某一会话
     */
    void hangup();

    int talk(boolean enable);

    int releaseTalk();

    /**
     * 结束通话
     */
    void ringOff();

    /**
     * 是否正在通话(忙线)中
     */
    boolean isBusy();

    // Extend Interface

    default void changeVoice(@VOICE_TYPE int voiceType) {
    }

    /**
     * By default this does nothing. Only implementations that override it act on the flag.
     */
    default void audioTimestampForceZero(boolean forceZero) {
    }

    /**
     * By default this does nothing, so no video is sent unless an implementation overrides it.
     */
    default void enableSendVideo(boolean enable) {
    }

    /**
     * By default the frame is dropped. The width and height are not checked here.
     */
    default void sendVideoData(byte[] data, int width, int height) {
    }

    /**
     * 发送音频文件
     *
     * @param inputStream       音频输入流
     * @param sendCount         发送次数
     * @param preCallCB         预呼叫结果回调
     * @param onSessionListener 对讲连接回调
     */
    default TalkSession sendAudioFile(InputStream inputStream, int sendCount,
                                      TalkSessionCallback preCallCB,
                                      TalkSessionCallback onSessionListener) {
        // The default does not read the stream and never invokes either callback.
        return this;
    }
    /**
     * 注册对讲状态回调
     * @param talkingCallback 对讲状态监听
     */
    default void registerTalkingCallback(TalkingCallback talkingCallback) {

    }
}
