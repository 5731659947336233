/*
 * Declares how a talk session is obtained and a connector and camera attached, plus fixed
 * constants for video encoding (codec, frame rate, size, key-frame spacing, bit rate) and audio
 * frame size.
 */
package com.dalvafen.bussiness.device.talk;

import android.content.Context;

import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorCamera;

public interface Talk {

    String VIDEO_ENC = "avc";
    int VIDEO_FPS = 8;
    int VIDEO_HEIGHT = 320;
    int VIDEO_WIDTH = 240;

    int VIDEO_GOP_SIZE = 16;// 视频I帧间隔

    int VIDEO_BIT_RATE = 150;// 视频编码码率
    int AUDIO_FRAME_SIZE = 1280;

    TalkSession getSession(Context context);

    void bindConnector(Connector connector);

    void bindCamera(MonitorCamera monitorCamera);

    int VIDEO_PLAY_MODE = 1;
}
