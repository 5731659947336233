/*
 * Shows and manages the cloud storage service of one device channel, opened with "uid_key" and
 * "channel" extras. init finds the device, picks a presenter type, gives it those arguments and
 * builds the views; afterPresenterInited then asks the presenter to check cloud status. The
 * presenter answers through the CloudServiceContact.IView methods here, which fill in the plan,
 * day counts, upload switch and dialogs. User actions either call the presenter or open cloud
 * store pages, and a successful renewal returning under REQ_RENEW triggers a fresh status check.
 * mUserContractItem decides the auto-renew row and the total-day text, and mTimeOfReleaseSwitch
 * decides which switch changes count as user input.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.bradelor.moduleperson.widget.SelectListFragmentV2;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainActivityCloudServiceLayoutBinding;
import com.bravora.modulemain.dialog.CancelAutoRenewDialog;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.helper.log.CloudServicesLogCollector;
import com.bravora.modulemain.helper.log.CloudServicesLogger;
import com.bravora.modulemain.mvpdisplay.contact.CloudServiceContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudServicePresenter;
import com.bravora.modulemain.mvpdisplay.presenter.LvCloudServicePresenter;
import com.bravora.modulemain.pojo.GetUserContactResp;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * If no device matches the "uid_key" extra, init finishes the activity before any view or
 * presenter is set up.
 */
@Route(path = RouterPath.ModuleMain.CloudServiceActivityV2)
public class CloudServiceActivityV2 extends BaseMVPActivity<MainActivityCloudServiceLayoutBinding> implements CloudServiceContact.IView {

    /**
     * Both renew entry points start the store page with this code, and onActivityResult re-checks
     * status only for this code with RESULT_OK; the order page is started with code 0 and never
     * triggers a re-check.
     */
    private static final int REQ_RENEW = 1234;

    /**
     * Created lazily by showLoading and reused for every loading phase; dismissLoading only hides
     * it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Recharge prompt, built once by showRechargeDialog; only its content text changes on later
     * calls.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog mOpenMotionDialog;
    private AlertDialog mOpenChannelPIRDialog;
    /**
     * Confirmation for turning the upload switch off, built once on first use.
     */
    private AlertDialog mCloseCloudDialog;
    /**
     * Prompt for a channel without a cloud plan; its confirm listener is replaced on every
     * showNoCloudDialog call.
     */
    private AlertDialog mNoCloudDialog;
    /**
     * Migration prompt; it is restyled and given new listeners each time it is requested while not
     * showing.
     */
    private AlertDialog mMigrationDialog;

    /**
     * Channel picker, created on the first channel click; showChannelConfig adds items to it, so
     * it must exist before the presenter's configChannelOption answers.
     */
    private SelectListFragmentV2 mSelectChannelDialog;

    /**
     * Non-null means an auto-renew contract exists for this uid and channel: the cancel row is
     * shown and the total-day text is replaced by the auto-renewal label. A successful cancel sets
     * it back to null.
     */
    private GetUserContractInfo.UserContractItem mUserContractItem;
    private DeviceWrapper mDeviceWrapper;
    /**
     * Channel index from the intent, 0 when the extra is absent; it is passed to the presenter and
     * used for contract lookups.
     */
    private int mChannel;

    /**
     * Time of the last finger release on the upload switch; checked-change events more than 800 ms
     * later are treated as not coming from the user.
     */
    private long mTimeOfReleaseSwitch;
    /**
     * Handed to the presenter through getLogger and uploaded once in onDestroy.
     */
    private final CloudServicesLogCollector mCloudServicesLogger = new CloudServicesLogger();

    /**
     * Chosen in initData from the device type; addPresenters registers whatever this field holds
     * at that moment.
     */
    private CloudServiceContact.Presenter mCloudServicePresenter;

    /**
     * Non-null only while the guide overlay is shown; cleared when the highlight is clicked, when
     * the guide reports removal, or in onDestroy.
     */
    private Controller mGuidanceController;

    @Override
    protected MainActivityCloudServiceLayoutBinding bindView() {
        return MainActivityCloudServiceLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mCloudServicePresenter);
    }

    @Override
    protected void init() {
        // A uid that matches no device finishes the screen, so every later method can assume
        // mDeviceWrapper is set.
        String uid = getIntent().getStringExtra("uid_key");
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
        if (wrapper != null) {
            mDeviceWrapper = wrapper;
            // initData goes first because it creates the presenter and the contract item that
            // initView's refreshCancelAutoRenewItem reads.
            initData();
            initView();
        } else  {
            finish();
        }
    }

    @Override
    protected void afterPresenterInited() {
        // The loading dialog shown here stays up until the presenter calls dismissLoading.
        showLoading();
        mCloudServicePresenter.checkCloudStatus();
    }

    @Override
    protected void onDestroy() {
        // Logs are uploaded before teardown, and a guide still on screen is removed so its overlay
        // does not outlive the activity.
        mCloudServicesLogger.upload();
        if (mGuidanceController != null) {
            mGuidanceController.remove();
            mGuidanceController = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a renewal that returns RESULT_OK under REQ_RENEW reloads status; a cancelled
        // purchase leaves the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == REQ_RENEW) {
            showLoading();
            mCloudServicePresenter.checkCloudStatus();
        }
    }

    @Override
    public void onBackPressed() {
        // System back reports RESULT_OK to the caller, the same as the title back button in
        // bindBack.
        setResult(RESULT_OK, null);
        super.onBackPressed();
    }

    private void initData() {
        // The uid is read again from the intent; together with the channel it is packed into the
        // bundle the presenter receives through setArguments.
        String uid = getIntent().getStringExtra("uid_key");
        mChannel = getIntent().getIntExtra("channel", 0);

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", uid);
        bundle.putInt("channel", mChannel);

        // Devices for which isLvDevice returns true get LvCloudServicePresenter; all others get
        // CloudServicePresenter, and both are used only through the contract interface.
        if (mDeviceWrapper.isLvDevice()) {
            mCloudServicePresenter = new LvCloudServicePresenter();
        } else {
            mCloudServicePresenter = new CloudServicePresenter();
        }

        mCloudServicePresenter.setArguments(bundle);

        // A first lookup fills the field at once so initView can show or hide the cancel row; the
        // asynchronous fetch below then refreshes it.
        mUserContractItem = UserContractHelper.findUserContractByEseeId(uid, mChannel);
        // The callback ignores its result and exception and always repeats the lookup, so a failed
        // fetch leaves whatever the helper already holds.
        UserContractHelper.getAllUserContract(new JAResultListener<Integer, GetUserContactResp>() {
            @Override
            public void onResultBack(Integer aLong, GetUserContactResp getUserContactResp, IOException e) {
                // The row and total-day views are touched only on the UI thread, whatever thread
                // the callback arrives on.
                runOnUiThread(() -> {
                    mUserContractItem = UserContractHelper.findUserContractByEseeId(uid, mChannel);
                    refreshCancelAutoRenewItem();
                    // Called after the lookup because an existing contract overwrites the
                    // total-day text with the auto-renewal label.
                    refreshTotalDay();
                });
            }
        });
    }

    private void initView() {
        // The shared title bar is bound to the same root view as the main layout, so both bindings
        // address views in one hierarchy.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();

        // In right-to-left locales the two arrow icons are mirrored so they point in the reading
        // direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.cloudOrderIv.setRotationY(180);
            mBinding.cloudServiceMoredesIv.setRotationY(180);
        }

        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_cloud_cloud_service_management);
        mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightIv.setImageResource(R.mipmap.help_icon);
        mBinding.cloudSwitchTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch);
        mBinding.cloudSwitchTipsTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch_prompt);
        mBinding.expireTipTv.setText(SrcStringManager.SRC_cloud_validity_descriptinon);
        mBinding.cloudServiceMoredesTv.setText(SrcStringManager.SRC_cloud_recording_service_description);

        refreshCancelAutoRenewItem();

        mBinding.cloudOrderTv.setText(SrcStringManager.SRC_Cloud_storage_service_order_record);
        mCommonIncludeBinding.commonTitleRight2Fl.setOnClickListener(this::onHelpClicked);
        mBinding.cloudChannelIv.setOnClickListener(this::onChannelClicked);
        mBinding.cloudChannelTv.setOnClickListener(this::onChannelClicked);
        mBinding.cloudOrderLl.setOnClickListener(this::onOrderClicked);
        mBinding.cloudServiceMoredesLl.setOnClickListener(this::onExplanationClicked);
        mBinding.cloudServiceCancelAutoRenewLl.setOnClickListener(this::onCancelRenewClicked);
        mBinding.renewBtn.setOnClickListener(this::onRenewClicked);
        mBinding.cloudServicePastExpireRechargeTv.setOnClickListener(this::onPastExpiredRechargeClick);
        mBinding.commonNetworkError.reloadBtn.setOnClickListener(this::onReloadClicked);
        // Only records when the finger lifts; returning false lets the switch handle the touch and
        // toggle itself as usual.
        mBinding.cloudSwitchSbtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mTimeOfReleaseSwitch = System.currentTimeMillis();
                }
                return false;
            }
        });
        mBinding.cloudSwitchSbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isCheck, boolean fromSet) {
                // Example: the finger lifts at time T and the toggle event arrives at T+50 ms, so
                // it is handled; a setChecked from a presenter callback seconds later is more than
                // 800 ms past T and is ignored.
                if ((System.currentTimeMillis() - mTimeOfReleaseSwitch) > 800){
                    //Only response to user switch touch event, ignore state changed from remote server
                    return;
                }
                if (fromSet) {//Set from code, ignore event
                    return;
                }
                // Turning on binds at once behind a loading dialog; turning off first asks for
                // confirmation, and that dialog turns the switch back on if the user backs out.
                if (isCheck) {
                    showLoading();
                    mCloudServicePresenter.bindCloudService();
                } else {
                    showCloseCloudDialog();
                }
            }
        });

        // Status bar styling is applied only where StatusBarUtils reports it as enabled;
        // setODMColor repeats the same block.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void refreshCancelAutoRenewItem() {
        // The cancel row and its divider are shown only while a contract exists; the label text is
        // set each time the row becomes visible.
        if (mUserContractItem != null) {
            mBinding.cloudServiceCancelAutoRenewTv.setText(R.string.deviceSetting_cancel_auto_renewal);
            mBinding.lineCancelAutoRenew.setVisibility(View.VISIBLE);
            mBinding.cloudServiceCancelAutoRenewLl.setVisibility(View.VISIBLE);
        } else {
            mBinding.lineCancelAutoRenew.setVisibility(View.GONE);
            mBinding.cloudServiceCancelAutoRenewLl.setVisibility(View.GONE);
        }
    }

    @Override
    public CloudServicesLogCollector getLogger() {
        return mCloudServicesLogger;
    }

    @Override
    public void showGuidance() {
        // Clicking the highlighted area removes the guide and clears the controller field.
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mGuidanceController.remove();
                        mGuidanceController = null;
                    }
                }).build();

        // The guide page inflates its own layout and places its bubble just below the highlighted
        // info block once sizes are known.
        GuidePage
                page = GuidePage.newInstance()
                .setLayoutRes(R.layout.main_cloud_service_guide_layout)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        // Global layout can fire before the guide view has a height; the listener
                        // waits for a positive height, then removes itself so the placement runs
                        // only once.
                        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (view.getHeight() <= 0) {
                                    return;
                                }
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                view.setVisibility(View.VISIBLE);
                                FrameLayout guideFl = view.findViewById(R.id.guide_fl);
                                TextView guideTv = view.findViewById(R.id.guide_tv);
                                guideTv.setText(SrcStringManager.SRC_cloud_manage_package_data);
                                guideTv.setTextColor(ContextCompat.getColor(CloudServiceActivityV2.this, R.color.src_text_c64));
                                // Posted so that guideFl has been measured and getWidth returns
                                // its real width.
                                guideFl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int guideFlWidth = guideFl.getWidth();
                                        // Example: title 56 px + day block 200 + info block 120 +
                                        // title Y 24 + 40 dp (120 px at 3x density) gives 520;
                                        // with the expiry banner hidden the top margin becomes 520
                                        // + 10 dp (30 px) = 550.
                                        int topPosition = mCommonIncludeBinding.commonTitleBgFl.getHeight()
                                                + mBinding.cloudServiceDayLayout.getHeight()
                                                + mBinding.cloudServiceInfoLayout.getHeight()
                                                + (int) mCommonIncludeBinding.commonTitleBgFl.getY()
                                                + (int) DisplayUtil.dip2px(CloudServiceActivityV2.this, 40);
                                        // When the past-expire banner is visible it sits above the
                                        // highlighted block, so its height pushes the bubble down.
                                        if (mBinding.cloudServicePastExpireLayout != null && mBinding.cloudServicePastExpireLayout.getVisibility() == View.VISIBLE) {
                                            topPosition += mBinding.cloudServicePastExpireLayout.getHeight();
                                        }
                                        // Centers the bubble horizontally: a 1080 px title bar and
                                        // a 600 px bubble give a start margin of 240.
                                        int leftPosition = (mCommonIncludeBinding.commonTitleBgFl.getWidth() - guideFlWidth) / 2;
                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideFl.getLayoutParams();
                                        layoutParams.topMargin = (int) (topPosition + DisplayUtil.dip2px(CloudServiceActivityV2.this, 10));
                                        layoutParams.setMarginStart(leftPosition);
                                        guideFl.setLayoutParams(layoutParams);
                                    }
                                });
                            }
                        });
                    }
                })
                .addHighLightWithOptions(mBinding.cloudServiceInfoLayout, HighLight.Shape.RECTANGLE, 0, (int) DisplayUtil.dip2px(CloudServiceActivityV2.this, 5), options);

        // alwaysShow(true) shows the guide every time showGuidance is called, under the
        // "NEW_GUIDE" label.
        mGuidanceController = NewbieGuide.with(this)
                .addGuidePage(page)
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Clearing here keeps onDestroy from calling remove on a controller that
                        // has already gone.
                        mGuidanceController = null;
                    }
                })
                .setLabel("NEW_GUIDE")
                .build();

        mGuidanceController.show();
    }

    @Override
    public void showDeviceInfo(String deviceName, int currentChannel, int channelMax) {
        mBinding.cloudServiceDesTv.setText(deviceName);
        // The channel label and arrow appear only for multi-channel devices, and the label is
        // 1-based, so currentChannel 0 shows "channel 1". onChannelClicked uses the arrow's
        // visibility to decide whether clicks count.
        if (channelMax > 1) {
            mBinding.cloudChannelTv.setVisibility(View.VISIBLE);
            mBinding.cloudChannelTv.setText(getResources().getString(SrcStringManager.SRC_channel) + (currentChannel + 1));
            mBinding.cloudChannelIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCloudInfo(String planName,
                              int cycleDay,
                              int currentDayLeft,
                              int totalDayLeft,
                              int preExpireDayNum,
                              boolean contactExist) {
        mBinding.cloudServiceEventCardTv.setText(planName);
        // cycleDay is turned into a string before formatting, while totalDayLeft below is passed
        // as an int.
        String cycleText = String.format(getString(SrcStringManager.SRC_cloud_cyclic_storage_day), cycleDay + "");
        mBinding.cloudServiceDay.setText(cycleText);

        String totalText = String.format(getString(SrcStringManager.SRC_cloud_total_day), totalDayLeft);
        // The first-to-last digit range is enlarged to 38 sp. Example: "Total 365 days" gives [6,
        // 8], so the span covers indexes 6 to 9 exclusive; any digits elsewhere in the text would
        // widen the range.
        int[] numberRange = getNumberIndex(totalText);
        SpannableString totalTextSpan = new SpannableString(totalText);
        if (numberRange.length == 2 && numberRange[0] >= 0 && numberRange[1] >= 0) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(38, true);
            totalTextSpan.setSpan(absoluteSizeSpan, numberRange[0], numberRange[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String currentText = String.format(getString(SrcStringManager.SRC_cloud_days_remain), currentDayLeft + "");
        int[] currentRange = getNumberIndex(currentText);
        SpannableString currentTxtSpan = new SpannableString(currentText);
        if (currentRange.length == 2 && currentRange[0] >= 0 && currentRange[1] >= 0) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
            // The remaining days of the current plan get a smaller 16 sp size for their digits.
            currentTxtSpan.setSpan(absoluteSizeSpan, currentRange[0], currentRange[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Days left at or below the warning threshold count as expiring (or expired at 0): both
        // numbers are painted with the warning color through spans.
        if (totalDayLeft <= preExpireDayNum) {//Expiring or expired
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.src_text_c62));
            totalTextSpan.setSpan(colorSpan, numberRange[0], numberRange[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.cloudServiceTotalDay.setText(totalTextSpan);
            currentTxtSpan.setSpan(colorSpan, currentRange[0], currentRange[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.cloudServiceHasdayDay.setText(currentTxtSpan);

            // Zero total days means expired: a warning detail text, the recharge dialog, a renew
            // button, and an unchecked, disabled upload switch.
            if (totalDayLeft == 0) {
                mBinding.cloudTimeDetailTv.setText(SrcStringManager.SRC_cloud_recording_expired_renew_in_time);
                mBinding.cloudTimeDetailTv.setTextColor(ContextCompat.getColor(this, R.color.src_text_c62));
                showRechargeDialog(SrcStringManager.SRC_cloud_expire_renew_pop);
                // Unless the user released the switch within the last 800 ms, the switch listener
                // ignores this change, so unchecking here does not start an unbind.
                mBinding.cloudSwitchSbtn.setChecked(false);
                mBinding.cloudSwitchSbtn.setEnabled(false);
                mBinding.renewBtn.setVisibility(View.VISIBLE);
            } else {
                // Expiring but not expired: with no auto-renew contract and a positive threshold,
                // the animated past-expire banner replaces the renew button. Example: threshold 7,
                // 3 days left, no contract, so the banner is shown.
                if (!contactExist && preExpireDayNum > 0) {
                    mBinding.cloudServicePastExpireLayout.setVisibility(View.VISIBLE);
                    mBinding.renewBtn.setVisibility(View.GONE);
                    startRechargeScanAnimation();
                } else {
                    mBinding.cloudServicePastExpireLayout.setVisibility(View.GONE);
                    mBinding.renewBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Outside the warning window the switch is enabled again and both numbers use the
            // normal color.
            mBinding.cloudSwitchSbtn.setEnabled(true);
            mBinding.cloudServiceTotalDay.setTextColor(ContextCompat.getColor(this, R.color.src_text_c64));
            mBinding.cloudServiceTotalDay.setText(totalTextSpan);
            mBinding.cloudServiceHasdayDay.setTextColor(ContextCompat.getColor(this, R.color.src_text_c64));
            mBinding.cloudServiceHasdayDay.setText(currentTxtSpan);
            mBinding.renewBtn.setVisibility(View.VISIBLE);
        }
        // Runs after every branch so that an auto-renew contract always wins over the computed day
        // text.
        refreshTotalDay();
    }

    private void refreshTotalDay() {
        if (mUserContractItem != null) {
            // Only overwrites; nothing here puts the number back, so after the contract is gone
            // the next showCloudInfo call restores it.
            mBinding.cloudServiceTotalDay.setText(R.string.deviceSetting_Auto_renewal);
        }
    }

    @Override
    public void showCloudInterval(long start, long end) {
        mBinding.cloudTimeDetailTv.setTextColor(ContextCompat.getColor(this, R.color.src_text_c65));
        // The English locale keeps the year.month.day digits in Western form whatever the device
        // language; start and end are epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH);
        mBinding.cloudTimeDetailTv.setText(getString(SrcStringManager.SRC_cloud_Package_time) + ": "
                + sdf.format(start) + " - " + sdf.format(end));
    }

    @Override
    public void showDeviceConnecting() {
        // The switch stays hidden until showCloudUploadStatus makes it visible again.
        mBinding.cloudSwitchSbtn.setVisibility(View.GONE);
        mBinding.cloudSwitchTipsTv.setText(SrcStringManager.SRC_addDevice_connection_holdOn);
    }

    @Override
    public void showDeviceConnected() {
        mBinding.cloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        mBinding.cloudSwitchTipsTv.setText(SrcStringManager.SRC_cloud_obtain_connect);
    }

    @Override
    public void showLoadDataFailed() {
        // The content and renew button are hidden behind the network error layout; its reload
        // button runs onReloadClicked, which undoes this.
        mBinding.dataScroll.setVisibility(View.GONE);
        mBinding.renewBtn.setVisibility(View.GONE);
        mBinding.commonNetworkError.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeviceConnectFailed() {
        mBinding.cloudSwitchSbtn.setVisibility(View.GONE);
        mBinding.cloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c62));
        mBinding.cloudSwitchTipsTv.setText(SrcStringManager.SRC_cloud_connection_failed_upload_video);
    }

    @Override
    public void showDeviceAuthFailed() {
        mBinding.cloudSwitchSbtn.setVisibility(View.GONE);
        mBinding.cloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c62));
        mBinding.cloudSwitchTipsTv.setText(SrcStringManager.SRC_addDevice_connectionFail_passwordError);
    }

    @Override
    public void showCloudUploadStatus(boolean enable) {
        mBinding.cloudSwitchTipsTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch_prompt);
        mBinding.cloudSwitchSbtn.setVisibility(View.VISIBLE);
        mBinding.cloudSwitchSbtn.setChecked(enable);
    }

    @Override
    public void showBindCloudResult(boolean result, boolean byUser) {
        // Only a bind the user started gets a toast; either way the switch is set to match the
        // result.
        if (byUser) {
            showToast(result ? SrcStringManager.SRC_cloud_tips_text_8 : SrcStringManager.SRC_cloud_auto_upload_failure);
        }
        mBinding.cloudSwitchSbtn.setChecked(result);
    }

    @Override
    public void showUnbindCloudResult(boolean result) {
        dismissLoading();
        showToast(result ? SrcStringManager.SRC_cloud_suspended_auto_upload_video
                : SrcStringManager.SRC_cloud_suspended_auto_upload_video_try_again);
        // The switch ends up as the opposite of the unbind result: success leaves it off, failure
        // turns it back on.
        mBinding.cloudSwitchSbtn.setChecked(!result);
    }

    void onReloadClicked(View view) {
        // Restores what showLoadDataFailed hid and asks the presenter for status again.
        mBinding.renewBtn.setVisibility(View.VISIBLE);
        mBinding.dataScroll.setVisibility(View.VISIBLE);
        showLoading();
        mCloudServicePresenter.checkCloudStatus();
        mBinding.commonNetworkError.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Builds one text row for the help page; the size travels as a string, so 15 becomes "15".
     */
    private JAHelp.HelpsBean.RowsBean genTextRowBean(int size, String color, String value) {
        JAHelp.HelpsBean.RowsBean textInfo = new JAHelp.HelpsBean.RowsBean();
        textInfo.setTextSize(size + "");
        textInfo.setTextColor(color);
        textInfo.setValue(value);
        return textInfo;
    }

    void onHelpClicked(View view) {
        // The help page gets three rows: a dark title, a grey body, and an image row (type 1)
        // whose value is chosen by the language code.
        List<List<JAHelp.HelpsBean.RowsBean>> helpRowBeanList = new ArrayList<>();
        List<JAHelp.HelpsBean.RowsBean> rowBeanList = new ArrayList<>();
        rowBeanList.add(genTextRowBean(15, "#333333", "cloud_package_in_use_rules"));
        helpRowBeanList.add(rowBeanList);

        rowBeanList = new ArrayList<>();
        rowBeanList.add(genTextRowBean(15, "#808080", "cloud_package_use_one_by_one"));
        helpRowBeanList.add(rowBeanList);

        JAHelp.HelpsBean.RowsBean helpBean = new JAHelp.HelpsBean.RowsBean();
        helpBean.setType(1);
        // Any default language containing "zh" gets the Chinese image; every other language gets
        // the English one.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            helpBean.setValue("icon_cloud_service_cn");
        } else {
            helpBean.setValue("icon_cloud_service_en");
        }
        rowBeanList = new ArrayList<>();
        rowBeanList.add(helpBean);
        helpRowBeanList.add(rowBeanList);

        JAHelp.HelpsBean help = new JAHelp.HelpsBean();
        help.setName("help");
        help.setRows(helpRowBeanList);
        RouterUtil.build("/ModulePerson/HelpPageActivity").withSerializable("INTENT_HELP_INFO", help).navigation(this);
    }

    void onChannelClicked(View view) {
        // The arrow is visible only when showDeviceInfo saw more than one channel, so
        // single-channel devices ignore clicks on the label and arrow.
        if (mBinding.cloudChannelIv.getVisibility() != View.VISIBLE) {//Disable click when only one channel
            return;
        }

        showChannelSelectDialog();
    }

    void onOrderClicked(View view) {
        // The presenter supplies the order page arguments; launching with request code 0 means the
        // page's result never reloads this screen.
        Bundle bundle = mCloudServicePresenter.getCloudOrderBundle();
        bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_COULD_SERVER_MANAGER.referTag);
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(this, 0);
    }

    void onExplanationClicked(View view) {
        Bundle bundle = new Bundle();
        // Opens the same store activity with a fixed "from" value and no request code.
        bundle.putInt("from", 18);
        bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_COULD_SERVER_MANAGER.referTag);
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(this);
    }

    void onCancelRenewClicked(View view) {
        // Confirming passes the current contract to the presenter, whose answer arrives in
        // onCancelAutoRenewResult.
        CancelAutoRenewDialog dialog = new CancelAutoRenewDialog(this, mDeviceWrapper, false);
        dialog.setClickListener(v -> {
            mCloudServicePresenter.cancelAutoRenew(mUserContractItem);
        });
        dialog.show();
    }

    void onRenewClicked(View view) {
        // Both renew entry points build the same bundle and use REQ_RENEW, so returning with
        // RESULT_OK reloads status.
        Bundle bundle = mCloudServicePresenter.getCloudStoreBundle();
        bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_COULD_SERVER_MANAGER.referTag);
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(this, REQ_RENEW);
    }

    void onPastExpiredRechargeClick(View v) {
        Bundle bundle = mCloudServicePresenter.getCloudStoreBundle();
        bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_COULD_SERVER_MANAGER.referTag);
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(this, REQ_RENEW);
    }

    private void setupDialog(AlertDialog dialog) {
        // Shared styling for this screen's alert dialogs; the content text set here is a default
        // that most callers replace afterwards. Every caller shows the dialog before calling this,
        // so its views are reached only after the first show.
        dialog.setCanceledOnTouchOutside(false);
        dialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);
        dialog.contentTv.setText(SrcStringManager.SRC_Cloud_storage_service_channel_purchase_prompt);
        dialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        dialog.confirmBtn.setTextColor(ContextCompat.getColor(CloudServiceActivityV2.this, R.color.src_text_c63));
        dialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        dialog.cancelBtn.setTextColor(ContextCompat.getColor(CloudServiceActivityV2.this, R.color.src_text_c2));
        dialog.cancelBtn.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialog.contentTv.getLayoutParams();
        layoutParams.setMarginStart((int) DisplayUtil.dip2px(this, 32));
        layoutParams.setMarginEnd((int) DisplayUtil.dip2px(this, 32));
        dialog.contentTv.setLayoutParams(layoutParams);
    }

    private void showRechargeDialog(int id) {
        // Built and styled only once; after that only the content text and showing state change.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.show();
            setupDialog(mAlertDialog);
            mAlertDialog.line.setVisibility(View.VISIBLE);
            mAlertDialog.dividerLine.setVisibility(View.VISIBLE);
            mAlertDialog.confirmBtn.setText(SrcStringManager.SRC_cloud_immediately_renewal);
            mAlertDialog.cancelBtn.setText(SrcStringManager.SRC_interface_return);
            mAlertDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    mAlertDialog.dismiss();
                    // The confirm button id comes from the other module's R class; any other
                    // button just dismisses.
                    if (view.getId() == com.bradelor.moduleperson.R.id.dialog_confirm_btn) {
                        onRenewClicked(null);
                    }
                }
            });
        }

        // The message is replaced on every call even when the dialog already exists, so the latest
        // reason is the one shown.
        mAlertDialog.contentTv.setText(id);
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    @Override
    public void showChannelConfig(int current, int max, List<Integer> channels) {
        // Adds one item per channel, labelled 1-based and marked as having cloud when its index is
        // in channels. Example: max 4 and channels [0, 2] give "channel 1" to "channel 4" with
        // items 1 and 3 marked.
        for  (int i = 0; i < max; i ++) {
            mSelectChannelDialog.addItem(
                    getResources().getString(SrcStringManager.SRC_channel) + (i + 1),
                    channels.contains(i));
        }
        mSelectChannelDialog.setPosition(current);
    }

    private void showChannelSelectDialog(){
        // On first use the picker is created and the presenter is asked for the channel options,
        // which arrive through showChannelConfig; later opens only reset the selected position.
        if (mSelectChannelDialog == null) {
            mSelectChannelDialog = new SelectListFragmentV2();
            mSelectChannelDialog.setOnItemClickListener(new SelectListFragmentV2.OnItemDialogFragmentListener() {
                @Override
                public void onItemDialogFragment(View view, SelectListFragmentV2.ItemInfo itemInfo, int position) {
                    mSelectChannelDialog.dismiss();
                    // A channel with a plan becomes current and triggers a status reload; a
                    // channel without one is left to the presenter's rebind check.
                    if (itemInfo.isHasCloud()) {
                        mBinding.cloudChannelTv.setText(getResources().getString(SrcStringManager.SRC_channel) + (position + 1));
                        mCloudServicePresenter.selectChannel(position);
                        showLoading();
                        mCloudServicePresenter.checkCloudStatus();
                    } else {
                        mCloudServicePresenter.checkCloudRebind();
                    }
                }
            });
            mCloudServicePresenter.configChannelOption();
        } else {
            mSelectChannelDialog.setPosition(mCloudServicePresenter.getCurrentConfigChannel());
        }
        mSelectChannelDialog.show(getSupportFragmentManager(), "SelectListFragment");
    }

    private void showCloseCloudDialog() {
        // Built once; canceling by any route puts the switch back on because the user declined to
        // turn it off.
        if (mCloseCloudDialog == null) {
            mCloseCloudDialog = new AlertDialog(CloudServiceActivityV2.this);
            mCloseCloudDialog.show();
            mCloseCloudDialog.line.setVisibility(View.VISIBLE);
            mCloseCloudDialog.dividerLine.setVisibility(View.VISIBLE);
            setupDialog(mCloseCloudDialog);
            mCloseCloudDialog.contentTv.setText(SrcStringManager.SRC_cloud_close_cloud_video_question);
            mCloseCloudDialog.confirmBtn.setText(SrcStringManager.SRC_person_feedback_shut_down);
            mCloseCloudDialog.cancelBtn.setText(SrcStringManager.SRC_interface_return);
            mCloseCloudDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloseCloudDialog.dismiss();
                    mBinding.cloudSwitchSbtn.setChecked(true);
                }
            });
            mCloseCloudDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unbind result comes back through showUnbindCloudResult, which also ends
                    // the loading dialog.
                    mCloseCloudDialog.dismiss();
                    showLoading();
                    mCloudServicePresenter.unbindCloudService();
                }
            });
            mCloseCloudDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mBinding.cloudSwitchSbtn.setChecked(true);
                }
            });
        }
        if (!mCloseCloudDialog.isShowing()) {
            mCloseCloudDialog.show();
        }
    }

    @Override
    public void showNoCloudDialog(int channel) {
        if (mNoCloudDialog == null) {
            mNoCloudDialog = new AlertDialog(this);
            mNoCloudDialog.show();
            setupDialog(mNoCloudDialog);

            mNoCloudDialog.contentTv.setText(SrcStringManager.SRC_Cloud_storage_service_channel_purchase_prompt);
            mNoCloudDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoCloudDialog.dismiss();
                }
            });
        }
        // Re-set on every call so the listener holds this call's channel; confirm makes that
        // channel current before opening the store.
        mNoCloudDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloudServicePresenter.selectChannel(channel);
                onRenewClicked(null);
            }
        });
        if (!mNoCloudDialog.isShowing()) {
            mNoCloudDialog.show();
        }
    }

    @Override
    public void showMigrationDialog(DeviceWrapper wrapper, int channel) {
        if (mMigrationDialog == null) {
            mMigrationDialog = new AlertDialog(this);
        }
        // While the dialog is not showing it is restyled and given fresh listeners, so confirm
        // opens rebinding for the device passed in this call.
        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.show();
            setupDialog(mMigrationDialog);
            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);
            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_interface_return);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);
            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMigrationDialog.dismiss();
                    // The rebind page receives the device's eseeid under the same "uid_key" extra
                    // this screen reads.
                    RouterUtil.build("/ModulePerson/CloudRebindActivityV2")
                            .withString("uid_key", wrapper.getInfo().getEseeid()).navigation(CloudServiceActivityV2.this);
                }
            });
            mMigrationDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMigrationDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onCancelAutoRenewResult(boolean isSuccess, int code) {
        // Run on the UI thread because it updates views and shows toasts.
        runOnUiThread(()->{
            if (isSuccess) {
                JAToast2.makeText(this, getString(R.string.deviceSetting_Auto_renewal_turned), Toast.LENGTH_LONG).show();
                // Clearing the contract keeps refreshTotalDay from hiding the day count, and the
                // status reload then repaints the numbers.
                mUserContractItem = null;
                mBinding.lineCancelAutoRenew.setVisibility(View.GONE);
                mBinding.cloudServiceCancelAutoRenewLl.setVisibility(View.GONE);
                mCloudServicePresenter.checkCloudStatus();
            } else {
                // Failures show a message mapped from the server error code and leave the cancel
                // row in place.
                JAToast.show(this, ServerErrorCodeToString.getBackString(this, code));
            }
        });
    }

    private void showLoading() {
        // Does nothing once the activity is finishing, so no dialog is shown on a window that is
        // going away.
        if (isFinishing()) {
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        // Repeated calls reuse one dialog and never show it twice.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void bindBack() {
        // The title back button reports RESULT_OK and finishes, the same as onBackPressed.
        findViewById(com.bravora.commonutils.R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, null);
                finish();
            }
        });
    }

    @Override
    public void setODMColor() {
        TextView titleTv = findViewById(R.id.common_title_tv);
        ImageView leftIv = findViewById(R.id.common_title_back_iv);
        ImageView rightIv = findViewById(R.id.common_title_right_iv);
        TextView rightTv = findViewById(R.id.common_title_right_tv);

        // In right-to-left locales the back arrow is rotated so it points the other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            leftIv.setRotation(180);
        }
        titleTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        rightTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        leftIv.setImageResource(R.mipmap.arrow_left);

        // With the X35 style on, the navigation bar is painted white; the light-bar flag makes its
        // buttons dark on O and later, and contrast enforcement is turned off on Q and later so
        // the white is not dimmed.
        if (ListConstants.X35_STYLE_ENABLED) {
            // White navigation bar with dark buttons
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                // The light-navigation flag is OR-ed into the existing flags so other system UI
                // settings survive.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }

        findViewById(com.bravora.commonutils.R.id.common_title_bottom_line).setVisibility(View.VISIBLE);

        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    // Returns the indexes of the first and last digit in the string, -1 when absent
    private int[] getNumberIndex(String str) {
        // Example: "12 of 30" gives [0, 7]; "5 days" finds a start at 0 and no second digit.
        int[] result = new int[]{-1, -1};
        int length = str.length();
        boolean findStart = false;
        for (int i = 0; i < length; i ++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                if (findStart) {
                    result[1] = i;
                } else {
                    result[0] = i;
                    findStart = true;
                }
            }
        }
        // With a single digit the end stays -1, so it is set to the start, making the range one
        // character wide.
        if (findStart && result[1] == -1) {
            result[1] = result[0];
        }
        return result;
    }

    private void startRechargeScanAnimation() {
        if (mBinding.cloudServicePastExpireRechargeTv != null) {
            // Posted so the recharge text view has been laid out and its size can be copied to the
            // animation layer.
            mBinding.cloudServicePastExpireRechargeTv.post(() -> {
                if (isFinishing()) {
                    return;
                }
                if (mBinding.cloudServicePastExpireRechargeTv == null || mBinding.cloudServicePastExpireRechargeIv == null) {
                    return;
                }
                // The animation layer is sized to match the text view exactly, so the sweeping
                // icon covers the button area.
                ViewGroup.LayoutParams layoutParams = mBinding.cloudServicePastExpireRechargeAnimationLayout.getLayoutParams();
                layoutParams.width = mBinding.cloudServicePastExpireRechargeTv.getWidth();
                layoutParams.height = mBinding.cloudServicePastExpireRechargeTv.getHeight();
                mBinding.cloudServicePastExpireRechargeAnimationLayout.setLayoutParams(layoutParams);
                mBinding.cloudServicePastExpireRechargeAnimationLayout.setVisibility(View.VISIBLE);
                float animateFrom = 0;
                float animateTo = mBinding.cloudServicePastExpireRechargeTv.getWidth();
                float iconWidth = mBinding.cloudServicePastExpireRechargeIv.getWidth();
                float animateLeftIconWidth = iconWidth;
                // A width of 0 or 1 means layout has not finished yet, so the measured widths are
                // used instead.
                if (animateTo <= 1) {
                    animateTo = mBinding.cloudServicePastExpireRechargeTv.getMeasuredWidth();
                }
                if (iconWidth <= 1) {
                    animateLeftIconWidth = mBinding.cloudServicePastExpireRechargeIv.getMeasuredWidth();
                }
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mBinding.cloudServicePastExpireRechargeIv.getLayoutParams();
                // The icon starts one icon width left of the layer and moves by text width plus
                // icon width, so it enters and leaves fully. Example: text 300 px and icon 60 px
                // give a -60 margin and a move from 0 to 360.
                margin.leftMargin = -(int) animateLeftIconWidth;
                mBinding.cloudServicePastExpireRechargeIv.setLayoutParams(margin);
                Animation animation = new TranslateAnimation(animateFrom, animateTo + animateLeftIconWidth, 0, 0);
                animation.setInterpolator(new LinearInterpolator());
                // One linear sweep lasts 2200 ms and restarts from the left forever.
                animation.setDuration(2200);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.RESTART);
                mBinding.cloudServicePastExpireRechargeIv.setVisibility(View.VISIBLE);
                mBinding.cloudServicePastExpireRechargeIv.startAnimation(animation);
            });
        }
    }
}
