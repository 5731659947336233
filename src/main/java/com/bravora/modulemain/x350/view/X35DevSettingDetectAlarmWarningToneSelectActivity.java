/*
 * Lets the user pick an alarm warning tone from a list, or record one in another activity. A view
 * model drives a single-choice list through LiveData events. The choice is returned to the caller
 * as a RESULT_OK intent, either when saving succeeds or when a recording changes the tone name.
 * Loading and error messages from the view model are shown on this screen.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.x350.bean.X35DevAlarmWarningTone;
import com.bravora.modulemain.x350.model.X35DevSettingDetectAlarmWarningToneSelectVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingAlarmWarningToneAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DevSettingDetectAlarmWarningToneSelectActivity extends X35CommonActivity {

    private X35MainActivityCommonListBinding binding;
    private X35DevSettingDetectAlarmWarningToneSelectVM viewModel;
    private X35DevSettingAlarmWarningToneAdapter adapter;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Every recording result goes to the view model.
     */
    private final ActivityResultLauncher<Intent> recordTone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> viewModel.onRecordResult(result));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_activity_common_list);
        // Observers are registered before initView creates the adapter. LiveData only delivers to
        // them once the screen is started, and by then the adapter exists.
        bindViewModel();
        initView();
    }

    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(X35DevSettingDetectAlarmWarningToneSelectVM.class);
        viewModel.initData(getIntent());

        // New content replaces the whole list, and content that comes back as null is skipped.
        viewModel.getItems().observe(this, data -> {
            List<X35DevAlarmWarningTone> items = data.getContentInfNotHandled();
            if (items == null) {
                return;
            }
            adapter.setList(items);
        });

        // A successful save returns the view model's intent to the caller and closes the screen.
        viewModel.getSaveSuccess().observe(this, data -> {
            Intent intent = data.getContentInfNotHandled();
            if (intent == null)
                return;
            setResult(RESULT_OK, intent);
            finish();
        });

        // Sets a result with the tone name but keeps the screen open. If the user then leaves with
        // back, the caller still gets RESULT_OK with "tone_name".
        viewModel.getChangedRecord().observe(this, record -> {
            String content = record.getContentInfNotHandled();
            if (content != null) {
                setResult(RESULT_OK, new Intent().putExtra("tone_name", content));
            }
        });

        // The view model builds the intent for the recording screen, and its result comes back
        // through recordTone.
        viewModel.getGoRecordVoice().observe(this, data -> {
            Intent intent = data.getContentInfNotHandled();
            if (intent == null) {
                return;
            }
            recordTone.launch(intent);
        });

        // The Integer is the adapter position to mark as checked.
        viewModel.getCheckedPosition().observe(this, data -> {
            Integer integer = data.getContentInfNotHandled();
            if (integer == null) {
                return;
            }

            adapter.checkedItem(integer);
        });

        viewModel.getLoading().observe(this, it -> {
            if (it.isShow()) {
                showLoading(it.getMsg());
            } else {
                dismissLoading();
            }
        });

        viewModel.getErrorMsg().observe(this, this::showErrorMsg);
    }

    private void initView() {
        binding.setTitleBarName(getString(SrcStringManager.SRC_devicesetting_select_a_tone));
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));

        binding.titleBar.ivTitleBack.setOnClickListener(v -> finish());

        // Sets the confirm text straight on the view after the binding value, and gives it an
        // opaque blue colour.
        binding.titleBar.tvTitleRight.setText(SrcStringManager.SRC_confirm);
        binding.titleBar.tvTitleRight.setTextColor(0xff4d94ff);
        // Confirm only starts the save. The screen closes later, when getSaveSuccess emits.
        binding.titleBar.tvTitleRight.setOnClickListener(v -> viewModel.saveTone());

        adapter = new X35DevSettingAlarmWarningToneAdapter();
        adapter.setOnItemClickListener((adapter, v, position) -> viewModel.onItemClick(position));
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(adapter);
        // Adds 12dp above the list, sets left and right padding to 0, and keeps the existing
        // bottom padding.
        binding.rvContent.setPadding(0, dp(12), 0, binding.rvContent.getPaddingBottom());
    }
}
