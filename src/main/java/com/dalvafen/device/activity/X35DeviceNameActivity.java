/*
 * Lets the user name a newly added device and pick its purpose, then either registers a temporary
 * device directly with the server or runs the base class's server task chain. init reads the setup
 * info from the intent, may fetch the serial number, builds the views and, for temporary setups,
 * creates a temporary device entry. Next applies the typed name to the shared setup info before
 * any server call. When the tasks finish, the device's type and abilities decide which follow-up
 * guide opens. If none applies, the base class handles completion. Back is handled by an exit
 * dialog that may upload an add-device log before returning to the main screen.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.DeviceActivityX35DeviceNameBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.dalvafen.http.utils.ObtarenAgentUtil;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.list.ApInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

@Route(path = RouterPath.ModuleDevice.X35DeviceNameActivity)
public class X35DeviceNameActivity extends Add2ServerActivity<DeviceActivityX35DeviceNameBinding> {
    /**
     * Limit passed both to the live byte-count limiter on the name field and to the final length
     * check in checkParamAvailable, so typed and validated names share one bound.
     */
    private static final int LIMIT_NAME_LENGTH = 25;
    private static final String TAG = "X35DeviceNameActivity";
    /**
     * 设备常用用途名称数组
     */
    private static final int[] COMMON_PURPOSE_LIST = new int[]{
            SrcStringManager.SRC_add_choose_usage_1,
            SrcStringManager.SRC_add_choose_usage_2,
            SrcStringManager.SRC_add_choose_usage_3,
            SrcStringManager.SRC_add_choose_usage_4,
            SrcStringManager.SRC_add_choose_usage_5,
            SrcStringManager.SRC_add_choose_usage_6,
            SrcStringManager.SRC_other,
    };
    /**
     * 设备常用命名数组
     */
    private static final int[] COMMON_NICK_LIST = new int[]{
            SrcStringManager.SRC_addDevice_nameExample_parlor,
            SrcStringManager.SRC_addDevice_nameExample_study,
            SrcStringManager.SRC_addDevice_nameExample_masterBedRoom,
            SrcStringManager.SRC_addDevice_nameExample_office,
            SrcStringManager.SRC_adddevice_the_store,
    };
    /**
     * Temporary device entry created in init only when the setup is temporary; addLocalDevice
     * reads its UID, so it must be set before Next is pressed on that path.
     */
    private DeviceWrapper mDeviceWrapper;
    /**
     * 退出的弹框
     */
    private CommonTipDialog mExitDialog;

    /**
     * Inflates the generated binding that every mBinding view reference in this class comes from.
     */
    @Override
    protected DeviceActivityX35DeviceNameBinding bindView() {
        return DeviceActivityX35DeviceNameBinding.inflate(getLayoutInflater());
    }

    /**
     * Dismisses a still-showing exit dialog and drops the reference so the dialog does not outlive
     * this activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    /**
     * Routes the cancel button through onBackPressed, so it shows the same exit dialog as the
     * hardware back key.
     */
    protected void onClickCancel(View view) {
        onBackPressed();
    }

    /**
     * Temporary setups skip the task chain and call the add or modify API directly; other setups
     * run the base task chain only once, guarded by mIsFinish. updateInfo runs first on both paths
     * so the typed name is in mSetupInfo before it is sent.
     */
    protected void onClickNext(View view) {
        if (mSetupInfo.isTemp()) {
            updateInfo();
            addLocalDevice();
        } else {
            if (!mIsFinish) {
                updateInfo();
                doFirstTask();
            }
        }
    }

    protected void onClickInstallGuide(View view) {
        RouterUtil.navigation("/ModuleDevice/X35DevInstallationGuideActivity");
    }

    /**
     * Empties the field and hides the clear icon at once; afterTextChanged would also hide it
     * because the new length is zero.
     */
    protected void onClickClear(View view) {
        mBinding.nameEdt.setText("");
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void init() {
        // The setup info must be read before getDeviceInfo and super.init, since both use
        // mSetupInfo.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        getDeviceInfo();
        super.init();
        initTask(DeviceSetupType.SERVER);
        initView();
        initEvent();

        if (mSetupInfo.isTemp()) {
            DeviceInfo deviceInfo = genDeviceInfo();
            mDeviceWrapper = DeviceListManager.getDefault().createTemporaryDevice(deviceInfo);
        }
        // Runs after the temporary device is created; it records nothing for temporary setups.
        cacheAddedTime();
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        // Keeps the name within the byte limit as the user types and shows the clear icon only
        // while the field has text.
        mBinding.nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result means the edit pushed the text past the limit; the trimmed
                // text is written back and the cursor moved to the position the tool computed.
                // That setText fires this watcher again.
                LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(s.toString(), start, before, count, LIMIT_NAME_LENGTH);
                if (limitString != null) {
                    String resultStr = limitString.toString();
                    mBinding.nameEdt.setText(resultStr);
                    mBinding.nameEdt.setSelection(limitString.getSelectPosition());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                int visibleFlag = s.length() > 0 ? View.VISIBLE : View.INVISIBLE;
                mBinding.clearIv.setVisibility(visibleFlag);
            }
        });
        // The keyboard's Done key hides the keyboard and acts like Next; a null view is passed
        // because onClickNext does not use it.
        mBinding.nameEdt.setOnEditorActionListener((view, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                hideInputMethod();
                onClickNext(null);
                return true;
            }
            return false;
        });
        // The chips are sized from the container width, so building waits for the first layout
        // with a non-zero width. The listener then removes itself so the chips are built only
        // once.
        mBinding.usualFl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBinding.usualFl.getMeasuredWidth() > 0) {
                    mBinding.usualFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    addCommonNick();
                }
            }
        });
        mBinding.purposeFl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBinding.purposeFl.getMeasuredWidth() > 0) {
                    mBinding.purposeFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Fixes the purpose container's height from its wrap-content maximum before
                    // adding the chips. If the layout params are null, the purpose chips are never
                    // added.
                    int height = mBinding.purposeFl.getMaxHeightOfWrapContent();
                    //设置用途名称布局动态高度
                    ViewGroup.LayoutParams layoutParams = mBinding.purposeFl.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = height;
                        mBinding.purposeFl.setLayoutParams(layoutParams);
                        //设置常用用途
                        addCommonPurpose();
                    }
                }
            }
        });
    }

    private void initView() {
        setODMColor(null);
        // Keeps the color's RGB and only the top bit of its alpha, so an opaque color like
        // 0xFF333333 becomes 0x80333333, about half transparent, for the hint.
        int hintTextColor = getResources().getColor(R.color.src_text_c1) & 0x80FFFFFF;
        mBinding.nameEdt.setHintTextColor(hintTextColor);
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
        mBinding.nextTv.setOnClickListener(this::onClickNext);
        mBinding.devInstallGuideTv.setOnClickListener(this::onClickInstallGuide);
        mBinding.clearIv.setOnClickListener(this::onClickClear);
        if (mSetupInfo != null) {
            // A stored name equal to the device id is treated as no name: it is cleared and a
            // default is requested, which arrives later in onDefaultNickSet.
            if (!TextUtils.isEmpty(mSetupInfo.getDeviceNick()) && !mSetupInfo.getDeviceNick().equals(mSetupInfo.getEseeId())) {
                mBinding.nameEdt.setHint(mSetupInfo.getDeviceNick());
            } else {
                mSetupInfo.setDeviceNick("");
                genDefaultNick(mSetupInfo);
            }

        }
        //还有后续引导页时展示“下一步”，否则展示“完成”
        boolean isPIR = false;
        // The button reads Next when any follow-up guide will open after adding, and Complete
        // otherwise; getDeviceInfo recomputes this once a serial number is known.
        if (supportTamperAlarm() || supportDetectionGuide() || supportCheckSignal()) {
            isPIR = true;
        }
        mBinding.nextTv.setText(getSourceString(isPIR ? SrcStringManager.SRC_next : SrcStringManager.SRC_completion));
    }

    @Override
    protected void onDefaultNickSet(String eseeId, String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            if (null != mBinding.nameEdt) {
                mBinding.nameEdt.setHint(nickName);
            }
            if (mSetupInfo != null) {
                mSetupInfo.setDeviceNick(nickName);
            }
        }
    }


    /**
     * Builds one chip per purpose string, copying text size, color and padding from purposeNameTv.
     * Each chip is at least 27% of the container width and a third of that high, e.g. a 1000 px
     * container gives 270 x 90 px.
     */
    private void addCommonPurpose() {
        ViewGroup.LayoutParams params = mBinding.purposeNameTv.getLayoutParams();
        float textSize = mBinding.purposeNameTv.getTextSize();
        float textSp = DisplayUtil.px2sp(this, textSize);
        int padding = mBinding.purposeNameTv.getPaddingTop();
        int textColor = mBinding.purposeNameTv.getCurrentTextColor();
        int itemWidth = (int) (mBinding.purposeFl.getWidth() * 0.27f);
        int itemHeight = itemWidth / 3;
        // Clears earlier children so a repeat call does not duplicate the chips.
        mBinding.purposeFl.removeAllViews();
        for (int item : COMMON_PURPOSE_LIST) {
            TextView textView = new TextView(this);
            textView.setText(item);
            textView.setMinWidth(itemWidth);
            textView.setMinHeight(itemHeight);
            textView.setTextSize(textSp);
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
            textView.setLayoutParams(params);
            // Chinese text reuses the template's top padding on all sides; other languages get
            // fixed 12.58 dp start and end padding and keep the vertical padding.
            if (LanguageUtil.isZh(this)) {
                textView.setPadding(padding, padding, padding, padding);
            } else {
                textView.setPaddingRelative(ConvertUtils.dp2px(12.58f),
                        textView.getPaddingTop(),
                        ConvertUtils.dp2px(12.58f),
                        textView.getPaddingBottom());
            }
            textView.setOnClickListener(view -> handlerClickPurpose(view));
            mBinding.purposeFl.addView(textView);
        }
    }

    /**
     * 点击用途常用名称处理，切换按钮颜色
     *
     * @param view TextView对象
     */
    private void handlerClickPurpose(View view) {
        // Resets every chip to the default background and text color, then highlights the tapped
        // one in white.
        int count = mBinding.purposeFl.getChildCount();
        if (count <= 0) {
            return;
        }
        int textColor = mBinding.usualNameTv.getCurrentTextColor();
        for (int i = 0; i < count; i++) {
            View child = mBinding.purposeFl.getChildAt(i);
            if (child != null) {
                child.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(textColor);
                }
            }
        }
        view.setBackgroundResource(R.drawable.device_selector_x35_button_common);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
            if (mSetupInfo != null) {
                // Matches the chip text to a string resource and saves that index for the device,
                // so the order of COMMON_PURPOSE_LIST is what gets stored. Tapping the third chip
                // saves 2, and the last entry saves 6.
                for (int i = 0; i < COMMON_PURPOSE_LIST.length; i++) {
                    if (getResources().getString(COMMON_PURPOSE_LIST[i]).contentEquals(((TextView) view).getText())) {
                        HabitCache.setPurpose(mSetupInfo.getEseeId(), i);
                    }
                }
            }
        }
    }

    /**
     * Builds the example-name chips with the same sizing rule as the purpose chips; tapping one
     * copies its text into the name field.
     */
    private void addCommonNick() {
        ViewGroup.LayoutParams params = mBinding.usualNameTv.getLayoutParams();
        float textSize = mBinding.usualNameTv.getTextSize();
        float textSp = DisplayUtil.px2sp(this, textSize);
        int padding = mBinding.usualNameTv.getPaddingTop();
        int textColor = mBinding.usualNameTv.getCurrentTextColor();
        int itemWidth = (int) (mBinding.usualFl.getWidth() * 0.27f);
        int itemHeight = itemWidth / 3;
        mBinding.usualFl.removeAllViews();
        for (int item : COMMON_NICK_LIST) {
            TextView textView = new TextView(this);
            textView.setText(item);
            textView.setMinWidth(itemWidth);
            textView.setMinHeight(itemHeight);
            textView.setTextSize(textSp);
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
            textView.setLayoutParams(params);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(view -> {
                String tag = ((TextView) view).getText().toString();
                if (!TextUtils.isEmpty(tag)) {
                    mBinding.nameEdt.setText(tag);
                    // Moves the cursor to the end of the inserted name; the text watcher still
                    // applies the byte limit to it.
                    mBinding.nameEdt.setSelection(tag.length());
                }
            });
            mBinding.usualFl.addView(textView);
        }
    }

    /**
     * Does not call super, so back never closes this screen directly: it shows the exit dialog
     * before finishing and does nothing afterwards.
     */
    @Override
    public void onBackPressed() {
        //  屏蔽手机返回键默认功能
        if (!mIsFinish) {
            showExitDialog();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag deviceSetupTag, TaskExecParam param) {
        // Keeps the base parameters and only marks the cloud-promotion step as skipped for this
        // screen.
        super.getTaskParam(deviceSetupTag, param);
        switch (deviceSetupTag) {
            case DEVICE_CLOUD_PROMOTION:
                param.skip = true;
                break;
            default:
                break;
        }
    }

    /**
     * Empty override, so the base class's back binding does not run here.
     */
    @Override
    protected void bindBack() {

    }

    private void hideInputMethod() {
        View view = getWindow().getCurrentFocus();
        // Without a focused view or window token there is nothing to hide from.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive(view)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 修改设备信息
     */
    private void updateInfo() {
        // Only a non-blank name that differs from the stored one replaces it; an empty field keeps
        // the default name already stored in mSetupInfo.
        if (mSetupInfo != null) {
            String temp = mBinding.nameEdt.getText().toString().trim();
            if (!TextUtils.isEmpty(temp) && !temp.equals(mSetupInfo.getDeviceNick())) {
                mSetupInfo.setDeviceNick(temp);
            }
        }
    }

    /**
     * Copies identity, credentials, capabilities and channel count from the setup info into the
     * record for the temporary device. The system field is set only when a tutk id exists.
     */
    private DeviceInfo genDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.setEseeid(mSetupInfo.getEseeId());
        info.setTutkid(mSetupInfo.getTutkId());
        info.setSerial_id(mSetupInfo.getSerialId());
        info.setCapabilities(mSetupInfo.getCapabilities());
        info.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "TUTK" : "");
        info.setDevice_user(mSetupInfo.getDeviceUser());
        info.setDevice_password(mSetupInfo.getDevicePassword());
        // The verify value is derived from the current time and the device's user and password, so
        // it differs each time this is built.
        String verify = DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), info.getDevice_user(), mSetupInfo.getDevicePassword());
        info.setVerify(verify);
        info.setChannel_count(mSetupInfo.getChannelCount());
        info.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        return info;
    }

    /**
     * 添加本地设备
     */
    private boolean addLocalDevice() {
        // Does nothing in local mode, or when checkParamAvailable reports any non-zero code; the
        // return value only says whether a request was sent.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return false;
        }
        int checkCode = checkParamAvailable();
        if (checkCode != 0) {
            return false;
        }
        showLoading(false);

        // An existing temporary entry for this UID is modified with the device id; otherwise a new
        // device is added under the device id and serial number.
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(mDeviceWrapper.getUID());
        if (wrapper != null && wrapper.isTemporaryDev()) {
            //编辑设备
            OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken,
                    mSetupInfo.getlDeviceId(),
                    null,
                    mSetupInfo.getDeviceUser(),
                    mSetupInfo.getDevicePassword(),
                    mSetupInfo.getDeviceNick(),
                    mSetupInfo.getDeviceType(),
                    mSetupInfo.getChannelCount(),
                    null,
                    true,
                    BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {

                        @Override
                        public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                            // Code 1 is success: the Wi-Fi details are cached and the finish flow
                            // runs. Any other code hides the loading view and shows a failure
                            // toast on the UI thread if the activity is still alive.
                            if (integer != null && integer == 1) {
                                cacheApInfo();
                                onTaskFinish();
                            } else {
                                dismissLoading();
                                if (!isDestroyed()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JAToast.show(X35DeviceNameActivity.this, SrcStringManager.SRC_addDevice_add_failure);
                                        }
                                    });
                                }
                            }
                        }
                    });
        } else {
            BaseDeviceController deviceController = OpenAPIManager.getInstance().getDeviceController();
            deviceController.addDeviceWithType(mAccessToken,
                    mSetupInfo.getEseeId(),
                    null,
                    mSetupInfo.getDeviceUser(),
                    mSetupInfo.getDevicePassword(),
                    mSetupInfo.getDeviceNick(),
                    mSetupInfo.getDeviceType(),
                    mSetupInfo.getChannelCount(),
                    mSetupInfo.getDetail(),
                    mSetupInfo.getSerialId(),
                    0,
                    null,
                    true,
                    UserCache.getInstance().getUserName(),
                    BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {

                        @Override
                        public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                            // Same success and failure handling as the modify path above.
                            if (integer == 1) {
                                cacheApInfo();
                                onTaskFinish();
                            } else {
                                dismissLoading();
                                if (!isDestroyed()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JAToast.show(X35DeviceNameActivity.this, SrcStringManager.SRC_addDevice_add_failure);
                                        }
                                    });
                                }
                            }
                        }
                    });
        }
        return true;
    }

    /**
     * Returns 0 when the fields pass, otherwise the code of the first failed check, in the order
     * password, user name, name. A null field skips its checks. For example, a 21-character
     * password returns -6.
     */
    private int checkParamAvailable() {
        //---------------------- password check START--------------------------
        String passwordEdt = mSetupInfo.getDevicePassword();
        if (passwordEdt != null) {
            if (passwordEdt.length() > 20) {
                return -6;
            }
            //检查密码单引号和斜杠
            if (RegularUtil.isContainUnsupportedSpecialChar(passwordEdt)) {
                return -7;
            }
            //密码为数字、大小写字母、特殊字符、空格
            if (!RegularUtil.isURLEncodeSupport(passwordEdt) || !RegularUtil.isDevPwdMatchCorrect(passwordEdt)) {
                return -21;
            }

        }
        //---------------------- password check END--------------------------

        //---------------------- user name check START--------------------------
        String userName = mSetupInfo.getDeviceUser();
        if (userName != null) {
            // The trimmed user name is both checked and written back, so surrounding spaces never
            // reach the server.
            userName = userName.trim();
            if (userName.length() == 0 || userName.length() > 20) {
                return -8;
            }
            if (RegularUtil.isContainSpecialChar(userName)) {
                return -9;
            }
            mSetupInfo.setDeviceUser(userName);
        }
        //---------------------- user name check END--------------------------

        //---------------------- NICK check START--------------------------
        String wdName = mSetupInfo.getDeviceNick();
        if (wdName != null) {
            // The default name skips the emoji check and formatting but is still length-checked
            // below. A name that formats to empty falls back to the default.
            if (!wdName.equals(DeviceSetupInfo.defaultNick)) {
                if (NickHandleTool.isContainEmoji(wdName)) {
                    return -14;
                }
                wdName = NickHandleTool.formatNick(wdName);
                if (TextUtils.isEmpty(wdName)) {
                    wdName = DeviceSetupInfo.defaultNick;
                }
                mSetupInfo.setDeviceNick(wdName);
            }
            if (LimitStringTool.isMoreThanLimitCount(wdName, LIMIT_NAME_LENGTH)) {
                return -15;
            }
        }
        //---------------------- NICK check END--------------------------
        return 0;
    }

    /**
     * 缓存设备AP信息
     */
    private void cacheApInfo() {
        // Stores the Wi-Fi name and password as JSON in a cache file whose name is derived from
        // the user name and device id. The variable named fileName holds that JSON content.
        ApInfo apInfo = new ApInfo();
        apInfo.setEseeid(mSetupInfo.getEseeId());
        apInfo.setSsid(mSetupInfo.getUserWifi().getSSID());
        apInfo.setPwd(mSetupInfo.getUserWifi().getPassword());
        String fileName = JAGson.getInstance().toJson(apInfo);
        FileUtil.writeStringToFile(fileName, FileUtil.getCacheDir("tmp/" + EncryptionUtil.encode(("AP" + UserCache.getInstance().getUserName() + apInfo.getEseeid()).getBytes())));
    }

    /**
     * 清除缓存的设备AP信息并刷新设备AP状态
     */
    private void clearApInfo() {
        // Must derive the path exactly as cacheApInfo does, or the cached Wi-Fi file would not be
        // found and removed.
        String fileName = "tmp/" + EncryptionUtil.encode(("AP" + UserCache.getInstance().getUserName() + mSetupInfo.getEseeId()).getBytes());
        File file = new File(FileUtil.getCacheDir(fileName));
        if (file.exists()) {
            file.delete();
        }
        if (DeviceListManager.getDefault() == null) {
            return;
        }
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(mSetupInfo.getEseeId());
        if (deviceWrapper == null) {
            return;
        }
        // Refreshes the device's AP state after its cached Wi-Fi file is removed.
        deviceWrapper.getAp().refresh();
    }

    /**
     * 展示退出弹窗
     */
    private void showExitDialog() {
        // The dialog is built once, cancel and outside taps are disabled, and later calls only
        // show it again when hidden.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {

                @Override
                public void confirm(View view) {
                    // Only non-temporary setups record the exit: wired setups reset the progress
                    // flag to 0, others upload a log with result 1. Every confirm then returns to
                    // the main screen.
                    if (mSetupInfo != null && !mSetupInfo.isTemp()) {// 临时设备不记录上报配网操作
                        if (DeviceSetupType.WIRED == mSetupInfo.getType()) {
                            DisplayUtil.ADD_DEVICE_PROCESS = 0;
                        } else {
                            handleUploadLog(1);
                        }
                    }
                    backToMain(1, true, 0);
                }

                @Override
                public void cancel(View view) {

                }


                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mExitDialog.setContentMargins(30.0f, 25.0f, 30.0f, 25.0f);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected void handleUploadLog(int result) {
        // Result 1 also updates the purpose analytics property; the progress flag is set to 1 for
        // every result.
        if (1 == result) {
            ObtarenAgentUtil.updatePurposeSuperProperty(this);
        }
        DisplayUtil.ADD_DEVICE_PROCESS = 1;

        AddDeviceLogV3EventHelper.getInstance()
                .setPageStayEvent("2010/1/1", (System.currentTimeMillis() - mStartTime) / 1000);

        // Reuses a saved collector when one exists, otherwise starts a new one, so earlier steps'
        // data can be uploaded with this one.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLogV3();
        }
        if (mSetupInfo != null) {
            collector.deviceId(mSetupInfo.getEseeId());
            collector.Word(mSetupInfo.getDevicePassword());
            if (mSetupInfo.getCodeExtra() != null) {
                collector.deviceType(mSetupInfo.getCodeExtra().getDeviceType());
                collector.setAbilityServer(mSetupInfo.getCapabilities());
            }
        }
        collector.result(result);
        collector.upload();
    }

    /**
     * 缓存最后一次扫码添加设备的信息
     */
    private void cacheAddedTime() {
        // Only non-temporary QR setups are recorded, as the device id and current millis joined by
        // '#'.
        if (mSetupInfo == null || mSetupInfo.isTemp()) {
            return;
        }
        if (DeviceSetupType.QR == mSetupInfo.getType()) {
            HabitCache.cacheLastUseQrAddDevInfo(mSetupInfo.getEseeId() + "#" + System.currentTimeMillis());
        }
    }

    @Override
    protected void onTaskFinish() {
        // Clears the Wi-Fi cache for non-temporary setups. Temporary ones wrote it in
        // addLocalDevice, so it stays.
        if (!mSetupInfo.isTemp()) {
            //清除AP信息缓存
            clearApInfo();
        }
        //支持防拆报警的设备跳转防拆报警引导
        if (supportTamperAlarm()) {
            // Set before leaving, so a late back press or Next does nothing.
            mIsFinish = true;
            dismissLoading();
            if (mSetupInfo != null) {
                handleUploadLog(1);
            }
            saveAddDeviceInfo();

            //判断系统是MIUI、Flyme、FunTouchOS、ColorOS、RealmeUI 需要跳通知授权提示页
            RomUtil.ROM rom = RomUtil.getRomType();
            // These ROM types get a notification-permission page before the tamper guide; other
            // ROMs open the tamper guide directly.
            if (RomUtil.ROM.MIUI == rom || RomUtil.ROM.Flyme == rom
                    || RomUtil.ROM.FuntouchOS == rom || RomUtil.ROM.ColorOS == rom
                    || RomUtil.ROM.RealmeUI == rom) {
                Intent intent = new Intent(this, X35DoorBellNotificationPermissionsActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
            } else {
                RouterUtil.build("/ModuleDevice/X35DevTamperAlarmActivity")
                        .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                        .navigation();
            }
            finish();
        } else if (supportDetectionGuide()) {
            dismissLoading();
            if (mSetupInfo != null) {
                handleUploadLog(1);
            }
            saveAddDeviceInfo();
            // Starts a new task and clears the existing stack, so back from the guide cannot
            // return into the add flow. The setup info goes under the lowercase key.
            Intent intent = new Intent(this, DetectionGuideActivity.class);
            intent.putExtra("intent_setup_info", mSetupInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (supportCheckSignal()) {
            dismissLoading();
            if (mSetupInfo != null) {
                handleUploadLog(1);
            }
            saveAddDeviceInfo();
            Intent intent = new Intent(this, CheckSignalActivity.class);
            intent.putExtra("intent_setup_info", mSetupInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onTaskFinish();
        }
    }

    /**
     * 判断设备是否支持防拆报警
     *
     * @return 是， true
     */
    private boolean supportTamperAlarm() {
        // True only for device type 68.
        return mSetupInfo.getCodeExtra() != null && (68 == mSetupInfo.getCodeExtra().getDeviceType());
    }

    private boolean supportDetectionGuide() {
        // Needs the switch flag, no 4G, STA Wi-Fi, a type outside 57, 51, 65, 66 and 68, and a
        // non-empty serial that does not start with "JAB". The serial may only arrive later from
        // getDeviceInfo.
        if (!HabitCache.isModelSwitchConfigStatus() || mSetupInfo == null) {
            return false;
        }
        CodeExtra codeExtra = mSetupInfo.getCodeExtra();
        if (codeExtra != null) {
            return !codeExtra.hasAbility4G() && codeExtra.hasAbilityStaWifi() &&
                    57 != codeExtra.getDeviceType() && 51 != codeExtra.getDeviceType()
                    && 65 != codeExtra.getDeviceType() && 66 != codeExtra.getDeviceType()
                    && 68 != codeExtra.getDeviceType()
                    && (!TextUtils.isEmpty(mSetupInfo.getSerialId()) && !mSetupInfo.getSerialId().startsWith("JAB"));
        }
        return false;
    }

    private boolean supportCheckSignal() {
        // Needs the switch flag, no multi-network ability, and a type outside 65, 66, 68, 51, 50,
        // 55 and 56. For example, type 50 never gets the signal check.
        if (!HabitCache.isSupportCheckSignal()) {
            return false;
        }
        if (mSetupInfo != null) {
            CodeExtra codeExtra = mSetupInfo.getCodeExtra();
            if (codeExtra != null) {
                return !codeExtra.hasAbilityMultiNet() && 65 != codeExtra.getDeviceType()
                        && 66 != codeExtra.getDeviceType() && 68 != codeExtra.getDeviceType()
                        && 51 != codeExtra.getDeviceType()
                        && 50 != codeExtra.getDeviceType()
                        && 55 != codeExtra.getDeviceType()
                        && 56 != codeExtra.getDeviceType();
            }
        }
        return false;
    }

    /**
     * 查询设备信息
     */
    private void getDeviceInfo() {
        // Runs only when no serial number is known; a successful lookup stores it and recomputes
        // the button text, since the detection guide depends on the serial.
        if (!TextUtils.isEmpty(mSetupInfo.getSerialId())) {
            return;
        }
        OpenAPIManager.getInstance()
                .getDeviceController()
                .getDeviceInfo(mSetupInfo.getEseeId(), DeviceStaticInfo.class, new JAResultListener<Integer, DeviceStaticInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceStaticInfo info, IOException e) {
                        if (code == 1 && info != null) {
                            mSetupInfo.setSerialId(info.getSn());
                            if (mBinding.nextTv != null) {
                                //还有后续引导页时展示“下一步”，否则展示“完成”
                                mBinding.nextTv.setText(getSourceString(supportTamperAlarm() || supportDetectionGuide() || supportCheckSignal() ? SrcStringManager.SRC_next : SrcStringManager.SRC_completion));
                            }
                        }
                    }
                });
    }
}
