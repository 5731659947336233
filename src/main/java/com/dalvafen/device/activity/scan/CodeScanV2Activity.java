/*
 * Runs a QR scan screen that takes text decoded from a live camera frame or from a picked album
 * image and sends it to one of several device-add flows. Decoded text goes through handleDecode,
 * then handleDecodeResult, which swaps an http link for its "p" query value, then parseResult.
 * parseResult tries share-token handling first, then device-ID handling, then JSON code-info
 * parsing. If none of them accepts the text, it shows an invalid-code toast and restarts decoding
 * 2.5 s later. While the screen is resumed, a LAN scan task records discovered devices in a map,
 * and a connectivity broadcast clears that map; ID handling checks the map before asking the
 * server. Each prompt dialog is built once and shown again on later calls.
 */
package com.dalvafen.device.activity.scan;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.hjq.permissions.OnPermissionCallback;
import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectDeviceHostActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceV2Activity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityCaptureV2Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Route(path = RouterPath.ModuleDevice.CodeScanV2Activity)
public class CodeScanV2Activity<VB extends ViewBinding> extends CaptureActivity<VB> implements OnTaskChangedListener {
    private static final String TAG = "CodeScanActivity";

    /**
     * Request code for the image picker opened by handleAlbum and by the storage-permission grant
     * path. onActivityResult matches it and passes the chosen image's Uri to scanningImage.
     */
    protected static final int REQUEST_CODE_SCAN_ALBUM = 0x28f;

    /**
     * Boolean extra read once in initData. When it is true, the screen works as a picker: a
     * scanned ID or code info is put into the launching intent and returned with setResult, and
     * "not found" only finishes.
     */
    public static final String KEY_FORM_ID = "key_from_id";

    /**
     * Extra that carries a parsed TutkQRCodeInfo, either in the returned intent or to
     * AddIDDeviceActivity.
     */
    public static final String KEY_CODE_DATA = "key_code_data";

    /**
     * Device-ID extra. goToAdd's ConfirmScanDeviceActivity branch writes the same literal string
     * directly.
     */
    public static final String KEY_CONTENT_DATA = "key_content_data";

    public static final String KEY_BUNDLE_BLUETOOTH_DEVICE = "key_bundle_bluetooth_device";

    /**
     * These three keys carry defaultPwd, defaultUser and goToAdd's lan flag to the add pages.
     */
    public static final String KEY_CONTENT_PWD = "key_code_pwd";
    public static final String KEY_CONTENT_USER = "key_content_user";
    public static final String KEY_WIRED_MODE = "key_wired_mode";

    /**
     * Set by initODM. When it is false, handleIDResult returns -1 for a multi-channel LAN device,
     * so parseResult falls through to the invalid-code toast.
     */
    protected boolean isSupportAddViaID = false;

    /**
     * Set true only after a share add succeeds. It then blocks flashlight, album and not-found
     * actions while the success toast waits 1.5 s before leaving.
     */
    protected boolean mIsFinish;

    /**
     * Both flags are read once in initData. mIsLocalAPI makes addSharedDevice refuse share codes.
     */
    private boolean mIsFromID;
    private boolean mIsLocalAPI;

    private AlertDialog mWifiDialog;
    private AlertDialog mLocationPermissionDialog;
    private AlertDialog mLocationDialog;

    private CommonTipDialog mCameraDialog;
    private CommonTipDialog mSDWriteDialog;

    /**
     * Created when the activity is constructed, so posted work runs on that thread's looper.
     * onDestroy clears every pending callback so the delayed retry and the delayed return do not
     * run on a destroyed screen.
     */
    protected final Handler mHandler = new Handler();

    private AlertDialog mResultDialog;

    /**
     * Must keep the value it has at initData until onDestroy. It decides whether the LAN task, the
     * map and the receiver exist, and whether they are released.
     */
    protected boolean mExecScanLanTask = true;
    protected boolean mCheckConnectWifi = true;

    private WifiManager mWifiManager;
    /**
     * Reset to "admin" and "" at the start of each parseResult. They are overwritten by the code's
     * u and p pairs and read by goToAdd.
     */
    protected String defaultUser = "admin";
    protected String defaultPwd = "";

    /**
     * Exists only when mExecScanLanTask is true. execTask starts it on each resume and stopTask
     * stops it on each pause.
     */
    private BaseTask mLanScanTask;

    /**
     * Built inside the post in initView after layout, so it is still null on the first onResume.
     * That post starts it the first time.
     */
    private ObjectAnimator mAnimator;

    /**
     * 局域网搜索 收集扫描结果
     */
    private Map<String, LanDeviceInfo> mLocalNetworkDevice;
    /**
     * Holds the full http link when the decoded text was a link. handleShareScan logs the link
     * instead of the extracted "p" value and clears the field in both of its branches.
     */
    private String mOriginScanResult;


    @Override
    protected VB bindView() {
        // The cast is unchecked: the inflated binding is always DeviceActivityCaptureV2Binding
        // whatever VB is. Views are then found by id.
        return (VB) DeviceActivityCaptureV2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before the first onResume, because execTask uses the LAN task that
        // initData creates.
        initODM();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the scan-line animation again after onPause cancelled it. On the first resume it
        // is skipped because the animator does not exist yet.
        if (mAnimator != null) {
            mAnimator.start();
        }
        // The LAN scan runs again on every resume. Map entries from earlier runs stay until a
        // connectivity broadcast clears them.
        execTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCameraDialog != null && mCameraDialog.isShowing()) {
            mCameraDialog.dismiss();
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Stops the LAN scan while the screen is hidden. The flashlight icon below goes back to
        // its off image.
        stopTask();
        ImageView ivFlashlight = (ImageView) findViewById(R.id.flashlight_iv);
        if (ivFlashlight != null) {
            ivFlashlight.setImageResource(R.mipmap.icon_scan_flashlight);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the task and unregisters the receiver only when initData created them;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        if (mExecScanLanTask) {
            mLanScanTask.release();
            unregisterReceiver(mNetworkStateReceiver);
        }
        // Runs before super so queued runnables, such as the 2500 ms decode restart or the 1500 ms
        // backToFirstActivity, are dropped.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = null;
    }

    /**
     * 初始化ODM信息
     */
    private void initODM() {
        // Turns on add-by-ID if any configured kind has config way 3 or 4, and stops at the first
        // match. A null config or a null list leaves the flag false.
        JAAddDeviceKinds jaAddDeviceKinds = mODMManager.getJaAddDeviceKinds();
        if (jaAddDeviceKinds == null) {
            return;
        }
        List<JAAddDeviceKinds.KindsBean> list = jaAddDeviceKinds.getKinds();
        if (list == null) {
            return;
        }
        for (JAAddDeviceKinds.KindsBean bean : list) {
            if (bean.getConfigWay() == 3 || bean.getConfigWay() == 4) {
                isSupportAddViaID = true;
                break;
            }
        }
    }

    private void initData() {
        mIsFromID = getIntent().getBooleanExtra(KEY_FORM_ID, false);
        mIsLocalAPI = OpenAPIManager.getInstance().isLocalMode();
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (mExecScanLanTask) {
            // Maps a device key to the LAN device found for it. onTaskChanged adds both the raw
            // device ID and the ID derived from it, so a scanned code can match either form.
            mLocalNetworkDevice = new HashMap<>();
            // The task is tagged SEARCH_DEVICE_2, which is the only tag onTaskChanged handles, and
            // this activity receives its callbacks.
            mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
            mLanScanTask.setCallback(this);
            //监听网络状的变化，当网络状发生变化时，清除之前扫描到的信息
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered under the same flag that onDestroy checks before unregistering.
            registerReceiver(mNetworkStateReceiver, filter);
        }
    }

    /**
     * 网络状态发生变化
     */
    private final BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stale entries from another network would send a scanned ID down the LAN path to a
            // device that is not reachable, so every connectivity change wipes them.
            mLocalNetworkDevice.clear();
        }
    };

    private void initView() {
        bindBack();
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // Title, prompt, album, not-found and light labels are all set from string constants. Each
        // optional view is null-checked because subclasses may inflate a layout without it.
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice_scan_once);

        TextView tvPrompt = (TextView) findViewById(R.id.prompt_tv);
        if (tvPrompt != null) {
            tvPrompt.setText(SrcStringManager.SRC_addDevice_point);
        }
        TextView tvAlbum = (TextView) findViewById(R.id.album_tv);
        if (tvAlbum != null) {
            tvAlbum.setText(SrcStringManager.SRC_photo_album);
        }

        TextView tvNotFoundCode = (TextView) findViewById(R.id.not_found_tv);
        if (tvNotFoundCode != null) {
            tvNotFoundCode.setText(SrcStringManager.SRC_adddevice_not_find_QR_code);
            tvNotFoundCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvNotFoundCode.getPaint().setAntiAlias(true);
            // Hidden at start; its click still goes to onQRCodeNotFound.
            tvNotFoundCode.setVisibility(View.INVISIBLE);
            tvNotFoundCode.setOnClickListener(v -> onQRCodeNotFound());
        }

        TextView tvLight = (TextView) findViewById(R.id.light_tv);
        if (tvLight != null) {
            tvLight.setText(SrcStringManager.SRC_adddevice_flashlight);
        }
        View lightLl = findViewById(R.id.light_ll);
        if (lightLl != null) {
            lightLl.setOnClickListener(v -> onLightClicked());
        }
        View albumLl = findViewById(R.id.album_ll);
        if (albumLl != null) {
            albumLl.setOnClickListener(v -> onAlbumClicked());
            // The touch listener only swaps the album icon and returns false, so the click
            // listener above still fires.
            albumLl.setOnTouchListener(this::onTouchAlbum);
        }
        View scanMarkFl = findViewById(R.id.scan_mark_fl);
        if (scanMarkFl != null) {
            // Posted so the frame and the line have measured heights. For example, with a 600 px
            // frame and a 4 px line, the line moves from its current offset to 596 px over 2500
            // ms, accelerating, and repeats forever.
            scanMarkFl.post(() -> {
                View ivScanLine = findViewById(R.id.scan_line_iv);
                if (ivScanLine == null) {
                    return;
                }
                mAnimator = ObjectAnimator.ofFloat(ivScanLine, "translationY", ivScanLine.getTranslationY(), scanMarkFl.getHeight() - ivScanLine.getHeight());

                mAnimator.setDuration(2500);
                mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                mAnimator.setInterpolator(new AccelerateInterpolator());
                mAnimator.start();
            });
        }

        if (mExecScanLanTask) {
            // Location permission is requested only when the LAN scan runs. The scan reports a
            // missing permission as error -2 in onTaskError.
            PermissionUtil.requestLocationPermission(this);
        }
    }

    /**
     * 手电筒控制
     */
    public void onLightClicked() {
        ImageView ivFlashlight = (ImageView) findViewById(R.id.flashlight_iv);
        if (ivFlashlight != null) {
            handleLight(ivFlashlight);
        }
    }

    /**
     * 处理点击手电筒事件
     */
    private void handleLight(ImageView light) {
        // Ignored after a successful share. An icon result of 1 from toggleFlash shows the lit
        // icon; any other value shows the off icon.
        if (!mIsFinish) {
            // 闪光灯状态
            if (toggleFlash() == 1) {
                light.setImageResource(R.mipmap.prefer_flashlight_icon);
            } else {
                light.setImageResource(R.mipmap.icon_scan_flashlight);
            }
        }
    }

    public void onQRCodeNotFound() {
        // In picker mode it just finishes without setResult, so the caller gets the default
        // cancelled result. Otherwise the ODM flag chooses between the host-connect page and the
        // common add page.
        if (!mIsFinish) {
            if (!mIsFromID) {
                if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()) {
                    startActivity(new Intent(this, ConnectDeviceHostActivity.class));
                } else {
                    startActivity(new Intent(this, AddCommonDeviceV2Activity.class));
                }
            }
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 101, a grant opens the image picker and a denial shows the storage
        // dialog. An empty grant array, from an interrupted request, does nothing.
        if (requestCode == 101) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 打开图片
                    Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
                    innerIntent.setType("image/*");
                    startActivityForResult(innerIntent, REQUEST_CODE_SCAN_ALBUM);
                } else {
                    showNoSDWriteDialog();
                }
            }
        }
    }

    @Override
    public void handleDecode(String data, boolean fromFrame) {
        // The base class handles the decode first; then the text is routed through this class's
        // parsing.
        super.handleDecode(data,fromFrame);
        handleDecodeResult(data, fromFrame);
    }

    protected void handleDecodeResult(String data, boolean fromFrame) {
        // Empty text shows the invalid toast and dismisses loading, which covers an album image
        // with no readable code.
        if (!TextUtils.isEmpty(data)) {
            if (data.startsWith("http")) {//http开头判断链接中是否含有p参数
                mOriginScanResult = data;
                String qrCode = null;
                try {
                    Uri uri = Uri.parse(data);
                    //如果此链接中有p参数，获取后赋值给data
                    qrCode = uri.getQueryParameter("p");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(qrCode)) {
                    Log.i(TAG, "code=" + qrCode);
                    data = qrCode;
                }
            }

            parseResult(data, fromFrame);
        } else {
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
            dismissLoading();
        }
    }

    protected void parseResult(String data, boolean fromFrame) {
        // Both credentials are reset here so values from a previous code never reach goToAdd.
        defaultUser = "admin";
        defaultPwd = "";

        // Share codes are checked first. A share link or JSON is handled there, and nothing below
        // runs.
        if (handleShareScan(data, fromFrame)) {
            return;
        }

        // 0 means JSON code info is tried next; 1 means the text is, or now holds, a device ID.
        int mode = 0;

        // If the text is not a bare ID, the u and p pairs become the credentials. Then an ID
        // embedded in the text, for example in an SSID-style name, replaces the text and switches
        // mode to 1.
        if (DeviceTool.isEseeId(data)) {
            mode = 1;
        } else {
            HashMap<String, String> pairs = DeviceTool.getExtraPwd(data);
            if (!TextUtils.isEmpty(pairs.get("u"))) {
                defaultUser = pairs.get("u");
            }
            if (!TextUtils.isEmpty(pairs.get("p"))) {
                defaultPwd = pairs.get("p");
            }
            String strId = DeviceTool.getEseeIdFromSSID(data);
            if (strId != null) {
                data = strId;
                mode = 1;
            }
        }

        // A handler that returns true has taken over (navigated, finished, asked the server or
        // shown a dialog). A handler that returns false leads to the invalid-code path below.
        if (mode != 0) {
            if (handleIDScan(data)) {
                return;
            }
        } else {
            if (handleTutkQRCodeInfo(data)) {
                return;
            }
        }

        // Decoding resumes 2500 ms after the toast, for album images too.
        showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartPreviewAndDecode();
            }
        }, 2500);
    }

    /**
     * 处理分享二维码扫描内容
     *
     * @param qrCode 二维码原始内容
     * @return true-处理成功无需其他操作；false-不处理或处理失败
     */
    protected boolean handleShareScan(String qrCode, boolean isFromScan) {
        String token = null;
        String qrKey = null;

        // JSON text such as {"es":...} has a colon after a non-slash prefix, so Uri.parse makes it
        // opaque and getQueryParameter throws UnsupportedOperationException; that sends it to the
        // JSON branch. Text with no colon becomes a relative Uri and only yields a null token.
        try {
            Uri uri = Uri.parse(qrCode);
            token = uri.getQueryParameter("token");
        } catch (Exception e) {
            try {
                JSONObject jsonObject = new JSONObject(qrCode);
                // Two JSON forms are accepted: "code" holds a link with a token query plus an
                // optional "qrKey", or "es" holds the token plus an optional "lv".
                if (!jsonObject.isNull("code")) {
                    String str = jsonObject.getString("code");
                    Uri uri = Uri.parse(str);
                    token = uri.getQueryParameter("token");

                    if (!jsonObject.isNull("qrKey")) {
                        qrKey = jsonObject.optString("qrKey");
                    }
                } else if (!jsonObject.isNull("es")) {
                    token = jsonObject.getString("es");

                    if (!jsonObject.isNull("lv")) {
                        qrKey = jsonObject.getString("lv");
                    }

                }
            } catch (Exception e2) {
                // 无需处理
            }
        }

        // A token found by any route leads to a share add, and the method returns true. Otherwise
        // the scanned code, or the original link if there was one, is recorded on the restored or
        // new log collector before returning false.
        if (!TextUtils.isEmpty(token)) {
            mOriginScanResult = null;
            addSharedDevice(token, qrKey, isFromScan);
            return true;
        } else {
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            if (collector == null) {
                collector = new AddDeviceLog();
            }

            if (mOriginScanResult != null) {
                collector.code(mOriginScanResult);
                mOriginScanResult = null;
            } else {
                collector.code(qrCode);
            }
            return false;
        }
    }

    /**
     * 处理扫码得到的设备 ID
     *
     * @param id 扫码得到设备 ID
     * @return true-处理成功，无需做其他操作；false-处理失败或其他
     */
    protected boolean handleIDScan(String id) {
        String strId = id;

        // In picker mode the ID is written into the launching intent and returned as RESULT_OK.
        if (mIsFromID) {
            Intent intent = getIntent();
            intent.putExtra(KEY_CONTENT_DATA, strId);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            // If the phone is on a Wi-Fi whose SSID holds the same ID, the device is added through
            // the confirm page using the SSID, and the screen finishes.
            if (mCheckConnectWifi) {
                Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(this);
                if (wifiInfo != null && wifiInfo[0] != null) {
                    String ssid = (String) wifiInfo[0];
                    // This SSID text means the SSID cannot be read without location permission.
                    // Returning true skips the invalid toast and shows the permission dialog
                    // instead.
                    if (ssid.equals("unknown ssid")) {
                        showNoLocationPermissionDialog();
                        return true;
                    }
                    String strTmp = DeviceTool.getEseeIdFromSSID(ssid);
                    if (strTmp != null) {
                        if (strTmp.equals(id)) {
                            goToAdd(false, ssid, false);
                            finish();
                            return true;
                        }
                    }
                }
            }

            // A result above 0 means the LAN path navigated. Below 0 means the ID is rejected and
            // parseResult shows the invalid toast. 0 means the server is asked.
            int result = handleIDResult(id);

            if (result > 0) {
                return true;
            }else if(result < 0){
                return false;
            }

            // Returns true right away. The server answer arrives later in getDeviceInfo's
            // callback.
            getDeviceInfo(id);

            return true;
        }
    }

    /**
     * 处理扫码得到的设备 ID
     *
     * @param id 扫码得到设备 ID
     * @return -1 其他，0 继续，1 完成
     */
    protected int handleIDResult(String id) {
        String strId = id;

        // Only exact keys match, either the raw LAN device ID or its derived ID stored by
        // onTaskChanged.
        if (mExecScanLanTask && mLocalNetworkDevice.containsKey(strId)) {
            LanDeviceInfo dev = mLocalNetworkDevice.get(strId);
            // A single-channel LAN device goes to the confirm page in wired mode with the LAN
            // device ID. A multi-channel one uses the ID derived from that device ID, falls back
            // to the scanned ID, and needs add-by-ID support.
            if (dev.getChannelCount() == 1) {
                goToAdd(false, dev.getDeviceID(), true);
            } else {
                strId = DeviceTool.getEseeIdFromSSID(dev.getDeviceID());
                if (strId == null) {
                    strId = id;
                }
                if (!isSupportAddViaID) {
                    return -1;
                }
                goToAdd(true, strId, true);
            }
            // The screen finishes only after a LAN match has opened an add page.
            finish();
            return 1;
        }
        return 0;
    }

    /**
     * 获取设备信息
     *
     * @param eseeId 扫码得到设备 ID
     */
    protected void getDeviceInfo(final String eseeId) {
        // mHttpTag stores the pending request so onLoadingDismiss can cancel it if loading is
        // dismissed first.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().
                getDeviceInfo(eseeId, DeviceStaticInfo.class, new JAResultListener<Integer, DeviceStaticInfo>() {
                    @Override
                    public void onResultBack(final Integer integer, final DeviceStaticInfo baseInfo, final IOException e) {
                        // Cleared before the UI work so the dismissLoading below does not try to
                        // remove a call that has already finished.
                        mHttpTag = 0;
                        // The result is moved onto mHandler's thread before touching views or
                        // starting activities.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // 1 means success. A single-channel device is added through the
                                // confirm page with the serial from the server; a multi-channel
                                // one goes to add-by-ID with the scanned ID. This path does not
                                // finish, so back returns to the scanner.
                                if (integer == 1) {
                                    if (baseInfo != null) {
                                        if (baseInfo.getChannel_count() == 1) {
                                            String strId = baseInfo.getSn();
                                            goToAdd(false, strId, false);
                                        } else {
                                            goToAdd(true, eseeId, false);
                                        }
                                    } else {
                                        restartPreviewAndDecode();
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                    }
                                } else {
                                    // On failure decoding restarts, and the toast adds the
                                    // server's error description when a body came back.
                                    restartPreviewAndDecode();
                                    if (baseInfo != null) {
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + "(" + baseInfo.getError_description() + ")");
                                    } else {
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                    }
                                }

                            }
                        });
                    }
                });
    }

    /**
     * 跳到 添加设备 页面
     *
     * @param isSupportID 是否按 ID 添加
     * @param deviceId    设备 ID
     * @param lan         是否有线模式
     */
    protected void goToAdd(boolean isSupportID, String deviceId, boolean lan) {
        // Opens an add page but never finishes. Callers that want the scanner closed call finish
        // themselves.
        if (isSupportID) {
            Intent intent = new Intent(this, AddIDDeviceActivity.class);
            intent.putExtra(KEY_CONTENT_DATA, deviceId);
            intent.putExtra(KEY_CONTENT_USER, defaultUser);
            intent.putExtra(KEY_CONTENT_PWD, defaultPwd);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ConfirmScanDeviceActivity.class);
            intent.putExtra("key_content_data", deviceId);
            intent.putExtra(KEY_WIRED_MODE, lan);
            intent.putExtra(KEY_CONTENT_USER, defaultUser);
            intent.putExtra(KEY_CONTENT_PWD, defaultPwd);
            startActivity(intent);
        }
    }

    /**
     * Text that is not a JSON object makes Gson throw JsonSyntaxException, which leaves qrCodeInfo
     * null and the method returns false.
     */
    protected boolean handleTutkQRCodeInfo(String qrCode) {
        TutkQRCodeInfo qrCodeInfo = null;
        try {
            qrCodeInfo = JAGson.getInstance().fromJson(qrCode, TutkQRCodeInfo.class);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }

        if (qrCodeInfo != null) {
            // A parsed but empty object also counts as invalid, so parseResult shows the toast.
            if (qrCodeInfo.isEmpty()) {
                return false;
            }
            // In picker mode the info is returned to the caller; otherwise AddIDDeviceActivity
            // opens with it. The screen finishes in both cases.
            if (mIsFromID) {
                Intent intent = getIntent();
                intent.putExtra(KEY_CODE_DATA, qrCodeInfo);
                setResult(RESULT_OK, intent);
            } else {
                Intent intent = new Intent(CodeScanV2Activity.this, AddIDDeviceActivity.class);
                intent.putExtra(KEY_CODE_DATA, qrCodeInfo);
                startActivity(intent);
            }

            finish();
            return true;
        }

        return false;
    }

    /**
     * Does nothing and does not call the base version.
     */
    @Override
    protected void onSurfaceCreated(boolean surfaceCreated, Rect framingRect, Rect previewRect) {
    }

    protected void execTask() {
        if (mExecScanLanTask) {
            // The interval and parameter array are passed to TaskScanLanDevice unchanged. The
            // Wi-Fi dialog also calls this to rerun the scan.
            Object[] params = new Object[]{null, true, false, false};
            mLanScanTask.exec(1000, params);
        }
    }

    private void stopTask() {
        if (mExecScanLanTask) {
            // Asks the task to stop; the task object is kept for the next resume and released only
            // in onDestroy.
            mLanScanTask.requestStop();
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finish) {
        // Later finds with the same key replace earlier ones. A conversion that fails or returns
        // null is dropped without touching the map.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            try {
                LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(result);
                if (deviceInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(deviceInfo.getDeviceID())) {
                    mLocalNetworkDevice.put(deviceInfo.getDeviceID(), deviceInfo);
                }
                String strId = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                if (!TextUtils.isEmpty(strId)) {
                    mLocalNetworkDevice.put(strId, deviceInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long time) {
        return false;
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        TaskErrorParam errorParam = new TaskErrorParam();
        genTaskErrorCode(result, errorParam);//这是由errorCode转换统一成errorParam.code的地方
        // Only codes -3, -2 and -1 open a dialog. Any other code is ignored.
        switch (errorParam.getCode()) {
            case -3://请开启位置服务
                showNoLocationDialog();
                break;
            case -2://需要位置权限
                showNoLocationPermissionDialog();
                break;
            case -1://接入WIFI
                showNoWifiDialog();
                break;
        }
    }

    /**
     * 显示扫描结果
     */
    public final void showScanResult(final String data, final boolean needRestart) {
        // Posted to the UI thread so it can be called from any thread. The dialog is built once,
        // so the dismiss listener keeps the needRestart value from the first call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mResultDialog == null) {
                    mResultDialog = new AlertDialog(CodeScanV2Activity.this);
                    mResultDialog.show();
                    mResultDialog.setTitle(SrcStringManager.SRC_scan_results);
                    mResultDialog.setNegativeButtonVisibility(View.GONE);
                    mResultDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                            getResources().getColor(R.color.src_c1), null);
                    mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (needRestart) {
                                restartPreviewAndDecode();
                            }
                        }
                    });
                }

                mResultDialog.setContent(data);
                // Updates the text of an already open dialog without showing it a second time.
                if (!mResultDialog.isShowing()) {
                    mResultDialog.show();
                }
            }
        });
    }

    /**
     * A BaseInfo result supplies its error and body, and an Integer result supplies the code.
     * Anything else leaves errorParam unchanged.
     */
    protected void genTaskErrorCode(Object result, TaskErrorParam errorParam) {
        if (result != null) {
            if (result instanceof BaseInfo) {
                BaseInfo baseInfo = (BaseInfo) result;
                errorParam.setCode(baseInfo.getError());
                errorParam.setBaseInfo(baseInfo);
            } else if (result instanceof Integer) {
                errorParam.setCode(((Integer) result));
            }
        }
    }

    /**
     * Only the two-dimensional formats QR_CODE, DATA_MATRIX and PDF_417 return true;
     * one-dimensional barcodes return false.
     */
    public final boolean isQRCode(final BarcodeFormat format) {
        return format == BarcodeFormat.QR_CODE
                || format == BarcodeFormat.DATA_MATRIX
                || format == BarcodeFormat.PDF_417;
    }

    /**
     * 分享设备 QR 码处理
     */
    private void addSharedDevice(String token, String qrKey, boolean isFormScan) {
        // Local API mode refuses share codes. The preview restarts only for camera scans because
        // an album pick has no live preview.
        if (mIsLocalAPI) {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_local_does_not_support_share);
            if (isFormScan) {
                restartPreviewAndDecode();
            }
        } else {
            useShareQRCode(token, qrKey, isFormScan);
        }
    }

    /**
     * 发送添加设备请求
     *
     * @param qrKey 二维码分享口令
     */
    protected void useShareQRCode(String qrKey, final String qrKey1, final boolean isFormScan) {
        // The first argument is sent as the share token together with the signed-in user's access
        // token.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getShareController().useQRCodeNew(qrKey,
                UserCache.getInstance().getAccessToken(), DeviceInfo.class, new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, final DeviceInfo baseInfo, IOException exception) {
                        Log.d(TAG, "onResultBack() called with: integer = [" + errorCode + "], baseInfo = [" + baseInfo + "]");
                        mHttpTag = 0;

                            // Scanning resumes before the result is handled, unless the share
                            // succeeded; album decodes pass false because there is no live
                            // preview to restart.
                            if (isFormScan && errorCode != 1) {
                                restartPreviewAndDecode();
                            }


                        // 1 means added: the screen is locked and the list refresh starts. -1 is
                        // shown as a network failure. Other codes go to handleError. Every outcome
                        // is logged afterwards.
                        if (errorCode == 1) {
                            mIsFinish = true;
                            dismissLoading();
                            shareQrCodeDevice(baseInfo);
                        } else if (errorCode == -1) {
                            dismissLoading();
                            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
                        } else {
                            dismissLoading();
                            handleError(baseInfo);
                        }
                        recordLogAndUpload(errorCode, baseInfo);
                    }
                });
    }

    private void useLVQRCode(String qrKey) {
        ThirdServiceManager.getInstance().addShareDev(qrKey, new BindDeviceCallback() {
            @Override
            public void onFailure() {
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
            }

            @Override
            public void onResponseSuccess(int result, String response) {
                dismissLoading();
                shareQrCodeDevice(null);
            }

            @Override
            public void onResponseFail(int errorCode, String msg) {
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
            }

        });
    }

    /**
     * The local broadcast "action_update_list" tells listeners in this process to reload. Then,
     * after 1500 ms, backToFirstActivity(true) runs.
     */
    private void shareQrCodeDevice(DeviceInfo baseInfo) {
        LocalBroadcastManager.getInstance(CodeScanV2Activity.this).sendBroadcast(new Intent("action_update_list"));
        showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_addDevice_success);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                backToFirstActivity(true);
            }
        }, 1500);
    }


    /**
     * 埋点记录
     *
     * @param errorCode 错误码
     * @param baseInfo  httpResult
     */
    protected void recordLogAndUpload(int errorCode, DeviceInfo baseInfo) {
        // The log type is 5, the share add. Codes 1 and -1 are recorded as they are; any other
        // code is replaced by the server's error when a body exists. Example: code 0 with body
        // error 3524 records 3524. A null body records the raw code and sets no deviceId.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLog();
        }

        //添加分享
        collector.type(5);

        if (baseInfo != null) {
            collector.deviceId(baseInfo.getEseeid());

            //分享成功情况 成功错误码为1 -1为网络问题
            if (errorCode != 1 && errorCode != -1) {
                errorCode = baseInfo.getError();
            }
        }
        collector.result(errorCode);
        collector.upload();
    }


    /**
     * 添加分享的错误处理
     *
     * @param baseInfo httpResult
     */
    private void handleError(final BaseInfo baseInfo) {
        // A null body keeps error at 0, which falls to the default branch and shows the generic
        // failure text.
        int error = 0;

        if (baseInfo != null) {
            error = baseInfo.getError();
        }

        switch (error) {
            case 3526://设备已取消分享
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_device_share_noExist);
                break;
            case 3524://不能重复添加
            case 3525:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_cannot_repeatedly);
                break;
            case 3522://二维码失效
            case 3523:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3004://未知
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_an_unknown_error);
                break;
            // For codes not listed above, the server's own description is preferred over the
            // generic failure text.
            default:
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    showImageToast(R.mipmap.equipment_tip_1, baseInfo.getError_description());
                } else {
                    showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
        }

    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        // Dismissing loading while a request is pending cancels it. Callbacks set mHttpTag to 0
        // first, so a finished request is never removed.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an accepted album pick is decoded; a cancelled pick does nothing.
        if (requestCode == REQUEST_CODE_SCAN_ALBUM && resultCode == RESULT_OK) {
            scanningImage(intent.getData());
        }
    }


    public void onAlbumClicked() {
        handleAlbum();
    }

    private void handleAlbum() {
        if (!mIsFinish) {
            // Ignored after a share succeeds. Without storage permission it requests permission,
            // and the grant continues in onRequestPermissionsResult.
            if (PermissionUtil.isHasSDCardWritePermission(this)) {
                // 打开图片
                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
                innerIntent.setType("image/*");
                // GET_CONTENT can have no handler, which throws ActivityNotFoundException; the
                // failure is swallowed and nothing opens.
                try {
                    startActivityForResult(innerIntent, REQUEST_CODE_SCAN_ALBUM);
                } catch (Exception e) {
                }
            } else {
                PermissionUtil.requestSDCardWrite(CodeScanV2Activity.this);
            }

        }
    }

    public boolean onTouchAlbum(View view, MotionEvent event) {
        ImageView ivAlbum = (ImageView) findViewById(R.id.album_iv);
        if (ivAlbum != null) {
            handleAlbum(event, ivAlbum);
        }
        // Returns false so the touch does not consume the click.
        return false;
    }

    private void handleAlbum(MotionEvent event, ImageView album) {
        // Shows the pressed icon on down and restores it on up, cancel or outside. Moves leave the
        // icon as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                album.setImageResource(R.mipmap.prefer_album_icon);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                album.setImageResource(R.mipmap.icon_scan_album);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                album.setImageResource(R.mipmap.icon_scan_album);
                break;
        }
    }

    public void scanningImage(Uri uri) {
        if (mQrCodeKit != null) {
            // Runs only when the base class has a decoding kit. The success flag is ignored, so
            // null or empty data goes to the invalid-toast path in handleDecodeResult.
            showLoading();
            // Decodes the picked image; fromFrame false also tells share handling not to restart
            // the preview.
            mQrCodeKit.scanPicture(CodeScanV2Activity.this, uri, (success, data, bitmap) -> {
                dismissLoading();
                handleDecodeResult(data, false);
            });
        }
    }

    @Override
    protected void onCameraError() {
        // Acts only when camera permission is missing; the preview restarts once it is granted. If
        // permission is already held, nothing happens here.
        if (!XXPermissionManagerUtil.isHasCameraPermission(this)) {
            XXPermissionManagerUtil.checkCameraPermissionAndRequest(this, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    restartPreviewAndDecode();
                }
            });
        }
    }

    protected void showNoCameraDialog() {
        // Built once; onPause dismisses it. Confirm opens the app's permission page, and cancel
        // does nothing more.
        if (mCameraDialog == null) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mContentTv.
                    setText(SrcStringManager.SRC_permissions_camera_QR_code);
            mCameraDialog.mCancelBtn.
                    setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.
                    setText(SrcStringManager.SRC_devicelist_go_to_open);
            mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(CodeScanV2Activity.this);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    /**
     * Shown when the storage request is denied. Confirm opens the app's permission page.
     */
    private void showNoSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.mContentTv.
                    setText(SrcStringManager.SRC_permissions_file_read_write);
            mSDWriteDialog.mCancelBtn.
                    setText(SrcStringManager.SRC_cancel);
            mSDWriteDialog.mConfirmBtn.
                    setText(SrcStringManager.SRC_devicelist_go_to_open);
            mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(CodeScanV2Activity.this);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    @Override
    public boolean supportFullScan() {
        return true;
    }

    /*
    **************************权限部分*********************************************************************
    */

    /**
     * 显示请在设置中开启Wi-Fi
     */
    protected final void showNoWifiDialog() {
        if (mWifiDialog == null) {
            // One listener serves both buttons. If Wi-Fi is already on, either button reruns the
            // LAN scan. Otherwise confirm opens Wi-Fi settings and dismisses the dialog, and
            // cancel closes the screen.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWifiManager.isWifiEnabled()) {
                        execTask();
                    } else {
                        if (view.getId() == AlertDialog.POSITIVE_ID) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);

                            mWifiDialog.dismiss();
                        } else {
                            finish();
                        }
                    }
                }
            };

            mWifiDialog = new AlertDialog(this);
            mWifiDialog.show();
            // Not cancelable, so the user must pick one of the buttons.
            mWifiDialog.setCancelable(false);
            mWifiDialog.setTitle(SrcStringManager.SRC_access_WIFI);
            mWifiDialog.setContent(SrcStringManager.SRC_access_WIFI_allow);
            mWifiDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    onClickListener);
            mWifiDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1), onClickListener);
        }
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    /**
     * Location权限Dialog
     */
    protected final void showNoLocationPermissionDialog() {
        // Also shown when the current SSID cannot be read. Cancel closes the screen; confirm opens
        // the app's permission page and leaves the dialog open.
        if (mLocationPermissionDialog == null) {
            mLocationPermissionDialog = new AlertDialog(this);
            mLocationPermissionDialog.show();
            mLocationPermissionDialog.setCancelable(false);
            mLocationPermissionDialog.setTitle(SrcStringManager.SRC_access_GPS_need);
            mLocationPermissionDialog.setContent(SrcStringManager.SRC_access_GPS_allowed);
            mLocationPermissionDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            mLocationPermissionDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionUtil.gotoPermissionPage(CodeScanV2Activity.this);
                        }
                    });
        }
        if (!mLocationPermissionDialog.isShowing()) {
            mLocationPermissionDialog.show();
        }
    }

    /**
     * 位置显示对话框
     */
    private void showNoLocationDialog() {
        // Shown for task error -3. Cancel closes the screen; confirm opens the system location
        // settings.
        if (mLocationDialog == null) {
            mLocationDialog = new AlertDialog(this);
            mLocationDialog.show();
            mLocationDialog.setCancelable(false);
            mLocationDialog.setTitle(SrcStringManager.SRC_access_GPS);
            mLocationDialog.setContent(SrcStringManager.SRC_GPS_openAndFind);
            mLocationDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            mLocationDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
        }

        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
    }
}
