/*
 * Describes one ad instance that its owner drives through Application and Activity lifecycle calls
 * plus load, show and destroy. Results go to the AdListener given by setAdListener.
 * ADService.obtain hands out instances through the registered adapter.
 */
package com.dalvafen.bussiness.ad;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.Map;

public interface IAD {

    int getType();

    void attachBaseContext(Context context);
    void onApplicationCreate(Application application);

    void onCreate(Context context, Bundle savedInstanceState);

    void onDestroy();

    void onResume();

    void onPause();

    void onStop();

    void load();

    /**
     * Implementations that take no extra parameters can keep this default, which ignores the map.
     */
    default void extraParam(Map<String, Object> param) {
        // do nothing
    }

    void show();

    void destroy();

    void setAdListener(AdListener adListener);

    void updateContext(Context context);

    void onRefresh();

    /**
     * By default the ad reports neither ready nor loading, and loading and showing are allowed, so
     * an implementation must override these to gate itself.
     */
    default boolean isAdReady(){return false;}

    default boolean isLoading(){return false;}

    default boolean allowLoad(){return true;}

    default boolean allowShow(){return true;}

    /**
     * Returning false leaves the key event unhandled for the caller.
     */
    default boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data){}

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}

    default boolean isInterShowing(){return false;}

    default boolean isRewardShowing(){return false;}
}
