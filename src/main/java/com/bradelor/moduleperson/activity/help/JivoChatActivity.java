/*
 * Hosts a chat web page in a WebView, with a loading overlay, an error panel with a reload button,
 * and file uploads started from the page. The URL arrives as an intent extra and is loaded once in
 * initView. MyWebViewClient and MyWebChromeClient share the isError flag: error callbacks set it,
 * onPageStarted clears it, and onPageFinished reads it to either show the page or leave the error
 * panel up. After a clean finish, a background loop samples the WebView's pixels every 1.5 s and
 * dismisses the loading dialog once the page is no longer mostly white, or when its check budget
 * runs out. carculatePercentCount is the shared stop signal for that loop, and setting it to
 * MAX_CALCULATE_PERCENT_TIME from any thread ends it.
 */
package com.bradelor.moduleperson.activity.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.ActivityJivoChatBinding;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

@Route(path = RouterPath.ModulePerson.JivoChatActivity)
public class JivoChatActivity extends BaseActivity {

    /**
     * Intent extra key for the page URL; initData reads it and initView skips loading when it is
     * null or empty.
     */
    public static final String BUNDLE_WEB_URL = "jivo_web_url";

    private static final String TAG = "JivoChatActivity";

    /**
     * Request code that ties the startActivityForResult call in onShowFileChooser to the upload
     * branch in onActivityResult.
     */
    private static final int REQUEST_FILE_CHOOSER = 1000;
    /**
     * A snapshot whose exactly-white pixels make up less than this percentage counts as a painted
     * page.
     */
    private static final float CALCULATE_PERCENT_BOUNDARY = 90f;
    /**
     * Cap on the snapshot counter; reaching it stops the polling loop, so every early exit assigns
     * this value instead of using a separate stop flag.
     */
    private static final int MAX_CALCULATE_PERCENT_TIME = 7;

    private ActivityJivoChatBinding mBinding;
    private String mJivoChatWebUrl;
    /**
     * Incremented on the UI thread by each posted check and read by the background loop's
     * condition.
     */
    private int carculatePercentCount;
    /**
     * Set by the error callbacks, cleared in onPageStarted, and read in onPageFinished to choose
     * between showing the page and dismissing the loading dialog.
     */
    private boolean isError;
    /**
     * Pending upload callback from the page, held between onShowFileChooser and onActivityResult
     * and cleared once it has been answered.
     */
    private ValueCallback<Uri[]> tempFilePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityJivoChatBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        // initData must run before initView, which loads mJivoChatWebUrl.
        initData();
        initView();
    }

    @Override
    public void bindBack() {
        super.bindBack();
        View backView = findViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener((v -> finish()));
            // In right-to-left locales the back arrow is turned 180 degrees so it points toward
            // the layout's start edge.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                backView.setRotation(180F);
            }
        }
    }

    private void initData() {
        mJivoChatWebUrl = getIntent().getStringExtra(BUNDLE_WEB_URL);
    }

    private void initView() {
        mBinding.commonNetworkError.reloadTv.setText(SrcStringManager.SRC_me_cloudStore_reload);
        mBinding.commonNetworkError.reloadTv.setOnClickListener(this::onClickReload);
        WebSettings webSettings = mBinding.jivoChatWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 页面自适应状态
        webSettings.setLoadWithOverviewMode(true);
        // A fixed 100 percent text zoom keeps the system font-size setting from rescaling the
        // page's text.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content is always allowed, so HTTP resources still load inside an HTTPS page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setAllowFileAccess(true);
        // The WebView itself may read files, but pages loaded from file URLs get no file access or
        // cross-origin access.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // With no cache, every load fetches from the network, including a reload from the error
        // panel.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.jivoChatWebview.setWebViewClient(new MyWebViewClient());
        mBinding.jivoChatWebview.setWebChromeClient(new MyWebChromeClient());
        // With no URL the WebView stays empty and no page callbacks fire, so the loading overlay
        // is never shown.
        if (!TextUtils.isEmpty(mJivoChatWebUrl)) {
            mBinding.jivoChatWebview.loadUrl(mJivoChatWebUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the flag that onShowFileChooser raised before launching the picker; this runs for
        // every result, not only the chooser's.
        ProcessDetectHelper.getInterceptor().setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
        // A cancelled pick still answers the callback, because parseResult returns null for a
        // non-OK result, which the WebView treats as a cancelled selection. This keeps the page's
        // file input from waiting forever.
        if (requestCode == REQUEST_FILE_CHOOSER && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            if (tempFilePathCallback != null) {
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                tempFilePathCallback.onReceiveValue(results);
                // Nulled after use so that a later result cannot be delivered to a callback that
                // was already answered.
                tempFilePathCallback = null;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void onClickReload(View view) {
        mBinding.jivoChatWebview.reload();
    }

    @Override
    public void onBackPressed() {
        // Forcing the counter to its cap makes the polling loop exit at its next condition check
        // instead of posting more snapshots.
        carculatePercentCount = MAX_CALCULATE_PERCENT_TIME;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the polling loop, as onBackPressed does, before the loading dialog is dismissed
        // and the activity is torn down.
        carculatePercentCount = MAX_CALCULATE_PERCENT_TIME;
        dismissLoading();
        super.onDestroy();
    }

    private void loopCheckRealComplete() {
        ThreadUtils.runOnCacheThread((() -> {
            // Runs on a cache thread. Each pass posts one snapshot check to the UI thread and then
            // sleeps 1500 ms, so with no early stop the loop lasts about 7 × 1.5 = 10.5 s.
            while (mBinding.jivoChatWebview != null && carculatePercentCount < MAX_CALCULATE_PERCENT_TIME) {
                mBinding.jivoChatWebview.post(() -> {
                    // A finishing activity ends the loop by setting the counter to its cap.
                    if (isFinishing()) {
                        carculatePercentCount = MAX_CALCULATE_PERCENT_TIME;
                        return;
                    }
                    carculatePercentCount++;
                    try {
                        getSnapAndCheck();
                    } catch (Exception e) {
                        // Any failure while taking or checking the snapshot stops the loop and
                        // dismisses the loading dialog; for example, createBitmap throws when the
                        // view has zero size.
                        carculatePercentCount = MAX_CALCULATE_PERCENT_TIME;
                        if (!isFinishing() && mBinding.jivoChatWebview != null) {
                            mBinding.jivoChatWebview.post(()->{
                                dismissLoading();
                            });
                        }
                    }
                });
                try {
                    Thread.sleep(1500);
                } catch (Exception e) {
                    // An interrupted sleep also stops the loop.
                    carculatePercentCount = MAX_CALCULATE_PERCENT_TIME;
                }
            }
            // Reached however the loop ends, so a page that still looks all white loses the
            // loading dialog once the counter hits its cap.
            if (!isFinishing() && mBinding.jivoChatWebview != null) {
                mBinding.jivoChatWebview.post(() -> {
                    dismissLoading();
                });
            }
        }));
    }

    private void getSnapAndCheck() {
        if (isFinishing() || mBinding.jivoChatWebview == null) {
            return;
        }
        Bitmap snap;
        Log.d(TAG, "getSnapAndCheck build.version " + Build.VERSION.SDK_INT);
        // From API 26, PixelCopy reads the window pixels inside the WebView's on-screen rectangle
        // and scales them into a bitmap of half the width and half the height. The result arrives
        // asynchronously on the WebView's handler. Only a successful copy (result 0) is analysed,
        // on a cache thread; otherwise this pass is lost and the loop tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            snap = Bitmap.createBitmap(mBinding.jivoChatWebview.getWidth() / 2, mBinding.jivoChatWebview.getHeight() / 2, Bitmap.Config.ARGB_8888);
            Rect sourceRect = new Rect();
            mBinding.jivoChatWebview.getGlobalVisibleRect(sourceRect);
            PixelCopy.request(getWindow(), sourceRect, snap, (copyResult) -> {
                if (copyResult == 0) {
                    ThreadUtils.runOnCacheThread(() -> {
                        this.calculateBitmapWhitePercent(snap);
                    });
                }
            }, mBinding.jivoChatWebview.getHandler());
        } else {
            // Older versions build the drawing cache and crop its top-left half-width by
            // half-height region, then analyse it at once on the calling UI thread.
            mBinding.jivoChatWebview.setDrawingCacheEnabled(true);
            mBinding.jivoChatWebview.buildDrawingCache();
            snap = Bitmap.createBitmap(mBinding.jivoChatWebview.getDrawingCache(), 0, 0, mBinding.jivoChatWebview.getWidth() / 2, mBinding.jivoChatWebview.getHeight() / 2);
            mBinding.jivoChatWebview.destroyDrawingCache();
            this.calculateBitmapWhitePercent(snap);
        }
    }

    /**
     * Counts the pixels that exactly equal opaque white by scanning every column and row. Example:
     * a 540×960 bitmap has 518,400 pixels, and 259,200 white pixels give 50 percent, which is
     * below 90, so the page counts as painted and the loop is stopped. With 500,000 white pixels
     * (about 96 percent), or with no white pixels at all, nothing changes and polling continues.
     */
    private void calculateBitmapWhitePercent(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int whiteCount = 0;
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    int pixel = bitmap.getPixel(x, y);
                    if (pixel == Color.WHITE) {
                        whiteCount++;
                    }
                }
            }
            // Float.compare returning 1 means the boundary is greater than the percentage, so the
            // white share must be strictly below 90.
            if (whiteCount > 0 && Float.compare(CALCULATE_PERCENT_BOUNDARY, whiteCount * 100f / width / height) == 1) {
                // Setting the counter first means the background loop ends at its next check even
                // if the dismissal below is skipped.
                carculatePercentCount = MAX_CALCULATE_PERCENT_TIME;
                if (isFinishing() || mBinding.jivoChatWebview == null) {
                    bitmap.recycle();
                    return;
                }
                mBinding.jivoChatWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            dismissLoading();
                        }
                    }
                });
            }
            // Each check allocates a new bitmap, so it is recycled on every path once counted.
            bitmap.recycle();
        }
    }

    /**
     * Drives the visibility of the loading overlay, the WebView and the error panel from page
     * lifecycle and error callbacks, passing state through isError.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load, including a reload, starts error-free; later error callbacks may set
            // the flag again.
            isError = false;
            if (!isFinishing()) {
                showLoading();
            }
            mBinding.commonLoad.layoutLoad.setVisibility(View.VISIBLE);
            // The WebView stays hidden under the overlay until onPageFinished, so a half-rendered
            // page is not shown.
            mBinding.jivoChatWebview.setVisibility(View.GONE);
            mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFinishing()) {
                mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                // Relies on any error callback for this load having set isError before the page
                // finishes.
                if (!isError) {
                    mBinding.jivoChatWebview.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                    // The loading dialog stays up here; the polling loop dismisses it once the
                    // page shows non-white content.
                    loopCheckRealComplete();
                } else {
                    dismissLoading();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only DNS failure, connection failure and timeout switch to the network error panel
            // with reload; other error codes leave the page as it is.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                    errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_TIMEOUT) {
                mBinding.jivoChatWebview.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            // Only 404 responses are handled here, and a 404 for a subresource is ignored only
            // when its path ends in /favicon.ico.
            if (404 == statusCode) {
                if (request.isForMainFrame() || !request.getUrl().getPath().endsWith("/favicon.ico")) {

                    mBinding.jivoChatWebview.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                    if (statusCode == 404) {
                        mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                    } else {
                        mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                    }
                    isError = true;
                }
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
            super();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress bar sits in the error panel and updates only while that panel is
            // showing, for example during a reload after an error. At 100 it turns invisible but
            // keeps its space.
            if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {
                if (newProgress == 100) {
                    mBinding.commonNetworkError.horizontalView.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.commonNetworkError.horizontalView.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.horizontalView.setProgressValue(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // onReceivedHttpError is only delivered from API 23, so older versions detect error
            // pages by their title. A title containing 404, 500 or Error shows the error panel,
            // and reload is hidden only for 404.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (title.contains("404") || title.contains("500") || title.contains("Error"))) {

                mBinding.jivoChatWebview.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                if (title.contains("404")) {
                    mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                } else {
                    mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                }
                isError = true;
            }
        }

        // 扩展浏览器上传文件
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored for onActivityResult; returning true tells the WebView that the app will
            // answer this callback.
            tempFilePathCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                // The flag is raised before the picker starts and lowered again in
                // onActivityResult.
                ProcessDetectHelper.getInterceptor().setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
                startActivityForResult(intent, REQUEST_FILE_CHOOSER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
