/*
 * Gives screens that extend it a shared look: each time a content view is set, it styles the
 * common title bar and then sets up the status bar. It also offers helpers to set the title,
 * handle the back button and return to the main screen. Every helper looks views up by shared ids
 * and does nothing when the current layout lacks them, so it works with layouts that have no title
 * bar.
 */
package com.dalvafen.device.mvp.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.Locale;

/**
 * Both setContentView overloads call super first, so the title-bar views are already in the
 * hierarchy when setToolBar looks them up; calling them earlier would find nothing.
 */
public abstract class X35BaseMvpActivity<VB extends ViewBinding> extends BaseMVPActivity<VB> {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setToolBar();
        setStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setToolBar();
        setStatusBar();
    }

    /**
     * Tints the back icon black and mirrors the back button in right-to-left locales by rotating
     * its frame 180 degrees. It also colours the title text and makes the title background
     * transparent. Each view is optional, and the rotation only runs when the back icon exists.
     */
    private void setToolBar() {
        ImageView backIv = findViewById(R.id.common_title_back_iv);
        if (backIv != null) {
            backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            FrameLayout backFl = findViewById(R.id.common_title_back_fl);
            if (backFl != null) {
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    if(backFl.getRotation()!=180){
                        backFl.setRotation(180);
                    }
                }
            }
        }
        TextView titleTv = findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        }
        FrameLayout titleBgFl = findViewById(R.id.common_title_bg_fl);
        if (titleBgFl != null) {
            // 0 as an ARGB colour has zero alpha, so the title background becomes fully
            // transparent.
            titleBgFl.setBackgroundColor(0);
        }
    }

    /**
     * Does nothing when StatusBarUtils reports the status bar as disabled; otherwise it turns on
     * fitsSystemWindows for the root view, makes the bar translucent, and applies the colour from
     * getStatusBarColor and the dark-theme flag.
     */
    private void setStatusBar() {
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * Hook for subclasses: the value is read on each setContentView call, so an override changes
     * the colour the next time content is set.
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected void setTitle(String title) {
        TextView titleTv = findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * Wires the back frame to the given listener, or to finish() when the listener is null; the
     * null check runs at click time. If the layout has no back frame, nothing is registered.
     */
    protected void backClick(View.OnClickListener listener) {
        FrameLayout backFl = findViewById(R.id.common_title_back_fl);
        if (backFl != null) {
            backFl.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    finish();
                }
            });
        }
    }

    protected void backToMain(int from, boolean result) {
        // FLAG_ACTIVITY_CLEAR_TOP makes the router reuse an existing main activity in the task and
        // finish the activities above it, so this screen closes as well; from and result travel as
        // intent extras.
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", from)
                .withBoolean("result", result)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
    }
}
