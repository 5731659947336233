// Small stand-in for the Tencent QBar scan SDK (com.tencent.scanlib), written from the app's calls: one decoded
// code: its text and its format name.
package com.tencent.scanlib.model;

public class ScanResult {

    private final String data;
    private final String typeName;

    public ScanResult(String data, String typeName) {
        this.data = data;
        this.typeName = typeName;
    }

    public String getData() {
        return data;
    }

    public String getTypeName() {
        return typeName;
    }
}
