/*
 * Time-zone picker: a searchable list whose header search box filters the view model's zones, with
 * row taps passed to the view model. Confirm, the back arrow and the system back key all leave
 * through saveWhenFinish. It starts a save and waits for the result when the view model reports a
 * change, otherwise it just closes. The save result sets RESULT_OK only on success, and the screen
 * closes either way.
 */
package com.bravora.modulemain.x350.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceTimezoneHeadBinding;
import com.bravora.modulemain.x350.model.X35DevSettingTimeZoneVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingTimeZoneActivity extends X35DevSettingCommonListActivity<X35DevSettingTimeZoneVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Time_zone_setting);
    }

    @Override
    protected void initData(X35DevSettingTimeZoneVM model) {
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.tvTitleRight.setOnClickListener(v -> saveWhenFinish());
        binding.titleBar.ivTitleBack.setOnClickListener(view -> saveWhenFinish());
        // Reached only after checkModifyAndSave started a save. It clears the loading indicator
        // that saveWhenFinish showed, and a failed save still closes the screen but without
        // RESULT_OK.
        viewModel.getSaveData().observe(this, result -> {
            dismissLoading();
            if (result) {
                setResult(RESULT_OK);
            }
            finish();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> viewModel.itemClick(position, adapter.getItem(position)));

        X35MainItemDeviceTimezoneHeadBinding headBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.x35_main_item_device_timezone_head, binding.rvContent, false);
        headBinding.searchEdt.setHint(getString(SrcStringManager.SRC_deviceSetting_Search_area_time_zone));
        headBinding.searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the search with the full text, so the empty string sent after
                // clearing is filtered the same way as any query.
                headBinding.cancelIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                viewModel.searchTimeZone(s.toString());
            }
        });

        headBinding.cancelIv.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which also re-runs the search with the
            // empty string.
            headBinding.searchEdt.setText("");
            headBinding.cancelIv.setVisibility(View.GONE);
        });
        headBinding.searchEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                hideInputMethod();
            }
        });

        // Added as an adapter header so the search box scrolls with the list.
        mAdapter.addHeaderView(headBinding.getRoot());

    }

    @Override
    public void onBackPressed() {
        saveWhenFinish();
    }

    private void saveWhenFinish() {
        // True means a save has started and finishing waits for the getSaveData observer. False
        // means nothing changed, so the screen closes at once.
        if (viewModel.checkModifyAndSave()) {
            showLoading();
        } else {
            finish();
        }
        hideInputMethod();
    }

    private void hideInputMethod() {
        // Needs the focused view's window token to hide the keyboard; with no focused view or no
        // token it does nothing.
        View currentFocus = getWindow().getCurrentFocus();
        if (currentFocus != null) {
            if (currentFocus.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }
}
