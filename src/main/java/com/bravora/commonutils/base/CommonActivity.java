/*
 * Base activity that reads a shared theme color from the JAODMManager singleton at creation, tints
 * the status bar with it, and registers itself with ApplicationHelper until it is destroyed. Each
 * setContentView call then paints the title background view with that color. When
 * ListConstants.X35_STYLE_ENABLED is set, it switches instead to a white navigation bar with dark
 * icons, a black back arrow, resource text colors, and a status bar and title background taken
 * from getStatusBarColor. Resume, pause and destroy are logged under the PAGE tag.
 */
package com.bravora.commonutils.base;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.Locale;

public abstract class CommonActivity extends AppCompatActivity {

    private FrameLayout bgFl;

    protected JAODMManager mODMManager;

    /**
     * Holds a packed ARGB color int parsed in onCreate, not a resource id despite the name, and
     * stays zero until onCreate has run.
     */
    protected int themeColorId;

    protected CommonIncludeTitleActivityBinding mCommonIncludeBinding;

    protected String getSourceString(int stringID){
        return getResources().getString(stringID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is read from a static field, so it must be set before any subclass is
        // created; parseColor throws IllegalArgumentException if the configured theme string is
        // not a color such as "#RRGGBB".
        mODMManager = JAODMManager.mJAODMManager;
        themeColorId = Color.parseColor(mODMManager.getJaodmConfigInfo().getThemeColor());
        StatusBarCompatUtil.setStatusBarColor(CommonActivity.this, themeColorId);
        // Registered here and removed in onDestroy, so the helper holds this activity only while
        // it is alive.
        ApplicationHelper.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after inflation so that the title views from the layout can be found.
        setActionBarColor(themeColorId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setActionBarColor(themeColorId);
    }

    /**
     * Does nothing when the layout has no common_title_bg_fl view, so layouts without the shared
     * title bar keep their own colors.
     */
    protected void setActionBarColor(int colorId){
        View view = findViewById(R.id.common_title_bg_fl);
        if (view != null){
            view.setBackgroundColor(colorId);
            setODMColor(view);
        }
    }

    public void setODMColor(View x35FrameView) {
        // With the flag off, only the theme color set by setActionBarColor applies.
        if (ListConstants.X35_STYLE_ENABLED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 关闭导航栏对比度强制
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Reading the current flags and OR-ing in the new one keeps any visibility flags
                // already set on the decor view.
                int vis = getWindow().getDecorView().getSystemUiVisibility();
                // 设置底部虚拟按键为黑色文字图标
                vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(vis);
            }
            // setToolBar repaints the title background with getStatusBarColor, which replaces the
            // theme color that setActionBarColor set just before this call.
            setToolBar();
            setStatusBar();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JALog.i("PAGE", this.getClass().getName() + "-onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JALog.i("PAGE", this.getClass().getName() + "-onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusBarCompatUtil.removeStatusBarView(this);
        ApplicationHelper.getInstance().removeActivity(this);
        JALog.i("PAGE", this.getClass().getName() + "-onDestroy");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void setToolBar() {
        ImageView backView = findViewById(R.id.common_title_back_iv);
        if (backView != null) {
            backView.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            FrameLayout rootView = findViewById(R.id.common_title_back_fl);
            if (rootView != null) {
                // RTL 布局时，旋转图标180度
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    // The check avoids setting the rotation again; the back button's container is
                    // turned, so its icon turns with it.
                    if (rootView.getRotation() != 180)
                        rootView.setRotation(180);
                }
            }
        }
        TextView textView = findViewById(R.id.common_title_tv);
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_text_c1));
        }
        TextView rightView = findViewById(R.id.common_title_right_tv);
        if (rightView != null) {
            rightView.setTextColor(getResources().getColor(R.color.src_c1));
        }
        TextView leftView = findViewById(R.id.common_title_left_tv);
        if (leftView != null) {
            leftView.setTextColor(getResources().getColor(R.color.src_c1));
        }
        FrameLayout bgView = findViewById(R.id.common_title_bg_fl);
        if (bgView != null) {
            // Uses the overridable getStatusBarColor so that the title background and the status
            // bar match.
            bgView.setBackgroundColor(getStatusBarColor());
        }
    }

    protected void setStatusBar(){
        if(!StatusBarUtils.isStatusBarEnable(this)){
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * Defaults to white; a subclass can override it to change both the status bar and, in X35
     * style, the title background.
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

}
