/*
 * A Material bottom sheet dialog that holds one content view and, once created, pins its window to
 * the bottom edge at full width and wrap-content height, with the BottomDialog_Animation window
 * animation and a peek height equal to the screen height. The root view comes from the
 * constructor, or from createDialogView when the constructor gets null, and onCreate installs it.
 * setContentView accepts only its first view, so later calls are ignored, including onCreate's own
 * call if a view was set earlier.
 */
package com.bravora.commonutils.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravora.commonutils.R;

public class X35BottomSheetDialog extends BottomSheetDialog {

    private boolean isCancelable = true;

    private boolean hasSetContentView = false;

    protected View mRootView;

    public X35BottomSheetDialog(@NonNull Context context, View view, boolean isCancelable) {
        super(context, R.style.X35BottomDialog);
        // createDialogView runs inside the constructor, before a subclass's own field
        // initializers, so an override must not rely on them.
        mRootView = view == null ? createDialogView(context) : view;
        this.isCancelable = isCancelable;
    }

    public X35BottomSheetDialog(@NonNull Context context) {
        // Passing null selects the View overload, so the dialog is cancelable and its view comes
        // from createDialogView.
        this(context, null);
    }

    public X35BottomSheetDialog(@NonNull Context context, boolean isCancelable) {
        this(context, null, isCancelable);
    }

    public X35BottomSheetDialog(@NonNull Context context, View view) {
        this(context, view, true);
    }

    @Override
    public void setContentView(View view) {
        // Only the first content view is applied
        if (hasSetContentView) {
            return;
        }

        // The flag is set before delegating, so any later call, even from inside the super call,
        // returns early.
        hasSetContentView = true;

        mRootView = view;

        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);

        // The stored flag is applied here because the constructor only records it.
        setCancelable(isCancelable);

        Window mWindow = getWindow();
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setWindowAnimations(R.style.BottomDialog_Animation);

            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            layoutParams.width = MATCH_PARENT;
            layoutParams.height = WRAP_CONTENT;
            mWindow.setAttributes(layoutParams);

            // Lets the window lay out over the whole screen and inside the decor insets rather
            // than being confined by them.
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }

        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // With the peek height at the full display height, the collapsed state already shows the
        // sheet up to the whole screen height.
        behavior.setPeekHeight(getContext().getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * By default this supplies no view; subclasses override it to build the content when the
     * constructor gets null.
     */
    protected View createDialogView(Context context) {
        return null;
    }
}
