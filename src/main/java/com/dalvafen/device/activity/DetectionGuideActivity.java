/*
 * Walks the user through turning on smart-detection alarms and alarm push notifications during
 * device setup. On init it builds a temporary device from the setup info in the intent. It then
 * starts two asynchronous reads: the device's alarm options and the server push-mapping state,
 * held in two nullable Booleans that stay null until a read succeeds. Confirm writes a set-options
 * session only for what differs from those reads, then maps or unmaps push if the push switch
 * differs; unless the activity is finishing, that chain ends in onTaskFinish, which routes to the
 * signal check or the base finish. Cancel finishes without writing, and destroy uploads a log of
 * the switch states.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.DeviceActivityDetectionGuideBinding;
import com.dalvafen.device.log.ans.DetectSwitchLogger;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：配网-消息推送开启引导页面
 */
public class DetectionGuideActivity extends Add2ServerActivity<DeviceActivityDetectionGuideBinding> {

    /**
     * Temporary device built from mSetupInfo; every option read, option write and push mapping in
     * this screen goes through it.
     */
    private DeviceWrapper mWrapper;
    /**
     * Motion-push state as read from the device; null until the get session reports result 0, and
     * enableAlarm treats null as differing, so it writes.
     */
    private Boolean mEnableDetectionAlarm;
    /**
     * Server push-mapping state; null until checkMappingStatus succeeds, in which case confirm
     * always maps or unmaps.
     */
    private Boolean mEnablePushAlarm;

    @Override
    protected void init() {
        super.init();

        setODMColor(null);
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarms_notifications));

        // Must be read before createTempDevice, because genDeviceInfo dereferences mSetupInfo.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("intent_setup_info");
        mWrapper = createTempDevice();

        // Both switches start off whatever the device state is, so the user opts in explicitly.
        mBinding.detectionSb.setChecked(false);
        mBinding.pushSb.setChecked(false);

        // Turning push on by hand (fromSet false) also turns detection on, because push needs
        // detection; turning push off leaves detection as it is.
        mBinding.pushSb.setOnCheckedChangeListener((view,isChecked,fromSet) -> {
            if (!fromSet && isChecked) {
                mBinding.detectionSb.setChecked(true);
            }
        });

        mBinding.notifyPermissionTv.getPaint().setFlags(mBinding.notifyPermissionTv.getPaint().getFlags()| Paint.UNDERLINE_TEXT_FLAG);
        mBinding.notifyPermissionTv.getPaint().setAntiAlias(true);

        mBinding.confirmTv.setOnClickListener(this::onConfirmClick);
        mBinding.cancelTv.setOnClickListener(this::onCancelClick);


        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The text is the permission prompt followed by the "go to open" label; colorSpan finds
        // the label inside the joined string and makes only that part clickable.
        builder.append(colorSpan(
                String.format("%1$s%2$s", getString(SrcStringManager.SRC_add_func_notifica_permission), getString(SrcStringManager.SRC_playback_go_to_open)),
                new ColorSpan(getString(SrcStringManager.SRC_playback_go_to_open), obtainListener())));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mBinding.notifyPermissionTv.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.notifyPermissionTv.getPaint().setUnderlineText(false);
        mBinding.notifyPermissionTv.setText(builder);

        // Both reads finish later on their own threads; if confirm is pressed first, the fields
        // are still null and every switch is treated as changed.
        handlerGotOption();
        checkMappingStatus();

    }

    /**
     * For each target, finds its first occurrence and attaches its span. Example: content "Allow
     * notifications Go" with target "Go" gives index 20, end 22, so the span covers the last two
     * characters; a missing target gives index -1 and is skipped.
     */
    private SpannableString colorSpan(String content, ColorSpan... target) {
        SpannableString string = new SpannableString(content);
        for (ColorSpan span : target) {
            int index = content.indexOf(span.target);
            int end = span.target.length()+ index;
            if (index < 0 || end < 0) {
                continue;
            }
            string.setSpan(span.listener, index, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return string;
    }

    /**
     * Pairs the substring to find with the span to attach to it.
     */
    class ColorSpan {
        String target;
        ClickableSpan listener;
        ColorSpan(String target, ClickableSpan listener) {
            this.target = target;
            this.listener = listener;
        }
    }

    private ClickableSpan obtainListener() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onOpenNotifyPermissionClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with no underline and the src_c1 color.
                ds.setUnderlineText(false);
                ds.setColor(getApplicationContext().getResources().getColor(R.color.src_c1));
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the prompt hides after the user returns from system settings
        // with notifications enabled.
        mBinding.notifyPermissionLl.setVisibility(PermissionUtil.isNotificationEnabled(DetectionGuideActivity.this) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected DeviceActivityDetectionGuideBinding bindView() {
        return DeviceActivityDetectionGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the binding's switches can still be read.
        upLoadANSDetectSwitchLog();
        super.onDestroy();
    }

    private void checkMappingStatus() {
        // Stores the mapping only on a successful check; on failure the field stays null.
        mWrapper.checkMappingStatus(result -> {
            if (result) {
                mEnablePushAlarm = mWrapper.isMapped();
            }
        });
    }

    private void enablePush(boolean enable) {
        // The success flag is ignored: whether mapping works or fails, the flow moves on once the
        // activity is still alive.
        PushHttpCallback callback = success -> runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            onTaskFinish();
        });
        if (enable) {
            mWrapper.mapping(callback);
        } else {
            mWrapper.unMapping(callback);
        }
    }

    private void handlerGotOption() {
        if (mWrapper == null) {
            return;
        }
        // Reads the alarm and V2 alarm settings, connecting if needed and closing afterwards; only
        // result 0 stores the push state.
        mWrapper.getDevice().getOptions()
                .newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendAlarmSetting()
                .appendV2Alarm()
                .autoConnect(true)
                .addListener((device, result, taskID, taskSource) -> runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (result == 0) {
                        mEnableDetectionAlarm = mWrapper.getDevice().getOptions().isPushEnabled(true);
                    }
                }))
                .commit();
    }

    /**
     * Returns true only when it committed a session; the session's listener then takes over the
     * push step. False means nothing was written and the caller must do that step. Example: read
     * detection true, detection switch on, mapping true, push switch on: both blocks are skipped,
     * it returns false, and onConfirmClick finishes directly.
     */
    private boolean enableAlarm(boolean enable) {

        SetOptionSession session = mWrapper.getDevice().getOptions()
                .newSetSession()
                .usePassword()
                .closeAfterFinish()
                .autoConnect(true)
                .enableCombine(false)
                .addListener((device, result, taskID, taskSource) -> runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    // Runs whatever the write result is; push is changed only if the switch
                    // differs from the known mapping.
                    if (mEnablePushAlarm != null && mEnablePushAlarm == mBinding.pushSb.isChecked()) {
                        onTaskFinish();
                    } else {
                        enablePush(mBinding.pushSb.isChecked());
                    }
                }));
        boolean result = false;

        // When enabling, motion detection and the V2 alarm are turned on only if they were read as
        // explicitly false; a null read leaves them untouched.
        if (mEnableDetectionAlarm == null || mEnableDetectionAlarm != mBinding.detectionSb.isChecked()) {
            if (enable) {
                Boolean enableMotion = mWrapper.getDevice().getOptions().isMotionEnabled(false);
                if (enableMotion != null && !enableMotion) {
                    // 当前未开启侦测功能，开启侦测功能
                    session.enableMotionDetection(true);
                }
                Boolean enableAlarm = mWrapper.getDevice().getOptions().getAlarmEnableV2();
                if (enableAlarm != null && !enableAlarm) {
                    // 当前未开启V2报警，开启V2报警
                    session.enableAlarmV2(true);
                }
                session.enableMotionPush(true);
            } else {
                session.enableMotionPush(false);
            }
            result = true;
        }
        // Alarm push V2 is only ever switched on here, and only when the push switch is on and the
        // device reported it as false.
        Boolean enableAlarmPush = mWrapper.getDevice().getOptions().getAlarmPushEnableV2();
        if ((mEnablePushAlarm == null || mEnablePushAlarm != mBinding.pushSb.isChecked())
                && mBinding.pushSb.isChecked()
                && enableAlarmPush != null && !enableAlarmPush) {

            session.enableAlarmPushV2(mBinding.pushSb.isChecked());

            result = true;
        }
        // Committing only when something was queued means the listener fires only after a real
        // write.
        if (result) {
            session.commit();
        }
        return result;
    }

    /**
     * Calls the base finish directly, skipping this class's onTaskFinish, so there is no loading
     * dismissal and no signal-check routing.
     */
    public void onCancelClick(View view) {
        super.onTaskFinish();
    }

    public void onConfirmClick(View view) {
        // Loading stays up until onTaskFinish dismisses it.
        showLoading();
        boolean enable = enableAlarm(mBinding.detectionSb.isChecked());
        if (!enable) {
            // Same push decision as the set-session listener, used when no set session was
            // committed.
            if (mEnablePushAlarm != null && mEnablePushAlarm == mBinding.pushSb.isChecked()) {
                onTaskFinish();
            } else {
                enablePush(mBinding.pushSb.isChecked());
            }
        }
    }

    /**
     * Opens this app's system details page, where the user can grant notification permission.
     */
    public void onOpenNotifyPermissionClick(View view) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 不允许直接返回
    }

    /**
     * Registers a temporary device from the setup data so options can be accessed before the
     * device list holds it.
     */
    private DeviceWrapper createTempDevice() {
        DeviceInfo deviceInfo = genDeviceInfo();
        return DeviceListManager.getDefault().createTemporaryDevice(deviceInfo);
    }

    /**
     * Copies ids and credentials from the setup info and builds one CameraInfo per channel.
     * Example: a channel count of 4 gives channels 0 to 3, each with the same eseeid and tutkid; a
     * count of 0 gives an empty list.
     */
    private DeviceInfo genDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        if (TextUtils.isEmpty(deviceInfo.getPort())) {
            deviceInfo.setEseeid(mSetupInfo.getEseeId());
        }
        if (mSetupInfo.getThirdDeviceInfo() != null) {
            deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        }
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        deviceInfo.setSystem(null);
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setSerial_id(mSetupInfo.getSerialId());
        deviceInfo.setVerify("");

        List<CameraInfo> cameraList = new ArrayList<>();
        for (int i = 0; i < mSetupInfo.getChannelCount(); ++i) {
            CameraInfo camera = new CameraInfo();
            camera.setChannel(i);
            if (!TextUtils.isEmpty(deviceInfo.getPort())) {
                camera.setPort(deviceInfo.getPort());
                camera.setEseeid(deviceInfo.getEseeid());
            } else {
                camera.setEseeid(mSetupInfo.getEseeId());
            }
            camera.setTutkid(mSetupInfo.getTutkId());
            camera.setVerify("");
            cameraList.add(camera);
        }

        deviceInfo.setCameralist(cameraList);

        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        return deviceInfo;
    }

    /**
     * Device fields are logged only when setup info exists, and ability fields only when it
     * carries a CodeExtra.
     */
    private void upLoadANSDetectSwitchLog() {
        DetectSwitchLogger logger = new DetectSwitchLogger();
        if (mSetupInfo != null) {
            logger.setModel(mSetupInfo.getModule());
            logger.setDeviceID(mSetupInfo.getEseeId());
            if (mSetupInfo.getCodeExtra() != null) {
                logger.setDeviceAbility(mSetupInfo.getCodeExtra().getAbilitySet());
                logger.setDeviceType(mSetupInfo.getCodeExtra().getDeviceType());
                logger.setAbilityServer(mSetupInfo.getCapabilities());
            }

        }
        logger.setStatus(PermissionUtil.isNotificationEnabled(this));
        if (mBinding.detectionSb != null) {
            logger.enableDetect(mBinding.detectionSb.isChecked());
        }

        if (mBinding.pushSb != null) {
            logger.enablePush(mBinding.pushSb.isChecked());
        }

        logger.upload();
    }

    /**
     * Moves on to CheckSignalActivity with the same setup info when supported, clearing the task
     * so this setup flow's screens are removed; otherwise it defers to the base finish.
     */
    @Override
    protected void onTaskFinish() {
        dismissLoading();
        if (supportCheckSignal()) {
            Intent intent = new Intent(this, CheckSignalActivity.class);
            intent.putExtra("intent_setup_info", mSetupInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onTaskFinish();
        }
    }

    /**
     * True only when the global habit flag is set, setup info and CodeExtra exist, the device
     * lacks the multi-net ability, and its type is none of the listed values.
     */
    private boolean supportCheckSignal() {
        if (!HabitCache.isSupportCheckSignal()) {
            return false;
        }
        if (mSetupInfo == null) {
            return false;
        }
        CodeExtra codeExtra = mSetupInfo.getCodeExtra();
        if (codeExtra == null) {
            return false;
        }
        return !codeExtra.hasAbilityMultiNet()
                && 65 != codeExtra.getDeviceType()
                && 66 != codeExtra.getDeviceType()
                && 68 != codeExtra.getDeviceType()
                && 51 != codeExtra.getDeviceType()
                && 50 != codeExtra.getDeviceType()
                && 55 != codeExtra.getDeviceType()
                && 56 != codeExtra.getDeviceType();
    }
}
