/*
 * Shows a list of night-vision modes and lets the user check one; the selection goes to the view
 * model and is applied there. The view model reads the launch intent, then publishes the list and
 * the checked position as one-time events, plus loading and error state. The back arrow, the
 * title-bar confirm button and the system back key all finish the screen the same way, with
 * RESULT_OK only if the view model reports a change.
 */
package com.bravora.modulemain.x350.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityNightModeBinding;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingDoorbellNightModeVm;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingNightModeAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DevSettingDoorbellNightModeActivity extends X35CommonActivity {

    private X35DevSettingDoorbellNightModeVm viewModel;

    private X35MainActivityNightModeBinding binding;

    private X35DevSettingNightModeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_activity_night_mode);
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        // The observers use the adapter, which initView creates afterwards; LiveData only delivers
        // to an observer once the activity has started, so the adapter is in place by then.
        bindViewModel();
        initView();
    }

    private void bindViewModel(){
        viewModel = new ViewModelProvider(this).get(X35DevSettingDoorbellNightModeVm.class);
        viewModel.initData(getIntent());
        viewModel.getItems().observe(this, negativeListEvent -> {
            // Each event's content is handed out once; a null result is skipped, so a value that
            // has already been handled is not applied again.
            List<X35DevNightMode> list = negativeListEvent.getContentInfNotHandled();
            if (list != null) {
                adapter.setList(list);
            }
        });
        viewModel.getCheckedPosition().observe(this, positionEvent -> {
            Integer position = positionEvent.getContentInfNotHandled();
            if (position != null) {
                adapter.checkedItem(position);
            }
        });
        viewModel.getLoading().observe(this, loading -> {
            if (loading.isShow()) {
                showLoading(loading.getMsg());
            } else {
                dismissLoading();
            }
        });
        viewModel.getErrorMsg().observe(this, s -> showErrorMsg(s));
    }

    private void initView() {
        binding.setTitleBarName(getString(SrcStringManager.SRC_preview_Night_vision_mode));
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        // Back and confirm share handleBack; confirm has no save step of its own, because each row
        // tap is already sent to the view model.
        binding.titleBar.ivTitleBack.setOnClickListener(v -> handleBack());
        binding.titleBar.tvTitleRight.setText(SrcStringManager.SRC_confirm);
        // An opaque ARGB colour literal, not a colour resource.
        binding.titleBar.tvTitleRight.setTextColor(0xFF4D94FF);
        binding.titleBar.tvTitleRight.setOnClickListener(v -> handleBack());
        adapter = new X35DevSettingNightModeAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.onItemClick(position);
        });
        binding.rvContent.setAdapter(adapter);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the last one included, gets the same bottom gap from the divider
                // dimension.
                outRect.bottom = (int) getResources().getDimension(R.dimen.common_utils_divider_radius);
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The caller receives RESULT_OK only when the view model reports a change; otherwise the
     * result is left unset.
     */
    private void handleBack(){
        if (viewModel.isModify()) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
