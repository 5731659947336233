package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.CloudIntroduceDialog;
import com.bravora.modulemain.dialog.DeviceBelongDialog;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.FreeCloudStorageDialog;
import com.bravora.modulemain.dialog.PIRHintDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.X35DeviceEditDialog;
import com.bravora.modulemain.dialog.X35IOTOnTrialInfoDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Device list screen: it shows list data from the presenter, adds header, placeholder and ad rows,
 * and routes to share, playback and cloud video screens. Every dialog it opens is held in a field
 * so onDestroyView can dismiss it.
 */
public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding>
        implements X35DeviceListContact.IView {
    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    private CommonTipDialog mPromptDialog;
    private ShareDeviceDialog mShareDialog;
    private DevicePwdDialog mPwdDialog;
    private CommonCheckDialog mAlarmDisableDialog;
    private CommonTipDialog mCloudAlertDialog;
    private CommonTipDialog mBindCatDialog;
    private CommonTipDialog mLoginAlertDialog;
    private CommonTipDialog mConnectWifiDialog;
    private CommonCheckDialog mDeleteDialogV2;
    private X35DeviceEditDialog mEditDialog;
    private PIRHintDialog mPairDialog;
    private DeviceBelongDialog mDeviceBelongDialog;
    private CommonTipDialog mForceDismantleDialog;

    private CommonTipDialog m4GRechargeTipDialog;
    private Map<String,CommonCheckDialog> mFourGTips;
    private Map<String,CommonCheckDialog> mOtherFourGTips;

    private DevicePwdDialog mInputNewPwdDialog;
    //获取最新固件
    private CommonCheckDialog mFWUpgradeDialog;
    //固件版本升级提示框
    private FWUpgradePromptDialog mFWUpgradePromptDialog;
    private ShareModifyPwdDialog mModifyPwdDialog;
    private X35LoadingDialog mLoadingDialog;
    private X35IOTOnTrialInfoDialog iotOnTrialInfoDialog;
    private ActivePanelBroadcastReceiver mActivePanelReceiver;
    private IAD mInterstitialAd;
    private Handler mHandler;
    private CloudIntroduceDialog mCloudIntroduceDialog;
    private FreeCloudStorageDialog mFreeCloudStorageDialog;
    private boolean odmYiShunXiangStyle;
    private MainActivityViewModel mActivityViewModel;
    private float mAlpha;
    private AlertToast mImageToast;
    private X35DeviceListAdapter mListAdapter;

    /**
     * Kept as a field so onDestroyView can detach it from the list's view tree observer.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    @Override
    public void onDestroyView() {
        // The layout listener is detached before the base class tears down the view, while
        // mBinding.listRv can still be reached.
        if (mBinding.listRv != null && mLayoutListener != null) {
            mBinding.listRv.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
        super.onDestroyView();

        if (mImageToast != null) {
            mImageToast.cancel();
        }
        if (mBindCatDialog != null) {
            if (mBindCatDialog.isShowing()) {
                mBindCatDialog.dismiss();
            }
            mBindCatDialog = null;
        }
        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }
        if (mConnectWifiDialog != null) {
            if (mConnectWifiDialog.isShowing()) {
                mConnectWifiDialog.dismiss();
            }
            mConnectWifiDialog = null;
        }
        if (mPairDialog != null) {
            if (mPairDialog.isShowing()) {
                mPairDialog.dismiss();
            }
            mPairDialog = null;
        }
        if (mPromptDialog != null) {
            if (mPromptDialog.isShowing()) {
                mPromptDialog.dismiss();
            }
            mPromptDialog = null;
        }
        if (mModifyPwdDialog != null) {
            if (mModifyPwdDialog.isShowing()) {
                mModifyPwdDialog.dismiss();
            }
            mModifyPwdDialog = null;
        }
        if (mShareDialog != null) {
            if (mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            mShareDialog = null;
        }
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (mAlarmDisableDialog != null) {
            if (mAlarmDisableDialog.isShowing()) {
                mAlarmDisableDialog.dismiss();
            }
            mAlarmDisableDialog = null;
        }
        if (mDeleteDialogV2 != null) {
            if (mDeleteDialogV2.isShowing()) {
                mDeleteDialogV2.dismiss();
            }
            mDeleteDialogV2 = null;
        }
        if (mCloudAlertDialog != null) {
            if (mCloudAlertDialog.isShowing()) {
                mCloudAlertDialog.dismiss();
            }
            mCloudAlertDialog = null;
        }
        if (mFWUpgradeDialog != null) {
            if (mFWUpgradeDialog.isShowing()) {
                mFWUpgradeDialog.dismiss();
            }
            mFWUpgradeDialog = null;
        }
        if (mFWUpgradePromptDialog != null) {
            if (mFWUpgradePromptDialog.isShowing()) {
                mFWUpgradePromptDialog.dismiss();
            }
            mFWUpgradePromptDialog = null;
        }
        if (mInputNewPwdDialog != null) {
            if (mInputNewPwdDialog.isShowing()) {
                mInputNewPwdDialog.dismiss();
            }
            mInputNewPwdDialog = null;
        }
        // Passing null removes every pending callback and message, so nothing posted here runs
        // after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mFourGTips != null) {
            mFourGTips.clear();
            mFourGTips = null;
        }
        if (mOtherFourGTips != null) {
            mOtherFourGTips.clear();
            mOtherFourGTips = null;
        }
        if (iotOnTrialInfoDialog != null) {
            if (iotOnTrialInfoDialog.isShowing()) {
                iotOnTrialInfoDialog.dismiss();
            }
            iotOnTrialInfoDialog = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mEditDialog != null) {
            if (mEditDialog.isShowing()) {
                mEditDialog.dismiss();
            }
            mEditDialog = null;
        }
        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }
        // The listener is cleared before destroy, so no later ad callback reaches this fragment.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        if (mDeviceBelongDialog != null && mDeviceBelongDialog.isShowing()) {
            mDeviceBelongDialog.dismiss();
        }
        if (mForceDismantleDialog != null && mForceDismantleDialog.isShowing()) {
            mForceDismantleDialog.dismiss();
        }
        if (mCloudIntroduceDialog != null && mCloudIntroduceDialog.isShowing()) {
            mCloudIntroduceDialog.dismiss();
        }
        if (mFreeCloudStorageDialog != null && mFreeCloudStorageDialog.isShowing()){
            mFreeCloudStorageDialog.dismiss();
        }
        if (mActivePanelReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mActivePanelReceiver);
        }
    }

    @Override
    public void showToast(int key) {
        showToast(getSourceString(key));
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int key, boolean isLongToast) {
        showToast(getSourceString(key), isLongToast);
    }

    @Override
    public void showToast(String content, boolean isLongToast) {
        showToast(content, isLongToast, -1);
    }

    /**
     * A detached fragment, or null or empty content, shows nothing. The shorter overloads pass -1
     * as gravity.
     */
    @Override
    public void showToast(String content, boolean isLongToast, int gravity) {
        if (getContext() != null && !TextUtils.isEmpty(content)) {
            if (isLongToast) {
                JAToast.show(getContext(), content, gravity, Toast.LENGTH_LONG);
            } else {
                JAToast.show(getContext(), content, gravity, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.requestListData(11);
        hideInputMethod();
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void handleRefreshListData(List<DeviceWrapper> wrapperList, boolean isCacheData) {
        if (!isCacheData) {
            //过滤获取最多3个host列表
            List<DeviceWrapper> list = new ArrayList<>();
            // Only the first three positions are checked, and only devices with belong info are
            // kept. For five devices where the 1st and 3rd have it, the list holds those two.
            for (DeviceWrapper deviceWrapper : wrapperList) {
                int index = wrapperList.indexOf(deviceWrapper);
                if (index < 3 && HabitCache.getDeviceBelongInfo(deviceWrapper.getUID()) != null) {
                    list.add(deviceWrapper);
                }
            }
            mPresenter.getAdvertCustomize(list, false);
        }
        boolean isNeedScrollPosition = false;
        // When the loading text is the "setting up" string, the list is scrolled back to the top,
        // after the new items are set.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (getSourceString(SrcStringManager.SRC_devicesetting_Setting_up).equals(mLoadingDialog.getShowingText())) {
                isNeedScrollPosition = true;
            }
            hideLoadingDialog();
        }
        //不是缓存数据走刷新回调
        if (!isCacheData && mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }
        if (mListAdapter != null) {
            List newList = wrapperList == null ? new ArrayList<>() : wrapperList;
            List tempList = new ArrayList<>(newList);
            // Row rules by device count: 0 gives one type 9 placeholder and loads the self ad; 1–2
            // load the self ad; 3–7 remove type 10 rows; 8 or more put a type 14 header first.
            // handleDevRemoveSuccess uses the same 8 threshold, so keep the two in step.
            if (tempList.isEmpty()) {
                ListItemInfo itemInfo = new ListItemInfo();
                itemInfo.setViewType(9);
                tempList.add(itemInfo);
                if (!isCacheData) {
                    //加载广告
                    mPresenter.loadSelfAd();
                }
            } else {
                if (tempList.size() >= 8) {
                    ListItemInfo itemInfo = new ListItemInfo();
                    itemInfo.setViewType(14);
                    tempList.add(0, itemInfo);
                } else if (tempList.size() >= 3) {
                    if (!isCacheData) {
                        //删除广告
                        mListAdapter.removeItemWithViewType(10, false, true);
                    }
                } else {
                    if (!isCacheData) {
                        //加载广告
                        mPresenter.loadSelfAd();
                    }
                }
            }

            // The size here counts the header added above, so 8 devices give 9. An empty list
            // gives 1 because of its placeholder row, so it never gets the bottom ad.
            if (odmYiShunXiangStyle && tempList.size() >= 3 && !isCacheData) {
                //底部广告
                mPresenter.loadBottomSelfAd();
            }
            // The native ad, if one is returned, is always added as the last row.
            if (!isCacheData && getActivity() != null) {
                IAD ad = mPresenter.loadNativeAd(getActivity());
                if (ad != null) {
                    //信息流广告
                    NativeAdInfo adInfo = new NativeAdInfo();
                    adInfo.setAd(ad);
                    tempList.add(adInfo);
                }
            }
            mPresenter.loadBottomFloatAd(mBinding.adContainerFl);

            // The scroll has to follow the update, or it would act on the old rows.
            mListAdapter.updateListItems(tempList, false);
            if (isNeedScrollPosition) {
                mBinding.listRv.scrollToPosition(0);
            }
        }
        mActivityViewModel.onDeviceListLoadCompleteEvent();
        mPresenter.updateUnreadCountUi();
    }

    @Override
    public void handleSearchListData(List<DeviceWrapper> wrapperList, String key) {
        boolean isNeedScrollPosition = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (getSourceString(SrcStringManager.SRC_devicesetting_Setting_up).equals(mLoadingDialog.getShowingText())) {
                isNeedScrollPosition = true;
            }
            hideLoadingDialog();
        }
        if (mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }
        if (wrapperList == null) {
            wrapperList = new ArrayList<>();
        }
        List tempList = new ArrayList<>(wrapperList);
        ListItemInfo listHeader = new ListItemInfo();
        listHeader.setViewType(14);
        tempList.add(0, listHeader);
        if (wrapperList.isEmpty()) {
            ListItemInfo tip = new ListItemInfo();
            tip.setViewType(17);
            tempList.add(tip);
        }
        mListAdapter.updateListItems(tempList, true);
        if (wrapperList.isEmpty()) {
            String source = String.format(getString(SrcStringManager.SRC_search_no_relate_content), key);
            // Only the first place where key appears in the formatted message is coloured.
            int start = source.indexOf(key);
            int end = start + key.length();
            SpannableStringBuilder span = new SpannableStringBuilder(source);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.emptyDataTv.setText(span);
            mBinding.emptyDataTv.setVisibility(View.VISIBLE);
        } else {
            // The empty text is cleared and hidden, so a message from an earlier empty search does
            // not stay on screen.
            mBinding.emptyDataTv.setText("");
            mBinding.emptyDataTv.setVisibility(View.GONE);
            if (isNeedScrollPosition) {
                mBinding.listRv.scrollToPosition(0);
            }
        }
    }

    /**
     * With fewer than 8 devices the type 14 header is removed, which matches the header rule in
     * handleRefreshListData.
     */
    @Override
    public void handleDevRemoveSuccess(int size) {
        if (size < 8) {
            if (mListAdapter != null){
                mListAdapter.removeItemWithViewType(14,false,false);
            }
        }
    }

    @Override
    public void handleDeviceAddSuccess(int msgId, boolean isCharge) {
        // A msgId of 0 or less shows no message. The list still scrolls to the top and reloads.
        if (msgId > 0) {
            if (isCharge) {
                showImageToast(R.mipmap.icon_add_succeed_white, msgId);
            } else {
                JAToast2.makeText(getContext(), getSourceString(msgId)).show();
            }
        }
        mBinding.listRv.scrollToPosition(0);
        if (mRefreshCallback != null) {
            mRefreshCallback.showRefresh();
        }
        mPresenter.requestListData(11);
    }

    @Override
    public void handleDevDeleteResult(boolean isSuccess) {
        // The loading dialog is hidden first, on both success and failure.
        hideLoadingDialog();
        if (isSuccess) {
            showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_delete_success);
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);
        } else {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_devSetting_delete_failure);
        }
    }

    @Override
    public void handleDevPwdModifyResult(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_devicelist_Password_set_successfully);
            // CLEAR_TOP brings back the main activity and closes the activities above it.
            RouterUtil.build("/ModuleMain/X35MainActivity")
                    .withInt("from", 2)
                    .withInt("action", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(getActivity());
        } else {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_devicelist_Password_setting_failed);
        }
    }

    @Override
    public void handleModifyPwdToServerResult(boolean isSuccess, DeviceWrapper deviceWrapper, int pwdSource) {
        hideLoadingDialog();
        if (isSuccess) {
            //密码同步到服务器成功
            Bundle bundle = mPresenter.handleDevPlay(deviceWrapper, pwdSource, false);
            if (bundle != null) {
                handlePlayDev(bundle, deviceWrapper);
            }
            if (mInputNewPwdDialog != null && mInputNewPwdDialog.isShowing()) {
                mInputNewPwdDialog.dismiss();
            }
        } else {
            showToast(SrcStringManager.SRC_devicelist_Password_setting_failed);
        }
    }

    @Override
    public void handleShareDev(Bundle bundle) {
        RouterUtil.build("/ModuleMain/DeviceShareActivity").with(bundle).navigation();
    }

    @Override
    public void handleCloudVideoDev(Bundle bundle, DeviceWrapper deviceWrapper) {
        // The play type is set on the device's display cache before the display screen opens.
        deviceWrapper.getDisplay().getCache().setPlayType(1);
        RouterUtil.navigation("/ModuleMain/X35CommonDisplayActivity", bundle);
    }

    @Override
    public void handlePlayDev(Bundle bundle, DeviceWrapper deviceWrapper) {
        // When this returns true, no screen is opened.
        if (handleDevicePasswordEmpty(deviceWrapper)) {
            return;
        }
        // Later checks override earlier ones, so the route priority is binocular, then panorama,
        // then dual lens or close-up, then triple camera, then the common display.
        String targetActivity = "/ModuleMain/X35CommonDisplayActivity";
        if (deviceWrapper.isTripleCameraDevice()) {
            targetActivity = "/ModuleMain/X35TripleCameraDeviceDisplayActivity";
        }
        if (deviceWrapper.isLensSupportLinkageDevice() || deviceWrapper.isLensNotSupportLinkageDevice() ||
                deviceWrapper.isCloseupDevice()) {
            //双镜头设备
            targetActivity = "/ModuleMain/X35DualCameraDeviceDisplayActivity";
        }

        // The flag is kept even when a binocular device takes a different route, so the data use
        // warning depends only on isPanoramaDev.
        boolean isPanoramaDev = false;
        if (deviceWrapper.isPanoramaDev()) {
            //全景
            isPanoramaDev = true;
            targetActivity = "/ModuleMain/CommonDisplayActivityV3";
        }

        if (deviceWrapper.isBinocularDevice()) {
            // getInt returns 0 when "from" is missing, so such bundles go to the message centre.
            if (bundle.getInt("from") == 5) {
                targetActivity = "/ModuleMain/X35DualCameraDeviceDisplayActivity";
            } else {
                targetActivity = "/ModuleMain/X35BinocularMessageCentreActivity";
            }
        }

        // SINGLE_TOP reuses the target activity when it is already on top. requireContext throws
        // if the fragment is detached.
        RouterUtil.build(targetActivity)
                .with(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(requireContext());
        if (isPanoramaDev && NetworkUtil.isMobile(getContext())) {
            //当前全景设备，提示大流量
            showToast(SrcStringManager.SRC_preview_data_consumption);
        }
    }
}
