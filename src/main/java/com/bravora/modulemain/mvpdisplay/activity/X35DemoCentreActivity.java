/*
 * Shows demo videos grouped by section in a swipe-to-refresh list and routes taps to the matching
 * playback screen. getData turns on the refresh spinner and asks the presenter to refresh, and
 * onNewDataCome rebuilds the adapter from the returned map. Item taps go to
 * presenter.playDemoWithSection, while the IView methods implemented here perform the resulting
 * actions: an in-app player, an external player, the display activity or a storage-permission
 * dialog. A shared DetectInterceptor flag is raised before leaving for an external player or the
 * permission page, and cleared in onResume and onActivityResult.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DemoCenterRecyclerAdapter;
import com.bravora.modulemain.databinding.MainX35DemoCentreBinding;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCentreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DemoCentrePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Map;

@Route(path = RouterPath.ModuleMain.X35DemoCentreActivity)
public class X35DemoCentreActivity extends BaseMVPActivity<MainX35DemoCentreBinding> implements
        X35DemoCentreContact.IView, SwipeRefreshLayout.OnRefreshListener, DemoCenterRecyclerAdapter.OnItemClickListener{

    private static final String TAG = "X35DemoCentreActivity";

    private DemoCenterRecyclerAdapter mAdapter;
    /**
     * Created with the activity and registered in addPresenters, so it exists before init and
     * every callback.
     */
    private final X35DemoCentreContact.Presenter mPresenter = new X35DemoCentrePresenter();
    /**
     * Obtained in init and possibly null, so each use is null-checked.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;
    /**
     * Built lazily on first need and then reused; onDestroy dismisses it and drops the reference.
     */
    private AlertDialog mSDWriteDialog;

    @Override
    protected MainX35DemoCentreBinding bindView() {
        return MainX35DemoCentreBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        initView();
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
    }

    private void initView() {
        // The title include is bound from this activity's own root view.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mBinding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.src_c1));
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new DemoCenterRecyclerAdapter(X35DemoCentreActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.addItemDecoration(new DemoDeviceDecoration(X35DemoCentreActivity.this));
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(X35DemoCentreActivity.this);

        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_me_Demo_center);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::clickBack);
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(Color.TRANSPARENT);
        mCommonIncludeBinding.commonTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        // Looked up by id and null-checked, so a layout without this icon skips the black tint.
        ImageView backIv = (ImageView) findViewById(R.id.common_title_back_iv);
        if (backIv != null) {
            backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }

        // When the status bar is not enabled the method returns early; the list and title setup
        // above still take effect.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c4));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from an external player or the settings page the interception flag is lowered
        // again.
        if (null != mDetectInterceptor && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
        // Data is fetched only while the list is empty, so coming back from playback does not
        // refetch, while an empty result retries on each resume.
        if (null != mAdapter && mAdapter.getItemCount() == 0) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the presenter first; request codes 1234 and 1235 are the ones this
        // class starts activities with.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        if (null != mDetectInterceptor) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onItemClick(View view, String section, DemosInfo item, int position) {
        // The presenter receives both the section and the tapped item and decides how to play it.
        mPresenter.playDemoWithSection(section, item);
    }

    @Override
    public void onMoreClick(View view, String section) {
        // The section travels as "video_type", and the screen is opened with request code 1235,
        // which reaches onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("video_type", section);
        RouterUtil.build("/ModuleMain/ShowDemoCenterActivity")
                .with(bundle)
                .navigation(X35DemoCentreActivity.this, 1235);
    }

    private void getData() {
        // The spinner turned on here is switched off in onNewDataCome.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        mPresenter.refreshData();
    }

    @Override
    public void onNewDataCome(Map<String, String> datas) {
        if (null == mAdapter) {
            return;
        }
        // The list is cleared and each map entry is added as (value, key) with the key as the
        // section, then notified once; sections appear in the map's iteration order.
        mAdapter.clearData(false);
        for (String key : datas.keySet()) {
            mAdapter.ADDItem(datas.get(key), key);
        }
        mAdapter.notifyDataSetChanged();
        mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshItem(DemosInfo demosInfo) {
        // The argument is not used, and the whole list is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean playVideoWithUrlUseSysPlayer(String url) {
        boolean played = false;
        if (isShouldAppInnerHandle() && !TextUtils.isEmpty(url)) {
            RouterUtil
                    .build("/ModuleMain/DemoVideoPlayActivity")
                    .withString("video_url", url)
                    .navigation();
            played = true;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setDataAndType(uri, "video/*");
            // Starting only when an activity resolves avoids an ActivityNotFoundException on
            // devices without a video player.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1234);
                played = true;
                if (null != mDetectInterceptor) {
                    // 跳转外部播放器前通知全局检测进行拦截
                    mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                }
            }
        }
        return played;
    }

    /**
     * For example, an enabled config whose model list contains "B" returns true on model "B" and
     * false on model "C"; a missing or disabled config, a null list or an empty model name all
     * give false.
     */
    private boolean isShouldAppInnerHandle() {
        boolean shouldAppInnerHandle = false;
        JAODMConfigInfo odmConfigInfo = JAODMManager.mJAODMManager.getJaodmConfigInfo();
        if (null != odmConfigInfo) {
            JAODMConfigInfo.DemoVideoPlayer demoVideoPlayer = odmConfigInfo.getDemoVideoPlayer();
            if (null != demoVideoPlayer && demoVideoPlayer.isEnable()) {
                List<String> includeModelList = demoVideoPlayer.getIncludeModelList();
                String modeName = Build.MODEL;
                if (null != includeModelList && !TextUtils.isEmpty(modeName)) {
                    shouldAppInnerHandle = includeModelList.contains(modeName);
                }
            }
        }
        return shouldAppInnerHandle;
    }
    @Override
    public void missWriteSDPermission() {
        showSDWriteDialog();
    }

    @Override
    public void playVideoWithBundle(Bundle bundle) {
        // Opened with request code 1234; the data-consumption toast is shown after navigation, and
        // only on a mobile connection.
        RouterUtil
                .build("/ModuleMain/CommonDisplayActivityV3")
                .with(bundle)
                .navigation(this, 1234);
        if (NetworkUtil.isMobile(this)) {
            JAToast.show(this, getString(SrcStringManager.SRC_preview_data_consumption));
        }
    }

    public void clickBack(View view) {
        finish();
    }

    protected void showSDWriteDialog() {
        // The dialog is created and shown once, and its texts and colours are set right after
        // showing; only the positive button acts, opening the permission page and raising the
        // flag.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(X35DemoCentreActivity.this);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);
            mSDWriteDialog.titleTv.setText(getString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.contentTv.setText(getString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.contentTv.setTextColor(getResources().getColor(R.color.common_utils_black_40_transparent));
            mSDWriteDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_13));
            mSDWriteDialog.confirmBtn.setText(getString(SrcStringManager.SRC_confirm));
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mSDWriteDialog.cancelBtn.setText(getString(SrcStringManager.SRC_cancel));
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mSDWriteDialog.setOnAlertDialogClickListener(v -> {
                if (v.getId() == CommonDialog.POSITIVE_ID) {
                    PermissionUtil.gotoPermissionPage(X35DemoCentreActivity.this);
                    if (null != mDetectInterceptor) {
                        mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                    }
                }
            });
        }
        // On first creation the dialog is already showing, so this check only re-shows it on later
        // calls after it was closed.
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }
}
