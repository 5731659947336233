/*
 * Receives the callbacks an ad reports while it loads, shows, is clicked, rewards and closes;
 * SimpleAdListener gives empty defaults.
 */
package com.dalvafen.bussiness.ad;

public interface AdListener {
    void onAdFailed(boolean loadAd,String error);//加载成功前出错
    void onAdShow(boolean load,Object ... extra);
    void onAdDismissed();

    void onAdReward();

    boolean isReady();

    void onAttachView(Object... extra);

    void onAdReady();

    void onAdClick(String url);

    void onAdLoading(String adUrl, String skipUrl);
}
