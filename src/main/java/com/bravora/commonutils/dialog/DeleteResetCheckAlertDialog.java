/*
 * Extends AlertDialog with a tappable check row whose icon flips between a checked and an
 * unchecked drawable resource. setContentView fixes the content to either its own layout or a View
 * given to the constructor. initView then finds the check views and makes the row visible, so the
 * setChecked overloads must only run after onCreate has set checkIv. Callers read the toggled
 * state with getChecked. In right-to-left locales, switchButtonBackGround swaps the backgrounds of
 * the two buttons.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;

import java.util.Locale;

public class DeleteResetCheckAlertDialog extends AlertDialog {


    private boolean mIsChecked = false;

    /**
     * Drawable ids for each state; both stay 0 until the three-argument setChecked supplies them.
     */
    private int mCheckedResource = 0;

    private int mUncheckedResource = 0;

    public LinearLayout checkLl;

    public TextView checkTv;

    public ImageView checkIv;

    private View view;

    public DeleteResetCheckAlertDialog(Context context) {
        super(context);
    }

    public DeleteResetCheckAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public DeleteResetCheckAlertDialog(Context context, View view) {
        super(context);
        this.view = view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layoutResID passed in is never used: without a constructor View the class's own
        // layout is set, otherwise that View.
        if(view == null) {
            super.setContentView(R.layout.common_utils_dialog_alert_layout2);
        } else {
            super.setContentView(view);
        }

    }

    private void initView() {

        checkLl = (LinearLayout) findViewById(R.id.dialog_check_ll);
        checkIv = (ImageView) findViewById(R.id.dialog_check_iv);
        checkTv = (TextView) findViewById(R.id.dialog_check_tv);

        checkLl.setVisibility(View.VISIBLE);

        checkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The state flips before the icon is chosen, so the icon always shows the new
                    // state.
                    mIsChecked = !mIsChecked;
                    checkIv.setImageResource(mIsChecked ? mCheckedResource : mUncheckedResource);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores both drawables for later toggles and updates the icon at once; checkIv must already
     * be set by initView.
     */
    public void setChecked(boolean isCheck, int checkedResource, int uncheckedResource) {
        mIsChecked = isCheck;
        mCheckedResource = checkedResource;
        mUncheckedResource = uncheckedResource;
        checkIv.setImageResource(isCheck ? checkedResource : uncheckedResource);
    }

    public boolean getChecked() {
        return mIsChecked;
    }

    /**
     * Reuses the drawables stored by the three-argument overload, so before that call both ids are
     * 0.
     */
    public void setChecked(boolean isCheck) {
        mIsChecked = isCheck;
        checkIv.setImageResource(isCheck ? mCheckedResource : mUncheckedResource);
    }

    public void switchButtonBackGround() {
        // Both buttons come from the parent dialog; if either is null nothing is swapped.
        if(confirmBtn != null && cancelBtn != null) {
            // 如果当前是从右向左语言
            if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                // 交换两个按钮的背景
                Drawable drawable = confirmBtn.getBackground();
                confirmBtn.setBackground(cancelBtn.getBackground());
                cancelBtn.setBackground(drawable);
            }
        }
    }
}
