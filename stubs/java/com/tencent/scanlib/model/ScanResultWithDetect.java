// Small stand-in for the Tencent QBar scan SDK (com.tencent.scanlib), written from the app's calls: a decoded code
// found in a camera frame.
package com.tencent.scanlib.model;

public class ScanResultWithDetect {

    private final ScanResult scanResult;

    public ScanResultWithDetect(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }
}
