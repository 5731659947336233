/*
 * Lets the user add or edit a device reached by IP or DDNS address. On init it looks up an
 * existing device by the "uid_key" extra: if one is found it enters edit mode, copies its values
 * into an IPSetupInfo and into the mOrigin fields, and otherwise it asks for a default nickname.
 * The editable rows are DeviceAddItemInfo entries in a DeviceAddItemRecyclerAdapter, looked up by
 * tag strings; the listener callbacks keep the channel row, panorama switch and user row
 * consistent with each other. On completion handleDevice2Server copies the row contents into the
 * setup info and doFirstTask starts the inherited task chain, which this class feeds through
 * getTaskParam and steers through onTaskChanged, onTaskError and handleError. When titleType is 1,
 * page-stay time is measured from onResume to onPause or to completion.
 */
package com.dalvafen.device.activity.server;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.common.ChannelNumSelectActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddIpBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.dialog.NewTipDialog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.odm.SECManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

/**
 * IP/DDNS添加设备
 */
public class AddIPDeviceActivity<VB extends ViewBinding> extends Add2ServerActivity<VB> implements DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {

    public static final String INTENT_TEMP_DEV = "intent_temp_dev";

    /**
     * Tags that identify each row in mAdapter; getData, notifyItem and the listener switches all
     * look rows up by these strings, so a tag must stay unique within the adapter.
     */
    protected static final String ITEM_DEV_USER = "item_dev_user";
    protected static final String ITEM_DEV_PSW = "item_dev_psw";
    protected static final String ITEM_DEV_NAME = "item_dev_name";
    private static final String ITEM_DEV_IP = "item_dev_ip";
    private static final String ITEM_DEV_PORT = "item_dev_port";
    protected static final String ITEM_DEV_CHANNEL = "item_dev_channel";
    protected static final String ITEM_DEV_SW = "item_dev_sw";

    /**
     * Request code for the channel picker; onActivityResult only handles results that carry this
     * code.
     */
    private final static int REQUEST_SELECT_CHANNEL = 0xD80;

    /**
     * Baseline values from the device being edited, compared against the rows in isInfoChanged and
     * handleDevice2Server. In add mode they keep these defaults; mOriginChannel 4 matches the
     * channel row's default of "4".
     */
    protected String mOriginUser = "admin";
    protected String mOriginPassword = "";
    protected String mOriginDeviceName = null;
    protected int mOriginChannel = 4;
    protected int mOriginDeviceType = 0;
    private String mOriginIP = null;
    private String mOriginPort = null;
    /**
     * Copied from the device's isCanModifyName in edit mode and passed as the last constructor
     * argument of the user-name row.
     */
    private boolean mCanModifyName = true;
    /**
     * Set to 1 only in add mode when DisplayUtil.USE_UNION_ENTRANCE is on; onResume, onPause and
     * onCompleteClicked time the page only in that case.
     */
    protected int titleType = 0;

    /**
     * Created on the first "not found" click and reused afterwards.
     */
    public NewTipDialog mNotFoundIdDialog;

    JARecyclerView mDevItemRv;

    protected DeviceAddItemRecyclerAdapter mAdapter;
    /**
     * Held as a field so the same instance can be added to and removed from the adapter by
     * identity as the channel count changes.
     */
    protected DeviceAddItemInfo mPanoramaItem;

    TextView mNotFoundTv;

    AppCompatTextView mCancelTv;
    TextView mOtherTv;

    AppCompatTextView mTitleTv;

    /**
     * Created lazily by showSaveDialog and reused for later calls.
     */
    private AlertDialog mSaveDialog;

    AppCompatTextView mCommonTitleRightFl;

    /**
     * Wall-clock times in milliseconds; recordCurrentPage turns their difference into whole
     * seconds.
     */
    private long mStartTime;
    private long mEndTime;

    @Override
    protected void init() {
        super.init();

        // The recycler view must be found before initView configures it and sets the adapter.
        mDevItemRv = findViewById(R.id.dev_item_rv);

        // getODMColor returns true here, so the colour hook always runs unless a subclass
        // overrides it.
        if (getODMColor()) {
            setODMColor(null);
        }

        initTask(DeviceSetupType.IP);

        // Must run before initView, because initData creates mAdapter and initView hands it to the
        // recycler view; reversing the order would set a null adapter.
        initPriData();

        initView();

        mShowCover = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (titleType == 1) {
            // 统计页面停留时间
            mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void recordAddType() {
        // Reuses a saved log collector when restore returns one, otherwise starts a new
        // AddDeviceLogV3, then sets its type to 2.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLogV3();
        }
        collector
                .type(2);
    }

    /**
     * Overridable entry point for data setup; by default it builds the setup info and the adapter.
     */
    protected void initPriData() {
        initData();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected VB bindView() {
        // The cast is unchecked, so this only works where VB can hold a
        // DeviceActivityAddIpBinding.
        return (VB) DeviceActivityAddIpBinding.inflate(getLayoutInflater());
    }

    private void initData() {
        mSetupInfo = new IPSetupInfo();

        DeviceInfo deviceInfo = null;
        // An existing device is found only when the extra is non-empty and DeviceListManager knows
        // the key; either failure leaves deviceInfo null and the screen in add mode.
        String uidKey = getIntent().getStringExtra("uid_key");
        if (!TextUtils.isEmpty(uidKey)) {
            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uidKey);
            if (wrapper != null) {
                deviceInfo = wrapper.getInfo();
            }
        }
        if (deviceInfo != null) {
            mEditMode = true;

            mOriginUser = deviceInfo.getDevice_user();
            mOriginPassword = deviceInfo.getDevice_password();
            mOriginDeviceName = deviceInfo.getNickname();
            mOriginChannel = deviceInfo.getChannel_count();
            mOriginDeviceType = deviceInfo.getDevicetype();
            // The stored id may carry a port after a colon; only the host part is kept, so
            // "host.example:8000" gives "host.example", and an id without a colon is kept whole.
            mOriginIP = deviceInfo.getEseeid().split(":")[0];
            mOriginPort = deviceInfo.getPort();
            mCanModifyName = deviceInfo.isCanModifyName();

            IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;
            ipSetupInfo.setDeviceId(String.valueOf(deviceInfo.getDevice_id()));
            ipSetupInfo.setEseeId(mOriginIP);
            ipSetupInfo.setPort(deviceInfo.getPort());
            ipSetupInfo.setDeviceNick(deviceInfo.getNickname());
            ipSetupInfo.setDeviceUser(deviceInfo.getDevice_user());
            ipSetupInfo.setDevicePassword(deviceInfo.getDevice_password());
            ipSetupInfo.setChannelCount(deviceInfo.getChannel_count());
            ipSetupInfo.setDeviceType(deviceInfo.getDevicetype());

            // These are static, shared by every DeviceSetupInfo; marking the nick as set and using
            // the current nickname as default keeps checkParamAvailable from reformatting an
            // unchanged name.
            DeviceSetupInfo.hasNickSet = true;
            DeviceSetupInfo.defaultNick = mSetupInfo.getDeviceNick();
        } else {
            // A throwaway info carrying the new setup's device id is used only to generate the
            // default nickname; onDefaultNickSet later copies DeviceSetupInfo.defaultNick into the
            // name row's hint.
            DeviceSetupInfo setupInfo = new DeviceSetupInfo();
            setupInfo.setDeviceId(mSetupInfo.getDeviceId());
            genDefaultNick(setupInfo);
        }

        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);

        // Rows are added in display order: IP, password, port, name, user, channel, then the
        // panorama switch when it applies. In add mode the IP, port and name rows start empty,
        // with hints as placeholders.
        DeviceAddItemInfo ipItem = new DeviceAddItemInfo(ITEM_DEV_IP,
                SrcStringManager.SRC_addDevice_process_IP_DDNS,
                mEditMode ? mSetupInfo.getEseeId() : "",
                "192.168.1.100", true);
        mAdapter.addData(ipItem);

        DeviceAddItemInfo pwdItem = new DeviceAddItemInfo(ITEM_DEV_PSW,
                SrcStringManager.SRC_password,
                mOriginPassword,
                SrcStringManager.SRC_addDevice_enter_password, true,
                true, R.mipmap.device_icon_add_hide,
                R.mipmap.device_icon_add_show);
        pwdItem.setForceFocusable(true);
        mAdapter.addData(pwdItem);

        // The hint "10000" doubles as the port actually used when the user leaves this row blank,
        // because handleDevice2Server falls back to the hint.
        DeviceAddItemInfo portItem = new DeviceAddItemInfo(ITEM_DEV_PORT,
                SrcStringManager.SRC_addDevice_port_number,
                mEditMode ? ((IPSetupInfo) mSetupInfo).getPort() : "",
                "10000", true);
        mAdapter.addData(portItem);

        // The name hint is the default nickname, which handleDevice2Server also uses when the row
        // is empty.
        DeviceAddItemInfo nameItem = new DeviceAddItemInfo(ITEM_DEV_NAME,
                SrcStringManager.SRC_addDevice_name,
                mEditMode ? mSetupInfo.getDeviceNick() : "",
                DeviceSetupInfo.defaultNick, true);
        // 25 matches the limit checkParamAvailable enforces, which returns -15 beyond it.
        nameItem.setContentMaxLength(25);
        mAdapter.addData(nameItem);

        DeviceAddItemInfo userItem = new DeviceAddItemInfo(ITEM_DEV_USER,
                SrcStringManager.SRC_addDevice_user_name,
                mSetupInfo.getDeviceUser(),
                SrcStringManager.SRC_addDecice_user_input, mCanModifyName);
        mAdapter.addData(userItem);

        DeviceAddItemInfo channelItem = new DeviceAddItemInfo(ITEM_DEV_CHANNEL,
                SrcStringManager.SRC_addDevice_choose_channel,
                "" + (mEditMode ? mSetupInfo.getChannelCount() : 4),
                true, R.mipmap.icon_arrow_right);
        mAdapter.addData(channelItem);

        // Any positive stored device type counts as panoramic and pre-checks the switch.
        boolean isPanoramic = mSetupInfo.getDeviceType() > 0;

        mPanoramaItem = new DeviceAddItemInfo(ITEM_DEV_SW,
                SrcStringManager.SRC_addDevice_choose_panorama,
                isPanoramic, true);

        // The switch row is shown only in edit mode for a single-channel device; in add mode it
        // appears once the channel picker returns 1.
        if (mEditMode && mSetupInfo.getChannelCount() == 1) {
            mAdapter.addData(mPanoramaItem);
        }
    }

    private void initView() {
        mTitleTv = findViewById(R.id.title_tv);
        if (mTitleTv != null) {
            mTitleTv.setText(mEditMode ?
                    SrcStringManager.SRC_edit_device :
                    SrcStringManager.SRC_addDevice_enter_manually);
        }

        // In add mode behind the union entrance the title is replaced and page timing is turned
        // on.
        if (!mEditMode && DisplayUtil.USE_UNION_ENTRANCE) {
            titleType = 1;
            if (mTitleTv != null) {
                mTitleTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
            }
        }

        mCancelTv = findViewById(R.id.cancel_tv);
        if (mCancelTv != null) {
            mCancelTv.setOnClickListener(v -> onBackPressed());
        }

        mOtherTv = findViewById(R.id.other_tv);
        if (mOtherTv != null) {
            // Ignored once the activity is finishing; CLEAR_TOP reuses an existing
            // AddIDDeviceActivity instance in the task instead of stacking another.
            mOtherTv.setOnClickListener(v -> {
                if (!mIsFinish) {
                    startActivity(new Intent(AddIPDeviceActivity.this,
                            AddIDDeviceActivity.class).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            });
        }

        mNotFoundTv = findViewById(R.id.not_found_tv);
        // The "can't find the IP" help link is offered only when adding a device.
        if (mEditMode) {
            mNotFoundTv.setVisibility(View.GONE);
        } else {
            mNotFoundTv.setText(SrcStringManager.SRC_adddevice_not_found_ip);
        }


        mDevItemRv.setLayoutManager(new LinearLayoutManager(this));
        mDevItemRv.addItemDecoration(new CommonItemDecoration(this,
                getResources().getColor(SECManager.colorDividerId),
                getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding)
        ));
        mDevItemRv.setAdapter(mAdapter);

        mCommonTitleRightFl = findViewById(R.id.common_title_right_fl);
        mCommonTitleRightFl.setOnClickListener(v -> onCompleteClicked());

        mNotFoundTv.setOnClickListener(v -> onNotFoundClicked());
    }

    @Override
    public void onBackPressed() {
        // Edit mode goes straight to the base behaviour. In add mode nothing happens once
        // finishing; otherwise the save dialog is shown only when isInfoChanged reports a change.
        if (mEditMode) {
            super.onBackPressed();
        } else if (!mIsFinish) {
            if (isInfoChanged()) {
                showSaveDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected boolean onBackClicked() {
        // The keyboard is hidden before leaving in edit mode. Returning true after showing the
        // dialog tells the caller the click was handled; otherwise the result is mIsFinish.
        if (mEditMode) {
            hideInputMethod();
            return super.onBackClicked();
        } else if (!mIsFinish && isInfoChanged()) {
            showSaveDialog();
            return true;
        } else {
            return mIsFinish;
        }
    }

    protected void hideInputMethod() {
        try {
            // Without a focused view with a window token there is no keyboard to hide; any
            // exception from the system service is swallowed.
            View focusView = getWindow().getCurrentFocus();
            if (focusView != null && focusView.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private boolean isInfoChanged() {
        // Only edit mode compares rows with the originals, so in add mode this always returns
        // false. A null original skips its comparison, and the first differing row returns true.
        if (mEditMode) {
            // User and password are left out of the comparison when the password setup type is
            // FORCE_RANDOM.
            if (DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM) {
                String user = mAdapter.getData(ITEM_DEV_USER).getContent();
                if (mOriginUser != null && !mOriginUser.equals(user)) {
                    return true;
                }
                String password = mAdapter.getData(ITEM_DEV_PSW).getContent();
                if (mOriginPassword != null && !mOriginPassword.equals(password)) {
                    return true;
                }
            }

            String nick = mAdapter.getData(ITEM_DEV_NAME).getContent();
            if (mOriginDeviceName != null && !mOriginDeviceName.equals(nick)) {
                return true;
            }

            DeviceAddItemInfo ipItem = mAdapter.getData(ITEM_DEV_IP);
            if (ipItem != null) {
                if (mOriginIP != null && !mOriginIP.equals(ipItem.getContent())) {
                    return true;
                }
            }

            DeviceAddItemInfo portItem = mAdapter.getData(ITEM_DEV_PORT);
            if (portItem != null) {
                if (mOriginPort != null && !mOriginPort.equals(portItem.getContent())) {
                    return true;
                }
            }

            DeviceAddItemInfo channelItem = mAdapter.getData(ITEM_DEV_CHANNEL);
            if (channelItem != null) {
                // The channel row holds its count as text, for example "4", which is parsed before
                // comparing with mOriginChannel.
                int channelCount = Integer.parseInt(channelItem.getContent());
                if (mOriginChannel != channelCount) {
                    return true;
                }
            }

            DeviceAddItemInfo switchItem = mAdapter.getData(ITEM_DEV_SW);
            if (switchItem != null) {
                // The switch maps to a device type the same way handleDevice2Server does, checked
                // to 46 and unchecked to 0, so the comparison uses the stored encoding.
                int deviceType = switchItem.isChecked() ? 46 : 0;
                if (mOriginDeviceType != deviceType) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the channel picker is handled; a missing intent or missing
        // "intent_channel" extra changes nothing.
        if (requestCode == REQUEST_SELECT_CHANNEL && resultCode == RESULT_OK) {
            String channel = null;
            if (data != null) {
                channel = data.getStringExtra("intent_channel");
            }
            if (channel != null) {
                int channelCount = Integer.parseInt(channel);
                DeviceAddItemInfo userItem = mAdapter.getData(ITEM_DEV_USER);
                // Choosing one channel forces the user name to "admin". For example, picking "1"
                // while the user row holds "guest" rewrites it and refreshes that row.
                if (channelCount == 1 && !userItem.getContent().equals("admin")) {
                    userItem.setContent("admin");
                    mAdapter.notifyItem(ITEM_DEV_USER);
                }
                DeviceAddItemInfo channelItem = mAdapter.getData(ITEM_DEV_CHANNEL);
                if (channelItem != null) {
                    channelItem.setContent(channel);
                    mAdapter.notifyItem(ITEM_DEV_CHANNEL);
                }
                // Every channel change clears the panorama switch, so a switch left on for the old
                // count cannot carry over.
                mPanoramaItem.setChecked(false);
                // 全景开关只在单通道时显示
                if (channelCount > 1) {
                    // For more than one channel the switch row is removed. Picking "8" removes it
                    // and refreshes only when removeData found it, which means it did not return
                    // -1.
                    mDevItemRv.post(() -> {
                        if (mAdapter.removeData(mPanoramaItem) != -1) {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (mAdapter.addData(mPanoramaItem) != -1) {
                    mDevItemRv.post(() -> mAdapter.notifyDataSetChanged());
                }
            }
        }
    }

    @Override
    protected void onDefaultNickSet(String eseeId, String nickname) {
        if (mAdapter != null) {
            // The hint id is cleared so the literal default nickname is shown as the hint instead
            // of a string resource.
            DeviceAddItemInfo nameItem = mAdapter.getData(ITEM_DEV_NAME);
            if (nameItem != null) {
                nameItem.setContentHintId(0);
                nameItem.setContentHint(DeviceSetupInfo.defaultNick);
                mAdapter.notifyItem(ITEM_DEV_NAME);
            }
        }
    }

    @Override
    @CallSuper
    public void onItemClicked(DeviceAddItemInfo info) {
        switch (info.getTag()) {
            case ITEM_DEV_CHANNEL:
                // Opens the channel picker with the current count preselected; the result comes
                // back through onActivityResult with REQUEST_SELECT_CHANNEL.
                if (!mIsFinish) {
                    Intent intent = new Intent(this, ChannelNumSelectActivity.class);
                    intent.putExtra("intent_channel", info.getContent());
                    startActivityForResult(intent, REQUEST_SELECT_CHANNEL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @CallSuper
    public boolean onImageClicked(DeviceAddItemInfo info) {
        // Tapping the password icon toggles masking and returns true; tapping the channel arrow
        // behaves like tapping the row and returns false, as do all other rows.
        switch (info.getTag()) {
            case ITEM_DEV_PSW:
                info.setContentHided(!info.isContentHided());
                return true;
            case ITEM_DEV_CHANNEL:
                onItemClicked(info);
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onCheckChanged(DeviceAddItemInfo info) {
        switch (info.getTag()) {
            case ITEM_DEV_SW:
                // Turning panorama on forces the channel row to "1", since the switch belongs only
                // to single-channel devices. Turning it off leaves the count unchanged.
                if (info.isChecked()) {
                    DeviceAddItemInfo channelItem = mAdapter.getData(ITEM_DEV_CHANNEL);
                    if (channelItem != null &&
                            !channelItem.getContent().equals("1")) {
                        channelItem.setContent("1");
                        mAdapter.notifyItem(ITEM_DEV_CHANNEL);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(DeviceAddItemInfo info) {

    }

    @SuppressWarnings("WeakerAccess")
    public void onCompleteClicked() {
        // Ignored once finishing. Page time is recorded here as well as in onPause when titleType
        // is 1, the keyboard is closed, and the task chain starts only if handleDevice2Server
        // accepts the input.
        if (!mIsFinish) {
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            if (collector == null) {
                collector = new AddDeviceLogV3();
            }
            // 记录页面停留时间
            if (titleType == 1) {
                recordCurrentPage();
            }
            hideInputMethod();
            if (handleDevice2Server()) {
                doFirstTask();
            }
        }
    }

    public void onNotFoundClicked() {
        showNoFoundIdDialog();
    }

    protected boolean handleDevice2Server() {
        // Reads each row into the setup info. For example, an empty port row becomes the hint
        // "10000", and an empty name row becomes the default nickname.
        String eseeId = mAdapter.getData(ITEM_DEV_IP).getContent();
        String port = mAdapter.getData(ITEM_DEV_PORT).getContent();
        port = TextUtils.isEmpty(port) ? mAdapter.getData(ITEM_DEV_PORT).getContentHint() : port;
        String nick = mAdapter.getData(ITEM_DEV_NAME).getContent();
        nick = TextUtils.isEmpty(nick) ? mAdapter.getData(ITEM_DEV_NAME).getContentHint() : nick;
        String user = mAdapter.getData(ITEM_DEV_USER).getContent();
        String password = mAdapter.getData(ITEM_DEV_PSW).getContent();
        DeviceAddItemInfo channelItem = mAdapter.getData(ITEM_DEV_CHANNEL);
        // Falls back to 1 when the channel row is absent or its text is not a number.
        int channelCount = 1;
        try {
            channelCount = channelItem != null ?
                    Integer.parseInt(channelItem.getContent()) : 1;
        } catch (NumberFormatException ignored) {
        }
        DeviceAddItemInfo switchItem = mAdapter.getData(ITEM_DEV_SW);
        int deviceType = 0;
        // Device type is 46 only when the switch row is present and checked; otherwise it is 0.
        if (switchItem != null && switchItem.isChecked()) {
            deviceType = 46;
        }

        IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;
        ipSetupInfo.setIpAddr(eseeId);
        ipSetupInfo.setPort(port);
        ipSetupInfo.setDeviceNick(nick);
        ipSetupInfo.setDeviceUser(user);
        ipSetupInfo.setDevicePassword(password);
        ipSetupInfo.setChannelCount(channelCount);
        ipSetupInfo.setDeviceType(deviceType);

        // In edit mode the changed flag is reset and then set only when the user name or password
        // differs from the originals; changes to the name, IP or port alone leave it false.
        if (mEditMode) {
            mSetupInfo.setInfoChanged(false);
            if (!user.equals(mOriginUser) || !password.equals(mOriginPassword)) {
                ipSetupInfo.setInfoChanged(true);
            }
        }
        // This version always accepts; subclasses can override it and return false to stop
        // onCompleteClicked before doFirstTask.
        return true;
    }

    private void showSaveDialog() {
        // The dialog is built and shown on the first call only; later calls just show the existing
        // instance if it is hidden.
        if (mSaveDialog == null) {
            mSaveDialog = new AlertDialog(this);
            mSaveDialog.show();
            mSaveDialog.setTitle(SrcStringManager.SRC_setting_tips);
            mSaveDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.src_c1), null);
            // Confirming closes the screen and discards the entered values; the cancel button has
            // no listener of its own.
            mSaveDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
        if (!mSaveDialog.isShowing()) {
            mSaveDialog.show();
        }
    }

    private void showNoFoundIdDialog() {
        // Built once and shown with help text about locating the device IP; its confirm button
        // only dismisses it.
        if (mNotFoundIdDialog == null) {
            mNotFoundIdDialog = new NewTipDialog(this);
            mNotFoundIdDialog.show();
            mNotFoundIdDialog.mTitleTv.setText(SrcStringManager.SRC_addevice_IP_location);
            mNotFoundIdDialog.mContentTv.setText(SrcStringManager.SRC_addevice_IP_location_computer_system);
            mNotFoundIdDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mNotFoundIdDialog.setClickListener(new NewTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    if (mNotFoundIdDialog != null && mNotFoundIdDialog.isShowing()) {
                        mNotFoundIdDialog.dismiss();
                    }
                }
            });
        }
        if (!mNotFoundIdDialog.isShowing()) {
            mNotFoundIdDialog.show();
        }
    }

    @CallSuper
    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object result, boolean hasNextTask) {
        switch (taskTag) {
            // A CHECK_IP_FORMAT result replaces mSetupInfo with the task's returned info, then
            // deliberately falls through so both IP checks advance to the next task when one
            // follows.
            case CHECK_IP_FORMAT:
                mSetupInfo = (DeviceSetupInfo) result;
            case CHECK_IP_EXIST:
                if (hasNextTask) {
                    doNextTask();
                }
                break;
            default:
                super.onTaskChanged(taskTag, result, hasNextTask);
                break;
        }
    }

    @CallSuper
    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object extra) {
        switch (taskTag) {
            // Both IP checks stop the loading indicator before passing the error on; other tasks
            // are left to the base class.
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST:
                dismissLoading();
                handleError(extra);
                break;
            default:
                super.onTaskError(taskTag, extra);
                break;
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag taskTag, TaskExecParam param) {
        switch (taskTag) {
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST:
                // IP checks receive the setup info and edit-mode flag. SET_PRIVATE_INFO also gets
                // the access token first, so index order matters to the task reading these arrays.
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = mEditMode;
                break;
            case SET_PRIVATE_INFO:
                param.objects = new Object[3];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                param.objects[2] = mEditMode;
                break;
            default:
                super.getTaskParam(taskTag, param);
                break;
        }
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo info) {
        // Each known code records a failure message, uploads the log with result 0 and shows a
        // matching toast; -6, -7, -8, -9 and -21 match checkParamAvailable's results. Unknown
        // codes go to the base class, and every path returns true.
        switch (errorCode) {
            case -21:
                recordAddFailedMsg("密码包含不支持的字符");
                handleUploadLog(0);
                showToast(SrcStringManager.SRC_login_password_contains_unsupportrd_character, 0);
                break;
            case -6:
                recordAddFailedMsg("密码长度不能大于20位");
                handleUploadLog(0);
                showToast(SrcStringManager.SRC_password_tips_length, 0);
                break;
            case -7:
                recordAddFailedMsg("密码包含不支持的字符");
                handleUploadLog(0);
                showToast(SrcStringManager.SRC_login_password_without_special_charcters, 0);
                break;
            case -8:
            case -9:
                recordAddFailedMsg("设备用户名格式错误");
                handleUploadLog(0);
                showToast(SrcStringManager.SRC_addDevice_userName_error, 0);
                break;
            case -10:
            case -11:
                recordAddFailedMsg("IP格式错误");
                handleUploadLog(0);
                showToast(SrcStringManager.SRC_addDevice_IP_formatFail, 0);
                break;
            case -12:
                recordAddFailedMsg("端口号错误");
                handleUploadLog(0);
                showToast(SrcStringManager.SRC_port_number_error, 0);
                break;
            case -13:
                recordAddFailedMsg("IP端口已存在");
                handleUploadLog(0);
                showToast(SrcStringManager.SRC_addDevice_IP_existed, 0);
                break;
            default:
                super.handleError(errorCode, info);
                break;
        }

        return true;
    }

    @Override
    protected void handleError() {
        // The base handling runs first, then the loading indicator is dismissed.
        super.handleError();
        dismissLoading();
    }

    /**
     * Checks password, then user, then nickname, and returns the first failing code or 0 when all
     * pass; a null field is skipped. For example, a 21-character password returns -6 before its
     * characters are examined.
     */
    protected final int checkParamAvailable() {
        String deviceUser;
        String devicePassword;
        String deviceNick;

        if ((devicePassword = mSetupInfo.getDevicePassword()) != null) {
            if (devicePassword.length() > 20) {
                return -6;
            } else if (RegularUtil.isContainUnsupportedSpecialChar(devicePassword)) {
                return -7;
            } else if (!RegularUtil.isURLEncodeSupport(devicePassword) ||
                    !RegularUtil.isDevPwdMatchCorrect(devicePassword)) {
                return -21;
            }
        }

        // The trimmed user name is written back, so "  admin " is stored as "admin"; an all-space
        // name trims to empty and returns -8, as does one over 20 characters.
        if ((deviceUser = mSetupInfo.getDeviceUser()) != null) {
            deviceUser = deviceUser.trim();
            if (deviceUser.length() == 0 || deviceUser.length() > 20) {
                return -8;
            } else if (RegularUtil.isContainSpecialChar(deviceUser)) {
                return -9;
            }
            mSetupInfo.setDeviceUser(deviceUser);
        }

        if ((deviceNick = mSetupInfo.getDeviceNick()) != null) {
            // A nickname equal to the default skips emoji checks and formatting; any other name is
            // rejected with -14 if it has emoji, otherwise formatted, and falls back to the
            // default if formatting leaves it empty.
            if (!deviceNick.equals(DeviceSetupInfo.defaultNick)) {
                if (NickHandleTool.isContainEmoji(deviceNick)) {
                    return -14;
                }

                deviceNick = NickHandleTool.formatNick(deviceNick);

                if (TextUtils.isEmpty(deviceNick)) {
                    deviceNick = DeviceSetupInfo.defaultNick;
                }
                mSetupInfo.setDeviceNick(deviceNick);
            }

            // The length limit applies to both custom and default names; over 25 returns -15.
            if (LimitStringTool.isMoreThanLimitCount(deviceNick, 25)) {
                return -15;
            }
        }

        return 0;
    }

    @SuppressWarnings("unused")
    protected final void handleInvalidParam(int errorCode) {
        String warnText = null;
        // Codes without a case here, such as 0 or -10, produce no toast.
        switch (errorCode) {
            case -6:
                warnText = getSourceString(SrcStringManager.SRC_password_tips_length);
                break;
            case -7:
                warnText = getSourceString(SrcStringManager.SRC_login_password_without_special_charcters);
                break;
            case -8:
            case -9:
                warnText = getSourceString(SrcStringManager.SRC_addDevice_userName_error);
                break;
            case -15:
                warnText = getSourceString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15);
                break;
            case -21:
                warnText = getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                break;
            case -14:
                warnText = getSourceString(SrcStringManager.SRC_addDevice_nickname_error);
                break;
        }

        if (warnText != null) {
            showToast(warnText);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (titleType == 1) {
            // 记录页面停留时间
            recordCurrentPage();
        }
    }

    /**
     * Stay time is whole seconds, truncated: a start at 10,000 ms and an end at 25,500 ms give 15.
     */
    private void recordCurrentPage() {
        mEndTime = System.currentTimeMillis();
        long stayPageTime = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("4600", stayPageTime);
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2024/1/1", stayPageTime);
    }

    /**
     * Returning true makes init apply setODMColor(null); subclasses can override it to skip that.
     */
    protected boolean getODMColor() {
        return true;
    }

    @Override
    @CallSuper
    protected void handleUploadLog(int result) {
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLogV3();
        }

        // Fills the restored or new collector from the current setup info before the base class
        // uploads; with a null setup info only the base upload runs.
        if (mSetupInfo != null) {
            // 记录需要上报的信息
            collector.deviceId(mSetupInfo.getDeviceId());

            collector.ChannelCnt(mSetupInfo.getChannelCount());
            collector.deviceType(mSetupInfo.getDeviceType());
            String serialId = mSetupInfo.getSerialId();
            // Serial numbers with certain prefixes override the reported device type; a serial
            // matching none of them keeps the type from the setup info.
            if (!TextUtils.isEmpty(serialId)) {
                // 根据序列号前缀修正上报的设备类型
                if (serialId.startsWith("JAT")) {
                    collector.deviceType(56);
                } else if (serialId.startsWith("JAG")) {
                    collector.deviceType(55);
                } else if (serialId.startsWith("JAR")) {
                    collector.deviceType(55);
                } else if (serialId.startsWith("JAN")) {
                    collector.deviceType(51);
                } else if (serialId.startsWith("JAD")) {
                    collector.deviceType(51);
                }
            }

            collector.setAbilityServer(mSetupInfo.getCapabilities());

            collector.model(mSetupInfo.getModule());
        }
        super.handleUploadLog(result);
    }

    protected void recordAddFailedMsg(String failedMsg) {
        // Stores the message on a restored collector, or on a new AddDeviceLogV3 when none was
        // saved, so the next upload carries it.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLogV3();
        }

        collector
                .msg(failedMsg);
    }

    @Override
    protected void showCustomToast(String text, int duration) {
        // 记录报错信息
        recordAddFailedMsg(text);
        // 立即上报
        handleUploadLog(0);
        // The toast text is logged and uploaded with result 0 before it is displayed.
        super.showCustomToast(text, duration);
    }
}
