/*
 * Rewarded placement built on BaseRewardAD whose load, show and lifecycle hooks have empty bodies.
 * Only onCreate does anything: it runs the base setup and then stores the given context in
 * mContext. Rule gating and logging come from the base class.
 */
package com.dalvafen.modulelogin.ad.placement.reward;

import android.content.Context;
import android.os.Bundle;

import com.dalvafen.bussiness.ad.IADPlatform;

public class TopOnCloudRewardAD extends BaseRewardAD{

    private static final String TAG = "TopOnCloudRewardAD";
    private boolean mPlayComplete;

    public TopOnCloudRewardAD(Context context, IADPlatform adPlatform) {
        super(context, adPlatform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        mContext = context;

    }

    @Override
    public void load() {

    }

    @Override
    public void show() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void destroy() {

    }


}
