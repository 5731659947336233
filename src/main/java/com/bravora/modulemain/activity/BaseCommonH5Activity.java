/*
 * Hosts a web-page fragment in a bare container and sends the back key through the page's history
 * first. The static starters build one kind of intent carrying the url, the title and an origin
 * code, and they do nothing for a null context or an empty url. onCreate reads these extras back,
 * sets the title if one was given, and finishes at once when the url is empty. closePage uses the
 * origin code to decide whether the main screen is opened before this one finishes.
 */
package com.bravora.modulemain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.fragment.BaseCommonH5Fragment;

/**
 * Shows a web page (store, recharge, service and notice pages) in the app. Back goes back in the
 * page's history first. A page opened from a push message or a system notice returns to the main
 * screen when it was the only screen left.
 */
@Route(path = RouterPath.ModuleMain.BaseCommonH5Activity)
public class BaseCommonH5Activity extends BaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_FROM = "from";

    /**
     * Origin codes stored under KEY_FROM; only FROM_SALES and FROM_BELONG_STORE change what
     * closing does.
     */
    public static final int FROM_NORMAL = 0;
    public static final int FROM_SALES = 1;
    public static final int FROM_BELONG_STORE = 2;

    private BaseCommonH5Fragment mH5Fragment;
    private int mFrom;

    private static Intent createIntent(Context context, String url, String title, int from) {
        Intent intent = new Intent(context, BaseCommonH5Activity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FROM, from);
        return intent;
    }

    public static void startActivity(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(createIntent(context, url, title, FROM_NORMAL));
    }

    /**
     * A fragment without a context, such as one not attached, starts nothing.
     */
    public static void startActivity(Fragment fragment, String url, String title) {
        if (fragment == null || fragment.getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        fragment.startActivity(createIntent(fragment.getContext(), url, title, FROM_NORMAL));
    }

    /**
     * The title is left null, so onCreate skips setTitle and the activity keeps its default title.
     */
    public static void startActivityFromSales(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(createIntent(context, url, null, FROM_SALES));
    }

    public static void startActivityFromBelongStore(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(createIntent(context, url, null, FROM_BELONG_STORE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A generated id is needed because the transaction below targets the container by id, and
        // this view comes from no layout file.
        container.setId(View.generateViewId());
        setContentView(container);

        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_URL);
        String title = intent.getStringExtra(KEY_TITLE);
        // A missing extra defaults to FROM_NORMAL, for which closing only finishes.
        mFrom = intent.getIntExtra(KEY_FROM, FROM_NORMAL);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // With an empty url no fragment is created and mH5Fragment stays null, a case
        // onBackPressed allows for.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mH5Fragment = BaseCommonH5Fragment.newInstance(url);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), mH5Fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment may be absent, or its WebView not yet created; either way back falls
        // through to closePage.
        WebView webView = mH5Fragment != null ? mH5Fragment.getWebView() : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        closePage();
    }

    private void closePage() {
        // Example: a FROM_SALES page for which getCurrentTaskSize reports 1 opens the main screen
        // and then finishes; with a size of 2, or with FROM_NORMAL, it only finishes.
        if ((mFrom == FROM_SALES || mFrom == FROM_BELONG_STORE)
                && ApplicationHelper.getInstance().getCurrentTaskSize() == 1) {
            RouterUtil.build("/ModuleMain/X35MainActivity").navigation();
        }
        finish();
    }
}
