package com.bradelor.moduleperson.activity.help;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Where a page's WebChromeClient hands a file chooser request (Android 5 and later), so the
 * screen can let the user pick a picture and answer filePathCallback with it.
 */
public interface OpenFileChooserCallBack {

    void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);
}
