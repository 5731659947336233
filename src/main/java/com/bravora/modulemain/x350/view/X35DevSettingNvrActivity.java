/*
 * Runs the NVR device settings list on top of a shared list activity, reacting to rows by their
 * item tag. initData wires the adapter listeners (zoom/focus switch and help, PTZ speed, night
 * vision, cloud service) and observes the view model for the speed dialog, the cloud-migration
 * prompt and a loading skeleton. Night vision opens X35DevSettingNightModeActivity with this
 * activity's extras through a result launcher and refreshes the night-mode text when it returns
 * RESULT_OK. The skeleton is inflated lazily from a ViewStub; each of its leaf views pulses in
 * alpha until it is hidden, which cancels every animator kept in mSkeletonAnimators.
 */
package com.bravora.modulemain.x350.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.X35PtzProHelpDialog;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingNvrViewModel;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingNvrActivity extends X35DevSettingCommonListActivity<X35DevSettingNvrViewModel>{

    private AlertDialog mMigrationDialog;
    private X35DevSettingBottomCheckboxDialog mSpeedDialog;

    private ActivityResultLauncher<Intent> mLauncher;
    private View mStubView;
    private NestedScrollView mSkeletonView;
    /**
     * Holds every running skeleton animator so that hiding can cancel them all at once.
     */
    private final List<ObjectAnimator> mSkeletonAnimators = new ArrayList<>();

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_setting);
    }

    @Override
    protected void initData(X35DevSettingNvrViewModel viewModel) {

        // Stored in the field so that showSpeedDialog and the migration dialog's listeners can
        // reach the same view model.
        this.viewModel = viewModel;

        // registerForActivityResult must be called before the activity reaches STARTED, so
        // initData has to run during creation.
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                viewModel.updateNightModeRightText();
            }
        });
        mAdapter.setSwitchButtonListener((switchButton, position, checked) -> {
            // Rows are identified by tag string, so reordering items does not break the handling;
            // only the zoom-and-focus switch reacts.
            if ("nvr_setting_zoom_and_focus".equals(mAdapter.getItem(position).getItemTag())) {
                viewModel.onFocusCheckedChanged(checked);
            }
        });

        mAdapter.setHelpButtonClickListener((view, position) -> {
            if ("nvr_setting_zoom_and_focus".equals(mAdapter.getItem(position).getItemTag())) {
                new X35PtzProHelpDialog(this).show();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = mAdapter.getItem(position);
            JALog.i("DEVICE_SETTING", "onItemClick " + item);
            if ("nvr_setting_ptz_seed".equals(item.getItemTag())) {
                viewModel.onClickSpeed();
            } else if ("nvr_setting_night_vision".equals(item.getItemTag())) {
                Intent intent = new Intent(X35DevSettingNvrActivity.this, X35DevSettingNightModeActivity.class);
                // Forwards this screen's extras unchanged, since the night-mode view model builds
                // its state from the intent it receives.
                intent.putExtras(getIntent().getExtras());
                mLauncher.launch(intent);
            } else if ("nvr_setting_cloud_service".equals(item.getItemTag())) {
                viewModel.handleCloudServiceClick();
            }
        });

        // A non-null model shows the speed dialog and null closes it, so the view model controls
        // both.
        viewModel.getSpeedData().observe(this, bottomCheckDialogModel -> {
            if (null != bottomCheckDialogModel) {
                showSpeedDialog(bottomCheckDialogModel);
            } else {
                dismissSpeedDialog();
            }
        });

        viewModel.getShowMigrationDialog().observe(this, voidEvent -> {
            showMigrationDialog();
        });

        viewModel.getShowSkeleton().observe(this, booleanEvent -> {
            Boolean show = booleanEvent.getContentInfNotHandled();
            // A null content means the event yields nothing new, so the skeleton state stays as it
            // is.
            if (show == null) return;
            if (show) {
                showSkeletonUI();
            } else {
                hideSkeletonUI();
            }
        });
    }

    @Override
    protected void showErrorMsg(String msg) {
        // The wrong-credentials message gets a long image toast, and the screen closes 2000 ms
        // later; every other message goes to the base handling.
        if (getString(SrcStringManager.SRC_devicelist_wrong_user_name_password).equals(msg)){
            AlertToast alertToast = new AlertToast(this);
            alertToast.setImageResource(R.mipmap.equipment_tip_1);
            alertToast.setDuration(Toast.LENGTH_LONG);
            alertToast.setImageText(msg);
            alertToast.show();
            new Handler().postDelayed(this::finish,2000);
        }else {
            super.showErrorMsg(msg);
        }
    }

    private void showSpeedDialog(X35BottomCheckDialogModel data) {
        if (null == data) {
            return;
        }
        // Built on first use with the first model and its item listener, then reused; a tap passes
        // the position to viewModel.onSpeedDialogChecked.
        if (null == mSpeedDialog) {
            mSpeedDialog = new X35DevSettingBottomCheckboxDialog(this);
            mSpeedDialog.setData(data);
            mSpeedDialog.getAdapter().setOnItemClickListener((adapter1, view1, position) -> {
                viewModel.onSpeedDialogChecked(position);
            });
        }
        mSpeedDialog.setOnLeftButtonOnClickListener(v -> {
            mSpeedDialog.dismiss();
        });
        mSpeedDialog.show();

    }

    private void dismissSpeedDialog() {
        if (null != mSpeedDialog && mSpeedDialog.isShowing()) {
            mSpeedDialog.dismiss();
        }
    }

    public void showMigrationDialog() {
        if (null == mMigrationDialog) {
            mMigrationDialog = new AlertDialog(this);
        }

        // A request while the dialog is visible is ignored, so it is not shown or restyled twice.
        if (mMigrationDialog.isShowing()) {
            return;
        }
        mMigrationDialog.show();

        mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
        mMigrationDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMigrationDialog.titleTv.setVisibility(View.VISIBLE);

        mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);

        mMigrationDialog.setCanceledOnTouchOutside(false);
        mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
        mMigrationDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));

        mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);

        mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
        mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));

        // Confirm closes the prompt and calls checkConnect(false); cancel only closes it.
        mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMigrationDialog.dismiss();
                viewModel.checkConnect(false);
            }
        });

        mMigrationDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMigrationDialog.dismiss();
            }
        });
    }

    /**
     * Builds "one + two = result" and colours the first occurrence of one and of two; for "3",
     * "4", "7" the text is "3 + 4 = 7" with spans 0–1 and 4–5. If two equals one, indexOf finds
     * the same place and both spans cover it.
     */
    private SpannableString createTipRichText(String one, String two, String result) {
        String  strDlg = String.format("%1$s + %2$s = %3$s", one, two, result);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        SpannableString ss = new SpannableString(strDlg);
        int begin = strDlg.indexOf(one);
        ss.setSpan(fcs, begin, begin + one.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        fcs = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        begin = strDlg.indexOf(two);
        ss.setSpan(fcs, begin, begin + two.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * A ViewStub can inflate only once, so the layout and the listener are set only while it is
     * still uninflated.
     */
    private void inflateViewStub() {
        if (!binding.viewStub.isInflated()) {
            ViewStub viewStub = binding.viewStub.getViewStub();
            viewStub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            binding.viewStub.setOnInflateListener((viewStub1, view) -> {
                // When the status bar is enabled, the root view is set to fit system windows once
                // the skeleton layout is inflated.
                if (StatusBarUtils.isStatusBarEnable(this)) {
                    StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                }
            });
            mStubView = viewStub.inflate();
        }
    }

    private void showSkeletonUI() {
        // Only the first call inflates and looks up root_layout; later calls reuse mSkeletonView.
        if (!binding.viewStub.isInflated()) {
            inflateViewStub();
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }
        if (mSkeletonView != null) recursionView(mSkeletonView, true);
    }

    // Starts or clears the pulsing alpha animation on every leaf view of the tree.
    public void recursionView(View view, boolean isAnimate) {
        if (view instanceof ViewGroup) {
            for (int i = 0, count = ((ViewGroup) view).getChildCount(); i < count; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                recursionView(child, isAnimate);
            }
        } else {
            animate(view, isAnimate);
        }
    }

    /**
     * Starting animates alpha 0.7 → 0.4 → 0.7 over 2000 ms, repeating forever. Stopping cancels
     * every stored animator, not just this view's, and empties the list, so during a hide the
     * first leaf stops them all and the later leaves find the list empty.
     */
    private void animate(View v, boolean shouldAnimate) {
        if (shouldAnimate) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0.7f, 0.4f, 0.7f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000);
            animator.start();
            mSkeletonAnimators.add(animator);
        } else {
            for (ObjectAnimator animator : mSkeletonAnimators) {
                animator.cancel();
            }
            mSkeletonAnimators.clear();
            v.clearAnimation();
        }
    }

    private void hideSkeletonUI() {
        // Does nothing if the stub was never inflated; otherwise the skeleton is set to GONE
        // before its animations are stopped.
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
            recursionView(mSkeletonView, false);
        }
    }
}
