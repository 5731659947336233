// Small stand-in for the Tencent QBar scan SDK (com.tencent.scanlib), written from the app's calls: told the result
// of decoding a picture.
package com.tencent.scanlib.kit;

import com.tencent.scanlib.model.ScanResult;

public interface QBarSdkCallback {

    void onIdentityResult(ScanResult scanResult);

    void onFail(int errorCode, String message);
}
