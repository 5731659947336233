/*
 * Shows a pairing QR code that a device scans during setup. onCreate reads the setup info from the
 * intent, registers callbacks on a QR-generation task and starts it, first building a local device
 * list when the setup info has neither an id nor a list. The success callback draws the code,
 * raises the screen to full brightness and enables the next button. It also schedules a delayed
 * hint on the no-sound link and, for non-temporary setups, a five-minute expiry. Clicks lead to
 * the failure help screen, a connect screen, a retry or a full-screen popup of the code, and one
 * Handler carries every delayed action until onDestroy clears it.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityQrPairCodeBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskGeneratePairQrCode;
import com.dalvafen.device.utils.QrCodeTool;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import static com.bravora.modulesrc.SrcStringManager.*;

@Route(path = RouterPath.ModuleDevice.QrPairCodeActivity)
public class QrPairCodeActivity extends BaseActivity {

    private static final String TAG = "QrPairCodeActivity";

    /**
     * Intent extra key holding the serialized DeviceSetupInfo; it is also used as the extra key
     * when forwarding temporary setups to the host connect screen.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    private DeviceActivityQrPairCodeBinding mBinding;

    /**
     * Replaced by the task's payload on success, so later clicks forward the info the task
     * returned rather than the copy from the intent.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Posts the delayed hint, the expiry and the animation restarts; onDestroy sets it to null,
     * which is why every poster checks it first.
     */
    private Handler mHandler;
    /**
     * Created on the first full-screen request and kept after that; later shows only refresh its
     * image.
     */
    private PopupWindow mPopupWindow;
    private BaseTask mGeneratePairQrCodeTask;

    /**
     * True when the single-device guide image was chosen; passed to the failure screen as the
     * switch-other-way flag.
     */
    private boolean mSingleQrPairDev;
    private boolean mGenerateBitmap;//有没有生成成功二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityQrPairCodeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initData must run first, because initView reads mSetupInfo, which initData loads from
        // the intent.
        initData();
        initView();
    }

    private long mStartTime;
    private long mEndTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the visible period that onPause measures.
        mStartTime = System.currentTimeMillis();
    }

    /**
     * 设置屏幕亮度
     */
    private void setLight(Activity activity, int light) {
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        // screenBrightness takes 0 to 1, so light is scaled by 1/255: 0xff gives 1.0, which is
        // full, and -0xff gives -1.0, which makes the window fall back to the user's preferred
        // brightness.
        float db = light * (1 / 255.0f);
        // Window attributes are pushed only when the value changes.
        if(wl.screenBrightness != db) {
            wl.screenBrightness = light * (1 / 255.0f);
            activity.getWindow().setAttributes(wl);
        }
    }

    private void initView() {
        //处理原来的基础设置
        bindBack();

        setBaseTitle(getSourceString(SRC_addDevice_device_scan_code));

        mBinding.tipTv.setText(SRC_addDevice_scan_code_success_prompt);

        mBinding.soundWrongTv.setText(SRC_addDevice_no_sound);
        mBinding.soundWrongTv.getPaint().setAntiAlias(true);
        mBinding.soundWrongTv.getPaint().setUnderlineText(true);
        mBinding.nextTv.setText(SRC_adddevice_hear_tone);

        mBinding.soundWrongTv.setOnClickListener(this::onViewClicked);
        mBinding.nextTv.setOnClickListener(this::onViewClicked);
        mBinding.errorLl.setOnClickListener(this::onViewClicked);
        mBinding.qrCodeIv.setOnClickListener(this::onViewClicked);

        // Non-temporary setups keep the next button dimmed and disabled until a code exists;
        // temporary setups can go on at once.
        if (!mSetupInfo.isTemp() && !mGenerateBitmap) {
            mBinding.nextTv.setEnabled(false);
            mBinding.nextTv.setAlpha(0.5f);
        }

        // ODM style uses the green guide; otherwise the battery guide is the default.
        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            mBinding.descScanIv.setImageResource(R.mipmap.icon_green_guide);
        } else {
            int resId = R.mipmap.battery_add_img_guide_opration;
            // With an id present, device type 57 or a serial starting with JAB keeps the battery
            // guide, and any other device gets the single-device guide and sets mSingleQrPairDev.
            // For example, an id with no code extra and a null serial gives the single guide.
            if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
                boolean findDev = false;
                if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 57) {
                    findDev = true;
                }
                if (!findDev) {
                    String serialId = mSetupInfo.getSerialId();
                    if (!TextUtils.isEmpty(serialId) && (serialId.startsWith("JAB"))) {
                        findDev = true;
                    }
                }
                if (!findDev) {
                    resId = R.mipmap.single_add_img_guide2;
                    mSingleQrPairDev = true;
                }
            }
            mBinding.descScanIv.setImageResource(resId);
        }
    }

    private void initData() {
        // Must be present, since later code dereferences it without a null check.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);

        mHandler = new Handler();
        //二维码配对任务
        mGeneratePairQrCodeTask = new TaskGeneratePairQrCode(this, DeviceSetupTag.GENERATE_PAIR_QRCODE, 0x00);
        mGeneratePairQrCodeTask.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag taskTag, Object payload, long taskTime) {
                //处理二维码配对任务超时
                dismissLoading();

                // A timeout only hides the loading state; no error layout is shown.
                return false;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag taskTag, Object payload, boolean allDone) {
                //处理二维码配对任务成功
                mSetupInfo = (DeviceSetupInfo) payload;

                if (mHandler != null) {
                    // Five seconds after success the no-sound link is shown and starts pulsing;
                    // the isFinishing check keeps a closing screen's views from being touched.
                    mHandler.postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        if (mBinding.soundWrongTv.getVisibility() != View.VISIBLE) {
                            mBinding.soundWrongTv.setVisibility(View.VISIBLE);
                        }
                        doAnimation(mBinding.soundWrongTv);
                    }, 5000);


                    if (!mSetupInfo.isTemp()) {//临时设备不需要更新此信息
                        // For non-temporary setups the code expires after 1000*60*5 = 300000 ms:
                        // any open popup closes, the image is cleared, the expiry message shows in
                        // the error layout and brightness returns to the default.
                        mHandler.postDelayed(() -> {
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                            mBinding.qrCodeIv.setImageBitmap(null);
                            mBinding.errorTv.setText(SRC_addevice_QR_code_expired);
                            toggleErrorLayout(true);
                            setLight(QrPairCodeActivity.this, -0xff);
                        }, 1000 * 60 * 5);
                    }
                }
                // Enables both the next button and tapping the code for full-screen view.
                mGenerateBitmap = true;
                dismissLoading();
                mBinding.nextTv.setEnabled(true);
                mBinding.nextTv.setAlpha(1.0f);

                toggleErrorLayout(false);
                // The code is drawn as a 273dp square converted to pixels, about 819 px on a
                // density-3 screen, from the pair code in the returned info.
                int qrCodeSize = (int) DisplayUtil.dip2px(QrPairCodeActivity.this, 273);
                Bitmap qrCodeBitmap = QrCodeTool.createQRCodeImage(mSetupInfo.getPairCode(), qrCodeSize, qrCodeSize);
                mBinding.qrCodeIv.setImageBitmap(qrCodeBitmap);

                // Full brightness while the code is shown; the expiry path restores the default.
                setLight(QrPairCodeActivity.this, 0xff);


            }

            @Override
            public void onTaskError(DeviceSetupTag taskTag, Object payload) {
                //处理二维码配对任务异常
                dismissLoading();
                // On error the next button is disabled again and the error layout, which retries
                // when tapped, takes the image's place.
                mBinding.nextTv.setEnabled(false);
                mBinding.nextTv.setAlpha(0.5f);

                mBinding.errorTv.setText(SRC_adddevice_QR_code_load_fail);
                toggleErrorLayout(true);
            }
        });

        //	下载到本机设备列表需要进行特殊处理
        if (TextUtils.isEmpty(mSetupInfo.getEseeId())
                && mSetupInfo.getDeviceList() == null) {
            // With no id and no prepared list, a list is built from local devices first;
            // getDeviceList2 then starts the task itself.
            getDeviceList2();
        } else {
            //	其余情况都直接进入二维码配对任务
            execQrCodeProcess();
        }
    }

    private void doAnimation(View view) {
        if (view == null) {
            return;
        }
        // Scales from 1.0 to 1.3 around the view's centre; REVERSE with 3 repeats plays 4 passes
        // of 200 ms (grow, shrink, grow, shrink) and ends at normal size.
        ScaleAnimation zoomAn = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        zoomAn.setDuration(200);// 持续时间
        zoomAn.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        zoomAn.setRepeatMode(Animation.REVERSE);// 重复方式
        zoomAn.setRepeatCount(3);// 重复次数
        // 监听动画
        zoomAn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After each burst, waits 800 ms and starts another, so the link pulses until the
                // Handler is cleared; the restart always targets soundWrongTv, whatever view was
                // passed in.
                if (mHandler != null) {
                    mHandler.postDelayed(() -> {
                        doAnimation(mBinding.soundWrongTv);
                    }, 800);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 开始动画
        view.startAnimation(zoomAn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending hint, expiry and pulse callbacks; nulling the Handler also stops the
            // animation listener from rescheduling.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open full-screen code before it can leave the screen.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.sound_wrong_tv) {
            RouterUtil.build("/ModuleDevice/QrPairFailedActivity")
                    .withBoolean(QrPairFailedActivity.BUNDLE_SWITCH_OTHER_WAY, mSingleQrPairDev)
                    .navigation(QrPairCodeActivity.this);
        } else if (id == R.id.next_tv) {
            // Marks the setup as QR mode before forwarding. Non-temporary setups go to the ODM or
            // the standard connect screen under INTENT_SETUP_INFO, and temporary ones go to the
            // host screen under this class's key.
            mSetupInfo.setType(DeviceSetupType.QR);
            if (!mSetupInfo.isTemp()) {
                if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                    RouterUtil.build("/ModuleDevice/ConnectQrPairDeviceODMActivity")
                            .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                            .navigation(QrPairCodeActivity.this);
                } else {
                    RouterUtil.build("/ModuleDevice/ConnectQrPairDeviceActivity")
                            .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                            .navigation(QrPairCodeActivity.this);
                }
            } else {
                RouterUtil.build("/ModuleDevice/ConnectQrDeviceHostActivity")
                        .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                        .navigation(QrPairCodeActivity.this);
            }
        } else if (id == R.id.error_ll) {
            // Tapping the error layout retries generation.
            execQrCodeProcess();
        } else {
            // The remaining case is the code image: non-temporary setups ignore taps until a code
            // has been generated.
            if (!mSetupInfo.isTemp() && !mGenerateBitmap) {
                return;
            }
            showFullScreenQrCode(view);
        }
    }

    /**
     * 下载到本机更新本机设备列表
     */
    private void getDeviceList2() {
        showLoading(false);

        // Copies each local wrapper's DeviceInfo and skips wrappers without one; an empty local
        // list gives a list with count 0.
        List<DeviceWrapper> nativeDevices = DeviceListManager.getDefault().getList();
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        for (int i = 0; i < nativeDevices.size(); i++) {
            DeviceInfo info = nativeDevices.get(i).getInfo();
            if (null != info) {
                deviceInfoList.add(info);
            }
        }

        DeviceListInfo deviceList = new DeviceListInfo();
        deviceList.setList(deviceInfoList);
        deviceList.setCount(deviceInfoList.size());
        DeviceTempListInfo listInfo = new DeviceTempListInfo();
        // Stamped with the current time.
        listInfo.setGotTime(System.currentTimeMillis());
        listInfo.setList(deviceList.getList());
        listInfo.setCount(deviceList.getCount());

        mSetupInfo.setDeviceList(listInfo);

        //更新完成后立即执行二维码配对任务
        execQrCodeProcess();
    }

    /**
     * The error layout and the code image are never visible together.
     */
    private void toggleErrorLayout(boolean showErrLayout) {

        if (showErrLayout) {
            mBinding.errorLl.setVisibility(View.VISIBLE);
            mBinding.qrCodeIv.setVisibility(View.GONE);
        } else {
            mBinding.errorLl.setVisibility(View.GONE);
            mBinding.qrCodeIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示全屏二维码
     */
    private void showFullScreenQrCode(View view) {
        if (mPopupWindow == null) {

            // White full-screen frame holding the code centred as a square of screen width minus
            // 25dp, e.g. 1080 - 75 = 1005 px at density 3; a tap anywhere closes it.
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setBackgroundColor(Color.WHITE);

            DisplayMetrics dm = DisplayUtil.getDisplayMetrics(this);
            int padding = (int) DisplayUtil.dip2px(this, 25);

            ImageView iv = new ImageView(this);
            FrameLayout.LayoutParams qrCodeParam = new FrameLayout.LayoutParams(dm.widthPixels - padding, dm.widthPixels - padding);
            qrCodeParam.gravity = Gravity.CENTER;
            // Shows the drawable currently in the small image view.
            iv.setImageDrawable(mBinding.qrCodeIv.getDrawable());
            iv.setId(R.id.gen_qr_code_iv);

            frameLayout.addView(iv, qrCodeParam);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // -1 is MATCH_PARENT for both width and height.
            mPopupWindow = new PopupWindow(frameLayout, -1, -1);

        } else {
            View contentView = mPopupWindow.getContentView();
            ImageView iv = contentView.findViewById(R.id.gen_qr_code_iv);
            // On reuse only the drawable changes; the image view is found by the id set at
            // creation.
            iv.setImageDrawable(mBinding.qrCodeIv.getDrawable());
        }
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * 执行设备二维码配对任务
     */
    private void execQrCodeProcess() {
        showLoading(false);
        // A run already in progress is not restarted; the loading state then stays until that
        // run's callback hides it.
        if (mGeneratePairQrCodeTask != null && !mGeneratePairQrCodeTask.isRunning()) {
            mGeneratePairQrCodeTask.exec(0, mSetupInfo);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = System.currentTimeMillis();
        // Visible time in whole seconds, truncated: 2999 ms logs 2.
        long diffTime = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("2120", diffTime);
    }
}
