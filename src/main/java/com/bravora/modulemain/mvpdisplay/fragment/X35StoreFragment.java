/*
 * Shows a store web page in a WebView under a title bar with back, forward and refresh buttons,
 * acting as the view of an MVP pair whose presenter supplies the default store URL. init styles
 * the shared title bar and wires the buttons. The first onResume after a view is created loads the
 * page once, guarded by mLoadedUrl, and onDestroyView tears the WebView down and clears that flag
 * so a recreated view loads again. onNewIntent records whether the caller passed the "from" value
 * 45 and, when the ODM style flag is enabled, reloads so the URL choice can change. The toast
 * overloads all funnel into one method that skips empty text or a detached fragment.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainFragmentX35StoreLayoutBinding;
import com.bravora.modulemain.mvpdisplay.contact.X35StoreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35StorePresenter;
import com.bravora.modulesrc.SrcStringManager;

public class X35StoreFragment extends BaseMVPFragment<MainFragmentX35StoreLayoutBinding> implements X35StoreContact.IView{

    /**
     * Registered with the base class in addPresenters; only its getStoreUrl is used here.
     */
    private final X35StoreContact.Presenter mPresenter = new X35StorePresenter();

    /**
     * Set on the first onResume so later resumes don't reload the page; reset in onDestroyView
     * because the WebView is destroyed there.
     */
    private boolean mLoadedUrl;
    /**
     * True only when the latest intent carried the extra "from" equal to 45; read by loadView.
     */
    boolean iSFromDeviceList ;
    /**
     * Read once in init from the ODM config; both the reload in onNewIntent and the alternate URL
     * in loadView depend on it.
     */
    boolean isJinMaiStyle;

    @Override
    protected MainFragmentX35StoreLayoutBinding bindView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the fragment's own inflater rather than the one passed in, and never attaches to
        // the parent.
        return MainFragmentX35StoreLayoutBinding.inflate(getLayoutInflater(), parent, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    private CommonIncludeTitleActivityBinding mCommonIncludeBinding;

    @Override
    protected void init() {
        isJinMaiStyle = JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().isEnable();

        // Binds the included title layout from the fragment root so its views can be restyled
        // here.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_my_store);

        mCommonIncludeBinding.commonTitleTv.setTextColor(getResources().getColor(R.color.src_white));
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c1));
        // The bar height becomes the standard title height plus the status bar height, with top
        // padding equal to the status bar height so the content sits below it; e.g. a 48px title
        // and a 24px status bar give 72px with 24px padding. This is skipped when there are no
        // params or no context.
        ViewGroup.LayoutParams layoutParams = mCommonIncludeBinding.commonTitleBgFl.getLayoutParams();
        if (layoutParams != null && getContext() != null) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height) + statusBarHeight;
            mCommonIncludeBinding.commonTitleBgFl.setLayoutParams(layoutParams);
            mCommonIncludeBinding.commonTitleBgFl.setPaddingRelative(0, statusBarHeight, 0, 0);
        }

        // Hides the generic back button and shows the store navigation group, whose buttons drive
        // the WebView history.
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);
        mCommonIncludeBinding.commonTitleStoreFl.setVisibility(View.VISIBLE);

        // region 设置监听器

        mCommonIncludeBinding.commonTitleStoreBackFl.setOnClickListener(this::onClickStoreBack);
        mCommonIncludeBinding.commonTitleStoreNextFl.setOnClickListener(this::onClickStoreNext);
        mCommonIncludeBinding.commonTitleRefreshFl.setOnClickListener(this::onClickStoreRefresh);

        // endregion
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        // Recomputed on every new intent, so an intent without the extra resets it to false.
        iSFromDeviceList = intent.getIntExtra("from", 0) == 45;
        // Only in that style does iSFromDeviceList change the URL, so other styles skip the
        // reload.
        if(isJinMaiStyle) loadView();
        super.onNewIntent(intent);
    }

    private void loadView() {
        // Starts from the presenter URL. It is replaced by the configured banner URL only when
        // both flags are set, with a fixed fallback address if that URL is empty.
        String mainUrl = mPresenter.getStoreUrl();
        if(isJinMaiStyle && iSFromDeviceList ){
            mainUrl = JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getBottomBannerADUrl();
            if(mainUrl.isEmpty()){
                mainUrl = "https://www.baidu.com";
            }
        }

        mBinding.mainWebView.loadUrl(mainUrl);
        // 让webView支持js
        WebSettings mSettings = mBinding.mainWebView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setDomStorageEnabled(true);

        // Setting any WebViewClient keeps link navigation inside this WebView; the overridden
        // callbacks add no behaviour of their own.
        mBinding.mainWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoadedUrl) {
            mLoadedUrl = true;
            loadView();
        }
    }

    @Override
    public void onDestroyView() {
        if (mBinding.mainWebView != null) {
            // Blanks the page and clears history before detaching and destroying the WebView.
            mBinding.mainWebView.loadDataWithBaseURL(null, "",
                    "text/html", "utf-8", null);
            mBinding.mainWebView.clearHistory();
            ((ViewGroup) mBinding.mainWebView.getParent()).removeView(mBinding.mainWebView);
            mBinding.mainWebView.destroy();
        }
        mLoadedUrl = false;
        super.onDestroyView();
    }

    public void onClickStoreBack(View view) {
        // goBack and goForward do nothing when there is no history in that direction.
        mBinding.mainWebView.goBack();
    }

    public void onClickStoreNext(View view) {
        mBinding.mainWebView.goForward();
    }

    public void onClickStoreRefresh(View view) {
        // The first tap creates a 600 ms near-full-turn rotation about the view's centre and
        // attaches it; later taps reuse it, cancelling a running one so it restarts from zero.
        Animation animation = view.getAnimation();
        if (animation == null) {
            view.clearAnimation();
            animation = new RotateAnimation(0F, 359F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(600);
            animation.setRepeatMode(Animation.INFINITE);
            view.setAnimation(animation);
        } else {
            if (!animation.hasEnded()) {
                animation.cancel();
            }
        }
        animation.start();

        // The reload runs on every tap, whatever the animation state.
        mBinding.mainWebView.reload();
    }


    @Override
    public void showToast(int resId) {
        // Resource ids are resolved through getSourceString and then follow the string path.
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int resId, boolean isLong) {
        showToast(getSourceString(resId), isLong);
    }

    @Override
    public void showToast(String content, boolean isLong) {
        // Passes a gravity of -1 when the caller gives none.
        showToast(content, isLong, -1);
    }

    @Override
    public void showToast(@Nullable String content, boolean isLong, int gravity) {
        // Nothing is shown when the fragment is detached or the text is null or empty; isLong
        // picks LENGTH_LONG over LENGTH_SHORT.
        if (getContext() != null && !TextUtils.isEmpty(content)) {
            if (isLong) {
                JAToast.show(getContext(), content, gravity, Toast.LENGTH_LONG);
            } else {
                JAToast.show(getContext(), content, gravity, Toast.LENGTH_SHORT);
            }
        }
    }
}
