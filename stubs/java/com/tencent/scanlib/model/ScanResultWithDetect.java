// Small stand-in for the Tencent QBar scan SDK (com.tencent.scanlib), written from the app's calls: a decoded code
// found in a camera frame, with where it was found (corner points, frame pixels).
package com.tencent.scanlib.model;

public class ScanResultWithDetect {

    private final ScanResult scanResult;
    private final float[] points;

    public ScanResultWithDetect(ScanResult scanResult, float[] points) {
        this.scanResult = scanResult;
        this.points = points;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public float[] getPoints() {
        return points;
    }
}
