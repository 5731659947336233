/*
 * Queues native ad requests and runs them one at a time, so only one AdController is loading at
 * once. add appends a request and calls startLoadAd, which starts the head of the list only when
 * no request is in flight. Either listener callback, loaded or silence, calls next, which removes
 * the head and starts the following entry.
 */
package com.dalvafen.modulelogin.ad;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MultipleNativeAdHelper {
    /**
     * Requests in arrival order; the head is the one being loaded.
     */
    List<AdData> adData;

    /**
     * True while no request is in flight.
     */
    private boolean finish = true;

    private static MultipleNativeAdHelper ins;

    public static MultipleNativeAdHelper get(){
        if(ins==null){
            ins = new MultipleNativeAdHelper();
        }
        return ins;
    }

    public synchronized void add(AdController controller, ViewGroup vg, int index){
        if(adData == null){
            this.adData = new ArrayList<>();
        }
        adData.add(new AdData(controller, vg, index));
        startLoadAd();
    }

    /**
     * Clears the queue and replaces the shared instance; a callback from a request still in flight
     * reaches the old instance's next, finds the list empty and returns.
     */
    public void reset(){
        finish = true;
        if(this.adData!=null)adData.clear();
        ins = new MultipleNativeAdHelper();
    }

    private class AdData{
        private final AdController controller;
        private final ViewGroup container;
        /**
         * Used only by toString for logging.
         */
        private int index;
        public AdData(AdController controller, ViewGroup container, int index){
            this.controller = controller;
            this.container = container;
            this.index = index;
        }
        public void loadAndShowAd(AdController.AdLoaderListener listener){
            controller.loadAndShowNativeAd(container, listener);
        }

        @Override
        public String toString() {
            return "AdData{" +
                    "index=" + index +
                    '}';
        }
    }

    private synchronized void startLoadAd(){
        if(adData == null || adData.isEmpty()){
            log("adData already empty...");
            return;
        }
        if(!finish){
            log("last request not ended ... size:" + adData.size());
            return;
        }

        // Set before the load call. If the controller fails at once, silence runs on this thread,
        // and because synchronized is reentrant, next removes the head and the following entry
        // starts inside this call.
        finish = false;
        log("ad info:"+adData.get(0) + "size:" + adData.size());
        adData.get(0).loadAndShowAd(new AdController.AdLoaderListener() {
            @Override
            public void loaded() {
                next();
            }

            @Override
            public void silence(String errorCode, String errorMsg) {
                next();
            }
        });

    }


    private void log(String msg)  {
    }


    private synchronized void next(){
        log("from next");
        if(adData == null || adData.isEmpty()) return;
        // The head is removed only after its callback, so an add during a load just appends.
        adData.remove(0);
        finish = true;
        startLoadAd();
    }
}
