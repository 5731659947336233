/*
 * Shows a static guide page with no view model, since bindViewModel returns null, and closes it
 * only when knowItTv is tapped.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.ActivityPirExplainGuideBinding;
import com.bravora.commonutils.mvvmbase.BaseAndroidViewModel;
import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;

public class PIRExplainGuideActivity extends BaseMVVMActivity<BaseAndroidViewModel, ActivityPirExplainGuideBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pir_explain_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setODMColor(null);
        initView();
    }

    /**
     * The empty override swallows back presses, so knowItTv is the only way off this screen.
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected BaseAndroidViewModel bindViewModel() {
        return null;
    }

    private void initView() {
        binding.knowItTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
