/*
 * Empty AdListener base: subclasses override only the callbacks they need, and the rest do
 * nothing.
 */
package com.dalvafen.bussiness.ad;

public abstract class SimpleAdListener implements AdListener {
    @Override
    public void onAdFailed(boolean load,String error) {

    }

    @Override
    public void onAdShow(boolean load,Object ... extra) {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdReward() {

    }

    /**
     * Reports not ready unless a subclass overrides it.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onAttachView(Object... extra) {

    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdClick(String url) {

    }

    @Override
    public void onAdLoading(String adUrl, String skipUrl) {

    }
}
