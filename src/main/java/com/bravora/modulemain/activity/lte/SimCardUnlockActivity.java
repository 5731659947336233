/*
 * Shows the SIM card state of one LTE device, picked by the "uid_key" intent extra, and lets the
 * user unlock a locked card or recharge its data. onCreate resolves the device in initData, which
 * also computes mFlowEmpty; initView then fills the status views from LTEAPI.getCardStatus() and
 * builds the help text with a clickable recharge link. Tapping the unlock button either calls the
 * unlock web API through activeCard or, when flow is empty, opens the recharge dialog. Recharge
 * tries a mini program first and falls back to an official-account page, a recharge URL, a login
 * prompt or a cloud store route. Network results return through mHandler, and mOperation decides
 * whether the caller gets RESULT_OK on exit.
 */
package com.bravora.modulemain.activity.lte;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySimCardUnlockBinding;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.pojo.CardUnLockInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Locale;

/**
 * Routed page reached through RouterPath.ModuleMain.SimCardUnlockActivity. It expects a "uid_key"
 * extra naming a device known to DeviceListManager, and it closes itself at once when no such
 * device is found.
 */
@Route(path = RouterPath.ModuleMain.SimCardUnlockActivity)
public class SimCardUnlockActivity extends BaseActivity {
    private static final String TAG = "SimCardUnlockActivity";

    private MainActivitySimCardUnlockBinding mBinding;

    /**
     * Request code checked in onActivityResult. A matching result carrying bundle_recharge_result
     * true marks an operation and re-queries the card's traffic.
     */
    private static final int REQUEST_LTE_RECHARGE = 791;

    // SIM card states reported by LTEAPI.getCardStatus()
    private static final int CARD_STATUS_UNDEFINED = 0;
    private static final int CARD_STATUS_NORMAL = 1;
    private static final int CARD_STATUS_ACTIVABLE = 2;
    private static final int CARD_STATUS_LOCKED = 3;
    private static final int CARD_STATUS_INVALIDATION = 4;
    private static final int CARD_STATUS_TRYING = 5;

    /**
     * Order matters here: initView writes entries 0 and 1 as plain text, then joins entries 2 and
     * 3 into one TextView in which entry 3 becomes the clickable recharge link.
     */
    private static final int[] IDS = {
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_how_to_unlock,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_way,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_not_unlock_reason,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now_page,
    };

    /**
     * 是否流量为0
     */
    private boolean mFlowEmpty;

    /**
     * Resolved once in initData. It stays null when the extra is missing or no device matches, and
     * onCreate then finishes before initView runs.
     */
    private DeviceWrapper mDeviceWrapper;

    /**
     * 是否操作过激活/充值
     */
    private boolean mOperation;

    private LoadingDialog mLoadingDialog;

    /**
     * 充值dialog
     */
    private CommonTipDialog mRechargeDialog;

    /**
     * 激活失败dialog
     */
    private CommonTipDialog mActiveFailedDialog;

    /**
     * 激活成功dialog
     */
    private CommonTipDialog mActiveSuccessDialog;

    /**
     * 是否激活成功
     */
    private boolean mIsUnlockSuccess;

    /**
     * Created in initData while onCreate runs, so it posts to the main looper and network results
     * are handled there. onDestroy sets it to null, and both network callbacks check for null, so
     * results that arrive after destruction are dropped.
     */
    private Handler mHandler;

    /**
     * 登录弹窗
     */
    private LoginAlertDialog mLoginAlertDialog;

    /**
     * 充值提示弹窗
     */
    private CommonTipDialog m4GRechargeTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySimCardUnlockBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        // Must run before initView, which dereferences mDeviceWrapper without its own null check.
        initData();

        if (mDeviceWrapper == null) {
            finish();
            return;
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared mini program callback, which otherwise keeps a listener that refers to
        // this activity and its device.
        WeChatMiniProgramUtil.getInstance().setCallback(null);

        // Each dialog is dismissed if it is still showing, and its field is dropped before the
        // window goes away.
        if (mRechargeDialog != null) {
            if (mRechargeDialog.isShowing()) {
                mRechargeDialog.dismiss();
            }
            mRechargeDialog = null;
        }

        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        if (mActiveFailedDialog != null) {
            if (mActiveFailedDialog.isShowing()) {
                mActiveFailedDialog.dismiss();
            }
            mActiveFailedDialog = null;
        }

        if (mActiveSuccessDialog != null) {
            if (mActiveSuccessDialog.isShowing()) {
                mActiveSuccessDialog.dismiss();
            }
            mActiveSuccessDialog = null;
        }

        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }

        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }

        if (mHandler != null) {
            // Removes queued result runnables. Nulling the field also makes pending network
            // callbacks skip their post.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LTE_RECHARGE) {
            if (data != null && data.getBooleanExtra("bundle_recharge_result", false)) {
                mOperation = true;
                // Re-checks traffic after a reported recharge; queryCardStatus shows the success
                // dialog only if left flow is above zero afterwards.
                queryCardStatus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result before super finishes the activity, so the caller sees RESULT_OK when an
        // unlock or a recharge succeeded here.
        setResultCallback();
        super.onBackPressed();
    }

    private void initView() {
        // In right-to-left locales the back arrow is rotated 180 degrees so that it points the
        // other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mCommonIncludeBinding.commonTitleBackFl.setRotation(180);
        }

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status));
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onBackClick);

        mBinding.unlockTv.setOnClickListener(this::onUnlockClick);
        mBinding.unlockTv.setOnTouchListener(this::onTouch);
        // X35_STYLE_ENABLED switches to a light title bar with a transparent action bar, dark
        // title and back icon. It also gives the state card a tinted background, 12dp margins on
        // all sides and 44dp bottom padding.
        if (ListConstants.X35_STYLE_ENABLED) {
            if (StatusBarUtils.isStatusBarEnable(this)) {
                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                StatusBarUtils.setTranslucentStatus(this);
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.bravora.commonutils.R.color.src_c56));
                StatusBarUtils.setStatusBarDarkTheme(this, true);
            }
            setActionBarColor(Color.TRANSPARENT);
            ((TextView) findViewById(R.id.common_title_tv)).setTextColor(0xFF333333);
            ((ImageView) findViewById(R.id.common_title_back_iv)).setImageTintList(ColorStateList.valueOf(0xFF333333));
            LinearLayout stateLayout = findViewById(R.id.ll_state_layout);
            stateLayout.setBackgroundResource(R.drawable.bg_tint_c8dp);
            FrameLayout.LayoutParams stateLayoutParams = (FrameLayout.LayoutParams) stateLayout.getLayoutParams();
            int padding = (int) DisplayUtil.dip2px(this, 12);
            stateLayoutParams.setMargins(padding, padding, padding, padding);
            stateLayout.setLayoutParams(stateLayoutParams);
            // Keeps the start, top and right padding and replaces only the bottom value.
            stateLayout.setPadding(
                    stateLayout.getPaddingStart(),
                    stateLayout.getPaddingTop(),
                    stateLayout.getPaddingRight(),
                    (int) DisplayUtil.dip2px(this, 44)
            );
        }

        LTEAPI lte = mDeviceWrapper.getLTE();
        int cardStatus = lte.getCardStatus();
        // Each of the six known states sets the button text, its background and the status text,
        // and only the locked state shows the unlock help layout. A value outside these six
        // matches no case and leaves the layout's own defaults.
        switch (cardStatus) {
            case CARD_STATUS_ACTIVABLE:
                mBinding.unlockTv.setText(SrcStringManager.SRC_devicesetting_4G_device_Activability);
                mBinding.unlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
                mBinding.statusTv.setText(SrcStringManager.SRC_devicesetting_4G_device_can_be_activated);
                mBinding.unlockLayout.setVisibility(View.GONE);
                break;
            case CARD_STATUS_LOCKED:
                mBinding.unlockTv.setText(SrcStringManager.SRC_devicesetting_unloack);
                mBinding.unlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
                mBinding.statusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_locked);
                mBinding.unlockLayout.setVisibility(View.VISIBLE);

                // A locked card whose flow updateFlowStatus found empty opens the recharge dialog
                // immediately, without waiting for a tap.
                if (mFlowEmpty) {
                    showRechargeDialog();
                }

                break;
            case CARD_STATUS_NORMAL:
                mBinding.unlockTv.setText(SrcStringManager.SRC_tfCard_normal);
                mBinding.unlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_unlock);
                mBinding.statusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_normal);
                mBinding.unlockLayout.setVisibility(View.GONE);
                break;
            case CARD_STATUS_INVALIDATION:
                mBinding.unlockTv.setText(SrcStringManager.SRC_devicesetting_4G_device_invalid);
                mBinding.unlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
                mBinding.statusTv.setText(SrcStringManager.SRC_devicesetting_4G_device_sim_car_invalid);
                mBinding.unlockLayout.setVisibility(View.GONE);
                break;
            case CARD_STATUS_TRYING:
                mBinding.unlockTv.setText(SrcStringManager.SRC_devicesetting_4G_device_testable);
                mBinding.unlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_unlock);
                mBinding.statusTv.setText(SrcStringManager.SRC_devicesetting_4G_device_sim_card_testable);
                mBinding.unlockLayout.setVisibility(View.GONE);
                break;
            case CARD_STATUS_UNDEFINED:
                mBinding.unlockTv.setText(SrcStringManager.SRC_devicesetting_4G_device_unknown);
                mBinding.unlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
                mBinding.statusTv.setText(SrcStringManager.SRC_devicesetting_4G_device_sim_card_unknown);
                mBinding.unlockLayout.setVisibility(View.GONE);
                break;
        }

        // Walks the help layout's children. i counts every child, while index counts only the IDS
        // entries used, so it stops matching once it reaches IDS.length. With X35 style, child 0
        // is hidden, and TextViews are restyled: child 3 gets 11sp text and its own color, the
        // others 15sp, and child 1 gets a 44dp top margin.
        for (int i = 0, index = 0; i < mBinding.unlockLayout.getChildCount(); i++) {
            View childAt = mBinding.unlockLayout.getChildAt(i);
            if (i == 0) {
                if (ListConstants.X35_STYLE_ENABLED) {
                    childAt.setVisibility(View.GONE);
                }
            }
            // Trace: the first TextView gets IDS[0] and index becomes 1. The second gets IDS[1]
            // and index becomes 2. The third gets the joined reason and link text and index jumps
            // to 4, so any later TextView keeps its text from the layout.
            if (childAt instanceof TextView && index < IDS.length) {
                if (ListConstants.X35_STYLE_ENABLED) {
                    TextView childTextView = (TextView) childAt;
                    if (i == 3) {
                        childTextView.setTextSize(11);
                        childTextView.setTextColor(0x7F333333);
                    } else {
                        childTextView.setTextSize(15);
                    }
                    LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) childTextView.getLayoutParams();
                    textLp.topMargin = i == 1 ? (int) DisplayUtil.dip2px(this, 44) : 0;
                    childTextView.setLayoutParams(textLp);
                }
                // The span covers only the detail part. With a reason of 10 characters the text is
                // the reason, a space, then the detail, so detailStart is 11 and detailEnd is 11
                // plus the detail length.
                if (index == 2) {
                    int reasonIndex = index;
                    // The post-increment reads IDS[2] and leaves reasonIndex at 3, which becomes
                    // detailType; index then moves to 4 so the plain-text branch cannot reuse
                    // these entries.
                    String reasonStr = getSourceString(IDS[reasonIndex++]);
                    int detailType = reasonIndex;
                    index = detailType + 1;
                    String detailStr = getSourceString(IDS[detailType]);
                    int detailStart = reasonStr.length() + 1;
                    int detailEnd = detailStart + detailStr.length();
                    SpannableString spannableString = new SpannableString(reasonStr + " " + detailStr);

                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            LTEAPI lteapi = mDeviceWrapper.getLTE();
                            // Recharge from the link needs both HabitCache.getIOT4G() equal to 1
                            // and canRecharge(); otherwise the tap does nothing.
                            if (HabitCache.getIOT4G() == 1
                                    && lteapi.canRecharge()) {

                                // The callback is registered before the mini program is opened so
                                // the util can report a failure to it. It removes itself from the
                                // util before choosing a fallback.
                                WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
                                    @Override
                                    public void onFailed() {
                                        WeChatMiniProgramUtil.getInstance().setCallback(null);

                                        String rechargeUrl = lteapi.getRechargeUrl();
                                        // Fallback order: the official-account page when its URL
                                        // is non-empty, else the plain recharge URL through
                                        // showRechargeAlertDialog, else a login prompt in local
                                        // mode, else the cloud store route. Both page launches
                                        // pass the device UID and from set to 22.
                                        if (!TextUtils.isEmpty(lteapi.getOfficialAccountRechargeUrl())) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("uid_key", mDeviceWrapper.getUID());
                                            bundle.putInt("from", 22);
                                            startActivity(new Intent(SimCardUnlockActivity.this, OfficialAccountRechargeActivity.class).putExtras(bundle));
                                        } else if (!TextUtils.isEmpty(rechargeUrl)) {
                                            Uri content_url = Uri.parse(rechargeUrl);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                                            showRechargeAlertDialog(intent);
                                        } else {
                                            if (OpenAPIManager.getInstance().isLocalMode()) {
                                                showLoginAlertDialog();
                                            } else {
                                                RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                                                        .withString("uid_key", mDeviceWrapper.getUID())
                                                        .withInt("from", 22)
                                                        .navigation();
                                            }
                                        }
                                    }
                                });

                                SimCardInfo.MiniProgramConfig miniProgramConfig = lteapi.getRechargeMiniProgram();
                                // Without a mini program config the fallback runs at once, through
                                // the callback just stored in the util.
                                if (miniProgramConfig != null) {
                                    WeChatMiniProgramUtil.getInstance().openMini(SimCardUnlockActivity.this, miniProgramConfig.getConfig().getId(), miniProgramConfig.getConfig().getPath());
                                } else {
                                    WeChatMiniProgramUtil.getInstance().getCallback().onFailed();
                                }
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Link color depends on X35 style, and the underline is always drawn.
                            ds.setColor(ListConstants.X35_STYLE_ENABLED ? 0xFFFF6600 : getResources().getColor(R.color.src_c1));
                            ds.setUnderlineText(true);
                        }
                    }, detailStart, detailEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    TextView reasonTextView = (TextView) childAt;
                    reasonTextView.setText(spannableString);
                    // LinkMovementMethod is what delivers taps on the text to the ClickableSpan.
                    reasonTextView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    ((TextView) childAt).setText(IDS[index++]);
                }
            }
        }

    }

    private void initData() {

        // Missing extras leave mDeviceWrapper null, and onCreate then finishes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String uuid = bundle.getString("uid_key");
            mDeviceWrapper = DeviceListManager.getDefault().findDevice(uuid);
        }

        // Runs after the device lookup because it reads flow and card status from that device's
        // LTEAPI.
        updateFlowStatus();

        // new Handler() binds to the calling thread's looper, which is the main one because
        // onCreate runs there.
        mHandler = new Handler();
    }

    /***************************************************************************************
     * @desc 更新流量状态
     * @arg []
     * @return void
     **************************************************************************************/
    private void updateFlowStatus() {
        if (mDeviceWrapper != null) {
            LTEAPI lteapi = mDeviceWrapper.getLTE();
            // Flow counts as empty when the left percent is 0. It also counts when the plan has a
            // stop time, reports expired, and has both total and left flow above zero.
            float remain = lteapi.getLeftFlowPercent();
            boolean expired = lteapi.getFlowStopTime() > 0 && lteapi.isExpired() && lteapi.getAllFlow() > 0 && lteapi.getLeftFlow() > 0;
            // Under X35 style, a reading of exactly 0.01 percent left, with 0 used, 0 unused and
            // 0.01 total, is treated as 0.
            if (ListConstants.X35_STYLE_ENABLED && remain == 0.01f && lteapi.getUsedFlow() == 0 && lteapi.getUnUsedFlow() == 0 && lteapi.getAllFlow() == 0.01f) {
                remain = 0;
            }
            // Only a locked card raises mFlowEmpty. This method never sets it back to false, so
            // once raised it stays for the life of the activity.
            if (remain == 0 || expired) {
                int cardStatus = lteapi.getCardStatus();
                if (cardStatus == CARD_STATUS_LOCKED) {
                    mFlowEmpty = true;
                }
            }
        }
    }

    /**
     * Dims the button to 0.8 alpha while it is pressed or dragged, and only for a locked card; any
     * other action restores full alpha. Returning false lets the click listener still receive the
     * event.
     */
    public boolean onTouch(View view, MotionEvent event) {
        if (mDeviceWrapper != null) {
            LTEAPI lteapi = mDeviceWrapper.getLTE();

            boolean locked = lteapi.getCardStatus() == CARD_STATUS_LOCKED;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (locked) {
                        view.setAlpha(0.8f);
                    }
                    break;
                default:
                    view.setAlpha(1.0f);
                    break;
            }
        }
        return false;
    }

    /**
     * Title back button. It sets the result the same way as onBackPressed before finishing.
     */
    public void onBackClick(View view) {
        setResultCallback();
        finish();
    }

    /**
     * Acts only on a locked card that this screen has not unlocked yet. Empty flow leads to the
     * recharge dialog, otherwise activeCard is called.
     */
    public void onUnlockClick(View view) {
        if (mDeviceWrapper != null) {
            LTEAPI lteapi = mDeviceWrapper.getLTE();

            int cardStatus = lteapi.getCardStatus();
            if (cardStatus == CARD_STATUS_LOCKED && !mIsUnlockSuccess) {
                if (mFlowEmpty) {
                    showRechargeDialog();
                } else {
                    activeCard();
                }
            }
        }
    }

    /**
     * Returns RESULT_OK when mOperation was raised by a successful unlock or a reported recharge,
     * and RESULT_CANCELED otherwise. The intent carries no extras.
     */
    private void setResultCallback() {
        Intent intent = new Intent();
        setResult(mOperation ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
    }

    /***************************************************************************************
     * @desc 展示充值弹窗
     * @arg []
     * @return void
     **************************************************************************************/
    private void showRechargeDialog() {
        // Does nothing unless HabitCache.getIOT4G() is 1. The dialog is built on the first call
        // and reused; later calls only show it again.
        if (HabitCache.getIOT4G() == 1) {
            if (mRechargeDialog == null) {
                mRechargeDialog = new CommonTipDialog(this);
                mRechargeDialog.show();
                mRechargeDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow_unlock);
                mRechargeDialog.setContentMargins(14, 40, 14, 27);
                mRechargeDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                mRechargeDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
                mRechargeDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
                mRechargeDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View v) {
                        {
                            // Checks for a missing device or LTE interface before wiring the
                            // recharge fallback.
                            if (mDeviceWrapper == null) {
                                return;
                            }

                            LTEAPI lte = mDeviceWrapper.getLTE();
                            if (lte == null) {
                                return;
                            }

                            // Uses the same fallback order as the help link's callback, but this
                            // one stays registered after it runs until onDestroy clears it.
                            WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
                                @Override
                                public void onFailed() {
                                    String rechargeUrl = lte.getRechargeUrl();
                                    if (!TextUtils.isEmpty(lte.getOfficialAccountRechargeUrl())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid_key", mDeviceWrapper.getUID());
                                        bundle.putInt("from", 22);
                                        startActivity(new Intent(SimCardUnlockActivity.this, OfficialAccountRechargeActivity.class).putExtras(bundle));
                                    } else if (!TextUtils.isEmpty(rechargeUrl)) {
                                        Uri content_url = Uri.parse(rechargeUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                                        showRechargeAlertDialog(intent);
                                    } else {
                                        if (OpenAPIManager.getInstance().isLocalMode()) {
                                            showLoginAlertDialog();
                                        } else {
                                            RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                                                    .withString("uid_key", mDeviceWrapper.getUID())
                                                    .withInt("from", 22)
                                                    .navigation();
                                        }
                                    }
                                }
                            });

                            SimCardInfo.MiniProgramConfig miniProgramConfig = lte.getRechargeMiniProgram();
                            if (miniProgramConfig != null) {
                                WeChatMiniProgramUtil.getInstance().openMini(SimCardUnlockActivity.this, miniProgramConfig.getConfig().getId(), miniProgramConfig.getConfig().getPath());
                            } else {
                                // No mini program config means the fallback runs at once through
                                // the callback registered above.
                                WeChatMiniProgramUtil.getInstance().getCallback().onFailed();
                            }

                        }
                    }

                    @Override
                    public void cancel(View v) {}

                    @Override
                    public void dismiss(boolean isForceDismiss) {}
                });
            }

            if (!mRechargeDialog.isShowing()) {
                mRechargeDialog.show();
            }
        }
    }

    /***************************************************************************************
     * @desc 激活失败弹窗
     * @arg []
     * @return void
     **************************************************************************************/
    private void showActiveFailedDialog() {
        // Built once with a visible title and no cancel button. No click listener is set, and
        // later calls only re-show it.
        if (mActiveFailedDialog == null) {
            mActiveFailedDialog = new CommonTipDialog(this);
            mActiveFailedDialog.show();
            mActiveFailedDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_fail_detail);
            mActiveFailedDialog.setContentMargins(21, 20, 21, 15);
            mActiveFailedDialog.hideCancelBtn();
            mActiveFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);

            mActiveFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mActiveFailedDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_activated_fail);
            mActiveFailedDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_c11));
        }

        if (!mActiveFailedDialog.isShowing()) {
            mActiveFailedDialog.show();
        }
    }

    /***************************************************************************************
     * @desc 激活成功弹窗
     * @arg []
     * @return void
     **************************************************************************************/
    private void showActiveSuccessDialog() {
        // Built once. Its confirm button switches the screen to the same text and background
        // initView uses for CARD_STATUS_NORMAL, without reading the status again.
        if (mActiveSuccessDialog == null) {
            mActiveSuccessDialog = new CommonTipDialog(this);
            mActiveSuccessDialog.show();
            mActiveSuccessDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_time);
            mActiveSuccessDialog.setContentMargins(21, 20, 21, 15);
            mActiveSuccessDialog.hideCancelBtn();
            mActiveSuccessDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);

            mActiveSuccessDialog.mTitleTv.setVisibility(View.VISIBLE);
            mActiveSuccessDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_activated_success);
            mActiveSuccessDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mBinding.unlockTv.setText(SrcStringManager.SRC_tfCard_normal);
                    mBinding.unlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_unlock);
                    mBinding.statusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_normal);
                    mBinding.unlockLayout.setVisibility(View.GONE);
                }

                @Override
                public void cancel(View v) {}

                @Override
                public void dismiss(boolean isForceDismiss) {}
            });
        }

        if (!mActiveSuccessDialog.isShowing()) {
            mActiveSuccessDialog.show();
        }
    }

    /***************************************************************************************
     * @desc 查询卡片状态
     * @arg []
     * @return void
     **************************************************************************************/
    private void queryCardStatus() {
        // The loading dialog is shared with activeCard and created on first use.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();

        LTEAPI lte = mDeviceWrapper.getLTE();
        lte.checkMobileTraffic(new CommandResultListener() {
            @Override
            public void onCommandResult(String cidOrSessionId, final int errorType, int errorCode) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            // A non-negative errorType counts as success. Flow state is then
                            // refreshed, and the success dialog shows only when left flow is above
                            // zero; on error the loading dialog just closes.
                            if (errorType >= 0) {
                                updateFlowStatus();
                                if (lte.getLeftFlow() > 0) {
                                    showActiveSuccessDialog();
                                }
                            }
                        }
                    });
                }
            }
        }, true);
    }

    /***************************************************************************************
     * @desc 激活卡
     * @arg []
     * @return void
     **************************************************************************************/
    private void activeCard() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();

        LTEAPI lte = mDeviceWrapper.getLTE();
        // Sends the card's ICCID and the device's eseeid to the unlock call and parses the reply
        // as CardUnLockInfo.
        OpenAPIManager.getInstance().getIOTController().unLockCard(lte.getICCID(),
                mDeviceWrapper.getInfo().getEseeid(), CardUnLockInfo.class, new JAResultListener<Integer, CardUnLockInfo>() {
                    @Override
                    public void onResultBack(Integer integer, final CardUnLockInfo baseInfo, IOException e) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.dismiss();

                                    // Only a non-null reply with ack 200 counts as unlocked, and
                                    // any other outcome shows the failure dialog. Success sets
                                    // mOperation for the caller's result and mIsUnlockSuccess, so
                                    // onUnlockClick ignores further taps.
                                    if (baseInfo != null && baseInfo.getAck() == 200) {
                                        mOperation = true;
                                        mIsUnlockSuccess = true;
                                        showActiveSuccessDialog();
                                    } else {
                                        showActiveFailedDialog();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /***************************************************************************************
     * @desc 展示登录弹窗
     * @arg []
     * @return void
     **************************************************************************************/
    private void showLoginAlertDialog() {
        // Built once and reused; it is shown only if not already visible.
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(this);
        }

        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /***************************************************************************************
     * @desc 展示充值提示弹窗
     * @arg [intent]
     * @return void
     **************************************************************************************/
    private void showRechargeAlertDialog(Intent intent) {
        // When JAODMManager's getJaMe() settings disable the recharge alert, the URL opens at
        // once. It opens in the in-app H5 page if the LTE interface asks for the embedded browser,
        // and otherwise through IntentUtils.
        if (!JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
            if (mDeviceWrapper != null && mDeviceWrapper.getLTE() != null && mDeviceWrapper.getLTE().useEmbeddedBrowser2Recharge()) {
                BaseCommonH5Activity.startActivity(this, intent.getData().toString(), null);
            } else {
                IntentUtils.startActivity(this, intent);
            }
            return;
        }
        // Otherwise a tip dialog asks first. It is created on the first call with that call's
        // intent, and later calls only re-show it, so the first intent is the one that gets
        // launched.
        if (m4GRechargeTipDialog == null) {
            show4GRechargeTipsDialog(intent);
        } else if (!m4GRechargeTipDialog.isShowing()) {
            m4GRechargeTipDialog.show();
        }
    }

    /***************************************************************************************
     * @desc 展示充值提示弹窗
     * @arg [intent]
     * @return void
     **************************************************************************************/
    private void show4GRechargeTipsDialog(Intent intent) {
        // Shown before its texts and listener are set. Confirm dismisses it and opens the URL the
        // same way as the no-alert path, and cancel only dismisses.
        m4GRechargeTipDialog = new CommonTipDialog(this);
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
                if (mDeviceWrapper != null && mDeviceWrapper.getLTE() != null && mDeviceWrapper.getLTE().useEmbeddedBrowser2Recharge()) {
                    String rechargeUrl = intent.getData().toString();
                    BaseCommonH5Activity.startActivity(SimCardUnlockActivity.this, rechargeUrl, null);
                } else {
                    IntentUtils.startActivity(SimCardUnlockActivity.this, intent);
                }
            }

            @Override
            public void cancel(View v) {
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean isForceDismiss) {}
        });
    }
}
