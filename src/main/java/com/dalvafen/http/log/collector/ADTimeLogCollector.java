/*
 * Setters an ad-timing log implements for the ad id, duration and type codes, plus its source name
 * and whether it was uploaded.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the ADTimeLogger collects before upload.
 */
public interface ADTimeLogCollector extends IStsLogCollector {

    void adId(String adId);

    void adDuration(int duration);

    void type(int type);

    void adType(int adType);

    void durationType(int type);

    String getSource();

    boolean isUploaded();
}
