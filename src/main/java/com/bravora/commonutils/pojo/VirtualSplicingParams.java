package com.bravora.commonutils.pojo;

/**
 * Where the two halves of a spliced (dual-lens) picture go, for split and full screen.
 */
public class VirtualSplicingParams {

    public Params splitLeftParams;
    public Params splitRightParams;
    public Params fullLeftParams;
    public Params fullRightParams;

    /**
     * A rectangle as fractions of the picture: origin x, y and size w, h.
     */
    public static class Params {
        public float x;
        public float y;
        public float w;
        public float h;

        public Params(float x, float y, float w, float h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }
}
