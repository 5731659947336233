package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.modulelist.pojo.list.FootCommunityInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialogV2;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.AbortVideoAdCloudDialog;
import com.bravora.modulemain.dialog.ActivePanelDialog;
import com.bravora.modulemain.dialog.CloudIntroduceDialog;
import com.bravora.modulemain.dialog.DeviceBelongDialog;
import com.bravora.modulemain.dialog.DeviceBindSuccessDialog;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.FreeCloudStorageDialog;
import com.bravora.modulemain.dialog.PIRHintDialog;
import com.bravora.modulemain.dialog.ReceiveAdCloudSuccessDialog;
import com.bravora.modulemain.dialog.RechargeCenterDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.X35DeviceEditDialog;
import com.bravora.modulemain.dialog.X35IOTOnTrialInfoDialog;
import com.bravora.modulemain.dialog.X35ListMoreDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import java.util.Map;

public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding> implements X35DeviceListContact.IView {
    private static final String TAG = "X35DeviceListFragment";

    /**
     * Held as fractions in the range 0 to 1 despite the PERCENT names, so 0.4F means four tenths
     * of the screen.
     */
    public static final float COMMUNITY_CONTENT_HEIGHT_PERCENT_IN_SCREEN = 0.4F;
    public static final float COMMUNITY_FOOT_HEIGHT_PERCENT_IN_SCREEN = 0.6F;
    private static final int INTER_AD_STRATEGY_HOLIDAYS = 1;
    private static final int INTER_AD_STRATEGY_USER_BEHAVIOR = 2;
    public static final float SCROLL_THRESHOLD_VALUE_PERCENT = 0.65F;

    /**
     * Static, so the value is shared by every instance of this fragment and outlives a recreated
     * fragment until the process ends.
     */
    private static boolean mClose = false;
    private float mAlpha;
    private boolean mFocus;

    private boolean mCommunityCanFullScreen;
    private boolean mASMTStyle;
    private boolean odmYiShunXiangStyle;

    private MainActivityViewModel mActivityViewModel;

    private Handler mHandler;

    private AlertToast mImageToast;

    private PIRHintDialog mPairDialog;
    RechargeCenterDialog mRechargeDialog;
    private DeviceBindSuccessDialog mDeviceBindSuccessDialog;

    private ShareDeviceDialog mShareDialog;
    private CloudIntroduceDialog mCloudIntroduceDialog;
    private ShareModifyPwdDialog mModifyPwdDialog;
    private DevicePwdDialog mInputNewPwdDialog;
    private FWUpgradePromptDialog mFWUpgradePromptDialog;

    private AbortVideoAdCloudDialog mAbortVideoAdCloudDialog;
    private CommonTipDialog m4GRechargeTipDialog;

    private FrameLayout mFrameCommunityContainer;
    private FootCommunityInfo mFootItem;
    private X35LoadingDialog mLoadingDialog;
    private boolean isGroupSkip = true;
    private CommonTipDialog mPromptDialog;
    private LoadingDialogV2 mLoadingDialogV2;

    private CommonTipDialog mAppleCloudContractTipsDialog;
    private static final int SHOW_TOP_SELF_AD_WHEN_COUNT = 3;
    private static final int SHOW_BOTTOM_SELF_AD_WHEN_COUNT = 1;
    private static final int SHOW_SEARCH_WHEN_DEVICE_COUNT = 8;

    private CommonTipDialog mCloudAlertDialog;

    private CommonTipDialog mLoginAlertDialog;

    private CommonTipDialog mHibernateDialog;
    private CommonTipDialog mConnectWifiDialog;
    private CommonTipDialog mForceDismantleDialog;
    private CommonCheckDialog mDeleteDialogV2;
    private X35ListMoreDialog mListMoreDialog;
    private DeviceBelongDialog mDeviceBelongDialog;
    private X35DeviceEditDialog mEditDialog;
    private DevicePwdDialog mPwdDialog;
    private CommonCheckDialog mFWUpgradeDialog;

    private FreeCloudStorageDialog mFreeCloudStorageDialog;

    private CommonCheckDialog mAlarmDisableDialog;

    private ReceiveAdCloudSuccessDialog mReceiveAdCloudSuccessDialog;

    private CommonTipDialog mBindCatDialog;

    private X35IOTOnTrialInfoDialog iotOnTrialInfoDialog;

    private Map<String, CommonCheckDialog> mFourGTips;
    private Map<String, CommonCheckDialog> mOtherFourGTips;

    private ActivePanelBroadcastReceiver mActivePanelReceiver;

    private ActivePanelDialog mActivePanelDialog;

    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private X35DeviceListAdapter mListAdapter;

    /**
     * A non-static inner class, so it can call showActivePanel on this fragment and holds a
     * reference to it while registered.
     */
    private class ActivePanelBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are ignored.
            if (null == action) {
                return;
            }

            if (TextUtils.equals("ACTIVE_PANEL_ENTRY_CLICK", action)) {
                // getStringExtra returns null when the extra is absent, so showActivePanel may
                // receive null.
                showActivePanel(intent.getStringExtra("Entrancename"));
            }
        }
    }

    private IAD mInterstitialAd;
    private long mInterstitialClosedTime;
    private long mInterstitialShowTime;

    private IAD mRewardAD;

    /**
     * Final and created with the fragment, so the presenter is never null and is never swapped for
     * another instance.
     */
    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;
    private ProcessDetectHelper.DetectInterceptor mInterceptor;

    /**
     * Hands the currently visible list items to the presenter or the native ad loader.
     */
    private final Runnable mAttachRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can run after the fragment has left its activity, so it does nothing
            // unless context, activity and a layout manager are all still present.
            if (getContext() != null && getActivity() != null && !isDetached()
                    && mBinding.listRv.getLayoutManager() != null) {
                // The cast assumes the list uses a LinearLayoutManager, or a subclass of it; any
                // other manager throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Both ends are included and partly visible rows count, so first 2 and last 5
                // visit four items.
                for (; firstPosition <= lastPosition; firstPosition++) {
                    ListItemInfo item = mListAdapter.getItem(firstPosition);
                    if (item != null) {
                        // Device rows go to the presenter one at a time, and rows of other kinds
                        // are skipped.
                        if (item instanceof DeviceWrapper) {
                            mPresenter.handleAttachList((DeviceWrapper) item);
                        } else if (item instanceof NativeAdInfo) {
                            // Runs once for each visible ad row, and each call is given the whole
                            // RecyclerView.
                            mListAdapter.performLoadNativeAd(mBinding.listRv, true);
                        }
                    }
                }
            }
        }
    };
}
