/*
 * Contract for a push-registration log that takes result, platform, token and message, plus its
 * source name and upload state.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the PushRegLogger collects before upload.
 */
public interface PushRegCollector extends IStsLogCollector {

    void Result(int result);

    void Platform(String platform);

    void Tk(String token);

    void Msg(String msg);

    String getSource();

    boolean isUploaded();
}
