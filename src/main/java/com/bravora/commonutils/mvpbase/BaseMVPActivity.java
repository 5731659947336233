/*
 * Base activity for screens built from a view binding plus presenters. onCreate inflates the
 * binding, lets the subclass init and register presenters, attaches them, registers the activity
 * with ApplicationHelper and applies title and system-bar styling; onDestroy undoes this. It also
 * implements IBaseView's toast and loading-dialog calls, keeping one Toast and one LoadingDialog
 * per activity that are reused and torn down on destroy.
 */
package com.bravora.commonutils.mvpbase;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.log.TAGS;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseMVPActivity<VB extends ViewBinding> extends AppCompatActivity implements IBaseView {
    /**
     * Set to this in onCreate before init, so subclasses and presenters can use it from init
     * onward.
     */
    protected AppCompatActivity mActivity;
    /**
     * Filled by subclasses through addToPresenters during addPresenters; every entry is attached
     * in onCreate and detached in onDestroy.
     */
    private final List<IBasePresenter> mPresenters = new ArrayList<>();

    private CommonTipDialog mSDWriteDialog;
    protected CommonIncludeTitleActivityBinding mCommonIncludeBinding;
    protected VB mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView must return a non-null binding, since getRoot is called on it at once, and the
        // content view must be set before any findViewById below.
        mBinding = bindView();
        setContentView(mBinding.getRoot());
        mActivity = this;

        // init runs after the content view is set, so views are available, but before any
        // presenter is attached.
        init();

        // Presenters are attached only after addPresenters returns, so one added later through
        // addToPresenters is not attached here but is still detached in onDestroy.
        addPresenters();
        for (IBasePresenter presenter : mPresenters) {
            presenter.onAttach(this, mActivity);
        }

        afterPresenterInited();

        ApplicationHelper.getInstance().addActivity(this);

        // Runs after init, so styling applies to the views inflated by bindView and to any that
        // init changed.
        setODMColor();

        // onCreate logs the simple class name, while the other lifecycle logs use the fully
        // qualified name.
        JALog.i(TAGS.TAG_PAGE, getClass().getSimpleName() + "-onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        JALog.i(TAGS.TAG_PAGE, getClass().getName() + "-onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JALog.i(TAGS.TAG_PAGE, getClass().getName() + "-onPause");
    }

    /**
     * 部分ODM 全局样式
     */
    public void setODMColor() {
        // Any of these views may be missing from a layout, so every use below is null-checked.
        TextView commonTitleTV = findViewById(R.id.common_title_tv);
        ImageView commonTitleBackIV = findViewById(R.id.common_title_back_iv);
        ImageView commonTitleRightIV = findViewById(R.id.common_title_right_iv);
        TextView commonTitleRightTV = findViewById(R.id.common_title_right_tv);

        if (commonTitleBackIV != null) {
            int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
            // Under a right-to-left default locale the back arrow is turned 180 degrees so it
            // points the other way.
            if (direction == View.LAYOUT_DIRECTION_RTL) {
                //反转
                commonTitleBackIV.setRotation(180);
            }
        }

        // X35 style gives a white navigation bar with dark icons: the window must draw system bar
        // backgrounds for the color to apply, and from Android Q contrast enforcement is turned
        // off so the white is not overlaid. From Android O the light-icon flag is OR-ed into the
        // existing visibility bits so other flags stay set.
        if (ListConstants.X35_STYLE_ENABLED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }

            getWindow().setNavigationBarColor(Color.WHITE);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int flag = getWindow().getDecorView().getSystemUiVisibility();
                flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        }

        // Everything below applies only to ODM style; the RTL and X35 handling above runs
        // regardless.
        if (!ListConstants.ODM_STYLE) {
            return;
        }

        if (commonTitleTV != null) {
            commonTitleTV.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }

        if (commonTitleRightTV != null) {
            commonTitleRightTV.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }

        if (commonTitleBackIV != null) {
            commonTitleBackIV.setImageResource(R.mipmap.arrow_left);
        }


        View commonBottomLine = findViewById(R.id.common_title_bottom_line);
        if (commonBottomLine != null) {
            commonBottomLine.setVisibility(View.VISIBLE);
        }

        // Status bar styling is skipped when StatusBarUtils reports it unavailable; otherwise the
        // root fits system windows and the status bar is made translucent and white with dark
        // content.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);

    }


    @Override
    protected void onDestroy() {
        // Cancelling the shared toast first keeps it from showing after the screen is gone.
        if (mToast != null) {
            mToast.cancel();
        }

        // Presenters are detached before the dialogs are dismissed and before super.onDestroy,
        // while the activity is still valid.
        for (IBasePresenter presenter : mPresenters) {
            presenter.onDetach();
        }

        // A showing dialog is dismissed and its reference cleared before the activity is
        // destroyed.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }

        super.onDestroy();

        // Removed only after super.onDestroy, matching the registration near the end of onCreate.
        ApplicationHelper.getInstance().removeActivity(this);
        JALog.i(TAGS.TAG_PAGE, getClass().getName() + "-onDestroy");
    }

    /**
     * Duplicates are not filtered, so adding the same presenter twice attaches and detaches it
     * twice.
     */
    protected void addToPresenters(IBasePresenter child) {
        mPresenters.add(child);
    }

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 添加 P 层
     */
    protected abstract void addPresenters();

    /**
     * 所有P层初始化完成后
     */
    protected void afterPresenterInited(){

    }

    /**
     * viewBinding
     */
    protected abstract VB bindView();


    /**
     * The int-id and single-argument overloads are final. Every overload ends in the short or long
     * helpers below, with Gravity.NO_GRAVITY unless a gravity is passed.
     */
    @Override
    public final void showToast(int messageId) {
        showToast(messageId, Gravity.NO_GRAVITY);
    }

    @Override
    public final void showToast(String text) {
        showToast(text, Gravity.NO_GRAVITY);
    }

    @Override
    public final void showToast(int messageId, boolean lengthIsLong) {
        if (lengthIsLong) {
            showLongToast(messageId, Gravity.NO_GRAVITY);
        } else {
            showToast(messageId, Gravity.NO_GRAVITY);
        }
    }

    @Override
    public void showToast(String text, boolean lengthIsLong) {
        if (lengthIsLong) {
            showLongToast(text, Gravity.NO_GRAVITY);
        } else {
            showToast(text, Gravity.NO_GRAVITY);
        }
    }

    @Override
    public void showToast(String text, boolean lengthIsLong, int gravity) {
        if (lengthIsLong) {
            showLongToast(text, gravity);
        } else {
            showToast(text, gravity);
        }
    }

    /**
     * One toast per activity: each show cancels the previous one, so rapid calls replace the
     * visible toast rather than queue.
     */
    private Toast mToast;

    protected void showToast(int id, final int gravity) {

        // Returns without showing once the activity is destroyed; this check runs on the calling
        // thread.
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The current thread counts as the UI thread when its name is "main"; otherwise the work
        // is posted with runOnUiThread.
        if (Thread.currentThread().getName().equals("main")) {
            mToast = AlertToast.makeText(this, id, Toast.LENGTH_SHORT);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancelled again inside the posted runnable because another toast may have
                    // been created between posting and running.
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    mToast = AlertToast.makeText(BaseMVPActivity.this, id,
                            Toast.LENGTH_SHORT);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    protected void showToast(String text, final int gravity) {

        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        if (Thread.currentThread().getName().equals("main")) {
            mToast = AlertToast.makeText(this, text, Toast.LENGTH_SHORT);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    mToast = AlertToast.makeText(BaseMVPActivity.this, text,
                            Toast.LENGTH_SHORT);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    /**
     * Same flow as the short variants, but with Toast.LENGTH_LONG.
     */
    protected void showLongToast(int id, final int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        if (Thread.currentThread().getName().equals("main")) {
            mToast = AlertToast.makeText(this, id, Toast.LENGTH_LONG);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    mToast = AlertToast.makeText(BaseMVPActivity.this, id,
                            Toast.LENGTH_LONG);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    protected void showLongToast(String text, final int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        if (Thread.currentThread().getName().equals("main")) {
            mToast = AlertToast.makeText(this, text, Toast.LENGTH_LONG);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    mToast = AlertToast.makeText(BaseMVPActivity.this, text,
                            Toast.LENGTH_LONG);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }
            });
        }
    }


    /**
     * Created lazily on first show and reused until onDestroy clears it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void showLoadingDialog() {
        // Posted to the UI thread from any caller; nothing happens if the activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseMVPActivity.this.isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BaseMVPActivity.this);
                }
                // The default layout is applied only when the dialog is newly shown, so a second
                // call while it is showing changes nothing.
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                    mLoadingDialog.defaultLayout();
                }
            }
        });
    }

    @Override
    public void showLoadingDialogWithText(int hintId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseMVPActivity.this.isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BaseMVPActivity.this);
                }
                // If the dialog is already showing, for example from showLoadingDialog, the hint
                // text is not applied and the earlier text stays.
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadText(getString(hintId));
                }
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While the activity is finishing, the dialog is not dismissed here; onDestroy
                // dismisses it.
                if (BaseMVPActivity.this.isFinishing()) {
                    return;
                }
                // The instance is kept after dismissal so the next show reuses it.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }


}
