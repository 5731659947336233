/*
 * Declares the setters an ad-event log collector must offer: lifecycle events (error, show, load,
 * start of load, click, interception) plus descriptive attributes such as ids, position, source,
 * eCPM and cache use.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface ADLogCollector extends IStsLogCollector {

    void type(int type);

    /**
     * In ADLogger, fromHook selects the SelfShow/SelfErr keys instead of Show/Err.
     */
    void error(boolean fromHook, String err);

    void mediaUrl(String url);

    void skipUrl(String url);

    void show(boolean fromHook);

    void load(boolean fromHook);

    void startLoad(boolean fromHook);

    void click();

    void adId(String adId);

    void ExDur(int exDur);

    void Area(int area);

    void AdSource(int source);

    void IDS(String ids);

    void setPosition(int position);

    void adType(int adType);

    void Play(int play);

    void Ecpm(double ecpm);

    void Cache(boolean isCache);

    void userTiered(String userTiered);

    void segmentId(String segmentId);

    void headerBidding(int headerBidding);

    void apiInterception(String apiInterception);

}
