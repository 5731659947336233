/*
 * Shows the camera installation guide as a static screen: it inflates its layout, binds the shared
 * title include from the same root, and sets the back action, the title text and a matching
 * title-bar and status-bar colour.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityX35DevInstallationGuideBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.X35DevInstallationGuideActivity)
public class X35DevInstallationGuideActivity extends BaseActivity {

    private ActivityX35DevInstallationGuideBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35DevInstallationGuideBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        initView();
    }

    /**
     * Runs after mCommonIncludeBinding is bound in onCreate, because it changes that title's
     * background. Both the title bar and the status bar use the src_c56 colour so they match.
     */
    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_Camera_installation_guide));
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.src_c56));
    }
}
