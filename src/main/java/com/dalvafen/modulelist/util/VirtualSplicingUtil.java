/*
 * Produces the four viewport rectangles for a two-channel virtual splicing layout, taking the
 * layout JSON from the device's display cache or, when that string is empty, from a bundled asset.
 * The JSON is parsed into VirtualSplicingInfo, and channels 0 and 1 of its split-screen and
 * full-screen lists become the left and right params.
 */
package com.dalvafen.modulelist.util;

import android.text.TextUtils;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.CommonUtils;
import com.bravora.commonutils.pojo.VirtualSplicingInfo;
import com.bravora.commonutils.pojo.VirtualSplicingParams;
import com.bravora.commonutils.utils.JAGson;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VirtualSplicingUtil {

    public static final String TAG = "VirtualSplicingUtil";

    /**
     * Asset file name opened from the app's assets by getVirtualSplicingDefault.
     */
    private static final String virtualSplicingJson = "VirtualSplicingDefault.json";

    public static VirtualSplicingParams getVirtualSplicingParams(DeviceWrapper deviceInfo) {
        String channel = deviceInfo.getDisplay().getCache().getOptionSessionVirtualSplicing();

        if (TextUtils.isEmpty(channel)) {
            channel = getVirtualSplicingDefault();
        }

        // The layout must contain splitScreen and fullScreen, each with a channel list of at least
        // two entries; entries past index 1 are ignored.
        VirtualSplicingInfo virtualSplicingInfo = JAGson.getInstance().fromJson(channel, VirtualSplicingInfo.class);

        float X_ONE = virtualSplicingInfo.getSplitScreen().getChannel().get(0).getX();
        float X_TWO = virtualSplicingInfo.getSplitScreen().getChannel().get(1).getX();
        float X_FULL_ONE = virtualSplicingInfo.getFullScreen().getChannel().get(0).getX();
        float X_FULL_TWO = virtualSplicingInfo.getFullScreen().getChannel().get(1).getX();
        float Y_ONE = virtualSplicingInfo.getSplitScreen().getChannel().get(0).getY();
        float Y_TWO = virtualSplicingInfo.getSplitScreen().getChannel().get(1).getY();
        float Y_FULL_ONE = virtualSplicingInfo.getFullScreen().getChannel().get(0).getY();
        float Y_FULL_TWO = virtualSplicingInfo.getFullScreen().getChannel().get(1).getY();
        float W_ONE = virtualSplicingInfo.getSplitScreen().getChannel().get(0).getW();
        float W_TWO = virtualSplicingInfo.getSplitScreen().getChannel().get(1).getW();
        float W_FULL_ONE = virtualSplicingInfo.getFullScreen().getChannel().get(0).getW();
        float W_FULL_TWO = virtualSplicingInfo.getFullScreen().getChannel().get(1).getW();
        float H_ONE = virtualSplicingInfo.getSplitScreen().getChannel().get(0).getH();
        float H_TWO = virtualSplicingInfo.getSplitScreen().getChannel().get(1).getH();
        float H_FULL_ONE = virtualSplicingInfo.getFullScreen().getChannel().get(0).getH();
        float H_FULL_TWO = virtualSplicingInfo.getFullScreen().getChannel().get(1).getH();

        // Each Params takes x, y, w and h in that order; channel 0 becomes the left rectangle and
        // channel 1 the right, for both split and full screen.
        VirtualSplicingParams virtualSplicingParams = new VirtualSplicingParams();
        virtualSplicingParams.splitLeftParams = new VirtualSplicingParams.Params(X_ONE, Y_ONE, W_ONE, H_ONE);
        virtualSplicingParams.splitRightParams = new VirtualSplicingParams.Params(X_TWO, Y_TWO, W_TWO, H_TWO);
        virtualSplicingParams.fullLeftParams = new VirtualSplicingParams.Params(X_FULL_ONE, Y_FULL_ONE, W_FULL_ONE, H_FULL_ONE);
        virtualSplicingParams.fullRightParams = new VirtualSplicingParams.Params(X_FULL_TWO, Y_FULL_TWO, W_FULL_TWO, H_FULL_TWO);

        return virtualSplicingParams;
    }

    public static String getVirtualSplicingDefault() {
        String virtualSplicingDefault = null;

        // Lines are joined without separators, which does not change the JSON; any failure opening
        // or reading the asset prints the stack trace and leaves the result null.
        try (InputStreamReader inputReader = new InputStreamReader(CommonUtils.getContext().getResources().getAssets().open(virtualSplicingJson));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                result.append(line);

            virtualSplicingDefault = result.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return virtualSplicingDefault;
    }
}
