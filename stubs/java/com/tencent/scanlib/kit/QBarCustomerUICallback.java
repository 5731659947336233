// Small stand-in for the Tencent QBar scan SDK (com.tencent.scanlib), written from the app's calls: told what the
// scan view found in the camera frames, or why it could not scan.
package com.tencent.scanlib.kit;

import com.tencent.scanlib.model.ScanResultWithDetect;

import java.util.List;

public interface QBarCustomerUICallback {

    void onIdentityResultWithDetect(List<ScanResultWithDetect> list);

    void onFail(int errorCode, String message);
}
