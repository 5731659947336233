package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.http.log.ans.MessageCenterListCntLogger;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.CheckPassword;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.FilterTypeAdapter;
import com.bravora.modulemain.adapter.X35AlertMessageAdapter;
import com.bravora.modulemain.alertmessage.AlertMessageMemoryCacheTool;
import com.bravora.modulemain.databinding.MainFragmentX35AlertMessageBinding;
import com.bravora.modulemain.dialog.X35MessageFilterDialog;
import com.bravora.modulemain.helper.OnItemEnterOrExitVisibleHelper;
import com.bravora.modulemain.helper.log.AlertMessageLogCollector;
import com.bravora.modulemain.helper.log.AlertMessageLogger;
import com.bravora.modulemain.mvpdisplay.contact.X35AlertMessageContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35AlertMessagePresenter;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class X35AlertMessageFragment extends BaseMVPFragment<MainFragmentX35AlertMessageBinding> implements X35AlertMessageContact.IView {

    private static final String TAG = "X35AlertMessageFragment";

    /**
     * Devices per request window. A reply of exactly this many lists also triggers the
     * load-more-device row.
     */
    private static final int MAX_REQUEST_DEVICE_COUNT = 5;
    private static final int MAX_REQUEST_MSG_DOT_DAY_COUNT = 3;

    private static final int NEW_MESSAGE_DELAY = 5000;
    private static final int NEW_MESSAGE_DELAY_WHAT = 170;

    private X35MessageFilterDialog mFilterDialog;
    private SimpleDateFormat mDateFormat;
    private FilterTypeAdapter mTypeAdapter;
    private X35AlertMessageAdapter mAdapter;
    private View.OnClickListener mDateClickListener;
    private final X35AlertMessageContact.Presenter mPresenter = new X35AlertMessagePresenter();
    private DevicePwdDialog mPwdDialog;
    private X35LoadingDialog mLoadingDialog;
    private boolean mCloseNotifyByUser;
    private CommonTipDialog mPromptDialog;
    private BroadcastReceiver mNewsReceiver;
    boolean mASMTStyle;
    private int mRequestDevIndex;
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;
    private String mTodayDateStr;
    private int mTotalUnreadCount;
    private CommonTipDialog mCancelIgnoreMessageDialog;
    private Handler mHandler;
    private CountDownTimer mAlarmCountdownTimer;
    private boolean hasAddFoot;
    private AlertMessageLogCollector mAlertMessageLogger;

    private final UserCache mUserCache = UserCache.getInstance();
    private MessageCenterListCntLogger messageCenterListCntLogger;
    private boolean mHasUploadLog;
    private OnItemEnterOrExitVisibleHelper itemEnterOrExitVisibleHelper;
    private boolean shouldLoadMsgDot = true;
    private boolean mAppendResult;
    private int maxSupportDeviceNum;
    /**
     * Zero or negative day offset from the selected tab used by single-device paging. It drops by
     * one each time a day runs out.
     */
    private int mTempSingleDevDayOffset = 0;
    /**
     * Time in seconds of the last entry received for the day being paged, or 0 to start from that
     * day's end.
     */
    private int mTempSingleDevPageTime = 0;
    private boolean mLoadPreDate;

    @Override
    protected MainFragmentX35AlertMessageBinding bindView(LayoutInflater inflater, ViewGroup container, boolean isAttachToRoot) {
        return MainFragmentX35AlertMessageBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    public void onDestroyView() {
        mBinding.messageListRv.setAdapter(null);
        itemEnterOrExitVisibleHelper.setOnScrollStatusListener(null);
        if(mPwdDialog != null) {
            if(mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if(mLoadingDialog != null) {
            if(mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if(mCancelIgnoreMessageDialog != null) {
            if(mCancelIgnoreMessageDialog.isShowing()) {
                mCancelIgnoreMessageDialog.dismiss();
            }
            mCancelIgnoreMessageDialog = null;
        }
        if(getContext() != null && mNewsReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mNewsReceiver);
            mNewsReceiver = null;
        }
        mDateClickListener = null;
        if(mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
            mAlarmCountdownTimer = null;
        }
        // Drops pending hide messages so none touches the view after it is destroyed.
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void init() {
        initData();
        initView();
        initEvent();
        initDateIndicator();
    }

    /**
     * Used as a command channel. Actions 4 to 7 are handled here and return without storing args;
     * any other bundle is stored normally. Actions 6 and 7 read mBinding, so they are only sent
     * once the view is bound.
     */
    @Override
    public void setArguments(Bundle args) {
        if(args != null) {
            int action = args.getInt("action", -1);
            if(4 == action) {
                showFilterDialog();

                mAlertMessageLogger = new AlertMessageLogger();
                mAlertMessageLogger.Page(5001);
                mAlertMessageLogger.FilterCnt();
                mAlertMessageLogger.upload();

                return;
            } else if(5 == action) {
                if (mAdapter != null) {
                    mPresenter.readAllMessage(mAdapter.getMessageLists(), (success,messageList) -> {
                        if (success) {
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            // Subtracting the whole running total makes the posted unread count
                            // zero.
                            updateUnreadCount(-mTotalUnreadCount);
                        }
                    });
                }

                mAlertMessageLogger = new AlertMessageLogger();
                mAlertMessageLogger.Page(5001);
                mAlertMessageLogger.ClearUnreadCnt();
                mAlertMessageLogger.upload();

                return;
            } else if(6 == action) {
                // The countdown is only started when the banner is newly shown. The timer is rebuilt
                // each time, with a length fixed from the stored end time at that moment. Each tick
                // recomputes the remaining time from the cache.
                if(mBinding.ignoreMessageContentFl.getVisibility() == View.GONE) {
                    mBinding.ignoreMessageContentFl.setVisibility(View.VISIBLE);
                    if(mAlarmCountdownTimer != null) {
                        mAlarmCountdownTimer.cancel();
                    }
                        long time = mUserCache.getIgnoreMessageTime() - System.currentTimeMillis();
                        mAlarmCountdownTimer = new CountDownTimer(time, 1000L) {
                            @Override
                            public void onTick(long l) {
                                if(!isAdded() || isDetached()) {
                                    return;
                                }

                                long time = mUserCache.getIgnoreMessageTime() - System.currentTimeMillis();
                                String tv = getSourceString(SrcStringManager.SRC_message_Do_Not_Disturb_on) +
                                        "    " + getTimeStr(time);
                                mBinding.ignoreMessageTv.setText(tv);
                            }

                            @Override
                            public void onFinish() {
                                LiveDataBus.getInstance().with("ignore_message", Boolean.class).postValue(false);
                            }
                        };
                    mAlarmCountdownTimer.start();
                }
                return;
            } else if(7 == action) {
                if(mBinding.ignoreMessageContentFl.getVisibility() == View.VISIBLE) {
                    mBinding.ignoreMessageContentFl.setVisibility(View.GONE);
                }
                return;
            }
        }
        super.setArguments(args);
    }

    /**
     * Milliseconds to HH:MM:SS. For example, 3725000 ms is 3725 s, which gives 01:02:05. Hours are
     * not capped at 24, so 90000 s gives 25:00:00.
     */
    private String getTimeStr(long time) {
        time = time / 1000;
        int timeSecond = (int)time;
        StringBuffer stringBuffer = new StringBuffer();
        int mHour = timeSecond / 60 / 60;
        int mMinute = (timeSecond - mHour * 60 * 60) / 60;
        int mSecond = timeSecond % 60;
        stringBuffer.append(mHour < 10 ? "0" + mHour : mHour).append(":")
                .append(mMinute < 10 ? "0" + mMinute : mMinute)
                .append(":").append(mSecond < 10 ? "0" + mSecond : mSecond);
        return stringBuffer.toString();
    }

    private void initData() {
        // Locale.US keeps the yyyy-MM-dd tags in ASCII digits. They are compared with
        // mTodayDateStr and parsed back into request times.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mAdapter = new X35AlertMessageAdapter();
        mTypeAdapter = new FilterTypeAdapter();
        mASMTStyle = JAODMManager.mJAODMManager.getJaMe().isASMTStyle();
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();

        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if(NEW_MESSAGE_DELAY_WHAT == msg.what) {
                    if(View.GONE != mBinding.newsTv.getVisibility()) {
                        mBinding.newsTv.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    private void initView() {
        mBinding.messageListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.messageListRv.setAdapter(mAdapter);

        mBinding.filterTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mBinding.filterTypeRv.setAdapter(mTypeAdapter);

        mBinding.newsTv.setOnClickListener(this::clickNews);
        mBinding.notifyCloseIv.setOnClickListener(this::clickNotifyClose);
        mBinding.ignoreMessageCloseTv.setOnClickListener(this::clickIgnoreMessageClose);
        mBinding.gotoBuyTv.setOnClickListener(this::clickGotoBuy);
        mBinding.filterIv.setOnClickListener(this::clickFilter);

        Drawable drawable = mBinding.notifyContentFl.getBackground();
        if (drawable != null) {
            // 255 × 0.5 = 127.5, which rounds to 128.
            drawable.setAlpha(Math.round(255 * 0.5f));
            mBinding.notifyContentFl.setBackground(drawable);
        }

        drawable = mBinding.newsTv.getBackground();
        if(drawable != null) {
            drawable.setAlpha(Math.round(255 * 0.5f));
            mBinding.newsTv.setBackground(drawable);
        }


        // The text after the first ASCII or full-width question mark becomes the link. Without
        // either mark, the whole text is clickable.
        String content = getSourceString(SrcStringManager.SRC_alarm_message_turn_notifications);

        int index = content.indexOf("?");
        if(index < 0) {
            index = content.indexOf("？");
        }

        if(index < 0) {
            mBinding.notifyRemindTv.setText(content);
            mBinding.notifyRemindTv.setOnClickListener(v -> {
                turn2OpenNotification();
            });
        } else {
            int end = content.length();
            SpannableString spannableString = new SpannableString(content);

            ClickableSpan noticeDescSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //前往开启通知
                    turn2OpenNotification();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    int color = getResources().getColor(R.color.src_white);
                    ds.bgColor = Color.TRANSPARENT;
                    ds.linkColor = color;
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            };
            // The span runs from just after the mark to the end. With the mark at index 9 of 20
            // characters, it covers indexes 10 to 19.
            spannableString.setSpan(noticeDescSpan, index + 1, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.notifyRemindTv.setText(spannableString);
            // ClickableSpan only receives clicks with a LinkMovementMethod set.
            mBinding.notifyRemindTv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if(!PermissionUtil.isNotificationEnabled(getContext())) {
            mBinding.notifyContentFl.setVisibility(View.VISIBLE);
        }

        if(getContext() != null) {
            mLoadingDialog = new X35LoadingDialog(getContext());
        }

        // The placeholder stays until a reply, an empty result or an error hides it.
        mBinding.listHolderLayout.listHolderLayout.setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        // Clicking the already selected tab does nothing. A new tab resets single-device paging,
        // because its offsets are relative to the selected day.
        mDateClickListener = v -> {
            if(v.isSelected()) {
                return;
            }

            mTempSingleDevDayOffset = 0;
            mTempSingleDevPageTime = 0;

            for(int index = 0; index < mBinding.commonDate.dateLl.getChildCount(); index ++) {
                View item = mBinding.commonDate.dateLl.getChildAt(index);
                item.setSelected(v.equals(item));

                TextView day = item.findViewById(R.id.tab_day);
                if(!item.isSelected()) {
                    day.setBackground(null);
                    day.setTextColor(getResources().getColor(R.color.src_text_c1));
                } else {
                    day.setBackgroundResource(R.drawable.main_shape_message_date);
                    day.setTextColor(getResources().getColor(R.color.src_white));

                    // The new-message banner only applies to today, so it is hidden when another
                    // day is chosen.
                    if(mTodayDateStr != null && !mTodayDateStr.equals((String) item.getTag())){
                        if(View.GONE != mBinding.newsTv.getVisibility()) {
                            mBinding.newsTv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            if(itemEnterOrExitVisibleHelper != null){
                itemEnterOrExitVisibleHelper.reset();
            }

            // daySpace is 0 because the tab is already selected, unlike the foot actions, which
            // move the tab after requesting.
            handleDateChangeAction(0);
            handlerRefreshAlarmAd();
        };

        if(mAdapter != null) {
            mAdapter.setOnItemClickListener(new X35AlertMessageAdapter.OnItemClickListener() {
                @Override
                public void clickMore(AlertMessageList item, int position) {
                    // Type 4 only shows a toast, and type 3 does nothing. Type 5 opens the cloud
                    // store for the first entry's device, so it needs a non-empty list.
                    if (item.getSpecialMessageType() == 4) {
                        showToast(getContext().getString(SrcStringManager.SRC_devicelist_no_permissions_view_message), false, Gravity.CENTER);
                        return;
                    } else if (item.getSpecialMessageType() == 5) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid_key",item.getList().get(0).getEseeid());
                        bundle.putInt("channel", 0);
                        bundle.putInt("from", 10);
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                                .with(bundle)
                                .navigation();
                        return;
                    }
                    if (item.getSpecialMessageType() == 3) {
                        return;
                    }
                    Bundle bundle = mPresenter.getBundle(item, 0);
                    if(bundle != null) {
                        RouterUtil.build("/ModuleMain/AlertMessageDisplayActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .with(bundle)
                                .navigation(requireContext());
                        // Taken before marking read, so the decrement uses the count the user saw.
                        int unread = item.getUnread_count();
                        mPresenter.readMessage(item, 0, (success, messageList) -> {
                            if(success) {
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position);
                                }
                                if (unread > 0) {
                                    updateUnreadCount(-unread);
                                }
                            }
                        });
                    }
                }

                @Override
                public void clickItem(AlertMessageList item, int position, int wrapperPos) {
                    if (item.getSpecialMessageType() == 4) {
                        showToast(getContext().getString(SrcStringManager.SRC_devicelist_no_permissions_view_message), false, Gravity.CENTER);
                        return;
                    } else if (item.getSpecialMessageType() == 5) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid_key",item.getList().get(0).getEseeid());
                        bundle.putInt("channel", 0);
                        bundle.putInt("from", 10);
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                                .with(bundle)
                                .navigation();
                        return;
                    }
                    if (item.getSpecialMessageType() == 3) {
                        return;
                    }
                    Bundle bundle = mPresenter.getBundle(item, wrapperPos);
                    if(bundle != null) {
                        // If the device needs a password set, the prompt is shown and navigation
                        // is skipped. Otherwise the click continues as usual.
                        if(mASMTStyle) {
                            AlertMessageInfo message = item.getList().get(wrapperPos);
                            String uid = message.getEseeid();
                            DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(uid);
                            if(item.getList() != null && message != null && deviceWrapper != null && handleDevicePasswordEmpty(deviceWrapper)) {
                                return;
                            }
                        }
                        bundle.putSerializable("AlertMessageList", item);
                        RouterUtil.build("/ModuleMain/AlertMessageDisplayActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .with(bundle)
                                .navigation(requireContext());
                        int unread = item.getUnread_count();
                        mPresenter.readMessage(item, wrapperPos, (success, messageList) -> {
                            if(success) {
                                if(mAdapter != null) {
                                    mAdapter.notifyItemChanged(position);
                                }
                                if(unread > 0) {
                                    updateUnreadCount( - unread);
                                }
                            }

                        });
                    }
                }

                @Override
                public void clickThumb(AlertMessageList item, int position, int wrapperPos) {

                }
            });

            mAdapter.setOnFootActionListener(new X35AlertMessageAdapter.OnFootActionListener() {
                @Override
                public void clickPre() {
                    handleDateChangeAction(-1);
                    updateSelectDate(-1);
                }

                @Override
                public void clickNext() {
                    handleDateChangeAction(1);
                    updateSelectDate(1);
                }
            });

            mAdapter.setOnLoadMoreDeviceListener(new X35AlertMessageAdapter.OnLoadMoreDeviceListener() {
                @Override
                public void load() {
                    loadMoreAction();
                }
            });
        }

        if(mBinding.messageListRv != null){
            itemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();

            itemEnterOrExitVisibleHelper.setRecyclerScrollListener(mBinding.messageListRv);

            itemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener(){

                @Override
                public void onSelectEnterPosition(int firstVisibleItem, int lastVisibleItem, int firstCompleteVisibleItem, int lastCompletelyVisibleItem, int position) {
                    if(mAdapter != null) {
                        checkItemDate(position);
                    }
                }

                @Override
                public void onSelectExitPosition(int firstVisibleItem, int lastVisibleItem, int firstCompleteVisibleItem, int lastCompletelyVisibleItem, int position) {
                    // Exit events only re-check the date when a single row fills the viewport.
                    if(firstVisibleItem == lastVisibleItem) {
                        if (mAdapter != null) {
                            checkItemDate(firstVisibleItem);
                        }
                    }
                }

                // Finds the time of the last non-ad entry in the row and moves the date tab to
                // that entry's day. The scan includes index 0, so a row whose only real entry is
                // first still yields its time.
                private void checkItemDate(int position) {
                    AlertMessageList item = mAdapter.getItem(position);
                    if(item != null) {
                        int list_count = item.getList_count();
                        if (list_count <= 0) {
                            return;
                        }

                        List<AlertMessageInfo> list = item.getList();
                        long itemTime = 0;
                        if (list != null) {
                            int lastIndex = list.size() - 1;
                            for (; lastIndex >= 0; lastIndex--) {
                                AlertMessageInfo messageInfo = list.get(lastIndex);
                                if (!"alarmNativeAd".equals(messageInfo.getType())) {
                                    itemTime = messageInfo.getTime() * 1000L;
                                    break;
                                }
                            }
                        }

                        if (itemTime <= 0) {
                            return;
                        }
                        // Whole days from the selected date to the entry, floored. For example, an
                        // entry 30 hours before gives -1.25, which floors to -2. An entry 5 hours
                        // after gives 0, so the tab is not moved.
                        int dayOffset = (int) Math.floor((double) (itemTime - DateUtil.strYearMonthDayToDate(getSelectedDate()).getTime()) / (1000 * 60 * 60 * 24));
                        if (dayOffset != 0) {
                            // Mid-day paging (page time above 0) belongs to the day the tab is
                            // moving to, so the offset becomes relative to that day and is reset.
                            if(mTempSingleDevPageTime > 0){
                                mTempSingleDevDayOffset = 0;
                            }
                            // Example: with tab D selected and the offset at -2, the next load
                            // targets D-2. Scrolling back moves the tab to D-1, so the offset
                            // becomes -1 to keep aiming at D-2.
                            if(mTempSingleDevPageTime == 0 && mTempSingleDevDayOffset == -2 && dayOffset < 0){
                                mTempSingleDevDayOffset = mTempSingleDevDayOffset + 1;
                            }
                            updateSelectDate(dayOffset);
                        }
                    }
                }
            });
        }

        if(mTypeAdapter != null) {
            // Removing a chip also removes it from the dialog. autoRefresh then reloads through
            // onRefresh with the reduced filter.
            mTypeAdapter.setOnItemClickListener((pos, info) -> {
                if(mFilterDialog != null) {
                    mFilterDialog.removeFilterInfo(info);
                    mBinding.listContentSrl.finishRefresh();
                    mBinding.listContentSrl.finishLoadMore();
                    mBinding.listContentSrl.autoRefresh();
                }
                mBinding.filterContentLl.setVisibility(mTypeAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            });
        }

        // A refresh resets all paging state. A device filter requests every filtered device at
        // once. Otherwise only the first window is requested: with 12 devices, devices 0 to 4,
        // then later 5 to 9 and 10 to 11 through load-more.
        mBinding.listContentSrl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // reset no more data state
                mBinding.listContentSrl.resetNoMoreData();
                mRequestDevIndex = 0;
                mAppendResult = false;
                mTotalUnreadCount = 0;
                mBinding.newsTv.setVisibility(View.GONE);
                hasAddFoot = false;
                mTempSingleDevPageTime = 0;
                mTempSingleDevDayOffset = 0;
                if(itemEnterOrExitVisibleHelper != null){
                    itemEnterOrExitVisibleHelper.reset();
                }

                List<String> filterDeviceID = null;
                List<String> filterType = null;

                if(mFilterDialog != null) {
                    filterDeviceID = mFilterDialog.getFilterDevID();
                    filterType = mFilterDialog.getFilterType();
                }

                if(filterDeviceID != null && !filterDeviceID.isEmpty()) {
                    requestMessageWithFilter("refresh", filterDeviceID, filterType);
                } else {
                    int start = mRequestDevIndex;
                    int end = mRequestDevIndex + MAX_REQUEST_DEVICE_COUNT;
                    List<String> allDevID = mPresenter.getAllSupportDevID();
                    // maxSupportDeviceNum is only updated on this unfiltered path. The foot-row
                    // check relies on it matching the full device count.
                    maxSupportDeviceNum = allDevID.size();
                    end = end > allDevID.size() ? allDevID.size() : end;
                    mRequestDevIndex = end;
                    requestMessageWithFilter("refresh", allDevID.subList(start, end), filterType);
                    // Reassigned so the check below can read the single device id.
                    // maxSupportDeviceNum is 1 there, so the list holds one entry.
                    filterDeviceID = allDevID;
                }

                if(mBinding.listContentSrl != null) {
                    // Single-device mode requires exactly one device that is not a
                    // no-share-permission device. Only then does pull-up paging through time get
                    // enabled. With several devices, more rows come from the load-more-device row
                    // instead.
                    if(maxSupportDeviceNum > 1 || (maxSupportDeviceNum == 1 && mPresenter.isNoSharePermissionDev(filterDeviceID.get(0)))) {
                        mAdapter.setSingleDeviceMode(false);
                        mBinding.listContentSrl.setEnableLoadMore(false);
                    } else {
                        mAdapter.setSingleDeviceMode(true);
                        mBinding.listContentSrl.setEnableLoadMore(true);
                        handlerRefreshAlarmAd();
                    }
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more on an empty list acts as a refresh, since there is no paging position
                // to continue from.
                if(mAdapter.getItemCount() == 0) {
                    onRefresh(refreshLayout);
                    return;
                }
                loadMoreAction();
            }
        });

        if(mNewsReceiver == null) {
            mNewsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The banner only appears while today is selected and hides itself after
                    // NEW_MESSAGE_DELAY ms. While it is visible, further broadcasts queue no extra
                    // hide messages.
                    if("notification_arrived".equals(intent.getAction())) {
                        String date = getSelectedDate();

                        if(mTodayDateStr != null && mTodayDateStr.equals(date)) {

                            if(View.VISIBLE != mBinding.newsTv.getVisibility()) {
                                mBinding.newsTv.setVisibility(View.VISIBLE);
                                if(mHandler != null) {
                                    mHandler.sendEmptyMessageDelayed(NEW_MESSAGE_DELAY_WHAT, NEW_MESSAGE_DELAY);
                                }
                            }
                        }
                    }
                }
            };

            if(getContext() != null) {
                IntentFilter filter = new IntentFilter("notification_arrived");
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(mNewsReceiver, filter);
            }
        }
    }

    private void handlerRefreshAlarmAd(){
        String mDate = getSelectedDate();
        // The ad is left unloaded only for single-device mode on today. Every other view marks it
        // as already loaded.
        boolean isTodaySingleDevice = mAdapter != null && mAdapter.isSingleDeviceMode() && !TextUtils.isEmpty(mTodayDateStr) && mTodayDateStr.equals(mDate);
        mAdapter.setAlreadyLoadedAd(!isTodaySingleDevice);
    }

    private boolean handleDevicePasswordEmpty(DeviceWrapper deviceWrapper) {
        // A password prompt is only offered for single-channel, non-NVR, non-shared, non-Lv
        // devices with an empty password. Channel 0 must also be connected, otherwise false is
        // returned and the caller proceeds.
        if (mASMTStyle && TextUtils.isEmpty(deviceWrapper.getInfo().getDevice_password()) && !deviceWrapper.isNVR() && deviceWrapper.getChannelCount() == 1 && !deviceWrapper.isFromShare() && !deviceWrapper.isLvDevice()) {
            if(deviceWrapper.getDevice().isConnected(0)) {
                showContentPromptDialog(SrcStringManager.SRC_adddevice_set_device_password
                        , SrcStringManager.SRC_devicelist_ensure_privacy_set_password
                        , SrcStringManager.SRC_setting_password
                        , SrcStringManager.SRC_cancel
                        , new CommonTipDialog.ClickListener(){
                            @Override
                            public void confirm(View view) {
                                showInputPwdDialog(deviceWrapper);
                            }

                            @Override
                            public void cancel(View view) {

                            }

                            @Override
                            public void dismiss(boolean dueToBtn) {

                            }
                        });
                return true;
            }

        }
        return false;
    }

    /**
     * The dialog is created once and reused. An id of 0 hides the title, content or cancel button,
     * or uses the default confirm text. The listener is replaced on every call.
     */
    private void showContentPromptDialog(int ttlId, int msgId, int ackTxtId, int cnlTxtId, CommonTipDialog.ClickListener clickListener) {
        if (getActivity() == null) {
            return;
        }
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
        if (ackTxtId != 0) {
            mPromptDialog.mConfirmBtn.setText(ackTxtId);
        } else {
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        if (ttlId != 0) {
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(ttlId);
        } else {
            mPromptDialog.mTitleTv.setVisibility(View.GONE);
        }
        if (msgId != 0) {
            mPromptDialog.mContentTv.setVisibility(View.VISIBLE);
            mPromptDialog.mContentTv.setText(msgId);
        } else {
            mPromptDialog.mContentTv.setVisibility(View.GONE);
        }

        if (cnlTxtId != 0) {
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(cnlTxtId);
        } else {
            mPromptDialog.hideCancelBtn();
        }
        mPromptDialog.setClickListener(clickListener);
    }

    private void showInputPwdDialog(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(getActivity());
            mPwdDialog.show();
            mPwdDialog.setCancelable(false);
            mPwdDialog.setCanceledOnTouchOutside(false);
            mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPwdDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mSubTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mSubTitleTv.setText(SrcStringManager.SRC_devicelist_protect_privacy_device_password);
            mPwdDialog.mSubTitleTv.setVisibility(View.VISIBLE);
            mPwdDialog.mSubTitleTv.setTextSize(13f);
            LinearLayout.LayoutParams subTitleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels.
            subTitleLayout.setMargins(15, 10, 15, 10);
            mPwdDialog.mSubTitleTv.setLayoutParams(subTitleLayout);
            mPwdDialog.mPwdEt.setLayoutParams(subTitleLayout);
            mPwdDialog.mSubTitleTv.setGravity(Gravity.CENTER);
            mPwdDialog.mPwdEt.setTextSize(13f);
            mPwdDialog.mPwdEt.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mPwdEt.setHint(SrcStringManager.SRC_devicesetting_enter_digit_password);
            mPwdDialog.mCheckBox.setVisibility(View.VISIBLE);
            mPwdDialog.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mPwdDialog.mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPwdDialog.mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation resets the cursor, so it is moved back to the end.
                mPwdDialog.mPwdEt.setSelection(mPwdDialog.mPwdEt.getText().toString().length());
            });

            mPwdDialog.mDescTv.setVisibility(View.GONE);
            mPwdDialog.mCommitBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPwdDialog.setOnClickBtnListener((dialog, devicePwd) -> {
                // Passwords failing CheckPassword are rejected locally and never sent.
                boolean isPasswordEasy = !CheckPassword.checkPasswordRule(devicePwd);
                if (isPasswordEasy) {
                    showToast(SrcStringManager.SRC_devicelist_Password_format_wrong);
                    return;
                }
                showLoadingDialogWithText(SrcStringManager.SRC_devicelist_Password_setting);
                mPresenter.handleModifyPwdToServer(wrapper, devicePwd);
            });
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mPwdDialog.mCancelBtn.setOnClickListener(v -> mPwdDialog.dismiss());
            mPwdDialog.mCommitBtn.setBackgroundResource(R.drawable.device_selector_button_right_round_bg);
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    /**
     * Tab i shows the day (6 - i) steps of 24 hours before now, so with seven tabs the last tab is
     * today. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1. Entry 7 is the today
     * label.
     */
    private void initDateIndicator(){
        int[] dateStrArray = {
                SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday, SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday, SrcStringManager.SRC_person_alarm_selct_time_today
        };
        Calendar calendar = Calendar.getInstance();
        long currentTime = new Date().getTime();
        for(int index = 0; index < mBinding.commonDate.dateLl.getChildCount(); index ++) {
            View dateItem = mBinding.commonDate.dateLl.getChildAt(index);
            calendar.setTimeInMillis(currentTime - (6 - index) * 24 * 60 * 60 * 1000L);

            int dataInMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int dateInWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String dateTag = mDateFormat.format(calendar.getTimeInMillis());
            dateItem.setTag(dateTag);
            dateItem.setOnClickListener(mDateClickListener);

            TextView week = dateItem.findViewById(R.id.tab_week);
            week.setText(dateStrArray[dateInWeek - 1]);
            // Only the tab computed with a zero offset reproduces currentTime exactly, so this
            // identifies today. Re-running the method also resets the selection to today.
            if(calendar.getTimeInMillis() == currentTime) {
                week.setText(dateStrArray[7]);
            }
            TextView day = dateItem.findViewById(R.id.tab_day);
            day.setText((dataInMonth < 10 ? "0" : "") + dataInMonth);

            if(calendar.getTimeInMillis() == currentTime) {
                day.setBackgroundResource(R.drawable.main_shape_message_date);
                day.setTextColor(getResources().getColor(R.color.src_white));

                mTodayDateStr = dateTag;
                dateItem.setSelected(true);
            } else {
                dateItem.setSelected(false);
            }
        }
    }

    private void requestMessageWithFilter(String actType, List<String> devIDList, List<String> filterType) {
        requestMessageWithFilter(actType, 0, devIDList, filterType);
    }

    private void requestMessageWithFilter(String actType, int daySpace, List<String> devIDList, List<String> filterType){
        requestMessageWithFilter(actType, daySpace, devIDList,filterType,-1);
    }


    /**
     * Builds the request window in seconds for the selected tab's date shifted by daySpace days.
     * For example, daySpace -1 gives the previous day from its midnight to midnight plus 86399.
     * Without a selected or parseable date, no request is sent.
     */
    private void requestMessageWithFilter(String actType,int daySpace, List<String> devIDList, List<String> filterType,int pageTime){
        String date = getSelectedDate();
        if(date != null && mDateFormat != null) {
            Date mDate = mDateFormat.parse(date, new ParsePosition(0));

            if(mDate != null) {
                int startTime = (int)(mDate.getTime() / 1000) + daySpace * 86400;
                int endTime = startTime + 86400 -1;
                // Any pageTime of 0 or below means no paging position, so the day is read from its
                // end.
                if(pageTime <= 0){
                    pageTime = endTime;//默认最后一条消息的时间是当天的最后一秒
                }
                mPresenter.requestDevMessage(actType, devIDList.toArray(new String[0]), filterType == null ? null : filterType.toArray(new String[0]), startTime, endTime,pageTime);
            }
        }
    }

    /**
     * True once the calendar day has rolled over since the date strip was built.
     */
    private boolean dateChange() {
        if(mDateFormat != null) {
            String today = mDateFormat.format(new Date().getTime());
            return !today.equals(mTodayDateStr);
        }
        return false;
    }

    /**
     * Falls back to the app details screen when no activity handles the notification settings
     * action.
     */
    private void turn2OpenNotification() {

        if(getContext() != null) {
            if(!PermissionUtil.isNotificationEnabled(getContext())) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
                    intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                } else {
                    intent.putExtra("app_package", getContext().getPackageName());
                    intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                }
                if (intent.resolveActivity(getContext().getPackageManager()) == null) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                }
                startActivity(intent);

                // Set before leaving for settings and cleared again in onResume.
                if(mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                }
            }
        }
    }

    public void clickNews(View v) {
        mBinding.listContentSrl.autoRefresh();
        v.setVisibility(View.GONE);
    }

    public void clickNotifyClose(View v) {
        mCloseNotifyByUser = true;
        mBinding.notifyContentFl.setVisibility(View.GONE);
    }

    public void clickIgnoreMessageClose(View v) {
        showCancelIgnoreMessageDialog();
    }

    public void clickGotoBuy(View v) {
        //进入云购买
        Bundle args = new Bundle();
        args.putInt("from", 34);
        args.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_MESSAGE_BUY_CLOUD_TO_CHECK_SEVEN_DAY.referTag);
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .with(args)
                .navigation();
    }

    private void showCancelIgnoreMessageDialog() {
        if(mCancelIgnoreMessageDialog == null) {
            mCancelIgnoreMessageDialog = new CommonTipDialog(getContext());
            mCancelIgnoreMessageDialog.show();
            mCancelIgnoreMessageDialog.setContentMargins(-1, 34, -1, 30);
            mCancelIgnoreMessageDialog.mContentTv.setText(SrcStringManager.SRC_message_turn_off_not_disturb);
            mCancelIgnoreMessageDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCancelIgnoreMessageDialog.mConfirmBtn.setText(SrcStringManager.SRC_person_feedback_shut_down);
            mCancelIgnoreMessageDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c5));
            mCancelIgnoreMessageDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mUserCache.setIgnoreMessageTime(0);
                    LiveDataBus.getInstance().with("ignore_message", Boolean.class).postValue(false);
                    mAlarmCountdownTimer.cancel();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean dueToBtn) {
                }
            });
        }

        if(!mCancelIgnoreMessageDialog.isShowing()) {
            mCancelIgnoreMessageDialog.show();
        }
    }

    public void clickFilter(View v) {
        showFilterDialog();
    }

    private void eventListEmpty(int requestTimeInSec) {
        if(View.GONE != mBinding.listHolderLayout.listHolderLayout.getVisibility()) {
            mBinding.listHolderLayout.listHolderLayout.setVisibility(View.GONE);
        }
        mAdapter.clear();
        mBinding.listContentSrl.finishRefresh();
        mBinding.listContentSrl.finishLoadMore();
        mBinding.eventLl.setVisibility(View.VISIBLE);
        mBinding.picIv.setImageResource(R.mipmap.message_list_img_alarm);
        mBinding.gotoBuyTv.setVisibility(View.GONE);
        String message = getSourceString(SrcStringManager.SRC_message_No_alarm_message);
        if (!mPresenter.requestTimeAllow(requestTimeInSec)) {
            message = getString(SrcStringManager.SRC_message_earlier_message_not);
        }
        mBinding.messageTv.setText(message);
    }


    @Override
    public void deviceListEmpty() {
        if(View.GONE != mBinding.listHolderLayout.listHolderLayout.getVisibility()) {
            mBinding.listHolderLayout.listHolderLayout.setVisibility(View.GONE);
        }
        mAdapter.clear();
        mBinding.listContentSrl.finishRefresh();
        mBinding.listContentSrl.finishLoadMore();
        mBinding.eventLl.setVisibility(View.VISIBLE);
        mBinding.picIv.setImageResource(R.mipmap.message_list_img_device);
        mBinding.messageTv.setText(SrcStringManager.SRC_message_No_equipment);
        mBinding.gotoBuyTv.setVisibility(View.GONE);
    }

    private void networkError() {
        if(View.GONE != mBinding.listHolderLayout.listHolderLayout.getVisibility()) {
            mBinding.listHolderLayout.listHolderLayout.setVisibility(View.GONE);
        }

        mAdapter.clear();

        mBinding.listContentSrl.finishRefresh();
        mBinding.listContentSrl.finishLoadMore();
        mBinding.eventLl.setVisibility(View.VISIBLE);
        mBinding.picIv.setImageResource(R.mipmap.message_list_img_network);
        mBinding.messageTv.setText(SrcStringManager.SRC_message_No_network);
        mBinding.gotoBuyTv.setVisibility(View.GONE);
    }

    /**
     * The filter callback resets paging and sends the request itself. An empty device selection
     * means the first window of all devices. A selection requests all chosen devices at once.
     */
    private void showFilterDialog() {
        if(mFilterDialog == null && getContext() != null) {
            mFilterDialog = new X35MessageFilterDialog(getContext());
            mFilterDialog.setFilterCallback((filterDevice, filterType) -> {
                hasAddFoot = false;
                mAppendResult = false;
                mRequestDevIndex = 0;
                mTotalUnreadCount = 0;
                mTempSingleDevDayOffset = 0;
                mTempSingleDevPageTime = 0;
                updateFilterView();

                mBinding.listContentSrl.autoRefreshAnimationOnly();
                mBinding.newsTv.setVisibility(View.GONE);

                if(filterDevice.isEmpty()) {
                    int start = mRequestDevIndex;
                    int end = mRequestDevIndex + MAX_REQUEST_DEVICE_COUNT;
                    List<String> allDevID = mPresenter.getAllSupportDevID();
                    end = end > allDevID.size() ? allDevID.size() : end;
                    mRequestDevIndex = end;
                    requestMessageWithFilter("other", allDevID.subList(start, end), filterType);
                } else {
                    requestMessageWithFilter("other", filterDevice, filterType);
                }
            });
        }

        if(mFilterDialog != null) {
            if(!mFilterDialog.isShowing()) {
                mFilterDialog.show();
            }

            List<FilterTypeInfo> list = null;
            if(mTypeAdapter != null) {
                list = mTypeAdapter.getList();
            }

            // Passes the current chips back so the dialog matches the filter bar.
            mFilterDialog.setFilterInfo(list);
        }
    }

    private void updateFilterView() {
        if(mTypeAdapter != null && mFilterDialog != null && getContext() != null) {
            List<FilterTypeInfo> list = mFilterDialog.getAllFilterInfo();
            if(list != null) {
                mTypeAdapter.updateList(list);
            }
            mBinding.filterContentLl.setVisibility(mTypeAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clears the intercept flag set before opening system settings. An empty list also drops the
     * memory cache and refreshes. Message dots are requested on the first resume and whenever the
     * day has rolled over.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }

        if(!mCloseNotifyByUser && PermissionUtil.isNotificationEnabled(getContext())) {
            mBinding.notifyContentFl.setVisibility(View.GONE);
        }
        if(mAdapter.getItemCount() == 0) {
            AlertMessageMemoryCacheTool.getInstance().clear();
            mBinding.listContentSrl.autoRefresh();
        }
        if(dateChange()) {
            initDateIndicator();
            mPresenter.requestMsgDot(MAX_REQUEST_MSG_DOT_DAY_COUNT);
        }
        if(shouldLoadMsgDot) {
            shouldLoadMsgDot = false;
            mPresenter.requestMsgDot(MAX_REQUEST_MSG_DOT_DAY_COUNT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // handleLog runs once per fragment instance, so this logger is uploaded at most once.
        // Clearing the reference keeps hide and pause from uploading it again.
        if (messageCenterListCntLogger != null && !messageCenterListCntLogger.isUploaded()) {
            messageCenterListCntLogger.upload();
            messageCenterListCntLogger = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            if(dateChange()) {
                initDateIndicator();
                mPresenter.requestMsgDot(MAX_REQUEST_MSG_DOT_DAY_COUNT);
            }
        } else {
            if (messageCenterListCntLogger != null && !messageCenterListCntLogger.isUploaded()) {
                messageCenterListCntLogger.upload();
                messageCenterListCntLogger = null;
            }
        }
    }

    @Override
    public void showToast(int textId) {
        showToast(getString(textId));
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int textId, boolean isLong) {
        showToast(getString(textId), isLong);
    }

    @Override
    public void showToast(String content, boolean isLong) {
        showToast(content, isLong, -1);
    }

    @Override
    public void showToast(String content, boolean isLong, int gravity) {
        // Empty text is dropped. A gravity of -1 is passed through for the default position.
        if(getContext() != null && !TextUtils.isEmpty(content)) {
            if(isLong) {
                JAToast.show(getContext(), content, gravity, Toast.LENGTH_LONG);
            } else {
                JAToast.show(getContext(), content, gravity, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        if(getActivity() != null) {
            // Posted to the UI thread and skipped if the fragment has detached meanwhile.
            getActivity().runOnUiThread(() -> {
                if(isDetached()) return;
                if(mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if(isDetached()) return;
                if(mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Entry point for every message reply. The order matters: single-device paging state is
     * updated before the list is touched. Marker rows are appended to messageList before it
     * reaches the adapter. mAppendResult decides between appending to the list and replacing it.
     */
    @Override
    public void messageArrived(List<AlertMessageList> messageList, boolean memoryData, int requestTimeInSec) {
        if(!mHasUploadLog) {
            handleLog(messageList);
            mHasUploadLog = true;
        }

        // diss loading
        if(View.GONE != mBinding.listHolderLayout.listHolderLayout.getVisibility()) {
            mBinding.listHolderLayout.listHolderLayout.setVisibility(View.GONE);
        }

        if(messageList.isEmpty() && !mAppendResult) {
            eventListEmpty(requestTimeInSec);
            return;
        }
        //单设备特殊处理
        if(mPresenter.getAllSupportDevID().size() == 1 && messageList.size() == 1 && !mPresenter.isNoSharePermissionDev(mPresenter.getAllSupportDevID().get(0))){
            // An empty later page ends the current day. The next load-more moves one day further
            // back and starts from that day's last second. An empty first page shows the empty
            // state instead.
            if(messageList.get(0).getList_count() == 0){
               if(!mAppendResult){
                   eventListEmpty(requestTimeInSec);
               }else{
                   mBinding.listContentSrl.finishRefresh();
                   mBinding.listContentSrl.finishLoadMore();
                   mTempSingleDevDayOffset = mTempSingleDevDayOffset - 1;
                   mTempSingleDevPageTime = 0;
               }
                return;
            }
            // A page with fewer than 20 entries is taken as the last one for its day. Otherwise
            // the next page resumes from the time, in seconds, of the last entry received.
            if(messageList.get(0).getList_count() < 20){
                mTempSingleDevDayOffset = mTempSingleDevDayOffset - 1;
                mTempSingleDevPageTime = 0;
            }else{
                List<AlertMessageInfo> infoList = messageList.get(0).getList();
                mTempSingleDevPageTime = (int) infoList.get(infoList.size() - 1).getTime();
            }
        }

        mBinding.eventLl.setVisibility(View.GONE);



        // While appending, an empty reply means the current window of devices had nothing. The
        // next window is requested at once instead of showing an empty list. Once every device
        // has been requested, load-more is closed.
        if(mAppendResult && messageList.isEmpty()) {
            int size = mPresenter.getAllSupportDevID().size();
            int start = mRequestDevIndex;
            int end = Math.min(mRequestDevIndex + MAX_REQUEST_DEVICE_COUNT, size);

            if (start < size) {
                List<String> devIDList = mPresenter.getAllSupportDevID();
                List<String> filterType = null;
                if (mFilterDialog != null) {
                    filterType = mFilterDialog.getFilterType();
                }
                mRequestDevIndex = end;
                requestMessageWithFilter("other", devIDList.subList(start, end), filterType);
            } else {
                mBinding.listContentSrl.finishLoadMoreWithNoMoreData();
            }
        } else {

            // Both checks may append synthetic rows to messageList, so they must run before the
            // list is handed to the adapter.
            checkShouldAddLoadMoreDeviceView(messageList);
            checkShouldAddFootActionView(messageList);

            mBinding.listContentSrl.finishRefresh();
            mBinding.listContentSrl.finishLoadMore();


            if (mAdapter != null) {
                if (mAppendResult) {
                    mAdapter.addMessageLists(messageList);
                    if(mAdapter.isSingleDeviceMode()){
                        try {
                            // The cache key is the date of the request time, in seconds times 1000
                            // for milliseconds. A formatting failure only skips caching and leaves
                            // the appended rows in place.
                            String date = mDateFormat.format(new Date(requestTimeInSec * 1000L));
                            AlertMessageMemoryCacheTool.getInstance().mergeDataIntoCache(date,messageList);
                        }catch (Exception ignored){

                        }
                    }
                } else {
                    String date = getSelectedDate();
                    Date mDate = mDateFormat.parse(date, new ParsePosition(0));
                    if (mDate != null) {
                        int time = (int) (mDate.getTime() / 1000);
                        // A selected date that fails requestTimeAllow gets the empty state even
                        // when the reply held messages.
                        if (!mPresenter.requestTimeAllow(time)) {
                            eventListEmpty(requestTimeInSec);
                            return;
                        }
                    }
                    mAdapter.setMessageLists(messageList);
                    if(mAdapter.isSingleDeviceMode()){
                        // In single-device mode the cache is rebuilt from the adapter's full list
                        // for the selected date. Later appended pages are merged into the same
                        // cache.
                        AlertMessageMemoryCacheTool.getInstance().clear();
                        AlertMessageMemoryCacheTool.getInstance().mergeDataIntoCache(date,mAdapter.getMessageLists());
                    }
                }
            }
        }
    }

    /**
     * Runs before any marker rows are appended, so only device lists are counted. Images are
     * counted only over entries actually present. For example, counts of 4, 0 and 2 give
     * devicesCnt 2, msgCnt 6 and NotMsgDeviceCnt 1.
     */
    private void handleLog(List<AlertMessageList> messageList){
        int devicesCnt = 0;
        int msgDevicesCnt = 0;
        int msgCnt = 0;
        int imgMsgCnt = 0;
        int notImgMsgCnt = 0;
        for (int i = 0; i < messageList.size(); i++) {
            AlertMessageList alertMessageList = messageList.get(i);
            if (alertMessageList.getCount() > 0) {
                devicesCnt++;
                msgCnt += alertMessageList.getCount();
                for (int j = 0; j < alertMessageList.getList_count(); j++) {
                    if(alertMessageList.getList().size() <= j) {
                        break;
                    }
                    if (!TextUtils.isEmpty(alertMessageList.getList().get(j).getOssImageUrl())) {
                        imgMsgCnt++;
                    } else {
                        notImgMsgCnt++;
                    }
                }
                if (alertMessageList.getUnread_count() > 0) {
                    msgDevicesCnt++;
                }
            }
        }

        mAlertMessageLogger = new AlertMessageLogger();
        mAlertMessageLogger.Page(5001);
        mAlertMessageLogger.DevicesCnt(devicesCnt);
        mAlertMessageLogger.MsgDevicesCnt(msgDevicesCnt);
        mAlertMessageLogger.MsgCnt(msgCnt);
        mAlertMessageLogger.ImgMsgCnt(imgMsgCnt);
        mAlertMessageLogger.upload();

        messageCenterListCntLogger = new MessageCenterListCntLogger();
        messageCenterListCntLogger.ImgMsgCnt(imgMsgCnt);
        messageCenterListCntLogger.NotImgMsgCnt(notImgMsgCnt);
        messageCenterListCntLogger.MsgDeviceCnt(devicesCnt);
        messageCenterListCntLogger.NotMsgDeviceCnt(messageList.size() - devicesCnt);
    }

    /**
     * A new dialog is built on each call. The text chosen has this priority: shared device, then
     * multi-channel, then monopoly "1".
     */
    @Override
    public void showDevPwdIncorrect(DeviceWrapper deviceWrapper) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        if (mPwdDialog != null) {
            mPwdDialog.dismiss();
        }
        DevicePwdDialog dlg = new DevicePwdDialog(getActivity());
        dlg.show();
        dlg.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        dlg.mPwdEt.setVisibility(View.GONE);
        dlg.mDescBottomTv.setVisibility(View.VISIBLE);
        dlg.mDescBottomTv.setTextColor(getContext().getResources().getColor(R.color.src_text_c1));
        String descStr = getSourceString(SrcStringManager.SRC_devicelist_forget_password_delete_reset);
        String titleStr = getSourceString(SrcStringManager.SRC_Addevice_forget_password);
        boolean isMultiChannel = deviceWrapper.getChannelCount() > 1;

        if (deviceWrapper.isFromShare()) {
            descStr = getSourceString(SrcStringManager.SRC_devicelist_contact_owner_delete_add_again);
            titleStr = getSourceString(SrcStringManager.SRC_hint);
        } else if (isMultiChannel) {
            descStr = getSourceString(SrcStringManager.SRC_devicelist_forget_password_prompt);
        } else if (deviceWrapper.getInfo().getMonopoly().equals("1")) {
            titleStr = getSourceString(SrcStringManager.SRC_hint);
            descStr = getSourceString(SrcStringManager.SRC_adddevice_delete_reset_add);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dlg.mDescBottomTv.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = ConvertUtils.dp2px(29);
            dlg.mDescBottomTv.setLayoutParams(layoutParams);
        }
        dlg.mDescBottomTv.setText(descStr);
        dlg.mDescBottomTv.setGravity(Gravity.CENTER);
        dlg.mTitleTv.setText(titleStr);
        LinearLayout.LayoutParams titleLayout = (LinearLayout.LayoutParams) dlg.mTitleTv.getLayoutParams();
        titleLayout.topMargin = ConvertUtils.dp2px(30);
        titleLayout.bottomMargin = (ConvertUtils.dp2px(17));
        dlg.mTitleTv.setLayoutParams(titleLayout);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setOnClickBtnListener((dialog, devicePwd) -> {
            dlg.dismiss();
        });
        if (!dlg.isShowing()) {
            dlg.show();
        }
    }

    /**
     * Shared devices get the information dialog instead of a password field. mPwdDialog is shared
     * with showInputPwdDialog, so its styling depends on which method created it. Only the
     * listeners below are refreshed on each call for the given device.
     */
    @Override
    public void shouldInputNewPwdForDev(DeviceWrapper device) {
        if (getActivity() == null) {
            return;
        }
        if (device.isFromShare()) {
            showDevPwdIncorrect(device);
            return;
        }
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(getActivity());
            mPwdDialog.show();
            mPwdDialog.mPwdEt.setHint("");
            mPwdDialog.setCanceledOnTouchOutside(true);
            LinearLayout.LayoutParams layoutParam = ((LinearLayout.LayoutParams) mPwdDialog.mPwdEt.getLayoutParams());
            layoutParam.setMarginStart(ConvertUtils.dp2px(51));
            layoutParam.setMarginEnd(ConvertUtils.dp2px(51));
            mPwdDialog.mPwdEt.setLayoutParams(layoutParam);
            mPwdDialog.mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mDescBottomTv.setVisibility(View.VISIBLE);
            mPwdDialog.mDescBottomTv.setText(getSourceString(SrcStringManager.SRC_forgot_password));
            LinearLayout.LayoutParams titleLayout = (LinearLayout.LayoutParams) mPwdDialog.mTitleTv.getLayoutParams();
            titleLayout.topMargin = ConvertUtils.dp2px(30);
            mPwdDialog.mTitleTv.setLayoutParams(titleLayout);
            mPwdDialog.mCancelBtn.setOnClickListener(view -> {
                mPwdDialog.dismiss();
            });
        }
        mPwdDialog.mDescBottomTv.setOnClickListener(view -> {
            showDevPwdIncorrect(device);
        });
        mPwdDialog.setOnClickBtnListener((dialog, devicePwd) -> {
            hideInputMethod();
            showLoadingDialog();
            mPresenter.handleModifyPwdToServer(device, devicePwd);
        });
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    /**
     * Only the first window of today's messages contributes to the unread total. The total is
     * posted as a whole, not as a delta. mTodayDateStr is set in initDateIndicator, which runs in
     * init.
     */
    @Override
    public void updateUnreadCount(int unread) {
        Log.d(TAG, "updateUnreadCount: " + unread);
        String selectedDate = getSelectedDate();
        if(mTodayDateStr.equals(selectedDate) && mRequestDevIndex <= MAX_REQUEST_DEVICE_COUNT) {
            mTotalUnreadCount += unread;
            LiveDataBus.getInstance().with("alert_message", Integer.class).postValue(mTotalUnreadCount);
        }
    }

    @Override
    public void requestFailed(boolean networkError) {
        networkError();
    }

    @Override
    public void receiveDevStatusChange(DeviceWrapper device) {
        if(mAdapter != null) {
            mAdapter.refreshItemThumb(device.getUID());
        }
    }

    /**
     * The dot array must have exactly one entry per tab, in the same order. Any other length is
     * ignored.
     */
    @Override
    public void updateDayTabDot(int[] msgDotArray) {
        if(mBinding.commonDate.dateLl != null) {
            int tabCount = mBinding.commonDate.dateLl.getChildCount();
            if(tabCount > 0 && msgDotArray != null && tabCount == msgDotArray.length) {
                for(int index = 0; index < tabCount; index ++){
                    View commonDayItem = mBinding.commonDate.dateLl.getChildAt(index);
                    if(commonDayItem != null){
                        ImageView imageView = commonDayItem.findViewById(R.id.tab_dot);
                        if(imageView != null){
                            imageView.setVisibility(msgDotArray[index] > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        }
    }

    private void hideInputMethod() {
        if(getActivity() == null) {
            return;
        }
        View focus = getActivity().getWindow().getCurrentFocus();
        if(focus != null && focus.getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(manager != null) {
                manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Returns the yyyy-MM-dd tag of the selected tab, or null when no tab is selected.
     */
    private String getSelectedDate() {
        for(int index = 0; index < mBinding.commonDate.dateLl.getChildCount(); index ++) {
            View dateItem = mBinding.commonDate.dateLl.getChildAt(index);
            if(dateItem.isSelected()) {
                return (String) dateItem.getTag();
            }
        }

        return null;
    }

    /**
     * Moves the selected tab by move. Only targets at index 4 or above and inside the strip are
     * accepted. Any other target leaves the selection unchanged without notice.
     */
    private void updateSelectDate(int move) {
        int selectIndex = getCurrentDateIndex();
        int selected = selectIndex + move;
        if(selectIndex == selected) {
            return;
        } else if (selected >= 4 && selected < mBinding.commonDate.dateLl.getChildCount()) {
            View preSelect = mBinding.commonDate.dateLl.getChildAt(selectIndex);
            TextView day = preSelect.findViewById(R.id.tab_day);
            if(day != null) {
                day.setBackground(null);
                day.setTextColor(getResources().getColor(R.color.src_text_c1));
            }
            preSelect.setSelected(false);

            View nextSelect = mBinding.commonDate.dateLl.getChildAt(selected);
            day = nextSelect.findViewById(R.id.tab_day);
            if(day != null) {
                day.setBackgroundResource(R.drawable.main_shape_message_date);
                day.setTextColor(getResources().getColor(R.color.src_white));
            }
            nextSelect.setSelected(true);
        }
    }

    private int getCurrentDateIndex() {
        for(int index = 0; index < mBinding.commonDate.dateLl.getChildCount(); index ++) {
            View dateItem = mBinding.commonDate.dateLl.getChildAt(index);
            if(dateItem.isSelected()) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Load-more. With an explicit device filter, every filtered device was already requested at
     * once, so nothing more is loaded. With several devices, the next window of up to five is
     * requested. Otherwise it pages back through time for the single device.
     */
    private void loadMoreAction() {
        List<String> deviceFilterList = null;
        if(mFilterDialog != null) {
            deviceFilterList = mFilterDialog.getFilterDevID();
        }
        List<String> filterType = null;
        if(mFilterDialog != null) {
            filterType = mFilterDialog.getFilterType();
        }
        if(deviceFilterList != null && !deviceFilterList.isEmpty()) {
            mBinding.listContentSrl.finishLoadMoreWithNoMoreData();
        } else {
            List<String> allDevID = mPresenter.getAllSupportDevID();
            if (allDevID.isEmpty()) {
                return;
            }
            // The multi-device window path runs only when there is more than one device and the
            // adapter does not hold exactly one row. Either condition being 1 selects
            // single-device paging.
            if(allDevID.size() != 1 && (mAdapter == null || mAdapter.getItemCount() != 1)){
                int start = mRequestDevIndex;
                int end = mRequestDevIndex + MAX_REQUEST_DEVICE_COUNT;
                if (mRequestDevIndex < allDevID.size()) {
                    end = Math.min(allDevID.size(), end);
                    mRequestDevIndex = end;
                    mAppendResult = true;
                    mAdapter.setSingleDeviceMode(false);
                    // Scroll-driven date tracking is turned off while windows of devices are
                    // appended. It is only meaningful when one device's messages span several
                    // days.
                    itemEnterOrExitVisibleHelper.setEnableListener(false);
                    requestMessageWithFilter("load_more", allDevID.subList(start, end), filterType);
                } else {
                    checkShouldAddFootActionView(null);
                    mBinding.listContentSrl.finishLoadMoreWithNoMoreData();
                }
            }else{
                mAppendResult = true;
                mAdapter.setSingleDeviceMode(true);
                itemEnterOrExitVisibleHelper.setEnableListener(true);
                // With a filter bar shown, single-device paging stops once it would leave the
                // selected day.
                boolean stopPaging = mBinding.filterContentLl.getVisibility() == View.VISIBLE && mTempSingleDevDayOffset != 0;
                if(stopPaging){
                    mBinding.listContentSrl.finishLoadMore();
                }else{
                    // mTempSingleDevPageTime of 0 makes the request start from the last second of
                    // that day.
                    requestMessageWithFilter("load_more", mTempSingleDevDayOffset,allDevID,filterType,mTempSingleDevPageTime);
                }
            }
        }


    }

    /**
     * Appends the load-more-device marker row, recognised by this dev name. It is added only when
     * a reply filled a whole window of five and devices remain beyond mRequestDevIndex.
     */
    private void checkShouldAddLoadMoreDeviceView(List<AlertMessageList> messageList){
        if(messageList.size() == MAX_REQUEST_DEVICE_COUNT){
            boolean shouldAddLoadMoreDevice;
            List<String> deviceFilterList = null;
            if(mFilterDialog != null) {
                deviceFilterList = mFilterDialog.getFilterDevID();
            }
            List<String> allDevID;
            if(deviceFilterList == null || deviceFilterList.isEmpty()){
                allDevID = mPresenter.getAllSupportDevID();
            }else{
                allDevID = deviceFilterList;
            }
            shouldAddLoadMoreDevice = (deviceFilterList == null || deviceFilterList.isEmpty()) && mRequestDevIndex < allDevID.size();
            if(shouldAddLoadMoreDevice){
                AlertMessageList loadMoreDevice = new AlertMessageList();
                loadMoreDevice.setDevName("JA_X35_ALERT_MSG_LIST_LOAD_MORE_DEVICE");
                messageList.add(loadMoreDevice);
            }
        }

    }

    /**
     * Appends the foot row once per load. hasAddFoot is cleared by refresh, date change and filter
     * change. The row is added only after every device has been requested, with more than one
     * device and outside single-device mode. The type 1, 2 or 0 follows from tab index 4, 5 or any
     * other.
     */
    private void checkShouldAddFootActionView(List<AlertMessageList> messageList){
        if(hasAddFoot){
            return;
        }

         if(mRequestDevIndex == maxSupportDeviceNum && maxSupportDeviceNum != 1 && !mAdapter.isSingleDeviceMode()){
             hasAddFoot = true;
             AlertMessageList lastList = new AlertMessageList();
             lastList.setDevName("JA_X35_ALERT_MSG_LIST_FOOT_ACTION");

             int currentDateIndex = getCurrentDateIndex();
             if(currentDateIndex == 4){
                 lastList.setSpecialMessageType(1);
             }else if(currentDateIndex == 5){
                 lastList.setSpecialMessageType(2);
             }else{
                 lastList.setSpecialMessageType(0);
             }

             // A null list means no reply is pending, so the row goes straight into the adapter.
             if(messageList != null){
                 messageList.add(lastList);
             }else{
                 List<AlertMessageList> list = new ArrayList<>();
                 list.add(lastList);
                 mAdapter.addMessageLists(list);
             }

         }
    }

    /**
     * Reloads for the selected tab shifted by daySpace. Unless mLoadPreDate is set, the list is
     * scrolled to the top and the device window, append mode and unread total are reset before the
     * request. mLoadPreDate is cleared after one use.
     */
    private void handleDateChangeAction(int daySpace) {
        if(!mLoadPreDate) {
            mBinding.listContentSrl.finishRefresh();
            mBinding.listContentSrl.finishLoadMore();
            mBinding.listContentSrl.resetNoMoreData();
            if(mAdapter != null) {
                mBinding.messageListRv.scrollToPosition(0);
            }
            // Plays the refresh animation without firing onRefresh, because the request is issued
            // directly below.
            mBinding.listContentSrl.autoRefreshAnimationOnly();
            mBinding.newsTv.setVisibility(View.GONE);
            mRequestDevIndex = 0;
            mAppendResult = false;
            mTotalUnreadCount = 0;
        }

        mLoadPreDate = false;
        hasAddFoot = false;
        List<String> deviceFilterList = null;
        if(mFilterDialog != null) {
            deviceFilterList = mFilterDialog.getFilterDevID();
        }
        List<String> filterType = null;
        if(mFilterDialog != null) {
            filterType = mFilterDialog.getFilterType();
        }
        if(deviceFilterList != null && !deviceFilterList.isEmpty()) {
            requestMessageWithFilter("other",daySpace, deviceFilterList, filterType);
        } else {
            int start = mRequestDevIndex;
            int end = mRequestDevIndex + MAX_REQUEST_DEVICE_COUNT;
            List<String> allDevID = mPresenter.getAllSupportDevID();
            end = end > allDevID.size() ? allDevID.size() : end;
            mRequestDevIndex = end;
            requestMessageWithFilter("other", daySpace, allDevID.subList(start, end), filterType);
        }
    }
}
