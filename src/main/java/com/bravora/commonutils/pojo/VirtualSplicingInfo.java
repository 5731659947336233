/*
 * Holds a device's splicing layout: a channel count and, for split and full screen, a list of
 * channel rectangles given as x, y, w and h floats. There are only getters here, so each value
 * stays 0 or null until something fills the fields directly.
 */
package com.bravora.commonutils.pojo;

import java.util.List;

/**
 * The device's splicing option as JSON: for split and full screen, one rectangle per channel.
 */
public class VirtualSplicingInfo {

    private int splicingChannel;
    private ScreenBean splitScreen;
    private ScreenBean fullScreen;

    public int getSplicingChannel() {
        return splicingChannel;
    }

    public ScreenBean getSplitScreen() {
        return splitScreen;
    }

    public ScreenBean getFullScreen() {
        return fullScreen;
    }

    public static class ScreenBean {
        /**
         * Null until filled, so callers that iterate it should check for null first.
         */
        private List<ChannelBean> channel;

        public List<ChannelBean> getChannel() {
            return channel;
        }
    }

    public static class ChannelBean {
        private float x;
        private float y;
        private float w;
        private float h;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getW() {
            return w;
        }

        public float getH() {
            return h;
        }
    }
}
