/*
 * Runs the search screen for adding a device. It first asks the server for the account's device
 * list, then scans the local network and shows found devices in one list, while a second list
 * takes a typed ID or "ip:port" address plus password, channel count and a panorama switch. Task
 * callbacks arrive in onTaskChanged, onTaskError and onTaskTimeout, and scan results and
 * connectivity changes are passed through mHandler before they reach the adapter. Tapping a found
 * device builds a DeviceSetupInfo and opens a confirm or preview screen, while manual input sets
 * mAddByHand and runs the inherited task chain through initTask and doFirstTask, ending in
 * onTaskFinish. A 20-second SearchTimer shows the error layout if nothing was found.
 */
package com.dalvafen.device.activity.discover;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.PreViewDeviceVideoActivity;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.common.ChannelNumSelectActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.adapter.DeviceScanRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceV4Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Acts as listener for both adapters: scan-list taps and notifications arrive through
 * OnDeviceItemChangedListener, and edits, clicks and image taps on the manual rows through
 * OnDeviceAddItemChangedListener.
 */
public class AddCommonDeviceV4Activity extends Add2ServerActivity<DeviceActivityAddDeviceV4Binding>
        implements DeviceScanRecyclerAdapter.OnDeviceItemChangedListener,
        DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {

    private static final String TAG = "AddCommonDeviceV4Activity";

    /**
     * Request code for the help page opened by onNotFoundClicked; onActivityResult uses it to
     * restart scanning.
     */
    private static final int REQUEST_REVIEW_HELP_CODE = 17;
    /**
     * Request code for ChannelNumSelectActivity; its result updates the channel row and adds or
     * removes the panorama row.
     */
    private static final int REQUEST_SELECT_CHANNEL = 3456;

    /**
     * Message codes handled by mHandler: one adds a single scanned device to mAdapter, the other
     * clears the list and may restart the scan.
     */
    private static final int MESSAGE_UPDATE_LAN_DEVICE_LIST = 0x1100;
    private static final int MESSAGE_CLEAR_LAN_DEVICE_LIST = 0x1101;

    /**
     * True until the first onResume, which returns early without starting the LAN scan; that first
     * scan is started by startScanLanDevices once the device list request ends.
     */
    private boolean mFirst = true;

    private Handler mHandler;
    private Animator mSpinAnimator;
    /**
     * mListTask fetches the server device list under GET_DEVICE_LIST and mLanScanTask scans the
     * LAN under SEARCH_DEVICE_2; both are created in initData, stopped in onPause and released in
     * onDestroy.
     */
    private BaseTask mListTask, mLanScanTask;
    private ViewTreeObserver.OnGlobalFocusChangeListener mFocusChangeListener;
    private CommonTipDialog mDeviceExitDialog;

    private DeviceScanRecyclerAdapter mAdapter;
    private DeviceAddItemRecyclerAdapter mHandAdapter;
    /**
     * Rows of the manual-entry list; mPwdItemInfo stays null when the password setup type is
     * FORCE_RANDOM, and the add methods then fall back to an empty password.
     */
    private DeviceAddItemInfo mIDItemInfo, mPwdItemInfo, mChannelItemInfo, mPanoramaItem;

    private SearchTimer mSearchTimer;
    /**
     * mAddByHand picks the manual flow and decides whether GET_DEVICE_LIST frames go to the
     * superclass; mIDAddType picks the ID or IP result text in onTaskFinish; mItemClicked blocks
     * repeated taps and, while paused, stops a connectivity change from calling retryScan;
     * mListTaskFinish stops onResume from re-running the list request after its last frame.
     */
    private boolean mAddByHand, mIDAddType, mItemClicked, mListTaskFinish;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private ViewTreeObserver mViewTreeObserver;
    /**
     * Bottom of the visible window frame from the previous layout pass; 0 until the first pass
     * records it.
     */
    private int mLastPosition;
    /**
     * Height of the root layout before the keyboard moved it; stays 0 until the root has been
     * measured with a height above 0.
     */
    private int mOriginHeight;

    @Override
    protected void init() {
        // initData must run before initView because initView attaches the adapters that initData
        // creates; recordAddType runs while mAddByHand is still false, so it logs type 0.
        super.init();
        initData();
        initView();
        recordAddType();
        // A fresh setup info gives genDefaultNick something to fill; it is replaced again once a
        // device is tapped or typed in.
        mSetupInfo = new DeviceSetupInfo();
        genDefaultNick(mSetupInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSpinAnimator.start();
        // Until the list request has delivered its last frame, every resume stops any running
        // instance and then executes it again.
        if (mListTask != null && !mListTaskFinish) {
            if (mListTask.isRunning()) {
                mListTask.requestStop();
            }
            mListTask.exec(0, mAccessToken, null, true);
        }
        // The LAN scan is only restarted while the error layout is hidden; when it shows, scanning
        // resumes through retryScan instead. The first resume returns here, so it starts no scan
        // and leaves mItemClicked at its initial false.
        if (mBinding.errorLayout.getVisibility() == View.GONE) {
            if (mFirst) {
                mFirst = false;
                return;
            } else {
                if (mLanScanTask != null && !mLanScanTask.isRunning()) {
                    mLanScanTask.exec(0, null, true, true, true, false);
                }
            }
        }
        // Clears the tap guard that onPause or onDeviceItemClicked set, so a user returning from a
        // confirm or preview page can tap again.
        mItemClicked = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set while paused so a connectivity broadcast still clears the list but does not call
        // retryScan in the background.
        mItemClicked = true;
        mSpinAnimator.end();
        if (mListTask != null && mListTask.isRunning()) {
            mListTask.requestStop();
        }
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    @Override
    protected DeviceActivityAddDeviceV4Binding bindView() {
        return DeviceActivityAddDeviceV4Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        // Removal is attempted only while the stored observer is alive, because calling remove on
        // a dead ViewTreeObserver throws IllegalStateException.
        if (null != mViewTreeObserver && mViewTreeObserver.isAlive()) {
            mViewTreeObserver.removeOnGlobalFocusChangeListener(mFocusChangeListener);
            mViewTreeObserver.removeOnGlobalLayoutListener(mLayoutListener);
        }
        mViewTreeObserver = null;
        mFocusChangeListener = null;
        mLayoutListener = null;

        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(mNetworkStateReceiver);
        if (mHandler != null) {
            // Drops queued update and clear messages so handleMessage does not run against a
            // destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }

        if (mDeviceExitDialog != null) {
            if (mDeviceExitDialog.isShowing()) {
                mDeviceExitDialog.dismiss();
            }
            mDeviceExitDialog = null;
        }

        mIDItemInfo = null;
        mPwdItemInfo = null;
        mChannelItemInfo = null;
        mPanoramaItem = null;
    }

    @Override
    protected void recordAddType() {
        // Reuses a restored log collector or creates a new one, then records type 2 for manual
        // adding and 0 for adding from the scan list.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (null == collector) {
            collector = new AddDeviceLog();
        }
        if (mAddByHand) {
            collector.type(2);
        } else {
            collector.type(0);
        }
    }

    @Override
    public void onDeviceItemClicked(View target, String devID, Object data, boolean devStatus) {
        // A device whose devStatus is false is shown as already added, so tapping it only shows a
        // toast. The mItemClicked guard then lets one tap through until the next onResume. Devices
        // with more than one channel always go to the ID confirm page. Single-channel devices go
        // to the video preview when DeviceTool reports a connection to the camera's own network,
        // and to the confirm page otherwise.
        hideInputMethod();
        if (!devStatus) {
            showToast(SrcStringManager.SRC_addDevice_already_exists);
            return;
        }

        mAddByHand = false;
        if (mItemClicked) {
            return;
        }
        mItemClicked = true;
        if (data instanceof LanDeviceInfo) {
            LanDeviceInfo deviceInfo = (LanDeviceInfo) data;
            if (deviceInfo.getChannelCount() > 1) {
                addIDDevice(deviceInfo);
            } else {
                if (DeviceTool.isConnectOnIPC(this)) {
                    addCommonDevice(deviceInfo, false);
                } else {
                    addCommonDevice(deviceInfo, true);
                }
            }
        }
    }

    @Override
    public void onAdapterNotify() {
        // The first notification from the scan adapter swaps the searching indicator for the list;
        // later calls change nothing because searchingTv is already gone.
        if (mBinding.searchingTv.getVisibility() == View.VISIBLE) {
            mBinding.searchingTv.setVisibility(View.GONE);
            mBinding.searchIv.setVisibility(View.GONE);
            mBinding.scanListRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean isLastFrame) {
        switch (tag) {
            case SEARCH_DEVICE_2: {
                // 立刻刷新
                if (null != mHandler) {
                    try {
                        // A frame that does not convert gives null and is dropped; any exception
                        // during conversion is printed and the frame is skipped.
                        LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(data);
                        if (null == deviceInfo) {
                            return;
                        }

                        Message message = Message.obtain();
                        message.what = MESSAGE_UPDATE_LAN_DEVICE_LIST;
                        message.obj = deviceInfo;

                        mHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case CHECK_ID_FORMAT:
                if (null != data) {
                    // An ID check frame without data keeps the current setup info, while the IP
                    // check below assigns whatever it receives.
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                break;
            case CHECK_IP_FORMAT:
                mSetupInfo = (DeviceSetupInfo) data;
                break;
            case CHECK_IP_EXIST:
                break;
            case GET_DEVICE_LIST: {
                // Returns so the manual chain is advanced by the superclass, not by the doNextTask
                // call below.
                if (mAddByHand) {
                    super.onTaskChanged(tag, data, isLastFrame);
                    return;
                } else if (isLastFrame) {
                    mListTaskFinish = true;
                    DeviceListInfo listInfo = (DeviceListInfo) data;
                    if (null != mAdapter) {
                        mAdapter.setDeviceList(listInfo);
                    }
                    startScanLanDevices();
                }
                break;
            }
            default: {
                super.onTaskChanged(tag, data, isLastFrame);
                return;
            }
        }
        // The manual chain moves on only after a last frame of a tag handled in this switch; the
        // GET_DEVICE_LIST and default branches have already returned.
        if (mAddByHand && isLastFrame) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object param) {
        switch (tag) {
            case SEARCH_DEVICE_2:
                break;
            case GET_DEVICE_LIST:
                if (!mAddByHand) {
                    startScanLanDevices();
                }
                break;
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST:
            case CHECK_ID_FORMAT:
                dismissLoading();
                handleError(param);
                break;
            default:
                super.onTaskError(tag, param);
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object param, long timeout) {
        switch (tag) {
            case GET_DEVICE_LIST: {
                if (!mAddByHand) {
                    startScanLanDevices();
                }
                break;
            }
        }
        return super.onTaskTimeout(tag, param, timeout);
    }

    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        if (null != this.mSetupInfo) {
            handleUploadLog(1);
            if (mIDAddType) {
                String tipContent;
                this.mSetupInfo.setPrivateInfo(null);
                tipContent = String.format("ID: %1$s \n%2$s",
                        this.mSetupInfo.getEseeId(),
                        getString(SrcStringManager.SRC_adddevice_add_succed));

                Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
                intent.putExtra("bundle_show_result_content", tipContent);
                intent.putExtra("bundle_device_setup_info", this.mSetupInfo);
                startActivity(intent);
            } else {
                String tipContent;
                // Relies on mSetupInfo being the IPSetupInfo created by AddIPDevice, or the object
                // returned by the CHECK_IP_FORMAT frame.
                IPSetupInfo ipSetupInfo = (IPSetupInfo) this.mSetupInfo;

                this.mSetupInfo.setPrivateInfo(null);
                this.mSetupInfo.setEseeId(ipSetupInfo.getIpAddr());
                tipContent = String.format("IP: %1$s \n%2$s",
                        this.mSetupInfo.getEseeId(),
                        getString(SrcStringManager.SRC_adddevice_add_succed));
                Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
                intent.putExtra("bundle_show_result_content", tipContent);
                intent.putExtra("bundle_device_setup_info", this.mSetupInfo);
                startActivity(intent);
            }
            finish();
        }
    }

    /* 监听网络 */
    private final BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {
        // Every connectivity broadcast posts a clear message instead of touching the adapter here,
        // so clearing and the possible retryScan happen in handleMessage.
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (null != mHandler) {
                Message message = Message.obtain();
                message.what = MESSAGE_CLEAR_LAN_DEVICE_LIST;

                mHandler.sendMessage(message);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Back from help, a visible error layout is reset through
        // retryScan; otherwise an idle scan is simply started again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_REVIEW_HELP_CODE) {
                if (mBinding.errorLayout.getVisibility() == View.VISIBLE) {
                    retryScan();
                } else {
                    if (mLanScanTask != null && !mLanScanTask.isRunning()) {
                        mLanScanTask.exec(0, null, true, true, true, false);
                    }
                }
            } else if (requestCode == REQUEST_SELECT_CHANNEL) {
                String channel = null;
                int chnNum;
                if (data != null) {
                    channel = data.getStringExtra("intent_channel");
                }

                // A missing extra or missing intent leaves the rows untouched.
                if (channel != null) {
                    chnNum = Integer.parseInt(channel);
                    DeviceAddItemInfo itemInfo = mHandAdapter.getData("item_dev_channel");
                    if (itemInfo != null) {
                        itemInfo.setContent(channel);
                        mHandAdapter.notifyItem("item_dev_channel");
                    }
                    // The panorama switch is unchecked on every channel change. Its row is removed
                    // for more than one channel and added back for one, so choosing "8" removes it
                    // and choosing "1" restores it and scrolls to it. The changes are posted to
                    // inputRv, so they run later on the UI queue instead of inside
                    // onActivityResult.
                    mPanoramaItem.setChecked(false);
                    if (chnNum > 1) {
                        mBinding.inputRv.post(new Runnable() {
                            @Override
                            public void run() {
                                int dataIndex = mHandAdapter.removeData(mPanoramaItem);
                                if (dataIndex != RecyclerView.NO_POSITION) {
                                    mHandAdapter.notifyItemRemoved(dataIndex);
                                }
                            }
                        });
                    } else {
                        mBinding.inputRv.post(new Runnable() {
                            @Override
                            public void run() {
                                int dataIndex = mHandAdapter.addData(mPanoramaItem);
                                if (dataIndex != RecyclerView.NO_POSITION) {
                                    // The code treats the returned index minus one as the position
                                    // of the inserted row.
                                    mHandAdapter.notifyItemInserted(dataIndex - 1);
                                    mBinding.inputRv.smoothScrollToPosition(dataIndex - 1);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    private void initView() {
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mBinding.addDeviceTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mBinding.errorTipTv.setText(SrcStringManager.SRC_adddevice_no_equipment);
        mBinding.questionNotFoundTv.setText(SrcStringManager.SRC_adddevice_unable_find_device);
        mBinding.questionNotFoundTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.questionNotFoundTv.getPaint().setAntiAlias(true);
        mBinding.handInputTv.setText(SrcStringManager.SRC_adddevice_add_manully);
        mBinding.inputBtn.setText(SrcStringManager.SRC_add);
        // The Add button starts disabled and half transparent; onTextChanged enables it once the
        // ID/IP row has text.
        mBinding.inputBtn.setEnabled(false);
        mBinding.inputBtn.setAlpha(0.5f);
        mBinding.searchingTv.setText(SrcStringManager.SRC_adddevice_searching);

        Glide.with(this).load(R.mipmap.add_search_ic_search)
                .apply(new RequestOptions().dontAnimate())
                .into(mBinding.searchIv);

        // One divider decoration is shared by the scan list and the manual-entry list.
        CommonItemDecoration itemDecoration = new CommonItemDecoration(this,
                getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9),
                getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding),
                0);

        mBinding.scanListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.scanListRv.setHasFixedSize(true);
        mBinding.scanListRv.addItemDecoration(itemDecoration);

        mBinding.inputRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.inputRv.setHasFixedSize(true);
        mBinding.inputRv.addItemDecoration(itemDecoration);

        mBinding.scanListRv.setAdapter(mAdapter);
        mBinding.inputRv.setAdapter(mHandAdapter);

        mBinding.questionNotFoundTv.setOnClickListener(v -> onNotFoundClicked());
        mBinding.inputBtn.setOnClickListener(v -> onInputClicked());

        // Spins loadingIv from 0 to 359 degrees over 1200 ms; started in onResume and retryScan,
        // ended in onPause and cancelled by SearchTimer.
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(
                0, 359, 1200, mBinding.loadingIv);

        // The observer and both listeners are kept in fields so onDestroy can remove exactly these
        // instances.
        if (this.getWindow() != null
                && (mViewTreeObserver = this.getWindow().getDecorView().getViewTreeObserver()) != null) {
            mViewTreeObserver.addOnGlobalFocusChangeListener(mFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    // Moving focus to any view that is not an EditText closes the soft keyboard.
                    if (!(newFocus instanceof EditText)) {
                        hideInputMethod();
                    }
                }
            });

            // Keeps the root at its original height and shifts it up when the visible frame
            // shrinks. The first passes only record the root height and frame bottom. After that,
            // a frame bottom that moves from 1920 to 1200 gives an offset of 720 and a top margin
            // of -720. Moving back from 1200 to 1920 gives an offset of 0 and resets the margin.
            mViewTreeObserver.addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private Rect mRect = new Rect();

                @Override
                public void onGlobalLayout() {
                    mBinding.rootLl.getWindowVisibleDisplayFrame(mRect);
                    // Both values must be recorded first. The height is only taken once the root
                    // reports a height above 0, so early passes keep landing in the else branch.
                    if (mOriginHeight != 0 && mLastPosition != 0) {
                        // An unchanged frame bottom means the keyboard state did not change, so
                        // the layout is left alone.
                        if (mLastPosition == mRect.bottom) {
                            return;
                        }

                        // 和虚拟键盘的顶部底和窗口底部相比，当虚拟键盘出现时，两者的差值会出现
                        int offset = mLastPosition > mRect.bottom ? mLastPosition - mRect.bottom : 0;
                        mLastPosition = mRect.bottom;

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBinding.rootLl
                                .getLayoutParams();
                        if (lp != null) {
                            lp.height = mOriginHeight;
                            lp.topMargin = -offset;

                            mBinding.rootLl.setLayoutParams(lp);
                        }
                    } else {
                        if (mBinding.rootLl.getHeight() > 0) {
                            mOriginHeight = mBinding.rootLl.getHeight();
                        }
                        mLastPosition = mRect.bottom;
                    }
                }
            });
        }
    }

    private void retryScan() {
        // Restores the searching state: error layout hidden, indicator and spinner shown, list
        // hidden until onAdapterNotify. It then starts the 20-second timer and, if idle, the LAN
        // scan.
        mBinding.errorLayout.setVisibility(View.GONE);
        mBinding.searchingTv.setVisibility(View.VISIBLE);
        mBinding.searchIv.setVisibility(View.VISIBLE);
        mBinding.listLayout.setVisibility(View.VISIBLE);
        mBinding.loadingIv.setVisibility(View.VISIBLE);
        mBinding.addDeviceTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mBinding.scanListRv.setVisibility(View.GONE);
        if (mSpinAnimator != null) {
            mSpinAnimator.start();
        }
        if (mSearchTimer != null) {
            mSearchTimer.start();
        }

        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            mLanScanTask.exec(0, null, true, true, true, false);
        }
    }

    private void initData() {
        // Created without a Looper argument, so it uses the looper of the thread running init;
        // messages from task callbacks and the receiver are processed there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MESSAGE_UPDATE_LAN_DEVICE_LIST: {
                        if (null != msg.obj) {
                            if (null == mAdapter) {
                                return;
                            }

                            try {
                                LanDeviceInfo deviceInfo = (LanDeviceInfo) msg.obj;

                                // A payload that is not a LanDeviceInfo throws a
                                // ClassCastException that is caught, and the message is ignored.
                                mAdapter.addData(deviceInfo);
                            } catch (Exception e) {
                                // ClassCastException
                            }
                        }

                        break;
                    }
                    case MESSAGE_CLEAR_LAN_DEVICE_LIST: {
                        if (null != mAdapter) {
                            // Clears found devices on a network change and rescans, unless the
                            // screen is paused or a device was just tapped.
                            mAdapter.clearData();

                            if (!mItemClicked) {
                                retryScan();
                            }
                        }

                        break;
                    }
                }
            }
        };

        // The title bar is bound to the same root view as the main binding, so both share one
        // layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mAdapter = new DeviceScanRecyclerAdapter(this);
        mAdapter.setOnDeviceItemChangedListener(this);
        mAdapter.setUIUpgradeLevel(UIUpgrade.LevelV2);
        mHandAdapter = new DeviceAddItemRecyclerAdapter(this);
        mHandAdapter.setListener(this);
        // Manual rows are added in order: ID/IP, password if created, then channel and panorama
        // only for the local API. Panorama is added only when the channel content is 1; with the
        // default "4" it starts hidden.
        initItems();
        mHandAdapter.addData(mIDItemInfo);
        if (null != mPwdItemInfo) {
            mHandAdapter.addData(mPwdItemInfo);
        }
        if (DeviceSetupInfo.isLocalAPI) {
            mHandAdapter.addData(mChannelItemInfo);
            if (Integer.parseInt(mChannelItemInfo.getContent()) == 1) {
                mHandAdapter.addData(mPanoramaItem);
            }
        }
        // Fires onFinish after 20 s; the 5 s ticks do nothing because onTick is empty.
        mSearchTimer = new SearchTimer(20 * 1000, 5 * 1000);
        mListTask = new TaskRequestDeviceList(this,
                DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);

        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2,
                0);
        mLanScanTask.setCallback(this);

        IntentFilter filter = new IntentFilter();
        // The classic connectivity broadcast action, registered at runtime because the receiver
        // lives only as long as this screen.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        registerReceiver(mNetworkStateReceiver, filter);
    }

    private void addIDDevice(LanDeviceInfo deviceInfo) {
        // Builds setup info from a scanned device with user "admin" and an empty password.
        // Gateways get the GATEWAY type and a "JA" serial, and their multicast data is applied a
        // second time after the type is set. Table NVRs get a "JAT" serial. Any model containing
        // the NVR name gets "JAN" plus the ID, not the device ID. Then the ID confirm page opens.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");

        if (DeviceType.GATEWAY.getName().equals(deviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.GATEWAY);
            mSetupInfo.setSerialId("JA" + deviceInfo.getDeviceID());
            DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
        } else if (DeviceType.TABLENVR.getName().equals(deviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.TABLENVR);
            mSetupInfo.setSerialId("JAT" + deviceInfo.getDeviceID());
        } else if (!TextUtils.isEmpty(deviceInfo.getModel()) && deviceInfo.getModel().contains(DeviceType.NVR.getName())) {
            mSetupInfo.setSerialId("JAN" + deviceInfo.getEseeId());
        }
        turnToIDAddPage();
    }

    private void addCommonDevice(LanDeviceInfo deviceInfo, boolean bootDetect) {
        // Fills the same base fields as addIDDevice(LanDeviceInfo) without any model-specific type
        // or serial. bootDetect true opens the ID confirm page; false opens the video preview
        // directly.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");
        if (bootDetect) {
            turnToIDAddPage();
        } else {
            Intent intent = new Intent(this, PreViewDeviceVideoActivity.class);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            startActivity(intent);
        }
    }

    private void turnToIDAddPage() {
        // Without setup info there is nothing to pass, so no page opens.
        if (mSetupInfo == null)
            return;
        Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
        intent.putExtra("bundle_device_setup_info", mSetupInfo);
        intent.putExtra("bundle_id_device_mode", true);
        intent.putExtra("bundle_hide_background", true);
        startActivity(intent);
    }

    public void onNotFoundClicked() {
        // The result comes back with REQUEST_REVIEW_HELP_CODE and restarts the scan in
        // onActivityResult.
        RouterUtil.build("/ModuleDevice/DeviceNotFoundActivity")
                .navigation(this, REQUEST_REVIEW_HELP_CODE);
    }

    public void onInputClicked() {
        mAddByHand = true;
        showLoading(false);
        mIsFinish = false;
        mShowCover = true;

        String idIp = mHandAdapter.getData("item_dev_id_ip").getContent();

        if (idIp.contains(".") && idIp.contains(":")) {
            // ip
            String[] ipStrs = idIp.split(":");
            if (ipStrs.length != 2) {
                dismissLoading();
                handleError(-11, null);
                return;
            } else {
                mIDAddType = false;
            }
        } else {
            // id
            mIDAddType = true;
        }

        // Queued tasks from an earlier attempt are dropped before initTask builds the new chain.
        if (mTaskManager != null) {
            mTaskManager.clearTask();
        }

        if (mIDAddType) {
            // When on the camera's own network and the typed ID matches a scanned device, the
            // server chain is skipped: a disabled entry shows the already-exists toast, and an
            // enabled one opens the preview.
            if (DeviceTool.isConnectOnIPC(this)) {
                LanDeviceInfo searchDevice = (LanDeviceInfo) mAdapter.findData(idIp);
                if (searchDevice != null) {
                    dismissLoading();
                    if (!searchDevice.isEnabled()) {
                        showToast(SrcStringManager.SRC_addDevice_already_exists);
                    } else {
                        addCommonDevice(searchDevice, false);
                    }
                    return;
                }
            }
            initTask(DeviceSetupType.ID);
            addIDDevice();
        } else {
            initTask(DeviceSetupType.IP);
            AddIPDevice();
        }
    }

    @Override
    public void onItemClicked(DeviceAddItemInfo info) {
        String deviceTag = info.getTag();
        switch (deviceTag) {
            case "item_dev_channel": {
                if (!isFinishing()) {
                    Intent intent = new Intent(this, ChannelNumSelectActivity.class);
                    intent.putExtra("intent_channel", info.getContent());
                    startActivityForResult(intent, REQUEST_SELECT_CHANNEL);
                }
                break;
            }
        }
    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo info) {
        String deviceTag = info.getTag();
        switch (deviceTag) {
            case "item_dev_channel":
                onItemClicked(info);
                break;
            case "item_dev_psw":
                info.setContentHided(!info.isContentHided());
                return true;
        }
        return false;
    }

    @Override
    public void onCheckChanged(DeviceAddItemInfo info) {

    }

    @Override
    public void onTextChanged(DeviceAddItemInfo info) {
        String deviceTag = info.getTag();
        switch (deviceTag) {
            case "item_dev_id_ip":
                String idIp = info.getContent();
                if (!TextUtils.isEmpty(idIp)) {
                    mBinding.inputBtn.setEnabled(true);
                    mBinding.inputBtn.setAlpha(1.0f);
                } else {
                    mBinding.inputBtn.setEnabled(false);
                    mBinding.inputBtn.setAlpha(0.5f);
                }
                if (!DeviceSetupInfo.isLocalAPI) {
                    if (!TextUtils.isEmpty(idIp) && idIp.contains(".") && idIp.contains(":")) {
                        int dataIndex = mHandAdapter.addData(mChannelItemInfo);
                        if (dataIndex > 0) {
                            mHandAdapter.notifyItemInserted(dataIndex - 1);
                        }
                        if (Integer.parseInt(mChannelItemInfo.getContent()) == 1) {
                            int panoramaIndex = mHandAdapter.addData(mPanoramaItem);
                            if (panoramaIndex > 0) {
                                mHandAdapter.notifyItemInserted(panoramaIndex - 1);
                            }
                        }
                    } else {
                        int dataIndex = mHandAdapter.removeData(mChannelItemInfo);
                        if (dataIndex > 0) {
                            mHandAdapter.notifyItemRemoved(dataIndex);
                        }
                        dataIndex = mHandAdapter.removeData(mPanoramaItem);
                        if (dataIndex > 0) {
                            mHandAdapter.notifyItemRemoved(dataIndex);
                        }
                    }
                }
                break;
        }
    }

    private void initItems() {
        mIDItemInfo = new DeviceAddItemInfo("item_dev_id_ip",
                SrcStringManager.SRC_adddevice_cloud_IDIP, "",
                getSourceString(SrcStringManager.SRC_devicesetting_please_enter),
                true, true);
        // With FORCE_RANDOM the password row is never created, so the manual list holds no
        // password field.
        if (DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM) {
            mPwdItemInfo = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password, "",
                    SrcStringManager.SRC_addDevice_enter_password, true, true,
                    R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
            mPwdItemInfo.setForceFocusable(true);
            mPwdItemInfo.setActionDone(true);
        }
        // The channel row defaults to "4"; the panorama row starts unchecked.
        mChannelItemInfo = new DeviceAddItemInfo("item_dev_channel", SrcStringManager.SRC_addDevice_choose_channel,
                "4", true, R.mipmap.icon_arrow_right);
        mPanoramaItem = new DeviceAddItemInfo("item_dev_sw", SrcStringManager.SRC_addDevice_choose_panorama,
                false, true);
    }

    private void AddIPDevice() {
        mSetupInfo = new IPSetupInfo();
        DeviceAddItemInfo item = mHandAdapter.getData("item_dev_id_ip");
        String ipIpfo = mHandAdapter.getData("item_dev_id_ip").getContent();
        String[] ipStrs = ipIpfo.split(":");

        // onInputClicked has already rejected this case with error -11, so returning silently here
        // only covers other callers.
        if (ipStrs.length != 2) {
            // IP格式错误
            return;
        }
        String ip = ipStrs[0];
        String port = ipStrs[1];
        item = mHandAdapter.getData("item_dev_channel");
        int channelNum = 1;
        if (item != null) {
            try {
                channelNum = Integer.parseInt(item.getContent());
            } catch (NumberFormatException e) {
            }
        }

        item = mHandAdapter.getData("item_dev_psw");
        String password = "";
        if (item != null) {
            password = item.getContent();
        }
        item = mHandAdapter.getData("item_dev_sw");
        int deviceType = 0;
        if (item != null && item.isChecked()) {
            deviceType = 46;
        }

        IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;
        ipSetupInfo.setIpAddr(ip);
        ipSetupInfo.setPort(port);
        ipSetupInfo.setDeviceUser("admin");
        ipSetupInfo.setDevicePassword(password);
        ipSetupInfo.setChannelCount(channelNum);
        ipSetupInfo.setDeviceType(deviceType);
        ipSetupInfo.setDeviceNick(DeviceSetupInfo.defaultNick);
        doFirstTask();
    }

    private void addIDDevice() {
        // The typed ID is used as entered; the channel count and panorama type are read only with
        // the local API, otherwise they stay at 1 and 0.
        mSetupInfo = new DeviceSetupInfo();
        String idInfo = mHandAdapter.getData("item_dev_id_ip").getContent();
        DeviceAddItemInfo item = mHandAdapter.getData("item_dev_psw");
        String password = "";
        if (item != null) {
            password = item.getContent();
        }
        int channelNum = 1;
        int deviceType = 0;
        if (DeviceSetupInfo.isLocalAPI) {
            item = mHandAdapter.getData("item_dev_channel");
            if (item != null) {
                try {
                    channelNum = Integer.parseInt(item.getContent());
                } catch (NumberFormatException e) {
                }
            }
            item = mHandAdapter.getData("item_dev_sw");
            if (item != null && item.isChecked()) {
                deviceType = 46;
            }
        }

        mSetupInfo.setEseeId(idInfo);
        mSetupInfo.setTutkIdWritten(null);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword(password);
        mSetupInfo.setChannelCount(channelNum);
        mSetupInfo.setDeviceType(deviceType);
        mSetupInfo.setDeviceNick(DeviceSetupInfo.defaultNick);
        doFirstTask();
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST:
                param.objects = new Object[2];
                param.objects[0] = this.mSetupInfo;
                param.objects[1] = mEditMode;
                break;
            case CHECK_ID_FORMAT:
                param.objects = new Object[1];
                param.objects[0] = this.mSetupInfo;
                break;
            case SET_PRIVATE_INFO:
                param.objects = new Object[3];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                param.objects[2] = mEditMode;
                break;
            default:
                super.getTaskParam(tag, param);
        }
    }

    @Override
    protected boolean handleError(int ec, BaseInfo baseInfo) {
        switch (ec) {
            case -4:
                showToast(SrcStringManager.SRC_cloud_ID_be_empty, 0);
                break;
            case -5:
                showToast(SrcStringManager.SRC_cloud_ID_illegal, 0);
                break;
            case -6:
                showToast(SrcStringManager.SRC_password_tips_length, 0);
                break;
            case -7:
                showToast(SrcStringManager.SRC_login_password_without_special_charcters, 0);
                break;
            case -21:
                showToast(SrcStringManager.SRC_login_password_contains_unsupportrd_character, 0);
                break;
            case -8:
            case -9:
                showToast(SrcStringManager.SRC_addDevice_userName_error, 0);
                break;
            case -10:
            case -11:
                showToast(SrcStringManager.SRC_addDevice_IP_formatFail, 0);
                break;
            case -12:
                showToast(SrcStringManager.SRC_port_number_error, 0);
                break;
            case -13:
                showToast(SrcStringManager.SRC_addDevice_IP_existed, 0);
                break;
            default:
                super.handleError(ec, baseInfo);
                return true;
        }
        return true;
    }

    private void startScanLanDevices() {
        // Called after the list request succeeds, fails or times out. The scan starts only if
        // idle, but the search timer is started each time.
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            mLanScanTask.exec(0, null, true, true, true, false);
        }
        mSearchTimer.start();
    }

    /**
     * Ends the search after its countdown: only when no device was found does it stop the scan,
     * cancel the spinner and show the error layout with the select-device heading. A non-empty
     * list is left as it is.
     */
    private class SearchTimer extends CountDownTimer {

        public SearchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mAdapter != null && mAdapter.isEmpty()) {
                if (mLanScanTask != null && mLanScanTask.isRunning()) {
                    mLanScanTask.requestStop();
                }
                if (mSpinAnimator != null) {
                    mSpinAnimator.cancel();
                }
                mBinding.loadingIv.setVisibility(View.GONE);
                mBinding.listLayout.setVisibility(View.GONE);
                mBinding.addDeviceTv.setText(SrcStringManager.SRC_adddevice_select_device);
                mBinding.errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    private void hideInputMethod() {
        // Hides the keyboard for whichever view holds focus; with no focused view or window token
        // nothing happens, and any exception is swallowed.
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && null != this.getWindow()) {
            try {
                View focusView = this.getWindow().getCurrentFocus();
                if (null != focusView && null != focusView.getWindowToken()) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onIPCWifiConnected() {
        // In the manual flow the loading view is closed once the superclass has handled the camera
        // network connection.
        super.onIPCWifiConnected();
        if (mAddByHand) {
            dismissLoading();
        }
    }
}
