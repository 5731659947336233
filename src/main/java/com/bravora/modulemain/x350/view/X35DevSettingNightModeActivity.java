/*
 * Shows a device's night-vision modes in a two-column grid and lets the user pick one, plus a
 * bottom-sheet dialog for choosing a high or low light-sensitivity level. onCreate sets the
 * layout, wires view-model observers, then builds the views. Observers push the item list, the
 * checked position, loading state, errors and the sensitivity level into the adapter and the
 * dialog. Taps go to the view model, except the row keyed "sensitivity", which opens the dialog.
 * Leaving by back or confirm finishes with RESULT_OK only when the view model reports a change.
 */
package com.bravora.modulemain.x350.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityNightModeBinding;
import com.bravora.modulemain.databinding.X35MainDialogLightSensLevelBinding;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulemain.x350.model.X35DevSettingNightModeVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingNightModeAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

@Route(path = RouterPath.ModuleMain.X35DevSettingNightModeActivity)
public class X35DevSettingNightModeActivity extends X35CommonActivity {

    private X35MainActivityNightModeBinding binding;

    private X35DevSettingNightModeAdapter adapter;

    private X35DevSettingNightModeVM viewModel;

    private X35BottomSheetDialog mSensLevelDialog;

    private X35MainDialogLightSensLevelBinding mSensLevelBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_activity_night_mode);

        // Observers registered here use adapter, which initView creates only afterwards, so this
        // order holds only while none of them fires during onCreate.
        bindViewModel();

        initView();

    }

    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(X35DevSettingNightModeVM.class);
        viewModel.initData(getIntent());

        viewModel.getItems().observe(this, listEvent -> {
            // A null result means there is nothing to apply, so the current list stays.
            List<X35DevNightMode> items = listEvent.getContentInfNotHandled();
            if (null != items) {
                adapter.setList(items);
            }
        });

        viewModel.getCheckedPosition().observe(this, position -> {
            Integer tempPosition = position.getContentInfNotHandled();
            if (null != tempPosition) {
                adapter.checkedItem(tempPosition);
                // After marking the row, the selected mode's title decides the sensitivity
                // setting: titles listed in getHasLightSensLevelItems bind it, any other title
                // unbinds it.
                if (viewModel.getHasLightSensLevelItems().contains(adapter.getItem(tempPosition).getTitle())) {
                    viewModel.bindLightSensLevel();
                } else {
                    viewModel.unBindLightSensLevel();
                }
            }
        });

        viewModel.getLoading().observe(this, loading -> {
            if (loading.isShow()) {
                showLoading(loading.getMsg());
            } else {
                dismissLoading();
            }
        });

        viewModel.getErrorMsg().observe(this, this::showErrorMsg);

        // The emitted value is ignored and the level is read back from the view model; nothing
        // happens until showSensitivityDialog has created mSensLevelBinding.
        viewModel.getSensLevel().observe(this, sensLevel -> {
            if (null != mSensLevelBinding) {
                Integer sensLevelValue = viewModel.getLightSensLevel();
                mSensLevelBinding.setSensLevel(sensLevelValue);
                // Level 1 colours the high label src_c1 and the low label src_text_c1; any other
                // value, e.g. 0, swaps them so the low label is highlighted.
                mSensLevelBinding.sensLevelHighTv.setTextColor(getResources().getColor(sensLevelValue == 1 ? R.color.src_c1 : R.color.src_text_c1));
                mSensLevelBinding.sensLevelLowTv.setTextColor(getResources().getColor(sensLevelValue != 1 ? R.color.src_c1 : R.color.src_text_c1));
            }
        });
    }

    private void initView() {
        binding.setTitleBarName(getString(SrcStringManager.SRC_preview_Night_vision_mode));
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.ivTitleBack.setOnClickListener(view -> {
            handleBack();
        });
        binding.titleBar.tvTitleRight.setText(SrcStringManager.SRC_confirm);
        // A fully opaque colour literal, since the top byte 0xFF is the alpha.
        binding.titleBar.tvTitleRight.setTextColor(0xFF4D94FF);
        // Confirm and back share handleBack, so the result sent to the caller depends only on
        // viewModel.isModify().
        binding.titleBar.tvTitleRight.setOnClickListener(view -> {
            handleBack();
        });

        adapter = new X35DevSettingNightModeAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are matched by key rather than position, so the sensitivity row never becomes
            // the checked mode.
            if (TextUtils.equals("sensitivity", this.adapter.getItem(position).getKey())) {
                showSensitivityDialog();
            } else {
                viewModel.onItemClick(position);
            }
        });

        binding.rvContent.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 spans, view types 1 and 2 take one column (two per row) and every other
                // type spans the full width; types [0, 1, 1, 2] give a full row, a pair, then a
                // half-width cell.
                return (adapter.getItemViewType(position) == 1 || adapter.getItemViewType(position) == 2) ? 1 : 2;
            }
        });
        binding.rvContent.setLayoutManager(layoutManager);

        binding.rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the last one included, gets the same bottom gap.
                outRect.bottom = (int) getResources().getDimension(R.dimen.common_utils_divider_radius);
            }
        });

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Without a change the activity finishes with the default result, and X35DevSettingNvrActivity
     * refreshes its night-mode text only on RESULT_OK.
     */
    private void handleBack() {
        if (viewModel.isModify()) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * The dialog and its binding are built once and reused; sensHighLl sends level 1 and sensLowLl
     * sends level 0 to the view model, whose sensLevel observer then repaints the labels.
     */
    private void showSensitivityDialog() {
        if (null == mSensLevelDialog) {
            mSensLevelBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_light_sens_level, null, false);

            mSensLevelBinding.tvCancel.setOnClickListener(v -> {
                if (null != mSensLevelDialog) {
                    mSensLevelDialog.dismiss();
                }
            });

            mSensLevelBinding.sensHighLl.setOnClickListener(v -> {
                viewModel.changeSensLevel(1);
            });

            mSensLevelBinding.sensLowLl.setOnClickListener(v -> {
                viewModel.changeSensLevel(0);
            });
        }

        if (null == mSensLevelDialog) {
            mSensLevelDialog = new X35BottomSheetDialog(this, mSensLevelBinding.getRoot(), false);
        }

        mSensLevelDialog.show();
        mSensLevelDialog.setCancelable(true);
        mSensLevelDialog.setCanceledOnTouchOutside(true);

        // Repainted on every show because the sensLevel observer does nothing while the binding is
        // still null.
        Integer sensLevelValue = viewModel.getLightSensLevel();
        mSensLevelBinding.setSensLevel(sensLevelValue);
        mSensLevelBinding.sensLevelHighTv.setTextColor(getResources().getColor(sensLevelValue == 1 ? R.color.src_c1 : R.color.src_text_c1));
        mSensLevelBinding.sensLevelLowTv.setTextColor(getResources().getColor(sensLevelValue != 1 ? R.color.src_c1 : R.color.src_text_c1));
    }

}
