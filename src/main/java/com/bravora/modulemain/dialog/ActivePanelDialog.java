/*
 * A bottom-sheet panel showing one single-channel device's free cloud-storage activity: title,
 * remaining days, a claim button and info lines downloaded from a URL the device's cloud data
 * supplies. setDeviceWrapper binds a device to the views, and the device-name picker calls it
 * again to switch devices. The info lines are fetched on a background thread, cached per URL in
 * mActiveInfoMap and rendered on the main thread. Button taps are turned into OnClickListener
 * callbacks. The claim button first runs a chain of eligibility checks, and each attempt is logged
 * with its outcome.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvafen.http.log.ans.ADVideoClickBtnLogger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogActivePanelBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivePanelDialog extends X35BottomSheetDialog {

    /**
     * Marker text searched for in each downloaded info line; its first occurrence becomes a
     * tappable, recolored purchase link.
     */
    private static final String GOTO_BUY = "去选购>";


    private final Context mContext;
    private MainDialogActivePanelBinding mBinding;
    private DeviceWrapper mWrapper;
    private OnClickListener mListener;
    /**
     * Info lines keyed by info URL; an empty list stands in while a download runs, and failed
     * downloads are removed so a later bind retries.
     */
    private Map<String, List<String>> mActiveInfoMap = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest download connection, shared between the worker thread and detach so an in-flight
     * request can be cut off.
     */
    private HttpURLConnection mHttpURLConnection;
    private SelectDeviceAdCloudDialog mSelectDeviceAdCloudDialog;
    private ForbidReceiveAdCloudDialog mForbidReceiveAdCloudDialog;

    public ActivePanelDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = MainDialogActivePanelBinding.inflate(LayoutInflater.from(getContext()));
        FrameLayout rootFl = mBinding.getRoot();
        setDeviceWrapper(mWrapper);

        // The one-time guide appears only if it was never shown and more than one non-removing
        // device with at most one channel exists; the count stops at two.
        setOnShowListener(dialog -> {
            if(!HabitCache.getActivePanelGuide()) {
                List<DeviceWrapper> deviceWrappers = DeviceListManager.getDefault().getList();
                int count = 0;
                for(DeviceWrapper wrapper : deviceWrappers) {
                    if(!wrapper.isRemoving() && (wrapper.getChannelCount() <= 1)) {
                        count++;
                        if(count > 1) {
                            break;
                        }
                    }
                }

                if(count > 1) {
                    // The flag is stored before showing, so the guide never repeats even if the
                    // user leaves it open.
                    HabitCache.setActivePanelGuide(true);
                    showGuide();
                }
            }
        });

        return rootFl;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenHeight = DisplayUtil.getDisplayMetrics(getContext()).heightPixels;
        int anchorHeight = screenHeight / 3 * 2;
        layoutParams.width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
        layoutParams.height = screenHeight;
        window.setAttributes(layoutParams);
        FrameLayout.LayoutParams rootFlLayoutParams = (FrameLayout.LayoutParams)mBinding.rootFl.getLayoutParams();
        rootFlLayoutParams.topMargin = screenHeight - anchorHeight;
        mBinding.rootFl.setLayoutParams(rootFlLayoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.closeIv.setOnClickListener(v -> onCloseClick());
        mBinding.guideConfirmTv.setOnClickListener(v -> onGuideConfirmClick());
        mBinding.cloudStorageBenefitsDetailsTv.setOnClickListener(v -> onCloudStorageBenefitsDetailsClick());
        mBinding.upgradeCloudBtn.setOnClickListener(v -> onUpgradeCloudClick());
        mBinding.deviceNameTv.setOnClickListener(v -> onDeviceNameClick());
        mBinding.receiveCloudBtn.setOnClickListener(v -> onReceiveCloudClick());
        mBinding.cloudStorageBenefitsDetailsTv.setPaintFlags(mBinding.cloudStorageBenefitsDetailsTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mHttpURLConnection != null) {
            mHttpURLConnection.disconnect();
        }
    }

    public void onCloseClick() {
        dismiss();
    }

    public void onGuideConfirmClick() {
        mBinding.guideRl.setVisibility(View.GONE);
    }

    public void onCloudStorageBenefitsDetailsClick() {
        if(mListener != null) {
            mListener.onCloudBenefitsClick(mWrapper);
        }
    }

    public void onUpgradeCloudClick() {
        if(mListener != null) {
            mListener.onGotoBuyClick(mWrapper);
        }
    }

    public void onDeviceNameClick() {
        // The picker is built once and reused; choosing a device remembers its UID in HabitCache
        // and rebinds this panel to it.
        if(mSelectDeviceAdCloudDialog == null) {
            mSelectDeviceAdCloudDialog = new SelectDeviceAdCloudDialog(mContext);
            mSelectDeviceAdCloudDialog.setListener(wrapper -> {
                HabitCache.saveActivePanelLastChooseDeviceID(wrapper.getUID());
                setDeviceWrapper(wrapper);
            });
        }

        if(!mSelectDeviceAdCloudDialog.isShowing()) {
            mSelectDeviceAdCloudDialog.show();
        }
        // Marks the current device in the picker on every open, since the selection may have
        // changed since it was built.
        mSelectDeviceAdCloudDialog.selDeviceWrapper(mWrapper);
    }

    /**
     * Returns the non-removing single-channel device whose UID matches, or the current device if
     * none matches.
     */
    private DeviceWrapper findDeviceWrapperByID(String deviceID) {
        DeviceWrapper wrapper = mWrapper;
        List<DeviceWrapper> deviceWrappers = DeviceListManager.getDefault().getList();
        for(DeviceWrapper tmp : deviceWrappers) {
            if(!tmp.isRemoving() && (tmp.getChannelCount() <= 1) && TextUtils.equals(deviceID, tmp.getUID())) {
                wrapper = tmp;
                break;
            }
        }

        return wrapper;
    }

    public void onReceiveCloudClick() {
        //设备离线
        if(mWrapper.getConnectDescription() != SrcStringManager.SRC_myDevice_online) {
            JAToast2.makeText(mContext,
                    "当前设备已离线，请重连后再来领取云存")
                    .show();
            uploadAdVideoClickBtnLogger("设备离线");
        } else if (mWrapper.getCloud().hasBought(0) && !mWrapper.getCloud().activeFreeAllow(0)) {
            JAToast2.makeText(mContext,
                    "当前设备已购买云存，已不符合活动条件")
                    .show();
            uploadAdVideoClickBtnLogger("设备已购买云存");
        } else if (mWrapper.getCloud().activityAllowTimes() <= 0) {
            JAToast2.makeText(mContext,
                    "今日已领取所有奖励，请明天再来")
                    .show();
            uploadAdVideoClickBtnLogger("今日已领取所有奖励");
        } else if(!mWrapper.getCloud().activeDaysAllow(0)) {
            uploadAdVideoClickBtnLogger("已达最高领取天数");
            if(mForbidReceiveAdCloudDialog == null) {
                mForbidReceiveAdCloudDialog = new ForbidReceiveAdCloudDialog(mContext);
            }
            if(!mForbidReceiveAdCloudDialog.isShowing()) {
                mForbidReceiveAdCloudDialog.show();
            }
        } else {
            // A null message records a successful attempt; the branches above record their
            // rejection reasons.
            uploadAdVideoClickBtnLogger(null);
            if(mListener != null) {
                mListener.onLookRewardClick(mWrapper);
            }
        }
    }

    private void uploadAdVideoClickBtnLogger(String msg) {
        ADVideoClickBtnLogger logger = new ADVideoClickBtnLogger();
        logger.DeviceID(mWrapper.getUID());
        logger.Model(mWrapper.getModel());
        // Network type is 0 for multi-channel devices, otherwise 2 when LTE is supported and 1
        // when it is not.
        if(mWrapper.getChannelCount() > 1) {
            logger.DeviceNetType(0);
        } else {
            logger.DeviceNetType(mWrapper.getLTE().isSupport() ? 2 : 1);
        }
        logger.DeviceType(mWrapper.getDeviceTypeName());
        logger.ChannelCnt(mWrapper.getChannelCount());
        ThirdDeviceInfo thirdDeviceInfo = null;
        if(mWrapper.getInfo() != null) {
            thirdDeviceInfo = mWrapper.getInfo().getThirdDeviceInfo();
        }
        if(mWrapper.getInfo() != null) {
            // Capabilities are logged only when device info exists; the flag is true only when the
            // third-party channel equals "2".
            logger.Ability(mWrapper.getInfo().getCapabilities(), thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
        }
        logger.Msg(msg);
        logger.upload();
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    private void showGuide() {
        mBinding.scrollView.scrollTo(0, 0);
        // Posting waits for layout, so the real device-name view has its on-screen position before
        // the guide copy is placed over it; the view was scrolled to the top first so that
        // position is final.
        mBinding.deviceNameTv.post(new Runnable() {
            @Override
            public void run() {
                int[] screenLocation = new int[2];
                mBinding.deviceNameTv.getLocationOnScreen(screenLocation);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mBinding.guideDeviceNameTv.getLayoutParams();
                layoutParams.leftMargin = screenLocation[0];
                // Subtracts the status bar height to turn the screen y into a coordinate inside
                // the guide layer.
                layoutParams.topMargin = screenLocation[1] - StatusBarUtils.getStatusBarHeight(getContext());
                mBinding.guideDeviceNameTv.setLayoutParams(layoutParams);
                mBinding.guideRl.setVisibility(View.VISIBLE);
                // Setting even a null listener makes the layer clickable, so taps on it are
                // consumed rather than passed to the panel beneath; only the confirm button hides
                // it.
                mBinding.guideRl.setOnClickListener(null);
            }
        });
    }

    /**
     * A null device leaves the views unchanged. Otherwise it refreshes title, names, button text
     * and background, the remaining days and the info lines.
     */
    public void setDeviceWrapper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
        //更新UI
        if(mWrapper != null) {
            if(mBinding.titleTv != null) {
                mBinding.titleTv.setText(mWrapper.getCloud().activityPageTitleText());
            }
            if(mBinding.deviceNameTv != null) {
                mBinding.deviceNameTv.setText(mWrapper.getNickname());
            }
            if(mBinding.guideDeviceNameTv != null) {
                mBinding.guideDeviceNameTv.setText(mWrapper.getNickname());
            }
            if(mBinding.receiveCloudBtn != null) {
                mBinding.receiveCloudBtn.setText(mWrapper.getCloud().activityPageButtonText(0));
                if(mWrapper.getCloud().activeReceiveTimesAllow(0)) {
                    mBinding.receiveCloudBtn.setBackgroundResource(R.mipmap.freefunction_btn_available);
                } else {
                    mBinding.receiveCloudBtn.setBackgroundResource(R.mipmap.freefunction_btn_unavailable);
                }
            }

            // Negative remaining time is clamped, so an expired service shows 0 days and an empty
            // progress bar.
            int day = mWrapper.getCloud().getEndTime(0);
            if(day < 0) {
                day = 0;
            }
            if(mBinding.cloudDaysTv != null) {
                mBinding.cloudDaysTv.setText(String.format("当前设备剩余云存服务：%d天", day));
            }
            if(mBinding.cloudDaysPb != null) {
                mBinding.cloudDaysPb.setProgress(day);
            }
            if(mBinding.activeInfoLl != null) {
                // A cached or in-flight entry is rendered directly, and an in-flight empty list
                // just clears the lines. Only a missing entry starts a download, so repeated binds
                // to the same URL fetch it once.
                if(mActiveInfoMap.get(mWrapper.getCloud().activityPageInfoText()) != null) {
                    showActiveInfo();
                } else {
                    downloadActiveInfo(mWrapper.getCloud().activityPageInfoText());
                }
            }
        }
    }

    public DeviceWrapper getDeviceWrapper() {
        return mWrapper;
    }

    private void downloadActiveInfo(String url) {
        // An empty URL stores no placeholder, so nothing is cached and no lines are shown.
        if(TextUtils.isEmpty(url)) {
            return;
        }

        List<String> strList = new ArrayList<>();
        mActiveInfoMap.put(url, strList);
        ThreadUtils.runOnCacheThread(() -> {
            try {
                // Only one download is kept live: starting a new one cuts the previous connection.
                HttpURLConnection previous = mHttpURLConnection;
                if(previous != null) {
                    previous.disconnect();
                }
                // 1.建立客户端和服务器的连接
                URL u = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                mHttpURLConnection = connection;
                // 2. 设置连接超时时间
                connection.setRequestMethod("GET");
                // Only the connect phase has a 30-second limit; reading the body has no timeout
                // set here.
                connection.setConnectTimeout(30000);
                // 3. 开启连接
                connection.connect();
                // 4. 得到响应码
                int responseCode = connection.getResponseCode();
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    // 5. 获取输入流
                    InputStream inputStream = connection.getInputStream();
                    // 6. 得到字符输入流
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    List<String> lines = new ArrayList<>();
                    String str;
                    while ((str = br.readLine()) != null) {
                        lines.add(str);
                    }
                    br.close();
                    inputStream.close();
                    connection.disconnect();
                    // Map updates and rendering are posted to the main thread, because the views
                    // and the map are touched there.
                    mHandler.post(() -> {
                        mActiveInfoMap.put(url, lines);
                        showActiveInfo();
                    });
                } else {
                    // Removing the placeholder on a non-200 response or an IOException lets the
                    // next bind to this URL try again.
                    mHandler.post(() -> mActiveInfoMap.remove(url));
                }
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.post(() -> mActiveInfoMap.remove(url));
            }
        });
    }

    private synchronized void showActiveInfo() {
        // Renders the lines for the currently bound device's URL, so results for a device the user
        // already left are stored but not shown.
        List<String> strList = mActiveInfoMap.get(mWrapper.getCloud().activityPageInfoText());
        if(strList == null) {
            return;
        }

        // Views are rebuilt from scratch each time: every line gets a 10dp top margin, 3dp extra
        // line spacing and 12sp text.
        int lineMargin = (int)DisplayUtil.dip2px(mContext, 10);
        int lineSpace = (int)DisplayUtil.dip2px(mContext, 3);
        mBinding.activeInfoLl.removeAllViews();
        for(String str : strList) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = lineMargin;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.parseColor("#8D6666"));
            textView.setLineSpacing(lineSpace, 1);
            textView.setLayoutParams(layoutParams);
            if(str.contains(GOTO_BUY)) {
                int keyPos = str.indexOf(GOTO_BUY);
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F8B46C"));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(mListener != null) {
                            mListener.onGotoBuyClick(mWrapper);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // The span covers the first occurrence only: for "abc去选购>" keyPos is 3 and the
                // span runs from 3 to 7.
                spannableString.setSpan(clickableSpan, keyPos, keyPos + GOTO_BUY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpan, keyPos, keyPos + GOTO_BUY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                textView.setText(str);
            }
            mBinding.activeInfoLl.addView(textView);
        }
    }

    /**
     * Callbacks receive the device bound when the tap happens; the dialog stays open during each
     * of them.
     */
    public interface OnClickListener {
        void onCloudBenefitsClick(DeviceWrapper wrapper);
        void onGotoBuyClick(DeviceWrapper wrapper);
        void onLookRewardClick(DeviceWrapper wrapper);
    }
}
