/*
 * Shows a cloud-storage promotion page during device setup, using the DeviceSetupInfo passed in
 * the intent for its banner image and its store parameters. The buy button opens the cloud store
 * for a result. The use button returns to the main page after a short delay. Any return from the
 * store also goes to the main page, so both buttons end in the same backToMain(1, true, 0) call.
 * The back key is swallowed, so these two buttons are the only way out.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityCloudPromotionBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 云存储促销活动界面
 */
@Route(path = RouterPath.ModuleDevice.CloudPromotionActivity)
public class CloudPromotionActivity extends BaseActivity {

    /**
     * Extra key the caller must fill with a DeviceSetupInfo; initData reads it through this same
     * constant.
     */
    public static final String INTENT_SETUP_INFO = "intent_setup_info";

    private static final String TAG = "CloudPromotionActivity";
    private DeviceActivityCloudPromotionBinding mBinding;

    private DeviceSetupInfo mSetupInfo;

    // 标识请求码常量
    private static final int REQUEST_CLOUD_STORE = 18;

    /**
     * Created with the no-argument constructor during construction, so it is bound to the main
     * looper and posted runnables run on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityCloudPromotionBinding.inflate(getLayoutInflater());
        StatusBarCompatUtil.setNoSystemStatusBar(this);
        setContentView(mBinding.getRoot());
        // initData has to run before initView, because initView reads mSetupInfo for the banner
        // URL.
        initData();
        initView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
    }


    private void initView() {
        // A null or empty cloud URL leaves the banner image view as the layout defines it.
        if (!TextUtils.isEmpty(mSetupInfo.getCloudUrl())) {
            // skipMemoryCache only bypasses Glide's in-memory cache, so the image is reloaded from
            // disk cache or network each time the page opens.
            Glide.with(this).load(mSetupInfo.getCloudUrl())
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(mBinding.advIv);
        }

        mBinding.buyTv.setText(SrcStringManager.SRC_cloud_buy_storage);
        mBinding.useTv.setText(SrcStringManager.SRC_cloud_start_use);
        // Both buttons share onViewClicked, which tells them apart by view id.
        mBinding.buyTv.setOnClickListener(this::onViewClicked); //立即查看
        mBinding.useTv.setOnClickListener(this::onViewClicked); // 直接使用
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Buy opens the store with from=10 plus the device's esee id and cloud channel; request
        // code 18 makes the result come back to onActivityResult.
        if (id == R.id.buy_tv) {
            // 立即查看
            RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                    .withInt("from", 10)
                    .withString("uid_key", mSetupInfo.getEseeId())
                    .withInt("channel", mSetupInfo.getCloudChannel())
                    .navigation(this, REQUEST_CLOUD_STORE);
        } else if (id == R.id.use_tv) {
            // 直接使用
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 500 ms after the tap and makes the same backToMain call as the
                    // store-return path.
                    backToMain(1, true, 0);
                }
            }, 500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK keeps the page open when back is pressed; every other key falls
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so any result, including a cancel from
        // the store, leads to the main page.
        super.onActivityResult(requestCode, resultCode, data);
        // 返回时直接返回主页，即为直接使用
        backToMain(1, true, 0);
    }
}
