/*
 * Builds a bottom sheet from a shared layout that holds a title, two text buttons and the caller's
 * content view. Show, dismiss and isShowing are passed on to the wrapped X35BottomSheetDialog. The
 * content comes either as a ready View or as a layout ID that createDialogView inflates, and it is
 * inserted as the second child of the root. Callers reach the title and buttons through the
 * getters to set text and click handlers.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;

public class X35DevSettingBaseBottomDialog {

    private int contentViewId;
    private X35BottomSheetDialog dialog;
    private LinearLayout mRootView;
    private View mContentView;
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;

    public TextView getRightButton() {
        return rightButton;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 创建对话框对象，默认是可以取消。
     *
     * @param context 上下文。
     */
    public X35DevSettingBaseBottomDialog(@NonNull Context context, View contentLayout) {
        this(context, contentLayout, true);
    }

    public X35DevSettingBaseBottomDialog(@NonNull Context context, View contentLayout, boolean isTouchOutSideCancel) {
        mContentView = contentLayout;
        // mContentView must be assigned before createDialogView runs, because that method adds it
        // to the root.
        dialog = new X35BottomSheetDialog(context, createDialogView(context), isTouchOutSideCancel);
    }

    public X35DevSettingBaseBottomDialog(@NonNull Context context, int contentLayout) {
        this(context, contentLayout, true);
    }

    /**
     * 创建对话框对象
     *
     * @param context            上下文
     * @param contentLayout      对话框内容视图布局ID
     * @param isTouchOutSideCanel 是否可以取消
     */
    public X35DevSettingBaseBottomDialog(@NonNull Context context, int contentLayout, boolean isTouchOutSideCanel) {
        // contentViewId must be set first, since createDialogView inflates only when it is
        // non-zero and otherwise expects mContentView to be set already.
        contentViewId = contentLayout;

        dialog = new X35BottomSheetDialog(context, createDialogView(context), isTouchOutSideCanel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public X35BottomSheetDialog getDialog() {
        return dialog;
    }

    public @Nullable
    LinearLayout getRootView() {
        return mRootView;
    }

    public @Nullable
    View getContentView() {
        return mContentView;
    }

    protected View createDialogView(@NonNull Context context) {
        mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.x35_main_dev_setting_comon_bottom_dialog, null);

        // A layout ID is inflated only when no view was supplied. Passing false keeps the inflated
        // view unattached, so the addView call below can insert it.
        if (contentViewId != 0 && mContentView == null) {
            mContentView = LayoutInflater.from(context).inflate(contentViewId, mRootView, false);
        }

        // A content view that is already attached to a window is not added again.
        if (!mContentView.isAttachedToWindow()) {
            mRootView.addView(mContentView, 1);
        }

        titleView = mRootView.findViewById(R.id.tv_title);
        leftButton = mRootView.findViewById(R.id.tv_button1);
        rightButton = mRootView.findViewById(R.id.tv_button2);
        return mRootView;
    }

}
