/*
 * Shows one device's alert messages for a day chosen from a strip of recent dates, with paged
 * loading, a message-type filter, a live-view entry, battery state, WeChat binding prompts and
 * device-password dialogs. init runs initBase, which checks the "uid_key" extra, passes the extras
 * to the presenter and sets up the new-message receiver and handler. afterPresenterInited then
 * calls initData, initView and initDateIndicator in that order. The order matters because initView
 * builds the date click listener that initDateIndicator attaches to each tab. Every list request
 * reads the shared mStartTime, mEndTime and mPageTime window. The presenter answers through the
 * IView callbacks, and showAlertMessageListResult fills the adapter and moves the page cursor.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.utils.LanguageTool;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.http.pojo.user.BindDataInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.databinding.ActivityX35BinocularMessageCentreBinding;
import com.bravora.modulemain.decoration.AlertMessageStickHeaderDecoration;
import com.bravora.modulemain.dialog.AlertMessageFilterDialog;
import com.bravora.modulemain.dialog.TimezoneTipPopupWindow;
import com.bravora.modulemain.feature.binocular.WechatQrCodeActivity;
import com.bravora.modulemain.feature.binocular.mvpdisplay.contact.X35BinocularMessageCentreContact;
import com.bravora.modulemain.feature.binocular.mvpdisplay.presenter.X35BinocularMessageCentrePresenter;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

/**
 * The router opens this screen by its path. Besides the MVP view contract, it observes the
 * selected DeviceWrapper for thumbnail changes, takes message-row clicks from the adapter, and
 * receives WeChat login results once showWechatTips registers it.
 */
@Route(path = RouterPath.ModuleMain.X35BinocularMessageCentreActivity)
public class X35BinocularMessageCentreActivity extends BaseMVPActivity<ActivityX35BinocularMessageCentreBinding>
        implements X35BinocularMessageCentreContact.IView, Observer, X35MessageItemAdapter.OnItemClickListener , WXLoginEvent.WXLoginListener{
    /**
     * Created with the activity and registered in addPresenters, so the base class can drive it
     * before afterPresenterInited runs.
     */
    private X35BinocularMessageCentrePresenter mConfigPresenter = new X35BinocularMessageCentrePresenter();

    /**
     * Both formats are created in initData and use Locale.US so the digits stay ASCII. The
     * yyyy-MM-dd one formats the day-tab tags and parses them back, and requestTimeAllow resets
     * its time zone to the device default on every call.
     */
    private SimpleDateFormat mDateFormatYMD;
    protected SimpleDateFormat mDateFormatMD;
    /**
     * One listener is shared by every day tab. It is built in initView, attached in
     * initDateIndicator and cleared in onDestroy.
     */
    private View.OnClickListener mDateClickListener;
    private X35LoadingDialog mLoadingDialog;

    /**
     * Built on the first tap of the filter bar and then reused. onDestroy dismisses it if it is
     * showing.
     */
    private AlertMessageFilterDialog alertMessageFilterDialog;
    private X35MessageItemAdapter mAdapter;

    /**
     * 当前选中的日期
     */
    private Date mSelectedDate;
    /**
     * 选中日期的零点时间戳，秒；
     */
    private int mStartTime;
    /**
     * 选中日期的23:59:59时间戳，秒；
     */
    private int mEndTime;
    /**
     * 分页查询的页码标志；初次加载或刷新使用{@link #mEndTime}，加载更多使用上次加载完成后的最后一条数据时间戳，秒
     */
    private int mPageTime;
    /**
     * Holds the last successful first-page result. itemClick replaces its list with the adapter's
     * full data, which includes loaded-more pages, before handing it to the message display.
     */
    private AlertMessageList mAlertMessageList;
    /**
     * Built on the first password prompt and kept, so later prompts only rebind its listeners.
     */
    private DevicePwdDialog mPwdDialog;
    private CommonTipDialog mLowPowerTipsDialog;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Used only in initData to derive today's midnight.
     */
    private String dateStr;
    /**
     * The yyyy-MM-dd tag of today's tab, set in initDateIndicator. The date click listener
     * compares against it to decide whether the live entry stays visible.
     */
    private String mTodayDateStr;
    /**
     * Starts as a single "all" entry. handleTypeSelect may later replace it with the dialog's
     * list, which can be null, and getRequestTypeStringArray treats null the same as "all".
     */
    private List<FilterTypeInfo> mSelectTypeList;

    /**
     * The "new messages" banner hides itself 5,000 ms after it appears.
     */
    private static final int NEW_MESSAGE_DELAY = 5 * 1000;
    /**
     * The message code the handler uses for the delayed banner hide.
     */
    private static final int NEW_MESSAGE_DELAY_WHAT = 170;

    @Override
    protected void addPresenters() {
        addToPresenters(mConfigPresenter);
    }

    @Override
    protected ActivityX35BinocularMessageCentreBinding bindView() {
        return ActivityX35BinocularMessageCentreBinding.inflate(getLayoutInflater());
    }

    /**
     * Reads its setup from the intent that started the activity.
     */
    @Override
    protected void init() {
        initBase(getIntent());
    }

    /**
     * Set by showWechatTips. gotoWechatQrCodeActivity reads its QR code, so the QR page only works
     * after the bind status has arrived.
     */
    private BindDataInfo mBindDataInfo;
    /**
     * Built once on the first tap of the WeChat bar.
     */
    private CommonTipDialog mWechatBindDialog;

    /**
     * With no extras this returns before the receiver, handler and type filter are created. An
     * unknown uid closes the screen. Otherwise the presenter gets the extras and the selected
     * device is observed.
     */
    protected void initBase(Intent intent) {

        if (intent == null || intent.getExtras() == null){
            return;
        }

        String uid = intent.getExtras().getString("uid_key");
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (deviceWrapper == null){
            finish();
            return;
        }

        // getSelectDevice below depends on the presenter having read these arguments.
        mConfigPresenter.setArguments(intent.getExtras());

        DeviceWrapper selectDevice = mConfigPresenter.getSelectDevice();
        if (selectDevice != null){
            // Makes device changes reach update(), which refreshes the message thumbnails.
            // onDestroy removes the observer.
            selectDevice.addObserver(this);
        }

        // 初始化广播接收器 - 实时收到新消息
        if (mNewsReceiver == null){
            // The receiver reacts only to broadcasts whose "uid_key" matches the selected device.
            // It acts only while the banner is hidden, so several arrivals inside the 5-second
            // window schedule a single hide.
            mNewsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("notification_arrived".equals(intent.getAction())){
                        if (mConfigPresenter.getSelectDevice() == null){
                            return;
                        }
                        String data = intent.getStringExtra("uid_key");
                        boolean isCurrentDevice = mConfigPresenter.getSelectDevice().getUID().equals(data);
                        if (isCurrentDevice && mBinding.newsTv.getVisibility() != View.VISIBLE){
                            mBinding.newsTv.setVisibility(View.VISIBLE);

                            if (mHandler != null){
                                // The handler below hides the banner again after
                                // NEW_MESSAGE_DELAY.
                                mHandler.sendEmptyMessageDelayed(NEW_MESSAGE_DELAY_WHAT, NEW_MESSAGE_DELAY);
                            }
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter("notification_arrived");
            // A local broadcast registration, which onDestroy undoes.
            LocalBroadcastManager.getInstance(this).registerReceiver(mNewsReceiver, intentFilter);
        }

        // The no-argument Handler uses the looper of the thread running initBase. Its only job is
        // to hide the new-message banner when the delayed message arrives.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case NEW_MESSAGE_DELAY_WHAT:
                        if (mBinding.newsTv.getVisibility() != View.GONE){
                            mBinding.newsTv.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };

        // 初始化筛选类型列表；默认全部
        mSelectTypeList = new ArrayList<>();
        // The default filter is the single "all" entry. For that case getRequestTypeStringArray
        // sends no type list, so every type is requested.
        FilterTypeInfo allFilterTypeInfo = new FilterTypeInfo(1, "all",
                getString(SrcStringManager.SRC_AlarmMessage_all_type));

        mSelectTypeList.add(allFilterTypeInfo);
    }

    private BroadcastReceiver mNewsReceiver;
    private Handler mHandler;

    /**
     * Runs after the presenter exists. The time window and formats from initData must be in place
     * before initView and initDateIndicator use them. The first request then loads today's
     * messages, followed by the date-dot and battery queries.
     */
    @Override
    protected void afterPresenterInited() {
        initData();
        initView();

        initDateIndicator();

        requestAlertMessageList(false);
        // 检测日期标记
        mConfigPresenter.checkDateDotMark();
        mConfigPresenter.getBatteryInfo();
    }

    /**
     * Rechecks the time-zone tip on every return to the screen. The WeChat status is refreshed
     * only for the China locale and only while the tip bar is already showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkShowTimezoneDiffTip();
        //请求微信绑定接口
        if (LanguageTool.isChina() && mBinding.wechatTipsLl.getVisibility() == View.VISIBLE) {
            mConfigPresenter.getWechatUserInfo();
            mConfigPresenter.getWechatBindStatus();
        }
    }

    /**
     * Shows the time-zone tip icon only when the device's offset differs from the phone's raw
     * offset. A code of -1 means the offset is unknown and hides the icon.
     */
    private void checkShowTimezoneDiffTip() {
        // 判断设备时区与本地时区是否不同
        int deviceTimeZone = mConfigPresenter.getTimezone();
        // 时区码为-1时隐藏提示
        if (deviceTimeZone != -1) {
            int localTimezoneOffset = TimeZone.getDefault().getRawOffset();
            // The device code's hundreds are hours and its last two digits are minutes. For
            // example, 800 gives 8 × 3,600,000 = 28,800,000 ms, and 530 compares as 5 hours 30
            // minutes. The local side is the raw offset, which leaves out daylight saving.
            int differ = (deviceTimeZone / 100 * 60 + deviceTimeZone % 100) * 60 * 1000 - localTimezoneOffset;
            mBinding.msgTimezoneDiffTip.setVisibility((differ == 0) ? View.GONE : View.VISIBLE);
        } else {
            mBinding.msgTimezoneDiffTip.setVisibility(View.GONE);
        }
    }

    //显示微信提示条
    @Override
    public void showWechatTips(BindDataInfo bindDataInfo) {
        mBindDataInfo = bindDataInfo;
        if (bindDataInfo.getStatus() == 0 && !TextUtils.isEmpty(mBindDataInfo.getWechatqrcode())) {
            if (!DateUtils.isToday(UserCache.getInstance().getWechatTipsTime())) {
                mBinding.wechatTipsLl.setVisibility(View.VISIBLE);
                // Registers this activity for the login result, which arrives in
                // wxLoginSuccessCallback.
                WXLoginEvent.getInstance().setWXLoginListener(this);
            }
        } else if (mBindDataInfo.getStatus() == 1) {
            //已经绑定不展示
            mBinding.wechatTipsLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWechatBindResult(boolean bindResult, int errorCode) {
        hideLoadingDialog();
        if (bindResult) {
            gotoWechatQrCodeActivity();
        } else {
            if (errorCode == 3662) {
                showToast(SrcStringManager.SRC_password_bindingFailed_wechat);
            } else {
                showToast(SrcStringManager.SRC_binding_failure);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener only when this activity is still the registered one, so a
        // registration made by another screen survives.
        if (equals(WXLoginEvent.getInstance().getWXLoginListener())) {
            WXLoginEvent.getInstance().setWXLoginListener(null);
        }
        mDateClickListener = null;
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mLowPowerTipsDialog != null) {
            if (mLowPowerTipsDialog.isShowing()) {
                mLowPowerTipsDialog.dismiss();
            }
            mLowPowerTipsDialog = null;
        }
        if (alertMessageFilterDialog != null && alertMessageFilterDialog.isShowing()) {
            alertMessageFilterDialog.dismiss();
        }

        DeviceWrapper deviceWrapper = mConfigPresenter.getSelectDevice();
        if (deviceWrapper != null) {
            deviceWrapper.removeObserver(this);
        }

        if (mNewsReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNewsReceiver);
            mNewsReceiver = null;
        }
        if (mHandler != null){
            // Dropping the pending hide message stops it from touching the view after the activity
            // is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Lets the layout draw under a transparent status bar. The title is pushed down by the bar's
     * height so it is not covered.
     */
    private void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        setTitleTopMargin(StatusBarCompatUtil.getStatusBarHeight(this));
        StatusBarCompatUtil.setStatusBarFullTransparent(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void setTitleTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.titleBgFl.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = topMargin;
            mBinding.titleBgFl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Wires every click target, the date-tab listener, the list, its sticky date header and the
     * pull-to-refresh handlers. initDateIndicator depends on mDateClickListener being set here
     * first.
     */
    protected void initView() {
        initStatusBar();

        // 加载设备封面缩略图
        loadDevicePicture();

        mBinding.titleBackIv.setOnClickListener(this::onBackClicked);
        mBinding.liveViewCl.setOnClickListener(this::onLiveClicked);
        mBinding.gotoBuyTv.setOnClickListener(this::clickGotoBuy);
        mBinding.newsTv.setOnClickListener(this::clickNews);
        mBinding.wechatTipsLl.setOnClickListener(this::onWechatTipsClick);
        mBinding.wechatTipsCloseIv.setOnClickListener(this::onWechatTipsCloseClick);
        mBinding.alertMessageSelectTypeBinocularLl.setOnClickListener(this::onClickAlertMessageFilter);
        mBinding.titleSettingIv.setOnClickListener((v) -> onSettingClicked());
        // Tapping the already-selected tab does nothing. Otherwise every tab's highlight is
        // updated, the live entry is shown only for today, and the window is reset to the tapped
        // day. The first page is then requested, or the out-of-range view is shown.
        mDateClickListener = v -> {
            if (v.isSelected()) { // 选择同一个日期
                return;
            }
            for (int i = 0; i < mBinding.commonDate.dateLl.getChildCount(); i++) {
                View view = mBinding.commonDate.dateLl.getChildAt(i);
                view.setSelected(v.equals(view));
                TextView dayView = view.findViewById(R.id.tab_day);
                if (!view.isSelected()) {
                    dayView.setBackground(null);
                    dayView.setTextColor(getResources().getColor(R.color.src_text_c1));
                } else {
                    dayView.setBackgroundResource(R.drawable.main_shape_message_date);
                    dayView.setTextColor(getResources().getColor(R.color.src_white));
                    // 选中当前日期时展示实时画面入口，非当前日期隐藏
                    if (mTodayDateStr != null && !mTodayDateStr.equals((String) view.getTag())) {
                        if (mBinding.liveViewCl.getVisibility() != View.GONE) {
                            mBinding.liveViewCl.setVisibility(View.GONE);
                        }
                    } else {
                        if (mBinding.liveViewCl.getVisibility() == View.GONE) {
                            mBinding.liveViewCl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // 重置全局参数 - 根据选择日期毫秒数
            mSelectedDate = mDateFormatYMD.parse((String) v.getTag(), new ParsePosition(0));

            resetTime();

            // 选中日期在可查询范围内
            if (requestTimeAllow(mStartTime)) {
                // 更新列表内容
                requestAlertMessageList(false);
            } else {
                // 选中日期超出可查询范围
                handleNoAllowRequestTimeUI();
            }
            // 初始化加载尾部
            mBinding.msgSwipeRefresh.resetNoMoreData();
        };
        // Created here, so showLoadingDialog calls that arrive before initView find it null and do
        // nothing.
        mLoadingDialog = new X35LoadingDialog(this);
        initAdapter();
        AlertMessageStickHeaderDecoration headerDecoration = new AlertMessageStickHeaderDecoration(this);
        mBinding.msgRecyclerview.addItemDecoration(headerDecoration);
        // The header's measured text width sizes the fixed date label, so it lines up with the
        // sticky header drawn over the list.
        int stickyHeight = headerDecoration.calculateTextRect(this);
        mBinding.msgDateTv.setWidth(stickyHeight);
        // As scrolling brings a new day's section to the top, the fixed label takes that date and
        // count, and the matching tab is highlighted. An unchanged pair is ignored.
        headerDecoration.setOnDateChangeListener((String date, String count) -> {
            if (date.equals(mBinding.msgDateTv.getText().toString()) && count.equals(mBinding.msgNumTv.getText().toString())) {
                return;
            }
            mBinding.msgDateTv.setText(date);
            mBinding.msgNumTv.setText(count);

            updateDateIndicator(date);
        });

        mLinearLayoutManager = new LinearLayoutManager(this);
        mBinding.msgRecyclerview.setLayoutManager(mLinearLayoutManager);
        mBinding.msgDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        mBinding.alertMessageSelectTypeBinocularTv.setText(getString(SrcStringManager.SRC_AlarmMessage_all_type));

        Drawable mActionDrawable = mBinding.newsTv.getBackground();
        if (mActionDrawable != null) {
            // 255 × 0.5 = 127.5, which rounds to 128, giving a half-transparent banner background.
            mActionDrawable.setAlpha(Math.round(255 * 0.5f));
            mBinding.newsTv.setBackground(mActionDrawable);
        }

        // A pull-to-refresh recomputes the window from mSelectedDate. This undoes any earlier-day
        // shift the load-more fallback made to mStartTime and mEndTime. An out-of-range day only
        // stops the refresh animation.
        mBinding.msgSwipeRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mBinding.msgSwipeRefresh.resetNoMoreData();
                mBinding.newsTv.setVisibility(View.GONE);
                resetTime();
                // 选中日期在可查询范围内
                if (requestTimeAllow(mStartTime)) {
                    // 请求当日消息列表
                    requestAlertMessageList(false);
                } else {
                    mBinding.msgSwipeRefresh.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // 选中日期在可查询范围内
                if (requestTimeAllow(mStartTime)) {
                    // 请求当日消息列表
                    requestAlertMessageList(true);
                } else {
                    mBinding.msgSwipeRefresh.finishLoadMore();
                }
            }

        });
        // The placeholder stays up until the first list result, whether success or failure, hides
        // it in showAlertMessageListResult.
        mBinding.listHolderLayout.setVisibility(View.VISIBLE);

        // Tapping the tip icon opens a popup anchored under it.
        mBinding.msgTimezoneDiffTip.setOnClickListener(v -> showTimezoneDiffTip(v));
    }

    /**
     * @param anchor 时区不同提示图标
     */
    private void showTimezoneDiffTip(View anchor) {
        new TimezoneTipPopupWindow(this).showAsDropDown(anchor);
    }

    /**
     * Finds the cached cover thumbnail by device id for IP/DDNS devices and by UID for all others.
     * It then trims and rounds the image for the header. Any missing step (no device, no thumb, no
     * path, a failed decode or a failed crop) leaves the image unchanged.
     */
    private void loadDevicePicture() {
        Bundle bundle = getIntent().getExtras();
        String deviceUID = bundle.getString("uid_key");
        DeviceWrapper deviceWapper = DeviceListManager.getDefault().findDevice(deviceUID);
        if (deviceWapper == null) {
            return;
        }
        ThumbInfo thumbInfo = ThumbManager.getInstance().getThumb(deviceWapper.isIPDDNSDev() ? String.valueOf(deviceWapper.getInfo().getDevice_id()) : deviceWapper.getUID(), 0);
        if (thumbInfo == null || thumbInfo.getPath() == null) {
            return;
        }
        Bitmap bitmap = BitmapUtil.loadBitmap(thumbInfo.getPath(), 2, 640);
        if (bitmap == null) {
            return;
        }

        // Dual-camera covers hold two stacked frames, and only one half is kept: the top half, or
        // the bottom half for lens-linkage devices. For a 640×960 bitmap with linkage, the offset
        // is 480 and the result is the 640×480 strip starting at y=480.
        if (deviceWapper.isDualCameraDevice()) {
            int lensOffset = 0;
            if (deviceWapper.isLensSupportLinkageDevice()) {
                lensOffset = bitmap.getHeight() / 2;
            }
            bitmap = Bitmap.createBitmap(bitmap, 0,
                    lensOffset, bitmap.getWidth(), bitmap.getHeight() / 2,
                    new Matrix(), true);
        }
        // 按照4:3比例裁剪
        bitmap = BitmapUtil.crop4To3Bitmap(bitmap);
        if (bitmap == null) {
            return;
        }
        bitmap = BitmapUtil.roundBitmap(bitmap, DisplayUtil.dip2px(getApplication(), 1.2f));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new CenterCrop());
        // Glide center-crops the prepared bitmap. setResource then wraps it in a drawable with a
        // 15-pixel corner radius before showing it.
        Glide.with(this)
                .asBitmap()
                .load(bitmap)
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(mBinding.descIv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        drawable.setCornerRadius(15f);
                        mBinding.descIv.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 更新日期指示器
     */
    private void updateDateIndicator(String targetMD) {
        // Highlights the tab whose day text equals the last two characters of the label. Both
        // "MM-dd" and "yyyy-MM-dd" strings end in the day, so a label ending in "07" selects the
        // "07" tab. The today label is mapped to the current day-of-month, zero-padded. Seven
        // consecutive days never repeat a day-of-month, so at most one tab matches. No match
        // clears every tab.
        String tv = "";
        if (targetMD.length() >= 5) {
            tv = targetMD.substring(targetMD.length() - 2);
        }
        if (targetMD.equals(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText))) {
            int intDate = new Date().getDate();
            tv = intDate < 10 ? ("0" + intDate) : String.valueOf(intDate);
        }
        for (int i = 0; i < mBinding.commonDate.dateLl.getChildCount(); i++) {
            View view = mBinding.commonDate.dateLl.getChildAt(i);
            TextView dayView = view.findViewById(R.id.tab_day);
            boolean selected = tv.equals(dayView.getText().toString());
            view.setSelected(selected);
            if (!view.isSelected()) {
                dayView.setBackground(null);
                dayView.setTextColor(getResources().getColor(R.color.src_text_c1));
            } else {
                dayView.setBackgroundResource(R.drawable.main_shape_message_date);
                dayView.setTextColor(getResources().getColor(R.color.src_white));
            }
        }
    }

    /**
     * The adapter reports row and thumbnail clicks back to this activity.
     */
    private void initAdapter() {
        mAdapter = new X35MessageItemAdapter(
                false,
                true,
                false,
                false,
                true);
        mBinding.msgRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Turns today's formatted date back into a Date, which yields local midnight. resetTime then
     * builds today's query window from it.
     */
    protected void initData() {
        mDateFormatYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mDateFormatMD = new SimpleDateFormat("MM-dd", Locale.US);

        dateStr = DateUtil.getDateStrYearMonthDay(new Date());
        mSelectedDate = mDateFormatYMD.parse(dateStr, new ParsePosition(0));

        resetTime();
    }

    /**
     * 重置加载消息列表时间戳参数
     */
    private void resetTime() {

        mStartTime = (int) (mSelectedDate.getTime() / 1000L);

        mEndTime = mStartTime + 24 * 60 * 60 - 1;

        mPageTime = mEndTime;

        if(DateUtil.getDateBetweenToDay(mSelectedDate)== 0 ){
            mBinding.msgDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        } else {
            mBinding.msgDateTv.setText(mDateFormatMD.format(mSelectedDate.getTime()));
        }
    }

    /**
     * 初始化日期指示器
     */
    private void initDateIndicator() {
        // 展示最近七天的日期，初始仅最后一天（今天）选中
        int[] weekStr = new int[]{
                SrcStringManager.SRC_Sunday,
                SrcStringManager.SRC_Monday,
                SrcStringManager.SRC_Tuesday,
                SrcStringManager.SRC_Wednesday,
                SrcStringManager.SRC_Thursday,
                SrcStringManager.SRC_Friday,
                SrcStringManager.SRC_Saturday,
                SrcStringManager.SRC_person_alarm_selct_time_today
        };
        // 86,400,000 fits in an int. The product with (6 - i) is promoted to long because
        // dayMillis is long.
        long dayMillis = 24 * 60 * 60 * 1000;
        Calendar calendar = Calendar.getInstance();
        long todayMillis = new Date().getTime();
        for (int i = 0; i < mBinding.commonDate.dateLl.getChildCount(); i++) {
            View view = mBinding.commonDate.dateLl.getChildAt(i);
            calendar.setTimeInMillis(todayMillis - (6 - i) * dayMillis);
            int date = calendar.get(Calendar.DATE);
            int indexWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String dateStr = mDateFormatYMD.format(calendar.getTimeInMillis());

            view.setTag(dateStr);
            view.setOnClickListener(mDateClickListener);
            TextView weekView = view.findViewById(R.id.tab_week);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
            // first seven labels. Index 7 is reserved for today.
            weekView.setText(weekStr[indexWeek - 1]);
            // 当天使用今天文字
            if (calendar.getTimeInMillis() == todayMillis) {
                weekView.setText(weekStr[7]);
            }
            TextView dayView = view.findViewById(R.id.tab_day);
            dayView.setText((date < 10 ? "0" + date : "" + date));
            // 当天默认选中
            if (calendar.getTimeInMillis() == todayMillis) {
                dayView.setBackgroundResource(R.drawable.main_shape_message_date);
                dayView.setTextColor(getResources().getColor(R.color.src_white));
                mTodayDateStr = dateStr;
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * A first page starts its cursor at mEndTime, and load more continues from mPageTime, which
     * the previous result set to its last message time. A null type array asks for all types.
     */
    private void requestAlertMessageList(boolean loadMore) {
        mConfigPresenter.requestAlertMessageList(loadMore,
                null,
                mStartTime,
                mEndTime,
                loadMore ? mPageTime : mEndTime,
                getRequestTypeStringArray(),
                null);
    }

    /**
     * 依据选中消息类型获取请求类型参数数组
     */
    private String[] getRequestTypeStringArray() {
        if (mSelectTypeList == null || mSelectTypeList.size() == 0) {
            return null;
        } else if (mSelectTypeList.size() == 1) {
            if ("all".equals(mSelectTypeList.get(0).getKey())) {
                return null;
            }
        }
        List<String> msgTypeList = new ArrayList<>();
        for (int i = 0; i < mSelectTypeList.size(); i++) {
            String key = mSelectTypeList.get(i).getKey();
            // 部分类型需同时请求其关联类型
            msgTypeList.add(key);
            if ("hd".equals(key)) {
                msgTypeList.add("fd");
            } else if ("one_key_call".equals(key)) {
                msgTypeList.add("call_no_answer");
            } else if ("doorbell_call".equals(key)) {
                msgTypeList.add("doorbell_no_answer");
            }
        }
        return msgTypeList.toArray(new String[0]);
    }

    /**
     * @param startTime 当前请求日期零点秒级时间戳
     * @return true-请求日期距今不足三天，允许请求；false-超出范围
     */
    private boolean requestTimeAllow(int startTime) {
        if (mDateFormatYMD != null) {
            // This also affects the tab-tag parsing elsewhere, because the formatter instance is
            // shared.
            mDateFormatYMD.setTimeZone(TimeZone.getDefault());
            Date nowAllowDate = mDateFormatYMD.parse(mDateFormatYMD.format(new Date()), new ParsePosition(0));

            long startTimeInMillis = (long) (startTime) * 1000L;
            Date requestStartTimeDate = mDateFormatYMD.parse(mDateFormatYMD.format(startTimeInMillis), new ParsePosition(0));

            if (nowAllowDate == null || requestStartTimeDate == null) {
                return true;
            } else {
                long maxInterval = 259200;
                return ((int) (nowAllowDate.getTime() / 1000L) - (int) (requestStartTimeDate.getTime() / 1000L)) < maxInterval;
            }
        } else {
            return true;
        }
    }

    /**
     * Used when the chosen day is too old to query. It empties the list, shows the placeholder
     * with an "earlier messages" or "no network" text depending on connectivity, and clears the
     * count.
     */
    private void handleNoAllowRequestTimeUI() {
        mAdapter.setMessageItems(null);
        mBinding.noAlertMessageLl.setVisibility(View.VISIBLE);
        mBinding.msgRecyclerview.setVisibility(View.GONE);
        if (NetworkUtil.isNetworkConnected(X35BinocularMessageCentreActivity.this)) {
            mBinding.noAlertMessageIv.setImageResource(R.mipmap.message_list_img_alarm);
            mBinding.gotoBuyTv.setVisibility(View.GONE);
            mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_message_earlier_message_not);
        } else {
            mBinding.noAlertMessageIv.setImageResource(R.mipmap.message_list_img_network);
            mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_message_No_network);
        }
        mBinding.msgNumTv.setText("");
    }

    /**
     * Used after a failed first-page load. It shows the empty placeholder with a "no alarm" or "no
     * network" text and hides the purchase link.
     */
    private void handleNoAlertMsgUI() {
        mBinding.msgNumTv.setText("");
        runOnUiThread(() -> {
            mBinding.noAlertMessageLl.setVisibility(View.VISIBLE);
            mBinding.msgRecyclerview.setVisibility(View.GONE);
            mBinding.gotoBuyTv.setVisibility(View.GONE);
            if (NetworkUtil.isNetworkConnected(X35BinocularMessageCentreActivity.this)) {
                mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_message_No_alarm_message);
                mBinding.noAlertMessageIv.setImageResource(R.mipmap.message_list_img_alarm);
            } else {
                mBinding.noAlertMessageIv.setImageResource(R.mipmap.message_list_img_network);
                mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_message_No_network);
            }
        });
    }

    @Override
    public void showTitle(String title) {
        mBinding.titleTv.setText(title);
    }

    @Override
    public void showSettingEntry(boolean visible) {
        mBinding.titleSettingIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAlertMessageListResult(boolean success, boolean isLoadMore, AlertMessageList alertMessageList) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            if (mBinding.listHolderLayout.getVisibility() != View.GONE) {
                mBinding.listHolderLayout.setVisibility(View.GONE);
            }
            mBinding.msgSwipeRefresh.finishRefresh();
            mBinding.msgSwipeRefresh.finishLoadMore();
            if (success) {
                List<AlertMessageInfo> alertMessageInfoList = alertMessageList.getList();
                if (isLoadMore) {
                    mAdapter.addMessageItems(alertMessageInfoList);
                } else {
                    mAdapter.setMessageItems(alertMessageInfoList);

                    if (mBinding.msgRecyclerview.getVisibility() != View.VISIBLE) {
                        mBinding.noAlertMessageLl.setVisibility(View.GONE);
                        mBinding.msgRecyclerview.setVisibility(View.VISIBLE);
                    }
                    mAlertMessageList = alertMessageList;
                    String totalStr = getString(SrcStringManager.SRC_messages_Total);
                    mBinding.msgNumTv.setText(String.format(totalStr, "" + (alertMessageList.getCount() - alertMessageList.getMergeCount())));
                }
                mPageTime = (int) alertMessageInfoList.get(alertMessageInfoList.size() - 1).getTime();
            } else {
                // A failed load more with an empty list ends paging. When a type filter is active,
                // the displayed label is no longer the "all" text, and paging also ends.
                if (isLoadMore) {
                    List<AlertMessageInfo> alertMessageInfoList = mAdapter.getDataList();
                    if (alertMessageInfoList == null || alertMessageInfoList.isEmpty()) {
                        mBinding.msgSwipeRefresh.finishLoadMore(0, true, false);
                    } else {
                        // 当前日期已无更多数据时，继续向前查询前两天的数据
                        String typeName = mBinding.alertMessageSelectTypeBinocularTv.getText().toString();
                        if (!typeName.equals(getString(SrcStringManager.SRC_AlarmMessage_all_type))) {
                            mBinding.msgSwipeRefresh.finishLoadMore(0, true, true);
                            return;
                        }
                        long lastMessageTimeMillis = alertMessageInfoList.get(mAdapter.getItemCount() - 1).getHandledTime().time();
                        Date lastMessageTimeDate = new Date(lastMessageTimeMillis);
                        int dateCount = 3;
                        // dateStartArr holds today's midnight and the two midnights before it.
                        // resetTime treats a DateUtil gap of 0 as today, and the loop reads the
                        // gap the same way. If the last message is from today and the window
                        // starts today, the window shifts to yesterday (arr[1] to arr[0] - 1) and
                        // loads more. If it is from yesterday and the window starts yesterday, the
                        // window moves to the day before. A last message two days back is past the
                        // loop, so paging ends.
                        int currentTime = getCurrentDateStartTime();
                        int[] dateStartArr = new int[dateCount];
                        for (int i = 0; i < dateCount; i++) {
                            dateStartArr[i] = currentTime - (i * 24 * 60 * 60);
                        }
                        for (int i = 0; i < dateCount - 1; i++) {
                            if (DateUtil.getDateBetweenToDay(lastMessageTimeDate) == i) {
                                for (int m = i + 1; m < dateCount; m++) {
                                    if (mStartTime == dateStartArr[m - 1]) {
                                        mStartTime = dateStartArr[m];
                                        mEndTime = dateStartArr[m - 1] - 1;
                                        mPageTime = mEndTime;
                                        requestAlertMessageList(true);
                                        return;
                                    }
                                }
                            }
                        }
                        mBinding.msgSwipeRefresh.finishLoadMore(0, true, true);
                    }
                } else {
                    handleNoAlertMsgUI();
                }
            }
        });
    }

    /**
     * @return 当前日期零点秒级时间戳
     */
    public int getCurrentDateStartTime() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return (int) (todayStart.getTime().getTime() / 1000);
    }

    public final void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The cached bind state decides the path: state 1 opens the QR page directly, and any other
     * state asks the user to bind first.
     */
    void onWechatTipsClick(View v) {
        if (UserCache.getInstance().getWeChatBindState() == 1) {
            gotoWechatQrCodeActivity();
        } else {
            showWechatBindDialog();
        }
    }

    /**
     * Relies on mBindDataInfo from showWechatTips. An empty QR string shows a toast instead. The
     * URL goes to the QR page under the "WechatQrCode" extra.
     */
    private void gotoWechatQrCodeActivity() {
        String wechatUrl = mBindDataInfo.getWechatqrcode();
        if (TextUtils.isEmpty(wechatUrl)) {
            showToast("公众号信息获取失败");
            return;
        }
        Intent wxCodeIntent = new Intent(this, WechatQrCodeActivity.class);
        wxCodeIntent.putExtra("WechatQrCode", wechatUrl);
        startActivity(wxCodeIntent);
    }

    /**
     * Built once. Confirm checks that the WeChat app is installed, marks binding in progress in
     * the cache, and sends an auth request with scope "snsapi_userinfo". The result returns
     * through wxLoginSuccessCallback. Margins and button color are applied each time the dialog is
     * shown.
     */
    private void showWechatBindDialog() {
        if (mWechatBindDialog == null) {
            mWechatBindDialog = new CommonTipDialog(this);
            mWechatBindDialog.setTitleText("微信绑定");
            mWechatBindDialog.setContentText("当前APP账号未绑定微信，请先将账号进行微信绑定");
            mWechatBindDialog.setCancelText("取消");
            mWechatBindDialog.setConfirmText("去绑定");
            mWechatBindDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // 未安装微信
                    if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                        Toast.makeText(X35BinocularMessageCentreActivity.this, getString(SrcStringManager.SRC_test_noInstallation_Wechat), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    UserCache.getInstance().setWeChatBinding(true);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "com.dalvafen.eseecloud30";
                    ApplicationHelper.getInstance().getWXApi().sendReq(req);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean confirm) {

                }
            });
        }
        if (!mWechatBindDialog.isShowing()) {
            mWechatBindDialog.show();
            mWechatBindDialog.setTitleTopMargin(28);
            mWechatBindDialog.setContentMargins(28, 14, 28, 28);
            mWechatBindDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        }
    }

    @Override
    public void wxLoginSuccessCallback(int loginMode, boolean newUser) {
        UserCache.getInstance().setUserLoginMode(loginMode);
        showLoadingDialog();
        mConfigPresenter.bindWechat();
    }

    @Override
    public void wxLoginFailCallback(int loginMode, Object... o) {

    }

    /**
     * Saving the current time keeps the bar hidden for the rest of the day, because showWechatTips
     * checks it with DateUtils.isToday.
     */
    void onWechatTipsCloseClick(View v) {
        mBinding.wechatTipsLl.setVisibility(View.GONE);
        UserCache.getInstance().setWechatTipsTime(System.currentTimeMillis());
    }

    void onSettingClicked() {
        mConfigPresenter.goSetting();
    }

    public final void onLiveClicked(View v) {
        mConfigPresenter.goLive();
    }

    public void clickGotoBuy(View v) {
        mConfigPresenter.goCloudStore();
    }

    /**
     * 消息筛选器
     */
    void onClickAlertMessageFilter(View v) {
        handleClickFilter(v);
    }

    /**
     * Each tap toggles the filter dialog. Every opening reloads it with the current selection and
     * device, so it reflects earlier choices.
     */
    private void handleClickFilter(View v) {
        if (alertMessageFilterDialog == null) {
            alertMessageFilterDialog = new AlertMessageFilterDialog(this);
            alertMessageFilterDialog.setOnAlertMessageItemClickListener(new AlertMessageFilterDialog.OnAlertMessageListener() {
                @Override
                public void onTypeSelectItemClick(List<FilterTypeInfo> selectTypeList) {
                    handleTypeSelect(selectTypeList);
                    if (mBinding.newsTv.getVisibility() != View.GONE) {
                        mBinding.newsTv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onChannelSelectItemClick(List<Integer> channelIds) {
                    // 无相关操作
                }

                @Override
                public void onDeviceItemClick(DeviceWrapper device) {
                    // 不处理设备选择业务
                }
            });
        }
        if (alertMessageFilterDialog.isShowing()) {
            alertMessageFilterDialog.dismiss();
        } else {
            alertMessageFilterDialog.show();
            alertMessageFilterDialog.initData(1, mSelectTypeList, mConfigPresenter.getSelectDevice());
        }
    }

    /**
     * @param selectTypeList 类型筛选集合，为null时表示全部
     */
    private void handleTypeSelect(List<FilterTypeInfo> selectTypeList) {
        if (selectTypeList == null) {
            // 选择全部
            mBinding.alertMessageSelectTypeBinocularTv.setText(getString(SrcStringManager.SRC_AlarmMessage_all_type));
        } else if (selectTypeList.size() == 1) {
            if ("all".equals(selectTypeList.get(0).getKey())) {
                // 选择全部
                mBinding.alertMessageSelectTypeBinocularTv.setText(getString(SrcStringManager.SRC_AlarmMessage_all_type));
            } else {
                // 选择一种类别
                mBinding.alertMessageSelectTypeBinocularTv.setText(selectTypeList.get(0).getDesc());
            }
        } else {
            // 多选
            String typeStr = getString(SrcStringManager.SRC_message_Selected_types);
            mBinding.alertMessageSelectTypeBinocularTv.setText(String.format(typeStr, "" + selectTypeList.size()));
        }

        mSelectTypeList = selectTypeList;
        resetTime();
        // A "yyyy-MM-dd" string ends in the day, so updateDateIndicator can match it like an MM-dd
        // label.
        updateDateIndicator(mDateFormatYMD.format(mSelectedDate.getTime()));
        if (requestTimeAllow(mStartTime)) {
            requestAlertMessageList(false);
        } else {
            handleNoAllowRequestTimeUI();
        }
        mBinding.msgSwipeRefresh.resetNoMoreData();
    }

    /**
     * autoRefresh starts the refresh animation, which runs the onRefresh handler set in initView
     * and reloads the first page.
     */
    public void clickNews(View v) {
        v.setVisibility(View.GONE);
        mBinding.msgSwipeRefresh.autoRefresh();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (mAdapter == null) {
            return;
        }
        if (arg instanceof DeviceWrapper) {
            DeviceWrapper callbackDevice = (DeviceWrapper) arg;
            DeviceWrapper currentDevice = mConfigPresenter.getSelectDevice();
            if (callbackDevice.getUID().equals(currentDevice.getUID())) {
                mAdapter.refreshItemThumb();
            } else {
                currentDevice.removeObserver(this);
            }
        }
    }

    @Override
    public void itemClick(AlertMessageInfo alertMessageInfo, int position) {
        if (mConfigPresenter.isNoSharePermissionDev()) {
            showToast(getString(SrcStringManager.SRC_devicelist_no_permissions_view_message), false, Gravity.CENTER);
        } else {
            mConfigPresenter.readMessage(alertMessageInfo);
            mAlertMessageList.setList(mAdapter.getDataList());
            mConfigPresenter.goAlertMessageDisplay(alertMessageInfo,
                    mAlertMessageList,
                    mSelectTypeList);
            mAdapter.notifyItemChanged(position, "message");
        }
    }

    @Override
    public void thumbClick(AlertMessageInfo alertMessageInfo, int position) {

    }


    @Override
    public void showDevPwdIncorrect(DeviceWrapper deviceWrapper) {
        if (isFinishing()) {
            return;
        }
        if (mPwdDialog != null) {
            mPwdDialog.dismiss();
        }
        DevicePwdDialog dialog = new DevicePwdDialog(this);
        dialog.show();
        dialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        dialog.mPwdEt.setVisibility(View.GONE);
        dialog.mDescBottomTv.setVisibility(View.VISIBLE);
        dialog.mDescBottomTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        String content = getString(SrcStringManager.SRC_devicelist_forget_password_delete_reset);
        String title = getString(SrcStringManager.SRC_Addevice_forget_password);
        final boolean isMultiChannel = deviceWrapper.getChannelCount() > 1;
        if (deviceWrapper.isFromShare()) {
            content = getString(SrcStringManager.SRC_devicelist_contact_owner_delete_add_again);
            title = getString(SrcStringManager.SRC_hint);
        } else if (isMultiChannel) {
            content = getString(SrcStringManager.SRC_devicelist_forget_password_prompt);
        } else {
            if (deviceWrapper.getInfo().getMonopoly().equals("1")) {
                title = getString(SrcStringManager.SRC_hint);
                content = getString(SrcStringManager.SRC_adddevice_delete_reset_add);
                ViewGroup.LayoutParams lp = dialog.mDescBottomTv.getLayoutParams();
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lp;
                linearLayoutParams.topMargin = 0;
                linearLayoutParams.bottomMargin = ConvertUtils.dp2px(29);
                dialog.mDescBottomTv.setLayoutParams(linearLayoutParams);
            }
        }
        dialog.mDescBottomTv.setText(content);
        dialog.mDescBottomTv.setGravity(Gravity.CENTER);
        dialog.mTitleTv.setText(title);
        ViewGroup.LayoutParams lp = dialog.mTitleTv.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lp;
        linearLayoutParams.topMargin = ConvertUtils.dp2px(30f);
        linearLayoutParams.bottomMargin = ConvertUtils.dp2px(17f);
        dialog.mTitleTv.setLayoutParams(linearLayoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnClickBtnListener((btnText, password) -> {
            dialog.dismiss();
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void shouldInputNewPwdForDev(DeviceWrapper deviceWrapper) {
        if (isFinishing()) {
            return;
        }
        if (deviceWrapper.isFromShare()) {
            showDevPwdIncorrect(deviceWrapper);
            return;
        }
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.mPwdEt.setHint("");
            mPwdDialog.setCanceledOnTouchOutside(true);
            ViewGroup.LayoutParams lp = mPwdDialog.mPwdEt.getLayoutParams();
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lp;
            linearLayoutParams.setMarginStart(ConvertUtils.dp2px(51));
            linearLayoutParams.setMarginEnd(ConvertUtils.dp2px(51));
            mPwdDialog.mPwdEt.setLayoutParams(linearLayoutParams);
            mPwdDialog.mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mDescBottomTv.setVisibility(View.VISIBLE);
            mPwdDialog.mDescBottomTv.setText(getString(SrcStringManager.SRC_forgot_password));
            ViewGroup.LayoutParams titleLp = mPwdDialog.mTitleTv.getLayoutParams();
            LinearLayout.LayoutParams titleLinearLayoutParams = (LinearLayout.LayoutParams) titleLp;
            titleLinearLayoutParams.topMargin = ConvertUtils.dp2px(30f);
            mPwdDialog.mTitleTv.setLayoutParams(titleLinearLayoutParams);
            mPwdDialog.mCancelBtn.setOnClickListener((v) -> mPwdDialog.dismiss());
        }
        mPwdDialog.mDescBottomTv.setOnClickListener((v) -> showDevPwdIncorrect(deviceWrapper));
        mPwdDialog.setOnClickBtnListener((btnText, password) -> {
            hideInputMethod();
            showLoadingDialog();
            mConfigPresenter.handleModifyPwdToServer(deviceWrapper, password);
        });
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    /**
     * @param dayMarkArr 各天的消息标记，大于0时显示圆点
     */
    @Override
    public void updateDayTabDot(int[] dayMarkArr) {
        if (mBinding.commonDate.dateLl != null) {
            int childCount = mBinding.commonDate.dateLl.getChildCount();
            if (childCount > 0 && dayMarkArr != null && childCount == dayMarkArr.length) {
                for (int i = 0; i < childCount; i++) {
                    View dateRootView = mBinding.commonDate.dateLl.getChildAt(i);
                    if (dateRootView != null) {
                        ImageView imageView = dateRootView.findViewById(R.id.tab_dot);
                        if (imageView != null) {
                            if (dayMarkArr[i] > 0) {
                                imageView.setVisibility(View.VISIBLE);
                            } else {
                                imageView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateBatteryInfo(int battery) {
        mBinding.batteryLl.setVisibility(View.VISIBLE);
        String batteryText = battery + "%";
        if (battery < 0 || battery > 100) {
            batteryText = "";
        }
        BatteryView.Builder builder = new BatteryView.Builder();
        builder.setPower(battery);
        //电池电量低于20%显示红色
        if (battery < 20) {
            int normalColor = Color.parseColor("#ff4a4a");
            builder.setBatteryColor(normalColor);
        } else {
            builder.setBatteryColor(getResources().getColor(R.color.src_c74));
        }
        mBinding.batteryBv.updateBatteryInfo(builder.build());
        mBinding.batteryTv.setText(batteryText);
    }

    @Override
    public void showLowPowerTips() {
        if (mLowPowerTipsDialog == null) {
            mLowPowerTipsDialog = new CommonTipDialog(this);
            mLowPowerTipsDialog.show();
            mLowPowerTipsDialog.setCancelable(false);
            mLowPowerTipsDialog.hideCancelBtn();
            mLowPowerTipsDialog.mTitleTv.setVisibility(View.GONE);
            mLowPowerTipsDialog.mContentTv.setText(SrcStringManager.SRC_message_doorbell_low_charge);
            mLowPowerTipsDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_newbie_guide_text_1));
            mLowPowerTipsDialog.setContentMargins(25, 40, 25, 40);
            mLowPowerTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean confirm) {

                }
            });
        } else {
            mLowPowerTipsDialog.show();
        }
    }

    // 隐藏输入法
    private void hideInputMethod() {
        View currentFocus = getWindow().getCurrentFocus();
        if (currentFocus == null || currentFocus.getWindowToken() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
