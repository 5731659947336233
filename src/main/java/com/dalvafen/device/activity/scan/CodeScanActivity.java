/*
 * Scans a code from the camera or from a picked image and sends the decoded text down one of three
 * paths. A URL with a non-empty "token" query parameter adds a shared device through the share
 * controller. An ID-style result, taken only when initODM found a kind with config way 3 or 4,
 * goes on with a user and password pulled from the text. Any other text is tried as JSON for
 * TutkQRCodeInfo. The ID and Tutk paths either return the data as the activity result, when the
 * launching intent set KEY_FORM_ID, or open AddIDDeviceActivity, and then finish. A rejected code
 * shows a toast and decoding restarts 2.5 seconds later.
 */
package com.dalvafen.device.activity.scan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityCaptureV5Binding;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Capture screen built on DeviceActivityCaptureV5Binding; mBinding, mQrCodeKit,
 * mCommonIncludeBinding, mODMManager, mHttpTag and restartPreviewAndDecode are inherited, and this
 * class calls restartPreviewAndDecode after each rejected or failed result.
 */
public class CodeScanActivity extends CaptureActivity<DeviceActivityCaptureV5Binding> {

    private static final String TAG = "CodeScanActivity";
    /**
     * Stays false unless initODM finds a matching kind; while false, parseResult never takes the
     * ID path and every non-share result goes to the Tutk JSON parse.
     */
    private boolean isSupportAddViaID = false;
    /**
     * 执行动画的发起者
     */
    private ObjectAnimator mAnimator;
    /**
     * 是否禁止修改标识
     */
    protected boolean mIsFinish;

    /**
     * Request code for the image picker; onActivityResult scans only when this code comes back
     * with RESULT_OK.
     */
    protected static final int REQUEST_CODE_SCAN_ALBUM = 655;

    private AlertDialog mCameraDialog;
    private AlertDialog mResultDialog;
    private AlertDialog mSDWriteDialog;

    /**
     * Carries the delayed preview restart and the delayed return after a successful share add;
     * onDestroy clears all of its pending messages, so neither runs after the screen is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * These keys are written both into the result intent and into the AddIDDeviceActivity intent,
     * while KEY_FORM_ID is only read from the launching intent.
     */
    public static final String KEY_CONTENT_DATA = "key_content_data";
    public static final String KEY_CONTENT_USER = "key_content_user";
    public static final String KEY_CONTENT_PWD = "key_code_pwd";
    public static final String KEY_FORM_ID = "key_from_id";
    public static final String KEY_CODE_DATA = "key_code_data";
    private boolean mIsFromID;
    private boolean mIsLocalAPI;

    private String defaultUser = "admin";
    private String defaultPwd = "";

    @Override
    protected DeviceActivityCaptureV5Binding bindView() {
        return DeviceActivityCaptureV5Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initODM and initData set the flags that parseResult reads, and initView
        // builds the scan line animation and the click handlers.
        initODM();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until the post in initView has measured the frame, so an onResume before layout
        // skips this and the post starts the animation itself.
        if (mAnimator != null) {
            mAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != mCameraDialog && mCameraDialog.isShowing()) {
            mCameraDialog.dismiss();
        }
        if (null != mAnimator) {
            mAnimator.cancel();
        }
        // Puts the flashlight icon back to its off image on every pause, whatever state
        // toggleFlash last reported.
        mBinding.flashlightIv.setImageResource(R.mipmap.icon_scan_flashlight);
    }

    @Override
    protected void onDestroy() {
        // Pending restarts and the delayed backToFirstActivity are dropped first, so they cannot
        // fire during or after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = null;
    }

    /**
     * Walks the kinds from mODMManager and stops at the first one whose config way is 3 or 4; a
     * null kinds object or a null list returns early and leaves isSupportAddViaID false.
     */
    private void initODM(){
        JAAddDeviceKinds kinds = mODMManager.getJaAddDeviceKinds();
        if (kinds == null){
            return;
        }

        List<JAAddDeviceKinds.KindsBean> kindsBean = kinds.getKinds();
        if (kindsBean == null){
            return;
        }
        for (JAAddDeviceKinds.KindsBean aBean : kindsBean) {
            if (aBean.getConfigWay() == 3 || aBean.getConfigWay() == 4){
                isSupportAddViaID = true;
                break;
            }
        }
    }

    private void initData() {
        mIsFromID = getIntent().getBooleanExtra(KEY_FORM_ID, false);
        // Local mode is read once here; addSharedDevice uses it to refuse share codes.
        mIsLocalAPI = OpenAPIManager.getInstance().isLocalMode();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Binds the shared title include onto the same root view, so both bindings refer to one
        // view tree.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice_scan_once);
        mCommonIncludeBinding.commonTitleTv.setVisibility(View.GONE);

        mCommonIncludeBinding.commonTitleBackIv.setColorFilter(getResources().getColor(R.color.src_white));

        mBinding.promptTv.setText(SrcStringManager.SRC_addDevice_point);

        mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.GONE);

        mBinding.promptIv.setImageResource(R.mipmap.add_device_sacn_img_qrcode);
        mBinding.lightLl.setOnClickListener((view) -> {
            // Ignored once mIsFinish is set after a successful share add; a toggleFlash result of
            // 1 shows the lit icon, and any other value shows the off icon.
            if (!mIsFinish) {
                // 点击开关
                int state = toggleFlash();
                mBinding.flashlightIv.setImageResource(
                        (state == 1)
                                ? R.mipmap.prefer_flashlight_icon
                                : R.mipmap.icon_scan_flashlight
                );
            }
        });

        // Content draws under the status bar, so its height is pushed into margins below: the
        // title bar and the album button take it as their top margin, and the scan frame adds it
        // to its existing one.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);//拿出沉浸状态栏
        int top = StatusBarCompatUtil.getStatusBarHeight(this);
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(0);
        ViewGroup.MarginLayoutParams tparams = (ViewGroup.MarginLayoutParams) mCommonIncludeBinding.commonTitleBgFl.getLayoutParams();
        if (tparams != null) {
            tparams.topMargin = top;
            mCommonIncludeBinding.commonTitleBgFl.setLayoutParams(tparams);
        }

        ViewGroup.MarginLayoutParams scanMarkParams = (ViewGroup.MarginLayoutParams) mBinding.scanMarkFl.getLayoutParams();
        if (scanMarkParams != null) {
            // Adds to the margin from the layout rather than replacing it; for example a 120 px
            // layout margin with a 63 px status bar becomes 183 px.
            scanMarkParams.topMargin += top;
            mBinding.scanMarkFl.setLayoutParams(scanMarkParams);
        }

        // Posted so that the heights are measured first; endY is frame height minus line height,
        // so a 600 px frame and a 6 px line sweep from the current offset to 594 px, every 2.5
        // seconds with accelerating speed, repeating forever.
        mBinding.scanMarkFl.post(() -> {
            float startY = mBinding.scanLineIv.getTranslationY();
            float endY = mBinding.scanMarkFl.getHeight() - mBinding.scanLineIv.getHeight();
            mAnimator = ObjectAnimator.ofFloat(mBinding.scanLineIv, "translationY", startY, endY);
            mAnimator.setDuration(2500);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new AccelerateInterpolator());
            mAnimator.start();
        });


        StatusBarCompatUtil.setStatusBarFullTransparent(this);
        ViewGroup.MarginLayoutParams marginlayoutParams = (ViewGroup.MarginLayoutParams) mBinding.albumLl.getLayoutParams();
        marginlayoutParams.topMargin = top;
        mBinding.albumLl.setLayoutParams(marginlayoutParams);

        // The album button uses the same onAlbumClicked path, so it is also ignored once mIsFinish
        // is set.
        mBinding.albumLl.setOnClickListener(v -> {
            onAlbumClicked();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles only request code 101 with a non-empty result, and checks only the first grant:
        // granted opens the same image picker as onAlbumClicked, denied shows the settings dialog.
        if (requestCode == 101
                && grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, REQUEST_CODE_SCAN_ALBUM);
            } else {
                showNoSDWriteDialog();
            }
        }
    }

    @Override
    public boolean supportFullScan() {
        return true;
    }

    /**
     * Does nothing here; the camera flag and both frames passed in are not used.
     */
    @Override
    protected void onSurfaceCreated(boolean cameraInit, Rect frame, Rect previewFrame) {
    }

    /**
     * 处理解码
     * @param result 解码的结果
     * @param fromFrame 是否来自相机扫描
     */
    @Override
    public void handleDecode(String result, boolean fromFrame) {
        // Base handling runs first, then the text goes down the same path as picked images, with
        // fromFrame telling later steps whether the camera preview needs a restart.
        super.handleDecode(result, fromFrame);

        handleDecodeResult(result, fromFrame);
    }

    private void handleDecodeResult(String result, boolean fromFrame) {
        // Null or empty text only shows the invalid-code toast; no preview restart is scheduled on
        // this path.
        if (!TextUtils.isEmpty(result)) {
            parseResult(result, fromFrame);
        } else {
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        }
    }

    private void parseResult(String result, boolean fromFrame) {
        // Reset on every parse so credentials from an earlier scan never carry into the next one;
        // only non-empty "u" and "p" entries from DeviceTool.getExtraPwd overwrite them.
        defaultUser = "admin";
        defaultPwd = "";
        // Share URLs are checked first, so a token link is never read as an ID or as JSON, even
        // when ID adding is supported.
        if (handleShareScan(result, fromFrame)) {
            return;
        }
        boolean idScan = false;
        if (isSupportAddViaID){
            // Text that is not itself an ID still yields user and password from its "u" and "p"
            // entries; if getEseeIdFromSSID derives an ID, it replaces the scanned text, so
            // handleIDScan receives only that ID.
            if (!DeviceTool.isEseeId(result)){
                HashMap<String, String> extraPwd = DeviceTool.getExtraPwd(result);
                if (!TextUtils.isEmpty(extraPwd.get("u"))) {
                    defaultUser = extraPwd.get("u");
                }
                if (!TextUtils.isEmpty(extraPwd.get("p"))) {
                    defaultPwd = extraPwd.get("p");
                }
                String eseeIdFromSSID = DeviceTool.getEseeIdFromSSID(result);
                if (eseeIdFromSSID != null) {
                    idScan = true;
                    result = eseeIdFromSSID;
                }
            }else {
                idScan = true;
            }
        }

        // handleIDScan returns true in every case, so the toast and delayed restart below are
        // reached only when the Tutk parse fails or yields an empty info.
        if (idScan){
            if (handleIDScan(result)) return;
        }else {
            if (handleTutkQRCodeInfo(result)) return;
        }

        // The restart is posted whether the text came from the camera or from a picked image.
        showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartPreviewAndDecode();
            }
        }, 2500);
    }

    private boolean handleShareScan(String result, boolean fromFrame) {
        // Any parse failure is swallowed and leaves token null; only a non-empty token counts, and
        // the token, not the full text, is sent on.
        String token = null;
        try {
            Uri uri = Uri.parse(result);
            token = uri.getQueryParameter("token");
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(token)) {
            addSharedDevice(token, fromFrame);
            return true;
        }
        return false;
    }

    /**
     * With KEY_FORM_ID set, the launching intent itself is reused as the result and carries the
     * ID, user and password back; otherwise AddIDDeviceActivity opens with the same extras. Either
     * way the screen finishes and true is returned.
     */
    private boolean handleIDScan(String result){
        Intent reportIntent;
        if (mIsFromID) {
            reportIntent = getIntent();
            reportIntent.putExtra(KEY_CONTENT_DATA, result);
            reportIntent.putExtra(KEY_CONTENT_USER, defaultUser);
            reportIntent.putExtra(KEY_CONTENT_PWD, defaultPwd);
            setResult(RESULT_OK, reportIntent);
        } else {
            reportIntent = new Intent(this, AddIDDeviceActivity.class);
            reportIntent.putExtra(KEY_CONTENT_DATA, result);
            reportIntent.putExtra(KEY_CONTENT_USER, defaultUser);
            reportIntent.putExtra(KEY_CONTENT_PWD, defaultPwd);

            startActivity(reportIntent);
        }
        finish();
        return true;
    }

    /**
     * Gson syntax errors are printed and treated as no match, and a parsed object that reports
     * isEmpty is rejected too; an accepted object goes under KEY_CODE_DATA, either in the result
     * or to AddIDDeviceActivity.
     */
    private boolean handleTutkQRCodeInfo(String result){
        TutkQRCodeInfo tutkQRCodeInfo = null;
        try {
            tutkQRCodeInfo = JAGson.getInstance().fromJson(result, TutkQRCodeInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (tutkQRCodeInfo != null){
            if (tutkQRCodeInfo.isEmpty()){
                return false;
            }
            Intent reportIntent;
            if (mIsFromID) {
                reportIntent = getIntent();
                reportIntent.putExtra(KEY_CODE_DATA, tutkQRCodeInfo);
                setResult(RESULT_OK, reportIntent);
            } else {
                reportIntent = new Intent(this, AddIDDeviceActivity.class);
                reportIntent.putExtra(KEY_CODE_DATA, tutkQRCodeInfo);
                startActivity(reportIntent);
            }
            finish();
            return true;
        }else {
            return false;
        }
    }

    /**
     * Runs on the UI thread through runOnUiThread, so callers on any thread can use it. The dialog
     * is built only once, and its dismiss listener keeps needReset from that first call, so later
     * calls change only the shown content.
     */
    public final void showScanResult(final String result, final boolean needReset) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mResultDialog == null) {
                    mResultDialog = new AlertDialog(CodeScanActivity.this);
                    mResultDialog.show();
                    mResultDialog.setTitle(SrcStringManager.SRC_scan_results);
                    mResultDialog.setNegativeButtonVisibility(View.GONE);
                    mResultDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), null);
                    mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (needReset) {
                                restartPreviewAndDecode();
                            }
                        }
                    });
                }
                mResultDialog.setContent(result);
                if (!mResultDialog.isShowing()) {
                    mResultDialog.show();
                }
            }
        });
    }

    /**
     * QR, Data Matrix and PDF417 count as QR codes; any other format, null included, returns
     * false.
     */
    public final boolean isQRCode(BarcodeFormat formatFormat) {
        return BarcodeFormat.QR_CODE == formatFormat
                || BarcodeFormat.DATA_MATRIX == formatFormat
                || BarcodeFormat.PDF_417 == formatFormat;
    }

    /**
     * In local API mode shares are refused with a toast, and the preview restarts only when the
     * code came from the camera; otherwise the token goes to useShareQRCode.
     */
    private void addSharedDevice(String deviceId, boolean resultNeedReset) {
        if (mIsLocalAPI) {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_local_does_not_support_share);
            if (resultNeedReset) {
                restartPreviewAndDecode();
            }
        } else {
            useShareQRCode(deviceId, resultNeedReset);
        }
    }

    /**
     * Shows loading until the callback. A tag of 1 sets mIsFinish, which blocks the flash and
     * album buttons, broadcasts a list update and calls backToFirstActivity after 1.5 seconds. A
     * tag of -1 shows the network failure toast, and any other tag goes to handleError. Every
     * outcome is logged through recordLogAndUpload.
     */
    private void useShareQRCode(String qrCode, final boolean isFormScan) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getShareController().useQRCodeNew(
                qrCode,
                UserCache.getInstance().getAccessToken(),
                DeviceInfo.class,
                new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer tag, final DeviceInfo baseInfo, IOException e) {
                        Log.d(TAG, "onResultBack() called with: integer = [" + tag + "], baseInfo = [" + baseInfo + "]");
                        // Clearing the tag marks the request as finished. The preview restarts
                        // only when the add did not succeed.
                        mHttpTag = 0L;
                        dismissLoading();

                        if (isFormScan && tag != 1) {
                            restartPreviewAndDecode();
                        }

                        if (tag == 1) {
                            mIsFinish = true;
                            // Sent through LocalBroadcastManager, so only receivers in this
                            // process registered for "action_update_list" get it.
                            LocalBroadcastManager.getInstance(CodeScanActivity.this).sendBroadcast(new Intent("action_update_list"));
                            showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_addDevice_success);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    backToFirstActivity(true);
                                }
                            }, 1500);
                        } else if (tag == -1) {
                            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
                        } else {
                            handleError(baseInfo);
                        }
                        recordLogAndUpload(tag, baseInfo);
                    }
                });
    }

    /**
     * 记录日志并上传
     *
     * @param errorCode 错误码
     * @param baseInfo  结果信息（包括错误码）
     */
    protected void recordLogAndUpload(int errorCode, DeviceInfo baseInfo) {
        // Reuses a collector restored from earlier steps when one exists, else starts a new
        // AddDeviceLog, and sets type 5.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLog();
        }
        collector.type(5);
        if (null != baseInfo) {
            collector.deviceId(baseInfo.getEseeid());
            // For tags other than 1 and -1 the server error replaces the tag, so tag 0 with error
            // 3526 is logged as 3526; with a null baseInfo the raw tag is logged and no device ID
            // is set.
            if (errorCode != 1 && errorCode != -1) {
                errorCode = baseInfo.getError();
            }
        }
        collector.result(errorCode);
        collector.upload();
    }

    private void handleError(final BaseInfo info) {
        // A null info keeps error at 0, which falls to the default branch and, with no description
        // to show, ends in the generic add-failure text.
        int error = 0;
        if (info != null) {
            error = info.getError();
        }
        // 3520, 3522 and 3523 share one message, and 3524 and 3525 share another; unlisted codes
        // show the server's error description when it is non-empty.
        switch (error) {
            case 3520:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3522:
            case 3523:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3526:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_device_share_noExist);
                break;
            case 3524:
            case 3525:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_cannot_repeatedly);
                break;
            case 3004:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_an_unknown_error);
                break;
            default:
                if (info != null && !TextUtils.isEmpty(info.getError_description())) {
                    showImageToast(R.mipmap.equipment_tip_1, info.getError_description());
                } else {
                    showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
        }
    }


    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return other result codes and are ignored here.
        if (requestCode == REQUEST_CODE_SCAN_ALBUM && resultCode == RESULT_OK) {
            scanningImage(data.getData());
        }
    }

    public void onAlbumClicked() {
        if (!mIsFinish) {
            // With write permission the system content picker opens for any image type; otherwise
            // permission is requested, and onRequestPermissionsResult carries on from there.
            if (PermissionUtil.isHasSDCardWritePermission(this)) {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, REQUEST_CODE_SCAN_ALBUM);
            } else {
                // 请求读写权限
                PermissionUtil.requestSDCardWrite(this);
            }
        }
    }

    public void scanningImage(Uri uri) {
        // Does nothing while mQrCodeKit is null. The callback's success flag and bitmap are
        // ignored: only the text reaches handleDecodeResult, with fromFrame false, so an empty
        // result shows the invalid-code toast.
        if (null != mQrCodeKit) {
            showLoading();
            mQrCodeKit.scanPicture(this, uri, (isSuccess, result, bitmap) -> {
                dismissLoading();
                handleDecodeResult(result, false);
            });
        }
    }

    @Override
    protected void onCameraError() {
        // Every camera error routes to the same reusable dialog.
        showNoCameraDialog();
    }

    private void showNoCameraDialog() {
        // Built lazily once and reused on later camera errors; the isShowing check avoids a second
        // show, and onPause dismisses it, so a later error shows it again.
        if (mCameraDialog == null) {
            mCameraDialog = new AlertDialog(this);
            mCameraDialog.show();
            mCameraDialog.setTitle(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.setContent(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭当前的页面
                    finish();
                }
            });
            mCameraDialog.setPositiveButton(SrcStringManager.SRC_confirm,getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到系统的设置页
                    PermissionUtil.gotoPermissionPage(CodeScanActivity.this);
                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    private void showNoSDWriteDialog() {
        // Same lazy pattern as the camera dialog, but its texts are resolved through
        // getSourceString, cancel has no listener, and onPause leaves it open.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.setTitle(getSourceString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.setContent(getSourceString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.setNegativeButton(SrcStringManager.SRC_cancel,getResources().getColor(R.color.common_utils_black_20_transparent), null);
            mSDWriteDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CodeScanActivity.this);
                }
            });
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }
}
