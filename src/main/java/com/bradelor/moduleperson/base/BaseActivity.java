/*
 * Adds title-bar wiring, loading dialogs and image toasts on top of CommonActivity, and ties them
 * to one pending HTTP call identified by mHttpTag. When a subclass stores a request tag in
 * mHttpTag, dismissing either loading dialog or destroying the activity removes that call through
 * JAHttpManager and resets the tag to 0. The loading helpers can be called from any thread. They
 * compare the current thread's name with "main" and otherwise post their work through
 * runOnUiThread. setODMColor restyles the title bar and status bar only when
 * ListConstants.ODM_STYLE is set.
 */
package com.bradelor.moduleperson.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.text.TextUtilsCompat;

import com.dalvafen.http.http.JAHttpManager;
import com.bravora.commonutils.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingAnimation;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.Locale;

/**
 * <p>文件名称：com.bradelor.moduleperson.base.BaseActivity.java</p>
 * <p>功能描述：基类</p>
 */

public class BaseActivity extends CommonActivity {
    /**
     * 0 means no call is tracked. Every cleanup path checks for a nonzero value before removing
     * the call and then resets it to 0, so the same call is never removed twice.
     */
    protected long mHttpTag;
    private LoadingDialog mLoadingDialog;
    private LoadingAnimation mLoadingAnimation;
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancels the tracked call and closes any showing dialog before super.onDestroy, so no
        // dialog stays attached to the window of a destroyed activity.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mLoadingAnimation != null && mLoadingAnimation.isShowing()) {
            mLoadingAnimation.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The layout must contain common_title_back_fl. Otherwise findViewById returns null and
     * setOnClickListener throws. In right-to-left locales the back control is turned 180 degrees.
     */
    public void bindBack() {
        View view = findViewById(R.id.common_title_back_fl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            view.setRotation(180f);
        }
    }

    /**
     * res is a string resource id, resolved here before it is set on the title view.
     */
    public void setThemeTitle(int res) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(getResources().getString(res));
    }

    public void setThemeTitle(String str) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(str);
    }

    /**
     * <p>功能描述：ODM 风格下设置标题栏颜色与状态栏</p>
     */
    @Override
    public void setODMColor(View view) {
        // The parent styling always runs first; everything after the ODM_STYLE check applies only
        // in ODM style. The title, back and right views must exist inside the passed view, while
        // the bottom line is looked up in the whole activity layout.
        super.setODMColor(view);
        if (!ListConstants.ODM_STYLE) {
            return;
        }
        TextView textView = view.findViewById(com.bradelor.moduleperson.R.id.common_title_tv);
        ImageView backImageView = view.findViewById(com.bradelor.moduleperson.R.id.common_title_back_iv);
        ImageView rightImageView = view.findViewById(com.bradelor.moduleperson.R.id.common_title_right_iv);
        TextView rightTv = view.findViewById(com.bradelor.moduleperson.R.id.common_title_right_tv);

        textView.setTextColor(getResources().getColor(com.bradelor.moduleperson.R.color.src_titlebar_txcolor));
        rightTv.setTextColor(getResources().getColor(com.bradelor.moduleperson.R.color.src_titlebar_txcolor));
        backImageView.setImageResource(com.bradelor.moduleperson.R.mipmap.arrow_left);

        View bottomLine = findViewById(com.bradelor.moduleperson.R.id.common_title_bottom_line);
        bottomLine.setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.WHITE);

        // The status-bar steps are skipped when StatusBarUtils reports the status bar is not
        // enabled for this activity, leaving only the title-bar styling above.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * Passing "" keeps whatever text the dialog already shows, because setDescText ignores empty
     * strings.
     */
    protected void showLoading() {
        handleLoading("");
    }

    protected void showLoading(String desc) {
        handleLoading(desc);
    }

    /**
     * The dialog is created only on the main thread. On a worker thread, creation, show and text
     * are posted together in one runnable. The block below then still sees mLoadingDialog as null,
     * because that runnable has not run yet, so it does not post a second show.
     */
    private void handleLoading(final String desc) {
        if (mLoadingDialog == null) {
            if (Thread.currentThread().getName().equals("main")) {
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mHttpTag != 0) {
                            JAHttpManager.getInstance().removeCall(mHttpTag);
                            mHttpTag = 0;
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because an earlier posted runnable may
                        // already have created the dialog.
                        if (mLoadingDialog == null) {
                            mLoadingDialog = new LoadingDialog(BaseActivity.this);
                            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (mHttpTag != 0) {
                                        JAHttpManager.getInstance().removeCall(mHttpTag);
                                        mHttpTag = 0;
                                    }
                                }
                            });
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                        setDescText(desc);
                    }
                });
            }
        }
        // Reached when the dialog already existed or was just created on the main thread. The
        // isFinishing check prevents showing a dialog on an activity that is closing.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isFinishing()) {
            if (Thread.currentThread().getName().equals("main")) {
                mLoadingDialog.show();
                setDescText(desc);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.show();
                        setDescText(desc);
                    }
                });
            }
        }
    }

    /**
     * An empty or null desc leaves the dialog's existing load text unchanged.
     */
    private void setDescText(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            mLoadingDialog.setLoadText(desc);
        }
    }

    /**
     * Dismissing fires the listener set when the dialog was created, so any call still tracked in
     * mHttpTag is removed as well. defaultLayout is applied after each dismiss, so the next show
     * starts from that layout.
     */
    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (Thread.currentThread().getName().equals("main")) {
                mLoadingDialog.dismiss();
                mLoadingDialog.defaultLayout();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        mLoadingDialog.defaultLayout();
                    }
                });
            }
        }
    }

    protected void showLoadingAnimation() {
        // Unlike the loading dialog, this is created on whatever thread calls the method, while
        // show is always posted through runOnUiThread.
        if (mLoadingAnimation == null) {
            mLoadingAnimation = new LoadingAnimation(this);
            mLoadingAnimation.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mHttpTag != 0) {
                        JAHttpManager.getInstance().removeCall(mHttpTag);
                        mHttpTag = 0;
                    }
                }
            });
        }
        // The showing and finishing checks run on the calling thread before the post, so two calls
        // made before the first posted show runs can both post a show.
        if (!mLoadingAnimation.isShowing() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingAnimation.show();
                }
            });
        }
    }

    protected void dismissLoadingAnimation() {
        // The posted dismiss triggers the listener above, which removes any call tracked in
        // mHttpTag.
        if (mLoadingAnimation != null && mLoadingAnimation.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingAnimation.dismiss();
                }
            });
        }
    }

    /**
     * Returns without showing anything once the activity is finishing or destroyed. text is a
     * string resource id passed to the toast.
     */
    protected void showImageToast(final @DrawableRes int res, final @StringRes int text) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (Thread.currentThread().getName().equals("main")) {
            AlertToast toast = getImageToast(res);
            toast.setImageText(text);
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertToast toast = getImageToast(res);
                    toast.setImageText(text);
                    toast.show();
                }
            });
        }
    }

    @SuppressLint("ShowToast")
    private AlertToast getImageToast(@DrawableRes int res) {
        // Any existing toast is cancelled, so the new one replaces it instead of queuing behind
        // it. Because mToast is a Toast whenever it is non-null, every call ends up with a fresh
        // AlertToast, which is why the cast below holds.
        if (mToast != null) {
            mToast.cancel();
            if (mToast instanceof Toast) {
                mToast = new AlertToast(this);
            }
        } else {
            mToast = new AlertToast(this);
        }
        AlertToast toast = (AlertToast) mToast;
        toast.setImageResource(res);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
