/*
 * Pairs a new channel on a device already in the device list: the device comes from the "uid_key"
 * extra, and the channel index comes from the "channel" extra or from the first idle, not yet
 * matched channel. After making sure channel 0 is connected, it sends an add-channel request, runs
 * a countdown from the device's reported timeout, and polls channel info every 5 s until the
 * channel is enabled or the countdown ends. Three children of contentRootFl, tagged search,
 * success and failed, are toggled by switchLayoutWithTag, which also stops the timer and polling
 * on either result. mTimer being non-null marks a running pairing, and mHandler carries both the
 * poll messages and every device reply onto the UI thread.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityDeviceMatchBinding;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleDevice.DeviceMatchActivity)
public class DeviceMatchActivity extends BaseActivity {

    private static final String TAG = DeviceMatchActivity.class.getSimpleName();

    /**
     * These strings are compared with equals against the View tags of contentRootFl's children, so
     * they must match the tags set in the layout.
     */
    private static final String TAG_SEARCH = "search";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_FAILED = "failed";

    /**
     * Each message with this what value triggers one looping channel query, and that query's reply
     * schedules the next one; success, failure and onDestroy remove pending ones.
     */
    private static final int WHAT_QUERY_LOOP = 28;
    // 添加通道状态查询间的间隔
    private static final long QUERY_LOOP_DELAY = 5000;

    /**
     * mTimer is non-null only while a pairing countdown runs; performExit relies on this to decide
     * whether an abort must be sent to the device.
     */
    private DeviceActivityDeviceMatchBinding mBinding;
    private Handler mHandler;
    private CommonTipDialog mExitDialog;
    private SearchTimer mTimer;
    // 设备信息包装
    private DeviceWrapper mWrapper;
    // 当前匹配的设备通道序号
    private int mChannelIndex = -1;
    /**
     * Created lazily by checkChannelConnect only when this screen had to connect; onDestroy uses
     * its non-null state to unregister it and to disconnect a device that was not pre-connected.
     */
    private DeviceEventCallback mDeviceEventCallback;
    // 已经匹配上的通道序号
    private List<Integer> mMatchIndexList;
    // 最终匹配结果
    private boolean mMatchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivityDeviceMatchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // A missing uid or an unknown device finishes the screen before initData, so mHandler,
        // mMatchIndexList and the callback stay null; onDestroy null-checks each of them.
        String devUid = getIntent().getStringExtra("uid_key");
        if (TextUtils.isEmpty(devUid)) {
            finish();
            return;
        }

        mWrapper = DeviceListManager.getDefault().findDevice(devUid);
        if (mWrapper == null) {
            finish();
            return;
        }

        initData();
        initView();
        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without a "channel" extra, shouldKeepOnMatch picks an idle channel; mMatchIndexList is
        // still null here, so any channel whose status is 0 qualifies. If none is found, finish()
        // is called and initEvent's -1 check keeps pairing from starting.
        mChannelIndex = getIntent().getIntExtra("channel", -1);
        if (mChannelIndex == -1) {
            shouldKeepOnMatch();
            if (mChannelIndex == -1) {
                finish();
                return;
            }
        }

        // Created during onCreate on the UI thread, so posted Runnables and the poll messages both
        // run on the main looper.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == WHAT_QUERY_LOOP) {
                    queryChannelInfo(true);
                }
            }
        };

        // Created after the first channel is chosen, so that first choice is never filtered by
        // earlier matches.
        mMatchIndexList = new ArrayList<>();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        bindBack();
        mBinding.searchTv.setText(SrcStringManager.SRC_devicelist_code_please_wait);
        mBinding.matchFailedTv.setText(SrcStringManager.SRC_devicelist_code_matching_fail);
        mBinding.checkTv.setText(SrcStringManager.SRC_devicelist_check_following);
        mBinding.step1Tv.setText(SrcStringManager.SRC_devicelist_check_following_describe_1);
        mBinding.step2Tv.setText(SrcStringManager.SRC_devicelist_check_following_describe_2);
        mBinding.matchSuccessTv.setText(SrcStringManager.SRC_devicelist_Matching_code_succeed);
        mBinding.matchResultTv.setText(SrcStringManager.SRC_completed);

        // Both buttons share onClick: endTv exits, and restartTv starts another pairing attempt.
        mBinding.restartTv.setOnClickListener(this::onClick);
        mBinding.endTv.setOnClickListener(this::onClick);
        Glide.with(this).asGif().load(R.mipmap.icon_add_search_device)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter())
                .into(mBinding.searchIv);
        // Starts in the search layout; mTimer is still null, so no countdown begins until the
        // device accepts the add request.
        switchLayoutWithTag(TAG_SEARCH);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        if (mChannelIndex != -1) {
            startPairChannel();
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling mHandler makes late session replies in startPairChannel and queryChannelInfo
        // return early instead of touching a destroyed screen.
        super.onDestroy();

        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mMatchIndexList != null) {
            mMatchIndexList.clear();
            mMatchIndexList = null;
        }

        if (mDeviceEventCallback != null) {
            mWrapper.getDevice().unregisterEventCallback(mDeviceEventCallback);
            mDeviceEventCallback = null;
            // The callback exists only if this screen called connect(0), so the device is
            // disconnected only when it was not pre-connected.
            if (!mWrapper.isPreConnect()) {
                mWrapper.getDevice().disconnect();
            }
        }
    }

    public void onClick(View v) {
        if (R.id.end_tv == v.getId()) {
            performExit();
        } else {
            // Any other clicked view is treated as restartTv. After success, mChannelIndex already
            // points at the next free channel chosen by shouldKeepOnMatch; after failure, the same
            // channel is retried. mTimer is null here, so the search layout starts no old timer.
            switchLayoutWithTag(TAG_SEARCH);
            startPairChannel();
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Both the toolbar back and the hardware back key go through handleBackClicked, and
        // returning true consumes the event.
        handleBackClicked();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBackClicked();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更换不同层级的布局
     *
     * @param showTag 指定的布局tag
     */
    private void switchLayoutWithTag(String showTag) {
        for (int i = 0; i < mBinding.contentRootFl.getChildCount(); i++) {
            View subChild = mBinding.contentRootFl.getChildAt(i);
            // Children with no tag or a different tag are set to GONE, so exactly the children
            // carrying showTag stay visible.
            subChild.setVisibility(showTag.equals(subChild.getTag()) ? View.VISIBLE : View.GONE);
        }

        handleLayoutChange(showTag);
    }

    /**
     * 处理布局切换逻辑
     *
     * @param showTag 要显示的布局tag
     */
    private void handleLayoutChange(String showTag) {
        // 关闭退出时的弹窗
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // 还原结果布局
        mBinding.matchLl.setVisibility(View.GONE);

        // Each case sets the title and the two buttons' visibility and text for its layout.
        switch (showTag) {
            // 搜寻中
            case TAG_SEARCH:
                setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Matching_code));
                mBinding.restartTv.setVisibility(View.GONE);
                mBinding.endTv.setVisibility(View.GONE);
                mBinding.endTv.setText(SrcStringManager.SRC_devicelist_End_code_matching);
                mBinding.timeTv.setText("");
                // Normally null when returning to search, because both result cases null the timer
                // and startPairChannel creates a fresh one.
                if (mTimer != null) {
                    mTimer.start();
                }
                break;
            // 匹配成功
            case TAG_SUCCESS:
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                if (mHandler != null) {
                    mHandler.removeMessages(WHAT_QUERY_LOOP);
                }

                // Once any channel succeeds, this stays true for the rest of the screen, even if a
                // later attempt fails, and it is passed as "result" on exit.
                mMatchResult = true;
                // 尝试匹配设备结果信息
                String modelStr = mWrapper.getDevice().getOptions().getChannelModel(mChannelIndex);
                if (!TextUtils.isEmpty(modelStr)) {
                    mBinding.matchLl.setVisibility(View.VISIBLE);
                    mBinding.matchModelTv.setText(modelStr);
                }
                if (mMatchIndexList != null) {
                    // The channel must be added before shouldKeepOnMatch runs below, or the
                    // just-matched channel could be picked again.
                    mMatchIndexList.add(mChannelIndex);
                }

                setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Matching_code_completed));
                // shouldKeepOnMatch also moves mChannelIndex to the next free channel. Example:
                // statuses [0,1,0,0] with {0} matched selects channel 2, and "keep adding" then
                // pairs channel 2.
                mBinding.restartTv.setVisibility(shouldKeepOnMatch() ? View.VISIBLE : View.GONE);
                mBinding.endTv.setVisibility(View.VISIBLE);
                mBinding.restartTv.setText(SrcStringManager.SRC_devicelist_Keep_adding);
                mBinding.endTv.setText(SrcStringManager.SRC_completion);
                break;
            // 匹配失败
            case TAG_FAILED:
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                if (mHandler != null) {
                    mHandler.removeMessages(WHAT_QUERY_LOOP);
                }

                setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Matching_code_failed));
                mBinding.restartTv.setVisibility(View.VISIBLE);
                mBinding.endTv.setVisibility(View.VISIBLE);
                mBinding.restartTv.setText(SrcStringManager.SRC_adddevice_re_add);
                mBinding.endTv.setText(SrcStringManager.SRC_devicelist_End_code_matching);
                // 设备未预设匹配失败原因
                List<String> errList = mWrapper.getDevice().getOptions().getAddChannelErrorCode();
                // An empty list shows the fixed generic reasons; otherwise the device's codes are
                // translated into the dynamic reason list.
                if (errList.isEmpty()) {
                    mBinding.commonReasonLl.setVisibility(View.VISIBLE);
                    mBinding.receiveReasonLl.setVisibility(View.GONE);
                } else {
                    mBinding.commonReasonLl.setVisibility(View.GONE);
                    handleErrorInfo(errList);
                    mBinding.receiveReasonLl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 处理动态获取的错误信息
     *
     * @param errCodeArray 错误码数组
     */
    private void handleErrorInfo(List<String> errCodeArray) {
        // Cleared first so repeated failures do not stack reason rows; one LayoutParams with a 5dp
        // top margin is shared by every row.
        mBinding.receiveReasonLl.removeAllViews();
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.topMargin = (int) DisplayUtil.dip2px(this, 5);
        for (String code : errCodeArray) {
            TextView errTv = new TextView(this);
            errTv.setTextColor(getResources().getColor(R.color.src_text_c39));
            errTv.setTextSize(13f);
            errTv.setText(getTranslateInfoWithErrMsg(code));
            mBinding.receiveReasonLl.addView(errTv, textLp);
        }
    }

    /**
     * 获取当前错误码的提示信息
     *
     * @param errMsg 错误码
     * @return 错误码对应的提示文字
     */
    private String getTranslateInfoWithErrMsg(String errMsg) {
        // Matching is exact and case-sensitive, so "IPC wifi module error" and "ipc not support"
        // are separate keys. Any unlisted code maps to "", which still adds an empty row.
        switch (errMsg) {
            case "ipc not support":
                return getSourceString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_4);
            case "IPC wifi module error":
                return getSourceString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_3);
            case "not support":
                return getSourceString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_1);
            case "invalid mac":
                return getSourceString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_5);
            case "invalid uid":
                return getSourceString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_6);
            case "gateway wifi module error":
                return getSourceString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_2);
            default:
                return "";
        }
    }

    /**
     * 查询指定的tag布局是否已经处于显示状态
     *
     * @param queryTag 要查询的布局tag
     * @return true：处于显示状态，false：不是处于显示状态
     */
    private boolean isTagLayoutShow(String queryTag) {
        // The first child carrying the tag decides the result; when no child has it, the answer is
        // false.
        for (int i = 0; i < mBinding.contentRootFl.getChildCount(); i++) {
            View subChild = mBinding.contentRootFl.getChildAt(i);
            if (queryTag.equals(subChild.getTag())) {
                return subChild.getVisibility() == View.VISIBLE;
            }
        }

        return false;
    }

    /**
     * 获取当前显示的布局对应的tag
     *
     * @return 当前显示布局tag
     */
    private String getShowLayoutTag() {
        // Returns the tag of the first visible child, falling back to search when none is visible;
        // the cast requires String tags.
        for (int i = 0; i < mBinding.contentRootFl.getChildCount(); i++) {
            View subChild = mBinding.contentRootFl.getChildAt(i);
            if (subChild.getVisibility() == View.VISIBLE) {
                return (String) subChild.getTag();
            }
        }

        return TAG_SEARCH;
    }

    /**
     * 处理退出事件
     */
    private void handleBackClicked() {
        // 如果在搜寻中，处理弹窗提示
        if (isTagLayoutShow(TAG_SEARCH)) {
            showExitDialog();
        } else {
            performExit();
        }
    }

    /**
     * 真正执行退出逻辑
     */
    private void performExit() {
        // A running timer means the device is still in add mode, so the abort request goes out
        // before navigating away.
        if (mTimer != null) {
            endPairChannel();
        }

        // Returns to the main screen with from=25 and the overall match result, clearing
        // activities above it.
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", 25)
                .withBoolean("result", mMatchResult)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
    }

    /**
     * 显示退出时的提示弹窗
     */
    private void showExitDialog() {
        // The dialog is built once and reused; only confirm has behaviour here, and it performs
        // the same exit as the end button.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setContentMargins(-1, 34, -1, 30);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_code_are_sure_exit);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mExitDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c32));
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean isConfirm) {

                }

                @Override
                public void confirm(View v) {
                    performExit();
                }
            });
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * 判断当前是否尝试重新匹配设备通道
     *
     * @return true：已经找到合适的替换通道，false：暂无合适的替换通道
     */
    private boolean shouldKeepOnMatch() {
        // 获取设备属性
        Options options = mWrapper.getDevice().getOptions();
        // Without fetched options or add-channel support, no further channel is offered and
        // mChannelIndex is left unchanged.
        if (!options.isGot() || !options.supportAddChannel()) {
            return false;
        }
        // 遍历当前设备可用通道，寻找空闲的通道
        for (int i = 0; i < mWrapper.getChannelCount(); i++) {
            // Only status 0 counts as free; null and any other status are skipped. mChannelIndex
            // is changed only when the method returns true.
            Integer channelStatus = options.getChannelStatus(i);
            if (channelStatus == null || channelStatus != 0) {
                continue;
            }
            if (mMatchIndexList == null || !mMatchIndexList.contains(i)) {
                mChannelIndex = i;
                return true;
            }
        }

        return false;
    }

    /**
     * 设备端匹配通道过程
     */
    private void startPairChannel() {
        // 连接指定的通道
        if (!checkChannelConnect()) {
            return;
        }

        Options options = mWrapper.getDevice().getOptions();
        // One session sends the add-channel operation for mChannelIndex; the reply is posted to
        // mHandler so the layout changes run on the UI thread.
        options.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .setVersion("1.2.0")
                .addChannelOperation(mChannelIndex)
                .addListener((device, action, resultCode, reqId) -> {
                    if (null == mHandler) {
                        return;
                    }
                    mHandler.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        // 设备端匹配通道
                        boolean pairSuccess = false;
                        // 等待匹配的剩余时间
                        Integer leftTime = 0;
                        // Pairing counts as started only for action 0 with the status "adding";
                        // anything else falls through to the failed layout.
                        if (0 == action) {
                            String status = device.getOptions().getAddChannelStatus();
                            pairSuccess = "adding".equals(status);
                            if (pairSuccess) {
                                leftTime = device.getOptions().getAddChannelLeftTimeout();
                            }
                        }
                        if (pairSuccess && leftTime > 0) {
                            // The left timeout is in seconds. For example, 60 gives a 60000 ms
                            // countdown ticking every second, and the first poll follows 5 s
                            // later.
                            mTimer = new SearchTimer(leftTime *= 1000, 1000);
                            mTimer.start();
                            if (mHandler != null) {
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(WHAT_QUERY_LOOP),
                                        QUERY_LOOP_DELAY);
                            }
                        } else {
                            switchLayoutWithTag(TAG_FAILED);
                        }
                    });
                }).commit();
    }

    /**
     * 建立匹配通道的通道连接
     *
     * @return true：通道已完成建立连接，false：尚未完成建立连接
     */
    private boolean checkChannelConnect() {
        // A pre-connected device or a connected channel 0 is enough; otherwise a connection is
        // requested and false is returned so the caller waits.
        boolean connectSuccess = mWrapper.isPreConnect() || mWrapper.getDevice().isConnected(0);
        if (!connectSuccess) {
            showLoading();
            // The null check registers the callback only once, even when pairing is retried
            // several times before the connection completes.
            if (mDeviceEventCallback == null) {
                mDeviceEventCallback = new DeviceEventCallback() {
                    @Override
                    public void onConnectChanged(MonitorDevice device, int status, int channel) {
                        super.onConnectChanged(device, status, channel);

                        // Only status 6 resumes pairing, and the resume is posted to the UI
                        // thread, where it hides the loading view first.
                        if (6 == status) {
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    dismissLoading();
                                    startPairChannel();
                                });
                            }
                        }
                    }

                    @Override
                    public int onRegisterParamGet() {
                        return 1;
                    }
                };
                mWrapper.getDevice().registerEventCallback(mDeviceEventCallback);
            }

            mWrapper.getDevice().connect(0);
        }

        return connectSuccess;
    }

    /**
     * 设备端结束匹配通道过程
     */
    private void endPairChannel() {
        // Nulling mTimer first also makes any looping query reply that arrives later return early.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        Options options = mWrapper.getDevice().getOptions();
        // The abort request is fire-and-forget, with no listener attached.
        options.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .setVersion("1.2.0")
                .abortAddChannelOperation()
                .commit();
    }

    /**
     * 查询设备匹配通道结果
     *
     * @param isLoop true：未匹配时继续轮询查询，false：此次匹配超时，主动查询最终的匹配结果
     */
    private void queryChannelInfo(boolean isLoop) {
        Options options = mWrapper.getDevice().getOptions();
        // Each query fetches channel manager and channel info; the reply then checks whether
        // mChannelIndex has become enabled.
        options.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .setVersion("1.2.0")
                .appendChannelManager()
                .appendChannelInfo()
                .addListener((device, action, resultCode, reqId) -> {
                    if (null == mHandler) {
                        return;
                    }
                    mHandler.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        // A looping reply that arrives after the countdown has ended is dropped.
                        if (isLoop && mTimer == null) {
                            return;
                        }
                        // An enabled channel means success in both modes; if it is not enabled, a
                        // looping query schedules the next poll in 5 s, and the final query
                        // reports failure.
                        if (device.getOptions().isChannelEnabled(mChannelIndex)) {
                            switchLayoutWithTag(TAG_SUCCESS);
                        } else if (isLoop) {
                            if (mHandler != null) {
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(WHAT_QUERY_LOOP),
                                        QUERY_LOOP_DELAY);
                            }
                        } else {
                            switchLayoutWithTag(TAG_FAILED);
                        }
                    });
                }).commit();

    }

    /**
     * Drives the visible countdown; when it ends, one last non-looping query decides between
     * success and failure.
     */
    private class SearchTimer extends CountDownTimer {

        // 倒计时总时长（毫秒）
        private long mStartMils;

        /**
         * @param millisInFuture    倒计时总的时间
         * @param countDownInterval 倒计时间隔时间
         */
        public SearchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            mStartMils = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 54999 ms is shown as "54s".
            mBinding.timeTv.setText((int) (millisUntilFinished / 1000) + "s");
            // The end button appears once 5 s of the countdown have passed. Example: with a 60000
            // ms start, a tick at 54000 ms means 6000 ms elapsed, which is at least 5000.
            if ((mStartMils - millisUntilFinished) >= QUERY_LOOP_DELAY
                    && View.VISIBLE != mBinding.endTv.getVisibility()) {
                mBinding.endTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            // The final query's reply is posted later, so mTimer is already null when it runs;
            // because isLoop is false, it is not dropped, while any looping reply still in flight
            // is.
            queryChannelInfo(false);
            mTimer = null;
        }
    }
}
