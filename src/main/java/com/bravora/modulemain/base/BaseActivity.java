/*
 * Base activity that styles a shared title bar and wires its back button. setODMColor runs the
 * parent styling first and, only when ListConstants.ODM_STYLE is set, recolors whichever title
 * views the layout has, whitens the root and, if the status bar is enabled, turns it white.
 * bindFinish must be called once the content view holds the title layout; its back button then
 * closes the activity unless a subclass makes shouldFinish return false.
 */
package com.bravora.modulemain.base;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;

import java.util.Locale;

public class BaseActivity extends CommonActivity {

    /**
     * 普通Activity 存在一个被公用的layout，控制title效果
     */
    protected CommonIncludeTitleActivityBinding mCommonIncludeBinding;

    /**
     * Looks up common_title_tv in the current content, so the content view must already be set and
     * contain that id, or setText throws NullPointerException.
     */
    protected void setBaseTitle(String titleName){
        TextView textView = findViewById(R.id.common_title_tv);
        textView.setText(titleName);
    }

    @Override
    public void setODMColor(View rootView){
        super.setODMColor(rootView);
        if(!ListConstants.ODM_STYLE){
            return;
        }

        TextView commonTitleTv = rootView.findViewById(R.id.common_title_tv);
        ImageView commonTitleIv = rootView.findViewById(R.id.common_title_back_iv);
        ImageView commonTitleRightIv = rootView.findViewById(R.id.common_title_right_iv);
        TextView commonTitleRightTv = rootView.findViewById(R.id.common_title_right_tv);
        TextView commonTitleLeftTv = rootView.findViewById(R.id.common_title_left_tv);
        View titleBootom = findViewById(R.id.common_title_bottom_line);

        // Each title view is optional: a layout without one gets null from findViewById and that
        // view is skipped.
        if(commonTitleTv != null){
            commonTitleTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        if(commonTitleRightTv != null){
            commonTitleRightTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        if(commonTitleLeftTv != null){
            commonTitleLeftTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        if(commonTitleIv != null){
            commonTitleIv.setImageResource(R.mipmap.arrow_left);
        }
        if(titleBootom != null){
            titleBootom.setVisibility(View.VISIBLE);
        }
        rootView.setBackgroundColor(Color.WHITE);

        // Status-bar work stops here when it is disabled, after the title views and background are
        // already styled.
        if (!StatusBarUtils.isStatusBarEnable(this)){
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    @CallSuper
    protected void bindFinish() {
        View commonTitleBack = findViewById(R.id.common_title_back_fl);
        commonTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldFinish()) {
                    finish();
                }
            }
        });

        // In right-to-left locales the back control is turned 180 degrees so its arrow points the
        // other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            commonTitleBack.setRotation(180f);
        }
    }

    /**
     * Consulted on each back-button click; an override returning false keeps the activity open.
     */
    public boolean shouldFinish() {
        return true;
    }
}
