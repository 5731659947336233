/*
 * Loads a device's recharge web page in a WebView and switches between the page, a loading overlay
 * and an error panel as the page loads. initData looks up the device by the "uid_key" extra, and
 * initView sets up the WebView and loads the device's recharge URL with its ICCID appended. The
 * inner WebViewClient shares isError and mLoadAnimator with the activity. onPageStarted clears the
 * flag and starts a timed progress animation, the error callbacks set the flag, and onPageFinished
 * stops the animation and uses the flag plus a connectivity check to choose what is visible.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.text.TextUtilsCompat;

import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.ActivityOfficialAccountRechargeBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

@Route(path = RouterPath.ModuleMain.OfficialAccountRechargeActivity)
public class OfficialAccountRechargeActivity extends BaseMVPActivity<ActivityOfficialAccountRechargeBinding> {
    /**
     * Cleared at every page start and set by either error callback, so one failure during a load
     * hides the page when that load finishes.
     */
    private boolean isError = false;
    /**
     * Only one animator is kept; each page start cancels the previous one before replacing it, and
     * page finish cancels it.
     */
    private ValueAnimator mLoadAnimator;//加载动画
    /**
     * Stays null when the uid is empty or findDevice returns null; then initView loads nothing and
     * loadUrl, which dereferences this field, is never reached.
     */
    private DeviceWrapper mWrapper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinding.officialAccountRechargeWv != null) {
            mBinding.officialAccountRechargeWv.destroy();
        }
    }

    @Override
    protected ActivityOfficialAccountRechargeBinding bindView() {
        return ActivityOfficialAccountRechargeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {

    }

    @Override
    protected void init() {
        // initData must run first because initView reads mWrapper to decide whether any URL is
        // loaded.
        initData();
        initView();
    }

    private void initData() {
        String uid = getIntent().getExtras().getString("uid_key");
        if (!TextUtils.isEmpty(uid)) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
        }
    }

    private void initView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_white));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        // The title binding wraps the error include's root; its background container is hidden
        // here, while its title text is filled from the page title in onPageFinished.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.commonNetworkError.getRoot());
        mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.GONE);
        mBinding.commonNetworkError.reloadTv.setText(getString(SrcStringManager.SRC_me_cloudStore_reload));
        mBinding.commonNetworkError.reloadTv.setOnClickListener(this::onClickReload);
        mBinding.commonLoad.back.setOnClickListener(view -> onClickBack());

        // 判断当前是否为从右到左的语言环境
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.commonLoad.back.setRotation(180);
        }

        WebSettings settings = mBinding.officialAccountRechargeWv.getSettings();
        //支持本地储存
        settings.setDomStorageEnabled(true);
        //开启js
        settings.setJavaScriptEnabled(true);
        //允许加载网络图片
        settings.setBlockNetworkImage(false);
        // 使用宽视口
        settings.setUseWideViewPort(true);
        // 设置默认加载的可视范围是大视图
        settings.setLoadWithOverviewMode(true);
        // 设置字体默认缩放大小(改变网页字体大小,setTextZoom(100)   /*default 100*/)
        settings.setTextZoom(100);
        // 设置支持javascript触发新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // https页面可加载http图片等资源，但不加载http脚本等可改写页面的内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 不使用缓存
        mBinding.officialAccountRechargeWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 关闭chrome调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static WebView setting, so it applies to every WebView in the process, not
            // only this one.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // The client is installed before any load so that the first page load already drives the
        // overlay and error handling.
        mBinding.officialAccountRechargeWv.setWebViewClient(new MyWebViewClient());
        // 加载URL
        if (mWrapper != null) {
            // A device without a recharge URL leaves the WebView blank.
            if (!TextUtils.isEmpty(mWrapper.getLTE().getOfficialAccountRechargeUrl())) {
                loadUrl(mWrapper.getLTE().getOfficialAccountRechargeUrl());
            }
        }
    }

    private void loadUrl(String url) {
        // The ICCID is appended directly after "?", so a base of "X" and an ICCID of "Y" loads
        // "X?ICCID=Y".
        String mUrl = url + "?ICCID=" + mWrapper.getLTE().getICCID(true);
        mBinding.officialAccountRechargeWv.loadUrl(mUrl);
    }

    void onClickReload(View view) {
        // Without a connection the page is not reloaded, and the error panel stays as it is with
        // only a toast shown.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.network_anomalies));
        } else {
            mBinding.officialAccountRechargeWv.reload();
        }
    }

    public void onClickBack() {
        finish();
    }

    /**
     * Receives WebView load events and keeps the overlay, progress bar and error panel consistent
     * with the current load.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isError = false;
                    if (isFinishing()) {
                        return;
                    }
                    // When a retry starts from the error panel, the full loading layout stays
                    // hidden and only the progress bar below is shown.
                    if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() != View.VISIBLE) {
                        mBinding.commonLoad.layoutLoad.setVisibility(View.VISIBLE);
                    }
                    mBinding.commonLoad.progress.setVisibility(View.VISIBLE);

                    // Dropping listeners before cancelling stops an old animator from writing
                    // progress or swapping panels after a new load has begun.
                    if (mLoadAnimator != null) {
                        mLoadAnimator.removeAllUpdateListeners();
                        mLoadAnimator.cancel();
                    }
                    // The progress bar creeps from 10 to 90 over 15 seconds and never reaches 100
                    // by itself; about halfway through it shows roughly 50.
                    mLoadAnimator = ValueAnimator.ofInt(10, 90);
                    mLoadAnimator.setDuration(15000);
                    mLoadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (isFinishing()) {
                                return;
                            }
                            int value = (int) animation.getAnimatedValue();
                            mBinding.commonLoad.progress.setProgress(value);
                            // Connectivity is checked on every animation frame, so losing the
                            // network mid-load hides the WebView and shows the weak-network text
                            // before the page finishes.
                            if (!NetworkUtil.isNetworkConnected(OfficialAccountRechargeActivity.this)) {
                                mBinding.officialAccountRechargeWv.setVisibility(View.GONE);
                                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                                mBinding.commonNetworkError.errorTv.setText(getString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                            }
                        }
                    });
                    mLoadAnimator.start();
                }
            });
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any error reported here marks the whole load as failed.
            isError = true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only main-frame HTTP errors count; a failing image or script request leaves the page
            // visible.
            if (request.isForMainFrame()) {
                isError = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(view.getTitle())) {
                mCommonIncludeBinding.commonTitleTv.setText(view.getTitle());
            }
            // Stops the fake progress even if it has not reached 90, so it cannot later override
            // the panel chosen below.
            if (mLoadAnimator != null) {
                mLoadAnimator.removeAllUpdateListeners();
                mLoadAnimator.cancel();
            }
            mBinding.commonLoad.progress.setVisibility(View.GONE);
            // No error and connected shows the page, no error but offline shows the weak-network
            // panel, and any recorded error shows the error panel with its existing text.
            if (!isError) {
                if (!NetworkUtil.isNetworkConnected(OfficialAccountRechargeActivity.this)) {
                    mBinding.officialAccountRechargeWv.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                } else {
                    mBinding.officialAccountRechargeWv.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                }
            } else {
                mBinding.officialAccountRechargeWv.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
            }
        }
    }
}
