/*
 * Landscape popup pinned to the end edge, 300dp wide and full height, that lists alert messages
 * for one day. setAdapter and setDate must be called before show, because show styles the adapter
 * and labels the date. Previous and next step mDate one day at a time, between today and
 * mMaxDaySelect days back, and send the new day's range in seconds to the listener. The filter
 * icons open a type-filter popup whose choice is forwarded to the same listener. Both kinds of
 * change are refused with a toast when the presenter's checkRecording returns false.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.databinding.MainPopupAlertMessageListLandLayoutBinding;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("all")
public class AlertMessageListLandPopupWindow extends PopupWindow {

    private Context mContext;
    private X35MessageItemAdapter mAdapter;
    private Date mDate;

    private List<FilterTypeInfo> mSelectTypeList;

    private OnAlertMessageFilterListener mListener;

    private View mShowView;
    private View mView;
    private AlertMessageFilterLandPopupWindow alertMessageFilterLandPopupWindow;
    private int mMaxDaySelect;

    private DeviceWrapper mDeviceWrapper;
    private EventControlContact.Presenter mEventControlPresenter;
    private MainPopupAlertMessageListLandLayoutBinding mBinding;


    public AlertMessageListLandPopupWindow(Context context) {
        mContext = context;
        init();
    }

    public void init() {
        // A background drawable is set together with outside-touchable so that taps outside can
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        mBinding = MainPopupAlertMessageListLandLayoutBinding.inflate(LayoutInflater.from(mContext));
        mView = mBinding.getRoot();
        setContentView(mView);
        setWidth((int) DisplayUtil.dip2px(mContext, 300));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.msgRecyclerviewLand.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.filterIv.setOnClickListener(this::onFilterClicked);
        // Both filter icons share one handler; which is visible depends on
        // showComeFromBinocularMessageCentreView.
        mBinding.binocularFilterIv.setOnClickListener(this::onFilterClicked);
        mBinding.previousIv.setOnClickListener(this::onPreviousClicked);
        mBinding.nextIv.setOnClickListener(this::onNextClicked);
        mBinding.titleBackIv.setOnClickListener(this::onBackClicked);

    }

    /**
     * Keeps the anchor view for the filter popup, refreshes the date label and arrows, and returns
     * this for chaining.
     */
    public AlertMessageListLandPopupWindow show(View view) {
        mShowView = view;
        updateDateText();
        mBinding.msgRecyclerviewLand.setAdapter(mAdapter);
        mAdapter.setDark(true);
        showAtLocation(view, Gravity.END, 0, 0);
        return this;
    }

    /**
     * A difference of 0 is treated as today and a difference equal to mMaxDaySelect as the oldest
     * day. The arrow that cannot move further is dimmed to half alpha, and any day other than
     * today is labelled with its month and day.
     */
    private void updateDateText() {
        int diffDayWithToday = DateUtil.getDateBetweenToDay(mDate);
        if (diffDayWithToday == 0) {
            mBinding.dateTv.setText(SrcStringManager.SRC_MJRefreshHeaderDateTodayText);
            mBinding.nextIv.setAlpha(0.5f);
            mBinding.previousIv.setAlpha(1f);
        } else {
            if (diffDayWithToday == mMaxDaySelect) {
                mBinding.dateTv.setText(DateUtil.longToMdDate(mDate.getTime() / 1000));
                mBinding.previousIv.setAlpha(0.5f);
                mBinding.nextIv.setAlpha(1f);
            } else {
                mBinding.dateTv.setText(DateUtil.longToMdDate(mDate.getTime() / 1000));
                mBinding.nextIv.setAlpha(1f);
                mBinding.previousIv.setAlpha(1f);
            }
        }
    }

    public void setAdapter(X35MessageItemAdapter adapter) {
        mAdapter = adapter;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public void setTypeList(List<FilterTypeInfo> list) {
        mSelectTypeList = list;
    }

    public void setDeviceWrapper(DeviceWrapper devciceWrapper) {
        mDeviceWrapper = devciceWrapper;

    }

    public void setMaxDaySelect(int dayCount) {
        mMaxDaySelect = dayCount;
    }

    /**
     * Only a true value changes the views; false leaves the current title bar as it is.
     */
    public void showComeFromBinocularMessageCentreView(boolean isBinocularCamera) {
        if (isBinocularCamera) {
            mBinding.titleBinocularLandLl.setVisibility(View.VISIBLE);
            mBinding.messageFilterLandRl.setVisibility(View.GONE);
        }
    }

    public void setEventControlPresenter(EventControlContact.Presenter presenter) {
        mEventControlPresenter = presenter;
    }


    void onFilterClicked(View view) {
        // The filter popup and its listener are built once. The chosen list is stored only when a
        // listener is set.
        if (alertMessageFilterLandPopupWindow == null) {
            alertMessageFilterLandPopupWindow = new AlertMessageFilterLandPopupWindow(mContext);
            alertMessageFilterLandPopupWindow.setOnAlertMessageItemClickListener(typeList -> {
                if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(null)) {
                    JAToast2.makeText(mContext, mContext.getResources().getString(SrcStringManager.SRC_preview_close_recording_operate)).show();
                    return;
                }
                if (mListener != null) {
                    mListener.onTypeSelectItemClick(typeList);
                    mSelectTypeList = typeList;
                }
            });
        }
        if (!alertMessageFilterLandPopupWindow.isShowing()) {
            // The current selection is passed in before every show so the filter opens with it.
            alertMessageFilterLandPopupWindow.setTypeList(mSelectTypeList);
            alertMessageFilterLandPopupWindow.show(mShowView, mDeviceWrapper);
        }
    }

    void onPreviousClicked(View view) {
        int diffDayWithToday = DateUtil.getDateBetweenToDay(mDate);
        // At the oldest allowed day, previous only shows a toast; next at today is silently
        // ignored.
        if (diffDayWithToday == mMaxDaySelect) {
            JAToast2.makeText(mContext, mContext.getString(SrcStringManager.SRC_message_earlier_message_not)).show();
            return;
        }
        handleDateClick(false);
    }

    void onNextClicked(View view) {
        int diffDayWithToday = DateUtil.getDateBetweenToDay(mDate);
        if (diffDayWithToday == 0) {
            return;
        }
        handleDateClick(true);
    }

    void onBackClicked(View view) {
        dismiss();
    }

    private void handleDateClick(boolean isNext) {
        if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(null)) {
            JAToast2.makeText(mContext, mContext.getResources().getString(SrcStringManager.SRC_preview_close_recording_operate)).show();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        // Adding one calendar day keeps mDate's time of day. The range therefore starts at that
        // time and ends 86399 seconds later, which covers exactly the day when mDate is at
        // midnight. The listener is called before the label and arrows are refreshed.
        calendar.add(Calendar.DATE, isNext ? 1 : -1);
        mDate = calendar.getTime();
        int start = (int) (mDate.getTime() / 1000);
        int end = start + 24 * 60 * 60 - 1;
        if (mListener != null) {
            mListener.onTimeSelect(start, end);
        }
        updateDateText();
    }

    public void showListViewOrEmpty(boolean isShowListview) {
        // The list and the empty view are always shown one at a time.
        mBinding.msgRecyclerviewLand.setVisibility(isShowListview ? View.VISIBLE : View.GONE);

        mBinding.noAlertMessageLand.setVisibility(isShowListview ? View.GONE : View.VISIBLE);
    }

    public void setOnAlertMessageFilterListener(OnAlertMessageFilterListener listener) {
        mListener = listener;
    }

    public interface OnAlertMessageFilterListener {
        void onTypeSelectItemClick(List<FilterTypeInfo> position);

        void onTimeSelect(int start, int end);
    }

}
