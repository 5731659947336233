// Small stand-in for the Luban image compressor (top.zibin.luban), written from the app's calls:
// told when compressing starts and, per picture, the file written or the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
