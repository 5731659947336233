package com.dalvafen.http.log.any;

public interface IAnyLogCollector {

    /**
     * Names the source the collected log is reported under.
     */
    void setOwner(String className);

    /**
     * 设置接受日志的平台，
     * @param platform
     */
    void setAcceptPlatform(String platform);

    /**
     * 收集任意日志
     * @param key
     * @param value
     */
    void any(String key, Object value);

}
