/*
 * Describes one log record: target platform, tag, source, topic, JSON text and content map.
 */
package com.dalvafen.bussiness.log;

import java.util.Map;

/**
 * STS LOG 接口
 */
public interface IStsLog {
    String getAcceptPlatform();
    int getTag();
    String getSource();
    String getTopic();
    String getJson();
    Map<String, Object> getContent();
    Map<String, Object> getContent(boolean decrypt);
}
