/*
 * Wraps one View together with its Activity for resizing, visibility, margins, enabled state and
 * LinearLayout weight. Visibility changes requested off the main thread are posted through
 * Activity.runOnUiThread. The pressed flag and the image and text setters do nothing visible here;
 * subclasses such as ImageViewHelper override them to update the view.
 */
package com.bravora.modulemain.helper.display;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewHelper {

    private Activity activity;

    private View view;

    /**
     * Only toggled by setPressed; subclasses read it to choose which resource to show.
     */
    protected boolean pressed;

    public ViewHelper(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public int getWidth() {
        return view.getWidth();
    }

    public void resize(int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // Any value above -3 is applied, including MATCH_PARENT (-1) and WRAP_CONTENT (-2); pass
        // -3 or lower to keep the current dimension.
        if (width > -3) {
            lp.width = width;
        }
        if (height > -3) {
            lp.height = height;
        }

        view.setLayoutParams(lp);
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        setVisibility(View.INVISIBLE, false);
    }

    public void gone() {
        setVisibility(View.GONE, false);
    }

    public void show() {
        setVisibility(View.VISIBLE, false);
    }

    public void hideOnUI() {
        setVisibility(View.INVISIBLE, true);
    }

    public void goneOnUI() {
        setVisibility(View.GONE, true);
    }

    public void goneOnUIAndPost(Runnable runnable) {
        goneOnUI();
        // Posted after the visibility change, so the runnable runs on the view's next pass on the
        // UI thread.
        view.post(runnable);
    }

    public void showOnUI() {
        setVisibility(View.VISIBLE, true);
    }


    public void showOnUIAndPost(Runnable runnable) {
        showOnUI();
        view.post(runnable);
    }

    public void setVisibility(final int visibility, boolean onUI) {
        // onUI = true means the caller declares it is already on the UI thread; otherwise the
        // thread is judged by the name "main", and any other thread posts the change.
        if (onUI || Thread.currentThread().getName().equals("main")) {
            view.setVisibility(visibility);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            });
        }
    }

    /**
     * 取消权重，高度固定为当前测量高度
     */
    public void holdOnHeight() {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only LinearLayout children are changed; other parent layouts are left untouched.
        if (layoutParams != null && (layoutParams instanceof LinearLayout.LayoutParams)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            lp.weight = 0;
            // The measured height is 0 if the view has not been measured yet.
            lp.height = view.getMeasuredHeight();
            view.setLayoutParams(lp);
        }
    }

    /**
     * 恢复原来自适应布局
     */
    public void autoLayout(int layoutWeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && (layoutParams instanceof LinearLayout.LayoutParams)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            lp.weight = layoutWeight;
            // A height of 0 with a weight lets the LinearLayout size the view from its weight.
            lp.height = 0;
            view.setLayoutParams(lp);
        }
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean setPressed(boolean p) {
        if (pressed != p) {
            pressed = p;
            return true;
        }
        return false;
    }

    public void setEnable(boolean enable) {
        // Disabled views are drawn at 30% opacity.
        setEnable(enable, enable ? 1.0f : 0.3f);
    }

    public void setEnable(boolean enable, float alpha) {
        view.setEnabled(enable);
        view.setClickable(enable);
        view.setAlpha(alpha);
    }

    public void changeViewMargins(int start, int top, int end, int bottom) {
        if (view != null) {
            // The cast throws ClassCastException if the layout params are not MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp != null) {
                // A negative argument keeps the existing margin on that side; 0 is applied.
                if (start >= 0) {
                    lp.setMarginStart(start);
                }
                if (top >= 0) {
                    lp.topMargin = top;
                }
                if (end >= 0) {
                    lp.setMarginEnd(end);
                }
                if (bottom >= 0) {
                    lp.bottomMargin = bottom;
                }
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * No-op in this class; overridden by subclasses that own an image.
     */
    public void setImageResId(int normalResId, int pressedResId) {

    }

    public void setImageResId(int normalResId) {

    }

    public void setText(CharSequence normalText, CharSequence pressedText) {

    }

    public void setTextResId(int normalResId, int pressedResId) {

    }
}
