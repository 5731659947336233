/*
 * Shows a Wi‑Fi pairing QR code for a device being added, then sends the user to the next setup
 * screen. onCreate sizes the views and reads the setup info and the optional APN text from the
 * intent. execQrCodeProcess then picks the QR source: APN text or a temp setup draws the code at
 * once, and any other setup first fetches a session through getAppId before generateQrCode runs.
 * One main-thread Handler carries the delayed hint animation and the five-minute expiry, and
 * onDestroy clears it to stop both. Taps open help pages, retry loading, enlarge the code in a
 * popup or move on, and onResume/onPause report how long the page stayed visible.
 */
package com.dalvafen.device.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityX35QrPairCodeBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.device.utils.LanguageTool;
import com.dalvafen.device.utils.QrCodeTool;
import com.dalvafen.device.utils.TimeZoneTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceSessionInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields shared by lifecycle callbacks, the session callback and click
 * handlers. Network results are re-posted through mHandler, so all of this state is touched on the
 * main thread.
 */
public class X35QrPairCodeActivity extends BaseActivity {

    /**
     * Intent extra key for the APN text. When it is present, the text is encoded directly as the
     * QR content and forwarded unchanged to the 4G connect screen.
     */
    public static final String BUNDLE_DEVICE_APN_QR_CODE = "apn_info";
    private static final String TAG = "X35QrPairCodeActivity";
    /**
     * Side length in pixels of the square QR image. setViewSize sets it before any code is
     * generated.
     */
    private int mQrCodeSize;
    private CommonTipDialog mExitDialog;
    /**
     * Created in initData on the UI thread and set to null in onDestroy. Every delayed task checks
     * it, so null means the page is gone.
     */
    private Handler mHandler;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Non-null only after getAppId succeeds. Its session id goes into the QR string, and its
     * presence enables the next button and the full-screen view.
     */
    private DeviceSessionInfo mSessionInfo;
    /**
     * Full-screen copy of the QR code, built on first use and reused on later taps.
     */
    private PopupWindow mPopupWindow;
    private List<LanguageComparison> mLanguageList;
    private DeviceActivityX35QrPairCodeBinding mBinding;
    private String mAPNInfo;

    /**
     * Millisecond timestamps. The start is reset on each resume, so onPause measures one visible
     * stretch.
     */
    private long mStartTime;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityX35QrPairCodeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarColor();
        // Sizing must come before initData, because initData can generate the code right away and
        // generateQrCode reads mQrCodeSize.
        setViewSize();
        initData();
        // initView runs after initData so its check sees mAPNInfo and mSetupInfo. On the session
        // path mSessionInfo is still null at this point, so the next button starts disabled until
        // the session callback enables it.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    private void setViewSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Both square views take 40% of the real display height; for example, a 2400 px tall
        // display gives 960 px. The guide image below gets 12%, which is 288 px on the same
        // display.
        mQrCodeSize = (int) (metrics.heightPixels * 0.4f);

        ViewGroup.LayoutParams layoutParams = mBinding.qrCodeIv.getLayoutParams();
        layoutParams.height = mQrCodeSize;
        layoutParams.width = mQrCodeSize;
        mBinding.qrCodeIv.setLayoutParams(layoutParams);

        layoutParams = mBinding.errorLl.getLayoutParams();
        layoutParams.height = mQrCodeSize;
        layoutParams.width = mQrCodeSize;
        mBinding.errorLl.setLayoutParams(layoutParams);

        layoutParams = mBinding.descScanIv.getLayoutParams();
        layoutParams.height = (int) (metrics.heightPixels * 0.12f);
        mBinding.descScanIv.setLayoutParams(layoutParams);
    }

    private void setStatusBarColor() {
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * Maps a 0..255 level to a window brightness fraction. 255 gives 1.0, full brightness, and
     * -255 gives -1.0, which Android treats as no override, so the user's own brightness returns.
     * The window attributes are rewritten only when the value actually changes.
     */
    private void setLight(Activity context, int light) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        float f = light * (1.0f / 255.0f);
        if (lp.screenBrightness != f) {
            lp.screenBrightness = f;
            context.getWindow().setAttributes(lp);
        }
    }

    private void initView() {
        mBinding.soundWrongTv.getPaint().setAntiAlias(true);
        mBinding.soundWrongTv.getPaint().setUnderlineText(true);

        // Only the session flow (no APN text and not temp) starts with next disabled. The other
        // flows have already enabled the button inside execQrCodeProcess.
        if (TextUtils.isEmpty(mAPNInfo) && !mSetupInfo.isTemp() && mSessionInfo == null) {
            mBinding.nextTv.setEnabled(false);
            mBinding.nextTv.setAlpha(.5f);
        }
        // The FNK style shows a static guide image; every other style loads the animated GIF
        // through Glide.
        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            mBinding.descScanIv.setImageResource(R.mipmap.icon_green_guide);
        } else {
            Glide.with(this)
                    .asGif()
                    .load(R.mipmap.device_scan_code)
                    .into(mBinding.descScanIv);
        }

        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
        mBinding.soundWrongTv.setOnClickListener(this::onViewClicked);
        mBinding.nextTv.setOnClickListener(this::onViewClicked);
        mBinding.errorLl.setOnClickListener(this::onViewClicked);
        // The QR image shares onViewClicked and ends up in its final else branch.
        mBinding.qrCodeIv.setOnClickListener(this::onViewClicked);
    }

    private void initData() {
        // Later steps read this extra directly, so the screen expects it to be present.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mAPNInfo = getIntent().getStringExtra(BUNDLE_DEVICE_APN_QR_CODE);
        mHandler = new Handler();

        // The language table feeds the L= field of the QR string. If the asset is empty,
        // mLanguageList stays null and LanguageTool receives null.
        String languageStr = FileUtil.getAssetFileToString(this
                , "language_comparison_table.json");
        if (!TextUtils.isEmpty(languageStr)) {
            mLanguageList = JAGson.getInstance().fromJson(languageStr,
                    new TypeToken<List<LanguageComparison>>() {
                    }.getType());
        }

        // A device list must exist before the QR step. When neither an id nor a list is known,
        // getDeviceList2 first builds one from the cached list.
        if (!TextUtils.isEmpty(mSetupInfo.getEseeId()) || mSetupInfo.getDeviceList() != null) {
            execQrCodeProcess();
        } else {
            getDeviceList2();
        }
    }

    private void doAnimation(final View view) {
        if (view == null) {
            return;
        }

        // The view grows to 130% around its centre over 200 ms. With REVERSE mode and three
        // repeats it plays four times, 800 ms in total, and ends back at normal size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(3);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mHandler != null) {
                    // Restarts the pulse 800 ms after it ends, always on soundWrongTv. This forms
                    // a loop that stops only when onDestroy removes the pending posts and sets
                    // mHandler to null.
                    mHandler.postDelayed(() -> doAnimation(mBinding.soundWrongTv), 800);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(scaleAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing all callbacks cancels the 5-second hint, the pulse loop and the 5-minute
            // expiry task.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLanguageList != null) {
            mLanguageList.clear();
            mLanguageList = null;
        }

        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back first closes the enlarged QR code and is consumed. The exit dialog therefore
            // appears only when no popup is showing.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The cancel button mirrors back: it closes the popup if one is open, and otherwise asks to
     * leave through onBackPressed.
     */
    protected void onClickCancel(View view) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog is built on the first back press and reused afterwards; later presses
        // only show it again if it is hidden. It cannot be cancelled by touch or back, so the user
        // must pick a button, and only confirm acts, by calling backToMain.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    /* 退出模块 */
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isConfirm) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.sound_wrong_tv) {
            AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2007/1/2");
            // Setups whose code extra reports STA Wi‑Fi ability go to the code-pair help page. All
            // other setups open the no-sound help page.
            if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityStaWifi()) {
                /*带次元功能的二维码连接不通用传统二维码的跳转方案*/
                RouterUtil.build("/ModuleDevice/X35CodePairHelpActivity")
                        .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                        .navigation();
            } else {
                RouterUtil.build("/ModuleDevice/X35DevAddHelpH5Activity")
                        .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                        .withString("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_NO_SOUND)
                        .navigation();
            }
        } else if (i == R.id.next_tv) {
            // The type is set to QR first. The APN branch below overrides it with ID before
            // navigating.
            mSetupInfo.setType(DeviceSetupType.QR);
            if (!mSetupInfo.isTemp()) {
                //表示虚拟二维码, 由设备配网
                if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                    RouterUtil.build("/ModuleDevice/ConnectQrPairDeviceODMActivity")
                            .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                            .navigation();
                } else {
                    // APN text present means the 4G screen, which also receives the APN string.
                    if (!TextUtils.isEmpty(mAPNInfo)) {
                        // 4g二维码配网
                        mSetupInfo.setType(DeviceSetupType.ID);
                        RouterUtil.build("/ModuleDevice/X35Connect4GDeviceActivity")
                                .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                                .withString(BUNDLE_DEVICE_APN_QR_CODE, mAPNInfo)
                                .navigation();
                    } else {
                        /* 进入二维码配网 */
                        RouterUtil.build("/ModuleDevice/X35ConnectQrPairDeviceActivity")
                                .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                                .navigation();
                    }
                }
            } else {
                //表示实体二维码, 手机配网
                RouterUtil.build("/ModuleDevice/X35ConnectQrDeviceHostActivity")
                        .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                        .navigation();
            }
        } else if (i == R.id.error_ll) {
            // Tapping the error area reruns the whole decision. For session setups this requests a
            // new session.
            execQrCodeProcess();
        } else {
            // The remaining clickable view is the QR image. It is enlarged only when a code has
            // come from a temp setup or a fetched session.
            if (mSetupInfo.isTemp() || mSessionInfo != null) {
                showFullScreenQrCode(view);
            }
        }
    }

    //生成虚拟二维码的appId
    private void getAppId() {
        //主动加载虚拟二维码
        showLoading(false);
        // The request is authenticated with the cached access token. The listener may run off the
        // UI thread, so the result is re-posted to mHandler and dropped if the page has already
        // been destroyed.
        OpenAPIManager.getInstance().getDeviceController()
                .getSessionId(UserCache.getInstance().getAccessToken(), DeviceSessionInfo.class, new JAResultListener<Integer, DeviceSessionInfo>() {
                    @Override
                    public void onResultBack(final Integer integer, final DeviceSessionInfo deviceSessionInfo, IOException e) {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                dismissLoading();
                                // A result code of 1 with a body counts as success. Anything else
                                // disables next and shows the load-failure message in the error
                                // area.
                                if (integer == 1 && deviceSessionInfo != null) {
                                    mSessionInfo = deviceSessionInfo;
                                    mBinding.nextTv.setEnabled(true);
                                    mBinding.nextTv.setAlpha(1f);
                                    // Same 5-second hint as in execQrCodeProcess: reveal the
                                    // no-sound link and start its pulse.
                                    mHandler.postDelayed(() -> {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        if (mBinding.soundWrongTv.getVisibility() != View.VISIBLE) {
                                            mBinding.soundWrongTv.setVisibility(View.VISIBLE);
                                        }
                                        doAnimation(mBinding.soundWrongTv);
                                    }, 5000);
                                    generateQrCode();
                                    toggleErrorLayout(false);
                                    if (!mSetupInfo.isTemp()) {
                                        //虚拟二维码时  开启5分钟定时 提示过期
                                        mHandler.postDelayed(() -> {
                                            //先把二维码图片置空在设置文案 避免首先看到文案在看到二维码
                                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                                mPopupWindow.dismiss();
                                            }
                                            mBinding.qrCodeIv.setImageBitmap(null);
                                            mBinding.errorTv.setText(SrcStringManager.SRC_addevice_QR_code_expired);
                                            toggleErrorLayout(true);
                                            // Passing -255 becomes -1.0 and undoes the full
                                            // brightness set in generateQrCode. The error area now
                                            // shown offers a retry through error_ll.
                                            setLight(X35QrPairCodeActivity.this, -255);
                                        }, 300000);
                                    }
                                } else {
                                    mBinding.nextTv.setEnabled(false);
                                    mBinding.nextTv.setAlpha(.5f);
                                    mBinding.errorTv.setText(SrcStringManager.SRC_adddevice_QR_code_load_fail);
                                    toggleErrorLayout(true);
                                }
                            });
                        }
                    }
                });
    }

    private void generateQrCode() {
        // APN text is encoded verbatim. Otherwise a query-style string is built from the user's
        // Wi‑Fi details.
        if (!TextUtils.isEmpty(mAPNInfo)) {
            mBinding.qrCodeIv.setImageBitmap(
                    QrCodeTool.createQRCodeImage(mAPNInfo, mQrCodeSize, mQrCodeSize));
            setLight(X35QrPairCodeActivity.this, 255);
        } else {
            if (mSetupInfo != null) {
                String ssid = mSetupInfo.getUserWifi().getSSID();
                String pwd = mSetupInfo.getUserWifi().getPassword();
                String bssid = mSetupInfo.getUserWifi().getBSSID();

                // Null Wi‑Fi fields become empty strings, so the encoding and the emptiness checks
                // below never see null.
                if (ssid == null) {
                    ssid = "";
                }
                if (pwd == null) {
                    pwd = "";
                }
                if (bssid == null) {
                    bssid = "";
                }

                // Only the SSID and password are Base64-encoded. The BSSID is written as plain
                // uppercase hex.
                ssid = EncryptionUtil.encodeBase64(ssid);
                pwd = EncryptionUtil.encodeBase64(pwd);

                StringBuilder qrCodeBuilder = new StringBuilder();
                qrCodeBuilder.append("V=");
                // Temp setups get V=2&M=0. Session setups get V=1&A=<session id>, and the id is
                // also stored on mSetupInfo so the next screens can read it.
                if (mSetupInfo.isTemp()) {
                    qrCodeBuilder.append("2");
                    qrCodeBuilder.append("&M=0");
                } else {
                    if (mSessionInfo != null) {
                        mSetupInfo.setQrSession(mSessionInfo.getSession_id());
                        qrCodeBuilder.append("1");
                        qrCodeBuilder.append("&A=").append(mSessionInfo.getSession_id());
                    } else {
                        // Without a session there is nothing to encode. The builder is emptied,
                        // and the check below returns, leaving the image unchanged.
                        qrCodeBuilder.setLength(0);
                    }
                }
                if (qrCodeBuilder.length() == 0) {
                    return;
                }

                // SSID wins over BSSID; the BSSID is used only when the SSID is empty. Its colons
                // are removed and it is uppercased, so aa:bb:cc:dd:ee:ff becomes &B=AABBCCDDEEFF.
                // If both are empty, neither field is written.
                if (!TextUtils.isEmpty(ssid)) {
                    qrCodeBuilder.append("&E=").append(ssid);
                } else if (!TextUtils.isEmpty(bssid)) {
                    qrCodeBuilder.append("&B=").append(bssid.replaceAll(":", "")
                            .toUpperCase());
                }

                // Example for a temp setup with an SSID: V=2&M=0&E=<base64 SSID>&P=<base64
                // password>&T=<timezone>&L=<language>. The P, T and L fields are always appended,
                // even when the password is empty.
                qrCodeBuilder.append("&P=").append(pwd)
                        .append("&T=").append(TimeZoneTool.getTimezoneStr())
                        .append("&L=").append(
                        LanguageTool.getLanguageCountry(mLanguageList));

                mBinding.qrCodeIv.setImageBitmap(
                        QrCodeTool.createQRCodeImage(qrCodeBuilder.toString()
                                , mQrCodeSize, mQrCodeSize));
                // Brightness goes to full while the code is shown. The only call that lowers it
                // again is the expiry task in getAppId.
                setLight(X35QrPairCodeActivity.this, 255);
            }
        }
    }

    /**
     * Wraps the cached device list in a DeviceTempListInfo stamped with the current time, skipping
     * wrappers without info. Nothing is fetched, so the count equals the number of non-null infos.
     * The loading indicator shown here is dismissed later, by execQrCodeProcess or by getAppId's
     * callback.
     */
    private void getDeviceList2() {
        showLoading(false);
        List<DeviceWrapper> wrappers = DeviceListManager.getDefault().getList();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        for (int i = 0; i < wrappers.size(); i++) {
            if (wrappers.get(i).getInfo() != null) {
                deviceInfos.add(wrappers.get(i).getInfo());
            }
        }
        DeviceListInfo listInfo = new DeviceListInfo();
        listInfo.setList(deviceInfos);
        listInfo.setCount(deviceInfos.size());

        DeviceTempListInfo tempListInfo = new DeviceTempListInfo();
        tempListInfo.setGotTime(System.currentTimeMillis());
        tempListInfo.setList(listInfo.getList());
        tempListInfo.setCount(listInfo.getCount());

        mSetupInfo.setDeviceList(tempListInfo);
        execQrCodeProcess();
    }

    /**
     * The error area and the QR image are mutually exclusive; exactly one of them is visible after
     * each call.
     */
    private void toggleErrorLayout(boolean toError) {
        if (toError) {
            mBinding.errorLl.setVisibility(View.VISIBLE);
            mBinding.qrCodeIv.setVisibility(View.GONE);
        } else {
            mBinding.errorLl.setVisibility(View.GONE);
            mBinding.qrCodeIv.setVisibility(View.VISIBLE);
        }
    }

    //展示全屏的二维码
    private void showFullScreenQrCode(final View parent) {
        // The popup is built once: a white full-screen FrameLayout with a centred square image.
        // Later calls only copy the current drawable, so a regenerated or cleared code shows up in
        // the popup too.
        if (mPopupWindow == null) {
            FrameLayout contentView = new FrameLayout(this);
            contentView.setBackgroundColor(Color.WHITE);
            DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(this);
            int padding = (int) DisplayUtil.dip2px(this, 25);
            ImageView qrCodeIv = new ImageView(this);
            // Side length is the screen width minus the 25dp padding. For example, on a 1080 px
            // wide screen where 25dp converts to 75 px, the image is 1005 px square.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(metrics.widthPixels - padding
                    , metrics.widthPixels - padding);
            params.gravity = Gravity.CENTER;
            qrCodeIv.setImageDrawable(mBinding.qrCodeIv.getDrawable());
            qrCodeIv.setId(R.id.gen_qr_code_iv);
            contentView.addView(qrCodeIv, params);
            // Tapping anywhere on the popup closes it.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            FrameLayout contentView = (FrameLayout) mPopupWindow.getContentView();
            ImageView qrCodeIv = contentView.findViewById(R.id.gen_qr_code_iv);
            qrCodeIv.setImageDrawable(mBinding.qrCodeIv.getDrawable());
        }
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    private void execQrCodeProcess() {
        // Temp setups and APN codes need no server session, so the code is drawn right away. All
        // other setups go through getAppId, which shows its own loading indicator.
        if (mSetupInfo.isTemp() || !TextUtils.isEmpty(mAPNInfo)) {
            dismissLoading();
            mBinding.nextTv.setEnabled(true);
            mBinding.nextTv.setAlpha(1f);
            if (mHandler != null) {
                // After 5 seconds, reveal the no-sound link and start its repeating pulse, unless
                // the page is finishing.
                mHandler.postDelayed(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (mBinding.soundWrongTv.getVisibility() != View.VISIBLE) {
                        mBinding.soundWrongTv.setVisibility(View.VISIBLE);
                    }
                    doAnimation(mBinding.soundWrongTv);
                }, 5000);
            }
            generateQrCode();
            toggleErrorLayout(false);
        } else {
            getAppId();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = System.currentTimeMillis();
        // Whole seconds through integer division; for example, 12,500 ms visible gives 12. The
        // same value is logged as both the page time and the page-stay event.
        long time = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("2120", time);
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2007/1/1", time);
    }

}
