// Small stand-in for the Tencent QBar scan SDK (com.tencent.scanlib), written from the app's calls: one decoded
// code: its text.
package com.tencent.scanlib.model;

public class ScanResult {

    private final String data;

    public ScanResult(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
