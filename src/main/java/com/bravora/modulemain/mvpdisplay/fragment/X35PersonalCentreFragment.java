/*
 * Builds the personal-centre menu as a list of rows in one adapter and sends row taps, matched by
 * integer key, to activities, web pages or version-check actions. It also serves as the
 * presenter's view for app version checks and APK downloads. init runs initData, then initView,
 * then initEvent. initData picks the rows from configuration flags and presenter capability
 * checks, and it starts a bind-info request whose result is posted back through mHandler.
 * onNewIntent with "from" set to 28 starts a download, sets the interceptor flag and creates the
 * notification. The progress, success, failure and cancel paths then update the version row and
 * that notification, and clear the flag. The other shared state is mUpdateDialog, which the
 * version-check paths show, replace or dismiss.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.order.MyOrderActivity;
import com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bradelor.moduleperson.dialog.ShareUIDDialog;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.activity.apn.CloudSimCardApnActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.util.VersionDownloadHelper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.UpdateLoadingDialog;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.thread.AppVersionDownloadThread;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NotificationUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.X35PersonCentreAdapter;
import com.bravora.modulemain.databinding.FragmentX35PersonalCentreBinding;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.activity.X35DemoCentreActivity;
import com.bravora.modulemain.mvpdisplay.contact.X35PersonalCentreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35PersonalCentrePresenter;
import com.bravora.modulemain.utils.VersionUpgradeHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class X35PersonalCentreFragment extends BaseMVPFragment<FragmentX35PersonalCentreBinding> implements X35PersonalCentreContact.IView {
    private static final String TAG = "X35PCentreFragment";
    private final boolean mODMStyle = true;

    /**
     * Created with the fragment and registered through addPresenters, so the same presenter
     * answers every capability check and version call below.
     */
    private final X35PersonalCentrePresenter mPresenter = new X35PersonalCentrePresenter();

    private X35PersonCentreAdapter mAdapter;

    private ShareUIDDialog mUIDDialog;
    private LoginAlertDialog mLoginAlertDialog;
    private UpdateLoadingDialog mUpdateDialog;
    private AlertDialog mVersionAlertDialog;
    /**
     * Created in initData and set to null in onDestroyView; the bind-info callback checks it for
     * null, so a result that arrives after the view is gone is dropped.
     */
    private Handler mHandler;

    /**
     * True between onResume and onPause; the bind-info callback refreshes the info row right away
     * only while this is true.
     */
    private boolean mFocus;

    /**
     * onResume post-decrements this, so only the first three resumes refresh the info row: 3>0,
     * 2>0 and 1>0 pass, then 0>0 fails and the counter keeps going negative.
     */
    private int mRefreshInfoCount = 3;

    private boolean isWooCloudStyle;

    private final UserCache mUserCache = UserCache.getInstance();

    /**
     * Fetched once in initData. The flag is set at high priority when a download starts and
     * cleared at the same priority on cancel, success or failure.
     */
    private ProcessDetectHelper.DetectInterceptor mInterceptor;

    private NotificationUtil mNotificationUtil;
    /**
     * Created together with mNotificationUtil in onNewIntent. Every use checks mNotificationUtil
     * for null first, so the builder is only touched after both exist, and id 0 is used for each
     * send and cancel.
     */
    private Notification.Builder mUpdateBuilder;

    @Override
    protected FragmentX35PersonalCentreBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Uses the fragment's own inflater and never attaches to the container, whatever arguments
        // are passed in.
        return FragmentX35PersonalCentreBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // Order matters: initData creates mAdapter, initView then sets it on the RecyclerView, and
        // initEvent attaches the click listener to it.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mAdapter = new X35PersonCentreAdapter(true);
        mHandler = new Handler();
        List<X35PersonCentreAdapter.PersonItem> items = new ArrayList<>();
        List<X35PersonCentreAdapter.PersonItem> vipItems = new ArrayList<>();


        // True only when the style object exists and is enabled; the click cases 16 to 20
        // dereference that object, and their rows are added only when this flag is true.
        isWooCloudStyle = JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle() != null && JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().isEnableAdd();

        // 个人信息
        vipItems.add(new X35PersonCentreAdapter.PersonItem(1, 0, 0, 0, null));

        /*----vip---*/
        boolean isDarkMode = JAODMManager.mJAODMManager.getJaMe().getCpplusStyle().isEnable();
        if (mPresenter.supportCloudStore(false) && mPresenter.supportCloudEntry()) {
            // Key 2 is the cloud-store entry inside the info group and needs both
            // supportCloudStore(false) and supportCloudEntry; cloudSupportChange1 looks for this
            // key on every resume.
            vipItems.add(new X35PersonCentreAdapter.PersonItem(1, 2, 0, 0, null));
        }
        // The first top-level row has type 0 and carries vipItems; refreshInfoItem later finds it
        // by type 0 and hands its extra list back to the adapter.
        items.add(new X35PersonCentreAdapter.PersonItem(0, 0, 0, 0, null, vipItems));

        // Web-link rows with keys 16 to 20; the store row comes first after the info row and gets
        // 0 in the sixth position, while the others get 1.
        if (isWooCloudStyle) {
            items.add(new X35PersonCentreAdapter.PersonItem(1, 16,
                    R.mipmap.me_icon_store, SrcStringManager.SRC_Person_store, null, 0, null));
            items.add(new X35PersonCentreAdapter.PersonItem(1, 17,
                    R.mipmap.me_icon_home, SrcStringManager.SRC_Person_Homepage, null, 1, null));
            items.add(new X35PersonCentreAdapter.PersonItem(1, 18,
                    R.mipmap.me_icon_customer_service, SrcStringManager.SRC_Person_support, null, 1, null));
            items.add(new X35PersonCentreAdapter.PersonItem(1, 19,
                    R.mipmap.me_icon_warranty, SrcStringManager.SRC_Person_free_gift, null, 1, null));
            items.add(new X35PersonCentreAdapter.PersonItem(1, 20,
                    R.mipmap.me_icon_data_plan_4g, SrcStringManager.SRC_Person_4G_data_plan, null, 1, null));
        }

        // The sixth argument is 0 only when this row comes straight after the info row, as the
        // store row does in the other style. Example: without the Woo-cloud rows items.size() is
        // 1, giving 0; with them it is 6, giving 1.
        X35PersonCentreAdapter.PersonItem settingItem = new X35PersonCentreAdapter.PersonItem(1,
                3, R.mipmap.me_icon_setup, SrcStringManager.SRC_setting, null,
                items.size() > 1 ? 1 : 0,
                null);
        items.add(settingItem);
        // 我的订单
        if (mPresenter.supportCloudStore(false) && !isDarkMode) {
            // The order row (key 15) needs cloud-store support and is hidden when the Cpplus style
            // is enabled; cloudSupportChange falls back to the settings row when 15 is absent.
            items.add(new X35PersonCentreAdapter.PersonItem(1, 15,
                    R.mipmap.me_icon_order__dark, SrcStringManager.SRC_person_my_order, null, 1, null));
        }
        // The cloud-code row (key 21) is also inserted or removed later by cloudSupportChange as
        // cloud support changes.
        if (mPresenter.supportCloudStore(false) && mPresenter.supportCloudEntry()) {
            items.add(new X35PersonCentreAdapter.PersonItem(1,
                    21, R.mipmap.me_list_ic_cloud, SrcStringManager.SRC_me_Cloud_Code_Activation,
                    null, 1, null));
        }

        if (mPresenter.supportPhoto() ) {
            items.add(new X35PersonCentreAdapter.PersonItem(1, 6,
                    R.mipmap.me_icon_video, SrcStringManager.SRC_me_Screenshot_video, null, 1, null));
        }

        {
            // The sharing-management row is added in every configuration; its taps are login-gated
            // in initEvent.
            items.add(new X35PersonCentreAdapter.PersonItem(1, 7,
                    R.mipmap.me_icon_sharing_management, SrcStringManager.SRC_share_management, null, 1, null));
        }

        // The help icon differs by style because the Woo-cloud rows already use the
        // customer-service icon for key 18; handleUnreadMessage rebuilds this row with the
        // customer-service icon in either style.
        if (mPresenter.supportOnlineKf() && !isDarkMode) {
            X35PersonCentreAdapter.PersonItem helpItem = new X35PersonCentreAdapter.PersonItem(1, 8,
                    isWooCloudStyle ? R.mipmap.me_icon_help : R.mipmap.me_icon_customer_service, SrcStringManager.SRC_me_help,
                    null, 1, null);
            items.add(helpItem);
        }
        {
            items.add(new X35PersonCentreAdapter.PersonItem(1, 9,
                    R.mipmap.me_icon_authority, SrcStringManager.SRC_person_privacy_set, null, 1, null));
            items.add(new X35PersonCentreAdapter.PersonItem(1, 14,
                    R.mipmap.me_icon_order_policy, SrcStringManager.SRC_person_privacyPolicy, null, 1, null));
            // The APN row (key 22) is added only when the ASMT style flag is true.
            if (Boolean.valueOf(JAODMManager.mJAODMManager.getJaMe().isASMTStyle())) {
                items.add(new X35PersonCentreAdapter.PersonItem(1, 22,
                        R.mipmap.me_ic_apn, SrcStringManager.SRC_add_Configure_APN, null, 1, null));
            }
        }


        // The version row has type 2 and key 10 and shows the installed version name; during
        // checks and downloads refreshVersionItem replaces it with key 11 or key 12 items.
        items.add(new X35PersonCentreAdapter.PersonItem(2, 10,
                R.mipmap.me_icon_version, SrcStringManager.SRC_version, AppVersionUtil.getAppVersionName(getContext()), 2, null));


        mAdapter.updateItems(items);

        // Read once here; the download start, cancel, success and failure paths below all use this
        // one instance.
        mInterceptor = ProcessDetectHelper.getInterceptor();

        // 更新绑定信息
        updateBindInfo();
    }

    private void initView() {
        mBinding.contentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.contentRv.setAdapter(mAdapter);
    }

    private void initEvent() {
        if (mAdapter != null) {
            // Keys match those given to rows in initData, plus keys 11 and 13 used by the version
            // row. Rows 0, 2, 15 and 7 show the login dialog instead of opening when the presenter
            // says login is needed.
            mAdapter.setItemClickListener((key, data) -> {
                switch (key) {
                    case 0:
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {
                            startActivity(new Intent(requireContext(), PersonalInformationActivity.class));
                        }
                        break;

                    case 16:
                        // Cases 16 to 20 each open the matching URL from the Woo-cloud style
                        // config in the common web activity.
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getStoreUrl(), null);
                        break;
                    case 17:
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getHomeUrl(), null);
                        break;
                    case 19:
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getWarrantyUrl(), null);
                        break;
                    case 18:
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getCustomerSupportUrl(), null);
                        break;
                    case 20:
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getDataPlan4GUrl(), null);
                        break;
                    case 2:
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {
                            // The entry from the info group carries the "me" refer tag and
                            // from=12, while the cloud-code row below uses from=44 with no login
                            // check.
                            startActivity(new Intent(requireContext(), CloudStoreActivity03.class)
                                    .putExtra(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_COULD_SHOP_ME.referTag)
                                    .putExtra("from", 12));
                        }
                        break;
                    case 21:
                        startActivity(new Intent(requireContext(), CloudStoreActivity03.class)
                                .putExtra("from", 44));

                        break;

                    case 5:
                        startActivity(new Intent(requireContext(), X35DemoCentreActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(requireContext(), NativeResourcesActivity02.class));
                        break;
                    case 15:
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {
                            // With supportCloudStore(true), any device whose capability list
                            // contains 13 opens MyOrderActivity, and otherwise the store opens
                            // with from=31. Without it, the store opens with 31, or with 30 when
                            // supportIOT4G() returns 1. Example: one listed device with
                            // capabilities [5, 13] leads to MyOrderActivity.
                            boolean has4G = false;
                            if (mPresenter.supportCloudStore(true)) {
                                List<DeviceWrapper> deviceWrappers = DeviceListManager.getDefault().getList();
                                for (DeviceWrapper deviceWrapper : deviceWrappers) {
                                    List<Integer> capabilities = deviceWrapper.getInfo().getCapabilities();
                                    // Devices with a null capability list are skipped, and the
                                    // scan stops at the first match.
                                    if (null != capabilities && capabilities.contains(13)) {
                                        has4G = true;
                                        break;
                                    }
                                }
                                if (has4G) {
                                    startActivity(new Intent(requireContext(), MyOrderActivity.class));
                                } else {
                                    startActivity(new Intent(requireContext(), CloudStoreActivity03.class)
                                            .putExtra("from", 31));
                                }
                            } else {
                                int store = 31;
                                if (mPresenter.supportIOT4G() == 1) {
                                    store = 30;
                                }
                                startActivity(new Intent(requireContext(), CloudStoreActivity03.class)
                                        .putExtra("from", store));
                            }
                        }
                        break;
                    case 3:
                        startActivity(new Intent(requireContext(), SettingActivity.class));
                        break;
                    case 7:
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {
                            startActivity(new Intent(requireContext(), DeviceShareManageActivity.class));
                        }
                        break;

                    case 10:
                        // Keys 10 and 11 both show the spinner dialog and ask the presenter for a
                        // check. The dialog is replaced or dismissed by checkVersionFailed,
                        // hasNewVersionCanDownload or versionAlreadyNewly.
                        showUpdateLoadingDialog(true, getSourceString(SrcStringManager.SRC_me_version_getting));
                        mPresenter.checkVersionUpgrade(true);
                        break;
                    case 13:
                        // Cleanup runs only when the presenter reports that a download was
                        // cancelled. It resets the row to key 11, cancels notification 0 and
                        // clears the interceptor flag, the same steps downloadNewVersionFailed
                        // takes.
                        if (mPresenter.cancelDownloadNewVersion()) {
                            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(
                                    0, 11, 0, 0, null, null));
                            if (mPresenter.showNotificationWithDownload()) {
                                if (mNotificationUtil != null) {
                                    mNotificationUtil.cancelNotification(0);
                                    mUpdateBuilder.setOngoing(false);
                                }
                            }

                            if (mInterceptor != null && mInterceptor.shouldIntercept()) {
                                // 取消拦截消息
                                mInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
                            }
                        }
                        break;
                    case 11:
                        showUpdateLoadingDialog(true, getSourceString(SrcStringManager.SRC_me_version_getting));
                        mPresenter.checkVersionUpgrade(true);
                        break;
                    case 8:
                        startActivity(new Intent(requireContext(), SupportCenterActivity.class));
                        break;

                    case 9:
                        startActivity(new Intent(requireContext(), PrivacySettingActivity.class));
                        break;
                    case 14:
                        // The privacy policy is shown through ProtocolUtil, not a local activity.
                        ProtocolUtil.showPrivacyPolicy(requireContext());

                        break;
                    case 22: {
                        startActivity(new Intent(requireContext(), CloudSimCardApnActivity.class));
                        break;
                    }
                    default:
                        break;
                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // from=28 starts an in-app download unless the presenter says to go to a store instead.
        // The notification helper is built only once and reused on later downloads.
        if (28 == intent.getIntExtra("from", 0)) {
            if (!mPresenter.shouldGotoStore()) {
                mPresenter.startDownloadNewVersion();
                if (mInterceptor != null) {
                    // The flag stays set for the whole download; the cancel, success and failure
                    // paths clear it only if shouldIntercept still reports it set.
                    mInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
                }
                // 设置通知显示
                if (mPresenter.showNotificationWithDownload()) {
                    if (mNotificationUtil == null) {
                        mNotificationUtil = new NotificationUtil(getContext());
                        mUpdateBuilder = mNotificationUtil.getNotification(getContext(), 0);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter != null) {
            mAdapter.onResume();
        }

        // Focus is mirrored into the presenter so both sides agree on whether the page is visible.
        mFocus = true;
        mPresenter.setFocus(true);

        // Saves the "PMy" page-view record with true here and false in onPause, so each resume and
        // pause pair is recorded.
        GlobalPVStsLog.getInstance().save("PMy", true);

        if (mRefreshInfoCount-- > 0) {
            refreshInfoItem();
        }

        // Runs on every resume to restore the cloud-store entries if they are missing from the
        // list.
        cloudSupportChange1();
    }

    private void cloudSupportChange1() {
        // Returns as soon as any item from getItems has key 2; only when none does is
        // cloudSupportChange(true) run to rebuild the info group and sync the key-21 row.
        List<X35PersonCentreAdapter.PersonItem> items = mAdapter.getItems();
        for (X35PersonCentreAdapter.PersonItem personItem : items) {
            if (personItem.getKey() == 2) {
                return;
            }
        }
        cloudSupportChange(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
        mFocus = false;
        mPresenter.setFocus(false);
        GlobalPVStsLog.getInstance().save("PMy", false);
    }

    @Override
    public void onDestroyView() {
        // Releases everything tied to the view. Each dialog is rebuilt on demand later, because
        // every show method checks for null first.
        super.onDestroyView();
        if (mHandler != null) {
            // Passing null removes every pending runnable, including a queued bind-info update,
            // before the handler is dropped.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }

        if (mUIDDialog != null) {
            if (mUIDDialog.isShowing()) {
                mUIDDialog.dismiss();
            }
            mUIDDialog = null;
        }

        if (mVersionAlertDialog != null) {
            if (mVersionAlertDialog.isShowing()) {
                mVersionAlertDialog.dismiss();
            }
            mVersionAlertDialog = null;
        }

        if (mUpdateDialog != null) {
            if (mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
            mUpdateDialog = null;
        }
    }

    @Override
    public void showToast(int resourceId) {
        // All toast overloads end in the three-argument form, with short duration and gravity -1
        // by default.
        String content = getSourceString(resourceId);
        showToast(content);
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int resourceId, boolean isLongTiming) {
        String content = getSourceString(resourceId);
        showToast(content, isLongTiming);
    }

    @Override
    public void showToast(String content, boolean isLongTiming) {
        showToast(content, isLongTiming, -1);
    }

    @Override
    public void showToast(String content, boolean isLongTiming, int gravity) {
        // Shows nothing when the fragment has no context or the text is null or empty;
        // isLongTiming picks 1 instead of 0 for JAToast.
        if (getContext() != null && !TextUtils.isEmpty(content)) {
            if (isLongTiming) {
                JAToast.show(getContext(), content, gravity, 1);
            } else {
                JAToast.show(getContext(), content, gravity, 0);
            }
        }
    }

    /**
     * One dialog instance is created on demand and reused; a second tap while it is showing does
     * nothing.
     */
    private void showLoginAlertDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(getActivity());
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    private void showUpdateNoticeDialog(boolean isFailed) {
        // Runs only while the fragment is attached, not being removed and has an activity. It
        // closes the loading dialog first, and if the alert is already showing, its current text
        // and buttons are kept.
        if (!isDetached() && !isRemoving() && getActivity() != null) {
            if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
            if (mVersionAlertDialog == null) {
                mVersionAlertDialog = new AlertDialog(getActivity());
            }
            if (!mVersionAlertDialog.isShowing()) {
                mVersionAlertDialog.show();
                // Cancel is made visible again on every show because a previous failure call hid
                // it on this same reused dialog.
                mVersionAlertDialog.cancelBtn.setVisibility(View.VISIBLE);
                String desc;
                String okStr;
                if (isFailed) {
                    desc = getSourceString(SrcStringManager.SRC_me_version_failure);
                    okStr = getSourceString(SrcStringManager.SRC_confirm);
                    // 检测失败不要取消按钮
                    mVersionAlertDialog.cancelBtn.setVisibility(View.GONE);
                } else {
                    desc = getSourceString(SrcStringManager.SRC_me_version_downloadedAndInstall);
                    okStr = getSourceString(SrcStringManager.SRC_cloud_install_now);
                }
                mVersionAlertDialog.contentTv.setText(desc);
                mVersionAlertDialog.confirmBtn.setText(okStr);
                mVersionAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
                mVersionAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
                mVersionAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
                mVersionAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
                // Listeners are set again on each show, so they capture this call's isFailed. On
                // failure confirm only dismisses; on success it opens the presenter's install
                // intent if there is one and leaves the dialog open.
                mVersionAlertDialog.confirmBtn.setOnClickListener(view -> {
                    if (getContext() == null) {
                        return;
                    }
                    if (isFailed) {
                        mVersionAlertDialog.dismiss();
                    } else {
                        Intent installIntent = mPresenter.getInstallAPKIntent();
                        if (installIntent != null) {
                            startActivity(installIntent);
                        }
                    }
                });
                mVersionAlertDialog.cancelBtn.setOnClickListener(view -> mVersionAlertDialog.dismiss());
            }
        }
    }

    @Override
    public void checkVersionFailed(String errorCode) {
        // Every failed check, whatever its error code, ends in the failure dialog with no cancel
        // button.
        showUpdateNoticeDialog(true);
    }

    @Override
    public void newVersionIsReadyInstall(String apkPath, boolean isForceUpdate, boolean isAbroad) {
        // On success it dismisses the loading dialog, resets the row to key 11, clears the
        // interceptor flag and passes the APK to VersionUpgradeHelper. Then, if a notification was
        // created, the progress notification becomes a tap-to-install one.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mAdapter != null) {
            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0,
                    11, 0, 0, null, null));
        }

        if (mInterceptor != null && mInterceptor.shouldIntercept()) {
            // 取消拦截消息
            mInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
        }
        VersionUpgradeHelper.onDownloadSuccess(apkPath, isForceUpdate, isAbroad);
        if (mPresenter.showNotificationWithDownload()) {
            if (mNotificationUtil != null) {
                if (getContext() != null) {
                    File apkFile = new File(apkPath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // From API 24 the APK is shared as a content URI with authority package name +
                    // ".fileProvider" and a read grant; below that a file URI is used.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri uriForFile = FileProvider.getUriForFile(getContext(), AppVersionUtil.getAppPackageName(getContext()) + ".fileProvider", apkFile);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean hasInstallPermission = getContext().getPackageManager().canRequestPackageInstalls();
                            // On API 26 and above, without install permission the tap opens the
                            // permission settings screen that AppVersionDownloadThread builds,
                            // instead of the installer.
                            if (!hasInstallPermission) {
                                //request permission
                                intent = AppVersionDownloadThread.startInstallPermissionSettingActivity(getContext(), 1);
                            }
                        }
                    } else {
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    PendingIntent pendingIntent;
                    // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
                    // used; older versions pass 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);
                    }

                    // setProgress(0, 0, false) removes the bar, and the notification becomes
                    // dismissable and clears itself when tapped.
                    mUpdateBuilder.setContentTitle(AppVersionUtil.getAppName(getContext()) + getSourceString(SrcStringManager.SRC_download_complete))
                            .setContentText(getSourceString(SrcStringManager.SRC_click_install))
                            .setProgress(0, 0, false)
                            .setOngoing(false)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);
                    mNotificationUtil.sendNotification(0, mUpdateBuilder);
                }
            }
        }
    }

    @Override
    public void hasNewVersionCanDownload(LoginUserInfo userInfo, boolean isShowTip) {
        // Prompts when isShowTip requests it or VersionDownloadHelper says one is needed. The
        // shown version is recorded in HabitCache only for prompts not explicitly requested.
        if (userInfo != null && (isShowTip || VersionDownloadHelper.needShowDialog(userInfo))) {
            if (!isShowTip) {
                HabitCache.setUpgradeShowedVersion(userInfo.getVersion());
            }
            VersionUpgradeHelper.onVersionUpdate(userInfo);
        }
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mAdapter != null) {
            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0,
                    11, 0, 0, null, null));
        }
    }

    /**
     * 当前检测APP的版本是最新的
     */
    @Override
    public void versionAlreadyNewly() {
        // Shows the up-to-date message without the spinner; the timer below closes it after 3000
        // ms, ticking every 1000 ms.
        showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_me_version_latest));
        new X35PersonalCentreFragment.MyCountDownTimer(3000, 1000).start();
    }

    @Override
    public void versionDownloadProgress(int progress) {
        // The row becomes key 12 carrying the percentage. The notification bar uses a maximum of
        // 100 and stays ongoing: progress 42 gives a bar at 42/100 and the text "42%".
        VersionUpgradeHelper.onProgress(progress);
        if (mAdapter != null) {
            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0,
                    12, 0, 0, null, progress));
        }

        if (getContext() != null) {
            if (mPresenter.showNotificationWithDownload()) {
                if (mNotificationUtil != null) {
                    mUpdateBuilder.setProgress(100, progress, false)
                            .setContentTitle(AppVersionUtil.getAppName(getContext()))
                            .setContentText(progress + "%")
                            .setOngoing(true)
                            .setAutoCancel(false);
                    mNotificationUtil.sendNotification(0, mUpdateBuilder);
                }
            }
        }
    }

    @Override
    public void downloadNewVersionFailed(boolean isAbroad) {
        // Failure resets the row to key 11, cancels notification 0 and clears the interceptor
        // flag.
        VersionUpgradeHelper.onDownloadFailed(isAbroad);
        if (mAdapter != null) {
            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0,
                    11, 0, 0, null, null));
        }
        if (mPresenter.showNotificationWithDownload()) {
            if (mNotificationUtil != null) {
                mNotificationUtil.cancelNotification(0);
                mUpdateBuilder.setOngoing(false);
            }
        }

        if (mInterceptor != null && mInterceptor.shouldIntercept()) {
            // 取消拦截消息
            mInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
        }
    }

    @Override
    public void handleUnreadMessage(int unreadNum) {
        // Only positive counts change anything: the help row is replaced with an item carrying
        // true. A zero count leaves the row as it is.
        if (unreadNum > 0) {
            if (mAdapter != null) {
                X35PersonCentreAdapter.PersonItem helpItem = new X35PersonCentreAdapter.PersonItem(1, 8,
                        R.mipmap.me_icon_customer_service, SrcStringManager.SRC_me_help, null, true);
                mAdapter.refreshSettingItem(helpItem);
            }
        }
    }

    @Override
    public void cloudSupportChange(boolean changed) {
        // false does nothing. Otherwise it rebuilds the info group (key 0, plus key 2 when cloud
        // store and entry are supported) and adds or removes the top-level key-21 row to match.
        if (!changed) return;
        List<X35PersonCentreAdapter.PersonItem> items = new ArrayList<>();
        items.add(new X35PersonCentreAdapter.PersonItem(1, 0, 0, 0, null, null));
        if (mPresenter.supportCloudStore(false) && mPresenter.supportCloudEntry()) {
            items.add(new X35PersonCentreAdapter.PersonItem(1, 2, 0, 0, null, null));
            X35PersonCentreAdapter.PersonItem cloudCodeItem = new X35PersonCentreAdapter.PersonItem(1,
                    21, R.mipmap.me_list_ic_cloud, SrcStringManager.SRC_me_Cloud_Code_Activation, null, 1, null);
            int insertIndex;
            if (mAdapter != null) {
                if (mAdapter.getItemPositionByKey(21) == -1) {
                    // insert after the order item, or after the settings item
                    int vipIndex = mAdapter.getItemPositionByKey(mPresenter.supportCloudStore(false) ? 15 : 3);
                    if (vipIndex == -1) {
                        vipIndex = mAdapter.getItemPositionByKey(3);
                    }
                    insertIndex = vipIndex + 1;
                    mAdapter.addItem(cloudCodeItem, insertIndex);
                }
            }
        } else {
            if (mAdapter != null) {
                if (mAdapter.getItemPositionByKey(21) != -1) {
                    // The position is looked up again here rather than reused from the check
                    // above.
                    mAdapter.removeItem(mAdapter.getItemPositionByKey(21));
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.refreshInfoItem(items);
        }
    }

    private void updateBindInfo() {
        // The request is made only with a non-empty access token; the callback accepts only
        // errorCode 1 with a non-null result.
        String token = UserCache.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            OpenAPIManager.getInstance().getUserController().getBindInformation(token, LoginUserInfo.class,
                    new JAResultListener<Integer, LoginUserInfo>() {
                        @Override
                        public void onResultBack(Integer errorCode, LoginUserInfo result, IOException e) {
                            if (errorCode == 1 && result != null) {
                                if (mHandler == null) {
                                    return;
                                }
                                // The cache writes and the refresh run through mHandler, on the
                                // thread that created it in initData, rather than in the network
                                // callback.
                                mHandler.post(() -> {
                                    UserCache.getInstance().setBindMail(result.getEmail());
                                    UserCache.getInstance().setBindMobile(result.getMobile());
                                    // The register time is stored only when the whole string is
                                    // digits, so "12345" is saved while "", "-5" or null leave the
                                    // old value.
                                    if (canParseInt(result.getUserRegisterTime())) {
                                        UserCache.getInstance().setUserRegisterTime(Integer.parseInt(result.getUserRegisterTime()));
                                    }
                                    // Device bind times are stored as a JSON string built by
                                    // JAGson.
                                    UserCache.getInstance().setUserDevBindTime(JAGson.getInstance().toJson(result.getDeviceBindTime()));

                                    // When the page is not focused, the refresh is left to the
                                    // counted refresh in onResume.
                                    if (mFocus) {
                                        refreshInfoItem();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    private boolean canParseInt(String str) {
        if (str == null) {
            return false;
        }
        // \d+ needs at least one digit and matches the whole string, so "12a" and "" both return
        // false.
        return str.matches("\\d+");
    }

    private void refreshInfoItem() {
        if (mAdapter != null) {
            List<X35PersonCentreAdapter.PersonItem> items = mAdapter.getItems();
            X35PersonCentreAdapter.PersonItem infoItem;
            for (X35PersonCentreAdapter.PersonItem item : items) {
                // Only the first type-0 row is used; the loop stops there even if that row's extra
                // is null.
                if (item.getType() == 0) {
                    infoItem = item;
                    if (infoItem.getExtra() != null) {
                        List<X35PersonCentreAdapter.PersonItem> _items = (List<X35PersonCentreAdapter.PersonItem>) infoItem.getExtra();
                        mAdapter.refreshInfoItem(_items);
                    }
                    break;
                }
            }
        }
    }

    /**
     * A single dialog instance is dismissed and shown again, so each call replaces the text and
     * shows or hides the spinner according to isShowLoadingView.
     */
    private void showUpdateLoadingDialog(boolean isShowLoadingView, String desc) {
        if (getActivity() == null) {
            return;
        }
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mUpdateDialog == null) {
            mUpdateDialog = new UpdateLoadingDialog(getActivity());
        }
        mUpdateDialog.show();
        mUpdateDialog.contentTv.setText(desc);
        mUpdateDialog.updateIv.setVisibility(isShowLoadingView ? View.VISIBLE : View.GONE);
    }

    /**
     * An inner, non-static class so onFinish can reach mUpdateDialog; nothing happens on ticks,
     * and the dialog closes only when the time runs out.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
        }
    }
}
