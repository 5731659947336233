/*
 * Shows an agreement page in a WebView, opened through the router with the title and address
 * passed as the intent extras "protocol_title" and "protocol_url". onCreate sets up the title bar.
 * Only when an intent is present does it configure the WebView and then call initView, which
 * builds the final address and loads it. For the default privacy-policy address the activity
 * prefers a policy address configured in mODMManager, and every loaded address gets query
 * parameters for app bundle, language, platform flag and version name. A progress bar tracks
 * loading until 100, and onDestroy blanks and destroys the WebView.
 */
package com.dalvafen.modulelogin.business.protocol;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.text.TextUtilsCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.databinding.ActivityProtocolBinding;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;

import java.util.Locale;

@Route(path = RouterPath.ModuleLogin.ProtocolActivity)
public class ProtocolActivity extends BaseActivity {

    private static final String TAG = "ProtocolActivity";

    private ActivityProtocolBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompatUtil.setNoSystemStatusBar(this);
        super.onCreate(savedInstanceState);
        mBinding = ActivityProtocolBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ARouter.getInstance().inject(this);

        // In right-to-left locales the back arrow is turned 180 degrees so it points toward the
        // start edge.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==  View.LAYOUT_DIRECTION_RTL) {
            mBinding.commonTitleBackIv.setRotation(180f);
        }
        mBinding.commonTitleBackIv.setOnClickListener(v -> finish());
        showSystemStatus(true);

        // Without an intent nothing is loaded, and the page keeps only its title bar and back
        // button.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        initWebView();
        initView(intent);
    }

    private void initWebView() {
        mBinding.webView.getSettings().setJavaScriptEnabled(true);//支持JS
        mBinding.webView.getSettings().setAllowContentAccess(false);
        mBinding.webView.getSettings().setAllowFileAccess(false);
        // A text zoom of 150 draws page text at 150 percent of the normal size.
        mBinding.webView.getSettings().setTextZoom(150);//放大显示效果

        // Every link the page follows is loaded again in this same WebView, and returning true
        // tells the WebView the navigation was handled here.
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mBinding.webView.loadUrl(url);
                return true;
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // Progress updates that arrive after finish() has begun are ignored.
                if (isFinishing()) {
                    return;
                }
                // The bar is updated only while visible, and it is hidden once progress reaches
                // 100, so later page loads in the same screen show no progress.
                if (mBinding.loadingPb.getVisibility() == View.VISIBLE) {
                    // Animated setProgress needs API 24 or higher, so older releases set the value
                    // without animation.
                    if (Build.VERSION.SDK_INT >= 24) {
                        mBinding.loadingPb.setProgress(progress, true);
                    } else {
                        mBinding.loadingPb.setProgress(progress);
                    }
                    if (progress == 100) {
                        mBinding.loadingPb.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initView(Intent intent) {
        String title = intent.getStringExtra("protocol_title");
        String url = intent.getStringExtra("protocol_url");

        mBinding.protocolTitleTv.setText(title);

        StringBuffer buffer = new StringBuffer();
        // Only this exact default privacy-policy address can be replaced, and any other address is
        // used as given.
        if ("http://download.vendor.example/apk/cloud/PrivacyPolicy.html".equals(url)) {
            String policyUrl = null;
            // Each level of the config chain is null-checked, so a missing login or privacy-policy
            // entry, or an empty configured address, falls back to the passed address.
            if (mODMManager != null
                    && mODMManager.getJaLoginRegisterForgot() != null
                    && mODMManager.getJaLoginRegisterForgot().getLogin() != null
                    && mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy() != null
                    && !TextUtils.isEmpty(mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getUrl())) {
                policyUrl = mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getUrl();
            }
            if (!TextUtils.isEmpty(policyUrl)) {
                buffer.append(policyUrl);
            } else {
                buffer.append(url);
            }
        } else {
            buffer.append(url);
        }

        // For a base address X this loads
        // X?app_bundle=...&goods_language=...&isIOS=false&version_number=...; because the
        // parameters start with "?", the base address is expected to carry no query string of its
        // own.
        if (!TextUtils.isEmpty(buffer)) {
            buffer.append("?app_bundle=").append(VRCamOpenApi.REAL_APP_BUNDLE)
                    .append("&goods_language=").append(LanguageUtil.getCloudLanguage())
                    .append("&isIOS=").append(false)
                    .append("&version_number=").append(AppVersionUtil.getAppVersionName(this));
            mBinding.webView.loadUrl(buffer.toString());
        }
    }

    @Override
    protected void onDestroy() {
        if (mBinding.webView != null) {
            // An empty page is loaded and the history is cleared before destroy releases the
            // WebView, and super.onDestroy runs last.
            mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBinding.webView.clearHistory();
            mBinding.webView.destroy();
        }
        super.onDestroy();
    }

}
